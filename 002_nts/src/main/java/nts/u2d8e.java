/*
 * The constructor ignores its owner, and all decoding comes unchanged from u2d56.
 */
package nts;

/**
 * PKCS #7 data content: an OCTET STRING whose value ձ is the DER of the inner structure.
 */
public class u2d8e extends u2d56 {
	public u2d8e(u1f72 owner) {
	}
}
