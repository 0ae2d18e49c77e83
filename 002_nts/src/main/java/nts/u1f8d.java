/*
 * ChaCha20 parameters on top of u1002: the allowed key and IV sizes, the default lengths, and
 * filters for both directions, each built as the same KeyStreamFilter.
 */
package nts;

/**
 * ChaCha20 spec: 256-bit (or 128-bit) key, 12-byte nonce (an 8-byte one takes a 64-bit counter);
 * ᑠ is the first block counter. Encrypting and decrypting are the same keystream XOR.
 */
public class u1f8d extends u1002
{
	public long ᑠ = 0;

	public u1f8d()
	{
		// Ranges are (min, max, step) in bits, as u2091.ⴊ(ub61[], int) checks them. This accepts
		// keys of 128 or 256 bits and IVs of 64 or 96 bits.
		ᬤ = new ub61[]{new ub61(128, 256, 128)};
		ᗫ = new ub61[]{new ub61(64, 96, 32)};
		this.ⴊ = 256;
		this.ձ = 96;
		this.Ầ = 64;
		this.ἔ = 1;
		this.ᵹ = 1;
	}

	public void ᦝ() throws u1dbd
	{
		// Draws a random key of the current length; the bit count is divided by 8 to get bytes.
		this.ձ(u2091.ձ(this.ⴊ / 8));
	}

	public void Ầ() throws u1dbd
	{
		this.ⴊ(u2091.ձ(this.ձ / 8));
	}

	public u176f ձ(byte[] key, byte[] iv) throws u1dbd
	{
		return new KeyStreamFilter(key, iv, this.ἔ, this.ᵹ, ᑠ);
	}

	public u176f ⴊ(byte[] key, byte[] iv) throws u1dbd
	{
		// Both filters receive the start counter ᑠ, so ᑠ must be set before the filter is made.
		return new KeyStreamFilter(key, iv, this.ἔ, this.ᵹ, ᑠ);
	}
}
