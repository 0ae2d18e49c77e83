/*
 * Domain parameters are filled in order from hex strings by the constructor and read as raw
 * big-endian arrays by the key code. Two static helpers give the bit length of such an array and
 * load an array into a u721, reducing it against a modulus when needed.
 */
package nts;

/**
 * Elliptic-curve domain parameters, big-endian: the field prime (or the reduction polynomial of a
 * binary field), the coefficients a and b, the base point, the order and the cofactor. ഉ is the
 * field form (24577 prime, 24578 binary), ⷘ the reduction id (24832 to 24842), ᵹ the field degree
 * of a binary curve and ᾁ the curve index.
 */
public class u1d06
{
	public byte[] ⴊ;
	public byte[] ձ;
	public byte[] Ầ;
	public byte[] ᦝ;
	public byte[] ዎ;
	public byte[] ᗫ;
	public int ἔ = 1;
	public int ᵹ;
	public int ⷘ;
	public int ഉ = 24577;
	public int ᾁ;

	public u1d06()
	{
	}

	public u1d06(int index, int reduction, String p, String a, String b, String gx, String gy, String n, int h)
	{
		ᾁ = index;
		ⷘ = reduction;
		ⴊ = hex(p);
		ձ = hex(a);
		Ầ = hex(b);
		ᦝ = hex(gx);
		ዎ = hex(gy);
		ᗫ = hex(n);
		ἔ = h;
	}

	/**
	 * Two hex digits make one byte; an odd trailing digit is ignored.
	 */
	private static byte[] hex(String s)
	{
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte)Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
		return b;
	}

	/** Bit length of a big-endian number. */
	public static int ձ(byte[] v)
	{
		// For a 66-byte value whose first byte is 01: (66 - 0 - 1) * 8 + 32 - 31 = 521. Leading
		// zero bytes are skipped, and an all-zero array gives 0.
		for (int i = 0; i < v.length; i++)
			if (v[i] != 0)
				return (v.length - i - 1) * 8 + 32 - Integer.numberOfLeadingZeros(v[i] & 0xff);
		return 0;
	}

	/** Loads a coefficient or coordinate as an element of the field given by the modulus. */
	public static void ⴊ(byte[] v, u721 modulus, u721 out)
	{
		u721.ⴊ(v, 0, v.length, out);
		// The loaded value is replaced by u721.Ầ(out, modulus, out) only when the test u721.Ầ(out,
		// modulus) is true.
		if (u721.Ầ(out, modulus))
			u721.Ầ(out, modulus, out);
	}
}
