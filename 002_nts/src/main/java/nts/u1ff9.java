/*
 * JWS protected header. ᵹ() resets every parameter. The encoded header text is kept in Ὢ exactly
 * as it is signed, and the algorithm is held as an index into the name table ग़. ዎ() maps the
 * index to a name, and ᬤ() and ἔ() classify the algorithm by fixed index ranges. toString()
 * decodes Ὢ back into readable text.
 */
package nts;

/**
 * JWS protected header: the signature algorithm (ᦍ, the index of its name among Ϧ..ᨀ) and the
 * shared header parameters of u1d9e.
 */
public class u1ff9 extends u1d9e {
  public int ᦍ;
  /**
   * Returned by ᗫ() and reset to 0 by ᵹ().
   */
  public int ᱚ;
  public u1f56 л = new u1f56();

  // Entries of the uec4.ᔻ table that follow the last entry the tree uses; the table itself is not
  // in the tree, so they keep their stand-in values.
  public static final String Ϧ = uec4.ᔻ(1308, 5, 0);
  public static final String 〨 = uec4.ᔻ(1313, 5, 0);
  public static final String خ = uec4.ᔻ(1318, 5, 0);
  public static final String ѹ = uec4.ᔻ(1323, 5, 0);
  public static final String ᮺ = uec4.ᔻ(1328, 5, 0);
  public static final String ᘽ = uec4.ᔻ(1333, 5, 0);
  public static final String ज = uec4.ᔻ(1338, 5, 0);
  public static final String Ԧ = uec4.ᔻ(1343, 5, 0);
  public static final String Ⅽ = uec4.ᔻ(1348, 5, 0);
  public static final String น = uec4.ᔻ(1353, 5, 0);
  public static final String ₢ = uec4.ᔻ(1358, 5, 0);
  public static final String Ⴁ = uec4.ᔻ(1363, 5, 0);
  public static final String ᤃ = uec4.ᔻ(1368, 4, 0);
  public static final String ᨀ = uec4.ᔻ(1372, 6, 0);

  /**
   * ᦍ indexes this table, and ᬤ() and ἔ() test fixed positions in it, so reordering the entries
   * changes how each algorithm is classified.
   */
  public static final String[] ग़ = {Ϧ, 〨, خ, ѹ, ᮺ, ᘽ, ज, Ԧ, Ⅽ, น, ₢, Ⴁ, ᤃ, ᨀ};

  public u1ff9() {
    ᵹ();
  }

  /** Clears the header; the trusted roots in ᢜ are kept. */
  public void ᵹ() {
    // -1 means no algorithm is set, so ዎ() returns "" until one is chosen.
    ᦍ = -1;
    ᱚ = 0;
    ᦝ.ᬤ();
    ዎ.ᬤ();
    ᗫ.ᬤ();
    ᬤ.ᬤ();
    ἔ.ᬤ();
    ᵹ.ᬤ();
    ᑠ.ᬤ();
    ṯ.ᬤ();
    ᶴ.ᬤ();
    ⷘ.ᬤ();
    ഉ.ᬤ();
    ᾁ.ᬤ();
    Ὢ.ᬤ();
    ң.clear();
    ᔻ.ձ();
  }

  /** Keeps the encoded header, as it is signed. */
  public void ⴊ(String encoded) {
    Ὢ.ዎ(encoded);
  }

  /** Appends the encoded header, the first part of the signing input. */
  public void ⴊ(u1f56 out) {
    out.ⴊ(Ὢ);
  }

  /** The algorithm name; "" when none is set. */
  public String ዎ() {
    // Any index outside the table, not only -1, gives the empty string.
    return ᦍ >= 0 && ᦍ < ग़.length ? ग़[ᦍ] : "";
  }

  public int ᗫ() {
    return ᱚ;
  }

  /** An EC signature (including index 13, on its own curve). */
  public boolean ᬤ() {
    // Together with ἔ() this leaves indexes 0 to 2 and 12 as neither EC nor RSA.
    return ᦍ == 6 || ᦍ == 7 || ᦍ == 8 || ᦍ == 13;
  }

  /** An RSA signature, PKCS#1 v1.5 or PSS. */
  public boolean ἔ() {
    return (ᦍ >= 3 && ᦍ <= 5) || (ᦍ >= 9 && ᦍ <= 11);
  }

  /** The decoded header text. */
  @Override
  public String toString() {
    u1f56 text = new u1f56();
    // The stored encoded header is decoded into text's bytes by u571.ձ, and u1764.ἔ turns those
    // bytes into a string.
    u571.ձ(Ὢ.ⴊ(), text);
    return u1764.ἔ(text.ձ());
  }
}
