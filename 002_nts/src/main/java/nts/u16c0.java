/*
 * Keeps an EC private scalar together with its public point, domain parameters and curve OID as
 * public fields. getEncoded assembles these into a PKCS #8 structure.
 */
package nts;

import java.math.BigInteger;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECParameterSpec;

/**
 * EC private key for the platform key agreement (the counterpart of u18a0): the scalar, the
 * public point, the domain parameters and the curve OID.
 */
public class u16c0 implements ECPrivateKey
{
	public BigInteger ⴊ;
	public BigInteger ձ;
	public BigInteger Ầ;
	public ECParameterSpec ᦝ;
	public String ዎ;

	public u16c0(BigInteger s, BigInteger x, BigInteger y, ECParameterSpec params, String oid)
	{
		ⴊ = s;
		ձ = x;
		Ầ = y;
		ᦝ = params;
		ዎ = oid;
	}

	public BigInteger getS()
	{
		return ⴊ;
	}

	public ECParameterSpec getParams()
	{
		return ᦝ;
	}

	public String getAlgorithm()
	{
		return u48c.ᦍ;
	}

	public String getFormat()
	{
		return "";
	}

	/** PKCS #8: SEQUENCE { 0, SEQUENCE { id-ecPublicKey, curve }, OCTET STRING ECPrivateKey }. */
	public byte[] getEncoded()
	{
		// Coordinate length in bytes, rounded up. For example, a 256-bit field gives 32 and a
		// 521-bit field gives 66.
		int size = (ᦝ.getCurve().getField().getFieldSize() + 7) / 8;
		// The scalar's length is based on the bit length of the group order, not on the field
		// size.
		byte[] d = u1c65.ⴊ(u2091.toUnsignedBytes(ⴊ), (ᦝ.getOrder().bitLength() + 7) / 8);
		u1c65 k = new u1c65();
		k.ⴊ(ዎ);
		k.ձ = ձ == null ? null : u1c65.ⴊ(u2091.toUnsignedBytes(ձ), size);
		k.Ầ = Ầ == null ? null : u1c65.ⴊ(u2091.toUnsignedBytes(Ầ), size);
		// The public-key element [1] is added only when both coordinates are present.
		byte[] ecKey = u639.der(0x30, u639.integer(1), u639.octets(d),
			k.ձ == null || k.Ầ == null ? null : u639.der(0xa1, u639.bits(k.ⴊ(false))));
		return u639.der(0x30, u639.integer(0), u639.der(0x30, u639.oid("1.2.840.10045.2.1"), u639.oid(ዎ)), u639.octets(ecKey));
	}
}
