/*
 * Drives the engine's request builder, field validators and session reset directly, and asserts
 * the u2131 code each case ends with or the value it leaves in the engine's fields. The helpers
 * let a case run one call and read its code, or read the text a u162b produced between writer()
 * and close(). Each test shares one engine across its calls and changes fields between them. The
 * order of the assignments within a test therefore decides which rule a call meets.
 */
package nts;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The request and field rules of the 3-D Secure engine (u1f2e, held as u172b), through the
 * members the wrapper and the screens use. Message versions and member names are hidden strings:
 * the engine accepts only its own version names (ᤃ), whose stand-ins are longer than the 5 to 8
 * characters a message version may have, so every request stops at the version field.
 */
public class EngineRulesTest {

  static u172b engine() {
    return new u172b(null, null);
  }

  /**
   * Runs r and returns the ⴊ code of a thrown u2131, or 0 when r returns normally. Any other
   * exception propagates and fails the test.
   */
  static int code(Runnable r) {
    try {
      r.run();
    } catch (u2131 e) {
      return e.ⴊ;
    }
    return 0;
  }

  static u162b writer() {
    u162b w = new u162b(null, new Object());
    w.ࠋ();
    return w;
  }

  /**
   * The result is the complete text with its closing brace, as the expected strings in the tests
   * below show.
   */
  static String close(u162b w) {
    w.Ὢ();
    w.ң();
    return w.ᱚ();
  }

  @Test
  public void requestIsRefusedForBrowserAndRequestorInitiatedChannels() {
    u172b e = engine();
    e.ઘ.ዎ("02");
    // Channels 02 and 03 both end in 603, so the refusal holds for either value.
    assertEquals(603, code(e::ቅ));
    e.ઘ.ዎ("03");
    assertEquals(603, code(e::ቅ));
  }

  @Test
  public void requestNeedsASupportedMessageVersion() {
    u172b e = engine();
    e.ઘ.ዎ("01");
    e.ঢ.ዎ("9.9.9");
    // A failed version check leaves its details behind: 102 in ᣇ, u1f2e.ⰱ in か and an empty ल.
    assertEquals(1102, code(e::ቅ));
    assertEquals("102", e.ᣇ.ⴊ());
    assertEquals(u1f2e.ⰱ, e.か.ⴊ());
    assertEquals(0, e.ल.ᗫ());
    // a supported version passes, and the request then stops at the version's length rule
    e.ϑ();
    e.ઘ.ዎ("01");
    e.ঢ.ዎ(uec4.ᵹ(14710, 5, 105));
    assertTrue(e.ᤃ(e.ঢ.ⴊ()));
    assertEquals(1203, code(e::ቅ));
    // After a length failure, ҧ names the field that broke the rule.
    assertEquals(uec4.ᵹ(8902, 14, 13), e.ҧ.ⴊ());
  }

  @Test
  public void requestFieldsAreWrittenOnlyWithinTheirLimits() {
    u172b e = engine();
    String name = uec4.ᵹ(9023, 18, 4);
    char[] c46 = new char[46];
    java.util.Arrays.fill(c46, '7');
    u162b w1 = writer();
    // The bounds are 1 to 45. The 46 sevens are one over the upper bound and give 1203, while an
    // empty value gives 1201, so a missing required field and an out-of-range one get different
    // codes.
    assertEquals(1203, code(() -> e.ⴊ(w1, name, new String(c46), 1, 45, 2)));
    u162b w2 = writer();
    assertEquals(1201, code(() -> e.ⴊ(w2, name, "", 1, 45, 2)));
    u162b w3 = writer();
    e.ⴊ(w3, name, "1234", 1, 45, 2);
    // optional fields: empty ones are left out, out-of-range ones are skipped silently
    e.ⴊ(w3, "opt", "", 1, 45);
    e.ձ(w3, "skip", "toolong", 1, 3);
    e.ձ(w3, "ok", "abc", 1, 3);
    // Only the required field and the in-range optional one are written, in the order of the
    // calls.
    assertEquals("{\"" + name + "\":\"1234\",\"ok\":\"abc\"}", close(w3));
  }

  @Test
  public void counterAndWindowSizeAreFixedWidthDigits() {
    u162b w = writer();
    u1f2e.ⴊ(new u1066(), w, "c", 7, 3);
    u1f2e.ⴊ(new u1066(), w, "s", 5, 2);
    // The last argument is the width: 7 becomes 007 and 5 becomes 05. 1234 is longer than width 3
    // and is written whole, not cut.
    u1f2e.ⴊ(new u1066(), w, "n", 1234, 3);
    assertEquals("{\"c\":\"007\",\"s\":\"05\",\"n\":\"1234\"}", close(w));
  }

  @Test
  public void challengeCancelCodes() {
    u172b e = engine();
    // Empty is accepted, and 80 and 99 pass while 79 just below them fails.
    String[] ok = {"", "01", "04", "05", "06", "07", "08", "80", "99"};
    String[] bad = {"00", "02", "03", "09", "79", "AB"};
    for (String v : ok) {
      e.প.ዎ(v);
      assertTrue(v, e.ⶎ());
    }
    for (String v : bad) {
      e.প.ዎ(v);
      assertFalse(v, e.ⶎ());
    }
    // with the second supported version, 03 is a cancel code too
    e.ঢ.ዎ(uec4.ᵹ(3476, 5, 9));
    e.প.ዎ("03");
    assertTrue(e.ⶎ());
  }

  @Test
  public void twoDigitIndicators() {
    u172b e = engine();
    for (String v : new String[] {"01", "02", "03", "04", "05"}) {
      e.ᙡ.ዎ(v);
      assertEquals(0, e.ሠ());
    }
    for (String v : new String[] {"00", "06", "10"}) {
      e.ᙡ.ዎ(v);
      assertEquals(v, 1203, code(e::ሠ));
    }
    // 01 to 05 pass and 00, 06 and 10 fail, yet the single character 6 returns 0. The refusal of
    // 06 does not reach a one-character value.
    e.ᙡ.ዎ("6");
    assertEquals(0, e.ሠ());
    e.Ύ.ዎ("02");
    assertEquals(0, e.Ҍ());
    e.Ύ.ዎ("03");
    assertEquals(1203, code(e::Ҍ));
    e.Ⰱ.ዎ("03");
    assertEquals(0, e.ᜫ());
    e.Ⰱ.ዎ("04");
    assertEquals(1203, code(e::ᜫ));
    e.Ⰱ.ዎ("85");
    assertEquals(0, e.ᜫ());
    e.Ⰱ.ዎ("x1");
    assertEquals(1203, code(e::ᜫ));
    // Under the first version 85 passes and 04 fails. Once ঢ holds the second version, 04 passes
    // too.
    e.ঢ.ዎ(uec4.ᵹ(3476, 5, 9));
    e.Ⰱ.ዎ("04");
    assertEquals(0, e.ᜫ());
  }

  @Test
  public void statusReasonAndChoiceCodes() {
    u172b e = engine();
    e.ᰓ.ዎ("21");
    assertEquals(0, e.ᢜ(false));
    e.ᰓ.ዎ("22");
    assertEquals(1203, code(() -> e.ᢜ(false)));
    // With the flag true, the same status 14 fails while প is 01 and passes once প is 04.
    e.ᰓ.ዎ("14");
    e.প.ዎ("01");
    assertEquals(1203, code(() -> e.ᢜ(true)));
    e.প.ዎ("04");
    assertEquals(0, e.ᢜ(true));
    // Empty and the letters Y, N, E, P, R and U pass. A fails.
    for (String v : new String[] {"", "Y", "N", "E", "P", "R", "U"}) {
      e.ಘ.ዎ(v);
      assertEquals(0, e.ᡠ());
    }
    e.ಘ.ዎ("A");
    assertEquals(1203, code(e::ᡠ));
    u1f56 v = new u1f56();
    v.ዎ("D");
    assertEquals(0, e.ᦝ(v));
    v.ዎ("M");
    assertEquals(1203, code(() -> e.ᦝ(v)));
    // v still holds M here. It passes only after the version change.
    e.ঢ.ዎ(uec4.ᵹ(3476, 5, 9));
    assertEquals(0, e.ᦝ(v));
  }

  @Test
  public void referenceCharactersAndNumbers() {
    u172b e = engine();
    u1f56 v = new u1f56();
    // Letters, digits, * and # pass, while the hyphen in ab-c makes the value fail.
    v.ዎ("AZaz09*#Xx");
    assertEquals(0, e.ⴊ(v, "k"));
    v.ዎ("ab-c");
    assertEquals(1203, code(() -> e.ⴊ(v, "k")));
    // ᢲ needs at least one character and digits only, so empty and 12a fail.
    assertTrue(e.ᢲ("0123"));
    assertFalse(e.ᢲ(""));
    assertFalse(e.ᢲ("12a"));
    // 80 and 99 are inclusive bounds: 79 and 100 just outside them fail.
    assertTrue(e.ᮺ(80));
    assertTrue(e.ᮺ(99));
    assertFalse(e.ᮺ(79));
    assertFalse(e.ᮺ(100));
    // Only the hyphenated 8-4-4-4-12 hex form passes. The same digits without hyphens fail, as
    // does a final g that is not a hex digit.
    assertTrue(e.ᡌ("8a880dc0-d2d2-4067-bcb1-b08d1690b26e"));
    assertFalse(e.ᡌ("8a880dc0d2d24067bcb1b08d1690b26e"));
    assertFalse(e.ᡌ("8a880dc0-d2d2-4067-bcb1-b08d1690b26g"));
    // Two names that differ only in letter case give 0.
    assertEquals(0, e.ձ("Name", "nAME"));
  }

  @Test
  public void receivedFieldsMustBePresentAndWithinBounds() {
    u172b e = engine();
    u1f56 buf = new u1f56();
    // An empty received value gives 1201. Four characters under a minimum of 5 give 1203. On
    // success the value lands in buf.
    assertEquals(1201, code(() -> e.ձ("", "key", 1, 45, buf)));
    assertEquals(1203, code(() -> e.ձ("abcd", "key", 5, 8, buf)));
    e.ձ("abcde", "key", 5, 8, buf);
    assertEquals("abcde", buf.ⴊ());
    assertEquals(1203, code(() -> e.ⴊ("abc", "key", 4, 4, buf)));
    // With -1 as the upper bound the three characters pass, though the 4..4 bounds above refuse
    // them.
    e.ⴊ("abc", "key", 1, -1, buf);
    assertEquals("abc", buf.ⴊ());
    // a transaction id is taken on first sight; later messages must carry the same one
    u1f56 id = new u1f56();
    u1f56 got = new u1f56();
    got.ዎ("8a880dc0-d2d2-4067-bcb1-b08d1690b26e");
    // The first call fills the empty id from got, and the repeat with the same value passes.
    // Another id then gives 1301.
    e.ⴊ("id", got, id);
    assertEquals(got.ⴊ(), id.ⴊ());
    e.ⴊ("id", got, id);
    u1f56 other = new u1f56();
    other.ዎ("00000000-0000-0000-0000-000000000000");
    assertEquals(1301, code(() -> e.ⴊ("id", other, id)));
  }

  /**
   * Every call goes through the engine's single parser ປ, so each response replaces the one before
   * it.
   */
  static u162b response(u172b e, String json) {
    u162b p = e.ປ;
    e.ዎ(p);
    p.գ = json;
    p.Ꮖ();
    p.ᦍ();
    return p;
  }

  @Test
  public void responseCarriesTheTransactionOfTheSession() {
    // Member paths are hidden strings too: the first one is found from the root, later ones would
    // need the root step their real text carries, so a browser-channel response is read up to
    // its transaction id.
    String name = uec4.ᵹ(11018, 12, 76);
    String id = "8a880dc0-d2d2-4067-bcb1-b08d1690b26e";
    u172b e = engine();
    // The first response stores the id in ٲ. The same id again passes, a different one gives 1301,
    // a short value 1203 and a missing member 1201.
    assertEquals(0, e.ձ(response(e, "{\"" + name + "\": \"" + id + "\"}")));
    assertEquals(id, e.ٲ.ⴊ());
    assertEquals(0, e.ձ(response(e, "{\"" + name + "\": \"" + id + "\"}")));
    String other = "00000000-0000-0000-0000-000000000000";
    assertEquals(1301, code(() -> e.ձ(response(e, "{\"" + name + "\": \"" + other + "\"}"))));
    assertEquals(1203, code(() -> e.ձ(response(e, "{\"" + name + "\": \"short\"}"))));
    assertEquals(1201, code(() -> e.ձ(response(e, "{\"x\": 1}"))));
    assertEquals(name.substring(2), e.ҧ.ⴊ());
  }

  @Test
  public void resetClearsSessionState() {
    u172b e = engine();
    // Non-default values for each counter and flag make the effect of the reset visible on each
    // one.
    e.կ = 4;
    e.ऄ = 2;
    e.ខ = 3;
    e.ᙰ = true;
    e.প.ዎ("01");
    e.ⵜ.add(new u1220("a", "b"));
    e.ϑ();
    assertEquals(0, e.կ);
    assertEquals(0, e.ऄ);
    assertEquals(0, e.ខ);
    assertFalse(e.ᙰ);
    assertEquals(0, e.প.ᗫ());
    assertEquals(0, e.ⵜ.size());
    // The reset also sets values: Ɱ goes back to Y and ඌ to null.
    assertEquals("Y", e.Ɱ.ⴊ());
    assertNull(e.ඌ);
  }
}
