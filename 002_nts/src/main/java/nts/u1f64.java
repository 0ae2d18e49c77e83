/*
 * Encodes this structure and decodes it step by step. ⴊ(u1e54) writes every field into a scratch
 * u1e54, then emits it under tag ⴊ. ᦝ parses the fields in order and returns early whenever a
 * field is incomplete, so the next call resumes where it stopped.
 */
package nts;

/**
 * PKCS #8 PrivateKeyInfo / OneAsymmetricKey: version ṯ, AlgorithmIdentifier ᶴ, the private key
 * ⷘ, attributes ഉ ([0] IMPLICIT, OPTIONAL) and the public key ᾁ ([1], OPTIONAL), which is kept as
 * its whole encoding and written back unchanged.
 */
public class u1f64 extends u1852 {
	public u1e31 ṯ = new u1e31();
	public u31af ᶴ = new u31af();
	public u2d56 ⷘ = new u2d56();
	public u1852 ഉ = new u1852();
	public byte[] ᾁ = u1f76.ᵹ;
	// the [1] element being read
	public u1852 Ὢ = null;
	// offset where the definite-length content ends, -1 until the content is entered
	public int ң = -1;

	public u1f64() {
		ⴊ = 48;
		ഉ.ⴊ = 0xa0;
		ഉ.ᦝ = false;
	}

	@Override
	public void ⴊ(u1e54 out) throws u2131 {
		u1e54 t = new u1e54();
		t.ⴊ(ṯ.ṯ, ṯ.ⴊ);
		ᶴ.ⴊ(t);
		ⷘ.ⴊ(t);
		if (ഉ.ᦝ)
			ഉ.ⴊ(t);
		if (ᾁ != null && ᾁ.length > 0)
			t.ⴊ(ᾁ);
		t.ṯ = ⴊ;
		out.ⴊ(t.Ꮖ());
	}

	@Override
	public int ᦝ(byte[] buf, int off) {
		// ң is set once, on entry, to where the definite-length content ends.
		if (!ἔ && ң < 0)
			ң = off + ᬤ;
		off = ṯ.Ầ(buf, off);
		if (!ṯ.ᑠ)
			return off;
		off = ᶴ.Ầ(buf, off);
		if (!ᶴ.ᑠ)
			return off;
		off = ⷘ.Ầ(buf, off);
		if (!ⷘ.ᑠ)
			return off;
		while (true) {
			if (Ὢ == null) {
				// Indefinite content ends at two zero bytes; definite content ends at ң.
				if (ἔ) {
					if (off + 1 >= buf.length)
						return off;
					if (buf[off] == 0 && buf[off + 1] == 0)
						break;
				} else if (off >= ң) {
					break;
				}
				if (off >= buf.length)
					return off;
				// A tag other than 0xa0 is read as a FlagCleanupNode and kept in ᾁ only when its
				// low five tag bits are 1.
				Ὢ = (buf[off] & 0xff) == 0xa0 ? ഉ : new FlagCleanupNode();
			}
			off = Ὢ.Ầ(buf, off);
			if (!Ὢ.ᑠ)
				return off;
			if (Ὢ == ഉ)
				ഉ.ᦝ = true;
			else if ((Ὢ.ⴊ & 0x1f) == 1)
				ᾁ = Ὢ.ᦝ();
			Ὢ = null;
		}
		return ⴊ(buf, off);
	}
}
