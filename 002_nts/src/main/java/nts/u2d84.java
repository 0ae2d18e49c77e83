/*
 * Encoding writes the dotted text through u1e54; decoding rebuilds it by feeding the content ձ,
 * tagged 6, back through u1e54 and its ᾁ reader.
 */
package nts;

/**
 * OBJECT IDENTIFIER: ṯ holds the dotted form, decoded when the element is complete.
 */
public class u2d84 extends u1852 {
	public String ṯ = "";

	public u2d84() {
		ⴊ = 6;
	}

	public u2d84(String oid) {
		ⴊ = 6;
		ṯ = oid;
	}

	@Override
	public void ⴊ(u1e54 out) throws u2131 {
		out.ձ(ṯ);
	}

	@Override
	public void ձ() {
		u1e54 tlv = new u1e54();
		tlv.ᦝ(ձ, 6);
		ṯ = new u1e54(tlv.ᔻ()).ᾁ();
	}
}
