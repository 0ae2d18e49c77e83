/*
 * Keeps the digest primed with the inner pad, so data goes straight into it. Finishing hashes the
 * outer pad together with the inner result.
 */
package nts;

/**
 * HMAC (RFC 2104) over MD5, or over the digest a subclass gives, keyed when it is built.
 */
public class u67b extends u2dde {

	public u1791 ዎ;
	public byte[] ᗫ = new byte[64];
	public byte[] ᬤ = new byte[64];

	public u67b(byte[] key) throws u1dbd
	{
		this(key, new u7a5(), 128);
	}

	public u67b(byte[] key, u1791 digest, int bits) throws u1dbd
	{
		ዎ = digest;
		ⴊ = bits;
		Ầ(key);
	}

	@Override
	public void Ầ(byte[] key) throws u1dbd
	{
		// a key longer than the block is hashed first
		if (key.length > 64)
			key = ዎ.ձ(key);
		// Keys shorter than 64 bytes act as if padded with zeros before both pads are formed.
		for (int i = 0; i < 64; i++)
		{
			byte k = i < key.length ? key[i] : 0;
			ᗫ[i] = (byte) (k ^ 0x36);
			ᬤ[i] = (byte) (k ^ 0x5c);
		}
		ᦝ();
	}

	@Override
	public void ᦝ() throws u1dbd
	{
		ዎ.ᦝ();
		ዎ.Ầ(ᗫ, 0, ᗫ.length);
	}

	@Override
	public void Ầ(byte[] data, int offset, int length) throws u1dbd
	{
		ዎ.Ầ(data, offset, length);
	}

	@Override
	public byte[] Ầ() throws u1dbd
	{
		// Finishing the inner hash and then hashing opad followed by that result gives H(K^opad ||
		// H(K^ipad || m)).
		byte[] inner = ዎ.Ầ();
		ዎ.ᦝ();
		ዎ.Ầ(ᬤ, 0, ᬤ.length);
		ዎ.Ầ(inner, 0, inner.length);
		ձ = ዎ.Ầ();
		// Re-priming with the inner pad lets the same instance start the next message under the
		// same key.
		ᦝ();
		return ձ;
	}
}
