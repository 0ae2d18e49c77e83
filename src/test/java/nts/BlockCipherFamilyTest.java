/*
 * Checks each cipher against fixed known-answer vectors, mostly in both directions, so encryption
 * and decryption must each give back the other's input. RC2, TEA and XTEA go through the ecb
 * helper, which configures a spec and asks it for a transform. The two block classes with 64- and
 * 128-bit blocks are built directly as transforms. XTS, Salsa20 and ChaCha20-Poly1305 each use
 * their own spec.
 */
package nts;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * Published vectors for the other ciphers of the symmetric part, each through its spec or its
 * transform class: RC2, IDEA, Twofish, TEA, XTEA, XTS-AES, Salsa20, ChaCha20-Poly1305.
 */
public class BlockCipherFamilyTest {

  static byte[] h(String s) {
    return AesTest.h(s);
  }

  /**
   * Sets ἔ to 2, then asks the spec for ձ when encrypting or ⴊ when decrypting, both times with a
   * zeroed 8-byte second argument, and runs the transform once over the whole array; callers pass
   * a new spec for each direction, so no state carries over between the two calls.
   */
  static byte[] ecb(u53d spec, byte[] key, byte[] data, boolean encrypt) throws Exception {
    spec.ἔ = 2;
    u176f t = encrypt ? spec.ձ(key, new byte[8]) : spec.ⴊ(key, new byte[8]);
    return t.ⴊ(data, 0, data.length);
  }

  @Test
  public void rc2Rfc2268() throws Exception {
    // Each row is key, plaintext and ciphertext in hex; the keys are 8 and 16 bytes long, so the
    // same spec must take keys of different lengths.
    String[][] v = {
      {"ffffffffffffffff", "ffffffffffffffff", "278b27e42e2f0d49"},
      {"3000000000000000", "1000000000000001", "30649edf9be7d2c2"},
      {"88bca90e90875a7f0f79c384627bafb2", "0000000000000000", "2269552ab0f85ca6"}};
    for (String[] t : v) {
      assertArrayEquals(h(t[2]), ecb(new CipherAlgorithm(), h(t[0]), h(t[1]), true));
      assertArrayEquals(h(t[1]), ecb(new CipherAlgorithm(), h(t[0]), h(t[2]), false));
    }
  }

  @Test
  public void ideaTwofishTeaXtea() throws Exception {
    // Only one direction is checked for these two classes: the vector's ciphertext goes in and its
    // plaintext must come out, with the block size in bits (64 here, 128 next) as the last
    // constructor argument.
    assertArrayEquals(h("0000000100020003"), new ShortKeyBlockCipher(h("00010002000300040005000600070008"),
        new byte[8], 2, 1, 64).ⴊ(h("11fbed2b01986de5"), 0, 8));
    assertArrayEquals(new byte[16], new BlockCipherCore(new byte[16], new byte[16], 2, 1, 128)
        .ⴊ(h("9f589f5cf6122c32b6bfec2f2ae8c35a"), 0, 16));
    assertArrayEquals(h("41ea3a0a94baa940"), ecb(new u101d(), new byte[16], new byte[8], true));
    assertArrayEquals(new byte[8], ecb(new u101d(), new byte[16], h("41ea3a0a94baa940"), false));
    byte[] k = h("000102030405060708090a0b0c0d0e0f");
    assertArrayEquals(h("497df3d072612cb5"), ecb(new uc3d(), k, h("4142434445464748"), true));
    assertArrayEquals(h("4142434445464748"), ecb(new uc3d(), k, h("497df3d072612cb5"), false));
  }

  @Test
  public void xtsIeee1619Vector1() throws Exception {
    u526 spec = new u526();
    // Unlike the ecb helper, ἔ is 7 here and the second argument is null; the 32-byte key and the
    // 32-byte data unit are each handled in a single call.
    spec.ἔ = 7;
    byte[] ct = h("917cf69ebd68b2ec9b9fe9a3eadda692cd43d2f59598ed858c02c2652fbf922e");
    assertArrayEquals(ct, spec.ձ(new byte[32], null).ⴊ(new byte[32], 0, 32));
    assertArrayEquals(new byte[32], spec.ⴊ(new byte[32], null).ⴊ(ct, 0, 32));
  }

  @Test
  public void salsa20Set1Vector0() throws Exception {
    byte[] key = new byte[16];
    key[0] = (byte) 0x80;
    u14a0 spec = new u14a0();
    // Encrypting 64 zero bytes returns the first keystream block unchanged, which is what the
    // vector lists.
    byte[] ks = spec.ձ(key, new byte[8]).ⴊ(new byte[64], 0, 64);
    assertArrayEquals(h("4dfa5e481da23ea09a31022050859936da52fcee218005164f267cb65f5cfd7f"
        + "2b4f97e0ff16924a52df269515110a07f9e460bc65ef95da58f740b7d1dbb0aa"), ks);
    try {
      spec.ձ(key, new byte[12]);
      fail("12-byte nonce");
    } catch (u1dbd expected) {
    }
  }

  @Test
  public void chacha20Poly1305Rfc8439() throws Exception {
    u67f spec = new u162a();
    byte[] key = h("808182838485868788898a8b8c8d8e8f909192939495969798999a9b9c9d9e9f");
    byte[] nonce = h("070000004041424344454647");
    byte[] aad = h("50515253c0c1c2c3c4c5c6c7");
    byte[] pt = ("Ladies and Gentlemen of the class of '99: If I could offer you only one tip for "
        + "the future, sunscreen would be it.").getBytes(StandardCharsets.US_ASCII);
    byte[] ct = h("d31a8d34648e60db7b86afbc53ef7ec2a4aded51296e08fea9e2b5a736ee62d6"
        + "3dbea45e8ca9671282fafb69da92728b1a71de0a9e060b2905d6a5b67ecd3b36"
        + "92ddbd7f2d778b8c9803aee328091b58fab324e4fad675945585808b4831d7bc"
        + "3ff4def08e4b7a9de576d26586cec64b6116");
    byte[] tag = h("1ae10b594f09e26a7e902ecbd0600691");
    // The encryptor returns ciphertext from ⴊ(data) and the tag from the no-argument ⴊ(), called
    // after all data has passed; the decryptor is given the tag before any data.
    u672 e = spec.ⴊ(key, nonce, aad);
    assertArrayEquals(ct, e.ⴊ(pt, 0, pt.length));
    assertArrayEquals(tag, e.ⴊ());
    assertArrayEquals(pt, spec.ⴊ(key, nonce, aad, tag).ⴊ(ct, 0, ct.length));
    // One flipped tag bit must make the decrypting path throw u2131 with code 2001 instead of
    // returning plaintext.
    tag[15] ^= 1;
    try {
      spec.ⴊ(key, nonce, aad, tag).ⴊ(ct, 0, ct.length);
      fail("tag");
    } catch (u2131 x) {
      assertEquals(2001, x.ⴊ);
    }
  }
}
