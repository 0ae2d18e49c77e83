/*
 * The constructor only sets tag 48; reading and writing come from u1852.
 */
package nts;

/**
 * Content of a PKCS #7 content type that is not read further; kept as read.
 */
public class u9ab extends u1852 {
	public u9ab() {
		ⴊ = 48;
	}
}
