/*
 * Static IDEA arithmetic with no state of its own. ձ expands the key into 52 subkeys, and ⴊ(block,
 * subKeys) encrypts one block with them. ⴊ(short) gives the inverses needed to build a decryption
 * schedule. mul handles multiplication modulo 65537, where the 16-bit value 0 stands for 65536.
 */
package nts;

/**
 * IDEA block helper: the 52 16-bit subkeys of a 128-bit key, the multiplicative inverse modulo
 * 65537 and the eight rounds plus output transform on one 8-byte block. Running the block
 * function with inverted subkeys decrypts.
 */
public class u13d1
{
	/** Expands the 16-byte key into 52 subkeys. */
	public static void ձ(byte[] key, short[] subKeys)
	{
		int[] k = new int[8];
		for (int i = 0; i < 8; i++)
			k[i] = ((key[2 * i] & 0xff) << 8) | (key[2 * i + 1] & 0xff);
		for (int i = 0; i < 52; i++)
		{
			if (i > 0 && i % 8 == 0)
			{
				// the 128-bit key is rotated left by 25 bits for every group of eight
				int[] n = new int[8];
				for (int j = 0; j < 8; j++)
					n[j] = ((k[(j + 1) & 7] << 9) | (k[(j + 2) & 7] >>> 7)) & 0xffff;
				k = n;
			}
			// 52 subkeys are six full groups of eight plus four more, so the last rotated key is
			// only half used.
			subKeys[i] = (short) k[i % 8];
		}
	}

	/** Multiplicative inverse modulo 65537, 0 standing for 65536. */
	public static short ⴊ(short value)
	{
		int x = value & 0xffff;
		// 0 (standing for 65536, which is -1) and 1 are their own inverses.
		if (x <= 1)
			return (short) x;
		// x^(65537-2) mod 65537
		long result = 1, base = x;
		// By Fermat's little theorem with the prime 65537, raising x to 65535 gives its inverse.
		// The loop squares and multiplies once for each exponent bit.
		for (int e = 65535; e > 0; e >>= 1)
		{
			if ((e & 1) != 0)
				result = (result * base) % 65537;
			base = (base * base) % 65537;
		}
		return (short) result;
	}

	/** Multiplication modulo 65537, 0 standing for 65536. */
	public static int mul(int a, int b)
	{
		a &= 0xffff;
		b &= 0xffff;
		if (a == 0)
			return (65537 - b) & 0xffff;
		if (b == 0)
			return (65537 - a) & 0xffff;
		long p = (long) a * b;
		int lo = (int) (p & 0xffff);
		int hi = (int) (p >>> 16);
		// Because 2^16 is congruent to -1, hi·2^16 + lo reduces to lo - hi. A negative result
		// needs 65537 added: the +1 plus the 65536 implied by the mask. For example, lo 1 and hi 3
		// give -2+1, masked to 65535.
		return (lo - hi + (lo < hi ? 1 : 0)) & 0xffff;
	}

	/** Runs the eight rounds and the output transform on the block in place. */
	public static void ⴊ(byte[] block, short[] subKeys)
	{
		int x1 = ((block[0] & 0xff) << 8) | (block[1] & 0xff);
		int x2 = ((block[2] & 0xff) << 8) | (block[3] & 0xff);
		int x3 = ((block[4] & 0xff) << 8) | (block[5] & 0xff);
		int x4 = ((block[6] & 0xff) << 8) | (block[7] & 0xff);
		int k = 0;
		// Each round uses six subkeys, 48 in all, and the output transform uses the last four.
		for (int round = 0; round < 8; round++)
		{
			x1 = mul(x1, subKeys[k++]);
			x2 = (x2 + subKeys[k++]) & 0xffff;
			x3 = (x3 + subKeys[k++]) & 0xffff;
			x4 = mul(x4, subKeys[k++]);
			int t0 = mul(x1 ^ x3, subKeys[k++]);
			int t1 = mul((t0 + (x2 ^ x4)) & 0xffff, subKeys[k++]);
			t0 = (t0 + t1) & 0xffff;
			x1 ^= t1;
			x4 ^= t0;
			int t = x2 ^ t0;
			x2 = x3 ^ t1;
			x3 = t;
		}
		int y1 = mul(x1, subKeys[k++]);
		// The middle words are taken crosswise to undo the swap made at the end of the last round.
		int y2 = (x3 + subKeys[k++]) & 0xffff;
		int y3 = (x2 + subKeys[k++]) & 0xffff;
		int y4 = mul(x4, subKeys[k]);
		block[0] = (byte) (y1 >>> 8);
		block[1] = (byte) y1;
		block[2] = (byte) (y2 >>> 8);
		block[3] = (byte) y2;
		block[4] = (byte) (y3 >>> 8);
		block[5] = (byte) y3;
		block[6] = (byte) (y4 >>> 8);
		block[7] = (byte) y4;
	}
}
