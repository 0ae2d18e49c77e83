/*
 * Reads bits least significant first from buffer between pos and limit. peekBits tops up bitBuf
 * with one or two bytes, skipBits drops bits from its low end, and the byte-array read drains
 * whole bytes from bitBuf before copying directly from buffer. No method here assigns buffer or
 * limit.
 */
package nts;

public class u97e {
    
    // ***********************************************************
    public byte[] buffer = null;  // 読み込みデータを保持するバイトバッファ
    public int pos = 0;           // 読み込む位置
    public int limit = 0;         // バッファの制限（読み込み位置）
    /**
     * New bytes are ORed in above the bits already held, so bit 0 is always the next bit to read.
     */
    public int bitBuf = 0;        // ビットバッファ
    public int bitCount = 0;       // ビットバッファ内のビット数
    // ***********************************************************
    
    /**
     * 最低n個以上のビットが読み込み出来ることを確認
     * 読み込み時の状態変化無し
     * @param n 読み込み可能確認ビット数
     * @return -1_ビット不足, それ以外_読み込みデータ
     */
    public int peekBits(int n) {
        // Pulls at most two bytes per call, so a request of more than 16 bits beyond the held
        // count can still come back short.
        if (bitCount < n) {
            // bitBufに溜まっているビット数が読み込みたいビット数を下回っていたら
            if (pos == limit) {
                return -1;  // 読み込みビット数が足りない
            } else if (pos == limit - 1) {
                // 残りバッファが１バイトしかない
                if (bitCount + 8 < n)
                    return -1; // 現在のバッファに残っているビット数と最後の１バイトを
                               // 足しても読み込みたい数に達していなかったら-1
                bitBuf |= (buffer[pos++] & 0xff) << bitCount; // bitBufに１バイト足す
                bitCount += 8;
            } else {
                // バッファに２バイト以上残っていた場合は
                // ２バイトを読み込みbitBufに格納
                bitBuf |= ((buffer[pos++] & 0xff)
                        | ((buffer[pos++] & 0xff) << 8)) << bitCount;
                 bitCount += 16;
            }
        }
        // Bits are taken from the low end first. Example: n=3 returns bitBuf & 7.
        return bitBuf & ((1 << n) - 1);
    }
    
    /**
     * n個のビットを読み飛ばす
     * @param n 読み飛ばすビット数
     */
    public void skipBits(int n) {
        // Callers must first have at least n bits available; skipping more leaves bitCount
        // negative.
        bitBuf >>= n;
        bitCount -= n;
    }
    
    /**
     * n個のビットを読み込み
     * @param n 読み込むビット数
     * @return 読み込んだデータ, -1_データ不足
     */
    public int readBits(int n) throws u2131 {
        // Gives the same result and state change as readBitsSafe: -1, with nothing consumed, when
        // bits are short.
        int bits = peekBits(n);
        if (bits != -1)
            skipBits(n);
        return bits;
    }
    
    /**
     * ビットを読み込み
     * 読み込みビットサイズがバッファサイズを越えていた場合
     * 状態は変化なくエラーを返却する
     * @param n 読み込むビット数
     * @return -1_バッファ不足
     */
    public int readBitsSafe(int n) {
        int bits = peekBits(n);
        if (bits == -1)
            return bits;
        skipBits(n);
        return bits;
    }
    
    /**
     * 読み取り可能なバイト数を返す
     * @return 読み取り可能バイト数
     */
    public int Ầ() {
        // Whole bytes still held in the bit buffer count as available.
        return limit - pos + (bitCount >> 3);
    }
    
    /**
     * ビットバッファをバイト境界に揃える。
     * 最後の１バイト未満を捨てる。
     */
    public void ձ() {
        // Example: bitCount 13 drops 5 bits and leaves 8.
        bitBuf >>= (bitCount & 7);
        // Whole bytes still held are kept; only the bits up to the byte boundary are dropped.
        bitCount &= 0xfff8;
    }
    
    /**
     * これ以上読み込み出来ないかどうかのチェック
     * @return true_読み込み完了 false_未完了
     */
    public boolean ⴊ() {
        // Bits may still sit in the bit buffer when this returns true.
        return pos == limit;
    }
    
    /**
     * 配列を指定バイト長読み込む
     * @param buf 読み込む配列
     * @param off buf[off]から読み込み開始
     * @param len 読み込むバイト数
     * @return 実際に読み込めた配列長
     */
    public int ⴊ(byte[] buf, int off, int len) {
        int ret = 0;
        // まずビットバッファから指定数分格納
        while (bitCount > 0 && len > 0) {
            // Each step takes eight bits, so bitCount should be a whole number of bytes, as ձ
            // leaves it.
            buf[off++] = (byte)bitBuf;
            bitBuf >>= 8;
            bitCount -= 8;
            len--;
            ret++;
        }
        // 指定内容全てが格納出来たら終了
        if (len == 0)
            return ret;
        // 読み込みバイトがまだ足りていなかったら
        // 可能な限りバッファから指定回数分取り出す
        int copyLen = (len <= (limit - pos)) ? len : (limit - pos);
        System.arraycopy(buffer, pos, buf, off, copyLen);
        pos += copyLen;
        ret += copyLen;
        
        // 残りバイト数が奇数の場合は１バイトをビットバッファへ移す
        if (((pos - limit) & 1) != 0) {
            bitBuf = buffer[pos++] & 0xff;
            bitCount = 8;
        }
        return ret;
    }
}
