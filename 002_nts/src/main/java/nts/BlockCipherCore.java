package nts;

/**
 * Block cipher with a 16-byte block; the key is expanded into 40 round
 * subkeys and a 1024-entry S-box table.
 */
public class BlockCipherCore extends u843 {
	public int subKeys[] = new int[40];
	public int sBoxes[] = new int[1024];
	/**
	 * Creates the cipher and expands the key into the subkey and S-box tables.
	 */
	public BlockCipherCore(byte[] key, byte[] iv, int stalls, int salts, int options){
		// Both the block size and the second size are 16 bytes.
		super(iv, 16, 16, stalls, salts, options);
		u148e.ձ(key, this.subKeys, this.sBoxes);
		this.ⴊ = true;
	}

	/**
	 * Modes 3 and 4 are handled by u148e; the other modes process the block
	 * here with the round keys in reverse order.
	 */
	@Override
	public void Ầ()  throws Exception {
		// Mode 3 and 4 use the u148e routine; every other mode runs the inverse rounds inline.
		if (this.ᗫ == 4 || this.ᗫ == 3)
			u148e.ⴊ(this.ᦝ, this.subKeys, this.sBoxes);
		else {
			byte[] input = this.ᦝ;
			byte[] output = input;
			int[] key = this.subKeys;
			int[] s = this.sBoxes;
			int al;
			int bl;
			int cl;
			int dl;
			int am;
			int bm;
			int cm;
			int dm;
			am = u148e.ⴊ(input,0);
			bm = u148e.ⴊ(input,4);
			cm = u148e.ⴊ(input,8);
			dm = u148e.ⴊ(input,12);
			// Words are whitened with subkeys 4 to 7 on entry and 0 to 3 on exit, the reverse of
			// the forward order.
			al = am ^ key[4];
			bl = bm ^ key[5];
			cl = cm ^ key[6];
			dl = dm ^ key[7];
			// Eight iterations each take four subkeys downward from 39, ending at index 8 and
			// covering subkeys 8 to 39.
			int rkpt = 39;
			// two rounds per iteration
			for (int i = 0; i < 16; i += 2) {
				int t0 = u148e.ⴊ(s, al, 0);
				int t1 = u148e.ⴊ(s, bl, 3);
				dl ^= t1 * 2 + t0 + key[rkpt--];
				dl = dl >>> 1 | dl << 31;
				cl = (cl << 1 | cl >>> 31) ^ (t0 + t1 + key[rkpt--]);
				t0 = u148e.ⴊ(s, cl, 0);
				t1 = u148e.ⴊ(s, dl, 3);
				bl ^= t1 * 2 + t0 + key[rkpt--];
				bl = bl >>> 1 | bl << 31;
				al = (al << 1 | al >>> 31) ^ (t0 + t1 + key[rkpt--]);
			}

			cl ^= key[0];
			dl ^= key[1];
			al ^= key[2];
			bl ^= key[3];
			// Output writes c, d, a, b, undoing the half swap of the forward rounds, in place over
			// the input block.
			u148e.ⴊ(cl, output,0);
			u148e.ⴊ(dl, output,4);
			u148e.ⴊ(al, output,8);
			u148e.ⴊ(bl, output,12);
		}
	}
}
