/*
 * Passes iv and two 8s to u13cd, fills the four-int schedule from key through u1e9b, and hands ᦝ,
 * schedule and rounds to u1e9b whenever Ầ runs.
 */
package nts;

public class KeyedBlockCipherMode extends u13cd {
	public int[] schedule = new int[4];
	public int rounds = 32;
	
	public KeyedBlockCipherMode(byte[] key, byte[] iv, int operationMode, int paddingMode, int cycles, int segmentBit) { 
		super(iv, 8, 8, operationMode, paddingMode, segmentBit);
		u1e9b.ⴊ(key, schedule);
		// cycles always replaces the default of 32.
		rounds = cycles;
		ⴊ = true;
	}
	
	@Override
	public void Ầ() throws Exception {
		u1e9b.ⴊ(ᦝ, schedule, rounds);
	}
}
