package nts;

/**
	 暗号アルゴリズムクラス
*/
public class CipherAlgorithm extends u1002
{
	/**
		コンストラクター
	*/
	public CipherAlgorithm()
	{
		ᬤ = new ub61[1];
		ᬤ[0] = new ub61((u1f76.ᔻ)?8:112, 128, 8);
		
		ᗫ = new ub61[1];
		ᗫ[0] = new ub61(64, 64, 0);

		ձ = 64;

		Ầ = 64;

		ⴊ = 64;

		ἔ = 1;
		
		ᵹ = 1;
	}

	/**
		鍵の初期化
		@exception nts.u1dbd
	*/
	public void ᦝ()
		throws u1dbd
	{
		ձ(u2091.ձ(ⴊ / 8));
	}
		
	/**
		鍵の初期化
		@exception nts.u1dbd
	*/
	public void Ầ()
		throws u1dbd
	{
		ⴊ(u2091.ձ(ձ / 8));
	}

	/**
		暗号エンジンの生成
		@param privateKey 個人暗号鍵
		@param vector 初期化ベクター
		@return 暗号エンジン
		@exception nts.u1dbd
	*/
	public u176f ⴊ(byte[] privateKey, byte[] vector)
		throws u1dbd
	{
		return new SmallBlockCipher(privateKey, vector, ἔ, ᵹ, Ầ);
	}
	
	/**
		暗号エンジンの生成
		@param privateKey 個人暗号鍵
		@param vector 初期化ベクター
		@return 暗号エンジン
		@exception nts.u1dbd
	*/
	public u176f ձ(byte[] privateKey, byte[] vector)
		throws u1dbd
	{
		return new ud3d(privateKey, vector, ἔ, ᵹ, Ầ);
	}
}
