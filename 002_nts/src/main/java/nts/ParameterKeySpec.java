package nts;

import java.security.spec.KeySpec;

/**
 * Placeholder KeySpec; the constructor keeps none of its arguments.
 */
public class ParameterKeySpec implements KeySpec {
	
	/**
	 * The arguments are not retained.
	 */
	public ParameterKeySpec(byte[] data, u1b9a parameters) {
	}
}
