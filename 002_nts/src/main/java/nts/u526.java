package nts;

/**
 * 対称暗号鍵の仕様
 */
public class CipherSpec extends u1002
{
	/*------------------------------------
	 * コンストラクタ
	 */
	public CipherSpec()
	{
		this.ᬤ = new ub61[]{new ub61(128 , 256, 64)};
		this.ᗫ = new ub61[]{new ub61(128 , 128 , 0)};
		// The IV length is given in bits; the key and the IV are generated from these values
		// divided by eight. For example, 256 gives 32 key bytes and 128 gives 16 IV bytes.
		this.ձ = 128;
		this.Ầ = 128;
		this.ⴊ = 256;
		this.ἔ = 1;
		this.ᵹ = 1;
	}

	/*------------------------------------
	 * 鍵を作成
	 */
	@Override
	public void ᦝ() throws u1dbd
	{
		byte[] key = u2091.ձ(ⴊ / 8);
		ձ(key);
	}

	@Override
	public void Ầ() throws u1dbd // IV作成
	{
		byte[] iv = u2091.ձ(ձ / 8);
		ⴊ(iv);
	}
	
	/*------------------------------------
	 * 暗号化
	 */
	@Override
	public u176f ⴊ(byte[] plainText , byte[] iv) throws u1dbd
	{
		// Mode 7 bypasses the IV-based cipher path: the IV is ignored and a u95a is built with a
		// direction flag instead.
		if(ἔ == 7)
		{
			return new u95a(plainText , false);
		}
		else
		{
			return new u216d(plainText , iv , ἔ , ᵹ , Ầ);
		}
	}

	/*------------------------------------
	 * 復号
	 */
	@Override
	public u176f ձ(byte[] cipherText , byte[] iv) throws u1dbd
	{
		if(ἔ == 7)
		{
			return new u95a(cipherText , true);
		}
		else
		{
			return new ue19(cipherText , iv , ἔ , ᵹ , Ầ);
		}
	}
}
