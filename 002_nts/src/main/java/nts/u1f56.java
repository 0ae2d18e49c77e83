/*
 * Keeps one StringBuilder that every method reads or changes in place. Byte methods map each byte
 * to a char from 0 to 255 and back by its low 8 bits, and text methods work on the same
 * characters. The methods cover reading and comparing, clearing and replacing, and appending.
 */
package nts;

/**
 * Growable text buffer that also carries bytes: each byte is held as one character (0 to 255),
 * so binary contents (keys, IVs, tags) pass through unchanged. Text is held as given; callers
 * convert to and from UTF-8 themselves (u1764).
 */
public class u1f56 {
  public StringBuilder ⴊ = new StringBuilder();

  public u1f56() {
  }

  // ---- reads

  /** The contents as text. */
  public String ⴊ() {
    return ⴊ.toString();
  }

  @Override
  public String toString() {
    return ⴊ.toString();
  }

  /** The length. */
  public int ᗫ() {
    return ⴊ.length();
  }

  /** The contents as bytes, one byte per character, of exact length. */
  public byte[] ձ() {
    return ᦝ(ⴊ.length());
  }

  /** The byte at index i. */
  public byte ձ(int i) {
    // The cast keeps the low 8 bits, so a stored char 200 comes back as byte -56.
    return (byte) ⴊ.charAt(i);
  }

  /** The text as an int; 0 when it is empty or not a number. */
  public int Ầ() {
    try {
      // Surrounding spaces are trimmed, so " 42 " gives 42, while "4x" or a value beyond int range
      // gives 0.
      return Integer.parseInt(ⴊ.toString().trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /** The first n bytes, padded with zeros when the buffer is shorter. */
  public byte[] ᦝ(int n) {
    byte[] b = new byte[n];
    // With buffer "ab" and n of 4 the result is 97, 98, 0, 0; a smaller n cuts the contents.
    int len = Math.min(n, ⴊ.length());
    for (int i = 0; i < len; i++) {
      b[i] = (byte) ⴊ.charAt(i);
    }
    return b;
  }

  /** Index of a character, or -1. */
  public int ⴊ(char c) {
    return ⴊ.indexOf(String.valueOf(c));
  }

  /** Index of a string, or -1. */
  public int ᦝ(String s) {
    return ⴊ.indexOf(s);
  }

  /** The text equals s. */
  public boolean ձ(String s) {
    return ⴊ.toString().equals(s);
  }

  /** The text equals s, ignoring case. */
  public boolean Ầ(String s) {
    return ⴊ.toString().equalsIgnoreCase(s);
  }

  /** The text contains s. */
  public boolean ᗫ(String s) {
    return ⴊ.indexOf(s) >= 0;
  }

  /** The text equals one of the comma-separated items of list. */
  public boolean equalsAny(String list) {
    String text = ⴊ.toString();
    int start = 0;
    // For list "a,b" and text "b", the first pass tests "a" and moves start past the comma, and
    // the second finds no comma and tests "b"; an empty item between commas matches empty text.
    while (true) {
      int end = list.indexOf(',', start);
      String item = end < 0 ? list.substring(start) : list.substring(start, end);
      if (text.equals(item)) {
        return true;
      }
      if (end < 0) {
        return false;
      }
      start = end + 1;
    }
  }

  /** The contents equal the first n bytes of b. */
  public boolean ձ(byte[] b, int n) {
    // The buffer must hold exactly n characters; b may be longer, but not shorter.
    if (b == null || n != ⴊ.length() || b.length < n) {
      return false;
    }
    for (int i = 0; i < n; i++) {
      if ((byte) ⴊ.charAt(i) != b[i]) {
        return false;
      }
    }
    return true;
  }

  // ---- clear, set, replace

  /** Empties the buffer. */
  public void ᬤ() {
    ⴊ.setLength(0);
  }

  /** Overwrites the contents with zeros, then empties the buffer. */
  public void ዎ() {
    // Zeroing first overwrites the old characters, since setLength(0) alone leaves them in the
    // builder's storage.
    for (int i = 0; i < ⴊ.length(); i++) {
      ⴊ.setCharAt(i, '\0');
    }
    ⴊ.setLength(0);
  }

  /** Sets the text. */
  public void ዎ(String s) {
    ⴊ.setLength(0);
    ⴊ(s);
  }

  /** Sets the bytes; null empties the buffer. */
  public void ᦝ(byte[] b) {
    ⴊ.setLength(0);
    if (b != null) {
      ⴊ(b, 0, b.length);
    }
  }

  /** Sets the bytes. */
  public void ձ(byte[] b) {
    ᦝ(b);
  }

  /** Sets the contents to the first n bytes of b. */
  public void Ầ(byte[] b, int n) {
    ⴊ.setLength(0);
    ⴊ(b, 0, n);
  }

  /** Sets the length to n: cuts the buffer, or fills it up with zeros. */
  public void ዎ(int n) {
    // Growing fills with '\0' characters, and a negative n throws.
    ⴊ.setLength(n);
  }

  /** Cuts the buffer to at most n. */
  public void ᗫ(int n) {
    if (n < ⴊ.length()) {
      // Math.max makes a negative n empty the buffer instead of throwing.
      ⴊ.setLength(Math.max(n, 0));
    }
  }

  /** Replaces every occurrence of from with to. */
  public void ⴊ(String from, String to) {
    String s = ⴊ.toString().replace(from, to);
    ⴊ.setLength(0);
    ⴊ.append(s);
  }

  // ---- append

  /** Appends text. */
  public void ⴊ(String s) {
    ⴊ.append(s);
  }

  /** Appends the first n characters of s. */
  public void ձ(String s, int n) {
    // Math.min lets n exceed the string's length without throwing.
    ⴊ.append(s, 0, Math.min(n, s.length()));
  }

  /** Appends another buffer. */
  public void ⴊ(u1f56 other) {
    ⴊ.append(other.ⴊ);
  }

  /** Appends one character. */
  public void ձ(char c) {
    ⴊ.append(c);
  }

  /** Appends one byte. */
  public void ⴊ(byte b) {
    // The mask stops sign extension, so byte -1 is stored as char 255, not 0xFFFF.
    ⴊ.append((char) (b & 0xff));
  }

  /** Appends bytes. */
  public void ⴊ(byte[] b) {
    ⴊ(b, 0, b.length);
  }

  /** Appends the first n bytes of b. */
  public void ⴊ(byte[] b, int n) {
    ⴊ(b, 0, n);
  }

  /** Appends len bytes of b from off. */
  public void ⴊ(byte[] b, int off, int len) {
    // Capacity is reserved once, so the appends in the loop do not regrow the builder.
    ⴊ.ensureCapacity(ⴊ.length() + len);
    for (int i = off; i < off + len; i++) {
      ⴊ.append((char) (b[i] & 0xff));
    }
  }

  /** Appends an int in decimal. */
  public void ⴊ(int v) {
    ⴊ.append(v);
  }

  /** Appends a long in decimal. */
  public void ⴊ(long v) {
    ⴊ.append(v);
  }

  /** Appends formatted text. */
  public void ⴊ(String format, Object... args) {
    // String.format uses the default locale.
    ⴊ.append(String.format(format, args));
  }

  /** Sets formatted text. */
  public void ձ(String format, Object... args) {
    ⴊ.setLength(0);
    ⴊ.append(String.format(format, args));
  }
}
