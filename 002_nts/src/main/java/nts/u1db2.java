/*
 * Base class for taking a fixed-size header off the front of data that arrives in chunks: ⴊ
 * consumes at most ձ bytes per call and returns where the body starts.
 */
package nts;

/**
 * Header handler of a CompressionStream: takes the format's header bytes off the front of the
 * data that comes in chunks. ձ is the count of header bytes still wanted (0 for no header, the
 * plain type). Subclasses check the bytes in the hook ձ(byte[],int,int) or take the header their
 * own way in ⴊ(byte[],int,int).
 */
public class u1db2 {
	public int ձ;

	public u1db2() {
	}

	/**
	 * Takes up to ձ header bytes from b[off..off+len) and hands them to the hook; returns the
	 * offset in b where the body starts.
	 */
	public int ⴊ(byte[] b, int off, int len) {
		// Example: with ձ = 4 and a first chunk of 3 bytes, all 3 go to the hook and 1 is still
		// wanted. The next chunk's body then starts at off + 1.
		int n = Math.min(ձ, len);
		if (n > 0) {
			ձ(b, off, n);
		}
		return off + n;
	}

	/** Hook for len header bytes at b[off]; the base only counts them off. */
	public void ձ(byte[] b, int off, int len) {
		ձ -= len;
	}
}
