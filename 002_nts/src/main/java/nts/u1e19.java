/*
 * Subclass of u1852 whose constructor sets the inherited ⴊ to the tag octet 0xa1.
 */
package nts;

/**
 * SignedData crls [1] IMPLICIT, kept as read.
 */
public class u1e19 extends u1852 {
	public u1e19() {
		ⴊ = 0xa1;
	}
}
