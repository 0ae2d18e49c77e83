/*
 * Makes the keystream one 64-byte block at a time from the 16-word state and XORs it into caller
 * buffers in place. The key-and-nonce setter must run first. The instance XOR call passes the
 * shared state, block buffer and position to the static worker. That worker bumps the counter
 * words in ⴊ as each block is made, so successive calls continue one stream.
 */
package nts;

/**
 * ChaCha20 keystream (RFC 8439 with a 12-byte nonce and a 32-bit block counter; an 8-byte nonce
 * takes a 64-bit counter). ⴊ is the input state, ձ the current keystream block, Ầ the number of
 * counter words and ᦝ the position inside the block.
 */
public class u19a3
{
	public int[] ⴊ = new int[16];
	public byte[] ձ = new byte[64];
	public int Ầ = 1;
	public int ᦝ = 0;

	public u19a3()
	{
	}

	/** Clears the key state. */
	public void ⴊ()
	{
		for (int i = 0; i < 16; i++)
			ⴊ[i] = 0;
		for (int i = 0; i < 64; i++)
			ձ[i] = 0;
		ᦝ = 0;
	}

	/**
	 * Sets key (32 or 16 bytes), nonce (12 or 8 bytes) and the first block counter.
	 */
	public void ⴊ(byte[] key, byte[] nonce, long counter)
	{
		ⴊ[0] = 0x61707865;
		ⴊ[1] = key.length == 16 ? 0x3120646e : 0x3320646e;
		ⴊ[2] = key.length == 16 ? 0x79622d36 : 0x79622d32;
		ⴊ[3] = 0x6b206574;
		// With a 16-byte key, offsets 16, 20, 24 and 28 wrap to 0, 4, 8 and 12, so the same key
		// fills words 4–7 and again 8–11.
		for (int i = 0; i < 8; i++)
			ⴊ[4 + i] = le(key, (4 * i) % key.length);
		// An 8-byte nonce gets counter words 12–13 and nonce words 14–15. A 12-byte nonce gets
		// counter word 12 and nonce words 13–15.
		Ầ = nonce.length == 8 ? 2 : 1;
		ⴊ[12] = (int) counter;
		if (Ầ == 2)
			ⴊ[13] = (int) (counter >>> 32);
		for (int i = 0; i < nonce.length / 4; i++)
			ⴊ[12 + Ầ + i] = le(nonce, 4 * i);
		ᦝ = 0;
	}

	/** XORs the keystream over data, continuing where the last call stopped. */
	public void ⴊ(byte[] data)
	{
		ⴊ(data, ⴊ, ձ, Ầ, ᦝ);
		// Only the position is kept here, since the counter already advanced inside ⴊ. Example: ᦝ
		// 60 plus 10 bytes gives 6, inside the block made at the wrap.
		ᦝ = (ᦝ + data.length) % 64;
	}

	/**
	 * XORs the keystream over the whole of data, starting at position pos of the current block;
	 * a new block is made (and the counter advanced in state) whenever the position is 0.
	 */
	public static void ⴊ(byte[] data, int[] state, byte[] stream, int counterWords, int pos)
	{
		for (int i = 0; i < data.length; i++)
		{
			if (pos == 0)
			{
				block(state, stream);
				// The counter moves after the block is built, so each block uses the old value.
				// Word 13 takes the carry only when there are two counter words.
				if (++state[12] == 0 && counterWords == 2)
					state[13]++;
			}
			data[i] ^= stream[pos];
			pos = (pos + 1) & 63;
		}
	}

	public static int le(byte[] b, int off)
	{
		return (b[off] & 0xff) | ((b[off + 1] & 0xff) << 8) | ((b[off + 2] & 0xff) << 16) | ((b[off + 3] & 0xff) << 24);
	}

	public static void quarter(int[] x, int a, int b, int c, int d)
	{
		x[a] += x[b]; x[d] = Integer.rotateLeft(x[d] ^ x[a], 16);
		x[c] += x[d]; x[b] = Integer.rotateLeft(x[b] ^ x[c], 12);
		x[a] += x[b]; x[d] = Integer.rotateLeft(x[d] ^ x[a], 8);
		x[c] += x[d]; x[b] = Integer.rotateLeft(x[b] ^ x[c], 7);
	}

	/** One 64-byte keystream block of the state. */
	public static void block(int[] state, byte[] out)
	{
		// The rounds work on a copy, so the state is not changed here. Adding the original back
		// afterwards gives the output words.
		int[] x = state.clone();
		for (int i = 0; i < 10; i++)
		{
			quarter(x, 0, 4, 8, 12);
			quarter(x, 1, 5, 9, 13);
			quarter(x, 2, 6, 10, 14);
			quarter(x, 3, 7, 11, 15);
			quarter(x, 0, 5, 10, 15);
			quarter(x, 1, 6, 11, 12);
			quarter(x, 2, 7, 8, 13);
			quarter(x, 3, 4, 9, 14);
		}
		for (int i = 0; i < 16; i++)
		{
			int v = x[i] + state[i];
			out[4 * i] = (byte) v;
			out[4 * i + 1] = (byte) (v >>> 8);
			out[4 * i + 2] = (byte) (v >>> 16);
			out[4 * i + 3] = (byte) (v >>> 24);
		}
	}
}
