/*
 * Sets only the tag ⴊ to 48; everything else is inherited from u1852.
 */
package nts;

/**
 * Algorithm parameters given as a SEQUENCE, kept as read.
 */
public class u1a3d extends u1852 {
	public u1a3d() {
		ⴊ = 48;
	}
}
