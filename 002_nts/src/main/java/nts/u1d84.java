/*
 * Models a JWE protected header as two algorithm indexes plus parameter buffers. It is written out
 * either as the exact encoding it arrived with or as JSON built through a u162b writer. The
 * key-management index ᦍ selects an entry of ઉ and the content index ᱚ an entry of ፚ. The
 * predicates classify an algorithm only by index range, so the order of those arrays carries
 * meaning. Setters fill the buffers inherited from u1d9e, toString writes them in a fixed order,
 * and ر() resets everything before reuse. Static helpers write an EC key as a JWK object with
 * fixed-width coordinates and read one back from parsed JSON nodes.
 */
package nts;

/**
 * JWE protected header: the key-management algorithm (ᦍ, the index of its name among ज..գ),
 * the content-encryption algorithm (ᱚ, the index among ぼ..ᅩ, -1 for none), compression, the
 * agreement inputs, the ephemeral key, the PBES2 salt and count, and a key-size override.
 * It also reads and writes EC keys as JWK text.
 */
public class u1d84 extends u1d9e {
  /**
   * Index into ઉ, or -1 for none. The range tests ң, ⷘ, ഉ, ᾁ, ṯ and Ὢ read meaning into it, so
   * entry 6 of ઉ must stay the direct case, 7..10 the ECDH-ES ones, and so on.
   */
  public int ᦍ;
  /**
   * Index into ፚ, or -1. ᶴ() treats 0..2 and ᑠ() 3..5 as the two content families, and ዎ() maps
   * each index to a key size.
   */
  public int ᱚ;
  /** Compression. */
  public u1f56 л = new u1f56();
  /** Agreement PartyUInfo and PartyVInfo. */
  public u1f56 Ϧ = new u1f56();
  public u1f56 〨 = new u1f56();
  /** Ephemeral public key. */
  public u977 خ = new u977();
  /** PBES2 salt and iteration count. */
  public u1f56 ѹ = new u1f56();
  /**
   * PBES2 iteration count. toString writes it only when it is above zero, so 0 means no member.
   */
  public int ᮺ;
  /** Content key size in bytes; 0 takes it from the content algorithm. */
  public int ᘽ;

  // The algorithm and JWK names are entries of the uec4.ᶴ table that follow the last entry the
  // tree uses; the table itself is not in the tree, so they keep their stand-in values.
  public static final String ज = uec4.ᶴ(2599, 6, 0);
  public static final String Ԧ = uec4.ᶴ(2605, 8, 0);
  public static final String Ⅽ = uec4.ᶴ(2613, 12, 0);
  public static final String น = uec4.ᶴ(2625, 6, 0);
  public static final String ₢ = uec4.ᶴ(2631, 6, 0);
  public static final String Ⴁ = uec4.ᶴ(2637, 6, 0);
  public static final String ᤃ = uec4.ᶴ(2643, 3, 0);
  public static final String ᨀ = uec4.ᶴ(2646, 7, 0);
  public static final String ग़ = uec4.ᶴ(2653, 14, 0);
  public static final String あ = uec4.ᶴ(2667, 14, 0);
  public static final String ᶑ = uec4.ᶴ(2681, 14, 0);
  public static final String ᡒ = uec4.ᶴ(2695, 9, 0);
  public static final String ḙ = uec4.ᶴ(2704, 9, 0);
  public static final String Ὰ = uec4.ᶴ(2713, 9, 0);
  public static final String ḹ = uec4.ᶴ(2722, 18, 0);
  public static final String ᴟ = uec4.ᶴ(2740, 18, 0);
  public static final String գ = uec4.ᶴ(2758, 18, 0);
  public static final String ぼ = uec4.ᶴ(2776, 13, 0);
  public static final String ࡘ = uec4.ᶴ(2789, 13, 0);
  public static final String ع = uec4.ᶴ(2802, 13, 0);
  public static final String ཡ = uec4.ᶴ(2815, 7, 0);
  public static final String ᆞ = uec4.ᶴ(2822, 7, 0);
  public static final String ᅩ = uec4.ᶴ(2829, 7, 0);
  /** JWK member names, the key type and the curve names. */
  public static final String Ὤ = uec4.ᶴ(2836, 3, 0);
  public static final String ஊ = uec4.ᶴ(2839, 3, 0);
  public static final String ⲡ = uec4.ᶴ(2842, 1, 0);
  public static final String 〲 = uec4.ᶴ(2843, 1, 0);
  public static final String ᆌ = uec4.ᶴ(2844, 1, 0);
  public static final String ㆯ = uec4.ᶴ(2845, 2, 0);
  public static final String ᴵ = uec4.ᶴ(2847, 5, 0);
  public static final String စ = uec4.ᶴ(2852, 5, 0);
  public static final String Ḉ = uec4.ᶴ(2857, 5, 0);

  /**
   * The position of a name here is the value stored in ᦍ. Inserting or moving an entry would shift
   * every range test below.
   */
  public static final String[] ઉ = {ज, Ԧ, Ⅽ, น, ₢, Ⴁ, ᤃ, ᨀ, ग़, あ, ᶑ, ᡒ, ḙ, Ὰ, ḹ, ᴟ, գ};
  /**
   * The position here is the value stored in ᱚ. ዎ() and the family tests depend on this order.
   */
  public static final String[] ፚ = {ぼ, ࡘ, ع, ཡ, ᆞ, ᅩ};
  /**
   * Indexed by the curve number kept in u1c65.ᬤ. The JWK writer looks the name up by that number,
   * and the reader stores the matching position back.
   */
  public static final String[] ᒯ = {ᴵ, စ, Ḉ};

  public u1d84() {
    // Starts from the cleared state so that a new header reports no algorithm (-1) instead of
    // index 0, which is a real entry.
    ر();
  }

  /** Clears the header: no algorithms, no parameters. */
  public void ر() {
    // With -1, ᵹ() and ἔ() return no name, and ᦝ() fails until both algorithms are set.
    ᦍ = -1;
    ᱚ = -1;
    ᮺ = 0;
    ᘽ = 0;
    л.ᬤ();
    Ϧ.ᬤ();
    〨.ᬤ();
    ѹ.ᬤ();
    خ.ᗫ();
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
    // The inherited list of unknown parameters and the chain are reset too, so a reused header
    // carries nothing over from the previous message.
    ң.clear();
    ᔻ.ձ();
  }

  /** Keeps the encoded header as received, so it is written out and authenticated unchanged. */
  public void ᬤ(String encoded) {
    // Once Ὢ holds bytes, ⴊ(u1f56) copies them and ignores the fields, so setter calls made
    // afterwards no longer change the output.
    Ὢ.ዎ(encoded);
  }

  public void ⷘ(String value) {
    л.ዎ(value);
  }

  /**
   * Each text setter stores into one inherited u1d9e buffer. toString writes those buffers in the
   * same fixed order.
   */
  public void ձ(String value) {
    ᦝ.ዎ(value);
  }

  public void Ầ(String value) {
    ዎ.ዎ(value);
  }

  public void ᦝ(String value) {
    ᗫ.ዎ(value);
  }

  public void ዎ(String value) {
    ᬤ.ዎ(value);
  }

  public void ἔ(String value) {
    ᵹ.ዎ(value);
  }

  public void ᑠ(String value) {
    ṯ.ዎ(value);
  }

  public void ṯ(String value) {
    ᶴ.ዎ(value);
  }

  public void ᶴ(String value) {
    ⷘ.ዎ(value);
  }

  /** PBES2 salt. */
  public void Ầ(byte[] value) {
    ѹ.ᦝ(value);
  }

  /** GCM key-wrap IV. */
  public void ⴊ(byte[] value) {
    ഉ.ᦝ(value);
  }

  /** GCM key-wrap tag. */
  public void ձ(byte[] value) {
    ᾁ.ᦝ(value);
  }

  /** PartyVInfo. */
  public void ᦝ(byte[] value) {
    〨.ᦝ(value);
  }

  /** PBES2 iteration count. */
  public void ձ(int count) {
    ᮺ = count;
  }

  /** Sets the content-encryption algorithm; an index outside 0..5 is stored as -1. */
  public void ⴊ(int index) {
    // Example: ⴊ(3) stores 3, while ⴊ(6) or ⴊ(-2) store -1, which clears the content algorithm.
    ᱚ = index >= 0 && index < ፚ.length ? index : -1;
  }

  /** Keeps a parameter no reader knows. */
  public void ⴊ(String name, String value, int type) {
    u1d9e.ⴊ(ң, name, value, type);
  }

  /** The content-encryption algorithm index. */
  public int ᬤ() {
    return ᱚ;
  }

  /** The key id, for the listener. */
  public String ձ() {
    return ἔ.ⴊ();
  }

  /** The key-management algorithm name; "" when none is set. */
  public String ᵹ() {
    return ᦍ >= 0 && ᦍ < ઉ.length ? ઉ[ᦍ] : "";
  }

  /** The content-encryption algorithm name; "" when none is set. */
  public String ἔ() {
    return ᱚ >= 0 && ᱚ < ፚ.length ? ፚ[ᱚ] : "";
  }

  /** The compression. */
  public String ᗫ() {
    return л.ⴊ();
  }

  /** The content key size in bytes. */
  public int ዎ() {
    // An explicit size wins. For example, ᘽ = 40 returns 40 whatever ᱚ is, ᱚ = 1 with ᘽ = 0 gives
    // 48, and ᱚ = -1 with no override gives 0.
    if (ᘽ > 0) {
      return ᘽ;
    }
    switch (ᱚ) {
      case 0:
        return 32;
      case 1:
        return 48;
      case 2:
        return 64;
      case 3:
        return 16;
      case 4:
        return 24;
      case 5:
        return 32;
      default:
        return 0;
    }
  }

  /** RSA key transport. */
  public boolean ң() {
    return ᦍ >= 0 && ᦍ <= 2;
  }

  /** AES key wrap. */
  public boolean ⷘ() {
    return ᦍ >= 3 && ᦍ <= 5;
  }

  /** Direct use of a shared key. */
  public boolean ഉ() {
    return ᦍ == 6;
  }

  /** ECDH-ES, direct or with key wrap. */
  public boolean ᾁ() {
    return ᦍ >= 7 && ᦍ <= 10;
  }

  /** AES-GCM key wrap. */
  public boolean ṯ() {
    return ᦍ >= 11 && ᦍ <= 13;
  }

  /** PBES2. */
  public boolean Ὢ() {
    return ᦍ >= 14 && ᦍ <= 16;
  }

  /** AES-GCM content encryption. */
  public boolean ᑠ() {
    return ᱚ >= 3 && ᱚ <= 5;
  }

  /** AES-CBC with HMAC content encryption. */
  public boolean ᶴ() {
    return ᱚ >= 0 && ᱚ <= 2;
  }

  /** Besides the shared check, both algorithms must be known. */
  @Override
  public boolean ᦝ() {
    // ᱚ is only tested against -1 here, because ⴊ(int) never stores a value past the end of ፚ.
    return super.ᦝ() && ᦍ >= 0 && ᦍ < ઉ.length && ᱚ >= 0;
  }

  /** Appends the encoded header: the one received, or else the one built from the fields. */
  public void ⴊ(u1f56 out) {
    // Ὢ is non-empty only after ᬤ(String). Rebuilding a received header could reorder members and
    // change the bytes the authentication covers.
    if (Ὢ.ᗫ() > 0) {
      out.ⴊ(Ὢ);
      return;
    }
    // Otherwise the JSON text from toString is turned into bytes, and u571.ⴊ appends its encoded
    // form to out.
    byte[] text = u1764.ἔ(toString());
    u571.ⴊ(text, 0, text.length, out);
  }

  /** The header as JSON text, members in the order the reader of u20ae looks for them. */
  @Override
  public String toString() {
    u162b writer = new u162b(null, new Object());
    writer.ࠋ();
    // Algorithm members are written only for a valid index, so a cleared header produces an object
    // without them.
    if (ᵹ().length() > 0) {
      writer.ⴊ(uec4.ᶴ(1611, 3, 46), ᵹ(), 2);
    }
    if (ἔ().length() > 0) {
      writer.ⴊ(uec4.ᶴ(1655, 3, 115), ἔ(), 2);
    }
    // Text parameters follow in the fixed order of the inherited buffers. The helper skips the
    // empty ones, so unset members never appear.
    ⴊ(writer, uec4.ᶴ(1701, 3, 77), л);
    ⴊ(writer, uec4.ᶴ(1704, 3, 121), ᦝ);
    ⴊ(writer, uec4.ᶴ(1707, 4, 73), ዎ);
    ⴊ(writer, uec4.ᶴ(1711, 3, 94), ᗫ);
    ⴊ(writer, uec4.ᶴ(1714, 3, 27), ᬤ);
    ⴊ(writer, uec4.ᶴ(1717, 3, 105), ἔ);
    ⴊ(writer, uec4.ᶴ(1720, 3, 98), ᵹ);
    ⴊ(writer, uec4.ᶴ(1723, 3, 3), ᑠ);
    ⴊ(writer, uec4.ᶴ(1726, 3, 80), ṯ);
    ⴊ(writer, uec4.ᶴ(1729, 8, 37), ᶴ);
    ⴊ(writer, uec4.ᶴ(1737, 3, 19), ⷘ);
    ձ(writer, uec4.ᶴ(1740, 3, 74), ѹ);
    // The count is passed with type 3, unlike the 2 used for the string members.
    if (ᮺ > 0) {
      writer.ⴊ(uec4.ᶴ(1743, 3, 28), String.valueOf(ᮺ), 3);
    }
    // The GCM key-wrap IV and tag and both agreement infos are binary, so they go through the
    // helper that encodes them before writing.
    ձ(writer, "iv", ഉ);
    ձ(writer, uec4.ᶴ(1746, 3, 103), ᾁ);
    ձ(writer, uec4.ᶴ(1749, 3, 36), Ϧ);
    ձ(writer, uec4.ᶴ(1752, 3, 123), 〨);
    // The ephemeral key is embedded as a JWK object. That is why it uses type 6, the type the text
    // helper gives to values starting with '{'.
    if (!خ.ᦝ()) {
      u1f56 key = new u1f56();
      ⴊ(خ, key);
      writer.ⴊ(uec4.ᶴ(1755, 3, 126), key.ⴊ(), 6);
    }
    // Parameters kept by ⴊ(String,String,int) come last, in the order they were added, each with
    // the type stored alongside it.
    for (int i = 0; i < ң.size(); i++) {
      u788 param = (u788) ң.get(i);
      writer.ⴊ(param.ձ(), param.Ầ(), param.ᬤ);
    }
    writer.Ὢ();
    writer.ң();
    return writer.ᱚ();
  }

  /** Writes a text parameter when it is set; a list or an object is written as it stands. */
  public static void ⴊ(u162b writer, String name, u1f56 value) {
    if (value.ᗫ() > 0) {
      String text = value.ⴊ();
      // Example: a value [1,2] or {"a":1} is passed through as type 6, while abc is written as a
      // type 2 string.
      writer.ⴊ(name, text, text.startsWith("[") || text.startsWith("{") ? 6 : 2);
    }
  }

  /** Writes a binary parameter, base64url-encoded, when it is set. */
  public static void ձ(u162b writer, String name, u1f56 value) {
    if (value.ᗫ() > 0) {
      u1f56 text = new u1f56();
      u571.ⴊ(value.ձ(), 0, value.ᗫ(), text);
      writer.ⴊ(name, text.ⴊ(), 2);
    }
  }

  /** Sets buf to the bytes of a text value. */
  public static void ձ(String text, u1f56 buf) {
    buf.ᦝ(u1764.ἔ(text));
  }

  /** Writes an EC key as JWK text into out, with its private part when it has one. */
  public static void ⴊ(u977 key, u1f56 out) {
    u1c65 k = key.ᦝ;
    int curve = k.ᬤ;
    // Coordinate width in bytes comes from the curve number: 1 gives 48, 2 gives 66, and every
    // other number 32.
    int size = curve == 1 ? 48 : curve == 2 ? 66 : 32;
    u162b writer = new u162b(null, new Object());
    writer.ࠋ();
    writer.ⴊ(Ὤ, ㆯ, 2);
    // An unknown curve number writes an empty curve name rather than failing.
    writer.ⴊ(ஊ, curve >= 0 && curve < ᒯ.length ? ᒯ[curve] : "", 2);
    ⴊ(writer, ⲡ, k.ձ, size);
    ⴊ(writer, 〲, k.Ầ, size);
    if (!key.ዎ()) {
      ⴊ(writer, ᆌ, k.ⴊ, size);
    }
    writer.Ὢ();
    writer.ң();
    out.ዎ(writer.ᱚ());
  }

  /** Writes one coordinate, left-padded to size bytes and base64url-encoded. */
  public static void ⴊ(u162b writer, String name, byte[] value, int size) {
    // Example with size 32: a 31-byte value gets one zero byte in front, a 33-byte value keeps
    // only its last 32 bytes, and null gives 32 zero bytes.
    byte[] padded = new byte[size];
    int n = value == null ? 0 : Math.min(value.length, size);
    if (n > 0) {
      // The low n bytes are copied to the end of padded, so the big-endian value keeps its numeric
      // meaning.
      System.arraycopy(value, value.length - n, padded, size - n, n);
    }
    u1f56 text = new u1f56();
    u571.ⴊ(padded, 0, size, text);
    writer.ⴊ(name, text.ⴊ(), 2);
  }

  /** Reads an EC key from JWK text. */
  public static void ⴊ(String text, u977 key) {
    u162b reader = new u162b(null, new Object());
    // The text must be assigned before Ꮖ() runs, because the parse reads it from գ. Its result is
    // then taken from core.Ầ.
    reader.գ = text;
    reader.Ꮖ();
    ⴊ(reader.core.Ầ, key);
  }

  /** Reads an EC key from the JWK object the reader has selected. */
  public static void ⴊ(u162b reader, u977 key) {
    ⴊ(reader.core.ࡘ, key);
  }

  /** Reads an EC key from a JWK object node; throws u2131 when it is not an EC key. */
  public static void ⴊ(u189b node, u977 key) {
    String type = "";
    String curve = "";
    u1f56 x = new u1f56();
    u1f56 y = new u1f56();
    u1f56 d = new u1f56();
    // Walks the members as a linked list: the first child is in ᬤ and the next sibling in ᗫ. A
    // null node leaves every value empty and ends in the u2131 below.
    for (u189b child = node == null ? null : node.ᬤ; child != null; child = child.ᗫ) {
      if (child.ᾁ.equals(Ὤ)) {
        type = child.ձ;
      } else if (child.ᾁ.equals(ஊ)) {
        curve = child.ձ;
      } else if (child.ᾁ.equals(ⲡ)) {
        u571.ձ(child.ձ, x);
      } else if (child.ᾁ.equals(〲)) {
        u571.ձ(child.ձ, y);
      } else if (child.ᾁ.equals(ᆌ)) {
        u571.ձ(child.ձ, d);
      }
    }
    int index = -1;
    for (int i = 0; i < ᒯ.length; i++) {
      if (ᒯ[i].equals(curve)) {
        index = i;
      }
    }
    // The key type must equal ㆯ, the curve must be one of ᒯ, and both coordinates must be present.
    // The private part d is optional.
    if (!type.equals(ㆯ) || index < 0 || x.ᗫ() == 0 || y.ᗫ() == 0) {
      throw new u2131(104, "Not an EC key in JWK form.");
    }
    u1c65 k = new u1c65();
    k.ᬤ = index;
    k.ձ = x.ձ();
    k.Ầ = y.ձ();
    // Without d, k.ⴊ stays unset.
    if (d.ᗫ() > 0) {
      k.ⴊ = d.ձ();
    }
    key.ᗫ();
    key.ⴊ(k, true);
  }
}
