/*
 * Encodes and parses a sequence of a version, a content element and an optional trailing element.
 * Parsing stops at the first part whose ᑠ flag stays false and returns the offset reached.
 */
package nts;

public class ContentInfo extends u1852 {
	 public u1e31 version;
	 public uf4b content;
	 public uc99 optional;
	 public boolean peeked;

	 public ContentInfo() {
	  this.version = new u1e31();
	  this.content = new uf4b();
	  this.optional = new uc99();
	  this.peeked = false;
	  // 48 is 0x30, the same tag value that parsing peeks for.
	  super.ⴊ = 48;
	 }

	 public void ⴊ(final u1e54 u1e54) throws u2131 {
	  final u1e54 u1e55 = new u1e54();
	  u1e55.ⴊ(this.version.ṯ, this.version.ⴊ);
	  this.content.ⴊ(u1e55);
	  if (this.optional.ᦝ) {
	   this.optional.ⴊ(u1e55);
	  }
	  u1e55.ṯ = super.ⴊ;
	  u1e54.ⴊ(u1e55.Ꮖ());
	 }

	 public int ᦝ(final byte[] array, int n) {
	  final int offset = this.version.Ầ(array, n);
	  if (!this.version.ᑠ) {
	   return offset;
	  }
	  n = this.content.Ầ(array, offset);
	  if (!this.content.ᑠ) {
	   return n;
	  }
	  // the optional trailing element is present only if a SEQUENCE tag follows
	  if (!this.peeked) {
	   if (n >= array.length) {
	    return n;
	   }
	   if ((array[n] & 0xFF) == 0x30) {
	    this.optional.ᦝ = true;
	   }
	   // This is set even when no tag matched, so the presence decision is made only once.
	   this.peeked = true;
	  }
	  if (this.optional.ᦝ) {
	   n = this.optional.Ầ(array, n);
	  }
	  return this.ⴊ(array, n);
	 }
}
