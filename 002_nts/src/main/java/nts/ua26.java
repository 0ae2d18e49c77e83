/*
 * ⴊ(name) pushes a level whose index starts at 0, doubling both arrays together when they are full
 * so that names and indexes stay paired by depth. ձ() pops one level and does nothing at depth
 * zero.
 */
package nts;

/**
 * Path of the parser's current position, one level per entry: the document ("$"), each open
 * object or array (name ""), and each member name while its value is read. Ầ holds the index of
 * the member or element being read at that level.
 */
public class ua26 {
  public String[] ⴊ = new String[16];
  public int[] Ầ = new int[16];
  public int ዎ;

  public void ⴊ(String name) {
    if (ዎ == ⴊ.length) {
      String[] names = new String[ዎ * 2];
      int[] indexes = new int[ዎ * 2];
      System.arraycopy(ⴊ, 0, names, 0, ዎ);
      System.arraycopy(Ầ, 0, indexes, 0, ዎ);
      ⴊ = names;
      Ầ = indexes;
    }
    ⴊ[ዎ] = name;
    Ầ[ዎ] = 0;
    ዎ++;
  }

  public void ձ() {
    if (ዎ > 0) {
      ዎ--;
    }
  }
}
