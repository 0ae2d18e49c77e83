/*
 * Builds AES round keys once in the constructor. Ầ then works on the inherited buffer ᦝ with the
 * forward or the inverse schedule, chosen by the mode code ᗫ.
 */
package nts;

/**
 * AES decryptor of u526 in the modes of u843. The feedback and counter modes (3 CFB, 4 OFB, 6 CTR)
 * run the forward cipher; the others the inverse cipher.
 */
public class u216d extends u843
{
	// forward and inverse round keys, and the number of rounds
	public int[] ᶴ = new int[64];
	public int[] ⷘ = new int[64];
	public int ഉ;

	public u216d(byte[] key, byte[] iv, int mode, int padding, int bits)
	{
		super(iv, 16, 16, mode, padding, bits);
		// The whole key goes to u526.ⴊ with both arrays, and its return value becomes the round
		// count ഉ used by every later Ầ call.
		ഉ = u526.ⴊ(key, 0, key.length, ᶴ, ⷘ);
		ⴊ = true;
	}

	@Override
	public void Ầ() throws Exception
	{
		if (ᗫ == 3 || ᗫ == 4 || ᗫ == 6)
			u526.ձ(ᦝ, ᶴ, ഉ);
		else
			u526.ⴊ(ᦝ, ⷘ, ഉ);
	}
}
