/*
 * Holds the key variant as an algorithm parameter spec; the constructor stores it unchanged.
 */
package nts;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Parameters of a raw curve key: the key variant, numbered as the u1c65 key types.
 */
public class u1b9a implements AlgorithmParameterSpec
{
	public int ⴊ;

	public u1b9a(int variant)
	{
		ⴊ = variant;
	}
}
