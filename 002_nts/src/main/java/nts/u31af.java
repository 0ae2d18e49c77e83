/*
 * Parses in stages. First the detector ṯ reads its header, then a second filter ᶴ chosen from the
 * detected type, and only then this object's own data through the inherited ⴊ(byte[],int). Each
 * stage returns the offset it reached, so an unfinished stage makes the whole call return early
 * and a later call resumes. Serializing writes the detector and, if still enabled, the filter into
 * a fresh u1e54 tagged with the 48 set in the constructor.
 */
package nts;

/**
 * Chooses a second-stage filter from the type the detector reports, and applies it only after the
 * detector has fully parsed its header.
 */
public class u31af extends u1852 {
	public u2d84 ṯ = new u2d84();
	public u1852 ᶴ = new u1852();
	public boolean ⷘ = false;
	
	public u31af() {
		ⴊ = 48;
		ᶴ.Ầ = false;
		ᶴ.ᦝ = true;
	}
	
	@Override
	public void ⴊ(u1e54 outdata) throws u2131 {
		u1e54 input = new u1e54();
		
		ṯ.ⴊ(input);
		// The filter is written only while its flag is still set, so a filter switched off during
		// parsing leaves no output behind.
		if (ᶴ.ᦝ) ᶴ.ⴊ(input);
		input.ṯ = ⴊ;
		outdata.ⴊ(input.Ꮖ());
	}
	
	@Override
	public int ᦝ(byte[] buf, int ofs) {
		int len = buf.length;
		int newofs = ṯ.Ầ(buf, ofs); //現状のofsを渡す
		// If the detector has not finished, its returned offset is passed back so the caller can
		// resume with more bytes.
		if (!(ṯ.ᑠ)) return newofs;
		// With ἔ set, the check below reads at newofs and newofs + 1, so the call returns until
		// the buffer reaches past newofs + 1.
		if ((ἔ) && ((newofs + 1) >= len)) return newofs;
		
		// The decision to drop the filter is made only once, on the first complete header, and
		// later calls reuse it.
		if (!(ⷘ)) {
			int real_size = ṯ.ዎ + ṯ.ᬤ;
			if (ἔ) { // 続く値がともに0ならフィルタを使わない
				if (((buf[newofs] & 0xFF) == 0x00) && (ձ(buf, newofs+1) == 0x00))
					ᶴ.ᦝ = false;
			} else {
				if (real_size >= ᬤ) ᶴ.ᦝ = false;
			}
			ⷘ = true;
		}
		
		// 検出した種別に応じてフィルタを選ぶ
		if (ᶴ.ᦝ) {
			// If no type matches, the default filter created with the object stays in place.
			if (ᶴ.getClass() == u1852.class) {
				if (ṯ.ṯ.equals(u1b17.ᵹ)) ᶴ = new u1661();
				else if (ṯ.ṯ.equals(u1b17.ᾁ)) ᶴ = new u2d84();
				else if (ṯ.ṯ.equals(u1b17.ഉ)) ᶴ = new u1a3d();
				else if (ṯ.ṯ.equals(u1b17.ἔ)) ᶴ = new u2d56();
				else if (ṯ.ṯ.equals(u1b17.ᡒ)) ᶴ = new u97a();
			}
			
			newofs = ᶴ.Ầ(buf, newofs);
			// A filter that has not finished its own parse returns early, and the next call starts
			// again from the detector step.
			if (!(ᶴ.ᑠ)) return newofs;
			ᶴ.ⴊ();
		}
		
		return ⴊ(buf, newofs);
	}
}
