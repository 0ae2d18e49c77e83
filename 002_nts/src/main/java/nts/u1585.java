/*
 * Stores 0xa0, the constructed context-specific [0] tag, in the inherited ⴊ.
 */
package nts;

/**
 * The [0] choice of a certificate entry (an extended certificate), kept as read.
 */
public class u1585 extends u1852 {
	public u1585() {
		ⴊ = 0xa0;
	}
}
