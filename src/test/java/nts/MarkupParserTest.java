/*
 * Gives markup to MarkupParser in one appendText call. It checks the event order the Events sink
 * records, the tree reached through select once setBuildTree(true) is on, and the error codes for
 * bad input. Events keeps tags, text, comments, CDATA and processing instructions in one list, so
 * the expected string is the callback order.
 */
package nts;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class MarkupParserTest {

  static class Events implements Sink {
    List<String> seen = new ArrayList<String>();
    public void startElement(String uri, String localName, String qName, boolean empty) {
      // A start shows qName, localName and uri, and a trailing / marks an empty-element tag.
      seen.add("<" + qName + "|" + localName + "|" + uri + (empty ? "/" : ""));
    }
    public void endElement(String uri, String localName, String qName, boolean empty) {
      seen.add("</" + qName);
    }
    public void characters(String text) { seen.add("'" + text + "'"); }
    public void rawText(String text) {}
    public void comment(String text) { seen.add("#" + text); }
    public void cdata(String name, String content) { seen.add(name + "[" + content + "]"); }
    public void processingInstruction(String text) { seen.add("?" + text); }
    public void doctype(String text) {}
    public void startPrefixMapping(String prefix, String uri) {}
    public void endPrefixMapping(String uri) {}
    public void error(int code, String message) {}
    public void resolveEntity(String name, String[] text) {}
    public void endDocument() {}
  }

  @Test
  public void readsADocumentWithNamespaces() {
    Events events = new Events();
    MarkupParser parser = new MarkupParser(events, null);
    parser.setBuildTree(true);
    // the parser's namespace setting binds a prefix, as a host would
    parser.ⴊ(new u129f(uec4.ң(202, 15, 57) + "=a:urn:a"));
    parser.appendText("<?xml version=\"1.0\"?>\n<a:root xmlns:a=\"urn:a\" id=\"1\">"
        + "<a:item n='x'>one</a:item><b>two &amp; &#x41;</b><!-- c --><e/>"
        + "<![CDATA[<raw>]]></a:root>");

    // Text arrives in pieces: the run before an entity, the resolved &, a space, and the character
    // reference A, each as its own call. The unprefixed b gets an empty uri. <e/> yields both a
    // start and an end.
    assertEquals("[?xml version=\"1.0\", <a:root|root|urn:a, <a:item|item|urn:a, 'one', </a:item,"
        + " <b|b|, 'two ', '&', ' ', 'A', </b, # c , <e|e|/, </e, CDATA[<raw>], </a:root]",
        events.seen.toString());

    parser.select("/a:root/b");
    // currentText joins those pieces back into one string.
    assertEquals("two & A", parser.currentText());
    parser.select("/a:root/a:item");
    AttributeInfo n = (AttributeInfo) parser.attrs.get(0);
    assertEquals("n", n.name);
    assertEquals("x", n.value);
    parser.select("/a:root");
    // id is the second attribute of the root tag and is found at index 1.
    assertEquals("1", ((AttributeInfo) parser.attrs.get(1)).value);
    try {
      // A path with no match throws instead of returning nothing.
      parser.select("/a:root/zz");
      fail();
    } catch (u2131 expected) {
    }
  }

  @Test
  public void refusesMalformedMarkup() {
    MarkupParser parser = new MarkupParser(new Events(), null);
    parser.setBuildTree(true);
    try {
      parser.appendText("<r><a>text</b></r>");
      fail();
    } catch (u2131 e) {
      assertEquals(201, e.ⴊ);
    }
    // reset lets the same parser take a new document after the mismatched end tag gave 201.
    parser.reset();
    try {
      parser.appendText("<r>&bogus;</r>");
      fail();
    } catch (u2131 e) {
      assertEquals(204, e.ⴊ);
    }
  }

  @Test
  public void keepsTheTextBeforeAnEntityInAnUnquotedValue() {
    MarkupParser parser = new MarkupParser(new Events(), null);
    parser.setBuildTree(true);
    parser.appendText("<r x=ab&amp;cd y=1/>");
    parser.select("/r");
    // The entity joins the text on both sides into ab&cd, and y=1 right before /> still reads as
    // 1.
    assertEquals("ab&cd", ((AttributeInfo) parser.attrs.get(0)).value);
    assertEquals("1", ((AttributeInfo) parser.attrs.get(1)).value);
  }
}
