/*
 * Reads a SafeBag, possibly over several calls. ᦝ(buf, off) returns early with the offset reached
 * whenever a part is unfinished, and ഉ and ᾁ keep what was learned between calls. The type of the
 * bag value follows ṯ, and unmatched types use FlagCleanupNode.
 */
package nts;

/**
 * PKCS #12 SafeBag: the bag type ṯ, the bag value ᶴ ([0] EXPLICIT, chosen by the type) and the bag
 * attributes ⷘ (SET OF u1eb3, OPTIONAL; empty when absent).
 */
public class uc98 extends u1852 {
	public u2d84 ṯ = new u2d84();
	public uec6 ᶴ = new uec6(160);
	public u1fba ⷘ = new u1fba() {
		@Override
		public u1852 ዎ() {
			return new u1eb3();
		}
	};
	// offset where the definite-length content ends, -1 until the content is entered
	public int ഉ = -1;
	// whether the parser has decided if the attributes are there
	public boolean ᾁ = false;

	public uc98() {
		ⴊ = 48;
		ⷘ.ⴊ = 49;
		ⷘ.ᦝ = false;
	}

	@Override
	public void ⴊ(u1e54 out) throws u2131 {
		u1e54 t = new u1e54();
		ṯ.ⴊ(t);
		ᶴ.ⴊ(t);
		if (ⷘ.ᦝ)
			ⷘ.ⴊ(t);
		t.ṯ = ⴊ;
		out.ⴊ(t.Ꮖ());
	}

	@Override
	public int ᦝ(byte[] buf, int off) {
		// The end offset is fixed on the first call for a definite-length bag and kept afterwards.
		if (!ἔ && ഉ < 0)
			ഉ = off + ᬤ;
		off = ṯ.Ầ(buf, off);
		if (!ṯ.ᑠ)
			return off;
		if (ṯ.ṯ.equals(u1b17.ᶑ))
			off = ᶴ.ⴊ(buf, off, new HeaderBodyRecord());
		else if (ṯ.ṯ.equals(u1b17.あ))
			off = ᶴ.ⴊ(buf, off, new u1954());
		else if (ṯ.ṯ.equals(u1b17.ग़))
			off = ᶴ.ⴊ(buf, off, new u1e86());
		else
			off = ᶴ.ⴊ(buf, off, new FlagCleanupNode());
		if (!ᶴ.ᑠ)
			return off;
		if (!ᾁ) {
			if (ἔ) {
				// Two bytes are needed to decide. With fewer, it returns and decides on a later
				// call, since ᾁ stays false.
				if (off + 1 >= buf.length)
					return off;
				// Two zero bytes, which end indefinite-length BER content, mean there are no
				// attributes.
				ⷘ.ᦝ = buf[off] != 0 || buf[off + 1] != 0;
			} else {
				ⷘ.ᦝ = off < ഉ;
			}
			ᾁ = true;
		}
		if (ⷘ.ᦝ) {
			off = ⷘ.Ầ(buf, off);
			if (!ⷘ.ᑠ)
				return off;
		}
		return ⴊ(buf, off);
	}
}
