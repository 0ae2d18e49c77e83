/*
 * Implements the curve arithmetic with java.math.BigInteger. Points are held in extended (Ed25519)
 * or projective (Ed448) coordinates and multiplied by double-and-add over complete addition
 * formulas. They are converted to and from little-endian bytes through le and words. The public
 * methods read and write the coordinate fields of u16e0, u689, u1465, u1552 and u904 directly, so
 * a caller decodes or multiplies, combines, then encodes. X25519 and X448 share one Montgomery
 * ladder that differs only in prime, a24 constant and bit count.
 */
package nts;

import java.math.BigInteger;

/**
 * Arithmetic of the Edwards and Montgomery curves of RFC 7748 and RFC 8032: Ed25519 points
 * (u16e0, u689), Ed448 points (u1465, u1552, u904), the scalar operations modulo the group order
 * L of each curve, and the X25519 and X448 functions. Scalars are little-endian byte strings, or
 * 14 little-endian 32-bit words for Ed448.
 */
public class u211c
{
	// ---- Ed25519: -x^2 + y^2 = 1 + d x^2 y^2 over 2^255 - 19 ----
	// ⴊ the prime p, ձ the constant d, Ầ the group order L, ᦝ a square root of -1, ዎ and ᗫ the
	// base point (y, x)

	static final BigInteger ⴊ = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
	/**
	 * d is -121665 times the inverse of 121666 modulo p, reduced into 0..p-1.
	 */
	static final BigInteger ձ = BigInteger.valueOf(-121665).multiply(BigInteger.valueOf(121666).modInverse(ⴊ)).mod(ⴊ);
	static final BigInteger Ầ = BigInteger.ONE.shiftLeft(252).add(new BigInteger("27742317777372353535851937790883648493"));
	/**
	 * recoverX25519 multiplies by this value when its first square-root candidate squares to -x2
	 * instead of x2.
	 */
	static final BigInteger ᦝ = BigInteger.valueOf(2).modPow(ⴊ.subtract(BigInteger.ONE).shiftRight(2), ⴊ);
	static final BigInteger ዎ = BigInteger.valueOf(4).multiply(BigInteger.valueOf(5).modInverse(ⴊ)).mod(ⴊ);
	static final BigInteger ᗫ = recoverX25519(ዎ, 0);

	static BigInteger le(byte[] b, int off, int len)
	{
		// One extra leading zero byte keeps the BigInteger non-negative; for example, bytes 01 80
		// become 00 80 01, the value 32769.
		byte[] be = new byte[len + 1];
		for (int i = 0; i < len; i++)
			be[len - i] = b[off + i];
		return new BigInteger(be);
	}

	static void le(BigInteger v, byte[] out, int off, int len)
	{
		for (int i = 0; i < len; i++)
		{
			// intValue keeps the low 32 bits and the cast keeps the low byte, so bits above len
			// bytes are dropped without error.
			out[off + i] = (byte)v.intValue();
			v = v.shiftRight(8);
		}
	}

	private static BigInteger recoverX25519(BigInteger y, int sign)
	{
		BigInteger p = ⴊ;
		BigInteger y2 = y.multiply(y).mod(p);
		// Solving the curve equation for x gives x^2 = (y^2 - 1) / (d y^2 + 1).
		BigInteger x2 = y2.subtract(BigInteger.ONE).multiply(ձ.multiply(y2).add(BigInteger.ONE).modInverse(p)).mod(p);
		// An x of zero has no odd form, so only sign 0 accepts it.
		if (x2.signum() == 0)
			return sign == 0 ? BigInteger.ZERO : null;
		// Since p is 5 mod 8, x2 raised to (p+3)/8 is a root of either x2 or -x2. ᦝ corrects the
		// second case, and failing both checks means y is not on the curve.
		BigInteger x = x2.modPow(p.add(BigInteger.valueOf(3)).shiftRight(3), p);
		if (!x.multiply(x).mod(p).equals(x2))
			x = x.multiply(ᦝ).mod(p);
		if (!x.multiply(x).mod(p).equals(x2))
			return null;
		// sign picks the parity of x, and x is replaced by p - x when the root found has the other
		// parity.
		if (x.testBit(0) != (sign == 1))
			x = p.subtract(x);
		return x;
	}

	// extended coordinates (X, Y, Z, T), complete addition for a = -1
	private static BigInteger[] add25519(BigInteger[] a, BigInteger[] b)
	{
		BigInteger p = ⴊ;
		// C is built from T1 * 2d * T2 and D from 2 Z1 Z2. These formulas also hold when a equals
		// b, which mul25519 relies on for doubling.
		BigInteger A = a[1].subtract(a[0]).multiply(b[1].subtract(b[0])).mod(p);
		BigInteger B = a[1].add(a[0]).multiply(b[1].add(b[0])).mod(p);
		BigInteger C = a[3].multiply(ձ).shiftLeft(1).multiply(b[3]).mod(p);
		BigInteger D = a[2].shiftLeft(1).multiply(b[2]).mod(p);
		BigInteger E = B.subtract(A), F = D.subtract(C), G = D.add(C), H = B.add(A);
		return new BigInteger[] { E.multiply(F).mod(p), G.multiply(H).mod(p), F.multiply(G).mod(p), E.multiply(H).mod(p) };
	}

	private static BigInteger[] mul25519(BigInteger k, BigInteger[] q)
	{
		// Starting at the identity (0, 1, 1, 0), bits are read from the top: for k = 5 (binary
		// 101), r goes B, 2B, 4B, 5B. k = 0 returns the identity.
		BigInteger[] r = { BigInteger.ZERO, BigInteger.ONE, BigInteger.ONE, BigInteger.ZERO };
		for (int i = k.bitLength() - 1; i >= 0; i--)
		{
			r = add25519(r, r);
			if (k.testBit(i))
				r = add25519(r, q);
		}
		return r;
	}

	private static BigInteger[] base25519()
	{
		return new BigInteger[] { ᗫ, ዎ, BigInteger.ONE, ᗫ.multiply(ዎ).mod(ⴊ) };
	}

	private static void encode25519(BigInteger[] r, byte[] out, int off)
	{
		// Dividing by Z gives affine x and y. Because y < p < 2^255, bit 255 is free to hold the
		// parity of x.
		BigInteger zi = r[2].modInverse(ⴊ);
		BigInteger x = r[0].multiply(zi).mod(ⴊ);
		BigInteger y = r[1].multiply(zi).mod(ⴊ);
		le(y, out, off, 32);
		if (x.testBit(0))
			out[off + 31] |= (byte)0x80;
	}

	/** Reduces the 64-byte value h modulo L into h[0..31]. */
	public static void ⴊ(byte[] h)
	{
		// Any length is accepted, but only the first 32 bytes are overwritten; the rest of h keeps
		// its old content.
		BigInteger v = le(h, 0, h.length).mod(Ầ);
		le(v, h, 0, 32);
	}

	/** x = a * B, a being the 32-byte scalar at the start of the array. */
	public static void ձ(u16e0 x, byte[] a)
	{
		BigInteger[] r = mul25519(le(a, 0, 32), base25519());
		x.ⴊ = r[0]; x.ձ = r[1]; x.Ầ = r[2]; x.ᦝ = r[3];
	}

	/** Encodes x into the first 32 bytes of s. */
	public static void ⴊ(byte[] s, u16e0 x)
	{
		encode25519(new BigInteger[] { x.ⴊ, x.ձ, x.Ầ, x.ᦝ }, s, 0);
	}

	/** Encodes r into the first 32 bytes of s. */
	public static void ⴊ(byte[] s, u689 r)
	{
		encode25519(new BigInteger[] { r.ⴊ, r.ձ, r.Ầ, r.ᦝ }, s, 0);
	}

	/** s[off..off+31] = (a * b + c) mod L over the first 32 bytes of each scalar. */
	public static void ⴊ(byte[] s, int off, byte[] a, byte[] b, byte[] c)
	{
		BigInteger v = le(a, 0, 32).multiply(le(b, 0, 32)).add(le(c, 0, 32)).mod(Ầ);
		le(v, s, off, 32);
	}

	/** Decodes the point in s and stores its negation in r; false when s holds no point. */
	public static boolean ⴊ(u16e0 r, byte[] s)
	{
		byte[] t = new byte[32];
		System.arraycopy(s, 0, t, 0, 32);
		int sign = (t[31] >> 7) & 1;
		t[31] &= 0x7f;
		BigInteger y = le(t, 0, 32);
		// A y at or above p is rejected, so each point has only one accepted encoding.
		if (y.compareTo(ⴊ) >= 0)
			return false;
		BigInteger x = recoverX25519(y, sign);
		if (x == null)
			return false;
		x = ⴊ.subtract(x).mod(ⴊ);
		r.ⴊ = x; r.ձ = y; r.Ầ = BigInteger.ONE; r.ᦝ = x.multiply(y).mod(ⴊ);
		return true;
	}

	/** r = a * A + b * B for the 32-byte scalars a and b. */
	public static void ⴊ(u689 r, byte[] a, u16e0 A, byte[] b)
	{
		// Each product is computed separately by double-and-add, and the two are joined with one
		// addition.
		BigInteger[] q = add25519(mul25519(le(a, 0, 32), new BigInteger[] { A.ⴊ, A.ձ, A.Ầ, A.ᦝ }), mul25519(le(b, 0, 32), base25519()));
		r.ⴊ = q[0]; r.ձ = q[1]; r.Ầ = q[2]; r.ᦝ = q[3];
	}

	// ---- Montgomery ladder (RFC 7748) ----

	private static BigInteger ladder(BigInteger k, BigInteger u, BigInteger p, BigInteger a24, int bits)
	{
		BigInteger x1 = u, x2 = BigInteger.ONE, z2 = BigInteger.ZERO, x3 = u, z3 = BigInteger.ONE;
		boolean swap = false;
		// The loop always runs bits times, whatever k's bit length. swap holds the previous bit,
		// so the registers are exchanged only when the current bit differs from it.
		for (int t = bits - 1; t >= 0; t--)
		{
			boolean kt = k.testBit(t);
			if (swap != kt)
			{
				BigInteger s = x2; x2 = x3; x3 = s;
				s = z2; z2 = z3; z3 = s;
			}
			swap = kt;
			BigInteger A = x2.add(z2).mod(p), AA = A.multiply(A).mod(p);
			BigInteger B = x2.subtract(z2).mod(p), BB = B.multiply(B).mod(p);
			BigInteger E = AA.subtract(BB).mod(p);
			BigInteger C = x3.add(z3).mod(p), D = x3.subtract(z3).mod(p);
			BigInteger DA = D.multiply(A).mod(p), CB = C.multiply(B).mod(p);
			x3 = DA.add(CB).pow(2).mod(p);
			z3 = x1.multiply(DA.subtract(CB).pow(2)).mod(p);
			x2 = AA.multiply(BB).mod(p);
			z2 = E.multiply(AA.add(a24.multiply(E))).mod(p);
		}
		if (swap)
		{
			x2 = x3;
			z2 = z3;
		}
		// The final swap undoes the last pending exchange. z2 is inverted as z2^(p-2), and a z2 of
		// zero yields 0.
		return x2.multiply(z2.modPow(p.subtract(BigInteger.valueOf(2)), p)).mod(p);
	}

	/** X25519: out = k * u for the 32-byte scalar k and u-coordinate u. */
	public static void ⴊ(byte[] k, byte[] u, byte[] out)
	{
		byte[] kk = new byte[32];
		System.arraycopy(k, 0, kk, 0, 32);
		// Clamping clears the low three bits and bit 255 and sets bit 254; for example, a first
		// byte 0xFF becomes 0xF8.
		kk[0] &= (byte)0xf8;
		kk[31] &= 0x7f;
		kk[31] |= 0x40;
		byte[] uu = new byte[32];
		System.arraycopy(u, 0, uu, 0, 32);
		// The top bit of u is masked and the rest is reduced mod p, so values between p and 2^255
		// are accepted as their residues.
		uu[31] &= 0x7f;
		BigInteger r = ladder(le(kk, 0, 32), le(uu, 0, 32).mod(ⴊ), ⴊ, BigInteger.valueOf(121665), 255);
		le(r, out, 0, 32);
	}

	// ---- Ed448: x^2 + y^2 = 1 + d x^2 y^2 over 2^448 - 2^224 - 1 ----
	// ᬤ the prime p, ἔ the constant d, ᵹ the group order L, ᑠ and ṯ the base point (x, y)

	static final BigInteger ᬤ = BigInteger.ONE.shiftLeft(448).subtract(BigInteger.ONE.shiftLeft(224)).subtract(BigInteger.ONE);
	static final BigInteger ἔ = ᬤ.subtract(BigInteger.valueOf(39081));
	static final BigInteger ᵹ = BigInteger.ONE.shiftLeft(446).subtract(new BigInteger("13818066809895115352007386748515426880336692474882178609894547503885"));
	static final BigInteger ᑠ = new BigInteger("224580040295924300187604334099896036246789641632564134246125461686950415467406032909029192869357953282578032075146446173674602635247710");
	static final BigInteger ṯ = new BigInteger("298819210078481492676017930443930673437544040154080242095928241372331506189835876003536878655418784733982303233503462500531545062832660");

	static BigInteger words(int[] w)
	{
		BigInteger v = BigInteger.ZERO;
		for (int i = w.length - 1; i >= 0; i--)
			v = v.shiftLeft(32).or(BigInteger.valueOf(w[i] & 0xffffffffL));
		return v;
	}

	static void words(BigInteger v, int[] w)
	{
		for (int i = 0; i < w.length; i++)
		{
			w[i] = v.intValue();
			v = v.shiftRight(32);
		}
	}

	// projective (X, Y, Z), complete addition for a = 1
	private static BigInteger[] add448(BigInteger[] a, BigInteger[] b)
	{
		BigInteger p = ᬤ;
		// Projective formulas for a = 1: A = Z1 Z2, C and D are the products of the X and Y
		// coordinates, and E = d C D. Like add25519, they also serve for doubling.
		BigInteger A = a[2].multiply(b[2]).mod(p);
		BigInteger B = A.multiply(A).mod(p);
		BigInteger C = a[0].multiply(b[0]).mod(p);
		BigInteger D = a[1].multiply(b[1]).mod(p);
		BigInteger E = ἔ.multiply(C).multiply(D).mod(p);
		BigInteger F = B.subtract(E), G = B.add(E);
		BigInteger H = a[0].add(a[1]).multiply(b[0].add(b[1])).mod(p);
		return new BigInteger[] { A.multiply(F).multiply(H.subtract(C).subtract(D)).mod(p), A.multiply(G).multiply(D.subtract(C)).mod(p), F.multiply(G).mod(p) };
	}

	private static BigInteger[] mul448(BigInteger k, BigInteger[] q)
	{
		BigInteger[] r = { BigInteger.ZERO, BigInteger.ONE, BigInteger.ONE };
		for (int i = k.bitLength() - 1; i >= 0; i--)
		{
			r = add448(r, r);
			if (k.testBit(i))
				r = add448(r, q);
		}
		return r;
	}

	private static BigInteger[] get(u1465 x) { return new BigInteger[] { x.ⴊ, x.ձ, x.Ầ }; }
	private static BigInteger[] get(u1552 x) { return new BigInteger[] { x.ⴊ, x.ձ, x.Ầ }; }
	private static void put(u1465 x, BigInteger[] r) { x.ⴊ = r[0]; x.ձ = r[1]; x.Ầ = r[2]; }
	private static void put(u1552 x, BigInteger[] r) { x.ⴊ = r[0]; x.ձ = r[1]; x.Ầ = r[2]; }

	/**
	 * Reads the 56 low bytes of s into the 14 words of out; the result is 0 when the 57-byte
	 * value is not a scalar below L.
	 */
	public static int ձ(int[] out, byte[] s)
	{
		// The words are written before any check, so out holds the low 56 bytes even when 0 is
		// returned.
		words(le(s, 0, 56), out);
		// A nonzero byte 56 makes the value at least 2^448, far above L.
		if (s.length >= 57 && s[56] != 0)
			return 0;
		return le(s, 0, 56).compareTo(ᵹ) < 0 ? 1 : 0;
	}

	/** out = (the len-byte value s) mod L. */
	public static void ⴊ(int[] out, byte[] s, int len)
	{
		words(le(s, 0, len).mod(ᵹ), out);
	}

	/** x = r * B. */
	public static void ⴊ(u1465 x, int[] r)
	{
		put(x, mul448(words(r), new BigInteger[] { ᑠ, ṯ, BigInteger.ONE }));
	}

	/** Encodes x into the first 57 bytes of s. */
	public static void ⴊ(byte[] s, u1465 x)
	{
		BigInteger zi = x.Ầ.modInverse(ᬤ);
		BigInteger px = x.ⴊ.multiply(zi).mod(ᬤ);
		BigInteger py = x.ձ.multiply(zi).mod(ᬤ);
		le(py, s, 0, 56);
		s[56] = (byte)(px.testBit(0) ? 0x80 : 0);
	}

	/** r = (r + k * a) mod L over the given word counts; the last argument is not used. */
	public static void ⴊ(int[] r, int rl, int[] k, int kl, int[] a, int al, int flag)
	{
		// copyOf truncates or zero-pads each array to its word count; for example, rl = 7 reads
		// only the low 7 words of r. The result is written back over every word of r.
		BigInteger v = words(java.util.Arrays.copyOf(r, rl)).add(words(java.util.Arrays.copyOf(k, kl)).multiply(words(java.util.Arrays.copyOf(a, al)))).mod(ᵹ);
		words(v, r);
	}

	/** Writes the scalar r as n little-endian bytes into s. */
	public static void ⴊ(byte[] s, int[] r, int n)
	{
		le(words(r), s, 0, n);
	}

	/** Decodes the 57-byte point in s into x; false when s holds no point. */
	public static boolean ⴊ(u1465 x, byte[] s)
	{
		// Only bit 7 of byte 56 may be set, since it carries the parity of x.
		if ((s[56] & 0x7f) != 0)
			return false;
		int sign = (s[56] >> 7) & 1;
		BigInteger y = le(s, 0, 56);
		if (y.compareTo(ᬤ) >= 0)
			return false;
		BigInteger p = ᬤ;
		BigInteger y2 = y.multiply(y).mod(p);
		BigInteger x2 = y2.subtract(BigInteger.ONE).multiply(ἔ.multiply(y2).subtract(BigInteger.ONE).modInverse(p)).mod(p);
		// Since p is 3 mod 4, x2 raised to (p+1)/4 is the only root candidate; if it does not
		// square back to x2, y is off the curve.
		BigInteger px = x2.modPow(p.add(BigInteger.ONE).shiftRight(2), p);
		if (!px.multiply(px).mod(p).equals(x2))
			return false;
		if (px.signum() == 0 && sign == 1)
			return false;
		if (px.testBit(0) != (sign == 1))
			px = p.subtract(px);
		x.ⴊ = px; x.ձ = y; x.Ầ = BigInteger.ONE;
		return true;
	}

	/** r = k * B for the low bits of k. */
	public static void ⴊ(u1552 r, int[] k, int bits)
	{
		BigInteger s = words(k);
		// Example: bits = 446 keeps bit positions 0..445 of k and discards everything above them.
		if (bits < s.bitLength())
			s = s.and(BigInteger.ONE.shiftLeft(bits).subtract(BigInteger.ONE));
		put(r, mul448(s, new BigInteger[] { ᑠ, ṯ, BigInteger.ONE }));
	}

	/** r = x. */
	public static void ⴊ(u1552 r, u1465 x)
	{
		put(r, get(x));
	}

	/** r = k * r. */
	public static void ⴊ(u1552 r, int[] k)
	{
		put(r, mul448(words(k), get(r)));
	}

	/** c = r, kept for addition. */
	public static void ⴊ(u904 c, u1552 r)
	{
		c.ⴊ = r.ⴊ; c.ձ = r.ձ; c.Ầ = r.Ầ;
	}

	/** r = r + c. */
	public static void ⴊ(u1552 r, u904 c)
	{
		put(r, add448(get(r), new BigInteger[] { c.ⴊ, c.ձ, c.Ầ }));
	}

	/** r = 4 * r, clearing the cofactor. */
	public static void ⴊ(u1552 r)
	{
		BigInteger[] q = get(r);
		q = add448(q, q);
		put(r, add448(q, q));
	}

	/** True when a and b are the same point. */
	public static boolean ⴊ(u1552 a, u1552 b)
	{
		BigInteger p = ᬤ;
		// Comparing X1 Z2 with X2 Z1 and Y1 Z2 with Y2 Z1 tests affine equality without any
		// inversion.
		return a.ⴊ.multiply(b.Ầ).subtract(b.ⴊ.multiply(a.Ầ)).mod(p).signum() == 0
			&& a.ձ.multiply(b.Ầ).subtract(b.ձ.multiply(a.Ầ)).mod(p).signum() == 0;
	}

	/** X448: out = k * u for the 56-byte scalar k and u-coordinate u. */
	public static void ձ(byte[] k, byte[] u, byte[] out)
	{
		byte[] kk = new byte[56];
		System.arraycopy(k, 0, kk, 0, 56);
		// Clamping clears the low two bits and sets bit 447, the top bit of the 56 bytes.
		kk[0] &= (byte)0xfc;
		kk[55] |= (byte)0x80;
		BigInteger r = ladder(le(kk, 0, 56), le(u, 0, 56).mod(ᬤ), ᬤ, BigInteger.valueOf(39081), 448);
		le(r, out, 0, 56);
	}
}
