/*
 * XTEA on single 8-byte blocks through static helpers with no state of their own. The caller
 * expands the key once into k with ⴊ(byte[], int[]), then passes k to the encrypt ⴊ or the decrypt
 * ձ for each block.
 */
package nts;

/**
 * XTEA block helper for uc3d: the key as four big-endian words and one 8-byte block in each
 * direction. The round count is given in Feistel rounds (two per cycle); a positive override
 * gives the number of cycles instead.
 */
public class u1102
{
	public static final int DELTA = 0x9e3779b9;

	/** Reads the 16-byte key as four big-endian words. */
	public static void ⴊ(byte[] key, int[] k)
	{
		for (int i = 0; i < 4; i++)
			k[i] = read(key, 4 * i);
	}

	/**
	 * Rounds 64 with override 0 give 32 cycles; rounds 63 give 31, because the division truncates.
	 */
	public static int cycles(int rounds, int override)
	{
		return override > 0 ? override : rounds / 2;
	}

	public static int read(byte[] b, int off)
	{
		// Each byte is masked to 0..255 first, so a byte such as 0x80 doesn't sign-extend into the
		// higher bits.
		return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
	}

	public static void write(int v, byte[] b, int off)
	{
		b[off] = (byte) (v >>> 24);
		b[off + 1] = (byte) (v >>> 16);
		b[off + 2] = (byte) (v >>> 8);
		b[off + 3] = (byte) v;
	}

	/** Encrypts the first 8 bytes of block in place. */
	public static void ⴊ(byte[] block, int[] k, int rounds, int override)
	{
		int n = cycles(rounds, override);
		// sum starts at zero and gains DELTA each cycle, wrapping modulo 2^32 through int
		// overflow.
		int v0 = read(block, 0), v1 = read(block, 4), sum = 0;
		for (int i = 0; i < n; i++)
		{
			v0 += (((v1 << 4) ^ (v1 >>> 5)) + v1) ^ (sum + k[sum & 3]);
			sum += DELTA;
			v1 += (((v0 << 4) ^ (v0 >>> 5)) + v0) ^ (sum + k[(sum >>> 11) & 3]);
		}
		write(v0, block, 0);
		write(v1, block, 4);
	}

	/** Decrypts the first 8 bytes of block in place. */
	public static void ձ(byte[] block, int[] k, int rounds, int override)
	{
		int n = cycles(rounds, override);
		// Decryption starts sum at DELTA * n, the value encryption ends with, and undoes the two
		// half-steps in reverse order, so both directions must use the same rounds and override.
		int v0 = read(block, 0), v1 = read(block, 4), sum = DELTA * n;
		for (int i = 0; i < n; i++)
		{
			v1 -= (((v0 << 4) ^ (v0 >>> 5)) + v0) ^ (sum + k[(sum >>> 11) & 3]);
			sum -= DELTA;
			v0 -= (((v1 << 4) ^ (v1 >>> 5)) + v1) ^ (sum + k[sum & 3]);
		}
		write(v0, block, 0);
		write(v1, block, 4);
	}
}
