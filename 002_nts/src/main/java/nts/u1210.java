/*
 * Frame type 2 with a 4-byte iterations value and a 1-byte flags value, written and read in that
 * order.
 */
package nts;

public class u1210 extends u12f6 {
	 public int iterations;
	 public int flags;

	 public u1210() {
	  this.iterations = 0;
	  this.flags = 0;
	 }

	 public byte[] ⴊ() {
	  final u1860 u1860 = new u1860();
	  u1860.ᶴ(this.iterations);
	  // Only the low 8 bits are written, so flags 300 goes out as 44.
	  u1860.ⴊ((byte)this.flags);
	  super.ձ = 2;
	  super.ዎ = u1860.ձ();
	  return super.ⴊ();
	 }

	 public void ⴊ(final byte[] array) {
	  super.ⴊ(array);
	  final u1860 u1860;
	  this.iterations = (u1860 = new u1860(super.ዎ)).ἔ();
	  // Masking keeps flags in 0..255, so a stored byte 0xFF reads back as 255, not -1.
	  this.flags = (u1860.ᦝ() & 0xFF);
	 }
}
