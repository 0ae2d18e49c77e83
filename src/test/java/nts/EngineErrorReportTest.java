/*
 * Drives the error paths of u172b, built with no collaborators. After each one it checks the code
 * thrown, the fields the engine fills and the members of the message it leaves in ԁ. Codes below
 * 500 are raised by 1000 when thrown while the stored field keeps the plain code. The tests also
 * cover the transmission path, an error reported by the peer, and incoming text that is not JSON
 * or lacks a field. Each test takes a fresh engine because reports change its fields.
 */
package nts;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The error report the 3-D Secure engine (u1f2e, held as u172b) forms: the fields the screens
 * read, the error message it builds (ԁ) and the code it throws. Member names of the messages are
 * hidden strings; the test reads them under the same names the engine writes them with.
 */
public class EngineErrorReportTest {

  static u172b engine() {
    return new u172b(null, null);
  }

  /** The value written under name at the top level of the JSON text. */
  static String member(String json, String name) {
    // Parses with u162b and walks only the top-level children of the parsed tree through ᗫ,
    // returning the ձ of the first whose ᾁ matches, or null when none does.
    u162b reader = new u162b(null, new Object());
    reader.գ = json;
    reader.Ꮖ();
    for (u189b child = reader.core.Ầ.ᬤ; child != null; child = child.ᗫ) {
      if (child.ᾁ.equals(name)) {
        return child.ձ;
      }
    }
    return null;
  }

  @Test
  public void reportSetsFieldsBuildsErrorMessageAndThrowsCodePlusThousand() {
    u172b e = engine();
    e.ᴂ.ዎ("ABCD");
    e.ᚣ.ዎ("8a880dc0-d2d2-4067-bcb1-b08d1690b26e");
    try {
      // 203 is thrown as 1203; the fields then hold "S", the code and both texts, and か takes the
      // value set in ᴂ.
      e.Ầ(203, "bad field", "detail text");
      fail();
    } catch (u2131 x) {
      assertEquals(1203, x.ⴊ);
      assertTrue(x.getMessage().contains("bad field"));
      assertTrue(x.getMessage().contains("detail text"));
    }
    assertEquals("S", e.ⷞ.ⴊ());
    assertEquals("203", e.ᣇ.ⴊ());
    assertEquals("bad field", e.ܡ.ⴊ());
    assertEquals("detail text", e.ҧ.ⴊ());
    assertEquals("ABCD", e.か.ⴊ());
    String message = e.ԁ.ⴊ();
    assertEquals(u1f2e.ヰ, member(message, uec4.ᵹ(9411, 11, 103)));
    assertEquals("203", member(message, uec4.ᵹ(9485, 9, 125)));
    assertEquals("S", member(message, uec4.ᵹ(9494, 14, 48)));
    assertEquals("bad field", member(message, uec4.ᵹ(9508, 16, 1)));
    assertEquals("detail text", member(message, uec4.ᵹ(9524, 11, 20)));
    assertEquals("ABCD", member(message, uec4.ᵹ(9535, 16, 104)));
    // a transaction id in 8-4-4-4-12 form is carried, an empty one is left out
    assertEquals("8a880dc0-d2d2-4067-bcb1-b08d1690b26e", member(message, uec4.ᵹ(9436, 20, 69)));
    assertNull(member(message, uec4.ᵹ(9456, 10, 1)));
    // the re-entry guard is released, so the next report is formed again
    try {
      // A second report on the same engine must be formed and thrown in the same way.
      e.Ầ(301, "again", "x");
      fail();
    } catch (u2131 x) {
      assertEquals(1301, x.ⴊ);
    }
  }

  @Test
  public void codeZeroReportsNothingAndCodesFromFiveHundredAreKept() {
    u172b e = engine();
    // Code 0 returns 0 without throwing and leaves ᣇ empty; 603 is at least 500, so it is thrown
    // unchanged.
    assertEquals(0, e.Ầ(0, "k", "v"));
    assertEquals(0, e.ᣇ.ᗫ());
    try {
      e.Ầ(603, "k", "v");
      fail();
    } catch (u2131 x) {
      assertEquals(603, x.ⴊ);
    }
    // ᘽ gives the code to throw: 101 becomes 1101, while 500 is kept.
    assertEquals(1101, e.ᘽ(101));
    assertEquals(500, e.ᘽ(500));
  }

  @Test
  public void transmissionErrorIsCodedForTheCaller() {
    u172b e = engine();
    try {
      // This path throws 402 unchanged, but stores 405 as the code and keeps 402 in brackets in
      // the detail.
      e.ⴊ(402, "key", "value", false);
      fail();
    } catch (u2131 x) {
      assertEquals(402, x.ⴊ);
      assertTrue(x.getMessage().startsWith("key"));
    }
    assertEquals("405", e.ᣇ.ⴊ());
    assertEquals("[402] value", e.ҧ.ⴊ());
    try {
      // ᦝ works like Ầ: 1201 is thrown and the plain 201 and the detail are stored.
      e.ᦝ(201, "key", "value");
      fail();
    } catch (u2131 x) {
      assertEquals(1201, x.ⴊ);
    }
    assertEquals("201", e.ᣇ.ⴊ());
    assertEquals("value", e.ҧ.ⴊ());
  }

  @Test
  public void peerErrorBecomesAnExceptionWithItsCode() {
    u172b e = engine();
    e.ⷞ.ዎ("D");
    e.ᣇ.ዎ("42");
    e.ܡ.ዎ("description");
    e.ҧ.ዎ("detail");
    try {
      // The thrown code is the stored one plus 1000, even for 612, which Ầ would have kept
      // unchanged.
      e.Ṣ();
      fail();
    } catch (u2131 x) {
      assertEquals(1042, x.ⴊ);
      assertTrue(x.getMessage().startsWith("DS"));
      assertTrue(x.getMessage().contains("42: description"));
      assertTrue(x.getMessage().endsWith("detail"));
    }
    e.ⷞ.ዎ("X");
    e.ᣇ.ዎ("612");
    try {
      e.Ṣ();
      fail();
    } catch (u2131 x) {
      assertEquals(1612, x.ⴊ);
      assertTrue(x.getMessage().startsWith(uec4.ᵹ(13631, 31, 111)));
    }
    // With the code cleared it is read as 0 and thrown as 1000.
    e.ᣇ.ᬤ();
    try {
      e.Ṣ();
      fail();
    } catch (u2131 x) {
      assertEquals(1000, x.ⴊ);
    }
  }

  @Test
  public void messageThatIsNotJsonIsRejectedWith101() {
    u172b e = engine();
    try {
      // Unfinished JSON takes the 101 path: 1101 is thrown, and fixed texts from u1f2e fill the
      // description and detail.
      e.ᵹ("{\"open\": ", null);
      fail();
    } catch (u2131 x) {
      assertEquals(1101, x.ⴊ);
    }
    assertEquals("101", e.ᣇ.ⴊ());
    assertEquals(u1f2e.ࡕ, e.ܡ.ⴊ());
    assertEquals(u1f2e.ອ, e.ҧ.ⴊ());
    assertEquals("101", member(e.ԁ.ⴊ(), uec4.ᵹ(9485, 9, 125)));
    // an empty message is no message
    assertEquals(0, e.ᵹ("", null));
  }

  @Test
  public void messageWithoutVersionIsRejectedNamingTheField() {
    u172b e = engine();
    String typeName = uec4.ᵹ(10200, 13, 118);
    try {
      // A message with only its type member is refused with 201; the type it carries goes to か and
      // ᴂ is set to u1f2e.ヰ.
      e.ᵹ("{\"" + typeName + "\": \"XX\"}", null);
      fail();
    } catch (u2131 x) {
      assertEquals(1201, x.ⴊ);
    }
    // the type read from the message is reported as the erroneous message's type
    assertEquals("XX", e.か.ⴊ());
    assertEquals(u1f2e.ヰ, e.ᴂ.ⴊ());
    assertEquals(u1f2e.ℨ, e.ܡ.ⴊ());
    // The expected detail is that string with its first two characters cut off.
    assertEquals(uec4.ᵹ(10224, 16, 27).substring(2), e.ҧ.ⴊ());
  }
}
