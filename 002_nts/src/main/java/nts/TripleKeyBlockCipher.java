package nts;

/**
   3重鍵ブロック暗号
   鍵が24バイトの場合は3分割して使います。
   それ以外の場合、3番目の鍵には1番目の鍵を使います。
 */
public class TripleKeyBlockCipher extends u843
{
	//1番目の鍵
	public int[] key1;

	//2番目の鍵
	public int[] key2;

	//3番目の鍵
	public int[] key3;

	/**
	   コンストラクター
	   @param key 鍵
	   @param vector 初期化ベクター
	 */
	public TripleKeyBlockCipher(byte[] key, byte[] vector, int sblock, int mode, int action)
	{
		super(vector, 8, 8, sblock, mode, action);
		
		//１番目の鍵
		key1 = new int[32];
		u1174.ⴊ(key, 0, key1);
		
		//２番目の鍵
		key2 = new int[32];
		u1174.ⴊ(key, 8, key2);
		
		//３番目の鍵
		if(key.length == 24) {
			//ある場合
			key3 = new int[32];
			u1174.ⴊ(key, 16, key3);
		} else {
			//ない場合
			key3 = key1;
		}

		//鍵付きの暗号オブジェクト
		ⴊ = true;
	}

	/**
	   ブロック単位の暗号化/復号化
	 */
	public void Ầ()
		throws Exception
	{
		if(ᗫ != 4 && ᗫ != 3) {
			u2c02.ⴊ(ᦝ, key1, key2, key3);
		} else {
			u2c02.ձ(ᦝ, key1, key2, key3);
		}
	}
}
