/*
 * Marks the element with tag 48, the DER SEQUENCE tag, and adds nothing else.
 */
package nts;

/**
 * Content of a PKCS #7 content type that is not read further; kept as read.
 */
public class u6ac extends u1852 {
	public u6ac() {
		ⴊ = 48;
	}
}
