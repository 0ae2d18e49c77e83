/*
 * Keeps its header as raw bytes in ᗫ. Before the parent serializes, it sets ձ to 6 and ዎ to the
 * encoded size. After the parent parses, it rebuilds ᗫ from the parsed ዎ, so ᗫ must be set before
 * serializing.
 */
package nts;

public class u3cf extends u12f6 {
	// ヘッダをバイト配列イメージで持つ
	public byte[] ᗫ = null;
	
	@Override
	public byte[] ⴊ() {
		// The header length is measured before the parent serializes, because the parent writes
		// the type and length first.
		u1860 header_alloc = new u1860();
		header_alloc.ձ(ᗫ);
		ձ = 6; ዎ = header_alloc.ձ();
		return super.ⴊ();
	}
	
	@Override
	public void ⴊ(byte[] in) {
		super.ⴊ(in);
		// Runs after the parent has parsed the length field it reads from.
		ᗫ = new u1860(ዎ).ᶴ();
	}
}
