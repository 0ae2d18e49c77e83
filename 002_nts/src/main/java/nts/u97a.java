/*
 * The constructor only sets tag 48; everything else is inherited from u1852.
 */
package nts;

/**
 * Algorithm parameters given as a SEQUENCE, kept as read.
 */
public class u97a extends u1852 {
	public u97a() {
		ⴊ = 48;
	}
}
