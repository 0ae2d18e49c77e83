/*
 * Carries the settings an authenticated mode needs and maps the plain transform factories onto the
 * tag-aware ones. ձ builds an encrypter with the stored associated data, and ⴊ builds a decrypter
 * that also takes the stored tag. ᑠ and ṯ must therefore be set before ⴊ(key, iv) is called for
 * decryption.
 */
package nts;

/**
 * Base of the authenticated cipher specs (GCM, CCM, ChaCha20-Poly1305). Besides key and IV it
 * holds the tag (ᑠ), the associated data (ṯ), the tag length in bits (ᶴ) and the allowed tag
 * lengths (ⷘ).
 */
public abstract class u67f extends u53d
{
	public byte[] ᑠ = null;
	public byte[] ṯ = null;
	public int ᶴ;
	public ub61[] ⷘ = null;

	/**
	 * Sets the tag length in bits; a length outside ⷘ is refused.
	 */
	public void ᦝ(int tagBits) throws u1dbd
	{
		// The second u2091 call runs only for a length not in ⷘ; ᶴ is assigned only if control
		// comes back from it.
		if (!u2091.ⴊ(ⷘ, tagBits))
			u2091.ⴊ(ⷘ);
		ᶴ = tagBits;
	}

	/**
	 * Sets the nonce; false when there is none to set.
	 */
	public boolean ᦝ(byte[] nonce)
	{
		// A null or empty nonce leaves the inherited nonce as it was.
		if (nonce == null || nonce.length == 0)
			return false;
		ⴊ(nonce);
		return true;
	}

	/** Sets the associated data. */
	public void Ầ(byte[] aad)
	{
		ṯ = aad;
	}

	/** The encrypting transform for key, nonce and associated data. */
	public abstract u672 ⴊ(byte[] key, byte[] iv, byte[] aad) throws u1dbd;

	/** The decrypting transform; tag is the expected tag. */
	public abstract u672 ⴊ(byte[] key, byte[] iv, byte[] aad, byte[] tag) throws u1dbd;

	@Override
	public u176f ձ(byte[] key, byte[] iv) throws u1dbd
	{
		// Passes ṯ as it stands at call time, so associated data set later does not reach a
		// transform already built.
		return ⴊ(key, iv, ṯ);
	}

	@Override
	public u176f ⴊ(byte[] key, byte[] iv) throws u1dbd
	{
		return ⴊ(key, iv, ṯ, ᑠ);
	}
}
