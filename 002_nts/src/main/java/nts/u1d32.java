/*
 * Event object that carries one log entry, its level, message and type, along with its source
 * object.
 */
package nts;

import java.util.EventObject;

/** A log line of the engine: its level (ⴊ), message (ձ) and type (Ầ). */
public class u1d32 extends EventObject {
  public int ⴊ;
  public String ձ;
  public String Ầ;

  public u1d32(Object source) {
    super(source);
  }
}
