/*
 * Parses tag markup (elements, attributes, entity references, comments, processing instructions,
 * declarations and bracketed sections) from text that arrives in chunks, and reports each piece to
 * a Sink. It can also build a Node tree and track namespace prefixes. appendText adds a chunk to
 * buffer and calls scan, which reads one character at a time and switches on state. Integer
 * positions into buffer mark the pending text, name and entity ranges, and flush, startTag,
 * endTag, finishAttr and entityText turn those ranges into handler calls and tree updates. reset
 * must run before parsing because it creates buffer and slicer; the constructor calls it. Named
 * settings are read or stored through ⴊ(u129f).
 */
package nts;

import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

public class MarkupParser extends u1387 {

  /**
   * Used only by the processing-instruction case of scan, which reads match groups 1 and 3 from
   * the text after the first space as attribute name and value.
   */
  public static u18f5 ATTR_PATTERN =
      new u18f5(uec4.ң(0, 54, 11), 0);

  /**
   * Compared case-insensitively with tag names to switch inScript on and off; startTag only tests
   * names that are six characters long.
   */
  public static final String SCRIPT = uec4.ң(54, 6, 57);

  /**
   * When nsAware, finishAttr treats any attribute whose name starts with this as a namespace
   * declaration instead of a plain attribute.
   */
  public static final String NS_DECL_PREFIX =
      uec4.ң(60, 5, 18);

  /**
   * Put in front of the offending name in the code-201 errors raised by endTag and findElement.
   */
  public static final String UNMATCHED_END_MSG =
      uec4.ң(65, 24, 108);

  // bit 1: whitespace, bit 2: name start character, bit 4: name character
  public static final byte[] CHAR_CLASS = new byte[65536];
  static {
    // The table has one entry per char value, so charClass[c] is in range for every Java char;
    // entries start at zero and bits are OR-ed in, so ranges may overlap without losing bits.
    CHAR_CLASS[' '] |= 1;
    CHAR_CLASS['\t'] |= 1;
    CHAR_CLASS['\n'] |= 1;
    CHAR_CLASS['\r'] |= 1;
    CHAR_CLASS['\f'] |= 1;

    // The value 6 sets both the name-start bit 2 and the name bit 4, so every character that can
    // begin a name can also continue one.
    CHAR_CLASS[':'] |= 6;
    CHAR_CLASS['_'] |= 6;
    int i;
    for (i = 'A'; i <= 'Z'; i++) {
      CHAR_CLASS[i] |= 6;
    }

    for (i = 'a'; i <= 'z'; i++) {
      CHAR_CLASS[i] |= 6;
    }

    // The ranges below leave gaps, for example 0xD7 and 0xF7 between these two loops, so those
    // characters get no name bits.
    for (i = 0xC0; i <= 0xD6; i++) {
      CHAR_CLASS[i] |= 6;
    }

    for (i = 0xD8; i <= 0xF6; i++) {
      CHAR_CLASS[i] |= 6;
    }

    for (i = 0xF8; i <= 0x2FF; i++) {
      CHAR_CLASS[i] |= 6;
    }

    for (i = 0x370; i <= 0x37D; i++) {
      CHAR_CLASS[i] |= 6;
    }

    for (i = 0x037F; i <= 0x1FFF; i++) {
      CHAR_CLASS[i] |= 6;
    }

    for (i = 0x200C; i <= 0x200D; i++) {
      CHAR_CLASS[i] |= 6;
    }

    for (i = 0x2070; i <= 0x218F; i++) {
      CHAR_CLASS[i] |= 6;
    }

    for (i = 0x2C00; i <= 0x2FEF; i++) {
      CHAR_CLASS[i] |= 6;
    }

    for (i = 0x3001; i <= 0xD7FF; i++) {
      CHAR_CLASS[i] |= 6;
    }

    for (i = 0xF900; i <= 0xFDCF; i++) {
      CHAR_CLASS[i] |= 6;
    }

    for (i = 0xFDF0; i <= 0xFFFD; i++) {
      CHAR_CLASS[i] |= 6;
    }

    // These get only bit 4, so they may continue a name but not begin one; for example "a-1" is a
    // name, but in TAG_OPEN "<-" is read back as text.
    CHAR_CLASS['-'] |= 4;
    CHAR_CLASS['.'] |= 4;
    CHAR_CLASS[0xB7] |= 4;
    for (i = '0'; i <= '9'; i++) {
      CHAR_CLASS[i] |= 4;
    }

    for (i = 0x0300; i <= 0x036F; i++) {
      CHAR_CLASS[i] |= 4;
    }

    for (i = 0x203F; i <= 0x2040; i++) {
      CHAR_CLASS[i] |= 4;
    }
  }

  /**
   * Starts as the shared static table; enabling xmlDigits replaces it with a private copy first,
   * so changing bits here never alters CHAR_CLASS for other parser instances.
   */
  public byte[] charClass = CHAR_CLASS;

  /**
   * Scanner states kept in state; each case of scan reads one character and picks the next state,
   * sometimes pushing the character back with pos -= 1 so another state reads it again.
   */
  private static final int CONTENT = 0;
  private static final int TAG_NAME = 1;
  private static final int TAG_OPEN = 2;
  private static final int ATTRIBUTES = 3;
  private static final int ATTR_NAME = 4;
  private static final int AFTER_ATTR_NAME = 5;
  private static final int AFTER_EQ = 6;
  private static final int ATTR_VAL = 7;
  private static final int TAG_FINISHED = 8;
  private static final int ATTR_VAL_SQ = 11;
  private static final int ATTR_VAL_DQ = 12;
  private static final int END_TAG = 13;
  private static final int ENTITY_IN_TEXT = 14;
  private static final int ENTITY_IN_ATTR = 15;
  private static final int ENTITY_IN_ATTR_SQ = 16;
  private static final int ENTITY_IN_ATTR_DQ = 17;
  private static final int END_TAG_REST = 18;
  private static final int COMMENT_START = 19;
  private static final int COMMENT = 20;
  private static final int PI = 21;
  private static final int MARKUP_DECL = 22;
  private static final int DECL = 23;
  private static final int SECTION_TEXT = 24;
  private static final int SECTION_NAME = 25;
  private static final int DECL_SQ = 26;
  private static final int DECL_DQ = 27;
  private static final int DECL_SUBSET = 28;
  private static final int END_TAG_NAME = 29;
  private static final int COMMENT_DASH1 = 30;
  private static final int COMMENT_DASH2 = 31;

  public int state = CONTENT;
  public TextSlicer slicer = null;
  public String tagName = null;
  public String pendingAttr = null;
  /**
   * Holds the input not yet discarded; pos and every other position field are indexes into it, and
   * appendText shifts them whenever it cuts a prefix.
   */
  public StringBuilder buffer = null;
  public boolean nsAware = false;
  public boolean buildTree = false;
  public boolean collectText = true;
  public boolean checkLt = true;
  public boolean warnOnly = false;
  public boolean looseComments = false;
  /**
   * Names of open tags, pushed in TAG_NAME and popped by endTag; only kept when nsAware, where an
   * end tag must match the last entry.
   */
  public Vector openTags = null;
  public NsStack nsStack;
  public Vector nsDecls = null;
  public boolean collectNs = true;
  public boolean notifyNodes = true;
  public Vector attrs = null;
  public Node root = null;
  public Node current = null;
  public Node found;
  public String lastPath;
  public int flags = 3; // bit 1: undeclared attribute prefixes allowed, bit 2: undeclared element prefixes allowed
  public boolean newlineEvents = true;
  public boolean inScript = false;
  public boolean preserveWs = false;
  public boolean strictEntities = false;

  /**
   * Index of the next character scan will read; scan stops when it equals the limit given to it.
   */
  public int pos = 0;
  /**
   * segStart is where unconsumed input begins (appendText may discard before it); mark is just
   * past the last construct handled; textStart/textEnd bound pending character data;
   * nameStart/nameEnd bound a tag, attribute, comment or declaration name or value;
   * entityStart/entityEnd bound an entity name without '&' and terminator.
   */
  public int segStart,
      mark,
      discarded,
      textStart,
      textEnd,
      nameStart,
      nameEnd,
      entityStart,
      entityEnd;

  /**
   * Collects attribute value pieces once an entity appears in a value: text before each entity
   * plus its replacement. bufferedText adds the remaining tail when usingEntityBuf is set.
   */
  public StringBuffer entityBuf = new StringBuffer();
  public boolean usingEntityBuf = false;

  /**
   * Index of the '<' of the tag being read; TAG_OPEN sets it to pos - 2 because pos is already
   * past the first character after '<'.
   */
  public int tagStart;
  public Sink handler = null;
  public boolean emitEnd = true;
  public boolean xmlDigits = false;
  public boolean noEntities = false;
  public boolean qualifiedNames = true;
  public boolean skipResolve = false;
  public boolean skipDtd = false;
  /**
   * A value of 1 makes entityText resolve built-in and numeric references even when no tree is
   * built.
   */
  public int modeFlag = 0;

  /**
   * With nsAware, findElement pushes one ElementInfo per start tag and pops it when the end tag's
   * name matches the top entry.
   */
  public Stack<ElementInfo> elementStack = new Stack<ElementInfo>();

  /**
   * The collections must exist before reset runs, because reset clears them. A sink that is not a
   * Sink leaves handler null, and every event method then drops its event.
   */
  public MarkupParser(Object sink, Object config) {
    super(config);
    if (sink instanceof Sink) {
      handler = (Sink) sink;
    }
    openTags = new Vector();
    nsStack = new NsStack();
    attrs = new Vector();
    nsDecls = new Vector();
    reset();
  }

  @Override
  public void ⴊ(boolean flag) {
    openTags = null;
    nsStack = null;
    attrs = null;
    nsDecls = null;
    slicer = null;
    root = null;
    current = null;
    buffer = null;
  }

  @Override
  public String ⴊ(u129f setting) throws u2131 {
    if (setting.ⴊ(uec4.ң(89, 26, 61))) {
      if (setting.Ầ) {
        return u2d0a.ⴊ("").append((flags & 1) != 0).toString();
      }
      // Only bit 1 changes; for example flags 3 with the setting off becomes 3 & ~1 = 2, so
      // element prefixes stay lenient.
      flags = setting.ᦝ() ? (flags | 1) : (flags & ~1);
    } else if (setting.ⴊ(uec4.ң(115, 24, 51))) {
      if (setting.Ầ) {
        return u2d0a.ⴊ("").append((flags & 2) != 0).toString();
      }
      flags = setting.ᦝ() ? (flags | 2) : (flags & ~2);
    } else if (setting.ⴊ(uec4.ң(139, 12, 11))) {
      if (setting.Ầ) {
        return u2d0a.ⴊ("").append(collectText).toString();
      }
      collectText = setting.ᦝ();
    } else if (setting.ⴊ(uec4.ң(151, 22, 29))) {
      if (setting.Ầ) {
        return u2d0a.ⴊ("").append(skipResolve).toString();
      }
      skipResolve = setting.ᦝ();
    } else if (setting.ⴊ(uec4.ң(173, 12, 35))) {
      if (setting.Ầ) {
        return u2d0a.ⴊ("").append(looseComments).toString();
      }
      looseComments = setting.ᦝ();
    } else if (setting.ⴊ(uec4.ң(185, 17, 61))) {
      if (setting.Ầ) {
        return u2d0a.ⴊ("").append(notifyNodes).toString();
      }
      notifyNodes = setting.ᦝ();
    } else if (setting.ⴊ(uec4.ң(202, 15, 57))) {
      if (setting.Ầ) {
        return "";
      }
      // The value is split at its first ':': "p:a:b" gives prefix "p" and uri "a:b", and a value
      // with no ':' is ignored. With elements open, stack entries that have this prefix and an
      // empty uri get the uri; otherwise the declaration goes onto nsStack.
      String value = setting.ձ;
      int i = value.indexOf(":");
      if (i > -1) {
        String prefix = value.substring(0, i);
        String uri = value.substring(i + 1);
        NsDecl decl;
        decl = new NsDecl(uri, prefix);
        if (collectNs) {
          nsDecls.add(decl);
        }
        int size;
        if ((size = elementStack.size()) > 0) {
          for (int k = 0; k < size; k++) {
            ElementInfo info = elementStack.get(k);
            if (info.prefix.equals(prefix) && info.uri.equals("")) {
              info.uri = uri;
            }
          }

        } else {
          nsStack.add(decl);
        }
      }
    } else if (setting.ⴊ(uec4.ң(217, 18, 4))) {
      if (setting.Ầ) {
        return u2d0a.ⴊ("").append(preserveWs).toString();
      }
      preserveWs = setting.ᦝ();
    } else if (setting.ⴊ(uec4.ң(235, 16, 2))) {
      if (setting.Ầ) {
        return u2d0a.ⴊ("").append(strictEntities).toString();
      }
      strictEntities = setting.ᦝ();
    } else if (setting.ⴊ(uec4.ң(251, 8, 106)) && !setting.Ầ) {

      // Gives "true" only for a non-empty path other than "." that resolves in an existing tree;
      // findNode also updates lastPath and found as a side effect.
      String path = setting.ձ;
      return u2d0a.ⴊ("").append(path != null && !path.equals("") && !path.equals(".")
          && root != null && findNode(path) != null).toString();
    } else if (setting.ⴊ(uec4.ң(259, 21, 32))) {
      if (setting.Ầ) {
        return u2d0a.ⴊ("").append(emitEnd).toString();
      }
      emitEnd = setting.ᦝ();
    } else if (setting.ⴊ(uec4.ң(280, 17, 75))) {
      if (setting.Ầ) {
        return u2d0a.ⴊ("").append(xmlDigits).toString();
      }
      boolean enabled = setting.ᦝ();
      // Copy on write: the first time the setting is enabled, the shared table is copied so the
      // digit bits below stay local to this parser.
      if (enabled && charClass == CHAR_CLASS) {
        charClass = new byte[CHAR_CLASS.length];
        System.arraycopy(CHAR_CLASS, 0, charClass, 0, CHAR_CLASS.length);
      }

      if (enabled) {
        // Gives '0' to '9' the name-start bit, so for example "<1a>" reads as a tag instead of
        // text.
        for (int ch = '0'; ch < ':'; ch++) {
          charClass[ch] |= 2;
        }
      }

      xmlDigits = enabled;
    } else if (setting.ⴊ(uec4.ң(297, 9, 21)) && setting.Ầ) {

      // The current node's content range in buffer; with collectText off the buffer may have been
      // cut, so an empty string is returned instead.
      if (current != null && collectText) {
        return Strings.substring(buffer, current.startPos, current.endPos);
      }

      return "";
    } else if (setting.ⴊ(uec4.ң(306, 7, 8)) && setting.Ầ) {
      return buffer.substring(segStart, mark);
    } else if (setting.ⴊ(uec4.ң(313, 23, 3))) {
      if (setting.Ầ) {
        return u2d0a.ⴊ("").append(modeFlag).toString();
      }
      modeFlag = setting.ዎ();
    } else if (setting.ⴊ(uec4.ң(336, 20, 115)) && setting.Ầ) {
      // With collectText off, tagStart is relative to the cut buffer, so the discarded count is
      // added back; for example 100 discarded chars and tagStart 5 give 105.
      if (!collectText) {
        return u2d0a.ⴊ("").append(discarded + tagStart).toString();
      }

      return u2d0a.ⴊ("").append(tagStart).toString();
    } else if (setting.ⴊ(uec4.ң(356, 20, 66))) {
      if (setting.Ầ) {
        return u2d0a.ⴊ("").append(checkLt).toString();
      }
      checkLt = setting.ᦝ();
    } else if (setting.ⴊ(uec4.ң(376, 23, 75))) {
      if (setting.Ầ) {
        return warnOnly ? uec4.ң(399, 4, 67) : uec4.ң(403, 5, 45);
      }
      warnOnly = setting.ᦝ();
    } else if (setting.ⴊ(uec4.ң(408, 17, 100))) {
      if (setting.Ầ) {
        return u2d0a.ⴊ("").append(noEntities).toString();
      }
      noEntities = setting.ᦝ();
    } else {
      return super.ⴊ(setting);
    }
    return "";
  }

  /**
   * Bit 1 of flags; makeAttribute reports a warning instead of throwing when it is set.
   */
  public boolean allowsUndeclaredAttrPrefix() {
    return (flags & 1) != 0;
  }

  /**
   * Bit 2 of flags; makeElement reports a warning instead of throwing when it is set.
   */
  public boolean allowsUndeclaredElementPrefix() {
    return (flags & 2) != 0;
  }

  /**
   * Pending character data between textStart and textEnd, or "" when the range is empty or
   * inverted.
   */
  public String textValue() {
    if (textEnd > textStart) {
      return Strings.substring(buffer, textStart, textEnd);
    }
    return "";
  }

  public String nameValue() {
    return Strings.substring(buffer, nameStart, nameEnd);
  }

  /**
   * When an entity occurred in the attribute value, entityBuf already holds everything up to the
   * last entity, so only the tail range is added; for example a&amp;b yields "a&" from the buffer
   * plus "b".
   */
  public String bufferedText() {
    if (usingEntityBuf) {
      if (nameStart < nameEnd) {
        entityBuf.append(Strings.substring(buffer, nameStart, nameEnd));
      }
      return entityBuf.toString();
    }
    return (nameEnd > nameStart) ?
      Strings.substring(buffer, nameStart, nameEnd) : "";
  }

  public String sub(int start, int end) {
    return Strings.substring(buffer, start, end);
  }

  /**
   * Tree building forces namespace handling and text collection on; turning it off stops text
   * collection but leaves nsAware unchanged.
   */
  public void setBuildTree(boolean flag) {
    buildTree = flag;
    if (flag) {
      nsAware = true;
      collectText = true;
    } else {
      collectText = false;
    }
  }

  /**
   * With collectText the buffer only grows. Otherwise the consumed prefix before segStart is
   * deleted and every position is shifted down by it, clamped at 0. The new chunk is then scanned
   * from pos to pos + its length.
   */
  public void appendText(String s) throws u2131 {
    // Clears the findNode cache, since new input can change the tree.
    lastPath = "";
    if (collectText) {
      buffer.append(s);
    } else {
      // Pending text in CONTENT may start before segStart, so the cut stops at textStart to keep
      // that text.
      if (state == CONTENT && textStart < segStart) {
        buffer.delete(0, textStart);
        segStart = textStart;
        discarded += segStart;
      } else if (segStart > 0) {
        int i = (segStart < buffer.length()) ? segStart : buffer.length();
        buffer.delete(0, i);
        discarded += i;
      }
      if (segStart > 0) {
        // shift all positions by the discarded prefix
        nameStart = (nameStart < segStart) ? 0 : nameStart - segStart;
        nameEnd = (nameEnd < segStart) ? 0 : nameEnd - segStart;
        textStart = (textStart < segStart) ? 0 : textStart - segStart;
        textEnd = (textEnd < segStart) ? 0 : textEnd - segStart;
        mark = (mark < segStart) ? 0 : mark - segStart;
        pos = (pos < segStart) ? 0 : pos - segStart;
        tagStart = (tagStart < segStart) ? 0 : tagStart - segStart;
        entityStart = (entityStart < segStart) ? 0 : entityStart - segStart;
        entityEnd = (entityEnd < segStart) ? 0 : entityEnd - segStart;
        // An open preserved-whitespace node, whose endPos is still 0, has its start shifted so
        // endTag can still read its content.
        if (preserveWs && buildTree &&
            current != null &&
            current.endPos == 0 &&
            current.startPos >= segStart) {
          current.startPos -= segStart;
        }

        segStart = 0;
      }
      buffer.append(s);
    }
    int i = s.length();
    scan(pos + i);
  }

  public String currentText() {
    return (current == null) ? "" : current.text.toString();
  }

  /**
   * A repeated absolute path returns the cached result. A path starting with '/' is resolved from
   * root; any other path is resolved from current (or from root when there is none). "/a/b" gives
   * the tokens a and b, and a path with no tokens returns the start node itself.
   */
  public Node findNode(String s) {
    if (s.equals(lastPath) && lastPath.startsWith("/")) {
      return found;
    }
    lastPath = s;
    boolean absolute = false;
    if (s.startsWith("/")) {
      absolute = true;
      s = s.substring(1);
    }
    Node node = (absolute || current == null) ? root : current;
    StringTokenizer tokens;
    if ((tokens = new StringTokenizer(s, "/")).hasMoreTokens() && node != null) {
      node = node.find(tokens, absolute);
    }

    found = node;
    return node;
  }

  /**
   * "", null and "." are no-ops. Without a tree this throws 210. A path that resolves makes its
   * node current and switches attrs and nsDecls to that node's lists; a path that does not resolve
   * throws 207.
   */
  public void select(String s) throws u2131 {
    if (s == null || s.equals("") || s.equals(".")) {
      return;
    } else {
      boolean selected;
      if (!(s.equals("") || s.equals("."))) {
        if (root == null) {
          throw new u2131(210, uec4.ң(893, 56, 79));
        }
        Node node;
        if ((node = findNode(s)) != null) {
          current = node;
          attrs = current.attrs;
          nsDecls = current.nsDecls;
          if (notifyNodes) {
            node.selected();
          }
        }

        selected = (node != null);
      } else {
        selected = false;
      }
      if (selected) {
        return;
      }
    }
    throw new u2131(207, uec4.ң(879, 14, 61));
  }

  public void emitText(String s) {
    if (handler != null) {
      handler.characters(s);
    }
  }

  public void endDocument() {
    if (handler != null) {
      handler.endDocument();
    }
  }

  /**
   * Forwards a code and message to the handler; makeElement and makeAttribute use it to report
   * undeclared prefixes in lenient mode.
   */
  @Override
  public void ⴊ(int code, String message) {
    if (handler != null) {
      handler.error(code, message);
    }
  }

  /**
   * Returns to CONTENT with every position at 0, empties the tag, namespace and attribute state,
   * and replaces the slicer and buffer with fresh ones.
   */
  public final void reset() {
    state = CONTENT;
    inScript = false;
    tagName = "";
    pendingAttr = "";
    pos = tagStart = segStart = mark = discarded = 0;
    textStart = textEnd = nameStart = nameEnd = 0;
    entityStart = entityEnd = 0;
    openTags.clear();
    NsStack stack = nsStack;
    stack.stack.clear();
    stack.current = null;
    stack.depth = 0;
    root = current = null;
    attrs.clear();
    nsDecls.clear();
    slicer    = new TextSlicer();
    buffer    = new StringBuilder();
    ձ.setCharsets(uec4.ң(425, 5, 73));
  }

  /**
   * Errors are only enforced when namespaces are handled and warnOnly is off; the checks in scan
   * and entityText skip their throws otherwise.
   */
  public final boolean isLenient() {
    return !nsAware || warnOnly;
  }

  /**
   * Emits the pending text range and usually marks it consumed. Mode 0 sends plain characters, 1
   * sends raw text, 2 trims trailing whitespace (unless preserveWs) and sends it as raw text, and
   * 3 trims it and leaves it pending.
   */
  public final void flush(int mode) {
    int end;
    // With no pending text, textStart moves up to pos, except right after a tag in non-preserving
    // mode, where TAG_FINISHED still needs it.
    if (textStart >= (end = textEnd)) {
      if (preserveWs || state != TAG_FINISHED) {
        textStart = pos;
      }
      return;
    }
    switch (mode) {
    case 0: {
      String s = textValue();
      emitText(s);
      if (buildTree && current != null) {
        current.text =
          u2d0a.ⴊ(new StringBuilder(), current.text, s);
      }
      break;
    }

    case 1: {
      String s = textValue();
      if (handler != null) {
        handler.rawText(s);
      }
      break;
    }

    case 2: {
      if (!preserveWs) {
        for (; end > textStart && (charClass[buffer.charAt(end - 1)] & 1) != 0; end--) {
          ;
        }
      }
      if (end > textStart) {
        String s = Strings.substring(buffer, textStart, end);
        emitText(s);
        if (buildTree && current != null) {
          current.text =
            u2d0a.ⴊ(new StringBuilder(), current.text, s);
        }
      }
      if (end < textEnd) {
        String trailing = Strings.substring(buffer, end, textEnd);
        if (handler != null) {
          handler.rawText(trailing);
        }
      }
      break;
    }

    case 3: {
      // Example: text "ab \n" emits "ab" and sets textStart on the space, so the trailing
      // whitespace stays pending for a later flush.
      for (; end > textStart && (charClass[buffer.charAt(end - 1)] & 1) != 0; end--) {
        ;
      }
      if (end > textStart) {
        String s = Strings.substring(buffer, textStart, end);
        emitText(s);
        segStart = mark;
        if (buildTree && current != null) {
          current.text =
            u2d0a.ⴊ(new StringBuilder(), current.text, s);
        }
      }
      textStart = end;
      return;
    }

    default:
      break;
    }
    // Modes 0 to 2 consume everything up to mark and the whole text range.
    segStart = mark;
    textStart = textEnd;
  }

  /**
   * Gets the replacement for the reference in entityStart..entityEnd, where c is the character
   * that ended it. Built-in and numeric forms are resolved only when building a tree or when
   * modeFlag is 1; any other reference is kept as '&' plus the name, with ';' if c was ';'. Unless
   * skipResolve is set, the handler may then replace the result through a one-element array.
   */
  public final String entityText(char c) {
    StringBuffer result = new StringBuffer(16);
    if (buildTree || modeFlag == 1) {
      StringBuilder text = buffer;
      int start = entityStart;
      int end = entityEnd;
      int len = end - start;
      // The name is compared character by character against the built-in names, so "amp" in
      // "&amp;" yields '&'.
      if (len == 2 && text.charAt(start) == 'l' &&
          text.charAt(start + 1) == 't') {
        result.append('<');
      } else if (len == 2 && text.charAt(start) == 'g' &&
          text.charAt(start + 1) == 't') {
        result.append('>');
      } else if (len == 3 && text.charAt(start) == 'a' &&
          text.charAt(start + 1) == 'm' &&
          text.charAt(start + 2) == 'p') {
        result.append('&');
      } else if (len == 4 && text.charAt(start) == 'a' &&
          text.charAt(start + 1) == 'p' &&
          text.charAt(start + 2) == 'o' &&
          text.charAt(start + 3) == 's') {
        result.append('\'');
      } else if (len == 4 && text.charAt(start) == 'q' &&
          text.charAt(start + 1) == 'u' &&
          text.charAt(start + 2) == 'o' &&
          text.charAt(start + 3) == 't') {
        result.append('"');
      } else if (len > 0 && text.charAt(start) == '#') {
        try {
          int digits = start + 1;
          // "&#x41;" reads hex from after "#x"; "&#65;" reads decimal from after '#'. A malformed
          // number leaves result empty, so the raw reference is kept.
          if (text.charAt(digits) == 'x') {
            result.append((char) (int) Strings.parseHex(
                Strings.substring(text, start + 2, end)));
          } else {
            result.append((char)
                Integer.parseInt(Strings.substring(text, digits, end)));
          }
        } catch (Exception e) {
        }
      }
    }
    if (result.length() == 0) {
      String name = sub(entityStart, entityEnd);
      // In strict mode a well-formed but unresolved name is an error; the message includes
      // buffer.charAt(entityStart - 1), which is the '&'.
      if (!isLenient() && Strings.isEntityName(name)) {
        throw new u2131(204,
                                  uec4.ң(949, 20, 124) +
                                  buffer.charAt(entityStart - 1) +
                                  uec4.ң(969, 11, 12));
      }
      result.append('&');
      result.append(name);
      if (c == ';') {
        result.append(c);
      }
    }
    if (!skipResolve) {
      String name = sub(entityStart, entityEnd);
      if (handler != null) {
        String[] resolved = new String[1];
        resolved[0] = result.toString();
        handler.resolveEntity(name, resolved);
        result.setLength(0);
        result.append(resolved[0]);
      }
    }
    return result.toString();
  }

  /**
   * Records the attribute name and moves nameStart past it, so an attribute without a value ends
   * with nameEnd < nameStart and an empty value.
   */
  public final void saveName() {
    pendingAttr = slicer.slice(buffer, nameStart, nameEnd);
    nameStart = pos;
  }

  /**
   * Completes one attribute. A namespace declaration is registered on nsStack, patched into
   * attributes already collected with the same prefix, and reported to the handler; this happens
   * before the element's startTag, so the element can use it. Any other attribute is resolved to a
   * prefix and uri and added to attrs. An attribute that throws while being resolved falls back to
   * ElementInfo built from its raw name.
   */
  public final void finishAttr() {
    if (nsAware && pendingAttr.startsWith(NS_DECL_PREFIX)) {
      String prefix = "";
      int i = pendingAttr.indexOf(":");
      // "xmlns"-style names without ':' leave prefix "" for the default namespace; otherwise the
      // prefix is everything after the first ':'.
      if (i > 0) {
        prefix = Strings.substring(pendingAttr, i + 1);
      }
      String uri = nameValue();
      NsDecl decl = new NsDecl(uri, prefix);
      if (collectNs) {
        nsDecls.add(decl);
      }
      nsStack.add(decl);
      for (int j = 0; j < attrs.size(); j++) {
        AttributeInfo attr;
        if ((attr = (AttributeInfo) attrs.get(j)) != null &&
            prefix.equals(attr.prefix)) {
          attr.uri = uri;
        }
      }

      if (handler != null) {
        handler.startPrefixMapping(prefix, uri);
      }
    } else if (skipDtd) {
      bufferedText();
    } else {
      ElementInfo info;
      try {
        info = makeAttribute(pendingAttr);
      } catch (u2131 e) {
        info = new ElementInfo(pendingAttr);
      }
      String localName = info.localName;
      String uri = info.uri;
      String prefix = info.prefix;
      String value = bufferedText();
      attrs.add(new AttributeInfo(localName, uri, prefix, value));
    }
    // Resets the attribute state so the next attribute starts without an entity buffer.
    pendingAttr = "";
    nameStart = pos;
    usingEntityBuf = false;
  }

  /**
   * For a tag closed with "/>": both calls use tagName, so the start and end events always match.
   */
  public final void emptyTag() throws u2131 {
    startTag(true);
    endTag(true);
  }

  /**
   * Reports a start tag and, when building, adds a Node spanning tagStart..pos under current, or
   * makes it root if there is no parent. Without tree or namespaces the raw name goes out with an
   * empty uri; otherwise findElement pushes and resolves it. Clearing lastPath when the last
   * lookup failed makes the next findNode search again.
   */
  public final void startTag(boolean empty) throws u2131 {
    if (tagName.length() == 6 &&
        Strings.matchesIgnoreCase(SCRIPT, tagName)) {
      inScript = true;
    }
    if (!buildTree && !nsAware) {
      String uri = "";
      String localName = qualifiedNames ? tagName : localName(tagName);
      String qName = tagName;
      if (handler != null) {
        handler.startElement(uri, localName, qName, empty);
      }
    } else {
      ElementInfo info = nsAware ? findElement(tagName, true) :
                                   new ElementInfo(qualifiedNames ? tagName : localName(tagName));

      String uri = info.uri;
      String localName = info.localName;
      String qName = tagName;
      if (handler != null) {
        handler.startElement(uri, localName, qName, empty);
      }
      if (buildTree) {
        current =
          new Node(current, info, attrs, nsDecls, tagStart, pos);
        Node parent;
        if ((parent = current.parent) == null) {
          root = current;
        } else {
          parent.addChild(current);
        }
        String path;
        if (found == null && (path = lastPath) != null &&
            path.length() > 0) {
          lastPath = "";
        }
      }
    }
    // The tag is consumed; appendText may now discard input up to it.
    segStart = mark;
  }

  /**
   * Text before the end tag is flushed first so it lands in the closing element. The node's range
   * is closed, current moves to its parent (root stays current), and with nsAware the name must
   * match the last open tag. Namespace mappings of the closing scope are then ended.
   */
  public final void endTag(boolean empty) throws u2131 {
    flush(0);
    String name = empty ? tagName :
                          slicer.slice(buffer, nameStart, nameEnd);
    if (inScript && name.equalsIgnoreCase(SCRIPT)) {
      inScript = false;
    }
    if (!buildTree && !nsAware) {
      String uri = "";
      String localName = qualifiedNames ? name : localName(name);
      if (handler != null) {
        handler.endElement(uri, localName, name, empty);
      }
    } else {
      Node parent;
      ElementInfo info = nsAware ? findElement(name, false) :
                                   new ElementInfo(qualifiedNames ? name : localName(name));

      if (buildTree && current != null) {
        current.closePos = pos;
        if (empty) {
          current.endPos = current.startPos;
        } else {
          current.endPos = tagStart;
        }
        // With preserveWs, an element whose content is only whitespace keeps that whitespace as
        // its text; any non-space character leaves its text empty.
        if (preserveWs && current.textContent().length() == 0) {
          if (current.endPos > current.startPos) {
            // keep whitespace-only content as the node's text
            boolean blank = true;
            for (int i = current.startPos; blank && i < current.endPos; i++) {
              blank = (charClass[buffer.charAt(i)] & 1) != 0;
            }

            String content = Strings.substring(
                          buffer, current.startPos, current.endPos
                        );

            if (blank) {
              current.text = content;
            }
          }
        }
      }
      if (current == null) {
        parent = null;
      } else {
        parent = current.parent;
      }
      String uri = info.uri;
      String localName = info.localName;
      if (handler != null) {
        handler.endElement(uri, localName, name, empty);
      }
      if (buildTree && parent != null) {
        current = parent;
      }
      if (nsAware) {
        if (openTags.isEmpty() ||
            !name.equals(openTags.lastElement())) {
          throw new u2131(
            201, u2d0a.ⴊ(new StringBuilder(), UNMATCHED_END_MSG, name));
        }
        openTags.removeElementAt(openTags.size() - 1);
        List list;
        if ((list = nsStack.current) != null) {
          for (int k = 0; k < list.size(); k++) {
            String declUri = ((NsDecl) list.get(k)).uri;
            if (handler != null) {
              handler.endPrefixMapping(declUri);
            }
          }

        }
        NsStack stack = nsStack;
        boolean unmarked = false;
        int depth;
        // A positive depth is decremented, and a nonzero result returns early without touching
        // stack.stack; for example 2 becomes 1 and returns. Reaching 0 skips the pop, and only a
        // depth that was already 0 removes the last stack entry; current then becomes the new top
        // or null.
        if ((depth = stack.depth) > 0) {
          stack.depth = depth - 1;
          if (stack.depth != 0) {
            nameStart = pos;
            segStart = mark;
            return;
          }
          unmarked = true;
        }
        int size = stack.stack.size();
        if (!unmarked && size > 0) {
          stack.stack.remove(--size);
        }
        stack.current = size > 0 ? stack.stack.get(size - 1) : null;
      }

    }
    nameStart = pos;
    segStart = mark;
  }

  /**
   * Pending text is flushed before the comment so the events stay in document order; the comment
   * text is the name range.
   */
  public final void comment() {
    flush(0);
    String s = nameValue();
    if (handler != null) {
      handler.comment(s);
    }
    segStart = mark;
  }

  /**
   * The section name is trimmed before it goes to the handler. Content is added to the current
   * node only for one fixed name, and the section is then consumed.
   */
  public final void cdata() {
    String name = nameValue();
    String content = "";
    if (textEnd > textStart) {
      content = textValue();
    }
    String trimmed = name.trim();
    if (handler != null) {
      handler.cdata(trimmed, content);
    }
    if (buildTree && name.equals(uec4.ң(988, 5, 6)) && current != null) {
      current.text =
        u2d0a.ⴊ(new StringBuilder(), current.text, content);
    }
    segStart = mark;
    nameStart = textStart = pos;
  }

  /**
   * An open call always pushes. A close call with an empty stack throws 201, and a name that
   * differs from the top builds a fresh ElementInfo without popping.
   */
  public final ElementInfo findElement(String s, boolean open)
  throws u2131 {
    ElementInfo info;
    if (open) {
      elementStack.push(info = makeElement(s));
    } else {
      try {
        info = elementStack.peek();
      } catch (Exception e) {
        throw new u2131(
          201, u2d0a.ⴊ(new StringBuilder(), UNMATCHED_END_MSG, s));
      }
      if (!info.name.equals(s)) {
        info = makeElement(s);
      } else {
        elementStack.pop();
      }
    }
    return info;
  }

  /**
   * Splits at the first ':' past index 0, so ":a" keeps the whole name with prefix "". The prefix,
   * including "", is looked up on nsStack; an undeclared one becomes uri "" with a warning when
   * flags bit 2 is set, and throws 202 otherwise.
   */
  public final ElementInfo makeElement(String s) throws u2131 {
    String prefix = "";
    String localName = s;
    int i = s.indexOf(':');
    if (i > 0) {
      localName = s.substring(i + 1);
      prefix = s.substring(0, i);
    }
    NsDecl decl;
    String uri;
    if ((decl = nsStack.lookup(prefix)) == null) {
      String message = uec4.ң(993, 46, 44);
      if (allowsUndeclaredElementPrefix()) {
        ⴊ(202, message);
        uri = "";
      } else {
        throw new u2131(202, message);
      }
    } else {
      uri = decl.uri;
    }
    return new ElementInfo(prefix, localName, uri, s);
  }

  public final String localName(String s) {
    int i = s.indexOf(':');
    return i > 0 ? s.substring(i + 1) : s;
  }

  /**
   * Same prefix split as makeElement, but an attribute without a prefix gets uri "" with no
   * lookup, and undeclared prefixes follow flags bit 1 and code 203.
   */
  public final ElementInfo makeAttribute(String s) throws u2131 {
    String prefix = "";
    String localName = s;
    int i = s.indexOf(':');
    if (i > 0) {
      prefix = s.substring(0, i);
      if (prefix.equals(uec4.ң(1087, 3, 116))) {
        uec4.ң(1090, 36, 124);
      }
      localName = s.substring(i + 1);
    }
    String uri;
    if (prefix.length() == 0) {
      uri = "";
    } else {
      NsDecl decl;
      if ((decl = nsStack.lookup(prefix)) == null) {
        String message = uec4.ң(1039, 48, 113);
        if (allowsUndeclaredAttrPrefix()) {
          ⴊ(203, message);
          uri = "";
        } else {
          throw new u2131(203, message);
        }
      } else {
        uri = decl.uri;
      }
    }
    return new ElementInfo(prefix, localName, uri, s);
  }

  /**
   * Runs the state machine from pos up to limit. Cases that push a character back with pos -= 1
   * re-read it in the new state, so pos never passes limit. Events fire as constructs close, and a
   * construct that is still open at limit continues on the next call.
   */
  public final void scan(int limit) throws u2131 {
    while (pos != limit) {
      char c = buffer.charAt(pos);
      pos++;
      switch (state) {
      case TAG_FINISHED:
        // skip whitespace after a tag, then treat the character as content
        if ((charClass[c] & 1) != 0) {
          break;
        }
        if (c == '<' || !preserveWs) {
          mark = textEnd = nameStart = pos - 1;
          flush(1);
        }
        state = CONTENT;
        // fall through

      case CONTENT:
        // With newlineEvents, each line's text is sent as it ends, in mode 3, so trailing
        // whitespace stays pending.
        if (c == '\n') {
          if (newlineEvents) {
            textEnd = mark = pos;
            flush(3);
          }
        } else if (c == '&') {
          if (!noEntities) {
            textEnd = pos - 1;
            entityStart = pos;
            state = ENTITY_IN_TEXT;
          }
        } else if (c == '<') {
          // Text ends at the '<' and is flushed with trailing whitespace trimmed. A fresh attrs
          // vector keeps the list given to the previous Node from growing.
          textEnd = mark = pos - 1;
          nameStart = pos;
          flush(2);
          state = TAG_OPEN;
          if (!skipDtd) {
            attrs = new Vector();
          }
        }
        break;

      case END_TAG_REST:
        // Anything after an end tag's name other than whitespace then '>' lands here; in namespace
        // mode that is an error, otherwise it is skipped up to '>'.
        if (nsAware) {
          throw new u2131(
            204, uec4.ң(1320, 19, 61));
        }
        if (c == '>') {
          state = CONTENT;
        }
        break;

      case TAG_OPEN:
        // If the character after '<' can't start a name and isn't '/', '?' or '!', the '<' is
        // taken as text and the character is re-read as content. After the push-back the previous
        // character is that '<', so strict mode with checkLt throws 204.
        tagStart = pos - 2;
        if ((charClass[c] & 2) == 0 &&
            c != '/' && c != '?' && c != '!') {
          textStart = tagStart;
          state = CONTENT;
          pos -= 1;
          if (!isLenient() && checkLt &&
              buffer.charAt(pos - 1) == '<') {
            throw new u2131(
              204, uec4.ң(1179, 32, 72));
          }
          break;
        }
        state = TAG_NAME;
        // fall through

      case TAG_NAME:
        // Name characters extend the tag name; the first other character ends it.
        if ((charClass[c] & 4) != 0) {
          break;
        }
        mark = pos;
        if (c == '!') {
          nameStart = pos;
          flush(0);
          state = MARKUP_DECL;
          break;
        }
        if (c == '?') {
          nameStart = pos;
          flush(0);
          state = PI;
          break;
        }
        // '/' directly after '<' starts an end tag. In "<a/>" the '/' follows 'a', so the name "a"
        // ends there and ATTRIBUTES later sees "/>" and reports an empty tag.
        if (c == '/' && buffer.charAt(pos - 2) == '<') {
          state = END_TAG;
          nameStart = pos;
          break;
        }
        if (inScript) {
          // Inside a script element, any tag other than an end tag is re-read as content;
          // textStart is set back to the '<' so it stays in the text.
          textStart = tagStart;
          state = CONTENT;
          pos -= 1;
          break;
        }
        nameEnd = pos - 1;
        tagName = slicer.slice(buffer, nameStart, nameEnd);
        nameStart = pos;
        pendingAttr = "";
        // Each start tag raises the namespace depth and pushes its name, so endTag can check the
        // match and unwind the depth.
        if (nsAware) {
          NsStack stack = nsStack;
          stack.current = null;
          stack.depth++;
          openTags.addElement(tagName);
        }
        if (c == '>') {
          textStart = pos;
          // textStart - 2 is the character before '>', so "<a/>" reaches here only if '/' ended
          // the name; otherwise a start tag.
          if (buffer.charAt(textStart - 2) == '/') {
            emptyTag();
          } else {
            startTag(false);
          }
          state = TAG_FINISHED;
        } else {
          state = ATTRIBUTES;
        }
        break;

      case END_TAG:
        // "</" followed by a character that can't start a name is re-read as text from the '<'.
        if (buffer.charAt(pos - 2) == '/' &&
            (charClass[c] & 2) == 0) {
          textStart = tagStart;
          state = CONTENT;
          pos -= 1;
          break;
        }
        if ((charClass[c] & 4) != 0) {
          break;
        }
        state = END_TAG_NAME;
        nameEnd = pos - 1;
        // fall through

      case END_TAG_NAME:
        // Whitespace between the end tag name and '>' is skipped; the first other character closes
        // the tag.
        if ((charClass[c] & 1) == 0) {
          mark = pos;
          endTag(false);
          state = (c != '>') ? END_TAG_REST : TAG_FINISHED;
        }
        break;

      case ATTR_NAME: {
        boolean space = (charClass[c] & 1) != 0;
        boolean gt = c == '>';
        boolean eq = c == '=';
        boolean slash = c == '/';
        // Characters of the attribute name; strict mode rejects anything that isn't a name
        // character.
        if (!space && !gt && !eq && !slash) {
          if (!isLenient() && (charClass[c] & 4) == 0) {
            throw new u2131(
              204, uec4.ң(1256, 18, 98) +
              c + uec4.ң(1274, 27, 122));
          }

          break;
        }
        nameEnd = pos - 1;
        saveName();
        if (space) {
          state = AFTER_ATTR_NAME;
          nameStart = pos;
          break;
        }
        if (eq) {
          state = AFTER_EQ;
          break;
        }
        // '/' or '>' right after a name ends an attribute without a value; for example "<a b>"
        // gives b with value "".
        nameEnd = pos - 1;
        finishAttr();
        if (gt) {
          textStart = pos;
          if (buffer.charAt(textStart - 2) == '/') {
            emptyTag();
          } else {
            startTag(false);
          }
          state = TAG_FINISHED;
        } else {
          state = ATTRIBUTES;
        }
        break;
      }

      // Name characters and '#' extend the reference. Example: "x &lt; y" with a tree being built
      // flushes "x ", emits "<" and resumes after ';'. In "&lt y" the space ends the reference and
      // is pushed back, with textStart moved onto it, so it stays in the text.
      case ENTITY_IN_TEXT: {
        if ((charClass[c] & 4) != 0 || c == '#') {
          break;
        }
        entityEnd = (mark = pos) - 1;
        flush(0);
        String s = entityText(c);
        textEnd = pos;
        if (s.length() > 0) {
          if (handler != null) {
            handler.characters(s);
          }
          if (buildTree && current != null) {
            current.text =
              u2d0a.ⴊ(new StringBuilder(), current.text, s);
          }
          segStart = mark;
          textStart = textEnd;
        }
        state = CONTENT;
        if (c != ';') {
          textStart--;
          pos -= 1;
        }
        break;
      }

      // For an unquoted value, the text before the '&' and the replacement go to entityBuf. ';' is
      // consumed; any other terminator is pushed back into ATTR_VAL and the value range restarts
      // at it.
      case ENTITY_IN_ATTR: {
        if ((charClass[c] & 4) != 0 || c == '#') {
          break;
        }
        entityEnd = (mark = pos) - 1;
        String s = entityText(c);
        if (nameEnd > nameStart) {
          entityBuf.append(sub(nameStart, nameEnd));
        }
        entityBuf.append(s);
        nameStart = nameEnd = entityEnd;
        state = ATTR_VAL;
        if (c != ';') {
          pos -= 1;
        } else {
          nameStart = pos;
        }
        break;
      }

      // Same as the unquoted case, but the value range always goes to entityBuf and scanning
      // resumes inside the single-quoted value.
      case ENTITY_IN_ATTR_SQ: {
        if ((charClass[c] & 4) != 0 || c == '#') {
          break;
        }
        entityEnd = (mark = pos) - 1;
        String s = entityText(c);
        entityBuf.append(sub(nameStart, nameEnd));
        entityBuf.append(s);
        nameStart = nameEnd = entityEnd;
        state = ATTR_VAL_SQ;
        if (c != ';') {
          pos -= 1;
        } else {
          nameStart = pos;
        }
        break;
      }

      // Same as the single-quoted case, for a double-quoted value.
      case ENTITY_IN_ATTR_DQ: {
        if ((charClass[c] & 4) != 0 || c == '#') {
          break;
        }
        entityEnd = (mark = pos) - 1;
        String s = entityText(c);
        entityBuf.append(sub(nameStart, nameEnd));
        entityBuf.append(s);
        nameStart = nameEnd = entityEnd;
        state = ATTR_VAL_DQ;
        if (c != ';') {
          pos -= 1;
        } else {
          nameStart = pos;
        }
        break;
      }

      case ATTRIBUTES:
        // Whitespace and '/' between attributes are skipped; a '/' only matters when it directly
        // precedes '>'.
        if ((charClass[c] & 1) != 0 || c == '/') {
          textStart = pos;
          break;
        }
        if (c == '>') {
          textStart = mark = pos;
          if (buffer.charAt(mark - 2) == '/') {
            emptyTag();
          } else {
            startTag(false);
          }
          state = TAG_FINISHED;
        } else {
          // Strict mode requires each attribute name to begin with a name-start character.
          if (!isLenient() &&
              (charClass[c] & 2) == 0) {
            throw new u2131(
              204, uec4.ң(1211, 18, 30) +
              c + uec4.ң(1229, 27, 88));
          }

          nameStart = pos - 1;
          state = ATTR_NAME;
        }
        break;

      case AFTER_ATTR_NAME:
        if ((charClass[c] & 1) != 0) {
          break;
        }
        // After a name and whitespace: '=' brings a value, '>' ends the tag, and any other
        // character ends the previous attribute with an empty value and starts a new name, as in
        // "<a b c>".
        nameStart = pos - 1;
        if (c == '=') {
          state = AFTER_EQ;
        } else if (c == '>') {
          mark = pos;
          nameEnd = pos - 1;
          finishAttr();
          if (buffer.charAt(pos - 2) == '/') {
            emptyTag();
          } else {
            startTag(false);
          }
          state = TAG_FINISHED;
        } else {
          nameEnd = pos - 1;
          finishAttr();
          nameStart = pos - 1;
          state = ATTR_NAME;
        }
        break;

      case AFTER_EQ:
        if ((charClass[c] & 1) != 0) {
          break;
        }
        // A quote starts a quoted value just after it. '>' right after '=' gives an empty value
        // outside namespace mode and an error inside it. '&' starts an unquoted value with an
        // entity, and anything else starts an unquoted value at this character.
        if (c == '\'') {
          nameStart = pos;
          state = ATTR_VAL_SQ;
        } else if (c == '"') {
          nameStart = pos;
          state = ATTR_VAL_DQ;
        } else if (c == '>') {
          if (!nsAware) {
            nameEnd = (mark = pos) - 1;
            finishAttr();
            if (buffer.charAt(pos - 2) == '/') {
              emptyTag();
            } else {
              startTag(false);
            }
            state = TAG_FINISHED;
          } else {
            throw new u2131(
              204, uec4.ң(1301, 19, 86));
          }
        } else if (c == '&') {
          entityStart = pos;
          usingEntityBuf = true;
          entityBuf.setLength(0);
          state = ENTITY_IN_ATTR;
        } else {
          nameStart = pos - 1;
          state = ATTR_VAL;
        }
        break;

      // An unquoted value ends at whitespace or '>'. In "<a b=c/>" the '/' is dropped from the
      // value, which is "c", and the tag is empty.
      case ATTR_VAL: {
        boolean gt = c == '>';
        // Text before the '&' is saved in nameStart..nameEnd; the entity case then adds it and the
        // replacement to entityBuf.
        if (c == '&') {
          if (!usingEntityBuf) {
            usingEntityBuf = true;
            entityBuf.setLength(0);
          }
          nameEnd = pos - 1;
          state = ENTITY_IN_ATTR;
          entityStart = pos;
          break;
        }
        if ((charClass[c] & 1) == 0 && !gt) {
          break;
        }
        nameEnd = pos - 1;
        boolean slashBefore = buffer.charAt(pos - 2) == '/';
        if (gt && slashBefore) {
          nameEnd = pos - 2;
        }
        mark = pos;
        finishAttr();
        if (gt) {
          textStart = pos;
          if (slashBefore) {
            emptyTag();
          } else {
            startTag(false);
          }
          state = TAG_FINISHED;
        } else {
          state = ATTRIBUTES;
        }
        break;
      }

      // Only the matching quote ends the value, so '>' and the other quote kind are part of it;
      // references are recognized unless noEntities is set.
      case ATTR_VAL_DQ:
        if (c == '"') {
          nameEnd = pos - 1;
          finishAttr();
          state = ATTRIBUTES;
        } else if (c == '&' && !noEntities) {
          if (!usingEntityBuf) {
            usingEntityBuf = true;
            entityBuf.setLength(0);
          }
          nameEnd = pos - 1;
          entityStart = pos;
          state = ENTITY_IN_ATTR_DQ;
        }
        break;

      case ATTR_VAL_SQ:
        if (c == '\'') {
          nameEnd = pos - 1;
          finishAttr();
          state = ATTRIBUTES;
        } else if (c == '&' && !noEntities) {
          if (!usingEntityBuf) {
            usingEntityBuf = true;
            entityBuf.setLength(0);
          }
          nameEnd = pos - 1;
          entityStart = pos;
          state = ENTITY_IN_ATTR_SQ;
        }
        break;

      case COMMENT_START:
        // After "<!-", a second '-' opens a comment whose text starts after it; anything else is
        // read as a declaration.
        if (c == '-') {
          nameStart = pos;
          state = COMMENT;
        } else {
          state = DECL;
        }
        break;

      case PI:
        // The instruction ends at "?>", which is left out of its text. Pairs matched after the
        // first space are held in attrs only around the handler call, then cleared.
        if (c == '>' && buffer.charAt(pos - 2) == '?') {
          nameEnd = (mark = pos) - 2;
          flush(0);
          String text = (nameStart < nameEnd) ?
                        sub(nameStart, nameEnd) : "";
          int space;
          if ((space = text.indexOf(" ")) > -1) {
            String rest = text.substring(space + 1);
            u4ad matcher;
            if ((matcher = ATTR_PATTERN.ⴊ(rest)).Ầ) {
              do {
                String name = matcher.ⴊ(1);
                String value = matcher.ⴊ(3);
                name.equalsIgnoreCase(uec4.ң(980, 8, 81));
                if (!skipDtd) {
                  attrs.add(new AttributeInfo(name, "", "", value));
                }
              } while (matcher.ⴊ());
            }
          }
          if (handler != null) {
            handler.processingInstruction(text);
          }
          if (!skipDtd) {
            attrs.clear();
          }
          segStart = mark;
          nameStart = pos;
          state = TAG_FINISHED;
        }
        break;

      case MARKUP_DECL:
        // After "<!": '-' may open a comment, '>' closes an empty "<!>" with no event, '[' opens a
        // bracketed section whose name starts after it, and anything else is a declaration.
        if (c == '-') {
          state = COMMENT_START;
        } else if (c == '>') {
          textStart = pos;
          state = TAG_FINISHED;
        } else if (c == '[') {
          nameStart = pos;
          state = SECTION_NAME;
        } else {
          state = DECL;
        }
        break;

      case COMMENT:
        if (c == '-') {
          state = COMMENT_DASH1;
        }
        break;

      case COMMENT_DASH1:
        if (c == '-') {
          state = COMMENT_DASH2;
        } else {
          state = COMMENT;
        }
        break;

      // After "--" only '>' may follow in strict mode; it closes the comment, and pos - 3 drops
      // "--" from the text. Any other character throws 204.
      case COMMENT_DASH2:
        if (looseComments) {
          if (c == '-') {
            // In loose mode a further dash keeps the scanner in COMMENT_DASH2, so a run of dashes
            // can still be closed by '>'.
            state = COMMENT_DASH2;
            break;
          }
          // In loose mode, whitespace directly after "--" reports the comment text up to the
          // dashes.
          if (Character.isWhitespace(c)) {
            if (buffer.charAt(pos - 3) == '-' &&
                buffer.charAt(pos - 2) == '-') {
              nameEnd = (mark = pos) - 3;
              comment();
            }
            break;
          }
        }
        if (c == '>') {
          nameEnd = (mark = pos) - 3;
          comment();
          textStart = pos;
          state = TAG_FINISHED;
          break;
        }
        throw new u2131(
          204, uec4.ң(1126, 53, 108));

      // Inside a bracketed subset, '>' and quotes are ignored until ']'.
      case DECL_SUBSET:
        if (c == ']') {
          state = DECL;
        }
        break;

      case DECL:
        // Quoted strings and '[' subsets hide '>' from this case; an unquoted '>' reports the text
        // after "<!" up to it as the declaration.
        if (c == '"') {
          state = DECL_DQ;
        } else if (c == '\'') {
          state = DECL_SQ;
        } else if (c == '>') {
          nameEnd = (mark = pos) - 1;
          flush(0);
          String s = nameValue();
          if (handler != null) {
            handler.doctype(s);
          }
          segStart = mark;
          state = TAG_FINISHED;
        } else if (c == '[') {
          state = DECL_SUBSET;
        }
        break;

      case DECL_SQ:
        if (c == '\'') {
          state = DECL;
        }
        break;

      case DECL_DQ:
        if (c == '"') {
          state = DECL;
        }
        break;

      // The section ends only at "]]>"; pos - 3 drops those three characters from the content.
      case SECTION_TEXT:
        if (c == '>' && buffer.charAt(pos - 2) == ']' &&
            buffer.charAt(pos - 3) == ']') {
          textEnd = (mark = pos) - 3;
          cdata();
          state = CONTENT;
        }
        break;

      case SECTION_NAME:
        // The second '[' ends the section name and starts its content; "<![...]>" with no inner
        // '[' is reported with just a name.
        if (c == '[') {
          state = SECTION_TEXT;
          nameEnd = (textStart = pos) - 1;
        } else if (c == '>' && buffer.charAt(pos - 2) == ']') {
          nameEnd = (mark = pos) - 2;
          cdata();
          state = CONTENT;
        }
        break;

      default:
        break;
      }
    }

    // When emitEnd is set, endDocument fires after every call to scan, and so after every
    // appendText chunk.
    if (emitEnd) {
      endDocument();
    }
  }
}
