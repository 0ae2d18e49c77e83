package nts;

// ブロック暗号モード基本クラス
// 本モジュールを継承して各暗号モジュールを利用する。
public abstract class BlockCipherMode implements u176f {
	/**
	 * Base class for modes. The mode numbers are 1 ECB, 2 CBC, 3 CFB, 4 OFB, 5 buffered ECB and 6
	 * GCM.
	 */
	public boolean finished = false;
	public int blockSize = 0, segmentBits = 0;
	public byte[] blockBuf = null, iv = null;
	public int mode = 2, subMode = 1;
	public boolean direct = false;
	
	public byte[] pending = null; // バッファリングしたデータをためる
	public int pendingLen = 0, position = 0;
	
	@Override
	public boolean ձ() {
		return finished;
	}

	// 暗号化アルゴリズムで共通な情報をセットして必要なデータを初期化。
	public BlockCipherMode(byte[] iv, int blockSize, int keyLength, int operationMode, int paddingMode, int segmentBit) {
		this.blockSize = blockSize;
		this.segmentBits = segmentBit;
		this.mode = operationMode;
		this.subMode = paddingMode;
		// The IV is cloned, so later changes to the caller's array do not affect this object.
		this.iv = (iv != null) ? (byte[]) iv.clone() : null;
		blockBuf = new byte[this.blockSize];
		// The pending buffer holds up to two blocks. processBuffered relies on this size.
		pending = new byte[this.blockSize * 2];
		pendingLen = 0;
		position = 0;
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
		if (direct) {
			processDirect(array_in, index_in, length, array_out, index_out);
			return length;
		}
		// Block-oriented modes handle only whole blocks. For example, 20 bytes with 8-byte blocks
		// become 16, and the remainder is not consumed. CFB, OFB, and GCM with subMode 1 keep the
		// full length.
		if ((mode != 4) && (mode != 3) && ((mode != 6) || (subMode != 1))) length = (length / blockSize) * blockSize;
		return processMode(array_in, index_in, length, array_out, index_out);
	}
	
	public int processMode(byte[] array_in, int index_in, int length, byte[] array_out, int index_out) throws Exception {
		if (mode == 2) {
			processCbc(array_in, index_in, length, array_out, index_out);
		}
		else if (mode == 1) {
			processEcb(array_in, index_in, length, array_out, index_out);
		}
		else if (mode == 3) {
			if (segmentBits == 8) {
				processCfb8(array_in, index_in, length, array_out, index_out);
			} else {
				processCfb(array_in, index_in, length, array_out, index_out);
			}
		}
		else if (mode == 4) {
			if (segmentBits == 8) {
				processOfb8(array_in, index_in, length, array_out, index_out);
			} else {
				processOfb(array_in, index_in, length, array_out, index_out);
			}
		}
		else if (mode == 5) {
			// Buffered mode returns the number of bytes it actually wrote, which can be zero or
			// differ from length.
			return processBuffered(array_in, index_in, length, array_out, index_out);
		}
		else if (mode == 6) {
			processGcm(array_in, index_in, length, array_out, index_out);
		}
		// All other modes report the requested length, and an unknown mode number does nothing but
		// still returns it.
		return length;
	}
	
	public int processBuffered(byte[] array_in, int index_in, int length, byte[] array_out, int index_out) throws Exception {
		int availableLength = 0;
		while ((pendingLen + length - availableLength) > (blockSize * 2)) availableLength += blockSize;
		if (availableLength > 0) {
			// 暗号化・復号化するデータがあるとき
			byte[] b = new byte[pendingLen + length];
			System.arraycopy(pending, 0, b, 0, pendingLen);
			System.arraycopy(array_in, index_in, b, pendingLen, length);
			processEcb(b, 0, availableLength, array_out, index_out);
			// The held-back tail, which is always two blocks or less, moves to the front of
			// pending for the next call.
			pendingLen = b.length - availableLength;
			System.arraycopy(b, availableLength, pending, 0, pendingLen);
		}
		else {
			// バッファリングするデータがあるとき
			System.arraycopy(array_in, index_in, pending, pendingLen, length);
			pendingLen += length;
		}
		return availableLength;
	}
	
	// ECB処理
	public abstract void processEcb(byte[] array_in, int index_in, int length, byte[] array_out, int index_out) throws Exception;
	// CBC処理
	public abstract void processCbc(byte[] array_in, int index_in, int length, byte[] array_out, int index_out) throws Exception;
	// CFBモード処理
	public abstract void processCfb(byte[] array_in, int index_in, int length, byte[] array_out, int index_out) throws Exception;
	// CFB8モード処理
	public abstract void processCfb8(byte[] array_in, int index_in, int length, byte[] array_out, int index_out) throws Exception;
	// OFBモード処理
	public abstract void processOfb(byte[] array_in, int index_in, int length, byte[] array_out, int index_out) throws Exception;
	// OFB8モード処理
	public abstract void processOfb8(byte[] array_in, int index_in, int length, byte[] array_out, int index_out) throws Exception;
	// direct処理
	public abstract void processDirect(byte[] array_in, int index_in, int length, byte[] array_out, int index_out) throws Exception;
	// GCMモード処理
	public abstract void processGcm(byte[] array_in, int index_in, int length, byte[] array_out, int index_out) throws Exception;
	
	public void incrementCounter(byte[] counter) {
		// Big-endian increment: the carry moves toward index 0. An all-0xFF counter wraps to all
		// zeros.
		for (int i = (counter.length - 1) ; i >= 0 ; i--) {
			counter[i] = (byte) ((counter[i] + 1) & 0xff);
			if (counter[i] != 0) break;
		}
	}
}
