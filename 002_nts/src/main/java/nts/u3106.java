/*
 * Carries no state, so an instance satisfies KeySpec but exposes no key data.
 */
package nts;

import java.security.spec.KeySpec;

/**
 * KeySpec of a raw private key, the counterpart of u2c5d; the constructor keeps none of its
 * arguments.
 */
public class u3106 implements KeySpec {

	public u3106(byte[] data, u1b9a parameters) {
	}
}
