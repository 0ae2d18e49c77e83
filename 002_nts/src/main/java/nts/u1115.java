/*
 * Only sets the inherited ⴊ to 48; all else comes from u1852.
 */
package nts;

/**
 * Content of a PKCS #7 content type that is not read further; kept as read.
 */
public class u1115 extends u1852 {
	public u1115() {
		ⴊ = 48;
	}
}
