/*
 * Adapts a platform MessageDigest to the u1791 base. The constructor looks up the algorithm and
 * records the output size in bits. Reset, update and finish then forward to the digest, and the
 * finished hash is kept in ձ.
 */
package nts;

import java.security.MessageDigest;

/**
 * Digest computed by the platform (JCA) MessageDigest of the given name and provider (null for
 * the default provider).
 */
public class u1276 extends u1791
{
	public MessageDigest ዎ;

	public u1276(String algorithm, String provider) throws u1dbd
	{
		try
		{
			ዎ = provider == null ? MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider);
		}
		catch (Exception e)
		{
			// Any lookup failure, such as an unknown algorithm or provider, is rethrown as u1dbd
			// carrying only the message.
			throw new u1dbd(e.getMessage());
		}
		// For example, a 32-byte digest gives 256.
		ⴊ = ዎ.getDigestLength() * 8;
	}

	public void ᦝ()
	{
		ዎ.reset();
	}

	public void Ầ(byte[] input, int offset, int length)
	{
		ዎ.update(input, offset, length);
	}

	public byte[] Ầ()
	{
		ձ = ዎ.digest();
		return ձ;
	}
}
