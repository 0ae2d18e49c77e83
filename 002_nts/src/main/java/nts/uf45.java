/*
 * Keccak sponge with a 512-bit digest: 1600-bit state, capacity 1024 bits, rate 72 bytes. Ầ(buf,
 * off, len) collects input in buffer and absorbs every full 72-byte block. Ầ() pads the rest with
 * the pad byte of padMode (0x01 is the Keccak pad, 0x06 the SHA-3 pad), absorbs it and squeezes 64
 * bytes into ձ. ᦝ() clears state and buffer; the constructor calls it, so the arrays exist before
 * any input is given.
 */
package nts;

public class uf45 extends u1791 {
	
	/**
	 * The ι constants, one for each of the 24 rounds.
	 */
	public static final long[] ROUND_CONSTANTS = {
			0x0000000000000001L, 0x0000000000008082L, 0x800000000000808aL, 0x8000000080008000L,
			0x000000000000808bL, 0x0000000080000001L, 0x8000000080008081L, 0x8000000000008009L,
			0x000000000000008aL, 0x0000000000000088L, 0x0000000080008009L, 0x000000008000000aL,
			0x000000008000808bL, 0x800000000000008bL, 0x8000000000008089L, 0x8000000000008003L,
			0x8000000000008002L, 0x8000000000000080L, 0x000000000000800aL, 0x800000008000000aL,
			0x8000000080008081L, 0x8000000000008080L, 0x0000000080000001L, 0x8000000080008008L
	};
	
	/**
	 * ρ rotation amounts indexed [x][y], matching state[x][y].
	 */
	public static final long[][] ROTATION_OFFSETS = {
			{0, 36, 3, 41, 18},
			{1, 44, 10, 45, 2},
			{62, 6, 43, 15, 61},
			{28, 55, 25, 21, 56},
			{27, 20, 39, 8, 14}
	};
	
	/**
	 * Lanes as state[x][y], 64 bits each.
	 */
	public long[][] state = null;
	/**
	 * Partial block of input not yet absorbed; bufferLen is always below rateBytes.
	 */
	public byte[] buffer = null;
	public int bufferLen = 0;
	/**
	 * (1600 - 1024) / 8 = 72 bytes, which is 9 lanes per block.
	 */
	public int rateBytes;
	
	// 1 pads with 0x01, 2 pads with 0x06
	public int padMode;
	
	/**
	 * Remainder that is never negative; e.g. floorMod(-1, 5) is 4 where -1 % 5 is -1. A negative
	 * divisor flips both signs.
	 */
	public static int floorMod(int x, int y) {
		if(y < 0) {
			return floorMod(-x, -y);	
		}
		int r = x % y;
		if(r < 0) {
			r += y;
		}
		return r;
	}
	
	public uf45() {
		// Digest length in bits.
		ⴊ = 512;
		rateBytes = (1600 - 2 * 512) / 8;
		padMode = 1;
		ᦝ();
	}
	
	public void ⴊ(int mode) {
		// Any other mode throws u2131, and padMode stays as it was.
		if(mode == 1 || mode == 2) {
			padMode = mode;
		}
		else {
			throw new u2131(u1473.ᑠ(0, 16, 23));
		}
	}

	/**
	 * Copies values into the target's arrays, which must already exist and be at least as large; a
	 * target made by the constructor qualifies.
	 */
	public void copyTo(uf45 target) {
		for(int i = 0; i < 5; i++) {
			for(int j = 0; j < 5; j++) {
				target.state[i][j] = state[i][j];
			}
		}
		System.arraycopy(buffer, 0, target.buffer, 0, buffer.length);
		target.bufferLen = bufferLen;
		target.rateBytes = rateBytes;
		target.ⴊ = ⴊ;
		target.padMode = padMode;
	}
	
	public Object clone() throws CloneNotSupportedException {
		uf45 td = new uf45();
		copyTo(td);
		return td;
	}
	
	public byte[] Ầ() {
		// Pad
		byte[] data = new byte[bufferLen + rateBytes - (bufferLen % rateBytes)];
		System.arraycopy(buffer, 0, data, 0, bufferLen);
		
		// With only one byte free (bufferLen 71) the first pad byte and the final 0x80 share it:
		// 0x01|0x80 = 0x81, or 0x06|0x80 = 0x86.
		if(bufferLen % rateBytes > rateBytes - 2) {
			data[bufferLen] = (byte) (padMode == 2 ? 0x86 : 0x81);
		}
		else if(padMode == 2) {
			data[bufferLen] = 0x06;
			data[data.length - 1] = (byte) 0x80;
		}
		else {
			data[bufferLen] = 0x01;
			data[data.length - 1] = (byte) 0x80;
		}
		
		absorb(data, rateBytes);
		ձ = new byte[ⴊ / 8];
		int p = 0;
		int r = rateBytes / 8;
		// Lanes are read in index order 5y + x and each is written low byte first; 64 output bytes
		// fit in the first 8 of the 9 rate lanes, so no further permutation is needed.
		for(int j = 0; j < 5; j ++) {
			for(int k = 0; k < 5; k ++) {
				if(j * 5 + k < r) {
					long x = state[k][j];
					for(int i = 0; i < 8; i ++) {
						if(p >= ⴊ / 8) {
							break;
						}
						ձ[p++] = (byte) x;
						x >>= 8;
					}
				}
			}
		}
		return ձ;
	}

	public void Ầ(byte[] buf, int offset, int len) {
		if(buf == null) {
			throw new u1d35(u1473.ᑠ(16, 4, 48));
		}
		// Input that does not fill the block is only buffered.
		if(len < rateBytes - bufferLen) {
			System.arraycopy(buf, offset, buffer, bufferLen, len);
			bufferLen += len;
			return;
		}
		int offset2 = 0;
		// A partly filled buffer is topped up to 72 bytes from the input and absorbed first; e.g.
		// bufferLen 10 takes 62 bytes.
		if(bufferLen > 0) {
			offset2 = rateBytes - bufferLen;
			System.arraycopy(buf, offset, buffer, bufferLen, offset2);
			absorb(buffer, rateBytes);
		}
		
		int sizeToBeAbsorbed = len - offset2;
		// All whole blocks are absorbed in one call, so the loop body runs at most once, since the
		// remainder after %= is below the rate.
		while(sizeToBeAbsorbed >= rateBytes) {
			byte[] b = new byte[sizeToBeAbsorbed - (sizeToBeAbsorbed % rateBytes)];
			System.arraycopy(buf, offset + offset2, b, 0, b.length);
			absorb(b, b.length);
			sizeToBeAbsorbed %= rateBytes;
		}
		
		bufferLen = sizeToBeAbsorbed;
		if(bufferLen > 0) {
			// The leftover bytes are the last ones of the input; e.g. len 100 after a 62-byte
			// top-up leaves 38 in the buffer.
			System.arraycopy(buf, offset + len - bufferLen, buffer, 0, bufferLen);
		}
	}

	public void ᦝ() {
		bufferLen = 0;
		state = new long[5][];
		for(int i = 0; i < state.length; i ++) {
			state[i] = new long[5];
		}
		// Buffer of 144 bytes, twice the rate.
		buffer = new byte[(1600 - 2 * 512) / 8 * 2];
	}
	
	public void absorb(byte[] block, int blockLen) {
		// Only whole blocks can be absorbed; a length that is not a multiple of 72 throws u2131.
		if(blockLen % rateBytes != 0) {
			throw new u2131(u1473.ᑠ(20, 64, 121));
		}
		final int n = rateBytes / 8;
		for(int blocki = 0; blocki < blockLen / rateBytes; blocki ++) {
			// lane update
			for(int y = 0; y < 5; y ++) {
				for(int x = 0; x < 5; x ++) {
					if(5 * y + x < n) {
						// Lane 5y + x of block blocki starts at byte 8 * (9 * blocki + 5y + x) and
						// is read little-endian; only the first 9 lanes take input.
						int offset = 8 * (n * blocki + 5 * y + x);
						state[x][y] ^= 
							  (long)(block[offset + 0] & 0xFF)
							| (long)(block[offset + 1] & 0xFF) << 8
							| (long)(block[offset + 2] & 0xFF) << 16
							| (long)(block[offset + 3] & 0xFF) << 24
							| (long)(block[offset + 4] & 0xFF) << 32
							| (long)(block[offset + 5] & 0xFF) << 40
							| (long)(block[offset + 6] & 0xFF) << 48
							| (long)(block[offset + 7] & 0xFF) << 56;
					}
				}
			}
			
			long[][] lane = state;
			// Keccak permutation
			for(int i = 0; i < 24; i ++) {
				// θ
				long luc = ROUND_CONSTANTS[i];
				long[] c = new long[5];
				long[] d = new long[5];
				
				for(int j = 0; j < 5; j ++) {
					// θ: parity of each column.
					c[j] = lane[j][0] ^ lane[j][1] ^ lane[j][2] ^ lane[j][3] ^ lane[j][4];
				}
				for(int j = 0; j < 5; j ++) {
					// D[x] = C[x-1] XOR C[x+1] rotated left by 1.
					d[j] = c[(j + 4) % 5] ^ (c[(j + 1) % 5] << 1 | c[(j + 1) % 5] >>> 63);
				}
				
				for(int x = 0; x < 5; x ++) {
					for(int y = 0; y < 5; y ++) {
						lane[x][y] = lane[x][y] ^ d[x];
					}
				}
				
				// ρ and π
				long[][] state_pi = new long[5][5];
				for(int x = 0; x < 5; x ++) {
					for(int y = 0; y < 5; y ++) {
						// ρ rotates each lane and π moves lane (x, y) to (y, 2x + 3y mod 5). For
						// the zero offset at [0][0], Java masks the shift of 64 to 0, so the lane
						// is kept unchanged.
						state_pi[y][floorMod(2 * x + 3 * y, 5)] = (lane[x][y] << ROTATION_OFFSETS[x][y]) | (lane[x][y] >>> (64 - ROTATION_OFFSETS[x][y]));
					}
				}
				// χ
				for(int x = 0; x < 5; x ++) {
					for(int y = 0; y < 5; y ++) {
						// χ: each lane is XORed with (NOT the next lane in its row) AND the lane
						// after that.
						lane[x][y] = state_pi[x][y] ^ ((~state_pi[floorMod(x + 1, 5)][y]) & state_pi[floorMod(x + 2, 5)][y]);
					}
				}
				// ι
				lane[0][0] = lane[0][0] ^ luc;
			}
		}
	}
}
