/*
 * Tag 48 is the DER SEQUENCE tag (0x30), and ዎ returns a fresh uf4b.
 */
package nts;

/**
 * PKCS #12 AuthenticatedSafe: SEQUENCE OF ContentInfo.
 */
public class u2d05 extends u1fba {
	public u2d05() {
		ⴊ = 48;
	}

	@Override
	public u1852 ዎ() {
		return new uf4b();
	}
}
