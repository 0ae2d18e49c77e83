/*
 * Decoding makes a new uc98 for each element of the sequence.
 */
package nts;

/**
 * PKCS #12 SafeContents: SEQUENCE OF SafeBag.
 */
public class u3045 extends u1fba {
	public u3045() {
		ⴊ = 48;
	}

	@Override
	public u1852 ዎ() {
		return new uc98();
	}
}
