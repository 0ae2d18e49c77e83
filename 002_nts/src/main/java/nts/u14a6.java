/*
 * Wraps one Vector of strings that are read back by index. The int reader trims whitespace before
 * parsing, so a non-numeric item throws NumberFormatException.
 */
package nts;

import java.util.Vector;

/** A list of text items (a tally of entries read back by index). */
public class u14a6 {
  public Vector ⴊ = new Vector();

  /** The number of items. */
  public int ⴊ() {
    return ⴊ.size();
  }

  /** The item at index i. */
  public String ⴊ(int i) {
    return (String) ⴊ.elementAt(i);
  }

  /** The item at index i as an int. */
  public int ձ(int i) {
    return Integer.parseInt(ⴊ(i).trim());
  }

  /** Adds an item. */
  public void ⴊ(String item) {
    ⴊ.addElement(item);
  }

  /** Removes every item. */
  public void ձ() {
    ⴊ.removeAllElements();
  }
}
