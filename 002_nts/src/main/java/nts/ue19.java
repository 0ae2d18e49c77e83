/*
 * Block cipher with 16-byte blocks and IV: the constructor expands the key once into ᶴ and keeps
 * the round count from u526.ⴊ in ⷘ; Ầ runs u526.ձ on block ᦝ.
 */
package nts;

/**
 * AES encryptor of u526 in the modes of u13cd.
 */
public class ue19 extends u13cd
{
	// forward round keys and the number of rounds
	public int[] ᶴ = new int[64];
	public int ⷘ;

	public ue19(byte[] key, byte[] iv, int mode, int padding, int bits)
	{
		super(iv, 16, 16, mode, padding, bits);
		ⷘ = u526.ⴊ(key, 0, key.length, ᶴ, new int[64]);
		ⴊ = true;
	}

	@Override
	public void Ầ() throws Exception
	{
		u526.ձ(ᦝ, ᶴ, ⷘ);
	}
}
