/*
 * The constructor sets the tag ⴊ to 48, the DER SEQUENCE tag 0x30.
 */
package nts;

/**
 * Algorithm parameters given as a SEQUENCE, kept as read.
 */
public class u1661 extends u1852 {
	public u1661() {
		ⴊ = 48;
	}
}
