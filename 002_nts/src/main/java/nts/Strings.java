/*
 * Thin wrappers over String and Long, plus a name check driven by MarkupParser's character-class
 * table.
 */
package nts;

/**
 * Small text helpers of MarkupParser.
 */
public class Strings {
  public static String substring(CharSequence text, int start, int end) {
    return text.subSequence(start, end).toString();
  }

  public static String substring(String text, int start) {
    return text.substring(start);
  }

  /**
   * Long.parseLong in base 16: "41" gives 65, and empty or non-hex text throws
   * NumberFormatException.
   */
  public static long parseHex(String text) {
    return Long.parseLong(text, 16);
  }

  /** Whether text is a well-formed name: a name start character, then name characters. */
  public static boolean isEntityName(String text) {
    // CHAR_CLASS is indexed by the char value: bit 2 marks characters that may start a name and
    // bit 4 marks those that may follow; an empty string never counts as a name.
    if (text.length() == 0 || (MarkupParser.CHAR_CLASS[text.charAt(0)] & 2) == 0) {
      return false;
    }
    for (int i = 1; i < text.length(); i++) {
      if ((MarkupParser.CHAR_CLASS[text.charAt(i)] & 4) == 0) {
        return false;
      }
    }
    return true;
  }

  public static boolean matchesIgnoreCase(String a, String b) {
    return a.equalsIgnoreCase(b);
  }
}
