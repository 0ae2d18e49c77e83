/*
 * Holds one node of a markup tree: its parent link, its children in the order added, and its text.
 * find walks a path one token per step, moving to a child, to this node or to the parent, and
 * returns null as soon as a step finds nothing.
 */
package nts;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Element of the tree a MarkupParser builds: its name, attributes and namespace declarations,
 * where its content lies in the parser's buffer, its text and its children.
 */
public class Node {
  public Node parent;
  public ElementInfo info;
  public Vector attrs;
  public Vector nsDecls;
  public Vector children = new Vector();
  /** Start of the tag, start and end of the content, end of the closing tag. */
  public int tagPos;
  public int startPos;
  public int endPos;
  public int closePos;
  public String text = "";

  /**
   * Only the tag start and content start are set here; endPos and closePos stay 0 and text stays
   * empty until they are assigned.
   */
  public Node(Node parent, ElementInfo info, Vector attrs, Vector nsDecls, int tagStart,
      int contentStart) {
    this.parent = parent;
    this.info = info;
    this.attrs = attrs;
    this.nsDecls = nsDecls;
    this.tagPos = tagStart;
    this.startPos = contentStart;
  }

  public void addChild(Node child) {
    children.addElement(child);
  }

  /** Called when the parser selects this node. */
  public void selected() {
  }

  public String textContent() {
    return text;
  }

  /** Whether this element is named name: "*" matches any, else the qualified or local name. */
  public boolean matches(String name) {
    return name.equals("*") || name.equals(info.name) || name.equals(info.localName);
  }

  /**
   * Follows one path step per token: a name, "name[n]" (n-th such child, from 1), "*", "." or
   * "..". With absolute set, the first token names this node itself.
   */
  public Node find(StringTokenizer tokens, boolean absolute) {
    // At least one token must remain, or nextToken throws NoSuchElementException.
    String step = tokens.nextToken();
    int n = 1;
    int open = step.indexOf('[');
    // The bracket must follow at least one character, so a bare "[2]" is kept as a name, while a
    // non-numeric index such as "b[x]" makes the step fail with null.
    if (open > 0 && step.endsWith("]")) {
      try {
        n = Integer.parseInt(step.substring(open + 1, step.length() - 1).trim());
      } catch (NumberFormatException e) {
        return null;
      }
      step = step.substring(0, open);
    }
    Node next = null;
    if (absolute) {
      // For example, on a root named doc, "doc/item[2]" first matches doc itself and then picks
      // the second child that matches item.
      next = matches(step) && n == 1 ? this : null;
    } else if (step.equals(".")) {
      next = this;
    } else if (step.equals("..")) {
      next = parent;
    } else {
      for (int i = 0; i < children.size(); i++) {
        Node child = (Node) children.elementAt(i);
        // n counts down one per match, so an index of 0 or below never reaches zero and the step
        // gives null.
        if (child.matches(step) && --n == 0) {
          next = child;
          break;
        }
      }
    }
    if (next != null && tokens.hasMoreTokens()) {
      return next.find(tokens, false);
    }
    return next;
  }
}
