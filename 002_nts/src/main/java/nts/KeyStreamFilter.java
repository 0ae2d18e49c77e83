/*
 * Initialises keyState from key, nonce and seq; each call to Ầ fills ᦝ from keyState and advances
 * its counter.
 */
package nts;

public class KeyStreamFilter extends u843
{
    public u19a3 keyState = new u19a3();

    public KeyStreamFilter(byte[] key, byte[] nounce, int packSize, int nvSep, long seq)
    {
        super(nounce, 64, 64, packSize, nvSep, 64);
        keyState.ⴊ(key, nounce, seq);
        ἔ = true;
        ⴊ = true;
    }

    /**
     * 鍵ストリームブロックを生成し、ブロック位置を進める。
     */
    public void Ầ() throws Exception
    {
        u19a3 am = keyState;
        byte[] sb;
        u19a3.ⴊ(sb = ᦝ, am.ⴊ, am.ձ, am.Ầ, am.ᦝ);
        am.ᦝ += sb.length;
        // The counter wraps modulo 64, so 60 plus 8 gives 4.
        am.ᦝ %= 64;
    }
}
