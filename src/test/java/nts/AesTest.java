/*
 * Runs AES known-answer vectors through u526 for each key size, for two modes and for input split
 * across calls. It checks that padding is added and stripped, and that bad padding, bad key
 * lengths and unaligned input are refused. spec sets the key, the optional IV, then mode ἔ and
 * padding ᵹ as plain fields. enc and dec each take a fresh encryptor or decryptor from the same
 * spec on every call.
 */
package nts;

import static org.junit.Assert.*;

import org.junit.Test;

/** AES through its spec u526, set up the way u91c and the cipher component do. */
public class AesTest {

  static byte[] h(String s) {
    // Spaces only group the hex for reading and are removed before parsing.
    s = s.replace(" ", "");
    // Two hex digits make one byte; an odd trailing digit would be dropped by the division.
    byte[] b = new byte[s.length() / 2];
    for (int i = 0; i < b.length; i++) {
      // Each pair parses as 0 to 255 and is narrowed, so ff becomes the byte -1.
      b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
    }
    return b;
  }

  static u53d spec(byte[] key, byte[] iv, int mode, int padding) throws Exception {
    u53d c = new u526();
    c.ձ(key);
    if (iv != null) {
      c.ⴊ(iv);
    }
    // Mode and padding are written straight into fields after the key and IV are set.
    c.ἔ = mode;
    c.ᵹ = padding;
    return c;
  }

  static byte[] enc(u53d c, byte[] data) throws Exception {
    return c.ձ().ⴊ(data, 0, data.length);
  }

  static byte[] dec(u53d c, byte[] data) throws Exception {
    return c.ⴊ().ⴊ(data, 0, data.length);
  }

  static final byte[] IV = h("000102030405060708090a0b0c0d0e0f");
  static final byte[] PT = h("6bc1bee22e409f96e93d7e117393172a ae2d8a571e03ac9c9eb76fac45af8e51"
      + "30c81c46a35ce411e5fbc1191a0a52ef f69f2445df4f9b17ad2b417be66c3710");
  static final byte[] K128 = h("2b7e151628aed2a6abf7158809cf4f3c");

  @Test
  public void fips197BlockForEachKeySize() throws Exception {
    byte[] pt = h("00112233445566778899aabbccddeeff");
    String[][] v = {
      {"000102030405060708090a0b0c0d0e0f", "69c4e0d86a7b0430d8cdb78070b4c55a"},
      {"000102030405060708090a0b0c0d0e0f1011121314151617", "dda97ca4864cdfe06eaf70a0ec0d7191"},
      {"000102030405060708090a0b0c0d0e0f101112131415161718191a1b1c1d1e1f", "8ea2b7ca516745bfeafc49904b496089"}};
    for (String[] t : v) {
      u53d c = spec(h(t[0]), IV, 2, 1);
      assertArrayEquals(h(t[1]), enc(c, pt));
      assertArrayEquals(pt, dec(c, h(t[1])));
    }
  }

  @Test
  public void sp80038aCbcAndCtr() throws Exception {
    byte[] cbc128 = h("7649abac8119b246cee98e9b12e9197d 5086cb9b507219ee95db113a917678b2"
        + "73bed6b8e3c1743b7116e69e22229516 3ff1caa1681fac09120eca307586e1a7");
    u53d c = spec(K128, IV, 1, 1);
    // Four aligned blocks with padding 1 come out as exactly 64 bytes, with nothing added.
    assertArrayEquals(cbc128, enc(c, PT));
    assertArrayEquals(PT, dec(c, cbc128));

    byte[] k256 = h("603deb1015ca71be2b73aef0857d77811f352c073b6108d72d9810a30914dff4");
    byte[] cbc256 = h("f58c4c04d6e5f1ba779eabfb5f7bfbd6 9cfc4e967edb808d679f777bc6702c7d"
        + "39f23369a9d9bacfa530e26304231461 b2eb05e2c39be9fcda6c19078c6a9d1b");
    c = spec(k256, IV, 1, 1);
    assertArrayEquals(cbc256, enc(c, PT));
    assertArrayEquals(PT, dec(c, cbc256));

    // CTR: the encryptor is fed in pieces that do not end on a block boundary
    byte[] ctr = h("874d6191b620e3261bef6864990db6ce 9806f66b7970fdff8617187bb9fffdff"
        + "5ae4df3edbd5d35e5b4f09020db03eab 1e031dda2fbe03d1792170a0f3009cee");
    // This vector uses a different IV as its starting counter block.
    c = spec(K128, h("f0f1f2f3f4f5f6f7f8f9fafbfcfdfeff"), 6, 1);
    u176f e = c.ձ();
    byte[] out = new byte[64];
    // The first 20 bytes go into out[0..20) through the overload that writes into an array. The
    // remaining 44 come back as a new array and are copied in at offset 20.
    e.ⴊ(PT, 0, 20, out, 0);
    byte[] rest = e.ⴊ(PT, 20, 44);
    System.arraycopy(rest, 0, out, 20, 44);
    assertArrayEquals(ctr, out);
    // dec takes a new decryptor, which starts again from the same IV.
    assertArrayEquals(PT, dec(c, ctr));
  }

  @Test
  public void pkcs5PaddingIsAddedAndRemoved() throws Exception {
    u53d c = spec(K128, IV, 1, 2);
    byte[] block = h("6bc1bee22e409f96e93d7e117393172a");
    byte[] ct = enc(c, block);
    // a whole block of padding follows an aligned input
    assertEquals(32, ct.length);
    // The first 16 bytes match the first unpadded CBC block above, so the padding lands only after
    // the data.
    assertArrayEquals(h("7649abac8119b246cee98e9b12e9197d"), java.util.Arrays.copyOf(ct, 16));
    assertArrayEquals(block, dec(c, ct));
    byte[] odd = java.util.Arrays.copyOf(PT, 20);
    ct = enc(c, odd);
    // 20 bytes round up to 32, with 12 bytes of padding filling the second block.
    assertEquals(32, ct.length);
    assertArrayEquals(odd, dec(c, ct));
  }

  @Test
  public void badPaddingIsRefused() throws Exception {
    // one block whose plaintext ends in a pad count larger than the data, one ending in 0x90
    for (String last : new String[] {"7f", "90"}) {
      byte[] block = h("000102030405060708090a0b0c0d0e" + last);
      // The block is encrypted with padding 1, which adds nothing, and then decrypted with padding
      // 2, which reads the last byte as a pad count. 0x7f is 127, and 0x90 is 144 unsigned but
      // negative as a Java byte; both counts exceed the 16-byte block.
      byte[] ct = enc(spec(K128, IV, 1, 1), block);
      try {
        dec(spec(K128, IV, 1, 2), ct);
        fail("padding " + last);
      } catch (u1dbd expected) {
      }
    }
  }

  @Test
  public void badKeyLengthAndUnalignedInputAreRefused() throws Exception {
    try {
      // A 20-byte key is refused with u1dbd as soon as it is set.
      spec(new byte[20], IV, 1, 1);
      fail("160-bit key");
    } catch (u1dbd expected) {
    }
    u53d c = spec(K128, IV, 1, 1);
    try {
      // Without padding, 20 bytes are not a whole number of blocks. The test requires only that
      // some exception is thrown, not its type.
      enc(c, new byte[20]);
      fail("unpadded 20 bytes");
    } catch (Exception expected) {
    }
    try {
      dec(c, new byte[20]);
      fail("20 bytes of CBC ciphertext");
    } catch (Exception expected) {
    }
  }
}
