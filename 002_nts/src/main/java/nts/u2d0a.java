/*
 * Static text-building helpers. Every method that takes a StringBuilder appends to it and so
 * changes the caller's builder, and some return that same builder. Message texts are built by ᾁ
 * from their three numbers, and several parameters are accepted but ignored.
 */
package nts;

/**
 * Small text-building helpers. The messages of its own string table are not in the tree: each one
 * stands in as "s" + offset + "_" + length + "_" + key.
 */
public final class u2d0a {
  private u2d0a() {
  }

  private static String ᾁ(int off, int len, int key) {
    // Yields the three numbers joined into one key, for example (12, 5, 3) gives "s12_5_3".
    return "s" + off + "_" + len + "_" + key;
  }

  public static StringBuilder ⴊ(String s) {
    return new StringBuilder(s);
  }

  public static String ձ(String a, String b) {
    return a + b;
  }

  /** A buffer holding s. */
  public static u1f56 ձ(String s) {
    u1f56 buf = new u1f56();
    buf.ዎ(s);
    return buf;
  }

  public static String ⴊ(StringBuilder sb, String a, String b) {
    return sb.append(a).append(b).toString();
  }

  /** sb + n + suffix; the first argument is not used. */
  public static String ⴊ(Object unused, int n, StringBuilder sb, String suffix) {
    return sb.append(n).append(suffix).toString();
  }

  /** sb + the message of e. */
  public static String ⴊ(Throwable e, StringBuilder sb) {
    return sb.append(e.getMessage()).toString();
  }

  /** sb + hidden message + s. */
  public static StringBuilder ⴊ(int off, int len, int key, StringBuilder sb, String s) {
    // Returns sb itself, so further appends can be chained onto the caller's builder.
    return sb.append(ᾁ(off, len, key)).append(s);
  }

  /** sb + hidden message. */
  public static String ⴊ(int off, int len, int key, StringBuilder sb) {
    return sb.append(ᾁ(off, len, key)).toString();
  }

  /** The sum of the four values. */
  public static int ⴊ(int a, int b, int c, int d) {
    return a + b + c + d;
  }

  /** base + len: the index just past a token of length len found at base. */
  public static int ձ(int off, int len, int key, int base) {
    // off and key are ignored. For example, (0, 4, 0, 10) gives 14.
    return base + len;
  }

  /** The builder's text followed by a number and a suffix. */
  public static String ⴊ(StringBuilder sb, int n, String suffix) {
    // Same result as the four-argument form, without the ignored first argument.
    return sb.append(n).append(suffix).toString();
  }
}
