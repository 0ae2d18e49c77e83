/*
 * Holds a single certificate reference; nothing is copied or checked.
 */
package nts;

/**
 * A certificate taken from a store or a package.
 */
public class u6c1 {
	public uc1c ⴊ;

	public u6c1(uc1c certificate) {
		ⴊ = certificate;
	}
}
