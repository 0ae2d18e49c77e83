/*
 * Checks the Base64, Base64url and hex codecs against fixed vectors and round trips over many
 * lengths, including line wrapping and the rejection of foreign characters. u1764 throws u2131 on
 * bad input, while u571's decoders throw IllegalArgumentException and its checks return false.
 */
package nts;

import static org.junit.Assert.*;

import org.junit.Test;

/** Base64, Base64url and hex as u1764 and u571 do them. */
public class CodecTest {

  private static String b64(String s) {
    return u1764.ⴊ(u1764.ᦝ(u1764.ⴊ(s)));
  }

  @Test
  public void base64MatchesRfc4648Vectors() {
    assertEquals("", b64(""));
    assertEquals("Zg==", b64("f"));
    assertEquals("Zm8=", b64("fo"));
    assertEquals("Zm9v", b64("foo"));
    assertEquals("Zm9vYmFy", b64("foobar"));
  }

  @Test
  public void base64RoundTripsEveryLengthAndByte() {
    // Lengths 0 to 69 cover every remainder modulo 3, and so every padding case, and pass the
    // point where wrapped output needs a line break; the i * 37 + n pattern makes each length's
    // bytes differ.
    for (int n = 0; n < 70; n++) {
      byte[] data = new byte[n];
      for (int i = 0; i < n; i++) {
        data[i] = (byte) (i * 37 + n);
      }
      byte[] wrapped = u1764.ⴊ(data, 0, n, true);
      // The first argument 1 decodes the wrapped Base64, and below 8 decodes hex, through the same
      // ⴊ overload.
      assertArrayEquals(data, u1764.ⴊ(1, wrapped));
      assertArrayEquals(data, u1764.ձ(u1764.ᦝ(data)));
    }
  }

  @Test
  public void base64LineBreaksEvery64Characters() {
    String text = u1764.ⴊ(u1764.ⴊ(new byte[60], 0, 60, true));
    // 60 bytes give 80 characters: 64, then CRLF, then the last 16 and a final CRLF, 84 in all.
    assertEquals(64 + 2 + 16 + 2, text.length());
    assertEquals("\r\n", text.substring(64, 66));
    assertTrue(text.endsWith("\r\n"));
  }

  @Test
  public void base64RejectsForeignCharacters() {
    try {
      u1764.ⴊ(1, u1764.ⴊ("Zm9v*mFy"));
      fail();
    } catch (u2131 expected) {
    }
  }

  @Test
  public void base64urlEncodesWithoutPaddingAndRoundTrips() {
    u1f56 out = new u1f56();
    byte[] data = {(byte) 0xfb, (byte) 0xff};
    // 0xfb 0xff splits into the six-bit groups 62, 63 and 60 (the last padded with two zero bits),
    // written as '-', '_' and '8' with no '='.
    u571.ⴊ(data, 0, data.length, out);
    assertEquals("-_8", out.ⴊ());
    for (int n = 0; n < 40; n++) {
      byte[] in = new byte[n];
      for (int i = 0; i < n; i++) {
        in[i] = (byte) (255 - i * 7);
      }
      u1f56 text = new u1f56();
      u571.ⴊ(in, 0, n, text);
      // ᬤ is false on empty text, as a later test shows, so length 0 is left out of the check.
      assertTrue(n == 0 || u571.ᬤ(text.ⴊ()));
      u1f56 back = new u1f56();
      u571.ձ(text.ⴊ(), back);
      assertArrayEquals(in, back.ձ());
    }
  }

  @Test
  public void base64urlCheckRejectsStandardAlphabetPaddingAndEmpty() {
    assertTrue(u571.ᬤ("ab-_09"));
    assertFalse(u571.ᬤ("ab+/"));
    assertFalse(u571.ᬤ("Zg=="));
    assertFalse(u571.ᬤ(""));
  }

  @Test
  public void base64urlDecodeRejectsForeignCharacters() {
    try {
      u571.ձ("ab+c", new u1f56());
      fail();
    } catch (IllegalArgumentException expected) {
    }
  }

  @Test
  public void hexRoundTripsAndIgnoresCase() {
    byte[] data = {0, 1, (byte) 0x7f, (byte) 0x80, (byte) 0xab, (byte) 0xff};
    assertEquals("00017F80ABFF", u1764.ዎ(data));
    assertArrayEquals(data, u1764.ᦝ("00017f80abFF"));
    assertArrayEquals(data, u1764.ⴊ(8, u1764.ⴊ("00017F80ABFF")));
  }

  @Test
  public void hexEncodesInPlaceAndDecodesBack() {
    u1f56 buf = new u1f56();
    buf.ᦝ(new byte[] {(byte) 0xde, (byte) 0xad, 0x01});
    // Reads and writes the same buffer: the three bytes are replaced by their six uppercase hex
    // characters.
    u571.ⴊ(buf.ձ(), buf.ᗫ(), buf);
    assertEquals("DEAD01", buf.ⴊ());
    u1f56 back = new u1f56();
    u571.Ầ(buf.ⴊ(), back);
    assertArrayEquals(new byte[] {(byte) 0xde, (byte) 0xad, 0x01}, back.ձ());
  }

  @Test
  public void hexRejectsOddLengthAndForeignCharacters() {
    // "abc" fails for its odd length and "zz" for its non-hex characters.
    for (String bad : new String[] {"abc", "zz"}) {
      try {
        u1764.ᦝ(bad);
        fail(bad);
      } catch (u2131 expected) {
      }
    }
    assertFalse(u571.ᦝ("abc"));
    assertFalse(u571.ᦝ("0g"));
    assertTrue(u571.ᦝ("0aF9"));
  }
}
