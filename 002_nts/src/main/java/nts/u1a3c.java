/*
 * Encodes its fields into a temporary buffer and emits them wrapped under tag ⴊ. Parsing is
 * incremental: it returns early whenever a field is incomplete, so a later call with more bytes
 * resumes from the same field.
 */
package nts;

/**
 * PKCS #7 EncryptedContentInfo: content type ṯ, the encryption AlgorithmIdentifier ᶴ and the
 * encrypted content ⷘ ([0] IMPLICIT, OPTIONAL).
 */
public class u1a3c extends u1852 {
	public u2d84 ṯ = new u2d84();
	public u31af ᶴ = new u31af();
	public u2d56 ⷘ = new u2d56();
	// offset where the definite-length content ends, -1 until the content is entered
	public int ഉ = -1;
	// whether the parser has decided if the optional content is there
	public boolean ᾁ = false;

	public u1a3c() {
		ⴊ = 48;
		ⷘ.ⴊ = 0x80;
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
		// ഉ is fixed once, on the first call, from the length ᬤ, and only when ἔ is false.
		if (!ἔ && ഉ < 0)
			ഉ = off + ᬤ;
		off = ṯ.Ầ(buf, off);
		if (!ṯ.ᑠ)
			return off;
		off = ᶴ.Ầ(buf, off);
		if (!ᶴ.ᑠ)
			return off;
		if (!ᾁ) {
			if (!ἔ && off >= ഉ) {
				ⷘ.ᦝ = false;
			} else {
				// With no byte available the choice is put off and ᾁ stays false. Otherwise, for
				// example, 0xA0 & 0xDF gives 0x80, which counts as present.
				if (off >= buf.length)
					return off;
				// [0], primitive or constructed
				ⷘ.ᦝ = (buf[off] & 0xdf) == 0x80;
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
