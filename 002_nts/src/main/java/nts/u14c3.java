/*
 * Holds a single Vector, and its only operation, ձ, clears it.
 */
package nts;

import java.util.Vector;

/** A list the engine keeps per session and empties on reset. */
public class u14c3 {
  public Vector ⴊ = new Vector();

  /** Removes every item. */
  public void ձ() {
    ⴊ.removeAllElements();
  }
}
