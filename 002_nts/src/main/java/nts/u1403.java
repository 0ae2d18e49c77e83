/*
 * Sets the inherited tag field ⴊ to 22 when constructed.
 */
package nts;

/**
 * IA5String; used for the text forms of a general name, whose tag the caller sets from the input.
 */
public class u1403 extends u1852 {
	public u1403() {
		ⴊ = 22;
	}
}
