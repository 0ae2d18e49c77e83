/*
 * Packs variable-length codes into a growable byte buffer, least significant bit first, and hands
 * finished bytes out through ⴊ(byte[],int,int). Codes gather in bitAcc until 16 bits are ready,
 * and ⴊ() pushes out the last partial byte or two. readPos trails writePos as the buffer is
 * drained.
 */
package nts;

public class u3d1 {
	/**
	 * The 20 spare bytes beyond the limit leave room for the two-byte writes and the flush without
	 * a bounds check.
	 */
	public byte[] buf = new byte[33068];
	public int readPos, writePos, bitAcc, bitCount, limit = 33048;
	
	public void grow() {
		// Doubling keeps the 20-byte margin: 33068 bytes become 66136, with a limit of 66116.
		byte[] newBuf = new byte[buf.length * 2];
		System.arraycopy(buf, 0, newBuf, 0, buf.length);
		buf = newBuf;
		limit = buf.length - 20;
	}
	
	public void ⴊ() {
		// Flush can write up to two bytes, so the buffer grows first when it is exactly full.
		if (writePos == buf.length) grow();
		if (bitCount > 0) buf[writePos++] = (byte) (bitAcc);
		if (bitCount > 8) buf[writePos++] = (byte) ((bitAcc >> 8));
		bitAcc = 0;
		bitCount = 0;
	}
	
	public void ⴊ(int code, int len) {
		// Bits are packed least significant first. The code must fit in len bits, or it will
		// overwrite bits that are already queued.
		bitAcc |= code << bitCount;
		bitCount += len;
		if (bitCount >= 16) {
			// The check runs before the two-byte write, so that write always has room.
			if (writePos > limit) grow();
			buf[writePos++] = (byte) bitAcc;
			buf[writePos++] = (byte) (bitAcc >> 8);
			bitAcc >>>= 16;
			bitCount -= 16;
		}
	}
	
	/**
	 * Only bytes already in the buffer count; bits still waiting in bitAcc do not.
	 */
	public boolean Ầ() {
		return writePos == 0;
	}
	
	public int ⴊ(byte[] dst, int dst_ofs, int dst_len) {
		// Sends out one complete pending byte. Fewer than 8 leftover bits stay queued until flush.
		if (bitCount >= 8) {
			buf[writePos++] = (byte) bitAcc;
			bitAcc >>>= 8;
			bitCount -= 8;
		}
		int len = Math.min(dst_len, writePos - readPos);
		System.arraycopy(buf, readPos, dst, dst_ofs, len);
		readPos += len;
		// When everything has been read, both positions reset to the start so the buffer is reused
		// instead of growing.
		if (readPos == writePos) writePos = readPos = 0;
		return len;
	}
}
