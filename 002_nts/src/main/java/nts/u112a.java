/*
 * Keeps the key words ᶴ, the round count ⷘ and the override ഉ for u1102. Ầ transforms the 8-byte
 * block ᦝ in place, forward or inverse depending on the mode ᗫ.
 */
package nts;

/**
 * XTEA decryptor of uc3d in the modes of u843; the feedback and counter modes (3, 4, 6) run the
 * forward cipher.
 */
public class u112a extends u843
{
	public int[] ᶴ = new int[4];
	public int ⷘ;
	public int ഉ;

	public u112a(byte[] key, byte[] iv, int mode, int padding, int rounds, int override, int bits)
	{
		super(iv, 8, 8, mode, padding, bits);
		u1102.ⴊ(key, ᶴ);
		ⷘ = rounds;
		ഉ = override;
		ⴊ = true;
	}

	@Override
	public void Ầ() throws Exception
	{
		if (ᗫ == 3 || ᗫ == 4 || ᗫ == 6)
			u1102.ⴊ(ᦝ, ᶴ, ⷘ, ഉ);
		else
			u1102.ձ(ᦝ, ᶴ, ⷘ, ഉ);
	}
}
