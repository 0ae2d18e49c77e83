/*
 * Builds Blowfish's initial table once by computing pi with BigInteger arithmetic, and caches it
 * in INIT. ⴊ clones that table, runs the expensive key schedule with the two hashes, encrypts a
 * fixed 32-byte text 64 times and writes the eight result words out. word reads bytes cyclically
 * through a one-element cursor array, so successive calls continue where the last one stopped.
 */
package nts;

import java.math.BigInteger;

/**
 * The bcrypt hash of bcrypt_pbkdf (OpenSSH private keys): Blowfish with the expensive key
 * schedule keyed by the two SHA-512 values, encrypting "OxychromaticBlowfishSwatDynamite" 64 times.
 * Blowfish's initial P-array and S-boxes are the hexadecimal digits of pi, computed once here.
 */
public final class u417 {
	private u417() {
	}

	/** P-array (18 words) followed by the four S-boxes (4 x 256 words): the fraction digits of pi. */
	static int[] INIT;

	static synchronized int[] init() {
		if (INIT == null) {
			int words = 18 + 4 * 256;
			// The 64 extra bits keep the rounding of the integer divisions below the bits that are
			// kept.
			int bits = words * 32 + 64;
			BigInteger one = BigInteger.ONE.shiftLeft(bits);
			// pi = 16 atan(1/5) - 4 atan(1/239)
			BigInteger pi = atan(5, one).shiftLeft(4).subtract(atan(239, one).shiftLeft(2));
			// Removing the integer 3 and the extra bits leaves the fraction. Its top 32 bits
			// become table[0], so words run most significant first.
			BigInteger fraction = pi.subtract(BigInteger.valueOf(3).shiftLeft(bits)).shiftRight(64);
			int[] table = new int[words];
			for (int i = 0; i < words; i++)
				table[i] = fraction.shiftRight((words - 1 - i) * 32).intValue();
			INIT = table;
		}
		return INIT;
	}

	/**
	 * Sums the alternating series for atan(1/x) in fixed point scaled by one, stopping when the
	 * next term divides down to zero.
	 */
	static BigInteger atan(int x, BigInteger one) {
		BigInteger xx = BigInteger.valueOf((long) x * x);
		BigInteger term = one.divide(BigInteger.valueOf(x));
		BigInteger sum = term;
		for (int k = 1; term.signum() != 0; k++) {
			term = term.divide(xx);
			BigInteger t = term.divide(BigInteger.valueOf(2L * k + 1));
			sum = (k & 1) == 1 ? sum.subtract(t) : sum.add(t);
		}
		return sum;
	}

	/**
	 * Reads four bytes big-endian and wraps at the end. A 3-byte key 01 02 03 yields 0x01020301
	 * and then 0x02030102.
	 */
	static int word(byte[] data, int[] pos) {
		int w = 0;
		for (int i = 0; i < 4; i++) {
			w = (w << 8) | (data[pos[0]] & 0xff);
			pos[0] = (pos[0] + 1) % data.length;
		}
		return w;
	}

	static int f(int[] s, int x) {
		return ((s[18 + (x >>> 24)] + s[18 + 256 + ((x >>> 16) & 0xff)]) ^ s[18 + 512 + ((x >>> 8) & 0xff)])
				+ s[18 + 768 + (x & 0xff)];
	}

	static void encipher(int[] s, int[] lr) {
		int l = lr[0] ^ s[0];
		int r = lr[1];
		for (int i = 1; i <= 16; i += 2) {
			r ^= f(s, l) ^ s[i];
			l ^= f(s, r) ^ s[i + 1];
		}
		lr[0] = r ^ s[17];
		lr[1] = l;
	}

	/** Blowfish_expandstate (with data) or Blowfish_expand0state (data null). */
	static void expand(int[] s, byte[] data, byte[] key) {
		int[] pos = { 0 };
		for (int i = 0; i < 18; i++)
			s[i] ^= word(key, pos);
		int[] lr = { 0, 0 };
		int[] dpos = { 0 };
		for (int i = 0; i < s.length; i += 2) {
			if (data != null) {
				lr[0] ^= word(data, dpos);
				lr[1] ^= word(data, dpos);
			}
			encipher(s, lr);
			s[i] = lr[0];
			s[i + 1] = lr[1];
		}
	}

	/** bcrypt_hash: 32 bytes from the SHA-512 of the password and of the salt block. */
	public static void ⴊ(byte[] sha2pass, byte[] sha2salt, byte[] out) {
		// The clone leaves the cached table untouched, so every hash starts from the same state.
		int[] s = init().clone();
		expand(s, sha2salt, sha2pass);
		for (int i = 0; i < 64; i++) {
			expand(s, null, sha2salt);
			expand(s, null, sha2pass);
		}
		byte[] text = "OxychromaticBlowfishSwatDynamite".getBytes();
		int[] cdata = new int[8];
		int[] pos = { 0 };
		for (int i = 0; i < 8; i++)
			cdata[i] = word(text, pos);
		int[] lr = new int[2];
		for (int i = 0; i < 64; i++) {
			for (int j = 0; j < 8; j += 2) {
				lr[0] = cdata[j];
				lr[1] = cdata[j + 1];
				encipher(s, lr);
				cdata[j] = lr[0];
				cdata[j + 1] = lr[1];
			}
		}
		// Words are stored little-endian, so 0x11223344 becomes 44 33 22 11; out needs at least 32
		// bytes.
		for (int i = 0; i < 8; i++) {
			out[4 * i + 3] = (byte) (cdata[i] >>> 24);
			out[4 * i + 2] = (byte) (cdata[i] >>> 16);
			out[4 * i + 1] = (byte) (cdata[i] >>> 8);
			out[4 * i] = (byte) cdata[i];
		}
	}
}
