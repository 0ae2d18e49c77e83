package nts;

public class CodecFilter extends u1852 {
	
	public u1167 codec = new u1167();
	public uec6 filter = new uec6(160);
	
	public CodecFilter() {
		ⴊ = 48;
	}
	
	public CodecFilter(u1f72 conf) {
		ⴊ = 48;
	}
	
	@Override
	public void ⴊ(u1e54 p) throws u2131 {
		u1e54 dp = new u1e54();
		dp.ձ(codec.ṯ);
		if(filter.ᦝ) {
			filter.ⴊ(dp);	
		}
		dp.ṯ = ⴊ;
		p.ⴊ(dp.Ꮖ());
	}
	
	@Override
	public int ᦝ(byte[] buf, int offset) {
		int c = codec.Ầ(buf, offset);
		if(!codec.ᑠ) {
			return c;
		}
		if(ἔ) {
			if(c + 1 >= buf.length) {
				return c;
			}
			// Two zero values stop the filter
			if(ձ(buf, c) == 0 && ձ(buf, c + 1) == 0) {
				filter.ᦝ = false;
			}
		}
		else {
			if(codec.ዎ + codec.ᬤ >= ᬤ) {
				filter.ᦝ = false;
			}
		}
		if(filter.ᦝ) {
			if(codec.ṯ.equals(u1b17.Ϧ)) {
				c = filter.ⴊ(buf, c, new u9ab());
			}
			else if(codec.ṯ.equals(u1b17.〨)) {
				c = filter.ⴊ(buf, c, new u316f(null));
			}
			else if(codec.ṯ.equals(u1b17.л)) {
				c = filter.ⴊ(buf, c, new u2d8e(null));
			}
			else if(codec.ṯ.equals(u1b17.ᮺ)) {
				c = filter.ⴊ(buf, c, new u1115());
			}
			else if(codec.ṯ.equals(u1b17.خ)) {
				c = filter.ⴊ(buf, c, new u475());
			}
			else if(codec.ṯ.equals(u1b17.ḹ)) {
				c = filter.ⴊ(buf, c, new u6ac());
			}
			else {
				throw new u2131(224, uaa1.ഉ(298, 44, 40) + codec.ṯ);
			}
		}
		
		if(!filter.ᦝ || filter.ᑠ) {
			return ⴊ(buf, c);
		}
		else {
			return c;
		}
	}
}
