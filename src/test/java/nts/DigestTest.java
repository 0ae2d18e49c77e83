/*
 * Runs each digest class over fixed vectors in two ways, the one-shot ձ(byte[]) and a piecewise
 * feed, so both paths must give the same standard result. The long messages are chosen so that
 * padding spills into an extra block.
 */
package nts;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** FIPS 180 and RFC 1321 vectors through the u1791 digest API. */
public class DigestTest {

  static byte[] h(String s) {
    return AesTest.h(s);
  }

  static byte[] a(String s) {
    return s.getBytes(StandardCharsets.US_ASCII);
  }

  /**
   * 56 bytes: 56 + 1 padding byte + 8 length bytes is more than 64, so padding needs a second
   * block.
   */
  static final String TWO_BLOCKS = "abcdbcdecdefdefgefghfghighijhijkijkljklmklmnlmnomnopnopq";

  /** Feeds the message in two uneven parts and finishes with the 3-argument call. */
  static byte[] piecewise(u1791 d, byte[] m) throws Exception {
    d.ᦝ();
    // A third rather than a half: for 56 bytes the parts are 18 and 38, so neither ends on a block
    // boundary.
    int half = m.length / 3;
    d.Ầ(m, 0, half);
    d.ⴊ(m, half, m.length - half);
    // The result is read from the field ձ after the finishing call, not from a return value.
    return d.ձ;
  }

  @Test
  public void sha1() throws Exception {
    assertArrayEquals(h("a9993e364706816aba3e25717850c26c9cd0d89d"), new u20b5().ձ(a("abc")));
    assertArrayEquals(h("84983e441c3bd26ebaae4aa1f95129e5e54670f1"), piecewise(new u20b5(), a(TWO_BLOCKS)));
  }

  @Test
  public void sha224AndSha256() throws Exception {
    assertArrayEquals(h("23097d223405d8228642a477bda255b32aadbce4bda0b3f7e36c9da7"), new Digest224().ձ(a("abc")));
    assertArrayEquals(h("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad"), new u2c6e().ձ(a("abc")));
    assertArrayEquals(h("248d6a61d20638b8e5c026930c3e6039a33ce45964ff2167f6ecedd419db06c1"),
        piecewise(new u2c6e(), a(TWO_BLOCKS)));
  }

  @Test
  public void sha384AndSha512() throws Exception {
    assertArrayEquals(h("cb00753f45a35e8bb5a03d699ac65007272c32ab0eded1631a8b605a43ff5bed"
        + "8086072ba1e7cc2358baeca134c825a7"), new u1597().ձ(a("abc")));
    assertArrayEquals(h("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a"
        + "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f"), new u4af().ձ(a("abc")));
    // 112 bytes: 112 + 1 + 16 length bytes is more than 128, so the SHA-512 padding needs a second
    // block.
    String m = "abcdefghbcdefghicdefghijdefghijkefghijklfghijklmghijklmnhijklmno"
        + "ijklmnopjklmnopqklmnopqrlmnopqrsmnopqrstnopqrstu";
    assertArrayEquals(h("8e959b75dae313da8cf4f72814fc143f8f7779c6eb9f7fa17299aeadb6889018"
        + "501d289e4900f7e4331b99dec4b5433ac7d329eeb6dd26545e96e55b874be909"), piecewise(new u4af(), a(m)));
  }

  @Test
  public void md5() throws Exception {
    // The empty input checks padding with no data at all.
    assertArrayEquals(h("d41d8cd98f00b204e9800998ecf8427e"), new u7a5().ձ(new byte[0]));
    assertArrayEquals(h("900150983cd24fb0d6963f7d28e17f72"), new u7a5().ձ(a("abc")));
    assertArrayEquals(h("57edf4a22be3c955ac49da2e2107b67a"),
        piecewise(new u7a5(), a("12345678901234567890123456789012345678901234567890123456789012345678901234567890")));
  }
}
