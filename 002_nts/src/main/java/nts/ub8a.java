/*
 * ⴊ(out) encodes the nine parts in field order into a temporary encoder and writes it under tag
 * 48. ᦝ(buf, off) reads them in the same order and stops at the first unfinished part, returning
 * the offset it reached.
 */
package nts;

/**
 * PKCS #1 RSAPrivateKey: version, n, e, d, p, q, d mod (p-1), d mod (q-1), q^-1 mod p.
 */
public class ub8a extends u1852 {
	public u1e31 ṯ = new u1e31();
	public u3042 ᶴ = new u3042();
	public u3042 ⷘ = new u3042();
	public u3042 ഉ = new u3042();
	public u3042 ᾁ = new u3042();
	public u3042 Ὢ = new u3042();
	public u3042 ң = new u3042();
	public u3042 ر = new u3042();
	public u3042 Ꮖ = new u3042();

	public ub8a() {
		ⴊ = 48;
	}

	@Override
	public void ⴊ(u1e54 out) throws u2131 {
		u1e54 t = new u1e54();
		t.ⴊ(ṯ.ṯ, ṯ.ⴊ);
		ᶴ.ⴊ(t);
		ⷘ.ⴊ(t);
		ഉ.ⴊ(t);
		ᾁ.ⴊ(t);
		Ὢ.ⴊ(t);
		ң.ⴊ(t);
		ر.ⴊ(t);
		Ꮖ.ⴊ(t);
		t.ṯ = ⴊ;
		out.ⴊ(t.Ꮖ());
	}

	@Override
	public int ᦝ(byte[] buf, int off) {
		u1852[] parts = { ṯ, ᶴ, ⷘ, ഉ, ᾁ, Ὢ, ң, ر, Ꮖ };
		for (int i = 0; i < parts.length; i++) {
			off = parts[i].Ầ(buf, off);
			if (!parts[i].ᑠ)
				return off;
		}
		return ⴊ(buf, off);
	}
}
