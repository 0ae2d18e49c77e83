package nts;

import java.security.spec.KeySpec;

/**
 * Placeholder KeySpec; the constructor keeps none of its arguments.
 */
public class u2c5d implements KeySpec {
	
	/**
	 * The arguments are not retained.
	 */
	public u2c5d(byte[] data, u1b9a parameters) {
	}
}
