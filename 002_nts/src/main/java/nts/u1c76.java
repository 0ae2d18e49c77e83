/*
 * Exposes raw curve key bytes as a public key, wrapped in SubjectPublicKeyInfo.
 */
package nts;

import java.security.PublicKey;

/**
 * Raw curve public key (the counterpart of u17ac): the key bytes ⴊ and their parameters.
 */
public class u1c76 implements PublicKey
{
	public byte[] ⴊ;
	public u1b9a ձ;

	public u1c76(byte[] keyBytes, u1b9a params)
	{
		ⴊ = keyBytes;
		ձ = params;
	}

	public String getAlgorithm()
	{
		return u48c.ᱚ;
	}

	public String getFormat()
	{
		return "";
	}

	/** SubjectPublicKeyInfo: SEQUENCE { SEQUENCE { OID }, BIT STRING key }. */
	public byte[] getEncoded()
	{
		// The algorithm OID comes from u184f.ⴊ applied to the variant in the parameters; the key
		// bytes go into the bit string unchanged.
		return u639.der(0x30, u639.der(0x30, u639.oid(u184f.ⴊ(ձ.ⴊ))), u639.bits(ⴊ));
	}
}
