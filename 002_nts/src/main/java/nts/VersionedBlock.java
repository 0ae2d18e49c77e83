package nts;

public class VersionedBlock extends u12f6 {
  public int version = 0;
  
  public byte[] ⴊ() {
    u1860 writer = new u1860();
    writer.ᶴ(this.version);
    this.ձ = 8;
    this.ዎ = writer.ձ();
    return super.ⴊ();
  }
  
  public void ⴊ(byte[] data) {
    super.ⴊ(data);
    this.version = (new u1860(this.ዎ)).ἔ();
  }
}
