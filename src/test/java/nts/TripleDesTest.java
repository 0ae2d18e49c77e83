/*
 * Decrypts known triple DES ciphertexts through TripleKeyBlockCipher and compares the plaintexts.
 * It covers a three-key example, three equal keys that reduce to single DES, a 16-byte key, and
 * chaining across blocks when the IV is not zero.
 */
package nts;

import static org.junit.Assert.*;

import org.junit.Test;

/** Triple DES decryption through TripleKeyBlockCipher (key schedule u1174, block u2c02). */
public class TripleDesTest {

  static byte[] h(String s) {
    return AesTest.h(s);
  }

  static byte[] decrypt(byte[] key, byte[] iv, int mode, byte[] ct) throws Exception {
    // A new cipher is built on every call, so no chaining state carries from one decryption to the
    // next.
    return new TripleKeyBlockCipher(key, iv, mode, 1, 64).ⴊ(ct, 0, ct.length);
  }

  @Test
  public void sp80067ThreeKeyExampleAndSingleDesVector() throws Exception {
    byte[] key = h("0123456789abcdef 23456789abcdef01 456789abcdef0123");
    byte[] ct = h("a826fd8ce53b855f cce21c8112256fe6 68d5c05dd9b6b900");
    // "The qufck brown fox jump"
    assertArrayEquals(h("5468652071756663 6b2062726f776e20 666f78206a756d70"), decrypt(key, new byte[8], 2, ct));

    // with three equal keys the cipher is single DES
    byte[] k = h("133457799bbcdff1");
    // Copying the 8-byte key into all three slots makes the encrypt-decrypt-encrypt sequence
    // cancel down to one DES pass.
    byte[] k3 = new byte[24];
    for (int i = 0; i < 3; i++) {
      System.arraycopy(k, 0, k3, 8 * i, 8);
    }
    assertArrayEquals(h("0123456789abcdef"), decrypt(k3, new byte[8], 2, h("85e813540f0ab405")));
    // a 16-byte key reuses the first key as the third
    assertArrayEquals(h("0123456789abcdef"), decrypt(java.util.Arrays.copyOf(k3, 16), new byte[8], 2, h("85e813540f0ab405")));
  }

  @Test
  public void cbcChainsAcrossBlocks() throws Exception {
    byte[] key = h("0123456789abcdef 23456789abcdef01 456789abcdef0123");
    // with IV = first ECB block and ciphertext = the next two, each block decrypts to the ECB
    // plaintext XORed with the block before it
    byte[] c1 = h("a826fd8ce53b855f");
    byte[] c2 = h("cce21c8112256fe6");
    byte[] p2 = h("6b2062726f776e20");
    byte[] p3 = h("666f78206a756d70");
    // Worked: the first expected byte is the plaintext's 0x6b XORed with c1's 0xa8, which gives
    // 0xc3.
    byte[] expected = new byte[16];
    for (int i = 0; i < 8; i++) {
      expected[i] = (byte) (p2[i] ^ c1[i]);
      expected[8 + i] = (byte) (p3[i] ^ c2[i]);
    }
    assertArrayEquals(expected, decrypt(key, c1, 1, h("cce21c8112256fe6 68d5c05dd9b6b900")));
  }
}
