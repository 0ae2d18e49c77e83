/*
 * Holds a JCA key pair that was loaded elsewhere and reports its size in bytes. The size comes
 * from the public key when one is present and otherwise from the private key.
 */
package nts;

import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.DSAKey;
import java.security.interfaces.ECKey;
import java.security.interfaces.RSAKey;

/**
 * A loaded key: the private key ⴊ, the public key ձ and its type Ầ (1 RSA, 2 DSA, 3 EC, 4 other).
 */
public class u1f82 {
	public PrivateKey ⴊ = null;
	public PublicKey ձ = null;
	public int Ầ = 0;

	public u1f82() {
	}

	/** Key size in bytes. */
	public int ⴊ() {
		Key key = ձ != null ? (Key) ձ : ⴊ;
		int bits = 0;
		// RSA uses the modulus, DSA the prime p and EC the field size. Any other key type, or a
		// DSA key without parameters, gives 0.
		if (key instanceof RSAKey)
			bits = ((RSAKey) key).getModulus().bitLength();
		else if (key instanceof DSAKey && ((DSAKey) key).getParams() != null)
			bits = ((DSAKey) key).getParams().getP().bitLength();
		else if (key instanceof ECKey)
			bits = ((ECKey) key).getParams().getCurve().getField().getFieldSize();
		// Rounds up to whole bytes, so a 521-bit EC field gives 66.
		return (bits + 7) / 8;
	}

	public static KeyFactory ⴊ(String algorithm, String provider) throws NoSuchAlgorithmException, NoSuchProviderException {
		// A null or empty provider falls back to the default provider lookup.
		if (provider == null || provider.length() == 0)
			return KeyFactory.getInstance(algorithm);
		return KeyFactory.getInstance(algorithm, provider);
	}
}
