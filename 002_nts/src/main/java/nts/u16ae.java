/*
 * Verifies DSA signatures. ⴊ(u57e) loads p into Ầ, q into ᦝ, the generator into ዎ, the public
 * value into ᗫ and the other key value into ᬤ. Verification parses r and s from either DER or raw
 * bytes, checks their range, and computes v = (g^u1 · y^u2 mod p) mod q.
 */
package nts;

import java.math.BigInteger;

public class u16ae extends u2cb7
{
	public static BigInteger ᑠ = BigInteger.valueOf(2);

	static
	{
		ᑠ.pow(160);
	}

	public BigInteger Ầ = null;
	public BigInteger ᦝ = null;
	public BigInteger ዎ = null;
	public BigInteger ᗫ = null;
	public BigInteger ᬤ = null;

	public boolean checkKeySize = false;

	public int ᵹ = 0;

	public u16ae()
	{
		super();

		new u20b5();
		checkKeySize = false;

		ձ = new ub61[] {
			new ub61(512, 4096, 64)
		};

		// The default size is 1024 bits until a key is loaded.
		ⴊ = 1024;
	}

	public void ⴊ(u57e key)
		throws u1dbd
	{
		BigInteger p = null;
		BigInteger q = null;

		// Rejects a key when p or q is missing or has low 32 bits equal to zero (intValue), when
		// the generator is missing, or when both ᦝ and ዎ are missing.
		if (key.ⴊ == null || (p = new BigInteger(1, key.ⴊ)).intValue() == 0
		|| key.ձ == null || (q = new BigInteger(1, key.ձ)).intValue() == 0
		|| key.Ầ == null || (key.ᦝ == null && key.ዎ == null))
			throw new u1dbd(uead.ң(88, 37, 92));

		if (checkKeySize && !u2091.ⴊ(ձ, p.bitLength()))
		{
			u2091.ⴊ(ձ);
			throw null;
		}

		// ⴊ becomes p's bit length, for example 2048 for a 2048-bit p.
		ⴊ = p.bitLength();

		this.Ầ = p;
		this.ᦝ = q;

		ዎ = new BigInteger(1, key.Ầ);

		// Verification reads ᗫ, so the public value has to come from key.ᦝ.
		if (key.ᦝ != null)
			ᗫ = new BigInteger(1, key.ᦝ);

		if (key.ዎ != null)
			ᬤ = new BigInteger(1, key.ዎ);
	}

	public boolean ⴊ(byte[] data, String algId, byte[] signature)
		throws u1dbd
	{
		if (data == null)
			throw new u1d35(uead.ң(344, 7, 4));

		// algId must equal one of eleven fixed names, otherwise this throws.
		if (algId == null ||
			(!algId.equals(uead.ң(351, 4, 116)) &&
			!algId.equals(uead.ң(355, 13, 52)) &&
			!algId.equals(uead.ң(368, 6, 67)) &&
			!algId.equals(uead.ң(374, 22, 41)) &&
			!algId.equals(uead.ң(396, 6, 10)) &&
			!algId.equals(uead.ң(402, 22, 12)) &&
			!algId.equals(uead.ң(424, 6, 36)) &&
			!algId.equals(uead.ң(430, 22, 114)) &&
			!algId.equals(uead.ң(452, 6, 4)) &&
			!algId.equals(uead.ң(458, 22, 14)) &&
			!algId.equals(uead.ң(480, 9, 101))))
			throw new u1dbd(uead.ң(489, 74, 127));

		if (signature == null)
			throw new u1d35(uead.ң(570, 12, 2));

		if (ዎ == null)
			throw new u1dbd(uead.ң(582, 23, 87));

		// In raw form, r takes the first data.length bytes and s takes the rest. For a 20-byte
		// digest and a 40-byte signature, r is bytes 0 to 19 and s is bytes 20 to 39.
		if (signature.length < data.length)
			return false;

		byte[] r = null;
		byte[] s = null;

		// DER SEQUENCE of two INTEGERs, otherwise raw r || s
		boolean asn = signature.length >= 6 &&
			signature[0] == 0x30 &&
			(signature[1] & 0xFF) + 1 <= signature.length &&
			signature[2] == 0x02 &&
			3 + (signature[3] & 0xFF) + 1 < signature.length &&
			signature[3 + (signature[3] & 0xFF) + 1] == 0x02 &&
			3 + (signature[3] & 0xFF) + 1 + 1 + (signature[3 + (signature[3] & 0xFF) + 1 + 1] & 0xFF) < signature.length;

		if (asn)
		{
			byte len = signature[1];

			r = new byte[signature[3]];
			System.arraycopy(signature, 4, r, 0, r.length);

			int o = 4 + r.length + 1;

			if ((len = signature[o++]) <= 0)
				return false;

			s = new byte[len];
			System.arraycopy(signature, o, s, 0, s.length);

			// The outer length must equal both INTEGER headers plus their contents. For example,
			// 30 2C 02 14 <20 bytes> 02 14 <20 bytes> passes because 0x2C = 44 = 4 + 20 + 20.
			if (signature[1] != 4 + r.length + s.length)
				return false;
		}
		else
		{
			r = new byte[data.length];
			System.arraycopy(signature, 0, r, 0, data.length);

			if ((s = new byte[signature.length - data.length]).length <= 0)
				return false;

			System.arraycopy(signature, data.length, s, 0, signature.length - data.length);
		}

		BigInteger R = new BigInteger(1, r);
		BigInteger S = new BigInteger(1, s);

		// Both r and s must lie strictly between 0 and q.
		if (!(BigInteger.ZERO.compareTo(R) < 0 && ᦝ.compareTo(R) > 0) ||
			!(BigInteger.ZERO.compareTo(S) < 0 && ᦝ.compareTo(S) > 0))
			return false;

		// The whole data is read as an unsigned number and is not cut to q's bit length.
		BigInteger M = new BigInteger(1, data);

		// Computes w = s⁻¹ mod q, then u1 = M·w mod q and u2 = r·w mod q.
		BigInteger A = S.modInverse(ᦝ);
		BigInteger G = M.multiply(A).mod(ᦝ);
		BigInteger T = R.multiply(A).mod(ᦝ);

		BigInteger V = (ዎ.modPow(G, Ầ).multiply(ᗫ.modPow(T, Ầ))).mod(Ầ).mod(ᦝ);

		return V.equals(R);
	}
}
