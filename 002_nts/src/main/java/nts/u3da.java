/*
 * Base for block cipher modes. It checks the caller's ranges, then either sends the data through
 * the direct path ṯ when ἔ is set, or trims it to whole blocks and dispatches on the mode number
 * to the abstract per-mode methods a subclass implements. Buffered CBC keeps pending input in ᵹ
 * across calls, with ᑠ counting it, and ձ(byte[]) steps a CTR counter. IV, block size, segment
 * size and padding are fixed at construction.
 */
package nts;

// ブロック暗号モード基本クラス
// 本モジュールを継承して各暗号モジュールを利用する。
public abstract class u3da implements u176f {
	/**
	 * Base class for modes. The mode numbers are 1 CBC, 2 ECB, 3 CFB, 4 OFB, 5 buffered CBC and 6
	 * CTR.
	 */
	public boolean ⴊ = false;
	/**
	 * ձ is the block size in bytes and Ầ the segment size in bits. ᦝ is a block-sized array and ዎ
	 * a private copy of the IV.
	 */
	public int ձ = 0, Ầ = 0;
	public byte[] ᦝ = null, ዎ = null;
	public int ᗫ = 2, ᬤ = 1;
	public boolean ἔ = false;
	
	public byte[] ᵹ = null; // バッファリングしたデータをためる
	public int ᑠ = 0, ṯ = 0;
	
	@Override
	public boolean ձ() {
		return ⴊ;
	}

	// 暗号化アルゴリズムで共通な情報をセットして必要なデータを初期化。
	public u3da(byte[] iv, int blockSize, int keyLength, int operationMode, int paddingMode, int segmentBit) {
		this.ձ = blockSize;
		this.Ầ = segmentBit;
		this.ᗫ = operationMode;
		this.ᬤ = paddingMode;
		// The IV is cloned, so later changes to the caller's array do not affect this object.
		this.ዎ = (iv != null) ? (byte[]) iv.clone() : null;
		ᦝ = new byte[this.ձ];
		// The pending buffer holds up to two blocks. processBuffered relies on this size.
		ᵹ = new byte[this.ձ * 2];
		ᑠ = 0;
		ṯ = 0;
	}
	
	@Override
	public int ⴊ(byte[] array_in, int index_in, int length, byte[] array_out, int index_out) throws Exception {  
		// Both ranges are checked before any work is done, so a bad length never writes part of
		// its output.
		if ((index_in + length) > array_in.length) {
			throw new Exception(uead.ഉ(0, 64, 56));
		}    
		if ((index_out + length) > array_out.length) {
			throw new Exception(uead.ഉ(64, 65, 77));
		}
		// The direct path skips both the block trimming and the mode dispatch, and always reports
		// the full length.
		if (ἔ) {
			ṯ(array_in, index_in, length, array_out, index_out);
			return length;
		}
		// Block-oriented modes handle only whole blocks. For example, 20 bytes with 8-byte blocks
		// become 16, and the remainder is not consumed. CFB, OFB, and GCM with subMode 1 keep the
		// full length.
		if ((ᗫ != 4) && (ᗫ != 3) && ((ᗫ != 6) || (ᬤ != 1))) length = (length / ձ) * ձ;
		return ձ(array_in, index_in, length, array_out, index_out);
	}
	
	public int ձ(byte[] array_in, int index_in, int length, byte[] array_out, int index_out) throws Exception {
		if (ᗫ == 2) {
			ἔ(array_in, index_in, length, array_out, index_out);
		}
		else if (ᗫ == 1) {
			ዎ(array_in, index_in, length, array_out, index_out);
		}
		else if (ᗫ == 3) {
			// An 8-bit segment selects the byte-wise variant; any other segment size uses the
			// full-segment routine.
			if (Ầ == 8) {
				Ầ(array_in, index_in, length, array_out, index_out);
			} else {
				ᵹ(array_in, index_in, length, array_out, index_out);
			}
		}
		else if (ᗫ == 4) {
			if (Ầ == 8) {
				ᦝ(array_in, index_in, length, array_out, index_out);
			} else {
				ᑠ(array_in, index_in, length, array_out, index_out);
			}
		}
		else if (ᗫ == 5) {
			// Buffered mode returns the number of bytes it actually wrote, which can be zero or
			// differ from length.
			return ᬤ(array_in, index_in, length, array_out, index_out);
		}
		else if (ᗫ == 6) {
			ᗫ(array_in, index_in, length, array_out, index_out);
		}
		// All other modes report the requested length, and an unknown mode number does nothing but
		// still returns it.
		return length;
	}
	
	public int ᬤ(byte[] array_in, int index_in, int length, byte[] array_out, int index_out) throws Exception {
		// Takes whole blocks while more than two blocks would stay pending. Example with 16-byte
		// blocks, 24 pending and 16 new bytes: 40 exceeds 32, so 16 bytes are processed and 24
		// stay. Whatever is held back is always more than one block.
		int availableLength = 0;
		while ((ᑠ + length - availableLength) > (ձ * 2)) availableLength += ձ;
		// If no block is ready, the input is appended to ᵹ. The loop guarantees that ᑠ + length is
		// then at most two blocks, the size of ᵹ. Otherwise only availableLength bytes, a multiple
		// of the block size, go through CBC at index_out.
		if (availableLength > 0) {
			// 暗号化・復号化するデータがあるとき
			byte[] b = new byte[ᑠ + length];
			System.arraycopy(ᵹ, 0, b, 0, ᑠ);
			System.arraycopy(array_in, index_in, b, ᑠ, length);
			ዎ(b, 0, availableLength, array_out, index_out);
			// The held-back tail, which is always two blocks or less, moves to the front of
			// pending for the next call.
			ᑠ = b.length - availableLength;
			System.arraycopy(b, availableLength, ᵹ, 0, ᑠ);
		}
		else {
			// バッファリングするデータがあるとき
			System.arraycopy(array_in, index_in, ᵹ, ᑠ, length);
			ᑠ += length;
		}
		return availableLength;
	}
	
	// CBC処理
	public abstract void ዎ(byte[] array_in, int index_in, int length, byte[] array_out, int index_out) throws Exception;
	// ECB処理
	public abstract void ἔ(byte[] array_in, int index_in, int length, byte[] array_out, int index_out) throws Exception;
	// CFBモード処理
	public abstract void ᵹ(byte[] array_in, int index_in, int length, byte[] array_out, int index_out) throws Exception;
	// CFB8モード処理
	public abstract void Ầ(byte[] array_in, int index_in, int length, byte[] array_out, int index_out) throws Exception;
	// OFBモード処理
	public abstract void ᑠ(byte[] array_in, int index_in, int length, byte[] array_out, int index_out) throws Exception;
	// OFB8モード処理
	public abstract void ᦝ(byte[] array_in, int index_in, int length, byte[] array_out, int index_out) throws Exception;
	// direct処理
	public abstract void ṯ(byte[] array_in, int index_in, int length, byte[] array_out, int index_out) throws Exception;
	// CTRモード処理
	public abstract void ᗫ(byte[] array_in, int index_in, int length, byte[] array_out, int index_out) throws Exception;
	
	/**
	 * Example: {0x00, 0xFF} becomes {0x01, 0x00}.
	 */
	public void ձ(byte[] counter) {
		// Big-endian increment: the carry moves toward index 0. An all-0xFF counter wraps to all
		// zeros.
		for (int i = (counter.length - 1) ; i >= 0 ; i--) {
			counter[i] = (byte) ((counter[i] + 1) & 0xff);
			if (counter[i] != 0) break;
		}
	}
}
