/*
 * Static Twofish arithmetic with no per-key state inside the class. The static block fills the q
 * permutations Q0 and Q1 once. ձ then turns a key into 40 round subkeys and the 1024-word table
 * sBoxes, and the caller passes both to ⴊ(block, key, s). Key-dependent bytes go through chain,
 * and mdsColumn multiplies them by the MDS matrix. gfMul does the field products with 0x169 for
 * MDS and 0x14D for RS. The table holds chain and MDS results precomputed, so g needs only four
 * lookups and XORs.
 */
package nts;

/**
 * Twofish block helper: the key schedule into 40 round subkeys and the key-dependent S-box table
 * of 1024 words (byte i of each of the four input positions, already multiplied by its MDS
 * column), the g function on that table, little-endian word access and the forward cipher.
 */
public class u148e
{
	// nibble tables of the fixed permutations q0 and q1
	public static final int[][] Q0T = {
		{0x8, 0x1, 0x7, 0xD, 0x6, 0xF, 0x3, 0x2, 0x0, 0xB, 0x5, 0x9, 0xE, 0xC, 0xA, 0x4},
		{0xE, 0xC, 0xB, 0x8, 0x1, 0x2, 0x3, 0x5, 0xF, 0x4, 0xA, 0x6, 0x7, 0x0, 0x9, 0xD},
		{0xB, 0xA, 0x5, 0xE, 0x6, 0xD, 0x9, 0x0, 0xC, 0x8, 0xF, 0x3, 0x2, 0x4, 0x7, 0x1},
		{0xD, 0x7, 0xF, 0x4, 0x1, 0x2, 0x6, 0xE, 0x9, 0xB, 0x3, 0x0, 0x8, 0x5, 0xC, 0xA}};
	public static final int[][] Q1T = {
		{0x2, 0x8, 0xB, 0xD, 0xF, 0x7, 0x6, 0xE, 0x3, 0x1, 0x9, 0x4, 0x0, 0xA, 0xC, 0x5},
		{0x1, 0xE, 0x2, 0xB, 0x4, 0xC, 0x3, 0x7, 0x6, 0xD, 0xA, 0x5, 0xF, 0x9, 0x0, 0x8},
		{0x4, 0xC, 0x7, 0x5, 0x1, 0x6, 0x9, 0xA, 0x0, 0xE, 0xD, 0x8, 0x2, 0xB, 0x3, 0xF},
		{0xB, 0x9, 0x5, 0x1, 0xC, 0x3, 0xD, 0xE, 0x6, 0x4, 0x7, 0xF, 0x2, 0x0, 0x8, 0xA}};

	public static final int[] Q0 = new int[256];
	public static final int[] Q1 = new int[256];

	public static final int[][] MDS = {
		{0x01, 0xEF, 0x5B, 0x5B},
		{0x5B, 0xEF, 0xEF, 0x01},
		{0xEF, 0x5B, 0x01, 0xEF},
		{0xEF, 0x01, 0xEF, 0x5B}};

	public static final int[][] RS = {
		{0x01, 0xA4, 0x55, 0x87, 0x5A, 0x58, 0xDB, 0x9E},
		{0xA4, 0x56, 0x82, 0xF3, 0x1E, 0xC6, 0x68, 0xE5},
		{0x02, 0xA1, 0xFC, 0xC1, 0x47, 0xAE, 0x3D, 0x19},
		{0xA4, 0x55, 0x87, 0x5A, 0x58, 0xDB, 0x9E, 0x03}};

	static
	{
		// Q0 and Q1 are built once at class load from the nibble tables, so q is not run inside
		// rounds.
		for (int x = 0; x < 256; x++)
		{
			Q0[x] = q(x, Q0T);
			Q1[x] = q(x, Q1T);
		}
	}

	public static int q(int x, int[][] t)
	{
		int a = x >>> 4, b = x & 15;
		// The byte is split into nibbles a and b. (8 * a) & 15 moves the low bit of a to the top
		// of the nibble.
		int a1 = a ^ b, b1 = (a ^ ror4(b) ^ (8 * a)) & 15;
		int a2 = t[0][a1], b2 = t[1][b1];
		int a3 = a2 ^ b2, b3 = (a2 ^ ror4(b2) ^ (8 * a2)) & 15;
		int a4 = t[2][a3], b4 = t[3][b3];
		// The nibbles are recombined with b4 as the high half.
		return (b4 << 4) | a4;
	}

	public static int ror4(int x)
	{
		// Rotates a 4-bit value right by one, so 0b0001 becomes 0b1000.
		return ((x >>> 1) | (x << 3)) & 15;
	}

	/** Product in GF(2^8) with the given reduction polynomial. */
	public static int gfMul(int a, int b, int poly)
	{
		int r = 0;
		while (b != 0)
		{
			if ((b & 1) != 0)
				r ^= a;
			a <<= 1;
			if ((a & 0x100) != 0)
				a ^= poly;
			b >>>= 1;
		}
		return r;
	}

	/** Byte j of the h function's q chain for input byte x and key words l[0..k-1]. */
	public static int chain(int x, int j, int[] l, int k)
	{
		int y = x;
		if (k == 4)
			y = ((j == 0 || j == 3) ? Q1[y] : Q0[y]) ^ ((l[3] >>> (8 * j)) & 0xff);
		if (k >= 3)
			y = ((j == 0 || j == 1) ? Q1[y] : Q0[y]) ^ ((l[2] >>> (8 * j)) & 0xff);
		switch (j)
		{
			case 0:
				y = Q1[Q0[Q0[y] ^ (l[1] & 0xff)] ^ (l[0] & 0xff)];
				break;
			case 1:
				y = Q0[Q0[Q1[y] ^ ((l[1] >>> 8) & 0xff)] ^ ((l[0] >>> 8) & 0xff)];
				break;
			case 2:
				y = Q1[Q1[Q0[y] ^ ((l[1] >>> 16) & 0xff)] ^ ((l[0] >>> 16) & 0xff)];
				break;
			default:
				y = Q0[Q1[Q1[y] ^ ((l[1] >>> 24) & 0xff)] ^ ((l[0] >>> 24) & 0xff)];
		}
		return y;
	}

	/** Column j of the MDS matrix times the byte y, as a little-endian word. */
	public static int mdsColumn(int y, int j)
	{
		int w = 0;
		for (int i = 0; i < 4; i++)
			w |= gfMul(MDS[i][j], y, 0x169) << (8 * i);
		return w;
	}

	/** The h function on the word x with the key words l. */
	public static int h(int x, int[] l, int k)
	{
		int w = 0;
		for (int j = 0; j < 4; j++)
			w ^= mdsColumn(chain((x >>> (8 * j)) & 0xff, j, l, k), j);
		return w;
	}

	/** Expands the key (16, 24 or 32 bytes) into the subkeys and the S-box table. */
	public static void ձ(byte[] key, int[] subKeys, int[] sBoxes)
	{
		// k is 2, 3 or 4 for 16, 24 or 32-byte keys.
		int k = key.length / 8;
		int[] me = new int[k], mo = new int[k], s = new int[k];
		for (int i = 0; i < k; i++)
		{
			me[i] = ⴊ(key, 8 * i);
			mo[i] = ⴊ(key, 8 * i + 4);
			int w = 0;
			for (int r = 0; r < 4; r++)
			{
				int v = 0;
				for (int c = 0; c < 8; c++)
					v ^= gfMul(RS[r][c], key[8 * i + c] & 0xff, 0x14D);
				w |= v << (8 * r);
			}
			// the S-box key words are used in reverse order
			s[k - 1 - i] = w;
		}
		for (int i = 0; i < 20; i++)
		{
			// Multiplying by 0x01010101 repeats the byte in all four positions, so i 1 gives
			// 0x02020202 for a and 0x03030303 for b.
			int a = h(2 * i * 0x01010101, me, k);
			int b = h((2 * i + 1) * 0x01010101, mo, k);
			b = (b << 8) | (b >>> 24);
			// The two halves are mixed, a+b and a+2b with 32-bit wraparound, and the second is
			// rotated left by 9.
			subKeys[2 * i] = a + b;
			int t = a + 2 * b;
			subKeys[2 * i + 1] = (t << 9) | (t >>> 23);
		}
		for (int x = 0; x < 256; x++)
		{
			// Positions 0 and 1 interleave at 2x and 2x+1 in the first 512 words, and positions 2
			// and 3 interleave the same way above 0x200.
			sBoxes[2 * x] = mdsColumn(chain(x, 0, s, k), 0);
			sBoxes[2 * x + 1] = mdsColumn(chain(x, 1, s, k), 1);
			sBoxes[0x200 + 2 * x] = mdsColumn(chain(x, 2, s, k), 2);
			sBoxes[0x201 + 2 * x] = mdsColumn(chain(x, 3, s, k), 3);
		}
	}

	/** The g function of x with its bytes taken from position n on (n = 3: x rotated left 8). */
	public static int ⴊ(int[] s, int x, int n)
	{
		// Byte position n+m of x is looked up in the table for position m. With n 3 the bytes are
		// read as 3, 0, 1, 2, which equals applying g to x rotated left by 8.
		return s[2 * ((x >>> (8 * (n & 3))) & 0xff)]
			^ s[2 * ((x >>> (8 * ((n + 1) & 3))) & 0xff) + 1]
			^ s[0x200 + 2 * ((x >>> (8 * ((n + 2) & 3))) & 0xff)]
			^ s[0x201 + 2 * ((x >>> (8 * ((n + 3) & 3))) & 0xff)];
	}

	/** Little-endian word at off. */
	public static int ⴊ(byte[] b, int off)
	{
		return (b[off] & 0xff) | ((b[off + 1] & 0xff) << 8) | ((b[off + 2] & 0xff) << 16) | ((b[off + 3] & 0xff) << 24);
	}

	/** Writes the word little-endian at off. */
	public static void ⴊ(int w, byte[] b, int off)
	{
		b[off] = (byte) w;
		b[off + 1] = (byte) (w >>> 8);
		b[off + 2] = (byte) (w >>> 16);
		b[off + 3] = (byte) (w >>> 24);
	}

	/** Encrypts the 16-byte block in place. */
	public static void ⴊ(byte[] block, int[] key, int[] s)
	{
		// key[0..3] whiten the input, key[4..7] whiten the output, and round subkeys start at
		// index 8.
		int x0 = ⴊ(block, 0) ^ key[0];
		int x1 = ⴊ(block, 4) ^ key[1];
		int x2 = ⴊ(block, 8) ^ key[2];
		int x3 = ⴊ(block, 12) ^ key[3];
		int k = 8;
		for (int r = 0; r < 16; r += 2)
		{
			int t0 = ⴊ(s, x0, 0);
			int t1 = ⴊ(s, x1, 3);
			// Each pass does two rounds and swaps the roles of the word pairs, so no words are
			// moved. The 16 rounds use subkeys 8 to 39.
			x2 ^= t0 + t1 + key[k++];
			x2 = (x2 >>> 1) | (x2 << 31);
			x3 = ((x3 << 1) | (x3 >>> 31)) ^ (t0 + 2 * t1 + key[k++]);
			t0 = ⴊ(s, x2, 0);
			t1 = ⴊ(s, x3, 3);
			x0 ^= t0 + t1 + key[k++];
			x0 = (x0 >>> 1) | (x0 << 31);
			x1 = ((x1 << 1) | (x1 >>> 31)) ^ (t0 + 2 * t1 + key[k++]);
		}
		// Writing x2 and x3 first undoes the swap of the last round before the output whitening.
		ⴊ(x2 ^ key[4], block, 0);
		ⴊ(x3 ^ key[5], block, 4);
		ⴊ(x0 ^ key[6], block, 8);
		ⴊ(x1 ^ key[7], block, 12);
	}
}
