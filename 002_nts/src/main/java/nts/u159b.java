/*
 * Keys are expanded once by the four-argument ⴊ, and the round count it returns goes, with the
 * same block size, to ձ to encrypt or to the other ⴊ to decrypt one block in place. Byte 4c+row of
 * a block is row row of column c, and round key r is the nb words starting at index r*nb, applied
 * big-endian down each column.
 */
package nts;

/**
 * Rijndael with a block of 16, 24 or 32 bytes and a key of 16, 24 or 32 bytes: the key expansion
 * and one block in each direction. Both directions use the forward key schedule; decryption
 * takes its round keys in reverse order.
 */
public class u159b
{
	/**
	 * Expands the key for blocks of blockSize bytes into enc and, as a copy, dec; returns the
	 * number of rounds.
	 */
	public static int ⴊ(byte[] key, int blockSize, int[] enc, int[] dec)
	{
		int nb = blockSize / 4;
		int nk = key.length / 4;
		// The larger size sets the rounds: a 16-byte block with a 24-byte key gives nb 4, nk 6, 12
		// rounds and 52 words, so enc and dec need room for nb*(rounds+1) ints.
		int rounds = Math.max(nb, nk) + 6;
		int total = nb * (rounds + 1);
		int rcon = 1;
		for (int i = 0; i < total; i++)
		{
			int w;
			if (i < nk)
			{
				w = ((key[4 * i] & 0xff) << 24) | ((key[4 * i + 1] & 0xff) << 16)
					| ((key[4 * i + 2] & 0xff) << 8) | (key[4 * i + 3] & 0xff);
			}
			else
			{
				int t = enc[i - 1];
				if (i % nk == 0)
				{
					// Every nk-th word is rotated left one byte, substituted, and given the round
					// constant in its top byte, and xtime then doubles that constant for the next
					// group.
					t = subWord((t << 8) | (t >>> 24)) ^ (rcon << 24);
					rcon = u526.xtime(rcon);
				}
				else if (nk > 6 && i % nk == 4)
				{
					// Only keys longer than 24 bytes also substitute the word four places into
					// each group.
					t = subWord(t);
				}
				w = enc[i - nk] ^ t;
			}
			enc[i] = w;
			dec[i] = w;
		}
		return rounds;
	}

	public static int subWord(int w)
	{
		return (u526.SBOX[(w >>> 24) & 0xff] << 24) | (u526.SBOX[(w >>> 16) & 0xff] << 16)
			| (u526.SBOX[(w >>> 8) & 0xff] << 8) | u526.SBOX[w & 0xff];
	}

	// row shifts by block size: 4 and 6 columns shift 1, 2, 3; 8 columns shift 1, 3, 4
	public static int shift(int row, int nb)
	{
		if (row == 0)
			return 0;
		if (nb == 8)
			return row == 1 ? 1 : row + 1;
		return row;
	}

	public static void addRoundKey(byte[] block, int[] rk, int round, int nb)
	{
		for (int c = 0; c < nb; c++)
		{
			int w = rk[round * nb + c];
			block[4 * c] ^= (byte) (w >>> 24);
			block[4 * c + 1] ^= (byte) (w >>> 16);
			block[4 * c + 2] ^= (byte) (w >>> 8);
			block[4 * c + 3] ^= (byte) w;
		}
	}

	public static int mul(int a, int b)
	{
		// Shift-and-add field multiply: each set bit of b xors in the current a, which xtime
		// doubles every step, so mul(a, 3) is a ^ xtime(a).
		int r = 0;
		while (b != 0)
		{
			if ((b & 1) != 0)
				r ^= a;
			a = u526.xtime(a);
			b >>>= 1;
		}
		return r;
	}

	/** Encrypts the block of blockSize bytes in place. */
	public static void ձ(byte[] block, int[] rk, int rounds, int blockSize)
	{
		int nb = blockSize / 4;
		// The shifted, substituted bytes go to t so no source byte is overwritten before it is
		// read.
		byte[] t = new byte[blockSize];
		addRoundKey(block, rk, 0, nb);
		for (int round = 1; round <= rounds; round++)
		{
			// SubBytes and ShiftRows
			for (int c = 0; c < nb; c++)
				for (int row = 0; row < 4; row++)
					t[4 * c + row] = (byte) u526.SBOX[block[4 * ((c + shift(row, nb)) % nb) + row] & 0xff];
			// MixColumns, except in the last round
			for (int c = 0; c < nb; c++)
			{
				int a0 = t[4 * c] & 0xff, a1 = t[4 * c + 1] & 0xff, a2 = t[4 * c + 2] & 0xff, a3 = t[4 * c + 3] & 0xff;
				if (round == rounds)
				{
					block[4 * c] = (byte) a0;
					block[4 * c + 1] = (byte) a1;
					block[4 * c + 2] = (byte) a2;
					block[4 * c + 3] = (byte) a3;
				}
				else
				{
					// Coefficients 2, 3, 1, 1, rotated one place for each row.
					block[4 * c] = (byte) (mul(a0, 2) ^ mul(a1, 3) ^ a2 ^ a3);
					block[4 * c + 1] = (byte) (a0 ^ mul(a1, 2) ^ mul(a2, 3) ^ a3);
					block[4 * c + 2] = (byte) (a0 ^ a1 ^ mul(a2, 2) ^ mul(a3, 3));
					block[4 * c + 3] = (byte) (mul(a0, 3) ^ a1 ^ a2 ^ mul(a3, 2));
				}
			}
			addRoundKey(block, rk, round, nb);
		}
	}

	/** Decrypts the block of blockSize bytes in place. */
	public static void ⴊ(byte[] block, int[] rk, int rounds, int blockSize)
	{
		int nb = blockSize / 4;
		byte[] t = new byte[blockSize];
		// Each round is undone from last to first: round key, inverse mixing except in the first
		// pass, then inverse shift and substitution.
		for (int round = rounds; round >= 1; round--)
		{
			addRoundKey(block, rk, round, nb);
			// inverse MixColumns, except for the last round
			if (round != rounds)
			{
				for (int c = 0; c < nb; c++)
				{
					int a0 = block[4 * c] & 0xff, a1 = block[4 * c + 1] & 0xff, a2 = block[4 * c + 2] & 0xff, a3 = block[4 * c + 3] & 0xff;
					block[4 * c] = (byte) (mul(a0, 14) ^ mul(a1, 11) ^ mul(a2, 13) ^ mul(a3, 9));
					block[4 * c + 1] = (byte) (mul(a0, 9) ^ mul(a1, 14) ^ mul(a2, 11) ^ mul(a3, 13));
					block[4 * c + 2] = (byte) (mul(a0, 13) ^ mul(a1, 9) ^ mul(a2, 14) ^ mul(a3, 11));
					block[4 * c + 3] = (byte) (mul(a0, 11) ^ mul(a1, 13) ^ mul(a2, 9) ^ mul(a3, 14));
				}
			}
			// inverse ShiftRows and SubBytes
			for (int c = 0; c < nb; c++)
				for (int row = 0; row < 4; row++)
					t[4 * ((c + shift(row, nb)) % nb) + row] = (byte) u526.INV_SBOX[block[4 * c + row] & 0xff];
			// t is filled at scattered positions, so it is copied back whole before the next pass.
			System.arraycopy(t, 0, block, 0, blockSize);
		}
		addRoundKey(block, rk, 0, nb);
	}
}
