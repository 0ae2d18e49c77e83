/*
 * Parses the request text once, in the constructor, into a name, an optional index, a value and a
 * get flag. Everything else only reads those fields back, either as text or through the int, long
 * and boolean parsers. A value that cannot be parsed, or an index that is not a number, raises
 * u2131 with code 101.
 */
package nts;

/**
 * One get/set request on a named property, built from "name" (get) or "name=value" (set). A name
 * may carry an index, "name[i]". The handlers match the name, test the get flag and read the value
 * through the parsers below.
 */
public class u129f {
  public String ⴊ;
  public String ձ;
  public boolean Ầ;
  public int ᦝ = -1;

  public u129f(String request) {
    int eq = request.indexOf('=');
    // Only the first '=' splits the text, so "a=b=c" gives the name "a" and the value "b=c"; a get
    // request keeps an empty value, which the number parsers reject.
    Ầ = eq < 0;
    String name = Ầ ? request : request.substring(0, eq);
    ձ = Ầ ? "" : request.substring(eq + 1);
    name = name.trim();
    int open = name.indexOf('[');
    int close = name.lastIndexOf(']');
    // The index is taken only if at least one character comes before '['. For example, "port[2] =
    // 80" trims to "port[2]", with open 4 and close 6, giving the index 2, the name "port" and the
    // value " 80"; "[3]" stays whole as the name.
    if (open > 0 && close > open) {
      try {
        ᦝ = Integer.parseInt(name.substring(open + 1, close).trim());
      } catch (NumberFormatException e) {
        throw new u2131(101, "Invalid index: " + name);
      }
      name = name.substring(0, open).trim();
    }
    ⴊ = name;
  }

  /** True for a get request. */
  public boolean ἔ() {
    return Ầ;
  }

  /** True when the request names this property (case is ignored, an index is not part of it). */
  public boolean ⴊ(String name) {
    return ⴊ.equalsIgnoreCase(name);
  }

  /** The property name, without its index. */
  public String ձ() {
    return ⴊ;
  }

  /** The index given as "name[i]", or -1. */
  public int ⴊ() {
    return ᦝ;
  }

  /** The value as given. */
  public String Ầ() {
    return ձ;
  }

  /** The value without surrounding white space. */
  public String ᬤ() {
    return ձ.trim();
  }

  /** The value as a boolean: true/false in any case, or a number (non-zero is true). */
  public boolean ᦝ() {
    String v = ձ.trim();
    if (v.equalsIgnoreCase("true")) {
      return true;
    }
    if (v.equalsIgnoreCase("false")) {
      return false;
    }
    try {
      // Any number other than zero counts as true: "2" gives true and "0" gives false, while "yes"
      // raises 101.
      return Long.parseLong(v) != 0;
    } catch (NumberFormatException e) {
      throw new u2131(101, "Invalid boolean value: " + ձ);
    }
  }

  /** The value as an int. */
  public int ዎ() {
    try {
      return Integer.parseInt(ձ.trim());
    } catch (NumberFormatException e) {
      throw new u2131(101, "Invalid integer value: " + ձ);
    }
  }

  /** The value as a long. */
  public long ᗫ() {
    try {
      return Long.parseLong(ձ.trim());
    } catch (NumberFormatException e) {
      throw new u2131(101, "Invalid integer value: " + ձ);
    }
  }
}
