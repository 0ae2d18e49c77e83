/*
 * ᦝ() builds the whole DER SEQUENCE. The version is 1 when a public key is set, and the private
 * key sits in an OCTET STRING inside a second one.
 */
package nts;

/**
 * DER encoder of a PKCS #8 private key (RFC 5958 OneAsymmetricKey with the RFC 8410 curve keys):
 * the algorithm OID ṯ, the private key ᶴ and, when set, the public key ⷘ.
 */
public class u119e
{
	public String ṯ;
	public byte[] ᶴ;
	public byte[] ⷘ;

	public u119e()
	{
	}

	public byte[] ᦝ()
	{
		return u639.der(0x30,
			u639.integer(ⷘ == null ? 0 : 1),
			u639.der(0x30, u639.oid(ṯ)),
			u639.octets(u639.octets(ᶴ)),
			ⷘ == null ? null : u639.der(0x81, new byte[] { 0 }, ⷘ));
	}
}
