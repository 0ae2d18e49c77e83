/*
 * Static helpers used across the package. They cover text built from offset, length and key
 * arguments, time and file queries, stream reading, and secure random bytes. They also split
 * dotted compact text, encode and decode Base64 and hex, feed digests, XOR data with an RC4
 * keystream, parse header lines, look up hosts by address family and pick a screen class. The only
 * shared state is the lazily created SecureRandom, guarded by the class lock.
 */
package nts;

// Hidden-string table and static helpers. The string table is not in the tree: each accessor
// returns a stand-in made from its own arguments only ("s" + offset + "_" + length + "_" + key).
public final class u571 {

    /**
     * The private constructor keeps the class from being instantiated from outside.
     */
    private u571() {
    }

    public static String ⴊ(String table, int off, int len, int key) {
        // The result is the table text, then "s", then offset, length and key joined by '_'; with
        // an empty table, arguments 5, 3 and 7 give "s5_3_7".
        return table + "s" + off + "_" + len + "_" + key;
    }

    /**
     * Each single-letter accessor below gives the same result for the same arguments, delegating
     * with an empty table.
     */
    public static String ⴊ(int off, int len, int key) {
        return ⴊ("", off, len, key);
    }

    public static String ձ(int off, int len, int key) {
        return ⴊ("", off, len, key);
    }

    public static String Ầ(int off, int len, int key) {
        return ⴊ("", off, len, key);
    }

    public static String ᦝ(int off, int len, int key) {
        return ⴊ("", off, len, key);
    }

    public static String ዎ(int off, int len, int key) {
        return ⴊ("", off, len, key);
    }

    public static String ᗫ(int off, int len, int key) {
        return ⴊ("", off, len, key);
    }

    public static String ṯ(int off, int len, int key) {
        return ⴊ("", off, len, key);
    }

    public static String ᶴ(int off, int len, int key) {
        return ⴊ("", off, len, key);
    }

    public static String ഉ(int off, int len, int key) {
        return ⴊ("", off, len, key);
    }

    public static String ᾁ(int off, int len, int key) {
        return ⴊ("", off, len, key);
    }

    // ---- helpers (not strings)

    private static final String B64URL =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
    private static final String B64STD =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    /**
     * Created on first use inside the synchronized byte method, so all callers share one
     * generator.
     */
    private static java.security.SecureRandom random;

    /** The current time in milliseconds. */
    public static long ձ() {
        return System.currentTimeMillis();
    }

    /** True when the file exists. */
    public static boolean ձ(String path) {
        return new java.io.File(path).exists();
    }

    /** The length of the file. */
    public static long Ầ(String path) {
        return new java.io.File(path).length();
    }

    /** Waits on lock (which the caller holds) for at most ms milliseconds; an interrupt ends the wait. */
    public static void ⴊ(Object lock, int ms) {
        try {
            // The caller must hold lock's monitor or wait throws IllegalMonitorStateException; a
            // ms of 0 waits until notified.
            lock.wait(ms);
        } catch (InterruptedException e) {
            // the wait simply ends
        }
    }

    /** Appends the rest of the stream to buf; a read failure is an error 104. */
    public static void ձ(java.io.InputStream in, u1f56 buf) {
        ⴊ(in, buf);
    }

    /** Appends the rest of the stream to buf; a read failure is an error 104. */
    public static void ⴊ(java.io.InputStream in, u1f56 buf) {
        try {
            byte[] chunk = new byte[8192];
            int n;
            // read returns -1 at end of stream; since the test is > 0, a read of zero bytes also
            // ends the loop.
            while ((n = in.read(chunk)) > 0) {
                buf.ⴊ(chunk, 0, n);
            }
        } catch (java.io.IOException e) {
            throw new u2131(e, 104, u2131.ձ(e));
        }
    }

    /** Appends n secure random bytes to buf. */
    public static synchronized void ⴊ(u1f56 buf, int n) {
        if (random == null) {
            random = new java.security.SecureRandom();
        }
        byte[] b = new byte[n];
        random.nextBytes(b);
        buf.ⴊ(b, 0, n);
    }

    /** Splits compact JOSE text at every '.' into list (empty parts are kept). */
    public static void ⴊ(String text, u14a6 list) {
        int start = 0;
        while (true) {
            // Each '.' ends one part, and the text after the last dot is always added. So "a..b"
            // yields "a", "" and "b", and "" yields one empty part.
            int dot = text.indexOf('.', start);
            if (dot < 0) {
                list.ⴊ(text.substring(start));
                return;
            }
            list.ⴊ(text.substring(start, dot));
            start = dot + 1;
        }
    }

    /** True when text is not empty and holds only Base64url characters (no padding). */
    public static boolean ᬤ(String text) {
        if (text.length() == 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (B64URL.indexOf(text.charAt(i)) < 0) {
                return false;
            }
        }
        return true;
    }

    /** Base64url-encodes len bytes of b from off, without padding, and appends the text to out. */
    public static void ⴊ(byte[] b, int off, int len, u1f56 out) {
        // Packs up to three bytes into a 24-bit v and emits one character per 6 bits. n is the
        // number of bytes left, so a last group of one byte gives 2 characters and of two bytes
        // gives 3, with no padding. Bytes 0x4D 0x61 give v 0x4D6100 and the text "TWE".
        for (int i = off; i < off + len; i += 3) {
            int n = off + len - i;
            int v = (b[i] & 0xff) << 16 | (n > 1 ? (b[i + 1] & 0xff) << 8 : 0) | (n > 2 ? b[i + 2] & 0xff : 0);
            out.ձ(B64URL.charAt(v >> 18 & 63));
            out.ձ(B64URL.charAt(v >> 12 & 63));
            if (n > 1) {
                out.ձ(B64URL.charAt(v >> 6 & 63));
            }
            if (n > 2) {
                out.ձ(B64URL.charAt(v & 63));
            }
        }
    }

    /**
     * Base64-decodes len bytes of b from off and appends the bytes to out. Flag 8 selects the URL
     * alphabet ('-', '_'), otherwise '+' and '/' are used; padding and line breaks are skipped.
     * Any other character throws IllegalArgumentException.
     */
    public static void ⴊ(byte[] b, int off, int len, int flags, u1f56 out) {
        String alphabet = (flags & 8) != 0 ? B64URL : B64STD;
        int acc = 0;
        int bits = 0;
        for (int i = off; i < off + len; i++) {
            // Each input byte is read as one character; padding and whitespace are skipped
            // wherever they appear, not only at the end.
            char c = (char) (b[i] & 0xff);
            if (c == '=' || c == '\r' || c == '\n' || c == ' ' || c == '\t') {
                continue;
            }
            int v = alphabet.indexOf(c);
            if (v < 0) {
                throw new IllegalArgumentException("bad base-64");
            }
            // acc gathers 6 bits per character, and once 8 or more are waiting the top 8 above the
            // leftover count are emitted. Four characters yield three bytes, and trailing bits
            // short of a byte are dropped.
            acc = acc << 6 | v;
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                out.ⴊ((byte) (acc >> bits));
            }
        }
    }

    /** Base64url-decodes text and appends the bytes to out. */
    public static void ձ(String text, u1f56 out) {
        byte[] b = u1764.ⴊ(text);
        ⴊ(b, 0, b.length, 8, out);
    }

    /** Decodes Base64 text in either alphabet and appends the bytes to out. */
    public static void ⴊ(String text, u1f56 out) {
        // Mapping '+' and '/' to '-' and '_' lets the single URL-alphabet decode accept either
        // alphabet.
        byte[] b = u1764.ⴊ(text.replace('+', '-').replace('/', '_'));
        ⴊ(b, 0, b.length, 8, out);
    }

    /** True when c is a hex digit. */
    public static boolean ⴊ(byte c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
    }

    /** True when text is hex: an even number of hex digits. */
    public static boolean ᦝ(String text) {
        if (text.length() % 2 != 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Characters above 0xff are rejected before the narrowing cast, which could otherwise
            // turn them into a low byte that passes as a hex digit.
            if (c > 0xff || !ⴊ((byte) c)) {
                return false;
            }
        }
        return true;
    }

    /** Replaces out with the hex text of the first len bytes of b (b may be out's own bytes). */
    public static void ⴊ(byte[] b, int len, u1f56 out) {
        out.ዎ(u1764.ዎ(u1764.ᦝ(b, 0, len)));
    }

    /** Decodes hex text and appends the bytes to out. */
    public static void Ầ(String text, u1f56 out) {
        out.ⴊ(u1764.ᦝ(text));
    }

    /** Feeds len bytes of b to the digest; when last is set, finishes it and sets out to the result. */
    public static void ⴊ(u1791 digest, byte[] b, int len, boolean last, u1f56 out) throws u1dbd {
        // Without last the digest only accumulates, so a message can be fed over several calls and
        // out changes only on the final one.
        digest.Ầ(b, 0, len);
        if (last) {
            out.ᦝ(digest.Ầ());
        }
    }

    /** RC4: data XORed with the keystream of key. */
    public static byte[] ⴊ(byte[] data, byte[] key) {
        // The state starts as the identity permutation and is shuffled by cycling through the key
        // bytes; an empty key throws ArithmeticException from i % key.length.
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[data.length];
        // Each output byte is a data byte XORed with the next keystream byte, so applying the same
        // key twice restores the data.
        for (int k = 0, i = 0, j = 0; k < data.length; k++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[k] = (byte) (data[k] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }

    /** Sets dst to the bytes of src from offset off. */
    public static void ⴊ(u1746 src, int off, u1746 dst) {
        dst.ձ(src.ձ(off));
    }

    /** The value stored under key. */
    public static Object ⴊ(java.util.Hashtable table, String key) {
        return table.get(key);
    }

    /** The name of a "Name: value" header line. */
    public static String ዎ(String line) {
        int colon = line.indexOf(':');
        // Without a colon the whole trimmed line is the name; only the first colon splits, so
        // "Host: a:b" gives "Host".
        return (colon < 0 ? line : line.substring(0, colon)).trim();
    }

    /** The value of a "Name: value" header line ("" when there is none). */
    public static String ᗫ(String line) {
        int colon = line.indexOf(':');
        // Everything after the first colon, trimmed: "Host: a:b" gives "a:b".
        return colon < 0 ? "" : line.substring(colon + 1).trim();
    }

    /** Looks host up and returns its first IPv6 address when ipv6 is set, else its first IPv4 one. */
    public static java.net.InetAddress ⴊ(String host, boolean ipv6) throws java.net.UnknownHostException {
        java.net.InetAddress[] all = java.net.InetAddress.getAllByName(host);
        for (int i = 0; i < all.length; i++) {
            // Returns the first address in the requested family and falls back to the first
            // address of any family. getAllByName throws UnknownHostException rather than
            // returning an empty array.
            if ((all[i] instanceof java.net.Inet6Address) == ipv6) {
                return all[i];
            }
        }
        return all[0];
    }

    /**
     * The intent that opens the challenge screen for the UI type of the engine's last CRes, started
     * from activity; null for a type that has no screen (INVALID).
     */
    public static android.content.Intent ⴊ(android.app.Activity activity) {
        Class<?> screen;
        // Each UI type maps to one screen class; any other type returns null, so callers must
        // check before starting an activity.
        switch (ThreeDsTransaction.getChallengeUiType()) {
            case TEXT:
                screen = com.alrovan.ipworks3ds.sdk.core.ClientTextChallengeListener.class;
                break;
            case SINGLE_SELECT:
                screen = com.alrovan.ipworks3ds.sdk.core.ClientSingleSelectorChallengeListener.class;
                break;
            case MULTI_SELECT:
                screen = com.alrovan.ipworks3ds.sdk.core.ClientMultiSelectChallengeListener.class;
                break;
            case OOB:
                screen = com.alrovan.ipworks3ds.sdk.core.ClientOutOfBandChallengeListener.class;
                break;
            case HTML:
                screen = com.alrovan.ipworks3ds.sdk.core.ClientWebChallengeListener.class;
                break;
            default:
                return null;
        }
        return new android.content.Intent(activity, screen);
    }

    /**
     * Fits the window of the challenge screen that intent opened: the keyboard resizes the screen
     * instead of covering the input fields.
     */
    public static void ⴊ(android.view.Window window, android.content.Intent intent) {
        // The intent is not read; every screen gets the same input mode.
        window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * The JCA name of the algorithm with the given code. The names are hidden strings, so the
     * value is made from the code alone (see strings.md).
     */
    public static String ⴊ(int code) {
        // The result is "s" followed by the decimal code, so code 12 gives "s12".
        return "s" + code;
    }

    /** The engine name that a hidden name stands for: a hidden string, so the name itself. */
    public static String ⴊ(String name) {
        return name;
    }

    /**
     * The key of the certificate as a holder: its EC key, or its EdDSA/XDH key for key type 4,
     * with the private part when the store holds one. A certificate without such a key is an
     * error (u2131).
     */
    public static u977 ⴊ(u48c cert) {
        u977 key = new u977();
        // Key type 4 takes its key from u1db5.Ầ and every other type from u1db5.ձ; the flag passed
        // to the holder is always true.
        key.ⴊ(cert.ᶴ() == 4 ? u1db5.Ầ(cert) : u1db5.ձ(cert), true);
        return key;
    }
}
