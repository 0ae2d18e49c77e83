/*
 * Checks the JOSE pieces below the engine against fixed values: key wrap against standard vectors,
 * the header's algorithm index ᦍ and encryption index ⴊ(int), the JWK text round trip of an
 * elliptic-curve key, and the failures u20ae reports before any cipher runs. h decodes hex with
 * optional spaces. code turns a thrown u2131 into its number, or 0 when nothing is thrown. ctx
 * builds a u170f whose header holds only an algorithm index.
 */
package nts;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The JOSE parts of the engine: AES key wrap (u10a1), the JWE header (u1d84) with its JWK
 * ephemeral key, and the JWE component (u20ae) up to the point where an algorithm is looked up by
 * a hidden name.
 */
public class JoseTest {

  static byte[] h(String s) {
    // Spaces are dropped so the vectors can be written in 8-byte groups.
    s = s.replace(" ", "");
    byte[] b = new byte[s.length() / 2];
    for (int i = 0; i < b.length; i++) {
      b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
    }
    return b;
  }

  static int code(Runnable r) {
    try {
      r.run();
    } catch (u2131 e) {
      return e.ⴊ;
    }
    return 0;
  }

  // RFC 3394, sections 4.1 and 4.6.
  @Test
  public void keyWrapMatchesRfc3394() throws Exception {
    u10a1 kw = new u10a1();
    byte[] kek = h("000102030405060708090A0B0C0D0E0F");
    byte[] key = h("00112233445566778899AABBCCDDEEFF");
    // Wrapping adds one 8-byte block: 16 key bytes become 24, and 32 become 40 below.
    byte[] wrapped = kw.ձ(kek, key, 0, key.length);
    assertArrayEquals(h("1FA68B0A8112B447 AEF34BD8FB5A7B82 9D3E862371D2CFE5"), wrapped);
    assertArrayEquals(key, kw.ⴊ(kek, wrapped, 0, wrapped.length));

    kek = h("000102030405060708090A0B0C0D0E0F101112131415161718191A1B1C1D1E1F");
    key = h("00112233445566778899AABBCCDDEEFF000102030405060708090A0B0C0D0E0F");
    wrapped = kw.ձ(kek, key, 0, key.length);
    assertArrayEquals(h("28C9F404C4B810F4 CBCCB35CFB87F826 3F5786E2D80ED326"
        + "CBC7F0E71A99F43B FB988B9B7A02DD21"), wrapped);
    assertArrayEquals(key, kw.ⴊ(kek, wrapped, 0, wrapped.length));

    // Flipping one bit must make unwrapping throw u1dbd rather than return a wrong key.
    wrapped[3] ^= 1;
    try {
      kw.ⴊ(kek, wrapped, 0, wrapped.length);
      fail();
    } catch (u1dbd expected) {
    }
  }

  @Test
  public void headerAlgorithmFamiliesAndKeySizes() {
    u1d84 hd = new u1d84();
    assertFalse(hd.ᦝ());
    hd.ᦍ = 6;
    // With ᦍ 6, encryption 0 gives ዎ 32 and encryption 3 gives 16.
    hd.ⴊ(0);
    assertTrue(hd.ഉ());
    assertTrue(hd.ᶴ());
    assertEquals(u1d84.ᤃ, hd.ᵹ());
    assertEquals(u1d84.ぼ, hd.ἔ());
    assertEquals(32, hd.ዎ());
    assertTrue(hd.ᦝ());
    hd.ⴊ(3);
    assertTrue(hd.ᑠ());
    assertEquals(16, hd.ዎ());
    // Encryption 9 is outside the known set: ᬤ is -1 and ἔ is empty. ዎ then comes from ᘽ, here 32.
    hd.ⴊ(9);
    assertEquals(-1, hd.ᬤ());
    assertEquals("", hd.ἔ());
    hd.ᘽ = 32;
    assertEquals(32, hd.ዎ());
    // Each row is the inclusive range of ᦍ for which the matching check in is must be true. The
    // ranges cover 0 to 16 without overlap, so every index falls in exactly one family.
    int[][] families = {{0, 2}, {3, 5}, {6, 6}, {7, 10}, {11, 13}, {14, 16}};
    for (int alg = 0; alg <= 16; alg++) {
      hd.ᦍ = alg;
      boolean[] is = {hd.ң(), hd.ⷘ(), hd.ഉ(), hd.ᾁ(), hd.ṯ(), hd.Ὢ()};
      for (int f = 0; f < families.length; f++) {
        assertEquals(alg + "/" + f, alg >= families[f][0] && alg <= families[f][1], is[f]);
      }
    }
    // a critical parameter this reader does not know makes the header unusable
    hd.ᦍ = 6;
    hd.ⴊ(3);
    hd.Ầ("[\"x\"]");
    assertFalse(hd.ᦝ());
  }

  @Test
  public void headerIsWrittenUnderTheNamesTheReaderLooksFor() {
    u1d84 hd = new u1d84();
    hd.ᦍ = 6;
    hd.ⴊ(3);
    hd.ᗫ("8a880dc0-d2d2-4067-bcb1-b08d1690b26e");
    u162b json = new u162b(null, new Object());
    // The header text is parsed back and its top-level members are gathered by walking the chain
    // from core.Ầ.ᬤ through ᗫ, keyed by ᾁ with ձ as the value.
    json.գ = hd.toString();
    json.Ꮖ();
    java.util.Map<String, String> members = new java.util.HashMap<>();
    for (u189b c = json.core.Ầ.ᬤ; c != null; c = c.ᗫ) {
      members.put(c.ᾁ, c.ձ);
    }
    // Exactly three members are written: algorithm, encryption and the id set with ᗫ.
    assertEquals(3, members.size());
    assertEquals(u1d84.ᤃ, members.get(uec4.ᶴ(1611, 3, 46)));
    assertEquals(u1d84.ཡ, members.get(uec4.ᶴ(1655, 3, 115)));
    assertEquals("8a880dc0-d2d2-4067-bcb1-b08d1690b26e", members.get(uec4.ᶴ(1717, 3, 105)));
    // a header kept as received is written back unchanged
    hd.ᬤ("eyJhbGciOiJkaXIifQ");
    u1f56 out = new u1f56();
    hd.ⴊ(out);
    assertEquals("eyJhbGciOiJkaXIifQ", out.ⴊ());
  }

  @Test
  public void ephemeralKeyGoesThroughJwkText() {
    // Distinct byte patterns for x, y and d make any swap of the coordinates show as a mismatch.
    byte[] x = new byte[32];
    byte[] y = new byte[32];
    byte[] d = new byte[32];
    for (int i = 0; i < 32; i++) {
      x[i] = (byte) (i + 1);
      y[i] = (byte) (0x80 + i);
      d[i] = (byte) (0x40 + i);
    }
    u1c65 k = new u1c65();
    k.ᬤ = 0;
    k.ձ = x;
    k.Ầ = y;
    k.ⴊ = d;
    u977 key = new u977();
    // true carries d into the key. The false call below keeps only the public part.
    key.ⴊ(k, true);
    u1f56 text = new u1f56();
    u1d84.ⴊ(key, text);
    u977 back = new u977();
    u1d84.ⴊ(text.ⴊ(), back);
    // The read key gives 0, matching the 0 set in k.ᬤ.
    assertEquals(0, back.Ầ());
    assertArrayEquals(x, back.ᦝ.ձ);
    assertArrayEquals(y, back.ᦝ.Ầ);
    assertArrayEquals(d, back.ᦝ.ⴊ);

    // the public half only
    u977 pub = new u977();
    pub.ⴊ(k, false);
    u1d84.ⴊ(pub, text);
    u977 again = new u977();
    u1d84.ⴊ(text.ⴊ(), again);
    assertTrue(again.ዎ());
    assertArrayEquals(x, again.ᦝ.ձ);
    // Text without the key members gives 104.
    assertEquals(104, code(() -> u1d84.ⴊ("{}", new u977())));
  }

  @Test
  public void directEncryptionChecksTheKeyBeforeAnyCipher() {
    u20ae jwe = new u20ae(null, new Object());
    jwe.ⴊ("payload".getBytes());
    jwe.ዎ(6);
    jwe.ᦝ(3);
    // Without a key, ἔ stops with 109. A 32-byte key then gives 101, where the header test shows
    // encryption 3 wants 16 bytes.
    assertEquals(109, code(jwe::ἔ));
    jwe.ձ(new byte[32]);
    assertEquals(101, code(jwe::ἔ));
    // 16 bytes suit encryption 3 but give 106 for 5. 24 bytes for 12 and 32 for 13 pass.
    assertEquals(106, code(() -> u20ae.checkKeyLength(new byte[16], ctx(5))));
    u20ae.checkKeyLength(new byte[16], ctx(3));
    u20ae.checkKeyLength(new byte[24], ctx(12));
    u20ae.checkKeyLength(new byte[32], ctx(13));
  }

  @Test
  public void contentEncryptionGetsAnIvOfItsAlgorithmsLength() {
    // The cipher itself is looked up by a hidden algorithm name (u2c2c.createEngine); whether or
    // not that lookup succeeds, the IV has been made by then: 12 bytes for GCM, 16 for CBC.
    int[][] cases = {{3, 16, 12}, {0, 32, 16}};
    for (int[] c : cases) {
      u20ae jwe = new u20ae(null, new Object());
      jwe.ⴊ("payload".getBytes());
      jwe.ዎ(6);
      jwe.ᦝ(c[0]);
      jwe.ձ(new byte[c[1]]);
      try {
        jwe.ἔ();
      } catch (u2131 stopped) {
      }
      assertEquals(c[2], jwe.context.Ầ.ᗫ());
      // context.ձ is still empty in both cases.
      assertEquals(0, jwe.context.ձ.ᗫ());
    }
  }

  static u170f ctx(int alg) {
    u170f c = new u170f();
    c.ⴊ.ᦍ = alg;
    return c;
  }

  @Test
  public void compactFormNeedsFiveParts() {
    u20ae jwe = new u20ae(null, new Object());
    // Empty text and a bare object both give 116, and errorMode is 1 afterwards.
    assertEquals(116, code(() -> jwe.ⴊ("", new u170f())));
    assertEquals(116, code(() -> jwe.ⴊ("{}", new u170f())));
    assertEquals(1, jwe.errorMode);
  }

  @Test
  public void cbcHmacKeySplitAndLengthBlock() {
    byte[] key = h("000102030405060708090a0b0c0d0e0f101112131415161718191a1b1c1d1e1f");
    assertArrayEquals(h("000102030405060708090a0b0c0d0e0f"), u4a6.firstHalf(key));
    assertArrayEquals(h("101112131415161718191a1b1c1d1e1f"), u4a6.secondHalf(key));
    byte[] al = new byte[8];
    // 408 is 0x198, written as 8 big-endian bytes. Below, 256 in 4 big-endian bytes is 00 00 01
    // 00.
    u4a6.writeLong(408, al, 0);
    assertArrayEquals(h("0000000000000198"), al);
    byte[] be = new byte[4];
    u20ae.writeIntBE(256, be, 0);
    assertArrayEquals(h("00000100"), be);
  }
}
