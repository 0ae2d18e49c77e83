package nts;

/**
 * Chooses a second-stage filter from the type the detector reports, and applies it only after the
 * detector has fully parsed its header.
 */
public class FilterSelector extends u1852 {
	public u2d84 detector = new u2d84();
	public u1852 filter = new u1852();
	public boolean filterChecked = false;
	
	public FilterSelector() {
		ⴊ = 48;
		filter.Ầ = false;
		filter.ᦝ = true;
	}
	
	@Override
	public void ⴊ(u1e54 outdata) throws u2131 {
		u1e54 input = new u1e54();
		
		detector.ⴊ(input);
		// The filter is written only while its flag is still set, so a filter switched off during
		// parsing leaves no output behind.
		if (filter.ᦝ) filter.ⴊ(input);
		input.ṯ = ⴊ;
		outdata.ⴊ(input.Ꮖ());
	}
	
	@Override
	public int ᦝ(byte[] buf, int ofs) {
		int len = buf.length;
		int newofs = detector.Ầ(buf, ofs); //現状のofsを渡す
		// If the detector has not finished, its returned offset is passed back so the caller can
		// resume with more bytes.
		if (!(detector.ᑠ)) return newofs;
		if ((ἔ) && ((newofs + 1) >= len)) return newofs;
		
		// The decision to drop the filter is made only once, on the first complete header, and
		// later calls reuse it.
		if (!(filterChecked)) {
			int real_size = detector.ዎ + detector.ᬤ;
			if (ἔ) { // 続く値がともに0ならフィルタを使わない
				if (((buf[newofs] & 0xFF) == 0x00) && (ձ(buf, newofs+1) == 0x00))
					filter.ᦝ = false;
			} else {
				if (real_size >= ᬤ) filter.ᦝ = false;
			}
			filterChecked = true;
		}
		
		// 検出した種別に応じてフィルタを選ぶ
		if (filter.ᦝ) {
			// If no type matches, the default filter created with the object stays in place.
			if (detector.ṯ.equals(u1b17.ᵹ)) filter = new u1661();
			else if (detector.ṯ.equals(u1b17.ᾁ)) filter = new u2d84();
			else if (detector.ṯ.equals(u1b17.ഉ)) filter = new u1a3d();
			else if (detector.ṯ.equals(u1b17.ἔ)) filter = new u2d56();
			else if (detector.ṯ.equals(u1b17.ᡒ)) filter = new u97a();
			
			newofs = filter.Ầ(buf, newofs);
			// A filter that has not finished its own parse returns early, and the next call starts
			// again from the detector step.
			if (!(filter.ᑠ)) return newofs;
			filter.ⴊ();
		}
		
		return ⴊ(buf, newofs);
	}
}
