/*
 * Event object for engine errors; the constructor sets only the source, so the caller must fill
 * the code and description afterwards.
 */
package nts;

import java.util.EventObject;

/** An error the engine reports: its code (ⴊ) and description (ձ). */
public class uda4 extends EventObject {
  public int ⴊ;
  public String ձ;

  public uda4(Object source) {
    super(source);
  }
}
