/*
 * Carries one integer ᗫ, written by u1860 as payload ዎ with ձ set to 8, and read back on parse.
 */
package nts;

public class u3025 extends u12f6 {
  public int ᗫ = 0;
  
  public byte[] ⴊ() {
    u1860 writer = new u1860();
    writer.ᶴ(this.ᗫ);
    this.ձ = 8;
    this.ዎ = writer.ձ();
    return super.ⴊ();
  }
  
  public void ⴊ(byte[] data) {
    super.ⴊ(data);
    this.ᗫ = (new u1860(this.ዎ)).ἔ();
  }
}
