/*
 * Loads certificates and private keys from encoded input into an in-memory store, then answers
 * lookups against what was loaded. The load method first normalizes the input to text. It then
 * either walks armored blocks found by a pattern matcher or falls back to a parser chosen by the
 * type code. Certificate entries are appended to ᱚ, while the key entry is held in entry and, for
 * some forms, the key text in keyData. The lookup methods search ᱚ by thumbprint, by issuer and
 * serial, or by subject and signing key, and they build results from the matched certificate or
 * the loaded key. Nothing clears ᱚ, so certificates accumulate across loads. The last key returned
 * by a lookup sets ѹ for ձ().
 */
package nts;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Key store backed by encoded key and certificate data.
 */
public class u127b extends u1f76 implements u1fa7 {

	public static final String NAME = uec4.ṯ(0, 14, 127);
	
	/**
	 * The current key entry. Each key loaded replaces it, and so does the alias lookup when a
	 * container reader is present. Whether it is null steers several lookups below.
	 */
	public u1f82 entry = null;
	/**
	 * Passed as the last argument to every entry-builder call. This class only reads it.
	 */
	public String ᦍ = "";
	/**
	 * Certificate entries in load order. Loads only append, so lookups that keep the last match
	 * favour later entries.
	 */
	public Vector ᱚ = new Vector();
	/**
	 * Subject of the certificate most recently selected by the five-argument lookup.
	 */
	public String л = "";
	
	public int Ϧ = 0;
	/**
	 * Store password from the latest load. It picks the default encryption mode for unmarked
	 * blocks and is passed to the parsers.
	 */
	public String 〨 = "";
	/**
	 * When non-empty, the five-argument lookup describes this key instead of a matched
	 * certificate.
	 */
	public byte[] keyData = ᵹ;
	/**
	 * Encoding held by the last object returned from the five-argument lookup.
	 */
	public byte[] ѹ = ᵹ;
	/**
	 * Replaced by parsed attributes on the type 18 and 19 path and when the reader supplies a key.
	 */
	public Hashtable attributes = new Hashtable();
	/**
	 * Set only by types 21 and 22. The alias lookup later uses it to load the key that matches the
	 * chosen certificate.
	 */
	public u188f reader = null;
	
	
	public u127b() {
		super(new Object());
	}

	/**
	 * Creates an empty certificate and fills it from the encoded bytes. Any exception from the
	 * parse reaches the caller unchanged.
	 */
	public static uc1c parseCertificate(byte[] data) {
		uc1c certificate = new uc1c();
		certificate.ⴊ(data);
		return certificate;
	}

	/**
	 * Walks the node tree, adding certificates to {@code certificates} and
	 * key entries to {@code keys}.
	 */
	public static void collectEntries(u1626 node, String password, Vector certificates, Vector keys) {
		if (node == null) {
			return;
		}
		// Only nodes that match none of the three recognized names are descended into, so children
		// of a certificate or key node are never visited.
		if (node.ձ(uec4.ṯ(583, 8, 71))) {
			// Only the first child with this name is read, and the certificate bytes come from its
			// text.
			u1626 child = node.ⴊ(uec4.ṯ(591, 15, 121));
			if (child != null) {
				u1b08 certEntry = new u1b08();
				certEntry.ᗫ = parseCertificate(u1764.ձ(child.Ầ()));
				// The alias stored with every certificate entry is its subject name string from ᑠ.
				certEntry.ⴊ = ᑠ(certEntry.ᗫ);
				certificates.add(certEntry);
			}
		} else if (node.ձ(uec4.ṯ(606, 11, 71))) {
			u18b1 pem = new u18b1();
			// The tag is set before the fields. This branch fills the ձ sub-object and the next
			// branch fills Ầ with tag 2.
			pem.ⴊ = 1;
			// A child with an unrecognized name is ignored, and the key is built from whatever
			// fields were set.
			for (int i = 0; i < node.Ὢ; i++) {
				u1626 child = node.ⴊ(i);
				if (child.ձ(uec4.ṯ(617, 7, 96))) {
					pem.ձ.ձ = u1764.ձ(child.Ầ());
				} else if (child.ձ(uec4.ṯ(624, 8, 83))) {
					pem.ձ.ⴊ = u1764.ձ(child.Ầ());
				} else if (child.ձ("D")) {
					pem.ձ.ἔ = u1764.ձ(child.Ầ());
				} else if (child.ձ("P")) {
					pem.ձ.Ầ = u1764.ձ(child.Ầ());
				} else if (child.ձ("Q")) {
					pem.ձ.ᦝ = u1764.ձ(child.Ầ());
				} else if (child.ձ(uec4.ṯ(632, 8, 55))) {
					pem.ձ.ᬤ = u1764.ձ(child.Ầ());
				}
			}
			// Each key node yields one call to the builder, and its result is added with no null
			// check.
			keys.add(u1db5.ⴊ(pem, password));
		} else if (node.ձ(uec4.ṯ(640, 11, 32))) {
			u18b1 pem = new u18b1();
			pem.ⴊ = 2;
			for (int i = 0; i < node.Ὢ; i++) {
				u1626 child = node.ⴊ(i);
				if (child.ձ("P")) {
					pem.Ầ.ⴊ = u1764.ձ(child.Ầ());
				} else if (child.ձ("Q")) {
					pem.Ầ.ձ = u1764.ձ(child.Ầ());
				} else if (child.ձ("G")) {
					pem.Ầ.Ầ = u1764.ձ(child.Ầ());
				} else if (child.ձ("Y")) {
					pem.Ầ.ᦝ = u1764.ձ(child.Ầ());
				} else if (child.ձ("X")) {
					pem.Ầ.ዎ = u1764.ձ(child.Ầ());
				}
			}
			keys.add(u1db5.ⴊ(pem, password));
		} else {
			// Recursion is depth first, so entries appear in document order.
			for (int i = 0; i < node.Ὢ; i++) {
				collectEntries(node.ⴊ(i), password, certificates, keys);
			}
		}
	}

	/**
	 * Turns one armored payload into a key entry. Header lines are parsed first for a cipher name
	 * and IV, and then the label chooses the decoder. Two labels take the payload as is. The
	 * encrypted mode decodes to DER, then either parses a self-describing structure or decrypts
	 * with the header cipher and IV. Any other label is rewrapped under a fixed header and parsed
	 * as text. password unlocks the payload, while entryPassword goes to the entry builder.
	 */
	public static u1f82 loadKeyEntry(byte[] data, String password, String headers, String mode, String label, String entryPassword) {
		byte[] iv = null;
		String cipherName = null;
		// A null mode counts as not encrypted.
		boolean encrypted = mode != null && mode.equalsIgnoreCase(uec4.ṯ(651, 7, 60));
		u18b1 pem = new u18b1();
		
		/** Parse "Name: value" header lines, values may continue after a trailing backslash */
		if (headers != null && headers.length() > 0) {
			int pos = 0;
			// Every header value must be followed by a line break. Without one, the charAt scans
			// below run past the end of the string and throw.
			while (headers.indexOf(':', pos) > 0) {
				String name = "";
				String value = "";
				// The name is every character up to the colon. pos then skips the colon and any
				// spaces after it.
				for (; headers.charAt(pos) != ':'; pos++) {
					name = name + headers.charAt(pos);
				}
				while (headers.charAt(pos) == ':' || headers.charAt(pos) == ' ') {
					pos++;
				}
				while (headers.charAt(pos) != '\r' && headers.charAt(pos) != '\n') {
					// A backslash at the end of a line continues the value. The scan skips past
					// the next '\n' and keeps reading on the following line.
					if (headers.charAt(pos) == '\\' && headers.length() > pos + 1
							&& (headers.charAt(pos + 1) == '\n' || headers.charAt(pos + 1) == '\r')) {
						for (; headers.charAt(pos) != '\n'; pos++) {
						}
						pos++;
					}
					value = value + headers.charAt(pos);
					pos++;
				}
				// Skips the rest of the line, including a '\r', so that CRLF and LF endings both
				// resume after the '\n'.
				while (headers.charAt(pos) != '\n') {
					pos++;
				}
				pos++;
				name = name.trim();
				value = value.trim();
				// The loop keeps going after a match, so a later header of this name overwrites
				// cipherName and iv.
				if (name.equalsIgnoreCase(uec4.ṯ(658, 8, 106))) {
					// This header's value must hold at least two comma-separated parts: the cipher
					// name, then the IV. A value without a comma fails on parts[1].
					String[] parts = u1764.ⴊ(value, ",", true);
					cipherName = parts[0];
					iv = u1764.ⴊ(8, parts[1].getBytes());
				}
			}
		}
		
		u1f82 key;
		// The label decides how the payload is parsed. For the encrypted branch, the mode must
		// match the compared string, ignoring case.
		if (label.equalsIgnoreCase(uec4.ṯ(666, 22, 90))) {
			// This label passes password into the parse itself. The next label parses without it.
			u1db5.ⴊ(pem, data, password);
			key = u1db5.ⴊ(pem, entryPassword);
		} else if (label.equalsIgnoreCase(uec4.ṯ(688, 11, 35))) {
			u1db5.ⴊ(pem, data);
			key = u1db5.ⴊ(pem, entryPassword);
		} else if (encrypted) {
			byte[] der = u1db5.ᬤ(data);
			// Without a cipher header or an IV, these two labels are parsed as self-describing
			// encrypted structures rather than decrypted directly.
			if (cipherName == null && iv == null
					&& (label.equalsIgnoreCase(uec4.ṯ(699, 17, 15)) || label.equalsIgnoreCase(uec4.ṯ(716, 7, 109)))) {
				// The boolean argument is true only for one of the two labels accepted above.
				u1db5.ⴊ(pem, der, false, label.equalsIgnoreCase(uec4.ṯ(723, 17, 102)), password);
				key = u1db5.ⴊ(pem, entryPassword);
			} else if (label.equalsIgnoreCase(uec4.ṯ(740, 15, 33))) {
				u18b1 other = new u18b1();
				u1db5.ձ(other, der, password);
				key = u1db5.ⴊ(other, entryPassword);
			} else {
				// format stays 0 when the label matches none of the three below.
				byte[] decrypted = u1db5.ⴊ(der, password, cipherName, iv, false);
				int format = 0;
				if (label.equalsIgnoreCase(uec4.ṯ(755, 11, 38))) {
					format = 1;
				} else if (label.equalsIgnoreCase(uec4.ṯ(766, 11, 55))) {
					format = 2;
				} else if (label.equalsIgnoreCase(uec4.ṯ(777, 10, 35))) {
					format = 3;
				}
				// A parse failure after decryption is reported as its own error code, separate
				// from the "no key" error thrown at the end.
				try {
					u1db5.ⴊ(pem, format, decrypted);
				} catch (u2131 e) {
					throw new u2131(280, uec4.ṯ(787, 43, 2));
				}
				key = u1db5.ⴊ(pem, entryPassword);
			}
		} else {
			String armored = "";
			if (label.equalsIgnoreCase(uec4.ṯ(830, 10, 86))) {
				// Each recognized label rewraps the raw bytes under its own fixed header before
				// the text parse. An unrecognized label leaves armored empty, and the text parser
				// receives an empty string.
				armored = u1764.ἔ(u1764.ձ(data, uec4.ṯ(840, 14, 21)));
			} else if (label.equalsIgnoreCase(uec4.ṯ(854, 10, 123))) {
				armored = u1764.ἔ(u1764.ձ(data, uec4.ṯ(864, 14, 8)));
			} else if (label.equalsIgnoreCase(uec4.ṯ(878, 9, 82))) {
				armored = u1764.ἔ(u1764.ձ(data, uec4.ṯ(887, 13, 36)));
			} else if (label.equalsIgnoreCase(uec4.ṯ(900, 6, 87))) {
				armored = u1764.ἔ(u1764.ձ(data, uec4.ṯ(906, 10, 24)));
			}
			u1db5.Ầ(pem, armored);
			key = u1db5.ⴊ(pem, entryPassword);
		}
		// Every branch ends here. A null key from the entry builder becomes an exception, so
		// callers never receive null.
		if (key != null) {
			return key;
		}
		String message = uec4.ṯ(916, 65, 62);
		throw new u2131(271, message);
	}

	/**
	 * Derives key and IV material from a password and salt.
	 */
	public static void deriveKey(String password, String kdfName, byte[] salt, int rounds, byte[] key, byte[] iv) throws u1dbd {
		// When this base-class flag is set, derivation always fails.
		if (u1f76.ر) {
			throw new u1dbd(uec4.ṯ(981, 65, 10));
		}
		// Any other kdf name returns without touching key or iv.
		if (kdfName.equalsIgnoreCase(uec4.ṯ(1046, 6, 99))) {
			// The derived output is 48 bytes, so key.length may be at most 48 and iv.length at
			// most 16, since the IV is copied from offset 32.
			byte[] output = new byte[48];
			byte[] block = new byte[32];
			byte[] temp = new byte[32];
			int outputLength = 48;
			int stride = 2;
			int amount = 24;
			// The password is hashed once up front. That hash is then the first argument of every
			// u417.ⴊ call, with the fresh digest as the second and the 32-byte destination as the
			// third.
			u1791 digest = u2091.Ầ(uec4.ṯ(1052, 6, 95));
			digest.ᦝ();
			// getBytes uses the platform default charset, so the bytes of non-ASCII passwords
			// depend on it.
			byte[] passwordBytes = password.getBytes();
			digest.ⴊ(passwordBytes, 0, passwordBytes.length);
			byte[] passwordHash = digest.ձ;
			// The salt is followed by a 4-byte block counter, which is rewritten in big-endian
			// order before each block is hashed.
			byte[] countSalt = new byte[salt.length + 4];
			System.arraycopy(salt, 0, countSalt, 0, salt.length);
			int count = 1;
			int remaining = outputLength;
			while (remaining > 0) {
				countSalt[salt.length] = (byte) ((count & 0xff000000) >> 24);
				countSalt[salt.length + 1] = (byte) ((count & 0xff0000) >> 16);
				countSalt[salt.length + 2] = (byte) ((count & 0xff00) >> 8);
				countSalt[salt.length + 3] = (byte) (count & 0xff);
				digest.ᦝ();
				digest.ⴊ(countSalt, 0, countSalt.length);
				u417.ⴊ(passwordHash, digest.ձ, block);
				// temp starts as a copy of block, so each extra round hashes the previous round's
				// output rather than the running XOR.
				System.arraycopy(block, 0, temp, 0, temp.length);
				// The first hash is always applied, so a rounds value of 1 or less gives one pass
				// with no extra iterations. Every later pass is XORed into block.
				for (int round = 1; round < rounds; round++) {
					digest.ᦝ();
					digest.ⴊ(temp, 0, temp.length);
					u417.ⴊ(passwordHash, digest.ձ, temp);
					for (int j = 0; j < 32; j++) {
						block[j] ^= temp[j];
					}
				}
				// Output bytes are interleaved with a stride of 2, starting at count - 1. Block 1
				// fills the even indices 0, 2, …, 46 (24 bytes) and block 2 fills the odd indices
				// 1, …, 47. So remaining goes 48 → 24 → 0 and the loop runs twice.
				int limit = amount > remaining ? remaining : amount;
				int copied = 0;
				while (copied < limit) {
					int dest = count - 1 + copied * stride;
					// This guard stops a write past the 48-byte output if an index would overrun
					// it.
					if (dest >= outputLength) {
						break;
					}
					output[dest] = block[copied];
					copied++;
				}
				// After a full copy, copied is set to amount, so remaining drops by the whole
				// share. In the 48-byte trace, both blocks copy 24 bytes.
				if (copied >= limit) {
					copied = amount;
				}
				remaining -= copied;
				count++;
				// amount shrinks to limit, so a final short block never counts more than it
				// copied.
				amount = limit;
			}
			// key takes output[0, key.length) and iv takes output[32, 32 + iv.length). With a
			// 32-byte key and a 16-byte IV the two ranges do not overlap.
			System.arraycopy(output, 0, key, 0, key.length);
			System.arraycopy(output, 32, iv, 0, iv.length);
		}
	}
	
	/**
	 * Loads one input of the given type code into the store. The type decides how the input is
	 * decoded and which parser runs when no armored block is found.
	 */
	@Override
	public void ⴊ(int type, byte[] data, String password) {
		// Both values are stored first, so loadKeyEntry calls during this load see this password
		// through 〨.
		〨 = password;
		Ϧ = type;
		
		// The wrapped types are first decoded from text, then turned back into a string for the
		// PEM matching below.
		u1764.ᗫ(data);
		
		String keyString = u1764.ᵹ(data);
		
		/** Encoded types, unwrap them  */
		if(type == 6 || type == 8 ||
				type == 13 || type == 14 || 
				type == 16 || type == 18 ||
				type == 21) {
			data = u1db5.ᾁ(keyString);
			keyString = u1764.ἔ(data);
		}
		
		// If the decoded text tests true here, the load returns with nothing added and entry left
		// as it was.
		if(u1764.ᑠ(keyString)) {
			return;
		}
		
		/** Try and work out the type */
		boolean rawPEM = false;
		// These type codes are read as raw input and skip the single-line base64 probe below.
		if(type == 18 || type == 19 || 
				type == 16 || type == 17 || 
				type == 14 || type == 15 || 
				type == 21 || type == 22) {
			rawPEM = true;
		}
		String b64;
		// Single-line input that is not already known to be raw is tried as unwrapped base64. If
		// that check fails, the input is treated as raw.
		if(!rawPEM && !keyString.contains("\n")) {
			b64 = u1db5.Ầ(keyString);
			if(b64.length() <= 0){
				 b64 = keyString;
			}
			if(!u1db5.ⴊ(b64, new Vector(), new Vector(), new Vector())) {
				rawPEM = true;
			}
		} else {
			b64 = keyString;
		}
		

		// The entry count is taken now so that the fallback at the end can tell whether this call
		// added any certificate.
		int pemCount = ᱚ.size();
		
		u4ad matcher = null;
		if(rawPEM) {
			// For raw input, no armored-block search is run on b64.
			matcher = new u4ad("", null);
		} else {
			matcher = u1db5.ر.ⴊ(b64);
		}
		
		if(matcher.Ầ) {
			do {
				String itemKeyPemBlock = matcher.ⴊ(0);
				String begin = matcher.ⴊ(3);
				String label = matcher.ⴊ(5);
				String enc = matcher.ⴊ(7);
				String headers = matcher.ⴊ(8);
				String payloadB64Block = matcher.ⴊ(9);
				// A match without a BEGIN marker is rejected for certificate types 6 to 9. Other
				// types get a default label, and an encryption mode chosen by whether a store
				// password is set.
				if(begin == null || begin.length() == 0) {
					switch(type) {
					case 6:
					case 7:
					case 8:
					case 9:
						throw new u2131(271, uec4.ṯ(14, 69, 9));
					case 10:
					case 13:
						label = uec4.ṯ(83, 5, 86) + enc;
						break;
					}
					if(〨 != null && 〨.length() > 0) {
						enc = uec4.ṯ(88, 7, 103);
					} else {
						enc = uec4.ṯ(95, 6, 16);
					}
				}
				 
	            // Only a BEGIN marker equal to this string, ignoring case, marks a certificate.
	            // Every other block, including unmarked ones, takes the key path.
	            if(begin != null && begin.equalsIgnoreCase(uec4.ṯ(101, 11, 107))) {
	                u1b08 certEntry = new u1b08();
                    certEntry.ᗫ = parseCertificate(u1db5.ᬤ(payloadB64Block.getBytes()));
                    certEntry.ⴊ = ᑠ(certEntry.ᗫ);
                    ᱚ.add(certEntry);
	            }
	        else {
                    // For this mode the whole armored block is kept in keyData, so findEntry can
                    // later re-extract the key.
                    if(enc.equalsIgnoreCase(uec4.ṯ(112, 6, 9))) {
                        keyData = itemKeyPemBlock.getBytes();
                    }
                    // When several key blocks are present, each overwrites entry, and the last one
                    // loaded is kept.
                    entry = loadKeyEntry(u1764.ᬤ(payloadB64Block), 〨, headers, enc, label, ᦍ);
	        }
			} while (matcher.ⴊ());
		} else {
			// No armored block was found, so the type code selects a direct parser. Any type
			// without a case fails with error 271.
			switch(type) {
				case 8:
				case 9:
				{
					String message = uec4.ṯ(118, 20, 37);
					try {
						u1b08 certEntry = new u1b08();
						certEntry.ᗫ = parseCertificate(u1db5.ᬤ(data));
						certEntry.ⴊ = ᑠ(certEntry.ᗫ);
						ᱚ.add(certEntry);
					} catch (u2131 e) {
						// The cause is kept here, unlike the type 6 and 7 case below, which drops
						// it.
						throw new u2131(e, 271, message);
					}
					break;
				}
				case 13:
				case 10: {
					// If the key pattern matches, group 6 is decoded from text. Otherwise the
					// whole input is used, and keyData keeps whichever bytes loadKeyEntry
					// receives.
					u4ad keyMatcher = u1db5.Ꮖ.ⴊ(b64);
					if(keyMatcher.Ầ) {
						data = u1764.ἔ(keyMatcher.ⴊ(6));
					}
					keyData = data;
					// Empty password and headers are passed, so no cipher header is parsed for
					// this input.
					entry = loadKeyEntry(data, "", "", uec4.ṯ(138, 6, 78), uec4.ṯ(144, 11, 75), ᦍ);
					break;
				}
				case 14:
				case 15: {
					u18b1 pem = new u18b1();
					u1db5.ⴊ(pem, b64, 〨);
					entry = u1db5.ⴊ(pem, ᦍ);
					break;
				}
				case 16:
				case 17: {
					// The input must contain at least one of three markers before it is parsed as
					// a document.
					if(b64.indexOf(uec4.ṯ(155, 11, 109)) < 0 && b64.indexOf(uec4.ṯ(166, 11, 2)) < 0 &&
							b64.indexOf(uec4.ṯ(177, 8, 25)) < 0) {
						throw new u2131(271, uec4.ṯ(247, 62, 106));
					}
					u317c document = new u317c(null, new Object());
					document.ᗫ(true);
					document.ᑠ(b64);
					Vector chain = new Vector();
					// Certificates go straight into entries. Keys are collected separately, and
					// only the first becomes the current entry.
					collectEntries(document.ग़, ᦍ, ᱚ, chain);
					// Certificates already in ᱚ from an earlier load also satisfy this check.
					if(ᱚ.size() <= 0 && chain.size() <= 0) {
						throw new u2131(271, uec4.ṯ(185, 62, 2));
					}
					if(chain.size() > 0) {
						entry = (u1f82) chain.get(0);
					}
					break;
				}
				case 19:
				case 18: {
					u18b1 pem = new u18b1();
					u1db5.ᦝ(pem, b64);
					// attributes is replaced before the key is built, so a later failure still
					// leaves the new attributes in place.
					attributes = pem.ᗫ;
					if(!pem.ᗫ()) {
						// When pem.ᗫ() is false, keyData holds the re-encoded key text, so later
						// lookups describe the key.
						keyData = u1764.ⴊ(u1764.ⴊ(u1db5.ⴊ(pem)), uec4.ṯ(309, 10, 50));
					}
					entry = u1db5.ⴊ(pem, ᦍ);
					break;
				}
				case 7:
				case 6:
					try {
						u1b08 certEntry = new u1b08();
						certEntry.ᗫ = parseCertificate(u1db5.ᬤ(data));
						certEntry.ⴊ = ᑠ(certEntry.ᗫ);
						ᱚ.add(certEntry);
					} catch (u2131 e) {
						String message = uec4.ṯ(319, 57, 103);
						throw new u2131(271, message);
					}
					break;
				case 20:
					// Type 20 always fails with error 702.
					throw new u2131(702, uec4.ṯ(376, 43, 0));
				case 22:
				case 21:
					String message = uec4.ṯ(419, 30, 126);
					try {
						
						reader = new u188f();
						// The reader must produce a key for the stored password, or the load
						// fails. All of its other certificates are then added.
						reader.ⴊ(data, 〨);
						if(reader.ዎ() == null)
							throw new u2131(message);
						
						Vector others = reader.ձ();
						
						for(int i = 0; i < others.size(); i++) {
							u6c1 item = (u6c1) others.get(i);
							u1b08 certEntry = new u1b08();
							certEntry.ᗫ = item.ⴊ;
							certEntry.ⴊ = ᑠ(item.ⴊ);
							ᱚ.add(certEntry);
						}
					} catch(u2131 e) {
						String name = uec4.ṯ(449, 62, 29);
						throw new u2131(271, name);
					}
					break;
				default:
					String name = uec4.ṯ(511, 57, 70);
					throw new u2131(271, name);
			}
		}

		/**
		 * If no entries were added (either directly or indirectly), check for a key
		 * and create a certificate entry if possible.
		 */
		if(ᱚ.size() == pemCount && entry != null && entry.ⴊ != null) {
			// A certificate is built from the key so that subject lookups still have an entry. ᬤ
			// is set only on this path and is reported to callers through key.ⷘ.
			u1b08 certEntry = new u1b08();
			u1f82 privateKeyEntry = entry;
			uc1c certificate = new uc1c();
			u18b1 pem = new u18b1();
			u1db5.ⴊ(pem, privateKeyEntry);
			try {
				String name = uec4.ṯ(568, 11, 41) + u1764.ձ();
				certificate.ṯ = u1db5.ⴊ(pem, name, 1, 0, 365, null, null, uec4.ṯ(579, 4, 35));
			} catch (u1dbd e) {
				// A u1dbd from certificate creation is wrapped, so callers see only u2131.
				throw new u2131(e);
			}
			certEntry.ᗫ = certificate;
			u1764.Ầ(ⴊ(certEntry.ᗫ));
			certEntry.ⴊ = ᑠ(certEntry.ᗫ);
			certEntry.ᬤ = true;
			ᱚ.add(certEntry);
		}

	}
	
	/**
	 * Looks up by subject only. Issuer and serial are empty and the thumbprint is null, so the
	 * subject branch of the five-argument lookup runs.
	 */
	@Override
	public ud29 ձ(String alias, byte[] signingKey) {
		return ⴊ("", "", alias, signingKey, null);
	}
	
	/**
	 * Scans every certificate entry with one of three matching modes chosen per call: thumbprint
	 * when one is given, issuer and serial when both are non-empty, and otherwise subject and
	 * signing key. The result describes the loaded key when keyData is set, or else the matched
	 * certificate. It throws 272 only when there is neither a match nor a key entry.
	 */
	public ud29 ⴊ(String issuer, String serial, String subjectName, byte[] signingKey, String thumbprint) {
		u1b08 entry = null;
		
		if(thumbprint != null) {
			// Lowercased once, before it is compared with each entry's stored thumbprint string.
			thumbprint = thumbprint.toLowerCase();
		}
		
		for(int i = 0 ; i < ᱚ.size() ; i++) {
			u1b08 me = (u1b08)ᱚ.get(i);
			
			if(thumbprint!=null && thumbprint.length() > 0) {
				String tb = null;
				// The hex thumbprint length selects the digest: 32, 40 or 64 characters. Each
				// digest is cached on the entry the first time it is computed. Any other length
				// throws.
				if(thumbprint.length() == 32) {
					if(me.Ầ.length() == 0 && me.ᗫ != null) {
						me.Ầ = u1db5.ⴊ(uec4.ṯ(1679, 3, 10), me.ᗫ.ᦝ());
					}
					tb = me.Ầ;
				} else if(thumbprint.length() == 40) {
					if(me.ᦝ.length() == 0  && me.ᗫ != null) {
						me.ᦝ = u1db5.ⴊ(uec4.ṯ(1682, 4, 115), me.ᗫ.ᦝ());
					}
					tb = me.ᦝ;
				} else if(thumbprint.length() == 64) {
					if(me.ዎ.length() == 0  && me.ᗫ != null) {
						me.ዎ = u1db5.ⴊ(uec4.ṯ(1686, 6, 41), me.ᗫ.ᦝ());
					}
					tb = me.ዎ;
				} else {
					String name = uec4.ṯ(1295, 38, 26);
					throw new u2131(272, name);
				}
				if(tb.equals(thumbprint)) {
					entry = me;
					break;
				}
			} else if(issuer.length() > 0 && serial.length() > 0) {
				// Issuer must match exactly and serial ignoring case. Unlike the other modes this
				// one does not break, so the last matching entry wins.
				String tempIssuer = ዎ(me.ᗫ);
				String tempSerial = ἔ(me.ᗫ);
				if(tempIssuer.equals(issuer) && tempSerial.toUpperCase().equals(serial.toUpperCase()))
					entry = me;
			} else {
				String meSubject = ᑠ(me.ᗫ);
				// An exact or normalized subject match, or "*", wins at once. A substring match is
				// used only if nothing matched earlier. A matching signing key overrides both.
				if (subjectName.equals("*") || u1764.ձ(meSubject, subjectName) ||
						u1db5.ⴊ(meSubject).equalsIgnoreCase(u1db5.ⴊ(subjectName))) {
					entry = me;
					break;
				} else {
					if (entry == null) {
						boolean found = meSubject.toLowerCase().indexOf(subjectName.toLowerCase()) > -1;
						found = found || u1db5.ⴊ(meSubject).toLowerCase().indexOf(u1db5.ⴊ(subjectName.toLowerCase())) > -1;
						if (found)
							entry = me;
					}
					if (u1764.ⴊ(signingKey, ⴊ(me.ᗫ))) {
						entry = me;
					}
				}
			}
		}
		
		ud29 key = new ud29();
		// Loaded key data takes priority over the certificate found above. In this branch the
		// returned object describes the key, not the certificate.
		if (keyData != null && keyData.length > 0) {
			key.ⴊ(keyData);
			// The type code of the current entry maps to a key algorithm. Codes outside 1 to 4
			// leave the algorithm unset.
			switch (this.entry == null ? 0 : this.entry.Ầ) {
			case 1:
				key.ᗫ = u48c.ᢜ;
				break;
			case 2:
				key.ᗫ = u48c.ࠋ;
				break;
			case 3:
				key.ᗫ = u48c.ᦍ;
				break;
			case 4:
				key.ᗫ = u48c.ᱚ;
				break;
			}
			
			byte[] privateKeyData;
			String keyText = u1764.ⴊ(keyData);
			// Armored key data has its payload group extracted and decoded. Anything else is
			// decoded as a whole.
			boolean armored = new u4ad(keyText, u1db5.ر.ձ.matcher(keyText)).Ầ;
			if(!armored)
				privateKeyData = u1db5.ᬤ(keyData);
			else {
				privateKeyData = keyData;
				String blockText = u1764.ⴊ(privateKeyData);
				u4ad blockMatcher = new u4ad(blockText, u1db5.ر.ձ.matcher(blockText));
				if(blockMatcher.Ầ)
					privateKeyData = u1db5.ᬤ(u1764.ⴊ(blockMatcher.ⴊ(9)));
			}
			u1db5.ⴊ(uec4.ṯ(1333, 3, 78), privateKeyData);
			// key.ᑠ and key.ṯ come from the same helper applied to the decoded key bytes, each
			// with a different selector string.
			key.ᑠ = u1db5.ⴊ(uec4.ṯ(1336, 4, 5), privateKeyData);
			key.ṯ = u1db5.ⴊ(uec4.ṯ(1340, 6, 7), privateKeyData);
			if(this.entry!=null)
				this.entry.ⴊ();
		}
		else if (entry != null) { // Certificate
			// л is also the alias passed to the reader.
			л = ᑠ(entry.ᗫ);
			// With a container reader present, selecting the alias also loads its matching private
			// key and attributes into this store.
			if(reader!=null){
				/* The reader may also hold a private key matching the certificate. */ 
				reader.ⴊ(л);
				// The reader's key replaces the current key entry, so later key queries follow the
				// last alias selected.
				this.entry = u1db5.ⴊ(reader.ዎ(), ᦍ);
				attributes = reader.ዎ().ᗫ;
			} 
			
			// The remaining fields all come from the matched certificate. The encoded bytes are
			// both stored in key and passed to the helper for key.ᑠ and key.ṯ.
			byte[] encoded = ⴊ(entry.ᗫ);
			key.ⴊ(encoded);
			key.ձ = validFrom(entry.ᗫ);
			key.Ầ = validTo(entry.ᗫ);
			key.Ὢ = keyUsages(entry.ᗫ);			
			key.ᦝ = ዎ(entry.ᗫ);
			// ᾁ is the name that ዎ reads, and ഉ below is the subject name that ᑠ reads. Both are
			// formatted by the same helper with true.
			key.ᾁ = u1db5.ⴊ(entry.ᗫ.ṯ.ṯ.ഉ.ᶴ, true);
			key.ዎ = entry.ⴊ;
			key.ᗫ = keyAlgorithm(entry.ᗫ);
			u1db5.ᦝ(entry.ᗫ.ṯ.ṯ.ң);
			key.ᬤ = ἔ(entry.ᗫ);
			key.ἔ = u1db5.ң(entry.ᗫ.ṯ.ᶴ.ṯ.ṯ);
			key.ᵹ = л;
			key.ഉ = u1db5.ⴊ(entry.ᗫ.ṯ.ṯ.Ὢ.ᶴ, true);
			
			u1db5.ⴊ(uec4.ṯ(1346, 3, 9), encoded);
			key.ᑠ = u1db5.ⴊ(uec4.ṯ(1349, 4, 98), encoded);
			key.ṯ = u1db5.ⴊ(uec4.ṯ(1353, 6, 87), encoded);
			
			version(entry.ᗫ);
			key.ᶴ = entry.ձ;
			key.ⷘ = entry.ᬤ;
		}
		else if (this.entry == null) {
			throw new u2131(272, uec4.ṯ(1359, 34, 16));
		}
		
		// The last returned key's encoding is remembered for getCertificate.
		ѹ = key.ⴊ;
		
		return key;
	}

	/**
	 * The subject name string. It serves as the alias of every entry and as the basis of all
	 * subject comparisons.
	 */
	public static String ᑠ(uc1c certificate) {
		return u1db5.ⴊ(certificate.ṯ.ṯ.Ὢ.ᶴ);
	}

	/**
	 * The certificate encoding after u1764.ᗫ. This form is compared against signingKey and armored
	 * for chains and callbacks.
	 */
	public byte[] ⴊ(uc1c certificate) {
		byte[] encoded = certificate.ᦝ();
		return u1764.ᗫ(encoded);
	}

	/**
	 * Reads the first value of the validity pair; validTo reads the second.
	 */
	public String validFrom(uc1c certificate) {
		DateValue time = certificate.ṯ.ṯ.ᾁ.first;
		return u1ff4.ⴊ(u1db5.ձ(time.ⴊ, time.value), u1ff4.ᬤ);
	}

	public String validTo(uc1c certificate) {
		DateValue time = certificate.ṯ.ṯ.ᾁ.second;
		// Both validity bounds are formatted the same way, with the same pattern.
		return u1ff4.ⴊ(u1db5.ձ(time.ⴊ, time.value), u1ff4.ᬤ);
	}

	/**
	 * Returns an empty Vector, never null, when the flag on the usage holder is false.
	 */
	public Vector keyUsages(uc1c certificate) {
		if(certificate.ṯ.ṯ.ᔻ.ᦝ) {
			u30bd kub = new u30bd();
			kub.ⴊ(certificate.ṯ.ṯ.ᔻ.ձ);
			return u1db5.ⴊ(kub);
		}
		return new Vector();
	}

	/**
	 * The name that the issuer-and-serial mode compares with issuer and that buildChain matches
	 * against other subjects.
	 */
	public String ዎ(uc1c certificate) {
		return u1db5.ⴊ(certificate.ṯ.ṯ.ഉ.ᶴ);
	}

	public String keyAlgorithm(uc1c certificate) {
		return u1db5.ձ(certificate.ṯ.ṯ.ң);
	}
	
	public String ἔ(uc1c certificate) {
		byte[] serialNumber = certificate.ṯ.ṯ.ᶴ.ձ;
		// Leading zero bytes are kept by padding to two hex digits per byte. For example, bytes 00
		// 0A give "A" from BigInteger, which is padded to "000A".
		String serial = new BigInteger(1, serialNumber).toString(16).toUpperCase();

		while (serial.length() < (serialNumber.length * 2)) {
			serial = "0" + serial;
		}
		
		return serial;
	}
	
	public String version(uc1c certificate) {
		// The stored version number is zero-based. Values 0, 1 and 2 map to V1 through V3, and
		// anything else gives an empty string.
		switch (((u1e31) certificate.ṯ.ṯ.ṯ.ṯ).ṯ) {
		case 0:
			return "V1";
		case 1:
			return "V2";
		case 2:
			return "V3";
		default:
			return "";
		}
	}

	/**
	 * alias is ignored, and the result is the loaded entry's private key.
	 */
	@Override
	public PrivateKey ᦝ(String alias) {
		if (entry != null)
			return entry.ⴊ;
		return null;
	}
	
	@Override
	public PublicKey ⴊ(String subjectName, byte[] signingKey) {
		// A loaded key entry takes priority. Certificates are searched only when there is none,
		// using the same subject and signing-key rules as findEntry.
		if (entry != null)
			return entry.ձ;
		else {
			u1b08 entry = null;
			for (int i = 0; i < ᱚ.size(); i++) {
				u1b08 me = (u1b08) ᱚ.get(i);
				// Unlike the five-argument lookup, the subject comparison here is exact and
				// case-sensitive, and no normalized form is tried. A later exact match replaces an
				// earlier one.
				if (subjectName.equals("*") || ᑠ(me.ᗫ).equals(subjectName) ||
						(entry == null && ᑠ(me.ᗫ).indexOf(subjectName) > -1))
					entry = me;
				if (u1764.ⴊ(signingKey, ⴊ(me.ᗫ))) {
					entry = me;
				}
			}

			// The public key comes from the certificate's key field, not from any loaded key
			// entry.
			return entry != null ? ᬤ(entry.ᗫ) : null;
		}
	}

	public PublicKey ᬤ(uc1c certificate) {
		if(certificate==null) {
			return null;
		}

		return u1db5.Ầ(certificate.ṯ.ṯ.ң);
	}
	
	/**
	 * Chooses a certificate by the same rules as the previous method and returns its public key
	 * armored under a fixed header. When no certificate matches, the loaded key's public part and
	 * type code are used instead.
	 */
	@Override
	public String Ầ(String subjectName, byte[] signingKey) {
		u1b08 entry = null;
		for (int i = 0; i < ᱚ.size(); i++) {
			u1b08 me = (u1b08) ᱚ.get(i);
			if (subjectName.equals("*") || ᑠ(me.ᗫ).equals(subjectName) ||
					(entry == null && ᑠ(me.ᗫ).indexOf(subjectName) > -1))
				entry = me;
			if (u1764.ⴊ(signingKey, ⴊ(me.ᗫ))) {
				entry = me;
			}
		}

		// If nothing matches, an empty encoding is armored and returned rather than null.
		byte[] publicKeyData = ᵹ;
		String algorithm = "";
		PublicKey publicKey = null;
		if (entry != null && entry.ᗫ != null) {
			publicKey = ᬤ(entry.ᗫ);
			algorithm = this.keyAlgorithm(entry.ᗫ);
		}
		else if (this.entry != null) {
			publicKey = this.entry.ձ;
			// Same type code to algorithm mapping as the five-argument lookup, and codes outside 1
			// to 4 leave the algorithm empty.
			switch (this.entry.Ầ) {
			case 1:
				algorithm = u48c.ᢜ;
				break;
			case 2:
				algorithm = u48c.ࠋ;
				break;
			case 3:
				algorithm = u48c.ᦍ;
				break;
			case 4:
				algorithm = u48c.ᱚ;
				break;
			}
		}

		if (publicKey != null)
			publicKeyData = publicKey.getEncoded();

		return u1764.ἔ(u1764.ձ(publicKeyData, uec4.ṯ(1409, 10, 83)));
	}
	/**
	 * Reports whether a key entry with a private part is loaded. alias is ignored, and any
	 * exception reads as false.
	 */
	@Override
	public boolean Ầ(String alias) {
		try {
			if(entry == null)
				return false;
			return entry.ⴊ != null;
		} catch(Exception e) {
			return false;
		}
	}
	@Override
	public String ձ(String subjectAltName) {
		return "";
	}
	@Override
	public int ⴊ() {
		if(entry == null) {
			// The result is -1 when the store holds only certificates and 0 when it is empty.
			return ᱚ.size() > 0 ? -1 : 0;
		}
		// Otherwise this returns the entry's type code, which the lookups map to 1 through 4.
		return entry.Ầ;
	}
	/**
	 * The chain starts with the chosen certificate, armored under a fixed header, followed by the
	 * issuers that buildChain verifies. An empty store gives an empty array.
	 */
	@Override
	public u48c[] ⴊ(String alias) {
		Vector chain = new Vector();
		uc1c entry = null;
		for(int i = 0 ; i < ᱚ.size() ; i++) {
			u1b08 me = (u1b08)ᱚ.get(i);
			// The last entry whose alias matches wins. If there is no match, the first entry is
			// used.
			if(me.ⴊ.equals(alias))
				entry = me.ᗫ;
		}
		
		if(entry == null && ᱚ.size() > 0)
			entry = ((u1b08)ᱚ.get(0)).ᗫ;
				
		if(entry != null) {
			chain.add(new u48c(u1764.ձ(ⴊ(entry),
				uec4.ṯ(1430, 11, 117))));
			buildChain(entry, chain);
		}
		return (u48c[]) chain.toArray(new u48c[0]);
	}
	@Override
	public void ⴊ(u14b2 certLookup) throws Exception {
		for(int i = 0 ; i < ᱚ.size() ; i++) {
			u1b08 me = (u1b08)ᱚ.get(i);
			uc1c entry = me.ᗫ;
			certLookup.ⴊ(u1764.ձ(ⴊ(entry),
					uec4.ṯ(1452, 11, 55)), u1db5
							.ⴊ(entry.ṯ.ṯ.Ὢ.ᶴ), ዎ(entry), ἔ(entry), false);
		}
	}
	
	@Override
	public Certificate[] getCertificateChain(String alias) {
		// Each armored element is turned back into bytes with ᬤ() and converted into a platform
		// certificate.
		u48c[] certificates = ⴊ(alias);
		Certificate[] certChain = new Certificate[certificates.length];
		for(int i = 0 ; i < certificates.length ; i++) {
			certChain[i] = u1db5.ἔ(certificates[i].ᬤ());
		}
		return certChain;
	}

	/**
	 * Returns the certificate for the encoding recorded by the last five-argument lookup, or null
	 * when nothing is recorded.
	 */
	@Override
	public X509Certificate ձ() {
		
		if(ѹ!=null && ѹ.length > 0)
			return u1db5.ἔ(ѹ);
		return null;

	}
	/**
	 * Adding a certificate always fails with error 702.
	 */
	@Override
	public void ⴊ(X509Certificate certificate) {
		throw new u2131(702, uec4.ṯ(1652, 27, 116));
	}
	
	/**
	 * Appends issuers recursively by matching this certificate's issuer name against each entry's
	 * subject.
	 */
	public final void buildChain(uc1c entry, Vector chain) {
		String subject = u1db5.ⴊ(entry.ṯ.ṯ.Ὢ.ᶴ);
		String issuer = ዎ(entry);
		// A self-issued certificate ends the chain. The recursion also stops when no issuer in the
		// store verifies.
		if(subject.equals(issuer))
			return;
		
		for(int i = 0 ; i < ᱚ.size() ; i++) {
			u1b08 me = (u1b08)ᱚ.get(i);
			uc1c root = me.ᗫ;
			if(issuer.equals(ᑠ(root))) {
				u48c root1 = new u48c(u1764.ձ(ⴊ(root),uec4.ṯ(1441, 11, 93)));
				try {
					// An issuer is appended only if the certificate's signature verifies against
					// it. Same-named candidates that fail are skipped.
					if(u1db5.ⴊ(entry.ṯ.ⷘ.ձ,
							entry.ṯ.ṯ.ᦝ(),
							entry.ṯ.ᶴ.ṯ.ṯ,
							root1)) {
						chain.add(root1);
						buildChain(root,chain);
						// Returns after the first verified issuer, so each level adds at most one
						// certificate.
						return;	
					}
				} catch (u1dbd e) {
					// signature check failed, try the next candidate
				}
			}
		}
	}

}
