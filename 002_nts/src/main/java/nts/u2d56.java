/*
 * Decoding may stop when the buffer runs short and resume on a later call with more data, because
 * the open piece ṯ and the end offset ᶴ persist in fields.
 */
package nts;

/**
 * OCTET STRING; the value is the content ձ. A constructed (BER) encoding is read piece by piece and
 * its pieces joined into ձ.
 */
public class u2d56 extends u1852 {
	// piece being read when the input ran out
	public u2d56 ṯ = null;
	// offset where the definite-length content ends, -1 until the content is entered
	public int ᶴ = -1;

	public u2d56() {
		ⴊ = 4;
	}

	@Override
	public int ᦝ(byte[] buf, int off) {
		if ((ᗫ & 0x20) == 0)
			return super.ᦝ(buf, off);
		// Set only on first entry: a resumed call arrives with a larger off, so recomputing here
		// would push the end past the content.
		if (!ἔ && ᶴ < 0)
			ᶴ = off + ᬤ;
		while (true) {
			if (ṯ == null) {
				if (ἔ) {
					if (off + 1 >= buf.length)
						return off;
					if (buf[off] == 0 && buf[off + 1] == 0)
						break;
				} else if (off >= ᶴ) {
					break;
				}
				ṯ = new u2d56();
			}
			off = ṯ.Ầ(buf, off);
			if (!ṯ.ᑠ)
				return off;
			byte[] joined = new byte[ձ.length + ṯ.ձ.length];
			System.arraycopy(ձ, 0, joined, 0, ձ.length);
			System.arraycopy(ṯ.ձ, 0, joined, ձ.length, ṯ.ձ.length);
			ձ = joined;
			ṯ = null;
		}
		return ⴊ(buf, off);
	}
}
