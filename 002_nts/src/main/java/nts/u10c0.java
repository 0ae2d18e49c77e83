/*
 * Holds nine u1f56 values, each read back through a getter that returns its ⴊ() result; only Ầ is
 * written here, by appending validated two-digit codes.
 */
package nts;

/** One record of nine text values read from a message; the first, Ầ, is a comma-separated list. */
public class u10c0 {
  public u1f56 Ầ = new u1f56();
  public u1f56 ᦝ = new u1f56();
  public u1f56 ዎ = new u1f56();
  public u1f56 ᗫ = new u1f56();
  public u1f56 ᬤ = new u1f56();
  public u1f56 ἔ = new u1f56();
  public u1f56 ᵹ = new u1f56();
  public u1f56 ᑠ = new u1f56();
  public u1f56 ṯ = new u1f56();

  public String ᦝ() {
    return ᦝ.ⴊ();
  }

  /**
   * The names do not pair here: ձ() returns the field ṯ.
   */
  public String ձ() {
    return ṯ.ⴊ();
  }

  public String ἔ() {
    return ἔ.ⴊ();
  }

  public String ᑠ() {
    return ᑠ.ⴊ();
  }

  public String ᵹ() {
    return ᵹ.ⴊ();
  }

  public String ዎ() {
    return ዎ.ⴊ();
  }

  public String ᬤ() {
    return ᬤ.ⴊ();
  }

  public String ᗫ() {
    return ᗫ.ⴊ();
  }

  public String Ầ() {
    return Ầ.ⴊ();
  }

  /**
   * Adds one item to the list. An item must be two digits, 01 to 04 or 80 to 99; any other
   * item is not added and 1 is returned.
   */
  public int ⴊ(String item) {
    int code;
    if (item == null || item.length() != 2) {
      return 1;
    }
    try {
      code = Integer.parseInt(item);
    } catch (NumberFormatException e) {
      return 1;
    }
    // For example, "03" and "85" are added, while "05", "3" and "100" return 1 and leave the list
    // unchanged.
    if ((code < 1 || code > 4) && (code < 80 || code > 99)) {
      return 1;
    }
    if (Ầ.ᗫ() > 0) {
      Ầ.ձ(',');
    }
    Ầ.ⴊ(item);
    return 0;
  }
}
