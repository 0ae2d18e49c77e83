/*
 * Encodes an attribute as an outer element tagged 48 (SEQUENCE) that holds the type and then a
 * value set tagged 49 (SET). ᦝ decodes the two parts in the same order and returns the current
 * offset as soon as a part's ᑠ flag is false.
 */
package nts;

/**
 * PKCS #9 Attribute: the type ṯ and the SET ᶴ of values, each kept with the tag it was read with.
 */
public class u135a extends u1852 {
	public u2d84 ṯ = new u2d84();
	public u1fba ᶴ = new u1fba();

	public u135a() {
		ⴊ = 48;
		ᶴ.ⴊ = 49;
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
