package nts;

public class FixedWriter extends u1852 {
  public FixedWriter() {
    this.ⴊ = 2;
  }
  
  public void ⴊ(u1e54 target) throws u2131 {
    target.ⴊ(this.ձ, this.ⴊ);
  }
}
