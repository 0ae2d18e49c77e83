/*
 * Computes a RIPEMD-160 digest incrementally: ᦝ loads the initial chaining values, Ầ(byte[], int,
 * int) gathers input into a 64-byte buffer and runs compress on each full block, and Ầ() pads the
 * tail, appends the bit length and writes the 20-byte result. The five state words, the 64-byte
 * buffer, bufferOffset and the two-part byte count are shared by all three and carry over between
 * calls. compress runs two lines of 80 steps each over the same sixteen little-endian words, one
 * with the round functions in order 1 to 5 and one in order 5R to 1R, then folds both into state.
 */
package nts;

// RIPEMD-160 message digest.
public class Digest160 extends u1791 {
	// upper part of the byte count, incremented when count passes 0xFFFFFFFF
	public int countHigh = 0;
	/**
	 * Low part of the total number of bytes fed; update keeps it within 0..0xFFFFFFFF by moving
	 * any carry into countHigh.
	 */
	public long count = 0;
	/**
	 * Number of input bytes waiting in buffer, from 0 to 63; a full block is compressed at once,
	 * so it never stays at 64.
	 */
	public int bufferOffset = 0;
	/**
	 * Holds the incomplete tail of the input until 64 bytes are available for one compress call.
	 */
	public byte[] buffer = new byte[64];
	/**
	 * Five 32-bit chaining words; compress updates them after each block and Ầ() serialises them
	 * as the digest.
	 */
	public int[] state = new int[5];
	/**
	 * ⴊ is set to 160 before reset so that Ầ() sizes its output as ⴊ / 8 = 20 bytes.
	 */
	public Digest160() {
		super.ⴊ = 160;
		ᦝ();
	}
	/**
	 * Stores the least significant byte at outputOffset and the most significant at outputOffset +
	 * 3, e.g. 0x67452301 becomes 01 23 45 67; the array needs four bytes from outputOffset.
	 */
	public static void writeLittleEndian(int u, byte[] output, int outputOffset) {
		output[outputOffset + 3] = (byte) ((u >>> 24) & 0xFF);
		output[outputOffset + 2] = (byte) ((u >>> 16) & 0xFF);
		output[outputOffset + 1] = (byte) ((u >>> 8) & 0xFF);
		output[outputOffset] = (byte) (u & 0xFF);
	}
	/**
	 * The unsigned shift keeps sign bits from leaking into the low end; every shift used in this
	 * class lies between 5 and 15, so both shifts stay within 1..31.
	 */
	public static int rotateLeft(int value, int bits) {
		return (value << bits) | (value >>> (32 - bits));
	}
	// Each step returns the new value of a and the value of c rotated left by 10.
	public static int[] round1(int a, int b, int c, int d, int e, int x, int s) {
		a = rotateLeft((a + (b ^ c ^ d) + x), s) + e;
		c = rotateLeft(c, 10);
		return new int[] { a, c };
	}
	/**
	 * Same shape as round1, but with a different bitwise function and an added constant; round3 to
	 * round5 follow the same pattern.
	 */
	public static int[] round2(int a, int b, int c, int d, int e, int x, int s) {
		a = rotateLeft((a + ((b & c) | (~b & d)) + x + 0x5a827999), s) + e;
		c = rotateLeft(c, 10);
		return new int[] { a, c };
	}
	public static int[] round3(int a, int b, int c, int d, int e, int x, int s) {
		a = rotateLeft((a + ((b | ~c) ^ d) + x + 0x6ed9eba1), s) + e;
		c = rotateLeft(c, 10);
		return new int[] { a, c };
	}
	public static int[] round4(int a, int b, int c, int d, int e, int x, int s) {
		a = rotateLeft((a + ((b & d) | (c & ~d)) + x + 0x8f1bbcdc), s) + e;
		c = rotateLeft(c, 10);
		return new int[] { a, c };
	}
	public static int[] round5(int a, int b, int c, int d, int e, int x, int s) {
		a = rotateLeft((a + (b ^ (c | ~d)) + x - 0x56ac02b2), s) + e;
		c = rotateLeft(c, 10);
		return new int[] { a, c };
	}
	/**
	 * Right-line counterpart of round1: same function and no added constant; the right line calls
	 * it last, since it applies the functions in reverse order.
	 */
	public static int[] round1R(int a, int b, int c, int d, int e, int x, int s) {
		a = rotateLeft((a + (b ^ c ^ d) + x), s) + e;
		c = rotateLeft(c, 10);
		return new int[] { a, c };
	}
	public static int[] round2R(int a, int b, int c, int d, int e, int x, int s) {
		a = rotateLeft((a + ((b & c) | (~b & d)) + x + (int) 0x7a6d76e9), s) + e;
		c = rotateLeft(c, 10);
		return new int[] { a, c };
	}
	public static int[] round3R(int a, int b, int c, int d, int e, int x, int s) {
		a = rotateLeft((a + ((b | ~c) ^ d) + x + (int) 0x6d703ef3), s) + e;
		c = rotateLeft(c, 10);
		return new int[] { a, c };
	}
	public static int[] round4R(int a, int b, int c, int d, int e, int x, int s) {
		a = rotateLeft((a + ((b & d) | (c & ~d)) + x + (int) 0x5c4dd124), s) + e;
		c = rotateLeft(c, 10);
		return new int[] { a, c };
	}
	public static int[] round5R(int a, int b, int c, int d, int e, int x, int s) {
		a = rotateLeft((a + (b ^ (c | ~d)) + x + (int) 0x50a28be6), s) + e;
		c = rotateLeft(c, 10);
		return new int[] { a, c };
	}
	/**
	 * Builds a fresh object, which the constructor already resets, then copies counts, buffer and
	 * state element by element, so the clone shares no arrays with this object; ձ is not copied,
	 * because Ầ() assigns it anew.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		Digest160 obj = new Digest160();
		obj.countHigh = countHigh;
		obj.count = count;
		obj.bufferOffset = bufferOffset;
		for (int i = 0; i < buffer.length; i++) {
			obj.buffer[i] = buffer[i];
		}
		for (int i = 0; i < state.length; i++) {
			obj.state[i] = state[i];
		}
		return obj;
	}
	// resets the hash state
	@Override
	public void ᦝ() {
		bufferOffset = 0;
		countHigh = 0;
		count = 0;
		// Standard RIPEMD-160 starting values; update and finish expect them to be in place before
		// any data arrives.
		state[0] = 0x67452301;
		state[1] = 0xefcdab89;
		state[2] = 0x98badcfe;
		state[3] = 0x10325476;
		state[4] = 0xc3d2e1f0;
	}
	// finishes the hash and returns the 20-byte digest
	@Override
	public byte[] Ầ() {
		// The unfinished block is packed as sixteen little-endian words, so byte i lands in word i
		// >> 2 at bit offset (i & 3) * 8.
		int[] x = new int[16];
		// count & 0x3F is the number of buffered bytes. Example: after 3 bytes the loop fills the
		// low three bytes of x[0], and the padding line then sets bit (3 & 3) * 8 + 7 = 31 of word
		// 3 >>> 2 = 0, which is a 0x80 byte at position 3.
		for (int i = 0; i < ((int) count & 0x3F); i++) {
			x[i >> 2] |= (buffer[i] & 0xFF) << (i & 3) * 8;
		}
		// append the 0x80 padding byte after the buffered data
		x[(int) count >>> 2 & 0x0F] |= 0x01 << ((int) count & 3) * 8 + 7;
		// The length takes bytes 56 to 63; if more than 55 bytes are buffered (e.g. 60, with
		// padding at byte 60), no room is left, so this block is compressed and the length goes
		// into an all-zero block.
		if (((int) count & 0x3F) > 55) {
			compress(x);
			x = new int[16];
		}
		// message length in bits
		x[14] = (int) count << 3;
		// High word of the 64-bit bit count: the top three bits of the low byte count, plus
		// countHigh shifted up by 3, since each countHigh unit is 2^32 bytes.
		x[15] = (int) count >>> 29 | countHigh << 3;
		compress(x);
		// A new array is allocated on every finish; the state is not reset here, so reusing the
		// object for another message needs a call to ᦝ first.
		ձ = new byte[ⴊ / 8];
		writeLittleEndian(state[0], ձ, 0);
		writeLittleEndian(state[1], ձ, 4);
		writeLittleEndian(state[2], ձ, 8);
		writeLittleEndian(state[3], ձ, 12);
		writeLittleEndian(state[4], ձ, 16);
		return ձ;
	}
	// feeds length bytes of input starting at inputOffset
	@Override
	public void Ầ(byte[] input, int inputOffset, int length) {
		// Null input throws and leaves count and buffer untouched.
		if (input != null) {
			// Carry into countHigh; e.g. count 0xFFFFFFF0 plus length 0x20 becomes count 0x10 and
			// countHigh one higher. Since length is an int, a single carry per call is enough.
			if (count + length > 4294967295L) {
				countHigh++;
				count = count + length - 4294967295L - 1;
			} else {
				count = count + length;
			}
			// Runs whenever the input can fill the rest of the buffer. Example: with bufferOffset
			// 10 and length 100, 54 bytes complete the block, it is compressed, and 46 bytes are
			// left for the tail copy.
			while (length >= buffer.length - bufferOffset) {
				System.arraycopy(input, inputOffset, buffer, bufferOffset, buffer.length - bufferOffset);
				int[] x = new int[16];
				// Each group of four bytes becomes one little-endian word; the masks drop the sign
				// extension that a negative byte gets when it is shifted as an int.
				for (int i = 0, j = 0; i < buffer.length / 4; i++, j += 4) {
					x[i] = buffer[j + 3] << 24 & 0xff000000;
					x[i] |= buffer[j + 2] << 16 & 0xff0000;
					x[i] |= buffer[j + 1] << 8 & 0xff00;
					x[i] |= buffer[j] & 0xff;
				}
				compress(x);
				// Both adjustments read bufferOffset before it is reset, so the reset must stay
				// after them or the amounts would count a full 64 bytes.
				length -= buffer.length - bufferOffset;
				inputOffset += buffer.length - bufferOffset;
				bufferOffset = 0;
			}
			// Whatever remains is shorter than the free space, so it fits in the buffer without
			// overflow.
			if (length > 0) {
				System.arraycopy(input, inputOffset, buffer, bufferOffset, length);
				bufferOffset += length;
			}
		} else {
			throw new u1d35(u571.ⴊ("$ 6\"", 0, 4, 68));
		}
	}
	/**
	 * Processes one 16-word block. Both lines start from the same five state words, and every step
	 * renames the five variables by one position, which is why each call passes its arguments in a
	 * rotated order.
	 */
	public final void compress(int[] X) {
		int a = state[0];
		int b = state[1];
		int c = state[2];
		int d = state[3];
		int e = state[4];
		int a1 = state[0];
		int b1 = state[1];
		int c1 = state[2];
		int d1 = state[3];
		int e1 = state[4];
		// Left line: sixteen steps each of round1 to round5. Every step reads the message words in
		// its own fixed order, with its own shift amounts.
		int[] res = round1(a, b, c, d, e, X[0], 11);
		int A = res[0];
		int C = res[1];
		res = round1(e, A, b, C, d, X[1], 14);
		int E = res[0];
		int B = res[1];
		res = round1(d, E, A, B, C, X[2], 15);
		int D = res[0];
		A = res[1];
		res = round1(C, D, E, A, B, X[3], 12);
		C = res[0];
		E = res[1];
		res = round1(B, C, D, E, A, X[4], 5);
		B = res[0];
		D = res[1];
		res = round1(A, B, C, D, E, X[5], 8);
		A = res[0];
		C = res[1];
		res = round1(E, A, B, C, D, X[6], 7);
		E = res[0];
		B = res[1];
		res = round1(D, E, A, B, C, X[7], 9);
		D = res[0];
		A = res[1];
		res = round1(C, D, E, A, B, X[8], 11);
		C = res[0];
		E = res[1];
		res = round1(B, C, D, E, A, X[9], 13);
		B = res[0];
		D = res[1];
		res = round1(A, B, C, D, E, X[10], 14);
		A = res[0];
		C = res[1];
		res = round1(E, A, B, C, D, X[11], 15);
		E = res[0];
		B = res[1];
		res = round1(D, E, A, B, C, X[12], 6);
		D = res[0];
		A = res[1];
		res = round1(C, D, E, A, B, X[13], 7);
		C = res[0];
		E = res[1];
		res = round1(B, C, D, E, A, X[14], 9);
		B = res[0];
		D = res[1];
		res = round1(A, B, C, D, E, X[15], 8);
		A = res[0];
		C = res[1];
		res = round2(E, A, B, C, D, X[7], 7);
		E = res[0];
		B = res[1];
		res = round2(D, E, A, B, C, X[4], 6);
		D = res[0];
		A = res[1];
		res = round2(C, D, E, A, B, X[13], 8);
		C = res[0];
		E = res[1];
		res = round2(B, C, D, E, A, X[1], 13);
		B = res[0];
		D = res[1];
		res = round2(A, B, C, D, E, X[10], 11);
		A = res[0];
		C = res[1];
		res = round2(E, A, B, C, D, X[6], 9);
		E = res[0];
		B = res[1];
		res = round2(D, E, A, B, C, X[15], 7);
		D = res[0];
		A = res[1];
		res = round2(C, D, E, A, B, X[3], 15);
		C = res[0];
		E = res[1];
		res = round2(B, C, D, E, A, X[12], 7);
		B = res[0];
		D = res[1];
		res = round2(A, B, C, D, E, X[0], 12);
		A = res[0];
		C = res[1];
		res = round2(E, A, B, C, D, X[9], 15);
		E = res[0];
		B = res[1];
		res = round2(D, E, A, B, C, X[5], 9);
		D = res[0];
		A = res[1];
		res = round2(C, D, E, A, B, X[2], 11);
		C = res[0];
		E = res[1];
		res = round2(B, C, D, E, A, X[14], 7);
		B = res[0];
		D = res[1];
		res = round2(A, B, C, D, E, X[11], 13);
		A = res[0];
		C = res[1];
		res = round2(E, A, B, C, D, X[8], 12);
		E = res[0];
		B = res[1];
		res = round3(D, E, A, B, C, X[3], 11);
		D = res[0];
		A = res[1];
		res = round3(C, D, E, A, B, X[10], 13);
		C = res[0];
		E = res[1];
		res = round3(B, C, D, E, A, X[14], 6);
		B = res[0];
		D = res[1];
		res = round3(A, B, C, D, E, X[4], 7);
		A = res[0];
		C = res[1];
		res = round3(E, A, B, C, D, X[9], 14);
		E = res[0];
		B = res[1];
		res = round3(D, E, A, B, C, X[15], 9);
		D = res[0];
		A = res[1];
		res = round3(C, D, E, A, B, X[8], 13);
		C = res[0];
		E = res[1];
		res = round3(B, C, D, E, A, X[1], 15);
		B = res[0];
		D = res[1];
		res = round3(A, B, C, D, E, X[2], 14);
		A = res[0];
		C = res[1];
		res = round3(E, A, B, C, D, X[7], 8);
		E = res[0];
		B = res[1];
		res = round3(D, E, A, B, C, X[0], 13);
		D = res[0];
		A = res[1];
		res = round3(C, D, E, A, B, X[6], 6);
		C = res[0];
		E = res[1];
		res = round3(B, C, D, E, A, X[13], 5);
		B = res[0];
		D = res[1];
		res = round3(A, B, C, D, E, X[11], 12);
		A = res[0];
		C = res[1];
		res = round3(E, A, B, C, D, X[5], 7);
		E = res[0];
		B = res[1];
		res = round3(D, E, A, B, C, X[12], 5);
		D = res[0];
		A = res[1];
		res = round4(C, D, E, A, B, X[1], 11);
		C = res[0];
		E = res[1];
		res = round4(B, C, D, E, A, X[9], 12);
		B = res[0];
		D = res[1];
		res = round4(A, B, C, D, E, X[11], 14);
		A = res[0];
		C = res[1];
		res = round4(E, A, B, C, D, X[10], 15);
		E = res[0];
		B = res[1];
		res = round4(D, E, A, B, C, X[0], 14);
		D = res[0];
		A = res[1];
		res = round4(C, D, E, A, B, X[8], 15);
		C = res[0];
		E = res[1];
		res = round4(B, C, D, E, A, X[12], 9);
		B = res[0];
		D = res[1];
		res = round4(A, B, C, D, E, X[4], 8);
		A = res[0];
		C = res[1];
		res = round4(E, A, B, C, D, X[13], 9);
		E = res[0];
		B = res[1];
		res = round4(D, E, A, B, C, X[3], 14);
		D = res[0];
		A = res[1];
		res = round4(C, D, E, A, B, X[7], 5);
		C = res[0];
		E = res[1];
		res = round4(B, C, D, E, A, X[15], 6);
		B = res[0];
		D = res[1];
		res = round4(A, B, C, D, E, X[14], 8);
		A = res[0];
		C = res[1];
		res = round4(E, A, B, C, D, X[5], 6);
		E = res[0];
		B = res[1];
		res = round4(D, E, A, B, C, X[6], 5);
		D = res[0];
		A = res[1];
		res = round4(C, D, E, A, B, X[2], 12);
		C = res[0];
		E = res[1];
		res = round5(B, C, D, E, A, X[4], 9);
		B = res[0];
		D = res[1];
		res = round5(A, B, C, D, E, X[0], 15);
		A = res[0];
		C = res[1];
		res = round5(E, A, B, C, D, X[5], 5);
		E = res[0];
		B = res[1];
		res = round5(D, E, A, B, C, X[9], 11);
		D = res[0];
		A = res[1];
		res = round5(C, D, E, A, B, X[7], 6);
		C = res[0];
		E = res[1];
		res = round5(B, C, D, E, A, X[12], 8);
		B = res[0];
		D = res[1];
		res = round5(A, B, C, D, E, X[2], 13);
		A = res[0];
		C = res[1];
		res = round5(E, A, B, C, D, X[10], 12);
		E = res[0];
		B = res[1];
		res = round5(D, E, A, B, C, X[14], 5);
		D = res[0];
		A = res[1];
		res = round5(C, D, E, A, B, X[1], 12);
		C = res[0];
		E = res[1];
		res = round5(B, C, D, E, A, X[3], 13);
		B = res[0];
		D = res[1];
		res = round5(A, B, C, D, E, X[8], 14);
		A = res[0];
		C = res[1];
		res = round5(E, A, B, C, D, X[11], 11);
		E = res[0];
		B = res[1];
		res = round5(D, E, A, B, C, X[6], 8);
		D = res[0];
		A = res[1];
		res = round5(C, D, E, A, B, X[15], 5);
		C = res[0];
		E = res[1];
		res = round5(B, C, D, E, A, X[13], 6);
		B = res[0];
		D = res[1];
		// These copies keep the left-line result for the final combination, after which the right
		// line runs on its own variables.
		int AA = A;
		int BB = B;
		int CC = C;
		int DD = D;
		int EE = E;
		// Right line: the same 80-step structure, with round5R first and round1R last, and a
		// different word order and set of shifts.
		res = round5R(a1, b1, c1, d1, e1, X[5], 8);
		a1 = res[0];
		c1 = res[1];
		res = round5R(e1, a1, b1, c1, d1, X[14], 9);
		e1 = res[0];
		b1 = res[1];
		res = round5R(d1, e1, a1, b1, c1, X[7], 9);
		d1 = res[0];
		a1 = res[1];
		res = round5R(c1, d1, e1, a1, b1, X[0], 11);
		c1 = res[0];
		e1 = res[1];
		res = round5R(b1, c1, d1, e1, a1, X[9], 13);
		b1 = res[0];
		d1 = res[1];
		res = round5R(a1, b1, c1, d1, e1, X[2], 15);
		a1 = res[0];
		c1 = res[1];
		res = round5R(e1, a1, b1, c1, d1, X[11], 15);
		e1 = res[0];
		b1 = res[1];
		res = round5R(d1, e1, a1, b1, c1, X[4], 5);
		d1 = res[0];
		a1 = res[1];
		res = round5R(c1, d1, e1, a1, b1, X[13], 7);
		c1 = res[0];
		e1 = res[1];
		res = round5R(b1, c1, d1, e1, a1, X[6], 7);
		b1 = res[0];
		d1 = res[1];
		res = round5R(a1, b1, c1, d1, e1, X[15], 8);
		a1 = res[0];
		c1 = res[1];
		res = round5R(e1, a1, b1, c1, d1, X[8], 11);
		e1 = res[0];
		b1 = res[1];
		res = round5R(d1, e1, a1, b1, c1, X[1], 14);
		d1 = res[0];
		a1 = res[1];
		res = round5R(c1, d1, e1, a1, b1, X[10], 14);
		c1 = res[0];
		e1 = res[1];
		res = round5R(b1, c1, d1, e1, a1, X[3], 12);
		b1 = res[0];
		d1 = res[1];
		res = round5R(a1, b1, c1, d1, e1, X[12], 6);
		a1 = res[0];
		c1 = res[1];
		res = round4R(e1, a1, b1, c1, d1, X[6], 9);
		e1 = res[0];
		b1 = res[1];
		res = round4R(d1, e1, a1, b1, c1, X[11], 13);
		d1 = res[0];
		a1 = res[1];
		res = round4R(c1, d1, e1, a1, b1, X[3], 15);
		c1 = res[0];
		e1 = res[1];
		res = round4R(b1, c1, d1, e1, a1, X[7], 7);
		b1 = res[0];
		d1 = res[1];
		res = round4R(a1, b1, c1, d1, e1, X[0], 12);
		a1 = res[0];
		c1 = res[1];
		res = round4R(e1, a1, b1, c1, d1, X[13], 8);
		e1 = res[0];
		b1 = res[1];
		res = round4R(d1, e1, a1, b1, c1, X[5], 9);
		d1 = res[0];
		a1 = res[1];
		res = round4R(c1, d1, e1, a1, b1, X[10], 11);
		c1 = res[0];
		e1 = res[1];
		res = round4R(b1, c1, d1, e1, a1, X[14], 7);
		b1 = res[0];
		d1 = res[1];
		res = round4R(a1, b1, c1, d1, e1, X[15], 7);
		a1 = res[0];
		c1 = res[1];
		res = round4R(e1, a1, b1, c1, d1, X[8], 12);
		e1 = res[0];
		b1 = res[1];
		res = round4R(d1, e1, a1, b1, c1, X[12], 7);
		d1 = res[0];
		a1 = res[1];
		res = round4R(c1, d1, e1, a1, b1, X[4], 6);
		c1 = res[0];
		e1 = res[1];
		res = round4R(b1, c1, d1, e1, a1, X[9], 15);
		b1 = res[0];
		d1 = res[1];
		res = round4R(a1, b1, c1, d1, e1, X[1], 13);
		a1 = res[0];
		c1 = res[1];
		res = round4R(e1, a1, b1, c1, d1, X[2], 11);
		e1 = res[0];
		b1 = res[1];
		res = round3R(d1, e1, a1, b1, c1, X[15], 9);
		d1 = res[0];
		a1 = res[1];
		res = round3R(c1, d1, e1, a1, b1, X[5], 7);
		c1 = res[0];
		e1 = res[1];
		res = round3R(b1, c1, d1, e1, a1, X[1], 15);
		b1 = res[0];
		d1 = res[1];
		res = round3R(a1, b1, c1, d1, e1, X[3], 11);
		a1 = res[0];
		c1 = res[1];
		res = round3R(e1, a1, b1, c1, d1, X[7], 8);
		e1 = res[0];
		b1 = res[1];
		res = round3R(d1, e1, a1, b1, c1, X[14], 6);
		d1 = res[0];
		a1 = res[1];
		res = round3R(c1, d1, e1, a1, b1, X[6], 6);
		c1 = res[0];
		e1 = res[1];
		res = round3R(b1, c1, d1, e1, a1, X[9], 14);
		b1 = res[0];
		d1 = res[1];
		res = round3R(a1, b1, c1, d1, e1, X[11], 12);
		a1 = res[0];
		c1 = res[1];
		res = round3R(e1, a1, b1, c1, d1, X[8], 13);
		e1 = res[0];
		b1 = res[1];
		res = round3R(d1, e1, a1, b1, c1, X[12], 5);
		d1 = res[0];
		a1 = res[1];
		res = round3R(c1, d1, e1, a1, b1, X[2], 14);
		c1 = res[0];
		e1 = res[1];
		res = round3R(b1, c1, d1, e1, a1, X[10], 13);
		b1 = res[0];
		d1 = res[1];
		res = round3R(a1, b1, c1, d1, e1, X[0], 13);
		a1 = res[0];
		c1 = res[1];
		res = round3R(e1, a1, b1, c1, d1, X[4], 7);
		e1 = res[0];
		b1 = res[1];
		res = round3R(d1, e1, a1, b1, c1, X[13], 5);
		d1 = res[0];
		a1 = res[1];
		res = round2R(c1, d1, e1, a1, b1, X[8], 15);
		c1 = res[0];
		e1 = res[1];
		res = round2R(b1, c1, d1, e1, a1, X[6], 5);
		b1 = res[0];
		d1 = res[1];
		res = round2R(a1, b1, c1, d1, e1, X[4], 8);
		a1 = res[0];
		c1 = res[1];
		res = round2R(e1, a1, b1, c1, d1, X[1], 11);
		e1 = res[0];
		b1 = res[1];
		res = round2R(d1, e1, a1, b1, c1, X[3], 14);
		d1 = res[0];
		a1 = res[1];
		res = round2R(c1, d1, e1, a1, b1, X[11], 14);
		c1 = res[0];
		e1 = res[1];
		res = round2R(b1, c1, d1, e1, a1, X[15], 6);
		b1 = res[0];
		d1 = res[1];
		res = round2R(a1, b1, c1, d1, e1, X[0], 14);
		a1 = res[0];
		c1 = res[1];
		res = round2R(e1, a1, b1, c1, d1, X[5], 6);
		e1 = res[0];
		b1 = res[1];
		res = round2R(d1, e1, a1, b1, c1, X[12], 9);
		d1 = res[0];
		a1 = res[1];
		res = round2R(c1, d1, e1, a1, b1, X[2], 12);
		c1 = res[0];
		e1 = res[1];
		res = round2R(b1, c1, d1, e1, a1, X[13], 9);
		b1 = res[0];
		d1 = res[1];
		res = round2R(a1, b1, c1, d1, e1, X[9], 12);
		a1 = res[0];
		c1 = res[1];
		res = round2R(e1, a1, b1, c1, d1, X[7], 5);
		e1 = res[0];
		b1 = res[1];
		res = round2R(d1, e1, a1, b1, c1, X[10], 15);
		d1 = res[0];
		a1 = res[1];
		res = round2R(c1, d1, e1, a1, b1, X[14], 8);
		c1 = res[0];
		e1 = res[1];
		res = round1R(b1, c1, d1, e1, a1, X[12], 8);
		b1 = res[0];
		d1 = res[1];
		res = round1R(a1, b1, c1, d1, e1, X[15], 5);
		a1 = res[0];
		c1 = res[1];
		res = round1R(e1, a1, b1, c1, d1, X[10], 12);
		e1 = res[0];
		b1 = res[1];
		res = round1R(d1, e1, a1, b1, c1, X[4], 9);
		d1 = res[0];
		a1 = res[1];
		res = round1R(c1, d1, e1, a1, b1, X[1], 12);
		c1 = res[0];
		e1 = res[1];
		res = round1R(b1, c1, d1, e1, a1, X[5], 5);
		b1 = res[0];
		d1 = res[1];
		res = round1R(a1, b1, c1, d1, e1, X[8], 14);
		a1 = res[0];
		c1 = res[1];
		res = round1R(e1, a1, b1, c1, d1, X[7], 6);
		e1 = res[0];
		b1 = res[1];
		res = round1R(d1, e1, a1, b1, c1, X[6], 8);
		d1 = res[0];
		a1 = res[1];
		res = round1R(c1, d1, e1, a1, b1, X[2], 13);
		c1 = res[0];
		e1 = res[1];
		res = round1R(b1, c1, d1, e1, a1, X[13], 6);
		b1 = res[0];
		d1 = res[1];
		res = round1R(a1, b1, c1, d1, e1, X[14], 5);
		a1 = res[0];
		c1 = res[1];
		res = round1R(e1, a1, b1, c1, d1, X[0], 15);
		e1 = res[0];
		b1 = res[1];
		res = round1R(d1, e1, a1, b1, c1, X[3], 13);
		d1 = res[0];
		a1 = res[1];
		res = round1R(c1, d1, e1, a1, b1, X[9], 11);
		c1 = res[0];
		e1 = res[1];
		res = round1R(b1, c1, d1, e1, a1, X[11], 11);
		b1 = res[0];
		d1 = res[1];
		// Each new state word adds an old state word to one word from each line, one position
		// rotated; temp holds the new state[0] so that the old state[0] is still there when
		// state[4] is computed.
		int temp = state[1] + CC + d1;
		state[1] = state[2] + DD + e1;
		state[2] = state[3] + EE + a1;
		state[3] = state[4] + AA + b1;
		state[4] = state[0] + BB + c1;
		state[0] = temp;
	}
}
