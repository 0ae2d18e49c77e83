/*
 * The received bytes are kept in the public field ⴊ, which is set after construction.
 */
package nts;

import java.util.EventObject;

/** A data packet the engine received (ⴊ). */
public class u16e9 extends EventObject {
  public byte[] ⴊ;

  public u16e9(Object source) {
    super(source);
  }
}
