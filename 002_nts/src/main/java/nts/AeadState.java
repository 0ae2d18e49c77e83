/*
 * Holds the running state of a ChaCha and Poly1305 authenticated cipher: key, nonce, AAD, tag,
 * block counter and a phase number shared by process and doFinal. The first process call after
 * construction, reset or a finished doFinal derives the one-time Poly1305 key from the cipher,
 * absorbs the AAD and moves phase from 0 through 1 to 2. Later calls only stream data. doFinal
 * runs one last process step, pads, appends the lengths, finishes the hash, then writes or checks
 * the tag and returns phase to 0.
 */
package nts;

/**
   AEADの暗号化/復号化の状態
 */
public class AeadState
{
	/**
		  ChaChaコアアルゴリズム
	*/
	public u19a3 cipher;
	
	/**
		  Poly1305ハッシュアルゴリズム
	*/
	public u133c ghash;
	
	/**
		  ステータス(0=鍵初期化、1=AADデータ処理、2=暗号化/復号化処理)
	*/
	public int phase;
	
	/**
		  データ長
	*/
	public long dataLength;
	
	/**
		  暗号化処理か？
	*/
	public boolean encrypting;
	
	/**
		  認証タグ
	*/
	public byte[] tag;
	
	/**
		  認証タグ長(ビット単位)
	*/
	public int tagBits;
	
	/**
		  AADデータ
	*/
	public byte[] aad;
	
	/**
		  ナンス
	*/
	public byte[] nonce;
	
	/**
		  鍵
	*/
	public byte[] key;
	
	/**
		  ブロックカウンター
	*/
	public long counter;
	
	/**
		  パディングを行わないか？
	*/
	public boolean noPadding;

	/**
		  コンストラクター
	*/
	public AeadState()
	{
		// Both helpers are created and reset here, but init must still supply key, nonce and aad
		// before process, which reads aad.length.
		cipher = new u19a3();
		ghash = new u133c();
		
		cipher.ⴊ();
		ghash.ձ();
		phase = 0;
		dataLength = 0;
		encrypting = true;
		tag = new byte[16];
		tagBits = 128;
		aad = null;
		nonce = null;
		key = null;
		counter = 0;
		noPadding = false;
	}

	/**
		  longをリトルエンディアンの8バイトに変換
		  @param result 結果
		  @param input 入力(long)
	*/
	public static void putLong(byte[] result, long input)
	{
		// The high 32 bits are split off first and bytes are written lowest first, so
		// 0x0102030405060708 becomes 08 07 06 05 04 03 02 01.
		int i4 = (int)(input >> 32);
		if(result == null || result.length < 8)
			result = new byte[8];
		for(int i=0; i<4; i++)
			result[i] = (byte)(input>>i*8);
		for(int i=0; i<4; i++)
			result[i+4] = (byte)(i4>>i*8);
	}

	/**
		  初期化
		  @param key 鍵
		  @param nonce ナンス
		  @param aad AADデータ
		  @param tag 認証タグ
		  @param tagBits 認証タグのビット長
		  @param counter ブロックカウンター
		  @param encrypting 暗号化か？
	*/
	public void init(byte[] key, byte[] nonce, byte[] aad, byte[] tag, int tagBits, long counter, boolean encrypting)
	{
		this.key = key;
		this.nonce = nonce;
		this.aad = aad;
		this.tag = tag;
		this.tagBits = tagBits;
		this.counter = counter;
		this.encrypting = encrypting;
		
		ghash.ձ();
	}
	
	/**
		  ナンスなどを再設定して最初からやり直し
		  @param nonce ナンス
		  @param aad AADデータ
		  @param tag 認証タグ
		  @param tagBits 認証タグのビット長
	*/
	public void reset(byte[] nonce, byte[] aad, byte[] tag, int tagBits)
	{
		this.nonce = nonce;
		this.aad = aad;
		this.tag = tag;
		this.tagBits = tagBits;
		
		cipher.ⴊ();
		ghash.ձ();
		// Clearing phase makes the next process call derive a fresh one-time key from the new
		// nonce with the kept key and counter.
		dataLength = 0;
		phase = 0;
	}

	/**
		  暗号化/復号化と認証タグの生成/検証
		  @param input 入力
		  @param ioffset 入力の開始位置
		  @param ilength 入力の長さ
		  @return 暗号/復号データ
	*/
	public byte[] doFinal(byte[] input, int ioffset, int ilength)
		throws Exception
	{
		//認証タグ
		byte[] tag0 = tag;
		boolean encrypting0 = encrypting;

		//入力の範囲確認
		if(ioffset + ilength > input.length)
			throw new Exception(uaa1.Ầ(18, 58, 47));
		byte[] part = new byte[ilength];
		System.arraycopy(input, ioffset, part, 0, ilength);
		byte[] res = process(part, encrypting0);

		//最終化
		if(phase == 2) {
			// Unless noPadding is set, data is zero-padded to 16 bytes (20 bytes gives rest 4 and
			// 12 padding bytes), then the AAD length and total data length follow as 8-byte
			// little-endian values.
			if(!noPadding) {
				//ブロックにならない場合はパディング
				byte[] padTag = new byte[8];
				int rest = (int)(dataLength % 16);
				if(rest > 0) {
					byte[] pad = new byte[16 - rest];
					ghash.ⴊ(pad, 0, pad.length);
				}

				//AADデータ長
				putLong(padTag, aad.length);
				ghash.ⴊ(padTag, 0, padTag.length);
					
				//データ長
				putLong(padTag, dataLength);
				ghash.ⴊ(padTag, 0, padTag.length);
			}
				
			//Poly1305の完了
			u133c ghash2 = ghash;
			int[] g = new int[5];
			int buffer = ghash2.ᦝ;
			if(buffer > 0) {
				//残りのブロックに1を付加して0で埋める
				ghash2.ᦝ = buffer + 1;
				ghash2.ዎ[buffer] = 1;
				for(int i=ghash2.ᦝ; i<16; i++)
					ghash2.ዎ[i] = 0;

				//最終ブロックの処理
				ghash2.ⴊ(ghash2.ዎ, 16, 0, 0, ghash2);
			}

			//h + 5 を求め、2^130 - 5 以上なら置き換える
			int[] h = ghash2.Ầ;
			long c0 = (h[0] & 0xffffffffL) + 5L;
			g[0] = (int)c0;
			long c1 = (h[1] & 0xffffffffL) + (c0 >> 32);
			g[1] = (int)c1;
			long c2 = (h[2] & 0xffffffffL) + (c1 >> 32);
			g[2] = (int)c2;
			long c3 = (h[3] & 0xffffffffL) + (c2 >> 32);
			g[3] = (int)c3;
			g[4] = h[4] + (int)(c3 >> 32);

			// If g[4] >> 2 is 1, meaning h + 5 reached 2^130, mask is all ones and g replaces h;
			// if 0, h is kept, without a branch.
			int mask = 0 - (g[4] >> 2);
			g[0] &= mask;
			g[1] &= mask;
			g[2] &= mask;
			g[3] &= mask;
			int keep = ~mask;
			h[0] = h[0] & keep | g[0];
			h[1] = h[1] & keep | g[1];
			h[2] = h[2] & keep | g[2];
			h[3] = h[3] & keep | g[3];

			//sを加算
			int[] s = ghash2.ⴊ;
			long d0 = (h[0] & 0xffffffffL) + (s[0] & 0xffffffffL);
			h[0] = (int)d0;
			long d1 = (h[1] & 0xffffffffL) + (d0 >> 32) + (s[1] & 0xffffffffL);
			h[1] = (int)d1;
			long d2 = (h[2] & 0xffffffffL) + (d1 >> 32) + (s[2] & 0xffffffffL);
			h[2] = (int)d2;
			h[3] = (int)((h[3] & 0xffffffffL) + (d2 >> 32) + (s[3] & 0xffffffffL));
					
			//リトルエンディアンの16バイトに変換
			byte[] hash = new byte[16];
			int i = 0;
			int j = 0;
			// Byte i comes from limb i/4 shifted by (i%4)*8, so h[0] fills bytes 0 to 3, lowest
			// first.
			while(i < 16)
				hash[j++] = (byte)(h[i/4] >> ((i++%4)*8) & 0xff);
			ghash2.ᗫ = hash;
				
			if(encrypting0) {
				//タグの生成
				if(tag == null)
					tag = new byte[tagBits / 8];
				// Only the first tagBits/8 bytes are kept: 128 bits gives 16, 96 gives 12.
				System.arraycopy(ghash.ⴊ(), 0, tag, 0, tagBits / 8);
			} else {
				//タグがない
				if(tag0 == null || tag0.length == 0)
					throw new u1dbd(uaa1.Ầ(93, 15, 93));

				//タグの一致確認
				byte[] tag1 = ghash.ⴊ();
				// A mismatch throws code 2001 before phase is cleared, so phase stays 2.
				if(!u1764.ⴊ(tag0, tag1))
					throw new u2131(2001, uaa1.Ầ(108, 38, 110));
			}

			phase = 0;

			return res;
		} else
			//処理が未完了
			throw new u1dbd(uaa1.Ầ(76, 17, 27));
	}

	/**
		  暗号化/復号化処理を行う
		  @param input 入力
		  @param encrypting 暗号化か？
		  @return 暗号/復号データ
	*/
	public final byte[] process(byte[] input, boolean encrypting)
		throws Exception
	{
		if(phase != 2) {
			//ChaCha初期化
			byte[] key0 = key;
			byte[] nonce0 = nonce;
			long counter0 = counter;
			byte[] keys = new byte[64];
			cipher.ⴊ(key0, nonce0, counter0);

			//Poly1305鍵の生成
			cipher.ⴊ(keys);
				
			//先頭16バイトをr、次の16バイトをsとして設定
			u133c ghash2 = ghash;
			ghash2.ⴊ(keys, 0, 16, ghash2.ձ);
			ghash2.ⴊ(keys, 16, 16, ghash2.ⴊ);

			//rのクランプ
			int[] r = ghash2.ձ;
			// Clamping clears the top four bits of every limb and the low two bits of limbs 1 to
			// 3, as Poly1305 requires for r.
			r[0] &= 0xfffffff;
			r[1] &= 0xffffffc;
			r[2] &= 0xffffffc;
			r[3] &= 0xffffffc;

			phase = 0;

			//AADデータ
			int amari = aad.length % 16;
			ghash.ⴊ(aad, 0, aad.length);
				
			//16バイト境界までパディング
			if(amari>0 && !noPadding) {
				byte[] pad = new byte[16 - amari];
				ghash.ⴊ(pad, 0, pad.length);
			}

			phase = 1;
		}
		if(phase == 1)
			phase = 2;
		if(phase == 2) {
			//データがない場合は0バイトデータとする
			if(input == null)
				input = new byte[0];
			dataLength += input.length;

			// Either way the authenticator sees ciphertext: encryption hashes after transforming,
			// decryption before.
			if(encrypting) {
				//暗号化
				cipher.ⴊ(input);
					
				//暗号データの認証
				ghash.ⴊ(input, 0, input.length);
			} else {
				//暗号データの認証
				ghash.ⴊ(input, 0, input.length);

				//復号化
				cipher.ⴊ(input);
			}
			return input;
		} else
			throw new u1dbd(uaa1.Ầ(0, 18, 108));
	}
}
