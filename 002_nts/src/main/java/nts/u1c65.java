/*
 * Holds one elliptic-curve key and converts it between forms. The curve type ᬤ picks both the
 * storage layout and the tables: ἔ for domain parameters, ᵹ for sizes and ᑠ for OIDs, all indexed
 * by type. Weierstrass keys (ⷘ true) are checked, encoded and decoded with BigInteger arithmetic,
 * and their public point is derived through u90c; the Edwards and Montgomery types derive raw
 * public keys through u211c. Set ᬤ, or ᦝ, before encoding, decoding or deriving, since every
 * method reads it first.
 */
package nts;

import java.math.BigInteger;

/**
 * Key state of one elliptic curve. ᬤ is the curve type: 0 P-256, 1 P-384, 2 P-521, 3 Ed25519,
 * 4 Ed448, 5 X25519, 6 X448, 7 secp160k1, 8 secp192k1, 9 secp224k1, 10 secp256k1. Weierstrass
 * curves keep the private scalar in ⴊ and the public point in ձ (x) and Ầ (y); the other curves
 * keep the raw private key in ᗫ and the raw public key in ዎ. ᦝ holds explicit domain parameters
 * when set; otherwise those of the type are used. All numbers are big-endian.
 */
public class u1c65
{
	public byte[] ⴊ;
	public byte[] ձ;
	public byte[] Ầ;
	public u1d06 ᦝ;
	public byte[] ዎ;
	public byte[] ᗫ;
	public int ᬤ;

	// domain parameters (SEC 2) of the Weierstrass types
	static final u1d06[] ἔ = {
		new u1d06(0, 24832,
			"ffffffff00000001000000000000000000000000ffffffffffffffffffffffff",
			"ffffffff00000001000000000000000000000000fffffffffffffffffffffffc",
			"5ac635d8aa3a93e7b3ebbd55769886bc651d06b0cc53b0f63bce3c3e27d2604b",
			"6b17d1f2e12c4247f8bce6e563a440f277037d812deb33a0f4a13945d898c296",
			"4fe342e2fe1a7f9b8ee7eb4a7c0f9e162bce33576b315ececbb6406837bf51f5",
			"ffffffff00000000ffffffffffffffffbce6faada7179e84f3b9cac2fc632551", 1),
		new u1d06(1, 24833,
			"fffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffeffffffff0000000000000000ffffffff",
			"fffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffeffffffff0000000000000000fffffffc",
			"b3312fa7e23ee7e4988e056be3f82d19181d9c6efe8141120314088f5013875ac656398d8a2ed19d2a85c8edd3ec2aef",
			"aa87ca22be8b05378eb1c71ef320ad746e1d3b628ba79b9859f741e082542a385502f25dbf55296c3a545e3872760ab7",
			"3617de4a96262c6f5d9e98bf9292dc29f8f41dbd289a147ce9da3113b5f0b8c00a60b1ce1d7e819d7a431d7c90ea0e5f",
			"ffffffffffffffffffffffffffffffffffffffffffffffffc7634d81f4372ddf581a0db248b0a77aecec196accc52973", 1),
		new u1d06(2, 24834,
			"01ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff",
			"01fffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffc",
			"0051953eb9618e1c9a1f929a21a0b68540eea2da725b99b315f3b8b489918ef109e156193951ec7e937b1652c0bd3bb1bf073573df883d2c34f1ef451fd46b503f00",
			"00c6858e06b70404e9cd9e3ecb662395b4429c648139053fb521f828af606b4d3dbaa14b5e77efe75928fe1dc127a2ffa8de3348b3c1856a429bf97e7e31c2e5bd66",
			"011839296a789a3bc0045c8a5fb42c7d1bd998f54449579b446817afbd17273e662c97ee72995ef42640c550b9013fad0761353c7086a272c24088be94769fd16650",
			"01fffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffa51868783bf2f966b7fcc0148f709a5d03bb5c9b8899c47aebb6fb71e91386409", 1),
		null, null, null, null,
		new u1d06(7, 24835,
			"fffffffffffffffffffffffffffffffeffffac73",
			"00",
			"07",
			"3b4c382ce37aa192a4019e763036f4f5dd4d7ebb",
			"938cf935318fdced6bc28286531733c3f03c4fee",
			"0100000000000000000001b8fa16dfab9aca16b6b3", 1),
		new u1d06(8, 24836,
			"fffffffffffffffffffffffffffffffffffffffeffffee37",
			"00",
			"03",
			"db4ff10ec057e9ae26b07d0280b7f4341da5d1b1eae06c7d",
			"9b2f2f6d9c5628a7844163d015be86344082aa88d95e2f9d",
			"fffffffffffffffffffffffe26f2fc170f69466a74defd8d", 1),
		new u1d06(9, 24837,
			"fffffffffffffffffffffffffffffffffffffffffffffffeffffe56d",
			"00",
			"05",
			"a1455b334df099df30fc28a169a467e9e47075a90f7e650eb6b7a45c",
			"7e089fed7fba344282cafbd6f7e319f7c0b0bd59e2ca4bdb556d61a5",
			"010000000000000000000000000001dce8d2ec6184caf0a971769fb1f7", 1),
		new u1d06(10, 24838,
			"fffffffffffffffffffffffffffffffffffffffffffffffffffffffefffffc2f",
			"00",
			"07",
			"79be667ef9dcbbac55a06295ce870b07029bfcdb2dce28d959f2815b16f81798",
			"483ada7726a3c4655da4fbfc0e1108a8fd17b448a68554199c47d08ffb10d4b8",
			"fffffffffffffffffffffffffffffffebaaedce6af48a03bbfd25e8cd0364141", 1),
	};

	// coordinate or raw key size of each type, and the curve OIDs
	static final int[] ᵹ = { 32, 48, 66, 32, 57, 32, 56, 20, 24, 28, 32 };

	/**
	 * Indexed by type like ἔ and ᵹ, so a new curve needs an entry at the same index in all three
	 * tables.
	 */
	static final String[] ᑠ = {
		"1.2.840.10045.3.1.7", "1.3.132.0.34", "1.3.132.0.35", "1.3.101.112", "1.3.101.113",
		"1.3.101.110", "1.3.101.111", "1.3.132.0.9", "1.3.132.0.31", "1.3.132.0.32", "1.3.132.0.10"
	};

	public u1c65()
	{
	}

	/** Domain parameters of a Weierstrass curve, or null. */
	public u1d06 ᦝ()
	{
		// Explicit parameters win; types 3 to 6 hold null in ἔ, so they yield null here, as do
		// types out of range.
		if (ᦝ != null)
			return ᦝ;
		return ᬤ >= 0 && ᬤ < ἔ.length ? ἔ[ᬤ] : null;
	}

	/** Byte size of a coordinate or raw key of the given type. */
	public static int ⴊ(int type)
	{
		return type >= 0 && type < ᵹ.length ? ᵹ[type] : 0;
	}

	/** Byte size of a coordinate or raw key of this key's type. */
	public int ዎ()
	{
		u1d06 curve = ᦝ;
		// Explicit parameters are sized from the prime's bit length rounded up to bytes: 521 bits
		// give (521 + 7) >>> 3 = 66.
		if (curve != null)
			return (u1d06.ձ(curve.ⴊ) + 7) >>> 3;
		return ⴊ(ᬤ);
	}

	/** Curve OID of the given type. */
	public static String ձ(int type)
	{
		// An unknown type gives an empty string, never null.
		return type >= 0 && type < ᑠ.length ? ᑠ[type] : "";
	}

	/** Curve OID of this key. */
	public String ձ()
	{
		return ձ(ᬤ);
	}

	/** Selects the curve by its OID. */
	public void ⴊ(String oid)
	{
		// Sets only ᬤ; the key bytes and any explicit parameters stay as they were.
		for (int i = 0; i < ᑠ.length; i++)
			if (ᑠ[i].equals(oid))
			{
				ᬤ = i;
				return;
			}
		throw new u2131(101, "unknown curve " + oid);
	}

	/** Left-pads with zeros, or drops leading bytes, to the given size. */
	public static byte[] ⴊ(byte[] v, int size)
	{
		// A null value comes back as null; for an over-long value the high-order bytes are cut, so
		// a 33-byte BigInteger form with a sign byte, cut to size 32, loses that leading byte.
		if (v == null || v.length == size)
			return v;
		byte[] out = new byte[size];
		if (v.length < size)
			System.arraycopy(v, 0, out, size - v.length, v.length);
		else
			System.arraycopy(v, v.length - size, out, 0, size);
		return out;
	}

	public boolean ⷘ()
	{
		// Any explicit parameter set makes the key Weierstrass, whatever its type.
		return (ᬤ >= 0 && ᬤ <= 2) || (ᬤ >= 7 && ᬤ <= 10) || ᦝ != null;
	}

	public boolean ᶴ()
	{
		return ᑠ() || ṯ();
	}

	public boolean ᑠ()
	{
		return ᬤ == 3 && ᦝ == null;
	}

	public boolean ṯ()
	{
		return ᬤ == 4 && ᦝ == null;
	}

	public boolean ഉ()
	{
		return ᬤ == 5 && ᦝ == null;
	}

	public boolean ᾁ()
	{
		return ᬤ == 6 && ᦝ == null;
	}

	private static boolean has(byte[] b)
	{
		return b != null && b.length > 0;
	}

	/** True when a private key is held. */
	public boolean ᗫ()
	{
		// Weierstrass keys keep the private scalar in ⴊ, the others the raw key in ᗫ; an empty
		// array counts as absent.
		return ⷘ() ? has(ⴊ) : has(ᗫ);
	}

	/** True when a key is held. */
	public boolean ᬤ()
	{
		// A Weierstrass key counts as held with both coordinates or with the scalar alone.
		return ⷘ() ? (has(ձ) && has(Ầ)) || has(ⴊ) : has(ዎ) || has(ᗫ);
	}

	/**
	 * True when the key fits its curve: known type, parts of the right size, and with check set,
	 * a public point on the curve and a private scalar below the order.
	 */
	public boolean ձ(boolean check)
	{
		// Raw keys need a type from 3 to 6, at least one part, and every present part exactly the
		// type's size, 32 for Ed25519.
		if (!ⷘ())
		{
			if (ᬤ < 3 || ᬤ > 6)
				return false;
			int size = ⴊ(ᬤ);
			return (has(ዎ) || has(ᗫ)) && (!has(ዎ) || ዎ.length == size) && (!has(ᗫ) || ᗫ.length == size);
		}
		u1d06 curve = ᦝ();
		if (curve == null || !ᬤ())
			return false;
		int size = ዎ();
		// Short coordinates pass because encoding pads them; only over-long ones are refused.
		if ((has(ձ) && ձ.length > size) || (has(Ầ) && Ầ.length > size))
			return false;
		if (!check)
			return true;
		BigInteger p = new BigInteger(1, curve.ⴊ);
		if (has(ⴊ))
		{
			// The scalar must lie in 1 to n - 1, with n the order in ᗫ.
			BigInteger d = new BigInteger(1, ⴊ);
			if (d.signum() == 0 || d.compareTo(new BigInteger(1, curve.ᗫ)) >= 0)
				return false;
		}
		// The curve equation y^2 = x^3 + ax + b mod p is checked only on prime fields (ഉ 24577),
		// and both coordinates must be below p.
		if (has(ձ) && has(Ầ) && curve.ഉ == 24577)
		{
			BigInteger x = new BigInteger(1, ձ), y = new BigInteger(1, Ầ);
			BigInteger rhs = x.pow(3).add(new BigInteger(1, curve.ձ).multiply(x)).add(new BigInteger(1, curve.Ầ)).mod(p);
			if (x.compareTo(p) >= 0 || y.compareTo(p) >= 0 || !y.multiply(y).mod(p).equals(rhs))
				return false;
		}
		return true;
	}

	/** The public point, 04 || x || y, or 02/03 || x when compressed; the raw key otherwise. */
	public byte[] ⴊ(boolean compressed)
	{
		if (!ⷘ())
			return ዎ;
		int size = ዎ();
		byte[] x = ⴊ(ձ, size), y = ⴊ(Ầ, size);
		if (compressed)
		{
			byte[] out = new byte[1 + size];
			// The prefix carries the parity of y: an odd last byte gives 03, an even one 02.
			out[0] = (byte)((y[size - 1] & 1) == 0 ? 2 : 3);
			System.arraycopy(x, 0, out, 1, size);
			return out;
		}
		byte[] out = new byte[1 + 2 * size];
		out[0] = 4;
		System.arraycopy(x, 0, out, 1, size);
		System.arraycopy(y, 0, out, 1 + size, size);
		return out;
	}

	/** Sets the public key from its encoded form. */
	public void ⴊ(byte[] encoded)
	{
		if (!ⷘ())
		{
			ዎ = encoded;
			return;
		}
		int size = ዎ();
		// Accepts only exact lengths: for size 32, 65 bytes starting 04, or 33 bytes starting 02
		// or 03; anything else throws.
		if (encoded.length == 1 + 2 * size && encoded[0] == 4)
		{
			ձ = new byte[size];
			Ầ = new byte[size];
			System.arraycopy(encoded, 1, ձ, 0, size);
			System.arraycopy(encoded, 1 + size, Ầ, 0, size);
		}
		else if (encoded.length == 1 + size && (encoded[0] == 2 || encoded[0] == 3))
		{
			u1d06 curve = ᦝ();
			BigInteger p = new BigInteger(1, curve.ⴊ);
			BigInteger x = new BigInteger(1, java.util.Arrays.copyOfRange(encoded, 1, 1 + size));
			BigInteger rhs = x.pow(3).add(new BigInteger(1, curve.ձ).multiply(x)).add(new BigInteger(1, curve.Ầ)).mod(p);
			// Recovers y as a square root of x^3 + ax + b; no root means x is not on the curve.
			BigInteger y = sqrt(rhs, p);
			if (y == null)
				throw new u2131(101, "point not on curve");
			// Of the two roots y and p - y, the one whose low bit matches the prefix is kept:
			// prefix 03 needs odd y.
			if (y.testBit(0) != (encoded[0] == 3))
				y = p.subtract(y);
			// toByteArray may add a sign byte or drop leading zeros, so both are resized to the
			// coordinate size.
			ձ = ⴊ(x.toByteArray(), size);
			Ầ = ⴊ(y.toByteArray(), size);
		}
		else
			throw new u2131(101, "bad point encoding");
	}

	// square root modulo an odd prime (Tonelli-Shanks), null when there is none
	private static BigInteger sqrt(BigInteger a, BigInteger p)
	{
		BigInteger one = BigInteger.ONE, two = BigInteger.valueOf(2);
		if (a.signum() == 0)
			return a;
		// Euler's criterion: a is a square mod p only when a^((p-1)/2) = 1.
		if (!a.modPow(p.subtract(one).shiftRight(1), p).equals(one))
			return null;
		// For p = 3 mod 4 one power suffices; p = 7, a = 2 gives 2^2 = 4, and 4^2 = 16 = 2 mod 7.
		if (p.testBit(1))
			return a.modPow(p.add(one).shiftRight(2), p);
		BigInteger q = p.subtract(one);
		int s = q.getLowestSetBit();
		q = q.shiftRight(s);
		BigInteger z = two;
		// Searches upward from 2 for a non-square z, which seeds the correction factor c.
		while (z.modPow(p.subtract(one).shiftRight(1), p).equals(one))
			z = z.add(one);
		BigInteger c = z.modPow(q, p), r = a.modPow(q.add(one).shiftRight(1), p), t = a.modPow(q, p);
		int m = s;
		// Each pass finds the least i with t^(2^i) = 1 and corrects r, c and t until t is 1, at
		// which point r^2 = a.
		while (!t.equals(one))
		{
			int i = 0;
			BigInteger tt = t;
			while (!tt.equals(one))
			{
				tt = tt.multiply(tt).mod(p);
				i++;
			}
			BigInteger b = c.modPow(one.shiftLeft(m - i - 1), p);
			r = r.multiply(b).mod(p);
			c = b.multiply(b).mod(p);
			t = t.multiply(c).mod(p);
			m = i;
		}
		return r;
	}

	/** Derives the public key from the private key. */
	public void ⴊ()
	{
		// Weierstrass path: loads p, a, the base point and the scalar as u721 values, multiplies
		// through u90c, and stores x and y padded to the coordinate size.
		if (ⷘ())
		{
			u1d06 curve = ᦝ();
			u721 p = new u721(), a = new u721(), gx = new u721(), gy = new u721(), d = new u721(), x = new u721(), y = new u721();
			u721.ⴊ(curve.ⴊ, 0, curve.ⴊ.length, p);
			u1d06.ⴊ(curve.ձ, p, a);
			u1d06.ⴊ(curve.ᦝ, p, gx);
			u1d06.ⴊ(curve.ዎ, p, gy);
			u721.ⴊ(ⴊ, 0, ⴊ.length, d);
			u90c.ⴊ(gx, gy, p, a, d, curve.ⷘ, x, y);
			ձ = u90c.ⴊ(x, ዎ());
			Ầ = u90c.ⴊ(y, ዎ());
			return;
		}
		// The other types fill a fresh array of the type's size from the raw private key in ᗫ,
		// which must already be set.
		ዎ = new byte[ⴊ(ᬤ)];
		if (ᑠ())
			ⴊ(ᗫ, ዎ);
		else if (ṯ())
			ձ(ᗫ, ዎ);
		else if (ഉ())
			Ầ(ᗫ, ዎ);
		else
			ᦝ(ᗫ, ዎ);
	}

	/** Copies the key of src, its private part only when withPrivate is set. */
	public void ⴊ(u1c65 src, boolean withPrivate)
	{
		// References are copied, not the arrays, so both keys share the same byte arrays
		// afterwards.
		ᬤ = src.ᬤ;
		ᦝ = src.ᦝ;
		ձ = src.ձ;
		Ầ = src.Ầ;
		ዎ = src.ዎ;
		ⴊ = withPrivate ? src.ⴊ : null;
		ᗫ = withPrivate ? src.ᗫ : null;
	}

	/** Drops the key. */
	public void Ὢ()
	{
		// Explicit parameters go too, but ᬤ is kept.
		ⴊ = ձ = Ầ = ዎ = ᗫ = null;
		ᦝ = null;
	}

	/** Ed25519 public key of a 32-byte private key. */
	public static void ⴊ(byte[] priv, byte[] pub)
	{
		try
		{
			byte[] h = new u4af().ձ(priv, 0, 32);
			// Clamps the first 32 bytes of the hash: clears the low three bits, clears the top bit
			// of byte 31 and sets its next bit.
			h[0] &= (byte)0xf8;
			h[31] = (byte)(h[31] & 0x3f | 0x40);
			u16e0 a = new u16e0();
			u211c.ձ(a, h);
			u211c.ⴊ(pub, a);
		}
		catch (u1dbd e)
		{
			// Failures of the hash step surface as u2131.
			throw new u2131(e);
		}
	}

	/** Ed448 public key of a 57-byte private key. */
	public static void ձ(byte[] priv, byte[] pub)
	{
		try
		{
			u11b6 shake = new u11b6();
			shake.ⴊ = 912;
			byte[] h = shake.ձ(priv, 0, 57);
			// Clamps the Ed448 scalar: clears the low two bits of byte 0 and sets the top bit of
			// byte 55.
			h[0] &= (byte)0xfc;
			h[55] |= (byte)0x80;
			int[] s = new int[14];
			u211c.ձ(s, h);
			u1465 a = new u1465();
			u211c.ⴊ(a, s);
			u211c.ⴊ(pub, a);
		}
		catch (u1dbd e)
		{
			throw new u2131(e);
		}
	}

	/** X25519 public key of a 32-byte private key. */
	public static void Ầ(byte[] priv, byte[] pub)
	{
		byte[] base = new byte[32];
		// The X25519 base point is u = 9, little-endian in 32 bytes.
		base[0] = 9;
		u211c.ⴊ(priv, base, pub);
	}

	/** X448 public key of a 56-byte private key. */
	public static void ᦝ(byte[] priv, byte[] pub)
	{
		byte[] base = new byte[56];
		// The X448 base point is u = 5, little-endian in 56 bytes.
		base[0] = 5;
		u211c.ձ(priv, base, pub);
	}
}
