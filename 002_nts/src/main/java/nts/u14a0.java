/*
 * Describes a stream cipher through two factory methods that build identical KeyStreamEngine
 * instances from the key, the IV and the current ᑠ, ṯ and ᶴ values. Those values are passed when
 * the engine is created, so changing the fields later only affects engines created afterwards.
 */
package nts;

/**
 * Salsa20 spec (XSalsa20 when ᶴ is 1): ᑠ is the first block counter, ṯ the number of rounds and
 * ᶴ the nonce format (0: 8-byte nonce, 1: 24-byte nonce). Encrypting and decrypting are the same
 * keystream XOR.
 */
public class u14a0 extends u1002
{
	public long ᑠ = 0;
	public int ṯ = 20;
	public int ᶴ = 0;

	public u14a0()
	{
		ᬤ = new ub61[]{new ub61(128, 256, 128)};
		ᗫ = new ub61[]{new ub61(64, 64, 0)};
		this.ⴊ = 256;
		this.ձ = 64;
		this.Ầ = 64;
		this.ἔ = 1;
		this.ᵹ = 1;
	}

	/** Sets the number of rounds: 8, 12 or 20. */
	public void ᦝ(int rounds) throws u1dbd
	{
		// Any other count throws and leaves ṯ unchanged.
		if (rounds != 8 && rounds != 12 && rounds != 20)
			throw new u1dbd("rounds " + rounds);
		ṯ = rounds;
	}

	public void ᦝ() throws u1dbd
	{
		this.ձ(u2091.ձ(this.ⴊ / 8));
	}

	public void Ầ() throws u1dbd
	{
		this.ⴊ(u2091.ձ(ᶴ == 1 ? 24 : 8));
	}

	public u176f ձ(byte[] key, byte[] iv) throws u1dbd
	{
		return new KeyStreamEngine(key, iv, this.ἔ, this.ᵹ, ᑠ, ṯ, ᶴ);
	}

	public u176f ⴊ(byte[] key, byte[] iv) throws u1dbd
	{
		return new KeyStreamEngine(key, iv, this.ἔ, this.ᵹ, ᑠ, ṯ, ᶴ);
	}
}
