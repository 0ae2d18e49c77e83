/*
 * Explicit context tag around one inner element. The caller chooses the inner element on the first
 * parse call, and ᦝ parses it before the wrapper finishes. Encoding encodes the inner element into
 * a fresh u1e54, gives it this tag through ṯ, and appends the result to out.
 */
package nts;

/**
 * [n] EXPLICIT: a context tag wrapped around one inner element chosen by the caller.
 */
public class uec6 extends u1852 {
	public u1852 ṯ = null;

	public uec6(int tag) {
		ⴊ = tag;
	}

	/**
	 * Parses the wrapper with the given inner element. The first element given is kept, so a
	 * resumed call goes on with it whatever object is passed again.
	 */
	public int ⴊ(byte[] buf, int off, u1852 inner) {
		if (ṯ == null)
			ṯ = inner;
		return Ầ(buf, off);
	}

	@Override
	public int ᦝ(byte[] buf, int off) {
		// The inner element parses first; if it stops early its offset is returned, so a later
		// call can resume.
		off = ṯ.Ầ(buf, off);
		if (!ṯ.ᑠ)
			return off;
		return ⴊ(buf, off);
	}

	@Override
	public void ⴊ(u1e54 out) throws u2131 {
		u1e54 t = new u1e54();
		ṯ.ⴊ(t);
		// The inner element's encoding is wrapped under this tag, not the inner one.
		t.ṯ = ⴊ;
		out.ⴊ(t.Ꮖ());
	}
}
