/*
 * Encrypts or decrypts with a per-block offset: each 16-byte block is XORed with the offset, run
 * through u526 and XORed again, and then the offset is doubled. The offset starts as the counter ዎ
 * encrypted under a second key schedule, and it is recomputed from an incremented ዎ every ἔ bytes.
 * A trailing partial block is handled by ciphertext stealing, so any non-empty input must be at
 * least 16 bytes.
 */
package nts;

/**
 * 本クラスは、オフセット(トウィーク)方式でブロックを暗号化・復号するクラス。<br>
 */
public class u95a implements u176f
{
	public int[] encKeys = new int[64];
	public int rounds = 10;

	/**
	 * オフセット生成用の鍵スケジュール<br>
	 */
	public int[] decKeys = null;

	/**
	 * Null until the first non-empty processBlocks call; after that, each call continues from the
	 * offset the previous call left behind.
	 */
	public byte[] offset = null;
	/**
	 * Offset counter. It persists across calls and only grows, both inside the loop and after it.
	 */
	public long ዎ;
	public boolean encrypting;

	/**
	 * 利用するブロック暗号化アルゴリズムを実行するためのデータ区画<br>
	 */
	public byte[] block = null;

	/**
	 * 本数値はオフセットの更新間隔(単位:バイト)<br>
	 */
	public int ἔ = 512;

	/**
	 * コンストラクタ<br>
	 * @param keyBytes 暗号化(復号)キー
	 * @param enc 暗号化モデル：true_暗号化 false_復号
	 */
	public u95a(byte[] keyBytes, boolean enc)
	{
		encrypting = enc;

		// Key halves are split: the first half is the block key, the second half keys the offset
		// schedule.
		int hl = keyBytes.length / 2;

		decKeys = new int[64];
		int[] _e = new int[64];
		block = new byte[16];
		// For decryption the schedule is stored in the other slot, so encKeys always holds the
		// schedule cipherBlock uses.
		if(enc)
		{
			rounds = u526.ⴊ(keyBytes, 0, hl, encKeys, _e);
		}
		else
		{
			rounds = u526.ⴊ(keyBytes, 0, hl, _e, encKeys);
		}
		// The second half always gets the encrypting schedule in decKeys, because refreshOffset
		// encrypts with u526.ձ in either direction. The rounds value from the first expansion is
		// used for both halves; for example, a 32-byte key gives two 16-byte halves.
		u526.ⴊ(keyBytes, hl, hl, decKeys, _e);
	}

	/**
	 * パケット処理モードかを調べる。<br>
	 * true_パケット処理モード
	 */
	public boolean ձ()
	{
		return true;
	}

	/**
	 * 16バイト単位のブロックを処理する。<br>
	 * @param _in 暗号化データ(復号データ)
	 * @param _iofs _inの処理開始位置
	 * @param _len _inの処理長さ
	 * @param _out 復号データ(暗号化データ)
	 * @param _oofs _outの処理開始位置
	 * @return 処理済みバイト数
	 */
	public int ⴊ(byte[] _in, int _iofs, int _len, byte[] _out, int _oofs) throws Exception
	{
		// Only whole 16-byte blocks are handled here, and the count returned tells the caller
		// where the tail begins.
		int len = (_len / 16) * 16;
		processBlocks(_in, _iofs, len, _out, _oofs, false);
		return len;
	}

	/**
	 * 残りのデータを最終ブロックとして処理する。
	 */
	public byte[] ⴊ(byte[] b, int s, int l) throws Exception
	{
		// Output is exactly l bytes: the stolen last full block and its rest bytes end at index l.
		byte[] e = new byte[l];
		processBlocks(b, s, l, e, 0, true);
		return e;
	}

	/**
	 * 実際にデータを処理する。<br>
	 * @param _in 入力
	 * @param _iofs 入力位置
	 * @param _len 入力長
	 * @param _out 出力
	 * @param _oofs 出力位置
	 * @param _last 最終ブロック実行可否
	 */
	public final void processBlocks(byte[] _in, int _iofs, int _len,
								byte[] _out, int _oofs, boolean _last) throws u1dbd
	{
		// Empty input returns before the offset is initialised, so ዎ stays unchanged.
		if(_len==0)
		{
			return;
		}
		if(_len < 16)
		{
			throw new u1dbd(u571.ⴊ("Vpk}ws}8^xeag<F`{mgcm(Nhuqw,", 0, 14, 17));
		}
		// マルチブロックの場合検証
		int nops = _len / 16;
		int rest = _len % 16;
		if(!_last&&rest>0)
		{
			throw new u1dbd(u571.ⴊ("Vpk}ws}8^xeag<F`{mgcm(Nhuqw,", 14, 14, 15));
		}
		// A trailing partial block borrows the last full block, so that one is left out of the
		// main loop.
		if(rest!=0)
		{
			nops--;
		}

		if(offset==null)
		{
			offset = new byte[16];
			refreshOffset();
		}

		int i = 0;

		for(;i<nops&&_len>0;_len-=16,i++)
		{
			System.arraycopy(_in, _iofs, block, 0, 16);
			_iofs += 16;

			/**
			 * オフセットの更新
			 */
			if(i%(ἔ/16)==0&&i!=0)
			{
				ዎ++;
				refreshOffset();
			}

			for(int r=0;r<16;r++)
			{
				block[r] ^= offset[r];
			}

			cipherBlock();

			for(int r=0;r<16;r++)
			{
				block[r] ^= offset[r];
			}

			doubleOffset();

			System.arraycopy(block, 0, _out, _oofs, 16);
			_oofs += 16;
		}
		/****************************
		 * 不足ブロックの処理
		 */

		if(i%(ἔ/16)==0&&i!=0)
		{
			ዎ++;
			refreshOffset();
		}

		if(rest>0)
		{
			byte[] m = new byte[16];
			// Decryption uses the two offsets in swapped order compared with encryption, so the
			// stolen ciphertext round trips.
			if(encrypting==false)
			{
				System.arraycopy(offset, 0, m, 0, 16);
				doubleOffset();
			}
			// Reads a full 16 bytes here, so the input must hold the whole last block plus the
			// partial tail.
			System.arraycopy(_in, _iofs, block, 0, 16);
			_iofs+=16;
			for(int r=0;r<16;r++)
			{
				block[r] ^= offset[r];
			}
			cipherBlock();
			for(int r=0;r<16;r++)
			{
				block[r] ^= offset[r];
			}
			if(encrypting)
			{
				doubleOffset();
			}
			// The first rest bytes of the processed last full block become the short final output.
			// The tail input then overwrites only the first rest bytes of block, and the
			// carried-over remainder is processed again along with it.
			byte[] m2 = new byte[rest];
			System.arraycopy(block, 0, m2, 0, rest);
			System.arraycopy(_in, _iofs, block, 0, rest);
			if(encrypting==false)
			{
				System.arraycopy(m, 0, offset, 0, 16);
			}
			for(int r=0;r<16;r++)
			{
				block[r] ^= offset[r];
			}
			cipherBlock();
			for(int r=0;r<16;r++)
			{
				block[r] ^= offset[r];
			}
			// The block built from the tail is written where the last full block sits, and the
			// short piece follows it.
			System.arraycopy(block, 0, _out, _oofs, 16);
			System.arraycopy(m2, 0, _out, _oofs + 16, rest);
		}
	}

	/**
	 * オフセットを更新する。<br>
	 */
	public final void refreshOffset()
	{
		// Offset is the counter encrypted under the second-half key schedule.
		u1764.ձ(ዎ, offset, 0, 16);
		u526.ձ(offset, decKeys, rounds);
	}

	/**
	 * オフセットをGF(2^128)上で2倍する。<br>
	 */
	public final void doubleOffset()
	{
		byte b1, b2 = 0;
		b1 = 0;
		for(int i=0;i<16;i++)
		{
			// Shift left by one bit through the bytes, with a carry out of the last byte folded
			// back by 0x87 into byte 0.
			b2 = (byte)((offset[i] >> 7) & 0x0001);
			offset[i] = (byte)((offset[i] << 1) + b1);
			b1 = b2;
		}
		if(b2!=0)
		{
			offset[0] ^= 0x87;
		}

	}

	/**
	 * 被対象データを暗号化モデルで実行する。<br>
	 */
	public final void cipherBlock()
	{
		// Both directions use encKeys, which the constructor filled with the schedule that matches
		// the direction.
		if(encrypting)
		{
			u526.ձ(block, encKeys, rounds);
		}
		else
		{
			u526.ⴊ(block, encKeys, rounds);
		}
	}
}
