/*
 * ⴊ(key, nonce, counter, rounds, format) checks lengths and fills the 16-word state. ⴊ(data) then
 * XORs keystream over the data, computing a new 64-byte block whenever the position wraps to zero
 * and advancing the 64-bit counter in words 8 and 9. setup places the constants, key, nonce and
 * counter, and rounds applies column and then row quarter rounds in pairs.
 */
package nts;

/**
 * Salsa20 keystream with an 8-byte nonce and a 64-bit block counter, or XSalsa20 with a 24-byte
 * nonce (format 1). ⴊ is the input state, ձ the current keystream block, Ầ the position inside
 * the block and ᦝ the number of rounds.
 */
public class uca1
{
	public int[] ⴊ = new int[16];
	public byte[] ձ = new byte[64];
	public int Ầ = 0;
	public int ᦝ = 20;

	public uca1()
	{
	}

	/**
	 * Sets key (32 or 16 bytes), nonce, first block counter, rounds and format (0 Salsa20 with an
	 * 8-byte nonce, 1 XSalsa20 with a 24-byte nonce).
	 */
	public void ⴊ(byte[] key, byte[] nonce, long counter, int rounds, int format) throws u1dbd
	{
		if (key == null || (key.length != 16 && key.length != 32))
			throw new u1dbd("key length");
		if (nonce == null || nonce.length != (format == 1 ? 24 : 8))
			throw new u1dbd("nonce length");
		ᦝ = rounds;
		if (format == 1)
		{
			// HSalsa20 turns the key and the first 16 nonce bytes into the key of the stream
			setup(key, nonce, 0, 0L);
			// For the subkey step, words 8 and 9 hold nonce bytes 8 to 15 instead of the counter,
			// so nonce bytes 0 to 15 fill words 6 to 9.
			ⴊ[8] = u19a3.le(nonce, 8);
			ⴊ[9] = u19a3.le(nonce, 12);
			int[] x = ⴊ.clone();
			rounds(x, rounds);
			byte[] sub = new byte[32];
			// The output words are taken without adding the input state back: the four constant
			// positions and the four nonce positions.
			int[] pick = {0, 5, 10, 15, 6, 7, 8, 9};
			for (int i = 0; i < 8; i++)
			{
				int v = x[pick[i]];
				sub[4 * i] = (byte) v;
				sub[4 * i + 1] = (byte) (v >>> 8);
				sub[4 * i + 2] = (byte) (v >>> 16);
				sub[4 * i + 3] = (byte) (v >>> 24);
			}
			// nonceOff 16 puts nonce bytes 16 to 23 into words 6 and 7.
			setup(sub, nonce, 16, counter);
		}
		else
		{
			setup(key, nonce, 0, counter);
		}
		Ầ = 0;
	}

	public void setup(byte[] key, byte[] nonce, int nonceOff, long counter)
	{
		boolean k16 = key.length == 16;
		ⴊ[0] = 0x61707865;
		ⴊ[5] = k16 ? 0x3120646e : 0x3320646e;
		ⴊ[10] = k16 ? 0x79622d36 : 0x79622d32;
		ⴊ[15] = 0x6b206574;
		for (int i = 0; i < 4; i++)
		{
			ⴊ[1 + i] = u19a3.le(key, 4 * i);
			// The modulo repeats a 16-byte key: with i=1, both halves read offset 4.
			ⴊ[11 + i] = u19a3.le(key, (16 + 4 * i) % key.length);
		}
		ⴊ[6] = u19a3.le(nonce, nonceOff);
		ⴊ[7] = u19a3.le(nonce, nonceOff + 4);
		ⴊ[8] = (int) counter;
		ⴊ[9] = (int) (counter >>> 32);
	}

	public static void quarter(int[] x, int a, int b, int c, int d)
	{
		x[b] ^= Integer.rotateLeft(x[a] + x[d], 7);
		x[c] ^= Integer.rotateLeft(x[b] + x[a], 9);
		x[d] ^= Integer.rotateLeft(x[c] + x[b], 13);
		x[a] ^= Integer.rotateLeft(x[d] + x[c], 18);
	}

	public static void rounds(int[] x, int rounds)
	{
		// The loop steps by two, so an odd count runs one extra round; 7 gives 8.
		for (int i = 0; i < rounds; i += 2)
		{
			quarter(x, 0, 4, 8, 12);
			quarter(x, 5, 9, 13, 1);
			quarter(x, 10, 14, 2, 6);
			quarter(x, 15, 3, 7, 11);
			quarter(x, 0, 1, 2, 3);
			quarter(x, 5, 6, 7, 4);
			quarter(x, 10, 11, 8, 9);
			quarter(x, 15, 12, 13, 14);
		}
	}

	/** XORs the keystream over the whole of data, continuing where the last call stopped. */
	public void ⴊ(byte[] data)
	{
		for (int i = 0; i < data.length; i++)
		{
			if (Ầ == 0)
			{
				int[] x = ⴊ.clone();
				rounds(x, ᦝ);
				for (int j = 0; j < 16; j++)
				{
					// The input state is added to the mixed words before output.
					int v = x[j] + ⴊ[j];
					ձ[4 * j] = (byte) v;
					ձ[4 * j + 1] = (byte) (v >>> 8);
					ձ[4 * j + 2] = (byte) (v >>> 16);
					ձ[4 * j + 3] = (byte) (v >>> 24);
				}
				if (++ⴊ[8] == 0)
					ⴊ[9]++;
			}
			data[i] ^= ձ[Ầ];
			Ầ = (Ầ + 1) & 63;
		}
	}
}
