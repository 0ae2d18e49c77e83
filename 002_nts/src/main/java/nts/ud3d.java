/*
 * Block cipher with 8-byte blocks and IV: the key schedule from u9a2.Ầ is built once, and Ầ passes
 * block ᦝ and that schedule to u9a2.ⴊ.
 */
package nts;

/**
 * RC2 encryptor of CipherAlgorithm in the modes of u13cd.
 */
public class ud3d extends u13cd
{
	public int[] ᶴ;

	public ud3d(byte[] key, byte[] iv, int mode, int padding, int bits)
	{
		super(iv, 8, 8, mode, padding, bits);
		ᶴ = u9a2.Ầ(key);
		ⴊ = true;
	}

	@Override
	public void Ầ() throws Exception
	{
		u9a2.ⴊ(ᦝ, ᶴ);
	}
}
