/*
 * Parses inData with uf4b and, when the top value is a u316f, appends its items to entries, passes
 * the vector to u1db5, then wraps the first element in head.
 */
package nts;

import java.util.Vector;

public class EntryList {
	public Vector entries = new Vector();
	public u6c1 head;
	
	public EntryList() {
		byte[] defaults = u1f76.ᵹ;
		head = null;
	}
	
	public void load(byte[] inData) {
		uf4b parser = new uf4b();
		parser.ⴊ(inData);
		u1852 top = parser.ᶴ.ṯ;
		if (top instanceof u316f) {  
			// Items are appended without clearing, so repeated load calls accumulate entries.
			for (int i = 0 ; i < ((u316f)top).ഉ.ᗫ() ; i++) {
				this.entries.add(((u316f)top).ഉ.ⴊ(i));
			}
			u1db5.ⴊ(this.entries);
			head = (this.entries.size() == 0) ? null : new u6c1((uc1c) this.entries.get(0));
		} else {
			throw new u2131(271, u2168.ᬤ(18921, 38, 38));
		}
	}
}
