/*
 * lookup walks the frames from innermost to outermost and, within a frame, from the last binding
 * added, so a prefix declared twice on one element resolves to the later declaration.
 */
package nts;

import java.util.ArrayList;
import java.util.List;

/**
 * Namespace bindings in scope: one frame of NsDecl per element that declares any. The parser
 * clears current at each start tag, counts the tags in depth, and pops frames itself.
 */
public class NsStack {
  /** The URI the reserved prefix "xml" is bound to (Namespaces in XML). */
  public static final String XML_URI = "http://www.w3.org/XML/1998/namespace";

  public List<List> stack = new ArrayList<List>();
  public List current;
  public int depth;

  /** Adds a binding to the current element's frame, opening the frame on its first binding. */
  public void add(NsDecl decl) {
    // The first binding since current was cleared opens a new frame and resets depth to 0.
    if (current == null) {
      current = new ArrayList();
      stack.add(current);
      depth = 0;
    }
    current.add(decl);
  }

  /** The innermost binding of prefix; the default namespace is "" and "xml" is bound, unless declared. */
  public NsDecl lookup(String prefix) {
    for (int i = stack.size() - 1; i >= 0; i--) {
      List frame = stack.get(i);
      for (int k = frame.size() - 1; k >= 0; k--) {
        NsDecl decl = (NsDecl) frame.get(k);
        if (decl.prefix.equals(prefix)) {
          return decl;
        }
      }
    }
    // Each call makes a new fallback object; the empty prefix gets an empty URI, and any other
    // undeclared prefix returns null.
    if (prefix.length() == 0) {
      return new NsDecl("", "");
    }
    if (prefix.equals("xml")) {
      return new NsDecl(XML_URI, prefix);
    }
    return null;
  }
}
