/*
 * Reads and writes a certificate body element by element: the fixed elements always, and the
 * version and three tagged elements only when their ᦝ flag is set. ᦝ may be called again with more
 * bytes. ࠋ and ᦍ record where reading stopped, and the method returns early whenever the current
 * child reports ᑠ false.
 */
package nts;

/**
 * X.509 TBSCertificate: version ṯ ([0] EXPLICIT, absent for v1), serial number ᶴ, signature
 * AlgorithmIdentifier ⷘ, issuer ഉ, validity ᾁ, subject Ὢ, SubjectPublicKeyInfo ң (kept as read),
 * issuerUniqueID ر ([1]), subjectUniqueID Ꮖ ([2]) and extensions ᔻ ([3] EXPLICIT; its content ձ
 * is the Extensions SEQUENCE).
 */
public class u2102 extends u1852 {
	public uec6 ṯ = new uec6(0xa0);
	public u3042 ᶴ = new u3042();
	public u31af ⷘ = new u31af();
	public u1efa ഉ = new u1efa();
	public uc32 ᾁ = new uc32();
	public u1efa Ὢ = new u1efa();
	public u1852 ң = new u1852();
	public u1852 ر = new u1852();
	public u1852 Ꮖ = new u1852();
	public u1852 ᔻ = new u1852();
	// offset where the definite-length content ends, -1 until the content is entered
	public int ᢜ = -1;
	// next step: 0 look for the version, 1 version, 2 to 7 the fixed elements, 8 the optional tail
	public int ࠋ = 0;
	// optional element being read
	public u1852 ᦍ = null;

	public u2102() {
		ⴊ = 48;
		ṯ.ṯ = new u1e31();
		ṯ.ᦝ = false;
		ң.ⴊ = 48;
		ر.ⴊ = 0x81;
		ر.ᦝ = false;
		Ꮖ.ⴊ = 0x82;
		Ꮖ.ᦝ = false;
		ᔻ.ⴊ = 0xa3;
		ᔻ.ᦝ = false;
	}

	@Override
	public void ⴊ(u1e54 out) throws u2131 {
		// Children are encoded into a separate u1e54 t so that all of them are present before t.ṯ
		// is set and t.Ꮖ() is passed to out.
		u1e54 t = new u1e54();
		if (ṯ.ᦝ)
			ṯ.ⴊ(t);
		ᶴ.ⴊ(t);
		ⷘ.ⴊ(t);
		ഉ.ⴊ(t);
		ᾁ.ⴊ(t);
		Ὢ.ⴊ(t);
		ң.ⴊ(t);
		if (ر.ᦝ)
			ر.ⴊ(t);
		if (Ꮖ.ᦝ)
			Ꮖ.ⴊ(t);
		if (ᔻ.ᦝ)
			ᔻ.ⴊ(t);
		t.ṯ = ⴊ;
		out.ⴊ(t.Ꮖ());
	}

	@Override
	public int ᦝ(byte[] buf, int off) {
		if (!ἔ && ᢜ < 0)
			ᢜ = off + ᬤ;
		if (ࠋ == 0) {
			if (off >= buf.length)
				return off;
			ṯ.ᦝ = (buf[off] & 0xff) == 0xa0;
			ࠋ = 1;
		}
		if (ࠋ == 1) {
			if (ṯ.ᦝ) {
				off = ṯ.ⴊ(buf, off, ṯ.ṯ);
				if (!ṯ.ᑠ)
					return off;
			}
			ࠋ = 2;
		}
		u1852[] fixed = { ᶴ, ⷘ, ഉ, ᾁ, Ὢ, ң };
		while (ࠋ < 8) {
			off = fixed[ࠋ - 2].Ầ(buf, off);
			if (!fixed[ࠋ - 2].ᑠ)
				return off;
			ࠋ++;
		}
		while (true) {
			if (ᦍ == null) {
				// When ἔ is set, the tail ends at a pair of zero bytes; otherwise it ends at
				// offset ᢜ.
				if (ἔ) {
					if (off + 1 >= buf.length)
						return off;
					if (buf[off] == 0 && buf[off + 1] == 0)
						break;
				} else if (off >= ᢜ) {
					break;
				}
				if (off >= buf.length)
					return off;
				// Masking with 0xdf clears bit 0x20, so tags 0xa3 and 0x83 both select ᔻ, and 0xa1
				// and 0x81 both select ر.
				int tag = buf[off] & 0xdf;
				if (tag == 0x81)
					ᦍ = ر;
				else if (tag == 0x82)
					ᦍ = Ꮖ;
				else if (tag == 0x83)
					ᦍ = ᔻ;
				else
					throw new u2131(222, "unexpected tag " + tag + " in the certificate");
				ᦍ.Ầ = false;
			}
			off = ᦍ.Ầ(buf, off);
			if (!ᦍ.ᑠ)
				return off;
			ᦍ.ᦝ = true;
			ᦍ.ⴊ();
			ᦍ = null;
		}
		return ⴊ(buf, off);
	}
}
