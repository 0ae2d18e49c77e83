/*
 * Holds one option's name ⴊ and its label ձ.
 */
package nts;

/** One (name, label) option of a select challenge. */
public class u1220 implements Cloneable {
  public String ⴊ;
  public String ձ;

  public u1220() {
    this("", "");
  }

  public u1220(String name, String value) {
    this.ⴊ = name;
    this.ձ = value;
  }

  @Override
  public Object clone() {
    // Builds a new object that shares the same strings, so no CloneNotSupportedException path
    // exists.
    return new u1220(ⴊ, ձ);
  }
}
