/*
 * Represents one node of a parsed JSON tree and writes a subtree back out as compact JSON.
 * Children form a doubly linked list through ዎ (previous) and ᗫ (next), bounded by ᬤ and ἔ, with ᦝ
 * pointing at the parent; ⴊ(u189b) is the only method that links them. Serialization recurses from
 * a node into its children, escaping names and strings through u30d6.
 */
package nts;

/**
 * Node of a parsed JSON document: one value with the member name it stands under ("" for the
 * root and for array elements), linked to its parent, its siblings and its children.
 */
public class u189b {
  /** Value type: 0 object, 1 array, 2 string, 3 number, 4 boolean, 5 null. */
  public int ⴊ;
  /** Text of a scalar value; strings are unescaped. */
  public String ձ = "";
  /** Position among the parent's children. */
  public int Ầ;
  public u189b ᦝ;
  public u189b ዎ;
  public u189b ᗫ;
  /** First and last child. */
  public u189b ᬤ;
  public u189b ἔ;
  /** Start and end (exclusive) of the value in the parser's source text. */
  public int ᑠ;
  public int ṯ;
  /** Set when the node no longer matches its source text. */
  public boolean ⷘ;
  /**
   * Count of children appended so far, handing out positions 0, 1, 2 in order.
   */
  public int ഉ;
  public String ᾁ = "";

  /**
   * Links child as the new last child; when the list was empty it also becomes ᬤ.
   */
  public void ⴊ(u189b child) {
    child.ᦝ = this;
    child.Ầ = ഉ++;
    child.ዎ = ἔ;
    if (ἔ == null) {
      ᬤ = child;
    } else {
      ἔ.ᗫ = child;
    }
    ἔ = child;
  }

  public String ᦝ() {
    return ᾁ;
  }

  /** Value text: scalars as in ձ, objects and arrays as compact JSON. */
  public String ᗫ() {
    // Types 2 to 5 return their stored text directly.
    if (ⴊ > 1) {
      return ձ;
    }
    StringBuilder out = new StringBuilder();
    ⴊ(out);
    return out.toString();
  }

  public void ⴊ(StringBuilder out) {
    switch (ⴊ) {
      case 0:
        out.append('{');
        for (u189b child = ᬤ; child != null; child = child.ᗫ) {
          if (child != ᬤ) {
            out.append(',');
          }
          out.append('"').append(u30d6.ⴊ(child.ᾁ, false, false)).append("\":");
          child.ⴊ(out);
        }
        out.append('}');
        break;
      case 1:
        out.append('[');
        for (u189b child = ᬤ; child != null; child = child.ᗫ) {
          if (child != ᬤ) {
            out.append(',');
          }
          child.ⴊ(out);
        }
        out.append(']');
        break;
      case 2:
        out.append('"').append(u30d6.ⴊ(ձ, false, false)).append('"');
        break;
      default:
        out.append(ձ);
    }
  }
}
