/*
 * Holds only the constant ⴊ, and the private constructor prevents instances.
 */
package nts;

/**
 * JWE compression ("zip") algorithm: DEFLATE (RFC 7516, 4.1.3).
 */
public final class u9b2 {
	private u9b2() {
	}

	public static final String ⴊ = "DEF";
}
