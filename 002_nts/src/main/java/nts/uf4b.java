/*
 * SEQUENCE (tag 48) of a u1167 and an optional explicit [0] (tag 160) whose inner type is picked
 * by comparing ṯ.ṯ with u1b17 constants. Encoding writes ṯ's ṯ bytes, then the tagged element only
 * while ᶴ.ᦝ is set. Parsing goes in steps: it parses ṯ, decides whether the tagged element is
 * present, parses it with the type that ṯ.ṯ chooses, and finishes the SEQUENCE with ⴊ(buf,
 * offset). Each early return hands back an offset so that a later call can resume.
 */
package nts;

public class uf4b extends u1852 {
	
	public u1167 ṯ = new u1167();
	public uec6 ᶴ = new uec6(160);
	
	public uf4b() {
		ⴊ = 48;
	}
	
	public uf4b(u1f72 conf) {
		// conf is not used; the result is the same as the no-argument constructor.
		ⴊ = 48;
	}
	
	@Override
	public void ⴊ(u1e54 p) throws u2131 {
		u1e54 dp = new u1e54();
		dp.ձ(ṯ.ṯ);
		// The tagged element is encoded only when ᶴ.ᦝ is set; otherwise the SEQUENCE holds ṯ
		// alone.
		if(ᶴ.ᦝ) {
			ᶴ.ⴊ(dp);	
		}
		dp.ṯ = ⴊ;
		p.ⴊ(dp.Ꮖ());
	}
	
	@Override
	public int ᦝ(byte[] buf, int offset) {
		int c = ṯ.Ầ(buf, offset);
		if(!ṯ.ᑠ) {
			return c;
		}
		if(ἔ) {
			// With fewer than two bytes left, the check below cannot be made, so parsing stops
			// here to wait for more.
			if(c + 1 >= buf.length) {
				return c;
			}
			// Two zero values stop the filter
			if(ձ(buf, c) == 0 && ձ(buf, c + 1) == 0) {
				ᶴ.ᦝ = false;
			}
		}
		else {
			// When the bytes that ṯ took reach ᬤ, nothing is left for the tagged element.
			if(ṯ.ዎ + ṯ.ᬤ >= ᬤ) {
				ᶴ.ᦝ = false;
			}
		}
		if(ᶴ.ᦝ) {
			if(ṯ.ṯ.equals(u1b17.Ϧ)) {
				c = ᶴ.ⴊ(buf, c, new u9ab());
			}
			else if(ṯ.ṯ.equals(u1b17.〨)) {
				c = ᶴ.ⴊ(buf, c, new u316f(null));
			}
			else if(ṯ.ṯ.equals(u1b17.л)) {
				c = ᶴ.ⴊ(buf, c, new u2d8e(null));
			}
			else if(ṯ.ṯ.equals(u1b17.ᮺ)) {
				c = ᶴ.ⴊ(buf, c, new u1115());
			}
			else if(ṯ.ṯ.equals(u1b17.خ)) {
				c = ᶴ.ⴊ(buf, c, new ChainedFilter());
			}
			else if(ṯ.ṯ.equals(u1b17.ḹ)) {
				c = ᶴ.ⴊ(buf, c, new u6ac());
			}
			else {
				// Any other ṯ.ṯ throws u2131 with code 224 and the value appended.
				throw new u2131(224, uaa1.ഉ(298, 44, 40) + ṯ.ṯ);
			}
		}
		
		// The SEQUENCE is finished once the tagged element is absent or fully parsed; otherwise
		// the partial offset is returned.
		if(!ᶴ.ᦝ || ᶴ.ᑠ) {
			return ⴊ(buf, c);
		}
		else {
			return c;
		}
	}
}
