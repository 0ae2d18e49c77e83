/*
 * Clears an entry's name and value strings and detaches them; a null entry, or one already
 * detached, is skipped.
 */
package nts;

/** Wipes a device data entry: its name and value are cleared and the entry lets go of them. */
public final class u216e {
  public static void ⴊ(u190e entry) {
    if (entry == null || entry.ⴊ == null) {
      return;
    }
    entry.ⴊ.ձ = "";
    entry.ⴊ.Ầ = "";
    entry.ⴊ = null;
  }
}
