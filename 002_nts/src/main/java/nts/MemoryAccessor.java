package nts;

/**
 * Reads and writes long values in byte arrays through u1764.
 */
public class MemoryAccessor extends u1c17 {

	/**
	 * Reads a long value from the byte array.
	 */
	@Override public long ⴊ(byte[] data, int offset, int length) {
		// Delegates directly to u1764 with the same offset and length.
		return u1764.ⴊ(data, offset, length);
	}

	/**
	 * Writes a long value into the byte array.
	 */
	@Override public void ⴊ(long value, byte[] data, int offset, int length) {
		u1764.ⴊ(value, data, offset, length);
	}
}
