/*
 * Keeps the charset pair used to turn bytes into text and text into bytes, plus the choices list
 * for the current mode. With auto-detection, the constructor picks a mode from the default locale.
 * setMode resets both charsets and choices, and setCharsets can later replace the pair from one
 * "decode/encode" string. decode and ⷘ read the fields at each call.
 */
package nts;

import java.util.Locale;
import java.util.Vector;

public class CharsetConfig extends u1764 {
    //
    // 固定メンバ
    //
    public final static int MODE_MS = 0;
    public final static int MODE_SJIS = 1;
    /**
     * Filled once by the static block with the same two entries that MODE_MS puts in choices.
     */
    public static Vector DEFAULT_NAMES = new Vector();
    static {
        DEFAULT_NAMES.addElement(""); //$NON-NLS-1$
        DEFAULT_NAMES.addElement(u1764.ዎ);
    }
    public Vector choices = new Vector();
    public int mode;
    public String decodeCharset;
    public String encodeCharset;

    //
    // コンストラクタ
    //
    public CharsetConfig(boolean autoDetection) {
        // Without auto-detection no mode is applied: mode stays 0 (MODE_MS), both charsets stay
        // null and choices stays empty.
        if (autoDetection) {
            Locale locale = Locale.getDefault();
            // Only ja_JP or plain ja selects MODE_SJIS; any other locale, such as en_US, gets
            // MODE_MS.
            if (locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE)) {
                setMode(MODE_SJIS);
            } else {
                setMode(MODE_MS);
            }
        }
    }

    //
    // パブリックメソッド
    //

    /**
     * 文字セットの動作モード設定
     */
    public void setMode(int mode) {
        // Out-of-range values such as 5 or -1 become MODE_MS.
        if (mode < 0 || MODE_SJIS < mode) {
            mode = MODE_MS;
        }
        this.mode = mode;
        choices = new Vector();
        switch (this.mode) {
            case MODE_MS:
            default:
                decodeCharset = null;
                encodeCharset = null;
                choices.addElement(""); //$NON-NLS-1$
                choices.addElement(u1764.ዎ);
                break;
            case MODE_SJIS:
                encodeCharset = u1764.ᬤ;
                // An empty decode charset sends decode down its default path, while encoding uses
                // ᬤ.
                decodeCharset = ""; //$NON-NLS-1$
                choices.addElement(""); //$NON-NLS-1$
                choices.addElement(u1764.ዎ);
                choices.addElement(u1764.ᬤ);
                break;
        }
    }

    /**
     * setCharsets
     */
    public void setCharsets(String cs) {
        if (cs == null) {
            cs = ""; //$NON-NLS-1$
        }

        String decode;
        String encode;
        // Splits at the first slash: "A/B" gives decode A and encode B, while "A" sets both to A.
        int index = cs.indexOf("/"); //$NON-NLS-1$
        if (index == -1) {
            decode = cs;
            encode = cs;
        } else {
            decode = cs.substring(0, index);
            encode = cs.substring(index + 1);
        }

        decodeCharset = decode;
        encodeCharset = encode;
    }

    /**
     * getDecodeCharset
     */
    public String Ầ() {
        String s = decodeCharset;
        if (s == null) {
            s = ""; //$NON-NLS-1$
        }
        return s;
    }

    /* バイト文字列を文字列にデコードした結果を返す */
    public String decode(byte[] data) {

        String decode = null;

        if (decodeCharset == null || decodeCharset.length() <= 0) {
            decode = u1764.ἔ(data);
        } else {
            decode = u1764.ⴊ(data, 0, data.length, decodeCharset);
        }

        return decode;
    }

    public byte[] ⷘ(String data) throws u2131 {

        byte[] encode = null;

        if (encodeCharset == null || encodeCharset.length() <= 0) {
            // Uses the platform default charset.
            encode = data.getBytes();
        } else {
            encode = u1764.ⴊ(data, encodeCharset);
        }

        return encode;
    }

}
