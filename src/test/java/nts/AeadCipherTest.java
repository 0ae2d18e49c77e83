/*
 * Checks the AEAD ciphers u1a00 and u1903 against known-answer vectors. spec sets key, nonce,
 * associated data and tag length on a u67f. seal runs the encryptor from ձ() and appends the tag
 * it reports. open splits that tag off and hands it to the decryptor from ⴊ() before the
 * ciphertext. Further tests flip a tag bit or pass refused parameters, and record which exception
 * each cipher throws.
 */
package nts;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * AES-GCM (u1a00) and AES-CCM (u1903) set up the way the cipher component sets an AEAD spec:
 * key, nonce, associated data and tag length on the spec, then the transform from ձ() or ⴊ().
 */
public class AeadCipherTest {

  /**
   * Shares AesTest's hex parser, which ignores spaces.
   */
  static byte[] h(String s) {
    return AesTest.h(s);
  }

  static u67f spec(u67f c, byte[] key, byte[] nonce, byte[] aad, int tagBits) throws Exception {
    c.ձ(key);
    // The nonce setter reports whether it accepted the nonce. A 6-byte CCM nonce still passes
    // here; it is refused only at seal, outside this assertion.
    assertTrue(c.ᦝ(nonce));
    c.Ầ(aad);
    // Tag length in bits, set through the int overload of the same ᦝ name as the nonce setter.
    // seal and open read it back as ᶴ, so 128 gives a 16-byte tag and 64 gives an 8-byte tag.
    c.ᦝ(tagBits);
    return c;
  }

  /** Encrypts; returns ciphertext followed by the tag. */
  static byte[] seal(u67f c, byte[] pt) throws Exception {
    u176f e = c.ձ();
    byte[] ct = e.ⴊ(pt, 0, pt.length);
    byte[] tag = ((u672) e).ⴊ();
    // Room for the ciphertext plus ᶴ/8 tag bytes. For example, 16 plaintext bytes with a 128-bit
    // tag give 32, the length of the first GCM vector.
    byte[] out = new byte[ct.length + c.ᶴ / 8];
    System.arraycopy(ct, 0, out, 0, ct.length);
    System.arraycopy(tag, 0, out, ct.length, c.ᶴ / 8);
    return out;
  }

  static byte[] open(u67f c, byte[] sealed) throws Exception {
    // Everything before the last ᶴ/8 bytes is ciphertext; the tail is the tag.
    int n = sealed.length - c.ᶴ / 8;
    byte[] tag = new byte[c.ᶴ / 8];
    System.arraycopy(sealed, n, tag, 0, tag.length);
    // The decryptor is given the expected tag before it sees any ciphertext.
    u176f d = c.ⴊ();
    ((u672) d).ⴊ(tag);
    return d.ⴊ(sealed, 0, n);
  }

  static final byte[] P = h("d9313225f88406e5a55909c5aff5269a86a7a9531534f7da2e4c303d8a318a72"
      + "1c3c0c95956809532fcf0e2449a6b525b16aedf5aa0de657ba637b39");
  static final byte[] A = h("feedfacedeadbeeffeedfacedeadbeefabaddad2");

  @Test
  public void gcmTestVectors() throws Exception {
    u67f g = spec(new u1a00(), new byte[16], new byte[12], null, 128);
    byte[] sealed = h("0388dace60b6a392f328c2b971b2fe78ab6e47d42cec13bdf53a67b21257bddf");
    assertArrayEquals(sealed, seal(g, new byte[16]));
    assertArrayEquals(new byte[16], open(g, sealed));

    g = spec(new u1a00(), h("feffe9928665731c6d6a8f9467308308"), h("cafebabefacedbaddecaf888"), A, 128);
    // P is 60 bytes, so the sealed form is 60 + 16 = 76 bytes, and the last plaintext block is a
    // partial one.
    sealed = h("42831ec2217774244b7221b784d0d49ce3aa212f2c02a4e035c17e2329aca12e"
        + "21d514b25466931c7d8f6a5aac84aa051ba30b396a0aac973d58e091"
        + "5bc94fbc3221a5db94fae95ae7121a47");
    assertArrayEquals(sealed, seal(g, P));
    assertArrayEquals(P, open(g, sealed));

    // Same nonce, plaintext and associated data as the previous case, this time with a 32-byte
    // key.
    g = spec(new u1a00(), h("feffe9928665731c6d6a8f9467308308feffe9928665731c6d6a8f9467308308"),
        h("cafebabefacedbaddecaf888"), A, 128);
    sealed = h("522dc1f099567d07f47f37a32a84427d643a8cdcbfe5c0c97598a2bd2555d1aa"
        + "8cb08e48590dbb3da7b08b1056828838c5f61e6393ba7a0abcc9f662"
        + "76fc6ece0f4e1768cddf8853bb2d551b");
    assertArrayEquals(sealed, seal(g, P));
    assertArrayEquals(P, open(g, sealed));
  }

  @Test
  public void gcmTagMismatchAndBadTagLength() throws Exception {
    u67f g = spec(new u1a00(), h("feffe9928665731c6d6a8f9467308308"), h("cafebabefacedbaddecaf888"), A, 128);
    byte[] sealed = seal(g, P);
    // Flips the low bit of the tag's last byte.
    sealed[sealed.length - 1] ^= 1;
    try {
      open(g, sealed);
      fail("tag");
    } catch (u2131 e) {
      // A GCM tag mismatch surfaces as u2131 with code 2001.
      assertEquals(2001, e.ⴊ);
    }
    try {
      // A 100-bit tag length is refused as soon as it is set, before any data is processed.
      g.ᦝ(100);
      fail("100-bit tag");
    } catch (u1dbd expected) {
    }
  }

  @Test
  public void ccmRfc3610PacketVector1() throws Exception {
    u67f c = spec(new u1903(), h("c0c1c2c3c4c5c6c7c8c9cacbcccdcecf"), h("00000003020100a0a1a2a3a4a5"),
        h("0001020304050607"), 64);
    byte[] pt = h("08090a0b0c0d0e0f101112131415161718191a1b1c1d1e");
    // 23 plaintext bytes plus an 8-byte tag give 31 bytes; h drops the space inside the string.
    byte[] sealed = h("588c979a61c663d2f066d0c2c0f989806d5f6b61dac384 17e8d12cfdf926e0");
    assertArrayEquals(sealed, seal(c, pt));
    assertArrayEquals(pt, open(c, sealed));
  }

  @Test
  public void ccmTagMismatchAndBadNonce() throws Exception {
    u67f c = spec(new u1903(), h("c0c1c2c3c4c5c6c7c8c9cacbcccdcecf"), h("00000003020100a0a1a2a3a4a5"),
        h("0001020304050607"), 64);
    // This is the same vector with its last tag byte changed from e0 to e1. CCM reports the
    // mismatch as u1dbd, unlike the u2131 raised by GCM.
    byte[] sealed = h("588c979a61c663d2f066d0c2c0f989806d5f6b61dac384 17e8d12cfdf926e1");
    try {
      open(c, sealed);
      fail("tag");
    } catch (u1dbd expected) {
    }
    c = spec(new u1903(), h("c0c1c2c3c4c5c6c7c8c9cacbcccdcecf"), h("000000030201"), null, 64);
    try {
      seal(c, new byte[8]);
      fail("6-byte nonce");
    } catch (u1dbd expected) {
    }
  }
}
