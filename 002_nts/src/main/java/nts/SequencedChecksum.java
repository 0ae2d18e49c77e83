/*
 * Holds two u3042 parts; ⴊ(u1e54) writes both into one section tagged with ⴊ (48), and ᦝ reads
 * them back in the same order.
 */
package nts;

public class SequencedChecksum extends u1852 {
	public u3042 first, second;

	public SequencedChecksum() {
		ⴊ = 48;
		first = new u3042();
		second = new u3042();
	}

	public void ⴊ(u1e54 seq) throws u2131 {
		u1e54 sumSect = new u1e54();
		first.ⴊ(sumSect);
		second.ⴊ(sumSect);
		sumSect.ṯ = ⴊ;
		seq.ⴊ(sumSect.Ꮖ());
	}

	public int ᦝ(byte[] checksum, int totalLength) {
		totalLength = first.Ầ(checksum, totalLength);
		// A false ᑠ ends reading and returns the offset reached so far.
		if (!first.ᑠ) return totalLength;
		totalLength = second.Ầ(checksum, totalLength);
		if (!second.ᑠ) return totalLength;
		totalLength = ⴊ(checksum, totalLength);
		return totalLength;
	}
	
}
