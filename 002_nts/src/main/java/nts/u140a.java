/*
 * Constant holder; the private constructor prevents instances.
 */
package nts;

/**
 * Defaults of the certificate stores.
 */
public final class u140a {
	private u140a() {
	}

	/** JCA provider of the key stores: none in particular. */
	public static final String ⴊ = "";
}
