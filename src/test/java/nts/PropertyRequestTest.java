/*
 * Builds u129f objects from request strings and checks what they report: text with and without
 * '=', a name padded with spaces and carrying a bracketed index, a value holding a second '=', and
 * boolean, int and long values, both valid and invalid.
 */
package nts;

import static org.junit.Assert.*;

import org.junit.Test;

/** How u129f splits a "name[index]=value" request and parses its value. */
public class PropertyRequestTest {

  @Test
  public void requestWithoutValueIsAGet() {
    assertTrue(new u129f("Timeout").ἔ());
    u129f set = new u129f("Timeout=30");
    assertFalse(set.ἔ());
    assertFalse(set.Ầ);
    assertEquals("30", set.ձ);
  }

  @Test
  public void nameMatchIgnoresCaseAndIndex() {
    u129f p = new u129f(" CertName[2] ");
    assertTrue(p.ⴊ("certname"));
    assertFalse(p.ⴊ("CertNam"));
    assertEquals(2, p.ⴊ());
    assertEquals("CertName", p.ձ());
    assertEquals(-1, new u129f("CertName").ⴊ());
  }

  @Test
  public void valueKeepsEverythingAfterTheFirstEquals() {
    u129f p = new u129f("Header=a=b ");
    assertEquals("a=b ", p.Ầ());
    assertEquals("a=b", p.ᬤ());
  }

  @Test
  public void booleanAcceptsWordsAndNumbers() {
    assertTrue(new u129f("X=TRUE").ᦝ());
    assertFalse(new u129f("X=false").ᦝ());
    assertTrue(new u129f("X=1").ᦝ());
    assertFalse(new u129f("X= 0").ᦝ());
  }

  @Test
  public void numbersAreParsedWithSurroundingSpace() {
    assertEquals(-42, new u129f("X= -42 ").ዎ());
    assertEquals(5000000000L, new u129f("X=5000000000").ᗫ());
  }

  @Test
  public void badValuesFailWithCode101() {
    // Each row pairs a bad value with the parser to try. "yes" is not an accepted boolean word,
    // 1.5 is not an integer, and an empty value is no long. Every one must throw u2131 carrying
    // 101.
    String[][] cases = {{"X=yes", "bool"}, {"X=1.5", "int"}, {"X=", "long"}};
    for (String[] c : cases) {
      u129f p = new u129f(c[0]);
      try {
        if (c[1].equals("bool")) {
          p.ᦝ();
        } else if (c[1].equals("int")) {
          p.ዎ();
        } else {
          p.ᗫ();
        }
        fail(c[0]);
      } catch (u2131 e) {
        assertEquals(101, e.ⴊ);
      }
    }
  }
}
