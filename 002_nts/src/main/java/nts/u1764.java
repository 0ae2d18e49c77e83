/*
 * Static text, byte and number helpers shared across the package. Charset conversion goes through
 * two private helpers that turn UnsupportedEncodingException into u2131, and the overloads that
 * take a charset name fall back to UTF-8 when it is empty. The Base64 and hex codecs work on byte
 * arrays, and the number helpers read and write fixed-width big- and little-endian fields. The
 * only mutable state is the counter behind the unique-suffix method, which is synchronized so that
 * concurrent calls each see a distinct counter value.
 */
package nts;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.Vector;

/**
 * Shared static helpers: text and bytes, charsets, Base64, hex, numbers. Subclassed by
 * CharsetConfig.
 */
public class u1764 {
  /** Charset names: the general one, Shift_JIS, and the default for HTTP text. */
  public static String ዎ = "UTF-8";
  public static String ᬤ = "Shift_JIS";
  public static String ᦝ = "ISO-8859-1";

  private static final String LATIN1 = "ISO-8859-1";
  private static final String UTF8 = "UTF-8";
  /**
   * Upper-case digits, so ዎ(byte[]) always emits upper-case hex.
   */
  private static final char[] HEX = "0123456789ABCDEF".toCharArray();
  /**
   * Standard Base64 alphabet; a character's index is its 6-bit value, which both the encoder and
   * the decoder rely on.
   */
  private static final String B64 =
      "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
  /**
   * Changed only inside the synchronized suffix method; as an int it wraps on overflow.
   */
  private static int counter;

  public u1764() {
  }

  // ---- strings

  /** True for null or "". */
  public static boolean ᑠ(String s) {
    return s == null || s.length() == 0;
  }

  /** s, or "" for null. */
  public static String ᗫ(String s) {
    return s == null ? "" : s;
  }

  /** True when both names are equal, ignoring case and dashes ("SHA1" matches "sha-1"). */
  public static boolean ձ(String a, String b) {
    if (a == null || b == null) {
      // Two nulls compare equal, and one null never matches a non-null name.
      return a == b;
    }
    // Dashes are removed from both sides before the case-insensitive comparison, so "SHA-256" and
    // "sha256" match.
    return a.replace("-", "").equalsIgnoreCase(b.replace("-", ""));
  }

  /** Splits s at every sep; trims the parts when trim is set, drops empty ones when skipEmpty. */
  public static String[] ⴊ(String s, String sep, boolean trim, boolean skipEmpty) {
    Vector parts = new Vector();
    int start = 0;
    while (true) {
      // One part is always emitted after the last separator, so "a,b," yields "a", "b" and ""
      // unless skipEmpty drops the empty tail; a string with no separator yields itself as the
      // only part.
      int end = s.indexOf(sep, start);
      String part = end < 0 ? s.substring(start) : s.substring(start, end);
      if (trim) {
        part = part.trim();
      }
      if (!skipEmpty || part.length() > 0) {
        parts.addElement(part);
      }
      if (end < 0) {
        break;
      }
      // Resumes after the whole separator, so a multi-character separator is consumed in one step.
      start = end + sep.length();
    }
    String[] out = new String[parts.size()];
    parts.copyInto(out);
    return out;
  }

  public static String[] ⴊ(String s, String sep, boolean trim) {
    return ⴊ(s, sep, trim, false);
  }

  /**
   * Neither trims nor drops empty parts, so "a,,b" split on "," gives three parts.
   */
  public static String[] Ầ(String s, String sep) {
    return ⴊ(s, sep, false, false);
  }

  /** s from index from up to index to, clamped to the string; "" when the range is empty. */
  public static String ⴊ(String s, int from, int to) {
    // Out-of-range bounds are clamped rather than rejected: ("hello", -2, 10) returns "hello" and
    // ("hello", 4, 2) returns "".
    if (from < 0) {
      from = 0;
    }
    if (to > s.length()) {
      to = s.length();
    }
    return from >= to ? "" : s.substring(from, to);
  }

  /** s from index from to its end. */
  public static String ⴊ(String s, int from) {
    return ⴊ(s, from, s.length());
  }

  // ---- text and bytes

  private static byte[] bytes(String s, String cs) {
    try {
      return s.getBytes(cs);
    } catch (UnsupportedEncodingException e) {
      // The checked exception is rethrown as u2131, so callers need no throws clause; it fires
      // only for a charset name the JVM does not know.
      throw new u2131(e.getMessage());
    }
  }

  private static String text(byte[] b, int off, int len, String cs) {
    try {
      return new String(b, off, len, cs);
    } catch (UnsupportedEncodingException e) {
      throw new u2131(e.getMessage());
    }
  }

  /** One byte per character (ISO-8859-1). */
  public static byte[] ⴊ(String s) {
    // Characters above U+00FF have no Latin-1 byte and are replaced by the charset's '?'
    // substitute.
    return bytes(s, LATIN1);
  }

  /** One byte per character (ISO-8859-1). */
  public static byte[] ᬤ(String s) {
    return bytes(s, LATIN1);
  }

  /** UTF-8 bytes. */
  public static byte[] ἔ(String s) {
    return bytes(s, UTF8);
  }

  /** The bytes of s in charset cs (UTF-8 when cs is empty). */
  public static byte[] ⴊ(String s, String cs) {
    // A null or empty cs selects UTF-8 through ᑠ.
    return bytes(s, ᑠ(cs) ? UTF8 : cs);
  }

  /** One character per byte (ISO-8859-1). */
  public static String ⴊ(byte[] b) {
    return text(b, 0, b.length, LATIN1);
  }

  /** One character per byte (ISO-8859-1). */
  public static String ᑠ(byte[] b) {
    return text(b, 0, b.length, LATIN1);
  }

  /** UTF-8 text. */
  public static String ἔ(byte[] b) {
    return text(b, 0, b.length, UTF8);
  }

  /** UTF-8 text. */
  public static String ᵹ(byte[] b) {
    return text(b, 0, b.length, UTF8);
  }

  /** One character per byte (ISO-8859-1). */
  public static String ዎ(byte[] b, int off, int len) {
    return text(b, off, len, LATIN1);
  }

  /** One character per byte (ISO-8859-1). */
  public static String ձ(byte[] b, int off, int len) {
    return text(b, off, len, LATIN1);
  }

  /** Text of len bytes from off in charset cs (UTF-8 when cs is empty). */
  public static String ⴊ(byte[] b, int off, int len, String cs) {
    return text(b, off, len, ᑠ(cs) ? UTF8 : cs);
  }

  public static String Ầ(byte[] b, String cs) {
    return ⴊ(b, 0, b.length, cs);
  }

  // ---- copy and compare

  /** len bytes of b from off. */
  public static byte[] ᦝ(byte[] b, int off, int len) {
    // System.arraycopy throws IndexOutOfBoundsException when off+len runs past the end of b.
    byte[] out = new byte[len];
    System.arraycopy(b, off, out, 0, len);
    return out;
  }

  /** A copy of b (null stays null). */
  public static byte[] ᗫ(byte[] b) {
    return b == null ? null : ᦝ(b, 0, b.length);
  }

  /** True when a and b hold the same bytes. */
  public static boolean ⴊ(byte[] a, byte[] b) {
    // Null on either side, or differing lengths, counts as unequal, so two nulls are unequal here
    // too.
    if (a == null || b == null || a.length != b.length) {
      return false;
    }
    // Differences are OR-ed across every byte instead of returning at the first mismatch, so the
    // loop always runs the full length.
    int diff = 0;
    for (int i = 0; i < a.length; i++) {
      diff |= a[i] ^ b[i];
    }
    return diff == 0;
  }

  /** True when the SHA-1 thumbprint of data equals thumbprint. */
  public static boolean ձ(byte[] data, byte[] thumbprint) {
    if (data == null || thumbprint == null) {
      return false;
    }
    try {
      // Only SHA-1 is computed, and a missing algorithm is reported as a mismatch rather than as
      // an exception.
      return ⴊ(MessageDigest.getInstance("SHA-1").digest(data), thumbprint);
    } catch (java.security.NoSuchAlgorithmException e) {
      return false;
    }
  }

  /** True when b starts like DER (a SEQUENCE tag), i.e. needs no Base64 decoding. */
  public static boolean ṯ(byte[] b) {
    // Only the first byte is inspected, so any input that starts with 0x30 passes.
    return b != null && b.length > 0 && b[0] == 0x30;
  }

  /** True when b is non-empty Base64 text (the alphabet, '=' and white space only). */
  public static boolean ᶴ(byte[] b) {
    if (b == null || b.length == 0) {
      return false;
    }
    for (int i = 0; i < b.length; i++) {
      int c = b[i] & 0xff;
      // Only the standard alphabet is accepted here, so the '-' and '_' that b64decode tolerates
      // make this return false.
      if (B64.indexOf(c) < 0 && c != '=' && c != '\r' && c != '\n' && c != ' ' && c != '\t') {
        return false;
      }
    }
    return true;
  }

  /** True when every byte of b is 7-bit, so it maps to characters one to one. */
  public static boolean ⷘ(byte[] b) {
    for (int i = 0; i < b.length; i++) {
      // Java bytes are signed, so every byte of 0x80 or above reads as negative.
      if (b[i] < 0) {
        return false;
      }
    }
    return true;
  }

  // ---- codecs

  /** Decodes: mode 1 is Base64, mode 8 is hex. */
  public static byte[] ⴊ(int mode, byte[] b, int off, int len) {
    switch (mode) {
      case 1:
        return b64decode(b, off, len);
      case 8:
        // Hex mode turns the bytes into Latin-1 text first and then parses that text with
        // ᦝ(String).
        return ᦝ(ዎ(b, off, len));
      default:
        // Any other mode raises u2131 with code 101, the same code the decoders use for bad data.
        throw new u2131(101, "Unsupported encoding: " + mode);
    }
  }

  public static byte[] ⴊ(int mode, byte[] b) {
    return ⴊ(mode, b, 0, b.length);
  }

  /** Base64 decode. */
  public static byte[] ձ(byte[] b) {
    return b64decode(b, 0, b.length);
  }

  /** Base64 encode; with lineBreaks the output is cut into lines of 64 ended by CRLF. */
  public static byte[] ⴊ(byte[] b, int off, int len, boolean lineBreaks) {
    // Capacity estimate: four characters per started group of three bytes, plus room for the line
    // breaks.
    StringBuilder sb = new StringBuilder((len + 2) / 3 * 4 + len / 24 + 2);
    int line = 0;
    for (int i = off; i < off + len; i += 3) {
      // n is the number of input bytes left from i; a value below 3 marks the final partial group,
      // whose missing bytes read as zero.
      int n = len - (i - off);
      int v = (b[i] & 0xff) << 16 | (n > 1 ? (b[i + 1] & 0xff) << 8 : 0) | (n > 2 ? b[i + 2] & 0xff : 0);
      sb.append(B64.charAt(v >> 18 & 63)).append(B64.charAt(v >> 12 & 63));
      // Padding follows from n: one byte left gives two characters and "==", two bytes give three
      // characters and "=", so 4 input bytes encode to 8 characters ending in "==".
      sb.append(n > 1 ? B64.charAt(v >> 6 & 63) : '=').append(n > 2 ? B64.charAt(v & 63) : '=');
      line += 4;
      // A line is 16 groups, i.e. 64 characters; line counts output characters and restarts after
      // each CRLF.
      if (lineBreaks && line == 64) {
        sb.append("\r\n");
        line = 0;
      }
    }
    // A final partial line also gets a CRLF, so line-broken output always ends with one unless the
    // input is empty.
    if (lineBreaks && line > 0) {
      sb.append("\r\n");
    }
    // The output is pure ASCII, so the Latin-1 conversion maps each character to one byte.
    return ⴊ(sb.toString());
  }

  /** Base64 encode. */
  public static byte[] ᦝ(byte[] b) {
    return ⴊ(b, 0, b.length, false);
  }

  private static byte[] b64decode(byte[] b, int off, int len) {
    // Upper bound on the output size: every four characters give at most three bytes, plus three
    // spare for unpadded input; the result is trimmed to n at the end.
    byte[] out = new byte[len / 4 * 3 + 3];
    int n = 0;
    int bits = 0;
    int acc = 0;
    for (int i = off; i < off + len; i++) {
      int c = b[i] & 0xff;
      // The first '=' ends decoding, and anything after it is ignored.
      if (c == '=') {
        break;
      }
      int v = B64.indexOf(c);
      if (v < 0) {
        // The URL-safe characters '-' and '_' are taken as values 62 and 63, so both alphabets
        // decode here.
        if (c == '-') {
          v = 62;
        } else if (c == '_') {
          v = 63;
        } else if (c == '\r' || c == '\n' || c == ' ' || c == '\t') {
          // White space is skipped, so the line-broken output of the encoder decodes directly.
          continue;
        } else {
          throw new u2131(101, "Invalid Base64 data");
        }
      }
      // Each character adds six bits, and once eight are pending the top eight are emitted, so
      // four characters give 24 bits and three bytes; fewer than eight leftover bits at the end
      // are dropped, and bits that overflow the top of acc are never read.
      acc = acc << 6 | v;
      bits += 6;
      if (bits >= 8) {
        bits -= 8;
        out[n++] = (byte) (acc >> bits);
      }
    }
    return ᦝ(out, 0, n);
  }

  /** PEM armour: the Base64 of der in lines of 64 between BEGIN and END lines for label. */
  public static byte[] ձ(byte[] der, String label) {
    // With line breaks on, the body already ends in CRLF when der is non-empty, so the END line
    // starts on its own line.
    String body = ⴊ(ⴊ(der, 0, der.length, true));
    return ⴊ("-----BEGIN " + label + "-----\r\n" + body + "-----END " + label + "-----\r\n");
  }

  /** Hex text to bytes; white space is skipped. */
  public static byte[] ᦝ(String s) {
    // Half the text length bounds the output; skipped white space lowers the real count, and the
    // final copy trims the array to n.
    byte[] out = new byte[s.length() / 2];
    int n = 0;
    int hi = -1;
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == ' ' || c == '\r' || c == '\n' || c == '\t') {
        continue;
      }
      // Character.digit accepts both cases, so "0a" and "0A" both give 10.
      int v = Character.digit(c, 16);
      if (v < 0) {
        throw new u2131(101, "Invalid hex data");
      }
      if (hi < 0) {
        hi = v;
      } else {
        // Two digits form one byte, high nibble first: "3F" gives 0x3F.
        out[n++] = (byte) (hi << 4 | v);
        hi = -1;
      }
    }
    // An odd number of digits leaves a pending nibble, and the input is rejected rather than
    // padded.
    if (hi >= 0) {
      throw new u2131(101, "Invalid hex data");
    }
    return ᦝ(out, 0, n);
  }

  /** Bytes to hex text. */
  public static String ዎ(byte[] b) {
    char[] out = new char[b.length * 2];
    for (int i = 0; i < b.length; i++) {
      // Masking after the shift removes the sign extension of negative bytes, so (byte) 0xF0 gives
      // "F0".
      out[2 * i] = HEX[b[i] >> 4 & 15];
      out[2 * i + 1] = HEX[b[i] & 15];
    }
    return new String(out);
  }

  // ---- numbers

  /** v as unsigned big-endian bytes, as few as needed but at least one. */
  public static byte[] ⴊ(int v) {
    int n = 1;
    // The unsigned shift means a negative v always needs all four bytes; v = 0 still gives one
    // zero byte, and 0x1234 gives {0x12, 0x34}.
    while (n < 4 && (v >>> (8 * n)) != 0) {
      n++;
    }
    byte[] out = new byte[n];
    for (int i = 0; i < n; i++) {
      out[n - 1 - i] = (byte) (v >>> (8 * i));
    }
    return out;
  }

  /** Big-endian int from len bytes at off. */
  public static int Ầ(byte[] b, int off, int len) {
    // The cast keeps only the low 32 bits, so when len is above four only the last four bytes read
    // count.
    return (int) ⴊ(b, off, len);
  }

  /** Big-endian value from len bytes at off. */
  public static long ⴊ(byte[] b, int off, int len) {
    long v = 0;
    for (int i = 0; i < len; i++) {
      // Each byte is masked to 0..255 before it is shifted in, so 0xFF adds 255 and not -1; with
      // more than eight bytes the earliest ones are pushed out of the top.
      v = v << 8 | (b[off + i] & 0xff);
    }
    return v;
  }

  /** Little-endian value from len bytes at off. */
  public static long ᬤ(byte[] b, int off, int len) {
    long v = 0;
    // Reads from the last byte down, so the byte at off ends up least significant.
    for (int i = len - 1; i >= 0; i--) {
      v = v << 8 | (b[off + i] & 0xff);
    }
    return v;
  }

  /** Writes v big-endian into len bytes at off. */
  public static void ⴊ(long v, byte[] b, int off, int len) {
    for (int i = 0; i < len; i++) {
      // Java shift counts of 64 or more wrap around, so positions beyond eight bytes are written
      // as zero explicitly; with len 10 the two leading bytes are zero.
      b[off + len - 1 - i] = i < 8 ? (byte) (v >>> (8 * i)) : 0;
    }
  }

  /** Writes v little-endian into len bytes at off. */
  public static void ձ(long v, byte[] b, int off, int len) {
    for (int i = 0; i < len; i++) {
      // For the same reason, positions beyond eight bytes are written as zero, here at the
      // trailing end.
      b[off + i] = i < 8 ? (byte) (v >>> (8 * i)) : 0;
    }
  }

  /** v in hex, zero-padded to width digits. */
  public static String ⴊ(long v, int width) {
    // Long.toHexString never pads, so the loop adds leading zeros but never cuts a longer result:
    // v = 255 with width 4 gives "00FF".
    StringBuilder sb = new StringBuilder(Long.toHexString(v).toUpperCase());
    while (sb.length() < width) {
      sb.insert(0, '0');
    }
    return sb.toString();
  }

  /** v in hex, zero-padded to width digits, with a "0x" prefix when prefix is set. */
  public static String ⴊ(int v, int width, boolean prefix) {
    // The mask widens v as unsigned, so -1 prints as FFFFFFFF and not as sixteen digits.
    return (prefix ? "0x" : "") + ⴊ(v & 0xffffffffL, width);
  }

  /** v in hex. */
  public static String ᦝ(int v) {
    return Integer.toHexString(v);
  }

  /** A byte as two hex digits. */
  public static String ձ(byte v) {
    // The mask turns a negative byte into its unsigned value, so (byte) -1 becomes "FF".
    return ⴊ(v & 0xff, 2);
  }

  /** A hex number. */
  public static long ṯ(String s) {
    // Surrounding white space is trimmed; any other non-hex text makes Long.parseLong throw
    // NumberFormatException.
    return Long.parseLong(s.trim(), 16);
  }

  /** A name suffix that differs on every call. */
  public static synchronized String ձ() {
    // Base-36 milliseconds plus the counter, so two calls in the same millisecond still differ.
    return Long.toString(System.currentTimeMillis(), 36) + (counter++);
  }

  /** Base64 text decoded (used by the key stores). */
  public static byte[] ձ(String s) {
    // The text is taken as Latin-1 bytes before decoding, which keeps Base64 characters unchanged.
    return ձ(ⴊ(s));
  }

  /** Base64 text of b (used by the key stores). */
  public static String Ầ(byte[] b) {
    return ⴊ(ᦝ(b));
  }
}
