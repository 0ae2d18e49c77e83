/*
 * Mutable record with public fields and no methods; all behavior lives in the code that uses it.
 * Arrays start null and numbers start zero, so that code must fill the buffers, tables and round
 * keys before use.
 */
package nts;

/**
 * State of one AES-GCM message for the statics of GcmUtil.
 */
public class u141b
{
	// GHASH accumulator, counter block, first counter block (for the tag), buffer or keystream
	public byte[] ⴊ;
	public byte[] ձ;
	public byte[] Ầ;
	public byte[] ᦝ;
	// bytes held in the current block, and the phase: 0 nonce, 1 associated data, 2 data
	public int ዎ;
	public int ᗫ;
	// the nonce so far is at most 12 bytes
	public boolean ᬤ;
	// bit lengths of the hashed header and of the data
	public long ἔ;
	public long ᵹ;
	// multiples of the hash key by each 4-bit value, high and low halves
	public long[] ᑠ;
	public long[] ṯ;
	public byte[] ᶴ;
	// AES round keys (forward) and number of rounds
	public int[] ⷘ;
	public int ഉ;
	// counter increments left; -1 for no limit
	public long ᾁ;
}
