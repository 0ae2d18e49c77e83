/*
 * Holds the salt and iteration count, encoded and parsed in order.
 */
package nts;

/**
 * PKCS #12 PBEParameter: the salt ṯ and the iteration count ᶴ.
 */
public class u1cea extends u1852 {
	public u2d56 ṯ = new u2d56();
	public u1e31 ᶴ = new u1e31();

	public u1cea() {
		ⴊ = 48;
	}

	@Override
	public void ⴊ(u1e54 out) throws u2131 {
		u1e54 t = new u1e54();
		ṯ.ⴊ(t);
		ᶴ.ⴊ(t);
		t.ṯ = ⴊ;
		out.ⴊ(t.Ꮖ());
	}

	@Override
	public int ᦝ(byte[] buf, int off) {
		off = ṯ.Ầ(buf, off);
		if (!ṯ.ᑠ)
			return off;
		off = ᶴ.Ầ(buf, off);
		if (!ᶴ.ᑠ)
			return off;
		return ⴊ(buf, off);
	}
}
