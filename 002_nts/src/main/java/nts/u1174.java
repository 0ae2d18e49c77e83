/*
 * Key expansion only. PC1 permutes the 64-bit key into two 28-bit halves; each round rotates both
 * halves left by SHIFTS[round], and PC2 then picks 48 of their 56 bits.
 */
package nts;

/**
 * DES key schedule: the 16 round keys of 48 bits each, stored as 32 ints (the high and the low 24
 * bits of each round key, round by round).
 */
public class u1174
{
	public static final int[] PC1 = {
		57, 49, 41, 33, 25, 17, 9, 1, 58, 50, 42, 34, 26, 18,
		10, 2, 59, 51, 43, 35, 27, 19, 11, 3, 60, 52, 44, 36,
		63, 55, 47, 39, 31, 23, 15, 7, 62, 54, 46, 38, 30, 22,
		14, 6, 61, 53, 45, 37, 29, 21, 13, 5, 28, 20, 12, 4
	};

	public static final int[] PC2 = {
		14, 17, 11, 24, 1, 5, 3, 28, 15, 6, 21, 10,
		23, 19, 12, 4, 26, 8, 16, 7, 27, 20, 13, 2,
		41, 52, 31, 37, 47, 55, 30, 40, 51, 45, 33, 48,
		44, 49, 39, 56, 34, 53, 46, 42, 50, 36, 29, 32
	};

	public static final int[] SHIFTS = {1, 1, 2, 2, 2, 2, 2, 2, 1, 2, 2, 2, 2, 2, 2, 1};

	/**
	 * Builds the round keys of the 8-byte key at off into schedule (32 ints).
	 */
	public static void ⴊ(byte[] key, int off, int[] schedule)
	{
		long k = 0;
		for (int i = 0; i < 8; i++)
			k = (k << 8) | (key[off + i] & 0xffL);

		// 56 key bits, split into the halves C and D of 28 bits
		long cd = 0;
		// Table entries count bits from 1 at the most significant end: PC1[0] = 57 reads (k >>> 7)
		// & 1, and bits 8, 16, ..., 64 are never picked.
		for (int i = 0; i < 56; i++)
			cd = (cd << 1) | ((k >>> (64 - PC1[i])) & 1L);
		int c = (int) (cd >>> 28) & 0x0fffffff;
		int d = (int) cd & 0x0fffffff;

		for (int round = 0; round < 16; round++)
		{
			for (int s = 0; s < SHIFTS[round]; s++)
			{
				// A 28-bit rotate left. SHIFTS adds up to 28, so after round 16 both halves are
				// back where they started.
				c = ((c << 1) | (c >>> 27)) & 0x0fffffff;
				d = ((d << 1) | (d >>> 27)) & 0x0fffffff;
			}
			long joined = ((long) c << 28) | d;
			long sub = 0;
			// The same numbering runs over the 56 joined bits, with C on top: a PC2 entry p reads
			// (joined >>> (56 - p)) & 1.
			for (int i = 0; i < 48; i++)
				sub = (sub << 1) | ((joined >>> (56 - PC2[i])) & 1L);
			schedule[2 * round] = (int) (sub >>> 24) & 0xffffff;
			schedule[2 * round + 1] = (int) sub & 0xffffff;
		}
	}
}
