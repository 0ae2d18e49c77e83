/*
 * Handlers receive markup events as plain strings: element starts and ends with URI, local name
 * and qualified name, text, comments, marked sections, processing instructions, doctype, namespace
 * mappings, and errors that carry a numeric code.
 */
package nts;

/**
 * Receives the events of a MarkupParser.
 */
public interface Sink {
  void startElement(String uri, String localName, String qName, boolean empty);

  void endElement(String uri, String localName, String qName, boolean empty);

  void characters(String text);

  /** Whitespace and other text passed on as it stands. */
  void rawText(String text);

  void comment(String text);

  /** A marked section: its name (for example CDATA) and its content. */
  void cdata(String name, String content);

  void processingInstruction(String text);

  void doctype(String text);

  void startPrefixMapping(String prefix, String uri);

  /** The end of a namespace binding; it is given the URI. */
  void endPrefixMapping(String uri);

  void error(int code, String message);

  /** May replace text[0], the expansion of the entity name. */
  void resolveEntity(String name, String[] text);

  /** The parser has read all input it was given so far. */
  void endDocument();
}
