/*
 * Transforms the 8-byte block in place as four 16-bit words, using round keys built from the key;
 * when ᗫ is 3 or 4, a separate routine handles the block instead.
 */
package nts;

/**
   小ブロック暗号
 */
public class SmallBlockCipher extends u843
{
	//暗号鍵
	public int[] roundKeys;

	/**
	   コンストラクター
	   @param key 鍵
	   @param vector 初期化ベクター
	 */
	public SmallBlockCipher(byte[] key, byte[] vector, int sblock, int mode, int action)
	{
		super(vector, 8, 8, sblock, mode, action);
		
		roundKeys = u9a2.Ầ(key);
		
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
			byte[] block = ᦝ;
			int[] keys = roundKeys;
			// The round routine consumes keys from index 63 downward: five rounds, a second
			// routine, six rounds, the second routine again, then five.
			int keyIndex = 63;

			//2バイト単位の語に読み込み
			int[] words = new int[4];
			for(int i = 0; i < words.length; i++)
				words[i] = u9a2.ⴊ(block, i * 2);

			//5回、1回、6回、1回、5回の順にラウンドを適用
			for(int i = 0; i < 5; i++)
				keyIndex = u9a2.ձ(words, keys, keyIndex);
			u9a2.ձ(words, keys);
			for(int i = 0; i < 6; i++)
				keyIndex = u9a2.ձ(words, keys, keyIndex);
			u9a2.ձ(words, keys);
			for(int i = 0; i < 5; i++)
				keyIndex = u9a2.ձ(words, keys, keyIndex) & 0xff;

			//ブロックへ書き戻し
			for(int i = 0; i < words.length; i++)
				u9a2.ⴊ(words[i], block, i * 2);
		} else {
			u9a2.ⴊ(ᦝ, roundKeys);
		}
	}
}
