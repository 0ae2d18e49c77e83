/*
 * Parses JSON one character at a time in ࠋ, whose state ዎ persists between calls, into a tree of
 * u189b nodes, with still-open containers kept on the stack ᦝ. Each bracket or finished scalar
 * becomes a node in ᦍ and is attached to the innermost open container. Inside an object, that node
 * is named by ᵹ. ᱚ then either ends the document in state 9 or moves to state 4 to await a comma
 * or a close. Every error goes through Ϧ, which stores the message in ㄴ, sets state 11 and throws
 * u2131.
 */
package nts;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * JSON parser and document tree of the JSON component u162b. Input is taken whole (ἔ) or in
 * chunks (ⴊ) and read as it comes; the tree is complete as soon as the top-level value closes.
 * While ᴵ is false the parser keeps the path of its position in գ and reports every token to
 * the component's listener (u121d).
 *
 * A node is selected by a path: "$" is the root, followed by steps ".name", "['name']" or "[n]"
 * (n-th child, from 0); or "/" steps from the root ("/a/b", "/a/[2]", "/a/b[1]", "*", "..", "."),
 * or the same steps without the leading "/" from the current selection.
 */
public class u30d6 {
  public u1100 ⴊ;
  public Object ձ;
  /** Root of the document. */
  public u189b Ầ;
  /** Open objects and arrays. */
  public Vector ᦝ = new Vector();
  /** Reader state: 0 value, 1 name or "}", 2 name, 3 ":", 4 "," or close, 5 string,
   *  6 escape, 7 \\u digits, 8 number or literal, 9 document done, 10 value or "]", 11 failed. */
  public int ዎ;
  public StringBuilder ᗫ = new StringBuilder();
  /** Source text read so far, kept while ⴅ is set. */
  public StringBuilder ᬤ = new StringBuilder();
  /** Position of the next character. */
  public int ἔ;
  /** Member name whose value comes next. */
  public String ᵹ = "";
  /** Start of the current token. */
  public int ᑠ;
  /** Type of the value being reported to the listener, else -1. */
  public int ṯ = -1;
  public int ᶴ;
  public int ⷘ;
  /** The string being read is a member name. */
  public boolean ഉ;

  public boolean ᴵ;
  public boolean Ѳ;
  public String ㄴ = "";
  public u189b ࡘ;
  /** Path of the selection. */
  public String ᅩ = "";
  public int ᐦ;
  public boolean を;
  public int ⲡ;
  public boolean ⴅ = true;
  public boolean ᒯ;
  public boolean ሒ;
  public boolean ᑸ;
  public boolean ٿ;
  public boolean ᛪ;
  public int ㆯ;
  public String ቊ = "";
  public String ᆭ = "";
  public ua26 գ = new ua26();
  public String ᆞ = "";

  public u30d6(u1100 owner, Object lock) {
    ⴊ = owner;
    ձ = lock;
    Ὢ();
  }

  public void Ὢ() {
    Ầ = null;
    ᦝ.clear();
    ዎ = 0;
    ᗫ.setLength(0);
    ᬤ.setLength(0);
    ἔ = 0;
    ᵹ = "";
    ṯ = -1;
    Ѳ = false;
    ㄴ = "";
    ࡘ = null;
    ᅩ = "";
    ᆞ = "";
    գ.ዎ = 0;
    // The path stack is emptied and seeded with "$" so every path reported during a parse starts
    // at the root.
    գ.ⴊ("$");
  }

  public void Ầ() {
    Ὢ();
  }

  public void ἔ(String text) {
    Ὢ();
    char[] chars = text.toCharArray();
    ⴊ(chars, 0, chars.length);
  }

  /**
   * All token state lives in fields, so a token may be split across chunks; ἔ keeps counting
   * across calls, so stored positions are offsets into the whole input.
   */
  public void ⴊ(char[] buffer, int offset, int length) {
    if (ⴅ) {
      ᬤ.append(buffer, offset, length);
    }
    for (int i = offset; i < offset + length; i++) {
      ࠋ(buffer[i]);
      ἔ++;
    }
    if (ⴅ) {
      ᆞ = ᬤ.toString();
    }
  }

  /** End of input: a started document must be complete. */
  public void ᾁ() {
    if (ἔ == 0 || ዎ == 9) {
      return;
    }
    // A top-level number or literal has no closing character, so it is finished here; for the
    // input "42" the state is still 8 at the end.
    if (ዎ == 8) {
      л();
    }
    if (ዎ != 9) {
      Ϧ("Unexpected end of JSON input");
    }
  }

  public void ࠋ(char c) {
    boolean space = c == ' ' || c == '\t' || c == '\n' || c == '\r';
    switch (ዎ) {
      case 10:
        // State 10 differs from 0 only in accepting "]", which is what allows "[]"; after a comma
        // the state is 0, so "[1,]" is rejected.
        if (c == ']') {
          ر(c);
          return;
        }
        // fall through
      case 0:
        if (space) {
          return;
        }
        if (c == '{' || c == '[') {
          ᦝ.add(ᦍ(c == '{' ? 0 : 1));
          ዎ = c == '{' ? 1 : 10;
          if (!ᴵ) {
            գ.ⴊ("");
            u121d listener = 〨();
            if (listener != null) {
              listener.あ(String.valueOf(c));
            }
          }
        } else if (c == '"') {
          ᗫ.setLength(0);
          ᑠ = ἔ;
          ഉ = false;
          ዎ = 5;
        } else if (c == '-' || Character.isLetterOrDigit(c)) {
          ᗫ.setLength(0);
          ᗫ.append(c);
          ᑠ = ἔ;
          ዎ = 8;
        } else {
          Ϧ("Unexpected character '" + c + "' where a value was expected");
        }
        return;
      case 1:
      case 2:
        if (space) {
          return;
        }
        if (c == '"') {
          ᗫ.setLength(0);
          ᑠ = ἔ;
          ഉ = true;
          ዎ = 5;
        } else if (c == '}' && ዎ == 1) {
          ر(c);
        } else {
          Ϧ("Unexpected character '" + c + "' where a name was expected");
        }
        return;
      case 3:
        if (space) {
          return;
        }
        if (c != ':') {
          Ϧ("Expected ':' after the name \"" + ᵹ + "\"");
        }
        ዎ = 0;
        return;
      case 4:
        if (space) {
          return;
        }
        // The innermost container's type decides what follows a comma: a name (state 2) in an
        // object, which is type 0, or a value (state 0) in an array.
        int kind = ((u189b) ᦝ.lastElement()).ⴊ;
        if (c == ',') {
          ዎ = kind == 0 ? 2 : 0;
        } else if ((c == '}' && kind == 0) || (c == ']' && kind == 1)) {
          ر(c);
        } else {
          Ϧ("Unexpected character '" + c + "' after a value");
        }
        return;
      case 5:
        if (c == '"') {
          String text = ᗫ.toString();
          if (ഉ) {
            ᵹ = text;
            ዎ = 3;
            if (!ᴵ) {
              // The name becomes the top path step and takes over the container's running index
              // from the slot below, so the push does not lose it.
              int index = գ.Ầ[գ.ዎ - 1];
              գ.ⴊ(text);
              գ.Ầ[գ.ዎ - 1] = index;
              u121d listener = 〨();
              if (listener != null) {
                listener.あ(text);
              }
            }
          } else {
            // ἔ still points at the closing quote, so ἔ + 1 makes the end exclusive; the start ᑠ
            // was set at the opening quote.
            ң(2, text, ἔ + 1);
          }
        } else if (c == '\\') {
          ዎ = 6;
        } else if (c < 0x20) {
          Ϧ("Control character in a string");
        } else {
          ᗫ.append(c);
        }
        return;
      case 6:
        ዎ = 5;
        switch (c) {
          case '"':
          case '\\':
          case '/':
            ᗫ.append(c);
            break;
          case 'b':
            ᗫ.append('\b');
            break;
          case 'f':
            ᗫ.append('\f');
            break;
          case 'n':
            ᗫ.append('\n');
            break;
          case 'r':
            ᗫ.append('\r');
            break;
          case 't':
            ᗫ.append('\t');
            break;
          case 'u':
            ᶴ = 0;
            ⷘ = 0;
            ዎ = 7;
            break;
          default:
            Ϧ("Invalid escape '\\" + c + "'");
        }
        return;
      case 7:
        int digit = Character.digit(c, 16);
        if (digit < 0) {
          Ϧ("Invalid \\u escape");
        }
        ᶴ = ᶴ * 16 + digit;
        if (++ⷘ == 4) {
          ᗫ.append((char) ᶴ);
          ዎ = 5;
        }
        return;
      case 8:
        if (Character.isLetterOrDigit(c) || c == '+' || c == '-' || c == '.') {
          ᗫ.append(c);
          return;
        }
        // The character that ended the token belongs to the next token, so once л has stored the
        // value, the character is fed through the state machine again; in "1," the comma is then
        // handled in state 4.
        л();
        ࠋ(c);
        return;
      case 9:
        if (!space) {
          Ϧ("Unexpected character '" + c + "' after the document");
        }
        return;
      default:
        // State 11 rethrows the stored error, so after a failure every further character is
        // rejected until Ὢ resets the parser.
        Ϧ(ㄴ);
    }
  }

  /** Adds a node for a value starting at ᑠ (or here, for a bracket) to the open container. */
  public u189b ᦍ(int type) {
    u189b node = new u189b();
    node.ⴊ = type;
    // Types are 0 object, 1 array, 2 string, 3 number, 4 true or false and 5 null; containers
    // start at the bracket now being read, scalars at the token start ᑠ.
    node.ᑠ = type <= 1 ? ἔ : ᑠ;
    // The first node created becomes the root; every later node attaches to the innermost open
    // container.
    if (ᦝ.isEmpty()) {
      Ầ = node;
    } else {
      u189b parent = (u189b) ᦝ.lastElement();
      if (parent.ⴊ == 0) {
        node.ᾁ = ᵹ;
      }
      parent.ⴊ(node);
    }
    return node;
  }

  /** A scalar value ends at end (exclusive). */
  public void ң(int type, String text, int end) {
    u189b node = ᦍ(type);
    node.ձ = text;
    node.ṯ = end;
    if (!ᴵ) {
      u121d listener = 〨();
      if (listener != null) {
        ṯ = type;
        // ṯ is set only around the listener call so that ᔻ reports the type of the value being
        // delivered; the finally block restores -1 even when the listener throws.
        try {
          listener.ᨀ(text);
        } finally {
          ṯ = -1;
        }
      }
    }
    ᱚ();
  }

  /** Number or literal read up to here. */
  public void л() {
    String text = ᗫ.toString();
    int type;
    if (text.equals("true") || text.equals("false")) {
      type = 4;
    } else if (text.equals("null")) {
      type = 5;
    } else if (ᦝ(text)) {
      type = 3;
    } else {
      type = -1;
      Ϧ("Invalid value " + text);
    }
    ң(type, text, ἔ);
  }

  /** Closes the open object or array with bracket c. */
  public void ر(char c) {
    // State 1 or 10 only occurs with a just-opened object or array on top, and state 4 checks the
    // bracket against the top's type, so the removed node is always the container being closed.
    u189b node = (u189b) ᦝ.remove(ᦝ.size() - 1);
    node.ṯ = ἔ + 1;
    if (!ᴵ) {
      գ.ձ();
      u121d listener = 〨();
      if (listener != null) {
        listener.ग़(String.valueOf(c));
      }
    }
    ᱚ();
  }

  /** A value is complete. */
  public void ᱚ() {
    // With no container open, the value just finished is the whole document, and state 9 then
    // accepts only whitespace.
    if (ᦝ.isEmpty()) {
      ዎ = 9;
      ࡘ = Ầ;
      ᅩ = "$";
      return;
    }
    if (!ᴵ) {
      if (((u189b) ᦝ.lastElement()).ⴊ == 0) {
        գ.ձ();
      }
      գ.Ầ[գ.ዎ - 1]++;
    }
    ዎ = 4;
  }

  public u121d 〨() {
    return ⴊ instanceof u162b ? ((u162b) ⴊ).listener : null;
  }

  public void Ϧ(String message) {
    Ѳ = true;
    ㄴ = message + " (position " + ἔ + ")";
    ዎ = 11;
    throw new u2131(10232, ㄴ);
  }

  /** Type of the value being reported, else of the selection, else -1. */
  public int ᔻ() {
    if (ṯ >= 0) {
      return ṯ;
    }
    return ࡘ != null ? ࡘ.ⴊ : -1;
  }

  public void ᵹ(int value) {
    ᐦ = value;
  }

  public void ᑠ(int mode) {
    ⲡ = mode;
  }

  /** Selects the node at path; throws when there is none. */
  public void ഉ(String path) {
    if (!ᾁ(path)) {
      throw new u2131(201, "No JSON element at " + path);
    }
  }

  /** Selects the node at path if there is one. */
  public boolean ᾁ(String path) {
    u189b node = خ(path);
    if (node == null) {
      return false;
    }
    ࡘ = node;
    // The stored path is rebuilt in the "$" form, so a node found by "/a/b" is recorded as
    // "$['a']['b']" when each is the first child with its name.
    ᅩ = خ(node);
    return true;
  }

  public boolean ᑠ(String path) {
    return خ(path) != null;
  }

  public String ᢜ() {
    return ࡘ == null ? "" : ࡘ.ᗫ();
  }

  public Vector Ꮖ() {
    Vector children = new Vector();
    if (ࡘ != null) {
      for (u189b child = ࡘ.ᬤ; child != null; child = child.ᗫ) {
        children.add(child);
      }
    }
    return children;
  }

  public String ⴊ(u189b node, StringBuilder out) {
    if (out == null) {
      out = new StringBuilder();
    }
    int start = out.length();
    node.ⴊ(out);
    return out.substring(start);
  }

  public u189b خ(String path) {
    if (path == null || Ầ == null) {
      return null;
    }
    u189b node;
    int length = path.length();
    if (path.startsWith("$")) {
      node = Ầ;
      int i = 1;
      while (node != null && i < length) {
        char c = path.charAt(i);
        if (c == '.') {
          int j = i + 1;
          // A dotted name runs to the next '.' or '[', so names containing those characters need
          // the quoted form.
          while (j < length && path.charAt(j) != '.' && path.charAt(j) != '[') {
            j++;
          }
          node = ⴊ(node, path.substring(i + 1, j), 0);
          i = j;
        } else if (c == '[' && i + 1 < length && path.charAt(i + 1) == '\'') {
          StringBuilder name = new StringBuilder();
          int j = i + 2;
          while (j < length && path.charAt(j) != '\'') {
            if (path.charAt(j) == '\\' && j + 1 < length) {
              j++;
            }
            name.append(path.charAt(j++));
          }
          // A missing closing quote, or a quote not followed directly by ']', makes the path match
          // nothing.
          if (j + 1 >= length || path.charAt(j + 1) != ']') {
            return null;
          }
          node = ⴊ(node, name.toString(), 0);
          i = j + 2;
        } else if (c == '[') {
          int j = path.indexOf(']', i);
          // A missing ']' or an index that is not plain digits gives -1, and the lookup fails.
          int n = j < 0 ? -1 : ᗫ(path.substring(i + 1, j));
          if (n < 0) {
            return null;
          }
          node = ⴊ(node, null, n);
          i = j + 1;
        } else {
          return null;
        }
      }
      return node;
    }
    node = path.startsWith("/") || ࡘ == null ? Ầ : ࡘ;
    StringTokenizer steps = new StringTokenizer(path, "/");
    while (node != null && steps.hasMoreTokens()) {
      String step = steps.nextToken();
      if (step.equals(".")) {
        continue;
      }
      if (step.equals("..")) {
        // The root's parent is null, so ".." above the root ends the lookup with no match.
        node = node.ᦝ;
        continue;
      }
      int n = 0;
      int open = step.indexOf('[');
      // For "b[1]" the step becomes "b" with n = 1, meaning the second child named b; an empty
      // name or "*" matches a child of any name.
      if (open >= 0 && step.endsWith("]")) {
        n = ᗫ(step.substring(open + 1, step.length() - 1));
        if (n < 0) {
          return null;
        }
        step = step.substring(0, open);
      }
      node = ⴊ(node, step.length() == 0 || step.equals("*") ? null : step, n);
    }
    return node;
  }

  /** The n-th child named name (any name when null). */
  public u189b ⴊ(u189b node, String name, int n) {
    for (u189b child = node.ᬤ; child != null; child = child.ᗫ) {
      if (name == null || child.ᾁ.equals(name)) {
        if (n-- == 0) {
          return child;
        }
      }
    }
    return null;
  }

  /** Path of node in the "$" form, that خ(String) finds it by. */
  public String خ(u189b node) {
    if (node == null) {
      return "";
    }
    if (node.ᦝ == null) {
      return "$";
    }
    String step = "[" + node.Ầ + "]";
    // The quoted form is used only when the node is the first child with that name, because
    // ['name'] always finds the first; later duplicates get the index form instead.
    if (node.ᦝ.ⴊ == 0 && ⴊ(node.ᦝ, node.ᾁ, 0) == node) {
      step = "['" + node.ᾁ.replace("\\", "\\\\").replace("'", "\\'") + "']";
    }
    return خ(node.ᦝ) + step;
  }

  /** Decimal index, else -1. */
  public static int ᗫ(String text) {
    // Allowing nine digits at most keeps Integer.parseInt from overflowing; the largest index
    // accepted is 999999999.
    if (text.length() == 0 || text.length() > 9) {
      return -1;
    }
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) < '0' || text.charAt(i) > '9') {
        return -1;
      }
    }
    return Integer.parseInt(text);
  }

  /** Whether text is a JSON number. */
  public static boolean ᦝ(String text) {
    int n = text.length();
    int i = 0;
    if (i < n && text.charAt(i) == '-') {
      i++;
    }
    // A leading zero takes no further integer digits, so in "01" the scan stops at index 1 and the
    // final check fails.
    if (i < n && text.charAt(i) == '0') {
      i++;
    } else if (i < n && text.charAt(i) >= '1' && text.charAt(i) <= '9') {
      while (i < n && Character.isDigit(text.charAt(i))) {
        i++;
      }
    } else {
      return false;
    }
    if (i < n && text.charAt(i) == '.') {
      int start = ++i;
      while (i < n && Character.isDigit(text.charAt(i))) {
        i++;
      }
      // A dot needs at least one digit after it, so "1." is not a number.
      if (i == start) {
        return false;
      }
    }
    if (i < n && (text.charAt(i) == 'e' || text.charAt(i) == 'E')) {
      i++;
      if (i < n && (text.charAt(i) == '+' || text.charAt(i) == '-')) {
        i++;
      }
      int start = i;
      while (i < n && Character.isDigit(text.charAt(i))) {
        i++;
      }
      if (i == start) {
        return false;
      }
    }
    return i == n;
  }

  /** A number token to write: the trimmed text, which must be a JSON number. */
  public static String Ὢ(String text) {
    String number = text.trim();
    if (!ᦝ(number)) {
      throw new u2131(10232, "Not a JSON number: " + text);
    }
    return number;
  }

  /**
   * JSON string escaping: quote, backslash and control characters always; "/" when slash is set,
   * and characters beyond ASCII as \\u escapes when ascii is set.
   */
  public static String ⴊ(String text, boolean slash, boolean ascii) {
    if (text == null) {
      return "";
    }
    StringBuilder out = new StringBuilder(text.length() + 8);
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '"':
          out.append("\\\"");
          break;
        case '\\':
          out.append("\\\\");
          break;
        case '\b':
          out.append("\\b");
          break;
        case '\f':
          out.append("\\f");
          break;
        case '\n':
          out.append("\\n");
          break;
        case '\r':
          out.append("\\r");
          break;
        case '\t':
          out.append("\\t");
          break;
        case '/':
          out.append(slash ? "\\/" : "/");
          break;
        default:
          if (c < 0x20 || (ascii && c > 0x7e)) {
            String hex = Integer.toHexString(c);
            out.append("\\u");
            for (int k = hex.length(); k < 4; k++) {
              out.append('0');
            }
            out.append(hex);
          } else {
            out.append(c);
          }
      }
    }
    return out.toString();
  }
}
