/*
 * Holds one key in state and uses it to generate a key, import a key, sign and verify, and also
 * offers static helpers for hashing, concatenation, shared-secret derivation and signature format
 * conversion. Explicit-curve keys are handled by the r, s methods Ầ and ձ, which use u721 numbers
 * and u90c point routines. The 32-byte and 57-byte Edwards kinds are handled by ⴊ(byte[]) and
 * ⴊ(byte[], byte[]) through u211c. The fields variant, reduceHash, checkKey, useNative and context
 * are read on every call, so they must be set before signing or verifying.
 */
package nts;

public class u1596 extends u1e08{
	
	/**
	 * When set, signing, verifying and generating a new key throw. Importing a key and the static
	 * helpers do not read it.
	 */
	public boolean disabled;
	/**
	 * Has two roles. In Ầ and ձ it sends key kinds for which state.ᶴ() holds to the byte-array
	 * sign and verify methods, and inside those methods it selects the branch that takes an
	 * already hashed 64-byte input.
	 */
	public boolean useNative;
	
	public static final String LABEL_A = uead.ᬤ(0, 17,64);
	public static final String LABEL_B = uead.ᬤ(17, 4,55);
	public static final String LABEL_C = uead.ᬤ(21, 4,66);
	public static final String LABEL_D = uead.ᬤ(25, 7,66);
	// decoded without keeping the result
	static { uead.ᬤ(32, 16,52); }
	public static final String LABEL_E = uead.ᬤ(48, 8,10);
	static {
		uead.ᬤ(56, 10,126);
		uead.ᬤ(66, 10,44);
		uead.ᬤ(76, 10,71);
		uead.ᬤ(86, 5,92);
		uead.ᬤ(91, 39,104);
	}
	
	/**
	 * The constructor assigns this shared array to context, so a new instance signs with a
	 * zero-length context and the 32-byte Edwards sign and verify paths take their no-context
	 * branch.
	 */
	public static byte[] EMPTY_BYTES = new byte[0];
	/**
	 * Messages for the Edwards paths: ERROR_A for a wrong private or public key length when
	 * signing, ERROR_B for a wrong public key length when verifying, ERROR_C for a wrong signature
	 * length, ERROR_D for a prehashed input that is not 64 bytes, and ERROR_E for a context over
	 * 255 bytes.
	 */
	public static final String ERROR_A = uead.ᬤ(1948, 24,71),
	ERROR_B = uead.ᬤ(1972, 31,99);
	static { uead.ᬤ(2003, 31,60); }
	public static final String ERROR_C = uead.ᬤ(2034, 30,54);
	public static final String ERROR_D = uead.ᬤ(2064, 23,69);
	public static final String ERROR_E = uead.ᬤ(2087, 28,103);
	
	/**
	 * The one key this object works on. Generation replaces the whole object, while the two import
	 * methods write into the existing one.
	 */
	public u1c65 state;
	
	/**
	 * Passed to the key test state.ձ(...), both when a key is imported and in checkKeyValid before
	 * each explicit-curve sign or verify.
	 */
	public boolean checkKey;
	/**
	 * When set, the hash is reduced modulo the order n instead of being cut to the order bit
	 * length. Signing applies it only with variant 0, and verifying only for raw signatures.
	 */
	public boolean reduceHash;
	
	
	/**
	 * Prefixes hashed ahead of the context length and context in the Edwards paths. A and B belong
	 * to the 32-byte kind, with B on the prehashed branch; C and D belong to the 57-byte kind,
	 * with D on the prehashed branch. Each pair differs only in its final byte, 0 or 1.
	 */
	public static final byte[] DOMAIN_A = new byte[] {
	        (byte) 0x53, (byte) 0x69, (byte) 0x67, (byte) 0x45, (byte) 0x64, (byte) 0x32, (byte) 0x35, (byte) 0x35,
	        (byte) 0x31, (byte) 0x39, (byte) 0x20, (byte) 0x6e, (byte) 0x6f, (byte) 0x20, (byte) 0x45, (byte) 0x64,
	        (byte) 0x32, (byte) 0x35, (byte) 0x35, (byte) 0x31, (byte) 0x39, (byte) 0x20, (byte) 0x63, (byte) 0x6f,
	        (byte) 0x6c, (byte) 0x6c, (byte) 0x69, (byte) 0x73, (byte) 0x69, (byte) 0x6f, (byte) 0x6e, (byte) 0x73,
	        (byte) 0x00
	    }, DOMAIN_B = new byte[] {
	        (byte) 0x53, (byte) 0x69, (byte) 0x67, (byte) 0x45, (byte) 0x64, (byte) 0x32, (byte) 0x35, (byte) 0x35,
	        (byte) 0x31, (byte) 0x39, (byte) 0x20, (byte) 0x6e, (byte) 0x6f, (byte) 0x20, (byte) 0x45, (byte) 0x64,
	        (byte) 0x32, (byte) 0x35, (byte) 0x35, (byte) 0x31, (byte) 0x39, (byte) 0x20, (byte) 0x63, (byte) 0x6f,
	        (byte) 0x6c, (byte) 0x6c, (byte) 0x69, (byte) 0x73, (byte) 0x69, (byte) 0x6f, (byte) 0x6e, (byte) 0x73,
	        (byte) 0x01
	    }, DOMAIN_C = new byte[] {
			(byte) 0x53, (byte) 0x69, (byte) 0x67, (byte) 0x45, (byte) 0x64, (byte) 0x34, (byte) 0x34, (byte) 0x38,
			(byte) 0x00
	    }, DOMAIN_D = new byte[] {
			(byte) 0x53, (byte) 0x69, (byte) 0x67, (byte) 0x45, (byte) 0x64, (byte) 0x34, (byte) 0x34, (byte) 0x38,
			(byte) 0x01
	    };

	static {
		byte[] derivePkLabel = {100, 101, 114, 105, 118, 101, 112, 107};
		byte[] signNonceLabel = {115, 105, 103, 110, 111, 110, 99, 101};
	}

	/**
	 * 0 makes Ầ return raw r||s of fixed width and allows reduceHash there; any other value makes
	 * Ầ return the pair encoded by u2091.ⴊ(r, s).
	 */
	public int variant;
	
	/**
	 * Read by the Edwards sign and verify paths, which throw when it is longer than 255 bytes.
	 * Only the 32-byte pure branch accepts null, treating it as no context; the other paths read
	 * its length directly.
	 */
	public byte[] context;
	
	/**
	 * Starts with an empty key, variant 0, every flag off and the shared empty context, so a key
	 * must be generated or imported before anything is signed.
	 */
	public u1596(){
		state = new u1c65();
		variant = 0;
		checkKey = false;
		reduceHash = false;
		context = u1596.EMPTY_BYTES;
		useNative = false;
		disabled = false;
	}

	/**
	 * Hashes first, second and last in that order with the digest chosen by algorithm and returns
	 * u2091.ⴊ(digest). The three data arrays must be non-null because their lengths are read. key
	 * is used only for algorithms 7 to 11, where it is set before any data is hashed.
	 */
	public static byte[] ⴊ(int algorithm, byte[] first, byte[] second, byte[] last, byte[] key) throws u1dbd{
		u1791 digest;
		switch (algorithm){
			// Indices 0 to 6 and any value outside 0 to 11 pick an unkeyed digest; 7 to 11 pick
			// the keyed kind that is cast and given the key below.
			case 0: digest = u2091.Ầ(uead.ᬤ(1335, 4,58)); break;
			case 1: digest = u2091.Ầ(uead.ᬤ(1347, 6,40)); break;
			case 2: digest = u2091.Ầ(uead.ᬤ(1363, 6,76)); break;
			case 3: digest = u2091.Ầ(uead.ᬤ(1379, 6,73)); break;
			case 4: digest = u2091.Ầ(uead.ᬤ(1395, 3,89)); break;
			case 5: digest = u2091.Ầ(uead.ᬤ(1398, 3,120)); break;
			case 6: digest = u2091.Ầ(uead.ᬤ(1401, 3,20)); break;
			case 7: digest = u2091.ձ(uead.ᬤ(1339, 8,17)); break;
			case 8: digest = u2091.ձ(uead.ᬤ(1353, 10,13)); break;
			case 9: digest = u2091.ձ(uead.ᬤ(1369, 10,1)); break;
			case 10: digest = u2091.ձ(uead.ᬤ(1385, 10,48)); break;
			case 11: digest = u2091.ձ(uead.ᬤ(1404, 7,0)); break;
			default: digest = u2091.Ầ(uead.ᬤ(1411, 4,83)); break;
		}
		// algorithms 7 to 11 are keyed
		if (algorithm >= 7 && algorithm <= 11)
			((u2dde) digest).Ầ(key);
		digest.Ầ(first, 0, first.length);
		System.arraycopy(first, 0, first, 0, first.length);
		digest.Ầ(second, 0, second.length);
		System.arraycopy(second, 0, second, 0, second.length);
		// The final part goes through a different call from the first two, so the order first,
		// second, last is part of the hashed input.
		digest.ⴊ(last, 0, last.length);
		return u2091.ⴊ(digest);
	}

	public static byte[] ⴊ(byte[] a, byte[] b, byte[] c, byte[] d, byte[] e) throws u1dbd{
		// Only d and e may be null and are then skipped; a, b and c must be non-null. Example:
		// lengths 3, 4, 5 with d null and e of 2 give 14 bytes.
		int total = a.length + b.length + c.length + (d != null ? d.length : 0) + (e != null ? e.length : 0);
		byte[] out = new byte[total];
		int offset = 0;
		System.arraycopy(a, 0, out, offset, a.length);
		offset += a.length;
		System.arraycopy(b, 0, out, offset, b.length);
		offset += b.length;
		System.arraycopy(c, 0, out, offset, c.length);
		offset += c.length;
		if (d != null){
			System.arraycopy(d, 0, out, offset, d.length);
			offset += d.length;
		}
		// e needs no offset update afterwards, because nothing is copied after it.
		if (e != null)
			System.arraycopy(e, 0, out, offset, e.length);
		return out;
	}

	/**
	 * Derives a shared secret from our private scalar and the peer's public key. For explicit
	 * curves the result comes only from the x coordinate of the product point.
	 */
	public static byte[] ⴊ(byte[] privateScalar, u1c65 peerKey, boolean useCofactor) throws u1dbd{
		// The two fixed-size key kinds bypass the curve arithmetic and give a 32-byte or 56-byte
		// result straight from the private scalar and peer key bytes.
		if (peerKey.ഉ()){
			byte[] out = new byte[32];
			u211c.ⴊ(privateScalar, peerKey.ዎ, out);
			return out;
		}
		if (peerKey.ᾁ()){
			byte[] out = new byte[56];
			u211c.ձ(privateScalar, peerKey.ዎ, out);
			return out;
		}
		// The curve comes from the peer key, so the private scalar is treated as a scalar on that
		// same curve.
		u1d06 curve = peerKey.ᦝ();
		byte[] pubX = peerKey.ձ, pubY = peerKey.Ầ, order = curve.ᗫ, prime = curve.ⴊ, coefA = curve.ձ, coefB = curve.Ầ;
		int curveParam = curve.ⷘ;
		int curveForm = curve.ഉ;
		u721 qx = new u721(), qy = new u721(), a = new u721(), b = new u721(), n = new u721(),
				p = new u721(), scalar = new u721(), outX = new u721(), outY = new u721();
		u721.ⴊ(pubX, 0, pubX.length, qx);
		u721.ⴊ(pubY, 0, pubY.length, qy);
		u721.ⴊ(order, 0, order.length, n);
		u721.ⴊ(privateScalar, 0, privateScalar.length, scalar);
		u721.ⴊ(prime, 0, prime.length, p);
		u721.ⴊ(coefA, 0, coefA.length, a);
		u721.ⴊ(coefB, 0, coefB.length, b);
		// Example: cofactor 4 runs the loop for i = 2, 3 and 4 and adds the saved copy three
		// times, giving 4d. Adding base rather than scalar keeps the value from doubling on each
		// step, and a cofactor of 1 skips the loop.
		if (useCofactor && curve.ἔ > 1){
			// multiply the scalar by the cofactor through repeated addition
			u721 base = new u721();
			u721.ⴊ(base, scalar);
			for (int i = 2; i <= curve.ἔ; i++)
				u721.ⴊ(scalar, base, scalar);
		}
		// Only the two curve forms 24577 and 24578 are handled; they take different argument
		// orders, and any other form throws.
		if (curveForm == 24577)
			u90c.ⴊ(qx, qy, p, a, scalar, curveParam, outX, outY);
		else if (curveForm == 24578)
			u90c.ⴊ(qx, qy, a, b, p, scalar, curveParam, outX, outY);
		else throw new u1dbd(uead.ᬤ(1318, 17,94));
		// u721 keeps its 32-bit words in ձ and their count in ⴊ, as the increment code in Ầ shows,
		// so outX.ⴊ * 4 is the full byte width of x before trimming; 8 words give 32 bytes.
		byte[] shared = u90c.ⴊ(outX, outX.ⴊ * 4);
		int bits;
		// Form 24578 takes its bit length from the curve field ᵹ; any other form counts the bits
		// of the prime.
		if (curve.ഉ == 24578)
			bits = curve.ᵹ;
		else bits = u1d06.ձ(curve.ⴊ);
		// Byte length is the bit length rounded up, for example 255 bits give 32 bytes and 521
		// bits give 66.
		int size = bits + 7 >>> 3;
		// When the encoded x is longer than the field size, only its trailing size bytes are kept,
		// so leading bytes are dropped and shorter results are returned as they are.
		if (shared.length > size){
			byte[] trimmed = new byte[size];
			System.arraycopy(shared, shared.length - size, trimmed, 0, size);
			return trimmed;
		}
		return shared;
	}

	/**
	 * Turns an encoded pair into raw r||s, with the half width taken from u1c65.ⴊ(type). For a
	 * width of 32 the result is always 64 bytes, however long the encoded integers were.
	 */
	public static byte[] ⴊ(byte[] der, int type){
		ua89 parts = new ua89();
		// Input that does not parse as an encoded pair is returned unchanged, so callers get
		// either raw r||s or the original bytes.
		if (!u2091.ⴊ(der, parts))
			return der;
		int size = u1c65.ⴊ(type);
		// Both halves are resized to the width for this key type before joining, so the raw form
		// is always twice that width.
		parts.ⴊ = u1c65.ⴊ(parts.ⴊ, size);
		parts.ձ = u1c65.ⴊ(parts.ձ, size);
		byte[] raw = new byte[parts.ⴊ.length + parts.ձ.length];
		System.arraycopy(parts.ⴊ, 0, raw, 0, parts.ⴊ.length);
		System.arraycopy(parts.ձ, 0, raw, parts.ⴊ.length, parts.ձ.length);
		return raw;
	}

	/**
	 * Reverses the conversion above by splitting the raw bytes into equal halves r and s before
	 * encoding. With an odd length the last byte is dropped: 65 bytes give two 32-byte halves and
	 * byte 64 is not used.
	 */
	public static byte[] ᦝ(byte[] raw){
		byte[] r = new byte[raw.length / 2];
		byte[] s = new byte[r.length];
		System.arraycopy(raw, 0, r, 0, r.length);
		System.arraycopy(raw, r.length, s, 0, s.length);
		return u2091.ⴊ(r, s);
	}
	
	public void setVariant(int type){
		// This sets the key type on the held state, not the variant field used by sign.
		state.ᬤ = type;
	}
	
	/**
	 * Generation uses the type already in state.ᬤ, so setVariant must run first to choose the kind
	 * of key to create.
	 */
	public u1c65 ⴊ(boolean copyKey) throws u1dbd{
		// A key is generated only when the state does not already hold one; otherwise the existing
		// key is returned as a copy.
		if (!state.ᬤ()){
			// disabled matters only when a new key would be made. The two messages differ by
			// whether state.ⷘ() holds, and only the first carries code 702.
			if (disabled){
				if (state.ⷘ()) throw new u2131(702, uead.ᬤ(956, 16,90));
				throw new u2131(uead.ᬤ(173, 27,62));
			}
			// Types 0 to 2 and 7 to 10 take the explicit curve path below; every other type fills
			// random private bytes and derives the public part from them.
			int p = state.ᬤ;
			u1c65 key = new u1c65();
			key.ᬤ = p;
			// types 0-2 and 7-10 are generated from explicit curve parameters
			if (p != 0 && p != 1 && p != 2 && p != 7 && p != 8 && p != 9 && p != 10){
				// The private and public arrays both get the length key.ዎ() for this type, and the
				// public array is filled afterwards by the derivation below.
				key.ᗫ = new byte[key.ዎ()];
				key.ዎ = new byte[key.ᗫ.length];
				u2091.ձ(key.ᗫ);
				if (key.ഉ()){
					// Clears the low three bits and sets bit 6 of the last byte while clearing its
					// top bit, so the 32-byte scalar keeps a fixed bit pattern.
					key.ᗫ[0] &= 0xf8;
					key.ᗫ[31] |= 0x40;
					key.ᗫ[31] &= 0x7f;
				} else if (key.ᾁ()){
					// For the 56-byte kind the low two bits are cleared and the top bit of the
					// last byte is set.
					key.ᗫ[0] &= 0xfc;
					key.ᗫ[55] |= 0x80;
				}
				// The kinds are tried in this order, and each has its own routine that derives the
				// public bytes ዎ from the private bytes ᗫ. A type that matches none of them throws
				// before state is replaced.
				if (key.ᑠ())
					u1c65.ⴊ(key.ᗫ, key.ዎ);
				else if (key.ṯ())
					u1c65.ձ(key.ᗫ, key.ዎ);
				else if (key.ഉ())
					u1c65.Ầ(key.ᗫ, key.ዎ);
				else if (key.ᾁ())
					u1c65.ᦝ(key.ᗫ, key.ዎ);
				else throw new u2131(uead.ᗫ(151, 24,33));
			} else {
				u1d06 curve = key.ᦝ();
				u721 baseX = new u721(),
						baseY = new u721(),
						coefA = new u721(),
						coefB = new u721(),
						order = new u721(),
						prime = new u721(),
						scalar = new u721(),
						pointX = new u721(),
						pointY = new u721(),
						random = new u721();
				u721.ⴊ(curve.ⴊ, 0, curve.ⴊ.length, prime);
				u721.ⴊ(curve.ᗫ, 0, curve.ᗫ.length, order);
				u1d06.ⴊ(curve.ᦝ, prime, baseX);
				u1d06.ⴊ(curve.ዎ, prime, baseY);
				u1d06.ⴊ(curve.ձ, prime, coefA);
				u1d06.ⴊ(curve.Ầ, prime, coefB);
				// random scalar reduced modulo the order, redrawn while it is rejected
				do {
					// The draw asks for as many 32-bit words as the order has, so the raw value
					// can exceed the order until the modulo step brings it back into range.
					u721.ձ(random, order.ⴊ);
					u721.Ầ(random, order, scalar);
				} while (u721.Ầ(scalar));
				// Scalar bytes follow the order bit length rounded up, for example 256 bits give
				// 32.
				int scalarSize = u1d06.ձ(curve.ᗫ) + 7 >>> 3;
				int coordSize;
				if (curve.ഉ == 24577){
					coordSize = u1d06.ձ(curve.ⴊ) + 7 >>> 3;
					u90c.ⴊ(baseX, baseY, prime, coefA, scalar, curve.ⷘ, pointX, pointY);
				} else if (curve.ഉ == 24578){
					// This form subtracts one before rounding, so 233 bits give 29 bytes where the
					// other form would give 30.
					coordSize = u1d06.ձ(curve.ⴊ) + 7 - 1 >>> 3;
					u90c.ⴊ(baseX, baseY, coefA, coefB, prime, scalar, curve.ⷘ, pointX, pointY);
				} else throw new u1dbd(uead.ᗫ(134, 17,27));
				// This path fills ⴊ, ձ and Ầ with the private scalar and the public x and y,
				// whereas the other path fills ᗫ and ዎ. The sign and verify methods read the same
				// split.
				key.ⴊ = u90c.ⴊ(scalar, scalarSize);
				key.ձ = u90c.ⴊ(pointX, coordSize);
				key.Ầ = u90c.ⴊ(pointY, coordSize);
			}
			// The held state is replaced only after all parts are filled, so an exception above
			// leaves the earlier state as it was.
			state = key;
		}
		u1c65 copy = new u1c65();
		// Callers always get a copy, so changing it does not touch the held state; copyKey is
		// passed on to the copy step.
		copy.ⴊ(state, copyKey);
		return copy;
	}

	public void ձ(u1c65 key) throws u1dbd{
		// The key is taken only when it passes the check with checkKey; otherwise this throws and
		// the state stays as it was.
		if (key.ձ(checkKey))
			state.ⴊ(key, true);
		else throw new u1dbd(uead.ᬤ(200, 37,69));
	}
	/**
	 * Key kinds that sign through signInternal need useNative; without it they throw rather than
	 * fall through to the curve path.
	 */
	public byte[] Ầ(byte[] data) throws u1dbd{ if (state.ᶴ()){ if (useNative) return ⴊ(data); throw new u2131(uead.ᬤ(237, 39,48));}
	// Checks run in this order: null data throws u1d35, missing public coordinates or private
	// scalar throw u1dbd, and then disabled throws with code 702. data is used directly as the
	// hash value and is not hashed here.
	if (data == null) throw new u1d35(uead.ᬤ(276, 7,69));if (state.ձ == null || state.Ầ == null) throw new u1dbd(uead.ᬤ(283, 37,84));if (state.ⴊ == null) throw new u1dbd(uead.ᬤ(320, 34,20));
	if (disabled) throw new u2131(702, uead.ᬤ(924, 16,2));
	u1d06 curve=state.ᦝ();
	byte[] 	order = curve.ᗫ,
			prime = curve.ⴊ,
			priv = state.ⴊ,
			coefA = curve.ձ,
			coefB = curve.Ầ,
			baseX = curve.ᦝ,
			baseY = curve.ዎ;
	int curveParam = curve.ⷘ;
	int curveForm = curve.ഉ;
	// Every curve value and the private scalar must be present and non-empty before any
	// arithmetic.
	if(order==null||order.length==0||prime==null||prime.length==0||priv==null||priv.length==0||coefA==null||coefA.length==0||coefB==null||coefB.length==0||baseX==null||baseX.length==0||baseY==null||baseY.length==0) throw new u1dbd(uead.ᬤ(1071, 17,98));
	// checkKeyValid runs after the emptiness test, so a curve with empty arrays reports the
	// earlier message. It also applies the checkKey test to the key.
	checkKeyValid();
	u721 hash=new u721(), 
			gx=new u721(),
			gy=new u721(),
			a=new u721(),
			b=new u721(),
			n=new u721(),
			p=new u721(),
			d=new u721(),
			r=new u721(),
			s=new u721(),
			x=new u721(),
			y=new u721(),
			k=new u721(),
			kInv=new u721(),
			tmp=new u721();
	u721.ⴊ(prime, 0, prime.length, p);
	u721.ⴊ(order, 0, order.length, n);
	u1d06.ⴊ(baseX, p, gx);
	u1d06.ⴊ(baseY, p, gy);
	u1d06.ⴊ(coefA, p, a);
	u1d06.ⴊ(coefB, p, b);
	// Output width comes from the order, for example a 256-bit order gives 32 bytes each for r and
	// s.
	int size = u721.ⴊ(n) + 7 >> 3;
	u721.ⴊ(data, 0, data.length, hash);
	u721.ⴊ(priv, 0, priv.length, d);
	// With variant 0 (raw output) and reduceHash the hash is reduced modulo n; in every other case
	// it is cut to the order bit length instead.
	if (variant==0 && reduceHash){
		if (u721.Ầ(hash, n)) {
			u721.Ầ(hash, n, tmp);
			u721.ⴊ(hash, tmp);
		}
	} else { // keep only the leftmost bits of the hash
		// Shift equals the hash bits beyond the order bits, for example a 64-byte hash and a
		// 256-bit order drop the low 256 bits.
		int len = (data.length<<3) - u721.ⴊ(n);
		if (len>0)
			u721.ᦝ(hash, len);
	}
	// Each pass costs one point multiplication, and a fresh k is drawn whenever the resulting r
	// fails the test in the loop condition.
	do {
		// Random k is drawn as (size+3)>>2 words of 32 bits, for example 8 words when size is 32.
		u721.ձ(k, (size+3)>>2);
		u721.Ầ(k, n, tmp);
		// When the reduced value meets the test, k becomes that value plus one, with the carry run
		// through words that are all ones.
		if (u721.Ầ(tmp)) {
			int carry = 1;
			int len = tmp.ⴊ;
			// Numbers are capped at 768 words; going past it throws rather than writing out of
			// range.
			if (len>768) throw new u1dbd(u721.ᦝ);
			k.ⴊ = len;
			if (tmp.ⴊ != 0) {
				// This branch is taken when word 0 is all ones, so adding one carries: each
				// all-ones word becomes 0 until a word can take the carry, otherwise a new top
				// word 1 is appended. For example, words [0xffffffff, 5] become [0, 6].
				if ((tmp.ձ[0]&0xffffffffL) > (4294967295L - (carry&0xffffffffL))){
					k.ձ[0] = tmp.ձ[0] +carry;
					int i=1;for (;i<tmp.ⴊ&&tmp.ձ[i]==-1;i++)
						k.ձ[i] = 0;
					if (i<tmp.ⴊ)
						k.ձ[i] = tmp.ձ[i] +1;
					else {
						if (k.ⴊ>=768) 
							throw new u1dbd(u721.ᦝ);
						k.ձ[i] = 1;k.ⴊ++;
					}				
				} else {
					// Without a carry, word 0 gets the +1 and the higher words are copied
					// unchanged, so [7, 5] becomes [8, 5].
					k.ձ[0] = tmp.ձ[0] + carry;
					for (int i=1; i<tmp.ⴊ; i++)
						k.ձ[i] = tmp.ձ[i];
				}
			}
		} else u721.ⴊ(k, tmp);

		// Only the x coordinate of k times the base point is used; reduced modulo n, it becomes r.
		if (curveForm==24577)
			u90c.ⴊ(gx, gy, p, a, k, curveParam, x, y);
		else if (curveForm==24578)
			u90c.ⴊ(gx, gy, a, b, p, k, curveParam, x, y);
		else throw new u1dbd(uead.ᬤ(1088, 17,58));
		
		u721.Ầ(x, n, r);
	} while (u721.Ầ(r));

	// s is formed from the inverse of k, d times r and the hash, then reduced modulo n.
	u721.ⴊ(k, n, tmp, kInv);
	u721.ᦝ(d, r, y);
	u721.ⴊ(y, hash, x);
	u721.ᦝ(x, kInv, y);
	u721.Ầ(y, n, s);
	// Writing both halves at one fixed width is what lets the verifier split a variant 0 signature
	// back into equal halves.
	byte[] rBytes = u90c.ⴊ(r, size);
	byte[] sBytes = u90c.ⴊ(s, size);
	byte[] sig;
	// Variant 0 gives raw r||s of fixed width; any other variant passes r and s to the encoder.
	if (variant==0) {
		sig = new byte[rBytes.length + sBytes.length];
		System.arraycopy(rBytes, 0, sig, 0, rBytes.length);
		System.arraycopy(sBytes, 0, sig, rBytes.length, sBytes.length);
	} else {
		sig = u2091.ⴊ(rBytes, sBytes);
	}
	return sig;
}
	public boolean ձ(byte[] data,byte[] sig) throws u1dbd{ if (state.ᶴ()){ if (useNative) return ⴊ(data,sig); throw new u2131(uead.ᬤ(354, 39,5));}
	// Null data or a null signature throws u1d35 and missing public coordinates throw u1dbd, so
	// bad arguments raise an exception while a bad signature only returns false.
	if (data == null) throw new u1d35(uead.ᬤ(393, 7,65));if (sig == null) throw new u1d35(uead.ᬤ(400, 12,93));if (state.ձ == null || state.Ầ == null) throw new u1dbd(uead.ᬤ(412, 37,29));
	// Even when disabled the signature is still run through the converter before the exception is
	// thrown.
	if (disabled) {ⴊ(sig,state.ᬤ);throw new u2131(702, uead.ᬤ(940, 16,103));}
	u1d06 curve = state.ᦝ();
	checkKeyValid();
	ua89 split=new ua89();
	// When u2091.ⴊ parses the signature it also fills split with r and s, so only the raw case
	// needs the split below.
	boolean isDer = u2091.ⴊ(sig, split);
	// An odd-length raw signature gives s the extra byte, for example 65 bytes split into 32 and
	// 33; an empty one returns false.
	if (!isDer) { // raw r||s: split in halves
		int s = sig.length>>1;
		int t = sig.length - s;
		if (t <= 0)
		    return false;
		split.ⴊ = new byte[s];
		split.ձ = new byte[t];
		System.arraycopy(sig, 0, split.ⴊ, 0, s);
		System.arraycopy(sig, s, split.ձ, 0, t);
	} 
	
	byte[] 	order = curve.ᗫ,
			prime = curve.ⴊ,
			coefA = curve.ձ,
			coefB = curve.Ầ,
			baseX = curve.ᦝ,
			baseY = curve.ዎ,
			pubX = state.ձ,
			pubY = state.Ầ;
	int curveParam = curve.ⷘ;
	int curveForm = curve.ഉ;
	// Unlike signing, no private scalar is needed here, only the curve values and both public
	// coordinates.
	if(order==null||order.length==0||prime==null||prime.length==0||coefA==null||coefA.length==0
			||coefB==null||coefB.length==0||baseX==null||baseX.length==0||baseY==null||baseY.length==0
			||pubX==null||pubX.length==0||pubY==null||pubY.length==0) throw new u1dbd(uead.ᬤ(1105, 17,60));
	
	u721 hash = new u721();
	u721 gx = new u721();
	u721 gy = new u721();
	u721 a = new u721();
	u721 b = new u721();
	u721 n = new u721();
	u721 p = new u721();
	u721 qx = new u721();
	u721 qy = new u721();
	u721 r = new u721();
	u721 s = new u721();
	u721 w = new u721();
	u721 p1x = new u721();
	u721 p1y = new u721();
	u721 p2x = new u721();
	u721 p2y = new u721();
	u721 scaleG = new u721();
	u721 scaleQ = new u721();
	u721 tmp = new u721();
	
	u721.ⴊ(prime, 0, prime.length, p);
	u721.ⴊ(order, 0, order.length, n);
	u1d06.ⴊ(baseX, p, gx);
	u1d06.ⴊ(baseY, p, gy);
	u1d06.ⴊ(coefA, p, a);
	u1d06.ⴊ(coefB, p, b);
	// The size limit here comes from the prime rather than the order used in signing; a 256-bit
	// prime allows coordinates of up to 32 bytes.
	int size = u721.ⴊ(p) + 7 >> 3;
	// Public coordinates longer than the field byte size are rejected with false, not an
	// exception.
	if (pubX.length > size || pubY.length > size)
	    return false;
	u1d06.ⴊ(pubX, p, qx);
	u1d06.ⴊ(pubY, p, qy);
	u721.ⴊ(data, 0, data.length, hash);
	u721.ⴊ(split.ⴊ, 0, split.ⴊ.length, r);
	u721.ⴊ(split.ձ, 0, split.ձ.length, s);

	// The hash is reduced modulo n only for raw signatures with reduceHash; encoded ones are always
	// cut to the order bit length.
	if (!isDer && reduceHash) {
		if (u721.Ầ(hash, n)) {
			u721.Ầ(hash, n, tmp);
			u721.ⴊ(hash, tmp);
		}
	} else {
		// The cut uses the order bit length exactly as signing does, so a hash longer than the
		// order keeps the same top bits on both sides.
		int len = (data.length<<3) - u721.ⴊ(n);
		if (len>0)
			u721.ᦝ(hash, len);
	}
	
    // r and s are tested against n and with the single-argument test; any failure returns false
    // without doing point arithmetic.
    if (u721.Ầ(r, n) || u721.Ầ(s, n) || u721.Ầ(r) || u721.Ầ(s)){
        return false;
    }
	
	// w comes from s and n; the two scalars are w times the hash and w times r, each reduced
	// modulo n.
	u721.ⴊ(s, n, tmp, w);
	u721.ᦝ(w, hash, tmp);
	u721.Ầ(tmp, n, scaleG);
	u721.ᦝ(w, r, tmp);
	u721.Ầ(tmp, n, scaleQ);
	// The two products, the base point times scaleG and the public point times scaleQ, are formed
	// separately and then added by hand into gx and gy, which are reused once the base point is no
	// longer needed.
	if (curveForm==24577) {
		u90c.ⴊ(gx, gy, p, a, scaleG, curveParam, p1x, p1y);
		u90c.ⴊ(qx, qy, p, a, scaleQ, curveParam, p2x, p2y);
		// A zero-length x marks an empty point here, so the sum becomes the other point.
		if (p1x.ⴊ == 0) {
			u721.ⴊ(gx, p2x);
			u721.ⴊ(gy, p2y);
		} else if (p2x.ⴊ == 0) {
			u721.ⴊ(gx, p1x);
			u721.ⴊ(gy, p1y);
		} else {
			u721 t0 = new u721();
			u721 dx = new u721();
			u721 dy = new u721();
			u721 slope = new u721();
			u721 s1 = new u721();
			u721 s2 = new u721();
			// dx and dy hold the differences between the two points' coordinates, and the zero
			// test on dx is how a shared x is detected.
			u90c.ᗫ(p2x, p1x, p, dx);
			u90c.ᗫ(p2y, p1y, p, dy);

			// Equal x and y mean the two points are added by doubling; equal x with different y
			// leaves an empty result.
			if (u90c.ձ(dx, p)){
				if (u90c.ձ(dy, p)){
					// both points are equal: doubling
					if (p1x.ⴊ != 0 && !u90c.ձ(p1y, p)){
                        u721 d0 = new u721(), d1 = new u721(), d2 = new u721(), d3 = new u721(), d4 = new u721();
                        u90c.ⴊ(p1x, p1x, p, d3, d4, curveParam, d0);
						u90c.Ầ(d0, d0, p, d1);
						u90c.Ầ(d1, d0, p, d2);
                        u90c.Ầ(d2, a, p, d1);
                        u90c.Ầ(p1y, p1y, p, d0);
                        u90c.ᦝ(d1, d0, p, d2);
                        u90c.ⴊ(d2, d2, p, d3, d4, curveParam, d0);
                        u90c.Ầ(p1x, p1x, p, d1);
                        u90c.ᗫ(d0, d1, p, gx);
                        u90c.ᗫ(p1x, gx, p, d0);
                        u90c.ⴊ(d2, d0, p, d3, d4, curveParam, d1);
						u90c.ᗫ(d1, p1y, p, gy);
                    } else {
                    	// A zero-length x makes the final check below return false.
                    	gx.ⴊ = 0;
                    }
                } else {
                	gx.ⴊ = 0;
                }
            } else {
                // For distinct x values this traces slope = dy / dx, x3 = slope² - x1 - x2 and y3
                // = slope × (x1 - x3) - y1, with every step taken modulo p.
                u90c.ᦝ(dy, dx, p, slope);
                u90c.ⴊ(slope, slope, p, s1, s2, curveParam, dx);
                u90c.ᗫ(dx, p1x, p, t0);
                u90c.ᗫ(t0, p2x, p, gx);
                u90c.ᗫ(p1x, gx, p, dx);
                u90c.ⴊ(slope, dx, p, s1, s2, curveParam, t0);
                u90c.ᗫ(t0, p1y, p, gy);
            }
		}
	} else if (curveForm==24578) {
		// Form 24578 takes the same steps with its own routines. It checks p2 for emptiness before
		// p1, and it skips doubling when x tests as zero rather than y.
		u90c.ⴊ(gx, gy, a, b, p, scaleG, curveParam, p1x, p1y);
		u90c.ⴊ(qx, qy, a, b, p, scaleQ, curveParam, p2x, p2y);
		if (p2x.ⴊ == 0) {
			u721.ⴊ(gx, p1x);
			u721.ⴊ(gy, p1y);
		} else if (p1x.ⴊ == 0) {
			u721.ⴊ(gx, p2x);
			u721.ⴊ(gy, p2y);			
		} else {
			u721 d1 = new u721();
			u721 d2 = new u721();
			u721 d3 = new u721();
			u721 s1 = new u721();
			
			if (u90c.Ầ(p1x, p2x, p)==0)
				if (u90c.Ầ(p1y, p2y, p)==0) {
					if (p1x.ⴊ != 0 && !u90c.ձ(p1x, p)){
	                    u721 d = new u721();
	                    u721 e = new u721();
	                    u721 f = new u721();
	                    u90c.ձ(p1y, p1x, p, d);
	                    u90c.ⴊ(p1x, d, p, d);
	                    u90c.ⴊ(d, p, curveParam, e);
	                    u90c.ⴊ(d, e, p, gx);
	                    u90c.ⴊ(gx, a, p, gx);
	                    u90c.ⴊ(p1x, p, curveParam, gy);
	                    u90c.ⴊ(d, gx, p, curveParam, f, e);
	                    u90c.ⴊ(gy, e, p, gy);
	                    u90c.ⴊ(gy, gx, p, gy);
	                } else {
	                    gx.ⴊ = 0;
	                }
                } else gx.ⴊ = 0;
            else {
                u90c.ⴊ(p1x, p2x, p, d1);
                u90c.ⴊ(p1y, p2y, p, d2);
                u90c.ձ(d2, d1, p, d3);
                u90c.ⴊ(d3, p, curveParam, gx);
                u90c.ⴊ(gx, d3, p, gx);
                u90c.ⴊ(gx, d1, p, gx);
                u90c.ⴊ(gx, a, p, gx);
                u90c.ⴊ(p1x, gx, p, d1);
                u90c.ⴊ(d3, d1, p, curveParam, s1, gy);
                u90c.ⴊ(gy, gx, p, gy);
                u90c.ⴊ(gy, p1y, p, gy);
            }
		}

	} else throw new u1dbd(uead.ᬤ(1122, 17,36));
	// The signature is accepted only when the x of the sum, reduced modulo n, equals r.
	if (gx.ⴊ != 0){
        u721.Ầ(gx, n, tmp);
        return u721.ձ(tmp, r);
    }
	return false;
}
	
	public void ձ(byte[] a) {
        // Byte 3 is read before any length check, so input shorter than 4 bytes throws an index
        // exception.
        byte type = a[3], ntypes;
        int keySize;

        // Bytes 0 to 2 mark this layout and byte 3 says whether the private part follows. Bytes 4
        // to 7 of the 8-byte header are never read.
        if (a[0]=='E' && a[1]=='C' && a[2]=='D' && (type=='P'||type=='V')) {
            if (type=='V' || type=='P')
                ntypes = (byte)((type=='V') ?3 :2);
            else throw new u2131(uead.ᬤ(986, 20,8));
            // Body after the 8-byte header is split into equal parts: three for 'V', two for 'P'.
            // For example 'V' with 104 bytes gives 32 each.
            keySize = (a.length-8) / ntypes;

            // sizes 29 and 21 carry one padding byte before each following part
            boolean padded = (keySize==29 || keySize==21);
            if (keySize==32)
                state.ᬤ = 10;
            else if (keySize==29) {
                state.ᬤ = 9;
                keySize = 28;
            } else if (keySize==24)
                state.ᬤ = 8;
            else if (keySize==21) {
                state.ᬤ = 7;
                keySize = 20;
            } else 
                throw new u2131(uead.ᬤ(972, 14,58));
            // Only the fields present in the input are replaced; with 'P' any private scalar
            // already held in state.ⴊ stays as it was.
            state.ձ = new byte[keySize];
            state.Ầ = new byte[keySize];

            // Example: 'V' with 95 bytes gives keySize 29, stored as 28, so x is bytes 8 to 35, y
            // starts at 37 and the private part starts at 67, ending exactly at 95.
            System.arraycopy(a, 8, state.ձ, 0, state.ձ.length);
            int offset = 8 + keySize;
            if (padded) offset++;
            System.arraycopy(a, offset, state.Ầ, 0, state.Ầ.length);
            if (type=='V') {
            	state.ⴊ = new byte[keySize];
            	offset += keySize;
                if (padded) offset+=2;
            	System.arraycopy(a, offset, state.ⴊ, 0, state.ⴊ.length);
            }
        } else {
            // An even byte 3 means three parts including the private scalar; an odd one means the
            // public coordinates only.
            boolean even = (a[3]%2==0);
            if (even)
                ntypes = 3;
            else ntypes = 2;
            // For example 152 bytes with three parts give 48 bytes each, which selects type 1;
            // sizes other than 32, 48 and 66 throw.
            keySize = (a.length-8) / ntypes;
            if (keySize==32)
                state.ᬤ = 0;
            else if (keySize==48)
                state.ᬤ = 1;
            else if (keySize==66)
                state.ᬤ = 2;
            else throw new u2131(uead.ᬤ(894, 14,21));
            // This layout has no padding: for 32-byte parts x starts at 8, y at 40 and the private
            // scalar at 72.
            int offset = keySize + 8;
            state.ձ = new byte[keySize];
            state.Ầ = new byte[keySize];
            System.arraycopy(a, 8, state.ձ, 0, state.ձ.length);
            System.arraycopy(a, offset, state.Ầ, 0, state.Ầ.length);
            if (even) {
            	state.ⴊ = new byte[keySize];
                System.arraycopy(a, offset+keySize, state.ⴊ, 0, state.ⴊ.length);
            }           
        }
}
	/**
	 * Signs with the 32-byte or 57-byte Edwards kind held in ᗫ and ዎ and returns 64 or 114 bytes.
	 * The branch depends on useNative and, for the 32-byte kind, on whether context is non-empty.
	 */
	public byte[] ⴊ(byte[] data) throws u1dbd{
		if (disabled) throw new u1dbd(uead.ᬤ(1854, 30,101));
		byte[] priv = state.ᗫ, pub = state.ዎ;
		// Private and public byte arrays must both be present and of equal length before any
		// branch runs.
		if (priv==null || pub==null || priv.length!=pub.length) throw new u1dbd(uead.ᬤ(1884, 17,31));
		byte[] sig;
		if (state.ᑠ()){
			sig = new byte[64];
			// Here useNative picks the prehashed path, which takes exactly 64 input bytes and
			// throws on any other length.
			if (useNative) { // prehashed variant
				int offset = 0;
				int inlen = data.length;
				boolean preHashed = true;
				byte[] ctx = context;
			    byte pubkey[] = state.ዎ, privKey[] = state.ᗫ;
			    if (privKey.length!=32 || pubkey.length!=32) throw new u1dbd(ERROR_A);
				// Context longer than 255 bytes is refused in every branch that uses it.
				if (ctx.length>255) throw new u1dbd(ERROR_E);
				if (sig.length<64) throw new u1dbd(ERROR_C);

				u16e0 x = new u16e0();
				u1791 digest = u2091.Ầ(uead.ᬤ(2127, 6,115));

				byte[] in_;
				if (preHashed) {
					if (inlen != 64)
						throw new u1dbd(ERROR_D);
					in_ = new byte[inlen];
					System.arraycopy(data, offset, in_, 0, inlen);
				} else {
					in_ = digest.ձ(data, offset, inlen);
					digest.ᦝ();
				}
				// Bytes 32 to 63 of this private key hash are what the nonce hash takes after the
				// context; only the first 32 bytes are changed below.
				byte a_[] = digest.ձ(privKey, 0, privKey.length);
				// Clears the low three bits of the first byte, then clears the top two bits of
				// byte 31 and sets bit 6.
				a_[0] &= 0xf8;
				a_[31] = (byte) (a_[31] & 0x3f | 0x40);

				digest.ᦝ();

				// Both hashes in one branch start with the same domain bytes, context length and
				// context, so the nonce and the challenge are bound to that context.
				digest.ⴊ(DOMAIN_B, 0, DOMAIN_B.length, DOMAIN_B, 0);
		    	byte []ctxBytes = u1764.ⴊ(ctx.length);
		    	digest.Ầ(ctxBytes, 0, ctxBytes.length);
		    	System.arraycopy(ctxBytes, 0, ctxBytes, 0, ctxBytes.length);
		    	digest.Ầ(ctx, 0, ctx.length);
		    	System.arraycopy(ctx, 0, ctx, 0, ctx.length);
		    	digest.Ầ(a_, 32, 32);
		    	System.arraycopy(a_, 32, a_, 32, 32);
				digest.ⴊ(in_, 0, in_.length);
				byte h[] = digest.ձ;

				// The nonce hash is reduced in place and turned into a point, and that point's
				// encoding fills sig bytes 0 to 31. This must happen before the second hash, which
				// reads those bytes back.
				u211c.ⴊ(h);
				u211c.ձ(x, h);
				u211c.ⴊ(sig, x);

				digest.ᦝ();

				digest.ⴊ(DOMAIN_B, 0, DOMAIN_B.length, DOMAIN_B, 0);
				digest.Ầ(ctxBytes, 0, ctxBytes.length);
				System.arraycopy(ctxBytes, 0, ctxBytes, 0, ctxBytes.length);
		    	digest.Ầ(ctx, 0, ctx.length);
		    	System.arraycopy(ctx, 0, ctx, 0, ctx.length);
				digest.Ầ(sig, 0, 32);
				System.arraycopy(sig, 0, sig, 0, 32);
				digest.Ầ(pubkey, 0, 32);
				System.arraycopy(pubkey, 0, pubkey, 0, 32);
				digest.ⴊ(in_, 0, in_.length);

				byte h_[] = digest.ձ;
				u211c.ⴊ(h_);
				// The second half, bytes 32 to 63, is built from the challenge hash h_, the
				// changed scalar bytes a_ and the nonce hash h.
				u211c.ⴊ(sig, 32, h_, a_, h);
			} else if (context != null && context.length != 0) { // pure variant + ctx
				int offset = 0;
				int inlen = data.length;
				byte[] ctx = context;
			    byte pubkey[] = state.ዎ, privKey[] = state.ᗫ;
			    if (privKey.length!=32 || pubkey.length!=32) throw new u1dbd(ERROR_A);
			    if (ctx.length==0 || ctx.length>255) throw new u1dbd(ERROR_E);
				if (sig.length<64) throw new u1dbd(ERROR_C);

				u16e0 x = new u16e0();
				u1791 digest = u2091.Ầ(uead.ᬤ(2121, 6,90));

				byte a_[] = digest.ձ(privKey);
				a_[0] &= 0xf8;
				a_[31] = (byte) (a_[31] & 0x3f | 0x40);
	
				digest.ᦝ();
				
				digest.ⴊ(DOMAIN_A, 0, DOMAIN_A.length, DOMAIN_A, 0);
		    	byte []ctxBytes = u1764.ⴊ(ctx.length);
		    	digest.Ầ(ctxBytes, 0, ctxBytes.length);
		    	System.arraycopy(ctxBytes, 0, ctxBytes, 0, ctxBytes.length);
		    	digest.Ầ(ctx, 0, ctx.length);
		    	System.arraycopy(ctx, 0, ctx, 0, ctx.length);
		    	digest.Ầ(a_, 32, 32);
		    	System.arraycopy(a_, 32, a_, 32, 32);
				digest.ⴊ(data, offset, inlen);
				byte h[] = digest.ձ;
				
				u211c.ⴊ(h);
				u211c.ձ(x, h);
				u211c.ⴊ(sig, x);
				
				digest.ᦝ();

				digest.ⴊ(DOMAIN_A, 0, DOMAIN_A.length, DOMAIN_A, 0);
				digest.Ầ(ctxBytes, 0, ctxBytes.length);
				System.arraycopy(ctxBytes, 0, ctxBytes, 0, ctxBytes.length);
		    	digest.Ầ(ctx, 0, ctx.length);
		    	System.arraycopy(ctx, 0, ctx, 0, ctx.length);
				digest.Ầ(sig, 0, 32);
				System.arraycopy(sig, 0, sig, 0, 32);
				digest.Ầ(pubkey, 0, 32);
				System.arraycopy(pubkey, 0, pubkey, 0, 32);
				digest.ⴊ(data, offset, inlen);
				
				byte h_[] = digest.ձ;
				u211c.ⴊ(h_);
				u211c.ⴊ(sig, 32, h_, a_, h);
			} else { // pure variant + noCtx
				// With no context, neither a prefix nor the context length is hashed, so the two
				// hashes cover only the key-derived bytes, the first half of sig or the public
				// key, and data.
				int offset = 0;
				int inlen = data.length;
			    byte pubkey[] = state.ዎ, privKey[] = state.ᗫ;
			    if (privKey.length!=32 || pubkey.length!=32) throw new u1dbd(ERROR_A);
				if (sig.length<64) throw new u1dbd(ERROR_C);

				u16e0 x = new u16e0();
				u1791 digest = u2091.Ầ(uead.ᬤ(2115, 6,18));

				byte a_[] = digest.ձ(privKey, 0, privKey.length);
				a_[0] &= 0xf8;
				a_[31] = (byte) (a_[31] & 0x3f | 0x40);
				
				digest.ᦝ(); 
				digest.Ầ(a_, 32, 32);
				System.arraycopy(a_, 32, a_, 32, 32);
				digest.ⴊ(data, offset, inlen);
				byte h[] = digest.ձ;
				
				u211c.ⴊ(h);
				u211c.ձ(x, h);
				u211c.ⴊ(sig, x);
				
				digest.ᦝ();
								
				digest.Ầ(sig, 0, 32);
				System.arraycopy(sig, 0, sig, 0, 32);
				digest.Ầ(pubkey, 0, 32);
				System.arraycopy(pubkey, 0, pubkey, 0, 32);
				digest.ⴊ(data, offset, inlen);
				
				byte h_[] = digest.ձ;
				u211c.ⴊ(h_);
				u211c.ⴊ(sig, 32, h_, a_, h);
			}
		} else {
			// Any kind other than the two Edwards kinds throws here.
			if (!state.ṯ()) throw new u1dbd(uead.ᬤ(1901, 17,17));
			sig = new byte[114];
			if (useNative) { // prehashed variant
				int offset = 0;
				int inlen = data.length;
				boolean preHashed = true;
				byte[] ctx = context;
			    byte pubkey[] = state.ዎ, privKey[] = state.ᗫ;
			    if (privKey.length!=57 || pubkey.length!=57) throw new u1dbd(ERROR_A);
				if (ctx.length>255) throw new u1dbd(ERROR_E);
				if (sig.length!=114) throw new u1dbd(ERROR_C);

				u1465 x = new u1465();
				u11b6 dom = new u11b6();

				byte[] in_;
				if (preHashed) {
					if (inlen != 64)
						throw new u1dbd(ERROR_D);
					in_ = new byte[inlen];
					System.arraycopy(data, offset, in_, 0, inlen);
				} else {
					dom.ⴊ=512;
					in_ = dom.ձ(data, offset, inlen);
				}
				dom.ᦝ();
				dom.ⴊ=912;
				// h must have at least 114 bytes, because bytes 57 to 113 are hashed into the
				// nonce below.
				byte[] h = dom.ձ(privKey, 0, 57);
				// For the 57-byte kind the low two bits are cleared and bit 7 of byte 55 is set.
				h[0] &= 0xfc;
				h[55] |= 0x80;
				// The scalar is kept as 14 ints, and the later nonce and challenge values use the
				// same 14-int form.
				int a_[] = new int[14];
				u211c.ձ(a_, h);

				dom.ᦝ();
				dom.ⴊ=912;
				dom.ⴊ(DOMAIN_D, 0, DOMAIN_D.length, DOMAIN_D, 0);
				byte []ctxBytes = u1764.ⴊ(ctx.length);
				dom.Ầ(ctxBytes, 0, ctxBytes.length);
				System.arraycopy(ctxBytes, 0, ctxBytes, 0, ctxBytes.length);
				dom.Ầ(ctx, 0, ctx.length);
				System.arraycopy(ctx, 0, ctx, 0, ctx.length);
				dom.Ầ(h, 57, 57);
				System.arraycopy(h, 57, h, 57, 57);
				dom.ⴊ(in_, 0, in_.length);

				byte rBytes[] = u2091.ⴊ(dom);
				int r[] = new int[14];
				u211c.ⴊ(r, rBytes, rBytes.length);
				u211c.ⴊ(x, r);
				// The nonce point's encoding fills sig bytes 0 to 56, which the second hash then
				// reads back as its 57-byte R part.
				u211c.ⴊ(sig, x);

				dom.ᦝ();
				dom.ⴊ=912;
				dom.ⴊ(DOMAIN_D, 0, DOMAIN_D.length, DOMAIN_D, 0);
				dom.Ầ(ctxBytes, 0, ctxBytes.length);
				System.arraycopy(ctxBytes, 0, ctxBytes, 0, ctxBytes.length);
				dom.Ầ(ctx, 0, ctx.length);
				System.arraycopy(ctx, 0, ctx, 0, ctx.length);
				dom.Ầ(sig, 0, 57);
				System.arraycopy(sig, 0, sig, 0, 57);
				dom.Ầ(pubkey, 0, 57);
				System.arraycopy(pubkey, 0, pubkey, 0, 57);
				dom.ⴊ(in_, 0, in_.length);

				byte kBytes[] = dom.ձ;
				int k[] = new int[14];
				u211c.ⴊ(k, kBytes, kBytes.length);
				// The second half is built from k, r and the scalar and written to bytes 57 to
				// 112; byte 113 is always set to zero.
				u211c.ⴊ(r, 14, k, 14, a_, 14, -1);
				byte s[] = new byte[56];
				u211c.ⴊ(s, r, 56);
				System.arraycopy(s, 0, sig, 57, 56);
				sig[113] = 0;
			} else {
				int offset = 0;
				int inlen = data.length;
				byte[] ctx = context;
			    byte pubkey[] = state.ዎ, privKey[] = state.ᗫ;
			    if (privKey.length!=57 || pubkey.length!=57) throw new u1dbd(ERROR_A);
				if (ctx.length>255) throw new u1dbd(ERROR_E);
				if (sig.length!=114) throw new u1dbd(ERROR_C);

				u1465 x = new u1465();
				u11b6 dom = new u11b6();
				dom.ⴊ=912;
				byte[] h = dom.ձ(privKey, 0, 57);
				h[0] &= 0xfc;
				h[55] |= 0x80;
				int a_[] = new int[14];
				u211c.ձ(a_, h);

				dom.ᦝ();
				dom.ⴊ=912;
				dom.ⴊ(DOMAIN_C, 0, DOMAIN_C.length, DOMAIN_C, 0);
				byte []ctxBytes = u1764.ⴊ(ctx.length);
				dom.Ầ(ctxBytes, 0, ctxBytes.length);
				System.arraycopy(ctxBytes, 0, ctxBytes, 0, ctxBytes.length);
				dom.Ầ(ctx, 0, ctx.length);
				System.arraycopy(ctx, 0, ctx, 0, ctx.length);
				dom.Ầ(h, 57, 57);
				System.arraycopy(h, 57, h, 57, 57);
				dom.ⴊ(data, offset, inlen);

				byte rBytes[] = u2091.ⴊ(dom);
				int r[] = new int[14];
				u211c.ⴊ(r, rBytes, rBytes.length);
				u211c.ⴊ(x, r);
				u211c.ⴊ(sig, x);

				dom.ᦝ();
				dom.ⴊ=912;
				dom.ⴊ(DOMAIN_C, 0, DOMAIN_C.length, DOMAIN_C, 0);
				dom.Ầ(ctxBytes, 0, ctxBytes.length);
				System.arraycopy(ctxBytes, 0, ctxBytes, 0, ctxBytes.length);
				dom.Ầ(ctx, 0, ctx.length);
				System.arraycopy(ctx, 0, ctx, 0, ctx.length);
				dom.Ầ(sig, 0, 57);
				System.arraycopy(sig, 0, sig, 0, 57);
				dom.Ầ(pubkey, 0, 57);
				System.arraycopy(pubkey, 0, pubkey, 0, 57);
				dom.ⴊ(data, offset, inlen);

				byte kBytes[] = dom.ձ;
				int k[] = new int[14];
				u211c.ⴊ(k, kBytes, kBytes.length);
				u211c.ⴊ(r, 14, k, 14, a_, 14, -1);
				byte s[] = new byte[56];
				u211c.ⴊ(s, r, 56);
				System.arraycopy(s, 0, sig, 57, 56);
				sig[113] = 0;
			}
		}
		return sig;
	}
		
	/**
	 * Verifies a 64-byte or 114-byte Edwards signature. Malformed signatures return false, while a
	 * context over 255 bytes or a prehashed input other than 64 bytes throws.
	 */
	public boolean ⴊ(byte[] msg,byte[] sig) throws u1dbd{
		if (disabled) throw new u1dbd(uead.ᬤ(1918, 30,26));
		byte pub[]=state.ዎ;
		// A missing public key or one of the wrong length returns false rather than throwing.
		if (pub == null || pub.length!=state.ዎ()) return false;
		if (state.ᑠ()){
			if (sig.length != 64) return false;
			if (useNative) { // prehashed variant
				int offset = 0;
		        int inlen = msg.length;
				boolean preHashed = true;
				byte[] ctx = context;
				byte[] pubkey = state.ዎ;
				if (pubkey.length != 32)
					throw new u1dbd(ERROR_B);
				if (sig.length != 64)
					throw new u1dbd(ERROR_C);
				if (ctx.length > 255)
					throw new u1dbd(ERROR_E);

				u16e0 R = new u16e0();
				u689 check_ = new u689();
				// Signatures whose last byte has any of its top three bits set, or a public key
				// that fails to decode, return false.
				if ((sig[63] & 0xe0) != 0 || !u211c.ⴊ(R, pubkey))
					return false;

				u1791 digest = u2091.Ầ(uead.ᬤ(2145, 6,38));
				byte[] ph_msg;
				if (preHashed) {
					if (inlen != 64)
						throw new u1dbd(ERROR_D);
					ph_msg = new byte[inlen];
					System.arraycopy(msg, offset, ph_msg, 0, inlen);
				} else {
					ph_msg = digest.ձ(msg, offset, inlen);
					digest.ᦝ();
				}
				// S is the second 32 bytes. The challenge hash covers the prefix, context length,
				// context, the first 32 signature bytes, the public key and the 64-byte input in
				// that order, matching the signing branch.
				byte S_[] = new byte[32];
				System.arraycopy(sig, 32, S_, 0, 32);
				byte[] ctxBytes = u1764.ⴊ(ctx.length);
				digest.ⴊ(DOMAIN_B, 0, DOMAIN_B.length, DOMAIN_B, 0);
				digest.Ầ(ctxBytes, 0, ctxBytes.length);
				System.arraycopy(ctxBytes, 0, ctxBytes, 0, ctxBytes.length);
				digest.Ầ(ctx, 0, ctx.length);
				System.arraycopy(ctx, 0, ctx, 0, ctx.length);
				digest.Ầ(sig, 0, 32);
				System.arraycopy(sig, 0, sig, 0, 32);
				digest.Ầ(pubkey, 0, 32);
				System.arraycopy(pubkey, 0, pubkey, 0, 32);
				digest.ⴊ(ph_msg, 0, ph_msg.length);
				byte h[] = digest.ձ;
				u211c.ⴊ(h);
				// check_ is computed from the challenge h, the decoded public key R and S, and its
				// 32-byte encoding is compared with the signature's first half.
				u211c.ⴊ(check_, h, R, S_);
				byte[] encoded = new byte[32];
				u211c.ⴊ(encoded, check_);
				// Accepted only when the recomputed 32 bytes match the first half of the signature
				// byte for byte.
				for (int i = 0; i < 32; i++)
					if (encoded[i] != sig[i]) return false;
				return true;
			} else if (context != null && context.length != 0) { // pure variant + ctx
				int offset = 0;
		        int inlen = msg.length;
				byte[] ctx = context;
				byte[] pubkey = state.ዎ;
				if (pubkey.length != 32)
					throw new u1dbd(ERROR_B);
				if (sig.length != 64)
					throw new u1dbd(ERROR_C);
				if (ctx.length == 0 || ctx.length > 255)
					throw new u1dbd(ERROR_E);

				u16e0 R = new u16e0();
				u689 check_ = new u689();
				u1791 digest = u2091.Ầ(uead.ᬤ(2139, 6,120));
				if ((sig[63] & 0xe0) != 0 || !u211c.ⴊ(R, pubkey))
					return false;

				byte S_[] = new byte[32];
				System.arraycopy(sig, 32, S_, 0, 32);
				byte[] ctxBytes = u1764.ⴊ(ctx.length);
				digest.ⴊ(DOMAIN_A, 0, DOMAIN_A.length, DOMAIN_A, 0);
				digest.Ầ(ctxBytes, 0, ctxBytes.length);
				System.arraycopy(ctxBytes, 0, ctxBytes, 0, ctxBytes.length);
				digest.Ầ(ctx, 0, ctx.length);
				System.arraycopy(ctx, 0, ctx, 0, ctx.length);
				digest.Ầ(sig, 0, 32);
				System.arraycopy(sig, 0, sig, 0, 32);
				digest.Ầ(pubkey, 0, 32);
				System.arraycopy(pubkey, 0, pubkey, 0, 32);
				digest.ⴊ(msg, offset, inlen);
				byte h[] = digest.ձ;
				u211c.ⴊ(h);
				u211c.ⴊ(check_, h, R, S_);
				byte[] encoded = new byte[32];
				u211c.ⴊ(encoded, check_);
				for (int i = 0; i < 32; i++)
					if (encoded[i] != sig[i]) return false;
				return true;
			} else { // pure variant + noCtx
				// No-context check: the challenge covers only the first signature half, the public
				// key and the message, as in the no-context signing branch.
				int offset = 0;
		        int inlen = msg.length;
				byte[] pubkey = state.ዎ;
				if (pubkey.length != 32)
					throw new u1dbd(ERROR_B);
				if (sig.length != 64)
					throw new u1dbd(ERROR_C);

				u16e0 R = new u16e0();
				u689 check_ = new u689();
				u1791 digest = u2091.Ầ(uead.ᬤ(2133, 6,25));
				if ((sig[63] & 0xe0) != 0 || !u211c.ⴊ(R, pubkey))
					return false;

				byte S_[] = new byte[32];
				System.arraycopy(sig, 32, S_, 0, 32);
				digest.Ầ(sig, 0, 32);
				System.arraycopy(sig, 0, sig, 0, 32);
				digest.Ầ(pubkey, 0, 32);
				System.arraycopy(pubkey, 0, pubkey, 0, 32);
				digest.ⴊ(msg, offset, inlen);
				byte h[] = digest.ձ;
				u211c.ⴊ(h);
				u211c.ⴊ(check_, h, R, S_);
				byte[] encoded = new byte[32];
				u211c.ⴊ(encoded, check_);
				for (int i = 0; i < 32; i++)
					if (encoded[i] != sig[i]) return false;
				return true;
			}
		}
		// Unlike the 32-byte kind, this path decodes both the public key and the first signature
		// half into points and then compares points rather than encodings.
		if (state.ṯ()) {
			if (sig.length != 114) return false;
			int offset = 0;
	        int inlen = msg.length;
	        byte[] ctx = context;
			byte[] pubkey = state.ዎ;
			if (pubkey.length != 57)
				throw new u1dbd(ERROR_B);
			if (sig.length != 114)
				throw new u1dbd(ERROR_C);
			if (ctx.length > 255)
				throw new u1dbd(ERROR_E);

			u1552 check_ = new u1552();
			u1552 R = new u1552();
			u1552 sB = new u1552();
			u904 R_cached = new u904();
			u1465 A_con = new u1465();
			u1465 R_con = new u1465();
			
			// The last byte must be zero, matching what signInternal writes.
			if (sig[113]!=0) return false;
	        // If either point fails to decode, the result is false without any hashing.
	        if (!u211c.ⴊ(A_con, pubkey)) return false;
	        if (!u211c.ⴊ(R_con, sig)) return false;
	        byte S_[]=new byte[57];
	        int S_con[] = new int[14];
	        System.arraycopy(sig, 57, S_, 0, 57);
	        // A second half that fails the scalar check returns false before any hashing.
	        if (u211c.ձ(S_con,S_)==0) return false;

			u1791 dom = new u11b6();
			byte[] ph_msg;
			// The prehashed path takes exactly 64 input bytes and uses the other domain prefix;
			// the pure path hashes the message as given.
			if (useNative) { // prehashed variant
				boolean preHashed = true;
				if (preHashed) {
					if (inlen != 64)
						throw new u1dbd(ERROR_D);
					ph_msg = new byte[inlen];
					System.arraycopy(msg, offset, ph_msg, 0, inlen);
				} else {
					dom.ⴊ = 512;
					ph_msg = dom.ձ(msg, offset, inlen);
				}
				dom.ᦝ();
				dom.ⴊ = 912;
				dom.ⴊ(DOMAIN_D, 0, DOMAIN_D.length, DOMAIN_D, 0);
			} else {
				ph_msg = msg;
				dom.ⴊ = 912;
				dom.ⴊ(DOMAIN_C, 0, DOMAIN_C.length, DOMAIN_C, 0);
			}
			// From here both branches hash the same fields; they differ only in the prefix chosen
			// above and in whether the 64-byte copy or the message itself is hashed.
			byte[] ctxBytes = u1764.ⴊ(ctx.length);
			dom.Ầ(ctxBytes, 0, ctxBytes.length);
			System.arraycopy(ctxBytes, 0, ctxBytes, 0, ctxBytes.length);
			dom.Ầ(ctx, 0, ctx.length);
			System.arraycopy(ctx, 0, ctx, 0, ctx.length);
			dom.Ầ(sig, 0, 57);
			System.arraycopy(sig, 0, sig, 0, 57);
			dom.Ầ(pubkey, 0, 57);
			System.arraycopy(pubkey, 0, pubkey, 0, 57);
			if (useNative)
				dom.ⴊ(ph_msg, 0, ph_msg.length);
			else dom.ⴊ(msg, offset, inlen);

			byte digesta[] = u2091.ⴊ(dom);
			int digest[] = new int[14];
			u211c.ⴊ(digest, digesta, digesta.length);
			u211c.ձ(new int[14], sig);
			// check S*B == R + h*A
			u211c.ⴊ(sB, S_con, 448);
			u211c.ⴊ(check_, A_con);
			u211c.ⴊ(check_, digest);
			u211c.ⴊ(R, R_con);
			u211c.ⴊ(R_cached, R);
			u211c.ⴊ(check_, R_cached);
			u211c.ⴊ(sB);
			u211c.ⴊ(check_);
			return u211c.ⴊ(check_, sB);
		}
		// Key kinds that are neither Edwards kind return false rather than throw.
		return false;
	}
	public final void checkCompatible(u1c65 u) throws u1dbd{
		// The held state must pass its check, the other key must be non-null and pass its own
		// check, and the two key types must be equal.
		if (!state.ᗫ()) throw new u1dbd(uead.ᬤ(559, 47,53));
		if (u==null || !u.ᬤ()) throw new u1dbd(uead.ᬤ(606, 24,57));
		if (state.ᬤ != u.ᬤ) throw new u1dbd(uead.ᬤ(630, 53,22));
	}
	
	/**
	 * Throws the same message when the state has no curve or when its curve fails any range or
	 * emptiness test; only a passing curve reaches the key test.
	 */
	public final void checkKeyValid() throws u1dbd{
		if (state.ᦝ() != null) {
			u1d06 curve=state.ᦝ();
			// Field ᾁ must be in 0 to 80, the form must be 24577 or 24578, ⷘ must be in 24832 to
			// 24842, and all six curve arrays must be non-empty.
			boolean b = curve.ᾁ >= 0 && curve.ᾁ <= 80
					&& (curve.ഉ == 24577 || curve.ഉ == 24578)
					&& curve.ⷘ >= 24832 && curve.ⷘ <= 24842
					&& curve.ձ.length != 0 && curve.Ầ.length != 0 && curve.ⴊ.length != 0
					&& curve.ᗫ.length != 0 && curve.ᦝ.length != 0 && curve.ዎ.length != 0;
			if (b) {
				// A valid curve is still refused unless the state passes the check with checkKey.
				if (!state.ձ(checkKey)) throw new u1dbd(uead.ᬤ(1053, 18,43));
				return;
			}
		}

		throw new u1dbd(uead.ᬤ(1029, 24,104));
	}
}
