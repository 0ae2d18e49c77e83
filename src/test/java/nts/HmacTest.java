/*
 * Checks u67b and u1896 against fixed HMAC test vectors for three keys: 16 or 20 bytes of 0x0b,
 * the ASCII key Jefe, and 80 bytes of 0xaa. Each MAC object is built once with its key and ձ is
 * called on the message. The Jefe case calls ձ twice on the same object and expects the same
 * result, so nothing from one call may leak into the next.
 */
package nts;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** RFC 2202 vectors for the two HMACs of the TLS 1.0 PRF (u67b HMAC-MD5, u1896 HMAC-SHA1). */
public class HmacTest {

  /**
   * Hex decoding is shared with AesTest.
   */
  static byte[] h(String s) {
    return AesTest.h(s);
  }

  static byte[] fill(int n, int b) {
    byte[] r = new byte[n];
    java.util.Arrays.fill(r, (byte) b);
    return r;
  }

  static byte[] a(String s) {
    return s.getBytes(StandardCharsets.US_ASCII);
  }

  @Test
  public void hmacMd5() throws Exception {
    assertArrayEquals(h("9294727a3638bb1c13f48ef8158bfc9d"), new u67b(fill(16, 0x0b)).ձ(a("Hi There")));
    u2dde mac = new u67b(a("Jefe"));
    byte[] m = a("what do ya want for nothing?");
    assertArrayEquals(h("750c783e6ab0b503eaa86e310a5db738"), mac.ձ(m));
    // the PRF calls the same object again and again
    assertArrayEquals(h("750c783e6ab0b503eaa86e310a5db738"), mac.ձ(m));
    // 80 bytes is longer than the 64-byte block of both hashes, so this case covers a key that
    // HMAC hashes before use.
    assertArrayEquals(h("6b1ab7fe4bd7bf8f0b62e6ce61b9d0cd"),
        new u67b(fill(80, 0xaa)).ձ(a("Test Using Larger Than Block-Size Key - Hash Key First")));
  }

  @Test
  public void hmacSha1() throws Exception {
    assertArrayEquals(h("b617318655057264e28bc0b6fb378c8ef146be00"), new u1896(fill(20, 0x0b)).ձ(a("Hi There")));
    u2dde mac = new u1896(a("Jefe"));
    byte[] m = a("what do ya want for nothing?");
    assertArrayEquals(h("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79"), mac.ձ(m));
    assertArrayEquals(h("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79"), mac.ձ(m));
    assertArrayEquals(h("aa4ae5e15272d00e95705637ce8a3b55ed402112"),
        new u1896(fill(80, 0xaa)).ձ(a("Test Using Larger Than Block-Size Key - Hash Key First")));
  }
}
