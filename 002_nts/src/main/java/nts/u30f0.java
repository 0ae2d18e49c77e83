/*
 * The constructor only records the source; ⴊ stays null until it is assigned.
 */
package nts;

import java.util.EventObject;

/** A data packet the engine sent (ⴊ). */
public class u30f0 extends EventObject {
  public byte[] ⴊ;

  public u30f0(Object source) {
    super(source);
  }
}
