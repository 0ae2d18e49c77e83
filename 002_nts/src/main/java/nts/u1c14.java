/*
 * Sets tag 49, the DER constructed SET tag, in the constructor.
 */
package nts;

/**
 * SignedData signerInfos: SET OF SignerInfo, kept as read.
 */
public class u1c14 extends u1852 {
	public u1c14() {
		ⴊ = 49;
	}
}
