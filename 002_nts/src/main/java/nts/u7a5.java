/*
 * Buffers input into 64-byte blocks in ᗫ, runs compress on each full block, and counts the total
 * bytes in ἔ for the final padding. Ầ() pads the message, emits the state words and resets, so the
 * instance is ready for a new message as soon as it returns a digest.
 */
package nts;

/**
 * MD5 (RFC 1321): 128-bit digest, little-endian words and length.
 */
public class u7a5 extends u1791 {

	public static final int[] T = {
		0xd76aa478, 0xe8c7b756, 0x242070db, 0xc1bdceee, 0xf57c0faf, 0x4787c62a, 0xa8304613, 0xfd469501,
		0x698098d8, 0x8b44f7af, 0xffff5bb1, 0x895cd7be, 0x6b901122, 0xfd987193, 0xa679438e, 0x49b40821,
		0xf61e2562, 0xc040b340, 0x265e5a51, 0xe9b6c7aa, 0xd62f105d, 0x02441453, 0xd8a1e681, 0xe7d3fbc8,
		0x21e1cde6, 0xc33707d6, 0xf4d50d87, 0x455a14ed, 0xa9e3e905, 0xfcefa3f8, 0x676f02d9, 0x8d2a4c8a,
		0xfffa3942, 0x8771f681, 0x6d9d6122, 0xfde5380c, 0xa4beea44, 0x4bdecfa9, 0xf6bb4b60, 0xbebfbc70,
		0x289b7ec6, 0xeaa127fa, 0xd4ef3085, 0x04881d05, 0xd9d4d039, 0xe6db99e5, 0x1fa27cf8, 0xc4ac5665,
		0xf4292244, 0x432aff97, 0xab9423a7, 0xfc93a039, 0x655b59c3, 0x8f0ccc92, 0xffeff47d, 0x85845dd1,
		0x6fa87e4f, 0xfe2ce6e0, 0xa3014314, 0x4e0811a1, 0xf7537e82, 0xbd3af235, 0x2ad7d2bb, 0xeb86d391
	};

	// rotation amounts, four per round
	public static final int[] R = {7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21};

	public int[] ዎ = new int[4];
	public byte[] ᗫ = new byte[64];
	public int ᬤ = 0;
	public long ἔ = 0L;

	public u7a5()
	{
		ⴊ = 128;
		ᦝ();
	}

	@Override
	public void ᦝ()
	{
		ᬤ = 0;
		ἔ = 0;
		ዎ[0] = 0x67452301;
		ዎ[1] = 0xefcdab89;
		ዎ[2] = 0x98badcfe;
		ዎ[3] = 0x10325476;
	}

	@Override
	public void Ầ(byte[] data, int offset, int length)
	{
		while (length > 0)
		{
			// Fills the block only up to its free space, so input of any length is split across
			// block boundaries. For example, 100 bytes into an empty buffer compress one block and
			// leave 36 buffered.
			int chunkLen = Math.min(length, 64 - ᬤ);
			System.arraycopy(data, offset, ᗫ, ᬤ, chunkLen);
			offset += chunkLen;
			length -= chunkLen;
			ἔ += chunkLen;
			ᬤ += chunkLen;
			if (ᬤ == 64)
				compress();
		}
	}

	@Override
	public byte[] Ầ()
	{
		long bits = ἔ * 8;
		// A 0x80 byte follows the message. If that leaves fewer than eight bytes for the length,
		// the block is zero-filled and compressed, and the length goes in a fresh block. For
		// example, 60 buffered bytes need two final blocks, while 50 need one.
		ᗫ[ᬤ++] = (byte) 0x80;
		if (ᬤ > 56)
		{
			while (ᬤ < 64)
				ᗫ[ᬤ++] = 0;
			compress();
		}
		while (ᬤ < 56)
			ᗫ[ᬤ++] = 0;
		// The bit count, which is ἔ × 8, is written low byte first.
		for (int i = 0; i < 8; i++)
			ᗫ[ᬤ++] = (byte) (bits >>> (8 * i));
		compress();

		ձ = new byte[16];
		for (int i = 0; i < 16; i++)
			ձ[i] = (byte) (ዎ[i / 4] >>> (8 * (i % 4)));
		ᦝ();
		return ձ;
	}

	public final void compress()
	{
		int[] x = new int[16];
		// Reads the block as sixteen little-endian words.
		for (int i = 0; i < 16; i++)
			x[i] = (ᗫ[4 * i] & 0xff) | ((ᗫ[4 * i + 1] & 0xff) << 8)
				| ((ᗫ[4 * i + 2] & 0xff) << 16) | ((ᗫ[4 * i + 3] & 0xff) << 24);

		int a = ዎ[0], b = ዎ[1], c = ዎ[2], d = ዎ[3];
		for (int i = 0; i < 64; i++)
		{
			int f, g;
			// The four rounds differ in their boolean function and in which message word g each
			// step uses.
			if (i < 16)
			{
				f = (b & c) | (~b & d);
				g = i;
			}
			else if (i < 32)
			{
				f = (d & b) | (~d & c);
				g = (5 * i + 1) & 15;
			}
			else if (i < 48)
			{
				f = b ^ c ^ d;
				g = (3 * i + 5) & 15;
			}
			else
			{
				f = c ^ (b | ~d);
				g = (7 * i) & 15;
			}
			// Shift amounts repeat in groups of four within each round.
			int s = R[(i / 16) * 4 + (i & 3)];
			int sum = a + f + T[i] + x[g];
			// The registers rotate, so each step computes only the new b from the old a.
			a = d;
			d = c;
			c = b;
			b = b + ((sum << s) | (sum >>> (32 - s)));
		}
		// Adds the block's result to the running state. ᬤ is cleared so the buffer reads as empty
		// again.
		ዎ[0] += a;
		ዎ[1] += b;
		ዎ[2] += c;
		ዎ[3] += d;
		ᬤ = 0;
	}
}
