/*
 * Holds one entry. clone builds a new entry from the same four fields, sharing the immutable
 * strings.
 */
package nts;

/**
 * One device-data entry of the engine: a name and value, the JSON type its value is written with,
 * and its kind (0 DV, 1 DD, 2 tag, other the SW list).
 */
public class u788 implements Cloneable {
  /**
   * Name and value start empty rather than null when the no-argument constructor is used.
   */
  public String ձ = "";
  public String Ầ = "";
  public int ᦝ;
  public int ᬤ;

  public u788() {
  }

  public u788(String name, String value, int type, int kind) {
    ձ = name;
    Ầ = value;
    ᬤ = type;
    ᦝ = kind;
  }

  public String ձ() {
    return ձ;
  }

  public String Ầ() {
    return Ầ;
  }

  @Override
  public Object clone() {
    return new u788(ձ, Ầ, ᬤ, ᦝ);
  }
}
