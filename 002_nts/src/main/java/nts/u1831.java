/*
 * Holds two u1c65 objects: 〨, created lazily and given a small code that ⴊ(int, boolean) maps from
 * 23, 24, 25, 29 or 30, and Ϧ, derived from that stored code by ṯ(). The calls need that order:
 * ⴊ(int, boolean) first, then ṯ() or ⴊ(int). After that, ዎ() returns Ϧ's bytes and Ầ() combines Ϧ
 * and 〨 through u2091.ⴊ. The static ձ(int) maps the small codes back up to 23-30.
 */
package nts;

import java.math.BigInteger;

public class u1831 extends u1f54 {

    public u1c65 Ϧ = null;
    public u1c65 〨 = null;

    /**
     * Only codes 0-6 are accepted; 3 and 5 both map to 29 and 4 and 6 both map to 30, so this
     * mapping cannot be inverted exactly.
     */
    public static int ձ(int code) {
        int result;
        switch (code) {
            case (0):
                result = 23;
                break;
            case (1):
                result = 24;
                break;
            case (2):
                result = 25;
                break;
            case (3):
            case (5):
                result = 29;
                break;
            case (4):
            case (6):
                result = 30;
                break;
            default:
                throw new u2131(uec4.ᗫ(0x3100, 0x1c, 0x13));
        }
        return result;
    }

    public byte[] ዎ() {
        // Assumes ṯ() has already run; Ϧ starts null.
        return Ϧ.ⷘ() ? Ϧ.ⴊ(false) : Ϧ.ዎ;
    }

    public byte[] ᗫ() {
        byte[] result = ዎ();
        return result;
    }

    public void ⴊ(BigInteger g) {
    }

    public void ձ(BigInteger g) {
    }

    public void ⴊ() {
        // do nothing
    }

    public void ⴊ(int code) throws u1dbd {
        // The code argument is ignored; this only runs ṯ().
        ṯ();
    }

    public byte[] Ầ() throws u1dbd {
        // Both Ϧ and 〨 have to be set by this point, which means ṯ() has already run.
        return u2091.ⴊ(Ϧ, 〨);
    }

    public byte[] ᦝ() throws u1dbd {
        return Ầ();
    }

    public void ṯ() throws u1dbd {
        // 〨.ᬤ is the small code that ⴊ(int, boolean) stored, so Ϧ depends on that call having come
        // first.
        Ϧ = ((u1c65)
                (u2091.ⴊ(〨.ᬤ)));
    }

    public void ⴊ(byte[] bytes) {
        // Which field of 〨 receives the bytes depends on 〨.ⷘ(); ᬤ records the length in bits
        // either way, so 32 bytes give 256.
        if (〨.ⷘ()) {
            〨.ⴊ(bytes);
            // The bit count is derived from whichever array actually holds the value, and is 0 if
            // that array is null.
            ᬤ = (〨.ձ == null) ? 0 : 〨.ձ.length * 8;
        } else {
            〨.ዎ = bytes;
            ᬤ = bytes.length * 8;
        }
    }

    /**
     * Reverse of ձ(int) for 23, 24, 25, 29 and 30 only; 29 and 30 go back to 5 and 6, never to 3
     * or 4.
     */
    public void ⴊ(int code, boolean isParameterEncoded) {
        int paramsCode;
        switch (code) {
            case (23):
                paramsCode = 0;
                break;
            case (24):
                paramsCode = 1;
                break;
            case (25):
                paramsCode = 2;
                break;
            case (29):
                paramsCode = 5;
                break;
            case (30):
                paramsCode = 6;
                break;
            default:
                throw new u2131(uec4.ᗫ(0x311c, 0x19, 0x5c));
        }

        // 〨 is created lazily here, so this must run before ṯ() or the byte-array
        // setter, which dereference 〨.
        if (〨 == null) {
            〨 = new u1c65();
        }

        // Stores the small code for ṯ() to read.
        〨.ᬤ = paramsCode;

        if (isParameterEncoded) {
            // ἔ takes the original code only when the caller asks for it; otherwise it keeps its
            // previous value.
            ἔ = code;
        }
    }
}
