package nts;

import java.math.BigInteger;

public class ParameterHolder extends u1f54 {

    public u1c65 decoded = null;
    public u1c65 params = null;

    /**
     * Only codes 0-6 are accepted; 3 and 5 both map to 29 and 4 and 6 both map to 30, so this
     * mapping cannot be inverted exactly.
     */
    public static int mapCode(int code) {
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
        // Assumes decodeParams has already run; decoded starts null.
        return decoded.ⷘ() ? decoded.ⴊ(false) : decoded.ዎ;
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
        decodeParams();
    }

    public byte[] Ầ() throws u1dbd {
        return u2091.ⴊ(decoded, params);
    }

    public byte[] ᦝ() throws u1dbd {
        return Ầ();
    }

    public void decodeParams() throws u1dbd {
        decoded = ((u1c65)
                (u2091.ⴊ(params.ᬤ)));
    }

    public void ⴊ(byte[] bytes) {
        if (params.ⷘ()) {
            params.ⴊ(bytes);
            // The bit count is derived from whichever array actually holds the value, and is 0 if
            // that array is null.
            ᬤ = (params.ձ == null) ? 0 : params.ձ.length * 8;
        } else {
            params.ዎ = bytes;
            ᬤ = bytes.length * 8;
        }
    }

    /**
     * Reverse of mapCode for 23, 24, 25, 29 and 30 only; 29 and 30 go back to 5 and 6, never to 3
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

        // params is created lazily here, so this must run before decodeParams or the byte-array
        // setter, which dereference params.
        if (params == null) {
            params = new u1c65();
        }

        params.ᬤ = paramsCode;

        if (isParameterEncoded) {
            ἔ = code;
        }
    }
}
