/*
 * Reads and writes an ASN.1 collection. ᦝ decodes elements one at a time and can resume across
 * calls when the input runs short. ⴊ(u1e54) encodes every element into an inner buffer and wraps
 * that buffer under the tag ⴊ.
 */
package nts;

import java.util.Vector;

/**
 * SEQUENCE OF / SET OF: the elements are made by the factory ዎ() and kept in ᶴ in the order read.
 */
public class u1fba extends u1852 {
	// element still being read when the input ran out; the next call resumes it
	public u1852 ṯ = null;
	public Vector ᶴ = new Vector();
	// offset where the definite-length content ends, -1 until the content is entered
	public int ⷘ = -1;

	public u1fba() {
		// 48 is 0x30, the DER tag of SEQUENCE.
		ⴊ = 48;
	}

	/**
	 * Makes a new element. The default element accepts any tag and keeps the tag it read.
	 */
	public u1852 ዎ() {
		return new FlagCleanupNode();
	}

	public int ᗫ() {
		return ᶴ.size();
	}

	public u1852 ⴊ(int i) {
		return (u1852) ᶴ.get(i);
	}

	@Override
	public void ⴊ(u1e54 out) throws u2131 {
		u1e54 t = new u1e54();
		for (int i = 0; i < ᶴ.size(); i++)
			((u1852) ᶴ.get(i)).ⴊ(t);
		// The inner buffer takes the collection's tag before its encoding is appended to out.
		t.ṯ = ⴊ;
		out.ⴊ(t.Ꮖ());
	}

	@Override
	public int ᦝ(byte[] buf, int off) {
		// The content end is fixed on the first call as the start offset plus ᬤ. Resumed calls
		// keep that value.
		if (!ἔ && ⷘ < 0)
			ⷘ = off + ᬤ;
		while (true) {
			if (ṯ == null) {
				if (ἔ) {
					// indefinite length: the content ends at two zero octets
					if (off + 1 >= buf.length)
						return off;
					if (buf[off] == 0 && buf[off + 1] == 0)
						break;
				} else if (off >= ⷘ) {
					break;
				}
				ṯ = ዎ();
			}
			off = ṯ.Ầ(buf, off);
			// An incomplete element stays in ṯ and the offset reached is returned. The caller
			// supplies more bytes and calls again.
			if (!ṯ.ᑠ)
				return off;
			ᶴ.add(ṯ);
			ṯ = null;
		}
		return ⴊ(buf, off);
	}
}
