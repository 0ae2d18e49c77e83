/*
 * Uses u162b as a path-addressed reader (the text goes in գ, then Ꮖ and ᦍ, as parse does) and as a
 * writer. Every malformed input must fail with u2131 code 10232. After a lookup, خ gives the value
 * found, л its member name and Ϧ a type code. The codes expected here are 2 for strings, 3 for
 * numbers, 4 for true and 5 for null.
 */
package nts;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class JsonTest {

  private static u162b parse(String text) {
    u162b json = new u162b(null, new Object());
    json.գ = text;
    json.Ꮖ();
    json.ᦍ();
    return json;
  }

  @Test
  public void readsNestedValuesByPath() {
    u162b json = parse("{\"a\": {\"b\": [1, {\"c\": \"x\"}]}, \"d\": true, \"e\": null}");
    // Dotted, slash and bracket paths all reach the same tree. ᵹ returns false for a missing
    // member, while ᑠ throws.
    assertTrue(json.ᵹ("$.a.b[1].c"));
    assertEquals("x", json.خ());
    assertEquals("c", json.л());
    assertEquals(2, json.Ϧ());
    assertTrue(json.ᵹ("/a/b/[0]"));
    assertEquals("1", json.خ());
    assertEquals(3, json.Ϧ());
    json.ᑠ("$['d']");
    assertEquals("true", json.خ());
    assertEquals(4, json.Ϧ());
    assertTrue(json.ᵹ("$.e"));
    assertEquals(5, json.Ϧ());
    assertTrue(json.ᵹ("$.a"));
    // A container comes back as compact text, without the spaces of the input.
    assertEquals("{\"b\":[1,{\"c\":\"x\"}]}", json.خ());
    assertFalse(json.ᵹ("$.a.z"));
    try {
      json.ᑠ("$.zz");
      fail();
    } catch (u2131 expected) {
    }
  }

  @Test
  public void unescapesAndEscapesStrings() {
    u162b json = parse("{\"s\": \"q\\\"\\\\\\/\\n\\u00e9\\t\"}");
    json.ᑠ("$.s");
    assertEquals("q\"\\/\n\u00e9\t", json.خ());

    u162b writer = new u162b(null, new Object());
    writer.ࠋ();
    writer.ⴊ("k", "a\"b/\u00e9\n", 2);
    writer.Ὢ();
    writer.ң();
    assertEquals("{\"k\":\"a\\\"b\\/\\u00e9\\n\"}", writer.ᱚ());
    u162b back = parse(writer.ᱚ());
    back.ᑠ("$.k");
    assertEquals("a\"b/\u00e9\n", back.خ());

    writer = new u162b(null, new Object());
    // With both escape flags off, the slash and é are written as they are. Type 2 writes a quoted
    // value and type 3 writes -12.5e3 unquoted.
    writer.escapeNames = false;
    writer.escapeValues = false;
    writer.ᢜ();
    writer.ⴊ("a/\u00e9", 2);
    writer.ⴊ("-12.5e3", 3);
    writer.ᾁ();
    writer.ң();
    assertEquals("[\"a/\u00e9\",-12.5e3]", writer.ᱚ());
    back = parse(writer.ᱚ());
    back.ᑠ("$[0]");
    assertEquals("a/\u00e9", back.خ());
  }

  @Test
  public void checksNumbers() {
    u162b json = parse("[0, -1.5e3, 2E+2, 10]");
    json.ᑠ("$[1]");
    assertEquals("-1.5e3", json.خ());
    assertEquals(3, json.Ϧ());
    // In order: a leading zero, a trailing dot, a lone sign, a leading dot, an empty exponent and
    // a cut-off literal.
    for (String bad : new String[] {"[01]", "[1.]", "[-]", "[.5]", "[1e]", "[tru]"}) {
      try {
        parse(bad);
        fail(bad);
      } catch (u2131 e) {
        assertEquals(10232, e.ⴊ);
      }
    }
    u162b writer = new u162b(null, new Object());
    writer.ᢜ();
    try {
      // The writer checks type-3 values as well and refuses 12a.
      writer.ⴊ("12a", 3);
      fail();
    } catch (u2131 expected) {
    }
  }

  @Test
  public void rejectsMalformedInput() {
    // A missing value, a missing end, a missing colon, an extra bracket, a trailing comma, single
    // quotes, a raw newline in a string and a missing comma.
    String[] bad = {"{\"a\":}", "{\"a\":1", "{\"a\" 1}", "[1,2]]", "{\"a\":1,}", "{'a':1}", "\"x\ny\"", "[1 2]"};
    for (String text : bad) {
      try {
        parse(text);
        fail(text);
      } catch (u2131 e) {
        assertEquals(text, 10232, e.ⴊ);
      }
    }
  }

  @Test
  public void reportsTokensWithTheirPath() {
    final List<String> seen = new ArrayList<String>();
    final u162b[] json = new u162b[1];
    u121d listener = new u121d() {
      public void ⴊ(int level, String message) {}
      // Each callback records its token with the depth ر at that moment. Values add their type
      // code, and closings add the name at level 2 when the depth is over 2.
      public void あ(String token) { seen.add("+" + token + "@" + json[0].ر()); }
      public void ग़(String token) { seen.add("-" + token + "@" + json[0].ر() + ":" + (json[0].ر() > 2 ? json[0].ᬤ(2) : "")); }
      public void ᨀ(String value) { seen.add(value + "@" + json[0].ر() + "/" + json[0].Ϧ()); }
    };
    json[0] = new u162b(listener, new Object());
    json[0].ዎ(false);
    json[0].գ = "{\"id\":\"7\",\"list\":[{\"f\":1,\"g\":[true]}]}";
    json[0].Ꮖ();
    json[0].ᦍ();
    // A closing token is reported one level below its opening. The root { opens at 2 and closes at
    // 1, and list's [ opens at 4 and closes at 3.
    assertEquals("[+{@2, +id@3, 7@3/2, +list@3, +[@4, +{@5, +f@6, 1@6/3, +g@6, +[@7, true@7/4,"
        + " -]@6:list, -}@4:list, -]@3:list, -}@1:]", seen.toString());
    json[0].ᵹ("$.list[0].g[0]");
    // The listener does not stop the tree from being built: a path lookup still works afterwards.
    assertEquals(4, json[0].Ϧ());
  }
}
