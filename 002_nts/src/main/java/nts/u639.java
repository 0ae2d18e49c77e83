/*
 * Builds DER bytes by hand: each helper returns a complete tag-length-value element, and the outer
 * encoders nest them so each length covers inner elements that are already encoded. ṯ and ᶴ must
 * be set before ᦝ is called, since oid splits ṯ and bits reads ᶴ.
 */
package nts;

import java.io.ByteArrayOutputStream;

/**
 * DER encoder of an EC SubjectPublicKeyInfo: the curve OID ṯ and the encoded point ᶴ. Also holds
 * the small DER helpers the key encoders share.
 */
public class u639
{
	public String ṯ;
	public byte[] ᶴ;

	public u639()
	{
	}

	/** SEQUENCE { SEQUENCE { id-ecPublicKey, curve }, BIT STRING point }. */
	public byte[] ᦝ()
	{
		return der(0x30, der(0x30, oid("1.2.840.10045.2.1"), oid(ṯ)), bits(ᶴ));
	}

	/** One DER element of the given tag holding the concatenated parts. */
	static byte[] der(int tag, byte[]... parts)
	{
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// Null parts are skipped, so an absent element adds nothing to the body.
		for (byte[] p : parts)
			if (p != null)
				body.write(p, 0, p.length);
		int n = body.size();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(tag);
		// Lengths under 128 take one byte; longer ones take 0x80 plus a count of big-endian length
		// bytes, at most three. For example, 300 becomes 82 01 2C.
		if (n < 0x80)
			out.write(n);
		else
		{
			int bytes = n < 0x100 ? 1 : n < 0x10000 ? 2 : 3;
			out.write(0x80 | bytes);
			for (int i = bytes - 1; i >= 0; i--)
				out.write(n >>> (8 * i));
		}
		byte[] b = body.toByteArray();
		out.write(b, 0, b.length);
		return out.toByteArray();
	}

	/** OBJECT IDENTIFIER of the dotted text. */
	static byte[] oid(String dotted)
	{
		String[] arcs = dotted.split("\\.");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// The first two arcs share one byte, 40 × first + second; for example, 1.2 gives 42.
		body.write(Integer.parseInt(arcs[0]) * 40 + Integer.parseInt(arcs[1]));
		for (int i = 2; i < arcs.length; i++)
		{
			long v = Long.parseLong(arcs[i]);
			// Each later arc is split into 7-bit groups, most significant first, with the high bit
			// set on every group but the last; for example, 840 becomes 86 48.
			int len = 1;
			while ((v >>> (7 * len)) != 0)
				len++;
			for (int j = len - 1; j >= 0; j--)
				body.write((int)((v >>> (7 * j)) & 0x7f) | (j > 0 ? 0x80 : 0));
		}
		return der(0x06, body.toByteArray());
	}

	/** BIT STRING with no unused bits. */
	static byte[] bits(byte[] v)
	{
		// The leading zero byte is the unused-bits count that a BIT STRING carries before its
		// data.
		return der(0x03, new byte[] { 0 }, v);
	}

	/** OCTET STRING. */
	static byte[] octets(byte[] v)
	{
		return der(0x04, v);
	}

	/** INTEGER of a small non-negative value. */
	static byte[] integer(int v)
	{
		// Only the low byte of v is written, so v must lie in 0..127 to read back as the same
		// non-negative INTEGER.
		return der(0x02, new byte[] { (byte)v });
	}
}
