/*
 * Stores numbers in fixed limb arrays but does every operation by converting them to BigInteger
 * and back through big and set. set clears the limbs above the new length, so limbs past ⴊ stay
 * zero, and the copy and the zero test rely on that. A result needing more than 768 limbs raises
 * u2131 with the message in ᦝ.
 */
package nts;

import java.math.BigInteger;

/**
 * Unsigned multi-precision integer: 32-bit limbs, least significant first, at most 768 limbs.
 * ⴊ is the number of limbs in use; zero has none.
 */
public class u721
{
	public int ⴊ = 0;
	/**
	 * Fixed at 768 limbs, which is 24576 bits.
	 */
	public int[] ձ = new int[768];

	public static String ᦝ = "number exceeds 768 words";

	public u721()
	{
	}

	static BigInteger big(u721 a)
	{
		// One extra leading byte stays zero, so BigInteger reads the value as non-negative even
		// when the top limb's high bit is set.
		byte[] b = new byte[a.ⴊ * 4 + 1];
		for (int i = 0; i < a.ⴊ; i++)
		{
			int w = a.ձ[i];
			// Limb i fills bytes from the end backward, so limb 0 ends up least significant. For
			// example, limbs {1, 2} become 00 00000002 00000001.
			int o = b.length - 1 - i * 4;
			b[o] = (byte)w;
			b[o - 1] = (byte)(w >>> 8);
			b[o - 2] = (byte)(w >>> 16);
			b[o - 3] = (byte)(w >>> 24);
		}
		return new BigInteger(b);
	}

	static void set(u721 out, BigInteger v)
	{
		// The limb count is the bit length rounded up to a multiple of 32. For example, 33 bits
		// need 2 limbs and zero needs none.
		int words = (v.bitLength() + 31) >>> 5;
		if (words > out.ձ.length)
			throw new u2131(ᦝ);
		byte[] b = v.toByteArray();
		for (int i = 0; i < words; i++)
		{
			int w = 0;
			for (int j = 3; j >= 0; j--)
			{
				// Reads the big-endian bytes four at a time from the end; positions before the
				// array start read as zero.
				int o = b.length - 1 - i * 4 - j;
				w = (w << 8) | (o >= 0 ? b[o] & 0xff : 0);
			}
			out.ձ[i] = w;
		}
		// Clears the limbs the old value used beyond the new length.
		for (int i = words; i < out.ⴊ; i++)
			out.ձ[i] = 0;
		out.ⴊ = words;
	}

	/** Loads len big-endian bytes from off into out. */
	public static void ⴊ(byte[] b, int off, int len, u721 out)
	{
		set(out, new BigInteger(1, java.util.Arrays.copyOfRange(b, off, off + len)));
	}

	/** Bit length. */
	public static int ⴊ(u721 a)
	{
		// Converts the whole number on every call, so the cost grows with its size.
		return big(a).bitLength();
	}

	/** Copies src into dst. */
	public static void ⴊ(u721 dst, u721 src)
	{
		// The same object needs no work. Otherwise limbs above the length of src are cleared, just
		// as set does.
		if (dst == src)
			return;
		System.arraycopy(src.ձ, 0, dst.ձ, 0, src.ⴊ);
		for (int i = src.ⴊ; i < dst.ⴊ; i++)
			dst.ձ[i] = 0;
		dst.ⴊ = src.ⴊ;
	}

	/** out = a + b. */
	public static void ⴊ(u721 a, u721 b, u721 out)
	{
		set(out, big(a).add(big(b)));
	}

	/** out = a^-1 mod n; tmp is scratch space. */
	public static void ⴊ(u721 a, u721 n, u721 tmp, u721 out)
	{
		// modInverse throws ArithmeticException when a and n share a factor. The result passes
		// through tmp before reaching out.
		BigInteger inv = big(a).modInverse(big(n));
		set(tmp, inv);
		ⴊ(out, tmp);
	}

	/** True when a is zero. */
	public static boolean Ầ(u721 a)
	{
		// Checks the used limbs rather than only ⴊ, so zero limbs counted in ⴊ still read as zero.
		for (int i = 0; i < a.ⴊ; i++)
			if (a.ձ[i] != 0)
				return false;
		return true;
	}

	/** True when a >= b. */
	public static boolean Ầ(u721 a, u721 b)
	{
		// The comparison is unsigned in effect, because big always yields non-negative values.
		return big(a).compareTo(big(b)) >= 0;
	}

	/** out = a mod n. */
	public static void Ầ(u721 a, u721 n, u721 out)
	{
		set(out, big(a).mod(big(n)));
	}

	/** Shifts a right by the given number of bits. */
	public static void ᦝ(u721 a, int bits)
	{
		set(a, big(a).shiftRight(bits));
	}

	/** out = a * b. */
	public static void ᦝ(u721 a, u721 b, u721 out)
	{
		set(out, big(a).multiply(big(b)));
	}

	/** Fills a with the given number of random words. */
	public static void ձ(u721 a, int words)
	{
		set(a, new BigInteger(1, u2091.ձ(words * 4)));
	}

	/** True when a equals b. */
	public static boolean ձ(u721 a, u721 b)
	{
		return big(a).equals(big(b));
	}
}
