/*
 * Every routine converts its u721 inputs to BigInteger, computes, and writes back through
 * u721.set, so the reduction id, the scratch arguments and the limb layout have no effect on
 * results. Scalar multiplication scans k from its top bit with double-and-add. Prime curves use
 * Jacobian coordinates with one inversion at the end; binary curves use affine points with an
 * inversion per step. Binary-field values are BigIntegers read as polynomials: addition is XOR and
 * reduction is done by pMod.
 */
package nts;

import java.math.BigInteger;

/**
 * Elliptic-curve arithmetic on u721 numbers: field operations and scalar multiplication for
 * curves over a prime field (y^2 = x^3 + ax + b mod p) and over a binary field
 * (y^2 + xy = x^3 + ax^2 + b, elements reduced by the polynomial p). The reduction id the callers
 * pass names the curve's reduction; the generic reduction used here serves every id. A point
 * whose x has no words is the point at infinity.
 */
public class u90c
{
	/** v as size big-endian bytes, zero-padded on the left. */
	public static byte[] ⴊ(u721 v, int size)
	{
		// Strips BigInteger's leading sign byte, then right-aligns the value in size bytes. A
		// longer value keeps its full length. For example, with size 2, 0x1234 gives 12 34 and
		// 0x12 gives 00 12.
		byte[] b = u721.big(v).toByteArray();
		int start = 0;
		while (start < b.length - 1 && b[start] == 0)
			start++;
		int len = b.length - start;
		// Zero becomes no bytes, so its output is size zero bytes.
		if (len == 1 && b[start] == 0)
			len = 0;
		byte[] out = new byte[Math.max(size, len)];
		System.arraycopy(b, b.length - len, out, out.length - len, len);
		return out;
	}

	// ---- prime field ----

	/** out = (x - y) mod p. */
	public static void ᗫ(u721 x, u721 y, u721 p, u721 out)
	{
		BigInteger m = u721.big(p);
		// mod always gives a value in 0..p-1, so a negative difference wraps; for example, 3 - 5
		// mod 7 is 5.
		u721.set(out, u721.big(x).subtract(u721.big(y)).mod(m));
	}

	/** out = (x + y) mod p. */
	public static void Ầ(u721 x, u721 y, u721 p, u721 out)
	{
		BigInteger m = u721.big(p);
		u721.set(out, u721.big(x).add(u721.big(y)).mod(m));
	}

	/** out = x / y mod p. */
	public static void ᦝ(u721 x, u721 y, u721 p, u721 out)
	{
		BigInteger m = u721.big(p);
		// modInverse throws ArithmeticException when y has no inverse mod p, such as y = 0.
		u721.set(out, u721.big(x).multiply(u721.big(y).modInverse(m)).mod(m));
	}

	/** out = x * y mod p; t1 and t2 are scratch space. */
	public static void ⴊ(u721 x, u721 y, u721 p, u721 t1, u721 t2, int reduction, u721 out)
	{
		BigInteger m = u721.big(p);
		u721.set(out, u721.big(x).multiply(u721.big(y)).mod(m));
	}

	/** True when x is zero in the field (for both field kinds). */
	public static boolean ձ(u721 x, u721 p)
	{
		BigInteger v = u721.big(x);
		BigInteger m = u721.big(p);
		// Values at or above the modulus are reduced first, so p itself counts as zero.
		if (v.compareTo(m) >= 0)
			v = v.mod(m);
		return v.signum() == 0;
	}

	/** (outX, outY) = k * (gx, gy) on y^2 = x^3 + ax + b over the prime p. */
	public static void ⴊ(u721 gx, u721 gy, u721 p, u721 a, u721 k, int reduction, u721 outX, u721 outY)
	{
		BigInteger m = u721.big(p);
		BigInteger ca = u721.big(a).mod(m);
		BigInteger s = u721.big(k);
		BigInteger[] r = null;
		// A base point with no limbs in either coordinate is treated as infinity, and the result
		// is then infinity.
		BigInteger[] q = gx.ⴊ == 0 && gy.ⴊ == 0 ? null : new BigInteger[] { u721.big(gx).mod(m), u721.big(gy).mod(m), BigInteger.ONE };

		if (q != null)
			for (int i = s.bitLength() - 1; i >= 0; i--)
			{
				// Each step doubles the accumulator and adds the base when the bit is set. For
				// example, k = 5 (binary 101) goes P, 2P, then 4P + P = 5P.
				r = jDouble(r, ca, m);
				if (s.testBit(i))
					r = jAdd(r, q, ca, m);
			}

		// Infinity, from k = 0 or from k a multiple of the point's order, is reported as two
		// outputs with no limbs.
		if (r == null || r[2].signum() == 0)
		{
			outX.ⴊ = 0;
			outY.ⴊ = 0;
			return;
		}
		// This is the only modular inversion, done once here rather than once per step.
		BigInteger zi = r[2].modInverse(m);
		BigInteger zi2 = zi.multiply(zi).mod(m);
		u721.set(outX, r[0].multiply(zi2).mod(m));
		u721.set(outY, r[1].multiply(zi2).multiply(zi).mod(m));
	}

	// Jacobian coordinates (X, Y, Z) with x = X/Z^2, y = Y/Z^3; null is the point at infinity.
	private static BigInteger[] jDouble(BigInteger[] P, BigInteger a, BigInteger m)
	{
		// Doubling a point with y = 0 gives infinity, since its tangent is vertical.
		if (P == null || P[1].signum() == 0)
			return null;
		BigInteger x = P[0], y = P[1], z = P[2];
		BigInteger yy = y.multiply(y).mod(m);
		// Jacobian doubling: S = 4XY^2, M = 3X^2 + aZ^4, X' = M^2 - 2S, Y' = M(S - X') - 8Y^4, Z'
		// = 2YZ.
		BigInteger s = x.multiply(yy).shiftLeft(2).mod(m);
		BigInteger z2 = z.multiply(z).mod(m);
		BigInteger mm = x.multiply(x).multiply(BigInteger.valueOf(3)).add(a.multiply(z2).multiply(z2)).mod(m);
		BigInteger x3 = mm.multiply(mm).subtract(s.shiftLeft(1)).mod(m);
		BigInteger y3 = mm.multiply(s.subtract(x3)).subtract(yy.multiply(yy).shiftLeft(3)).mod(m);
		BigInteger z3 = y.multiply(z).shiftLeft(1).mod(m);
		return new BigInteger[] { x3, y3, z3 };
	}

	private static BigInteger[] jAdd(BigInteger[] P, BigInteger[] Q, BigInteger a, BigInteger m)
	{
		if (P == null)
			return Q;
		if (Q == null)
			return P;
		BigInteger z1z1 = P[2].multiply(P[2]).mod(m);
		BigInteger z2z2 = Q[2].multiply(Q[2]).mod(m);
		BigInteger u1 = P[0].multiply(z2z2).mod(m);
		BigInteger u2 = Q[0].multiply(z1z1).mod(m);
		BigInteger s1 = P[1].multiply(Q[2]).multiply(z2z2).mod(m);
		BigInteger s2 = Q[1].multiply(P[2]).multiply(z1z1).mod(m);
		// H and R compare the points after bringing both to a common Z. Both zero means the same
		// point, which needs doubling; H zero alone means opposite points, which give infinity.
		BigInteger h = u2.subtract(u1).mod(m);
		BigInteger r = s2.subtract(s1).mod(m);
		if (h.signum() == 0)
			return r.signum() == 0 ? jDouble(P, a, m) : null;
		BigInteger hh = h.multiply(h).mod(m);
		BigInteger hhh = hh.multiply(h).mod(m);
		BigInteger v = u1.multiply(hh).mod(m);
		// BigInteger.mod never returns a negative value, so the subtractions stay in 0..m-1.
		BigInteger x3 = r.multiply(r).subtract(hhh).subtract(v.shiftLeft(1)).mod(m);
		BigInteger y3 = r.multiply(v.subtract(x3)).subtract(s1.multiply(hhh)).mod(m);
		BigInteger z3 = P[2].multiply(Q[2]).multiply(h).mod(m);
		return new BigInteger[] { x3, y3, z3 };
	}

	// ---- binary field ----

	/** Compares x and y as field elements; 0 when equal. */
	public static int Ầ(u721 x, u721 y, u721 p)
	{
		BigInteger m = u721.big(p);
		// Both sides are reduced by the polynomial first, so unreduced forms of the same element
		// compare equal.
		return pMod(u721.big(x), m).compareTo(pMod(u721.big(y), m));
	}

	/** out = y / x in the binary field. */
	public static void ձ(u721 y, u721 x, u721 p, u721 out)
	{
		BigInteger m = u721.big(p);
		// pInv throws ArithmeticException when x reduces to zero.
		u721.set(out, pMul(u721.big(y), pInv(u721.big(x), m), m));
	}

	/** out = x + y in the binary field. */
	public static void ⴊ(u721 x, u721 y, u721 p, u721 out)
	{
		// Addition in characteristic two is XOR, with no carries.
		u721.set(out, pMod(u721.big(x).xor(u721.big(y)), u721.big(p)));
	}

	/** out = x^2 in the binary field. */
	public static void ⴊ(u721 x, u721 p, int reduction, u721 out)
	{
		BigInteger v = u721.big(x);
		u721.set(out, pMul(v, v, u721.big(p)));
	}

	/** out = x * y in the binary field; tmp is scratch space. */
	public static void ⴊ(u721 x, u721 y, u721 p, int reduction, u721 tmp, u721 out)
	{
		u721.set(out, pMul(u721.big(x), u721.big(y), u721.big(p)));
	}

	/** (outX, outY) = k * (gx, gy) on y^2 + xy = x^3 + ax^2 + b over the polynomial p. */
	public static void ⴊ(u721 gx, u721 gy, u721 a, u721 b, u721 p, u721 k, int reduction, u721 outX, u721 outY)
	{
		BigInteger m = u721.big(p);
		BigInteger ca = pMod(u721.big(a), m);
		BigInteger s = u721.big(k);
		BigInteger[] q = gx.ⴊ == 0 && gy.ⴊ == 0 ? null : new BigInteger[] { pMod(u721.big(gx), m), pMod(u721.big(gy), m) };
		BigInteger[] r = null;

		if (q != null)
			for (int i = s.bitLength() - 1; i >= 0; i--)
			{
				// Doubling passes the same point twice to bAdd, which then takes its equal-x
				// branch.
				r = bAdd(r, r, ca, m);
				if (s.testBit(i))
					r = bAdd(r, q, ca, m);
			}

		// The affine result needs no final conversion, unlike the prime-field path.
		if (r == null)
		{
			outX.ⴊ = 0;
			outY.ⴊ = 0;
			return;
		}
		u721.set(outX, r[0]);
		u721.set(outY, r[1]);
	}

	// Affine point addition and doubling on the binary curve; null is the point at infinity.
	private static BigInteger[] bAdd(BigInteger[] P, BigInteger[] Q, BigInteger a, BigInteger m)
	{
		if (P == null)
			return Q;
		if (Q == null)
			return P;
		BigInteger lambda, x3;
		if (P[0].equals(Q[0]))
		{
			// Equal x with a different y means Q = -P, which is (x, x + y) on this curve. A point
			// with x = 0 has no defined double. Both cases give infinity.
			if (!P[1].equals(Q[1]) || P[0].signum() == 0)
				return null;
			// The doubling slope is λ = x + y/x. Then x3 = λ^2 + λ + a and y3 = x^2 + (λ + 1)x3.
			lambda = P[0].xor(pMul(P[1], pInv(P[0], m), m));
			x3 = pMul(lambda, lambda, m).xor(lambda).xor(a);
			BigInteger y3 = pMul(P[0], P[0], m).xor(pMul(lambda.xor(BigInteger.ONE), x3, m));
			return new BigInteger[] { x3, y3 };
		}
		// The addition slope is λ = (y1 + y2)/(x1 + x2). Then x3 = λ^2 + λ + x1 + x2 + a and y3 =
		// λ(x1 + x3) + x3 + y1.
		lambda = pMul(P[1].xor(Q[1]), pInv(P[0].xor(Q[0]), m), m);
		x3 = pMul(lambda, lambda, m).xor(lambda).xor(P[0]).xor(Q[0]).xor(a);
		BigInteger y3 = pMul(lambda, P[0].xor(x3), m).xor(x3).xor(P[1]);
		return new BigInteger[] { x3, y3 };
	}

	private static BigInteger pMod(BigInteger v, BigInteger m)
	{
		int dm = m.bitLength() - 1;
		// Long division by m: XORs a shifted m under the leading bit until the degree drops below
		// m's. For example, with m = 1011 (x^3 + x + 1), v = 10000 (x^4) reduces to 110 (x^2 + x).
		while (v.bitLength() - 1 >= dm && v.signum() != 0)
			v = v.xor(m.shiftLeft(v.bitLength() - 1 - dm));
		return v;
	}

	private static BigInteger pMul(BigInteger x, BigInteger y, BigInteger m)
	{
		x = pMod(x, m);
		y = pMod(y, m);
		BigInteger r = BigInteger.ZERO;
		// Multiplies by shift and XOR, like long multiplication without carries, and reduces once
		// at the end. For example, 11 × 11 gives 101, that is (x + 1)^2 = x^2 + 1.
		for (int i = y.bitLength() - 1; i >= 0; i--)
		{
			r = r.shiftLeft(1);
			if (y.testBit(i))
				r = r.xor(x);
		}
		return pMod(r, m);
	}

	private static BigInteger pInv(BigInteger x, BigInteger m)
	{
		// extended Euclid over GF(2)[x]
		BigInteger u = pMod(x, m), v = m, g1 = BigInteger.ONE, g2 = BigInteger.ZERO;
		if (u.signum() == 0)
			throw new ArithmeticException("no inverse of zero");
		// Keeps g1·x ≡ u and g2·x ≡ v (mod m) at every step, so when u reaches 1, g1 is the
		// inverse.
		while (u.bitLength() > 1)
		{
			// When u has the lower degree the pairs are swapped, so the larger polynomial is
			// always reduced by the smaller one shifted to match.
			int j = u.bitLength() - v.bitLength();
			if (j < 0)
			{
				BigInteger t = u; u = v; v = t;
				t = g1; g1 = g2; g2 = t;
				j = -j;
			}
			u = u.xor(v.shiftLeft(j));
			g1 = g1.xor(g2.shiftLeft(j));
		}
		return pMod(g1, m);
	}
}
