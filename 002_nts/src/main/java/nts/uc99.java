/*
 * Sets tag 48 and clears ᦝ; all encoding comes from u1852.
 */
package nts;

/**
 * PFX macData (OPTIONAL: absent until the parser finds it), kept as read.
 */
public class uc99 extends u1852 {
	public uc99() {
		ⴊ = 48;
		ᦝ = false;
	}
}
