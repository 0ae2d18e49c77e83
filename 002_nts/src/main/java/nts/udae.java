/*
 * SEQUENCE of two parts, head then tail, that can be parsed in pieces. Encoding writes the head's
 * ṯ bytes and then the tail into a new u1e54, finishes that with ᑠ(), and appends the result to
 * the given output. Parsing feeds the same buffer to head and then tail, and each returns its
 * offset so that a later call can resume. The tail starts with Ầ set to false.
 */
package nts;

public class udae extends u1852 {
	 public u14af head;
	 public u1852 tail;

	 public udae() {
	  this.head = new u14af();
	  this.tail = new u1852();
	  // Tag 48 is 0x30, the DER SEQUENCE tag.
	  super.ⴊ = 48;
	  this.tail.Ầ = false;
	 }

	 public void ⴊ(final u1e54 u1e54) throws u2131 {
	  final u1e54 u1e55 = new u1e54();
	  u1e55.ձ(this.head.ṯ);
	  this.tail.ⴊ(u1e55);
	  u1e55.ᑠ();
	  u1e54.ⴊ(u1e55.Ꮖ());
	 }

	 public int ᦝ(final byte[] array, final int n) {
	  final int offset = this.head.Ầ(array, n);
	  // If the head did not finish, parsing stops at its offset and the tail is never read.
	  if (!this.head.ᑠ) {
	   return offset;
	  }
	  // The tail starts where the head ended.
	  final int next = this.tail.Ầ(array, offset);
	  if (!this.tail.ᑠ) {
	   return next;
	  }
	  // ⴊ() runs on the tail only after it has finished parsing, and then the SEQUENCE itself
	  // takes over at the offset after the tail.
	  this.tail.ⴊ();
	  return this.ⴊ(array, next);
	 }
}
