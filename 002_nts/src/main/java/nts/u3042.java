/*
 * INTEGER element with tag 2; encoding writes the content ձ under that tag.
 */
package nts;

public class u3042 extends u1852 {
  public u3042() {
    this.ⴊ = 2;
  }
  
  public void ⴊ(u1e54 target) throws u2131 {
    target.ⴊ(this.ձ, this.ⴊ);
  }
}
