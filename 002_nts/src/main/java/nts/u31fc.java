/*
 * Describes one cipher suite from a fixed table and, for one direction, encrypts or decrypts
 * records with it. The static part looks suites up by code point or name, filters them by an
 * allow-list and protocol version, picks the server's suite, and derives TLS 1.3 keys with HKDF.
 * An instance is made by ⴊ(int,boolean) and keyed with ⴊ(byte[],byte[]). For an AEAD suite, each
 * record's nonce, additional data and tag are also set with ⴊ(byte[],byte[],byte[]) before the
 * record goes to Ầ or ձ.
 */
package nts;

import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A TLS cipher suite and the record cipher of one direction. The table lists the suites of the
 * engine by code point and standard name: key exchange (Ầ: 1 RSA, 7 DHE_RSA, 11 ECDHE_ECDSA,
 * 12 ECDHE_RSA, 0 for TLS 1.3), cipher, key length and hash (ᦝ: 2 SHA-1, 4 SHA-256, 5 SHA-384).
 * The statics also give the TLS 1.3 HKDF functions and the SSL 3.0 MAC pads.
 */
public class u31fc
{
	/** SSL 3.0 MAC pads: MD5 outer and inner, SHA outer and inner. */
	public static final byte[] ࠋ= ⴊ((byte) 0x5c, 48);
	public static final byte[] ᔻ= ⴊ((byte) 0x36, 48);
	public static final byte[] ᦍ= ⴊ((byte) 0x5c, 40);
	public static final byte[] ᢜ= ⴊ((byte) 0x36, 40);

	/**
	 * Code point, key exchange, cipher kind (1 3DES-CBC, 2 AES-CBC, 3 AES-GCM, 4 ChaCha20-Poly1305),
	 * key length, hash, TLS 1.3 (1), TLS 1.2 only (1).
	 */
	public static final int[][] خ= {
		{0x1301, 0, 3, 16, 4, 1, 0},
		{0x1302, 0, 3, 32, 5, 1, 0},
		{0x1303, 0, 4, 32, 4, 1, 0},
		{0xC02B, 11, 3, 16, 4, 0, 1},
		{0xC02C, 11, 3, 32, 5, 0, 1},
		{0xC02F, 12, 3, 16, 4, 0, 1},
		{0xC030, 12, 3, 32, 5, 0, 1},
		{0xC023, 11, 2, 16, 4, 0, 1},
		{0xC024, 11, 2, 32, 5, 0, 1},
		{0xC027, 12, 2, 16, 4, 0, 1},
		{0xC028, 12, 2, 32, 5, 0, 1},
		{0xC009, 11, 2, 16, 2, 0, 0},
		{0xC00A, 11, 2, 32, 2, 0, 0},
		{0xC013, 12, 2, 16, 2, 0, 0},
		{0xC014, 12, 2, 32, 2, 0, 0},
		{0x009E, 7, 3, 16, 4, 0, 1},
		{0x009F, 7, 3, 32, 5, 0, 1},
		{0x0067, 7, 2, 16, 4, 0, 1},
		{0x006B, 7, 2, 32, 4, 0, 1},
		{0x0033, 7, 2, 16, 2, 0, 0},
		{0x0039, 7, 2, 32, 2, 0, 0},
		{0x009C, 1, 3, 16, 4, 0, 1},
		{0x009D, 1, 3, 32, 5, 0, 1},
		{0x003C, 1, 2, 16, 4, 0, 1},
		{0x003D, 1, 2, 32, 4, 0, 1},
		{0x002F, 1, 2, 16, 2, 0, 0},
		{0x0035, 1, 2, 32, 2, 0, 0},
		{0x000A, 1, 1, 24, 2, 0, 0},
	};
	/**
	 * Parallel to خ: entry i names row i, so both arrays must keep the same order and length.
	 */
	public static final String[] ѹ= {
		"TLS_AES_128_GCM_SHA256",
		"TLS_AES_256_GCM_SHA384",
		"TLS_CHACHA20_POLY1305_SHA256",
		"TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
		"TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384",
		"TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
		"TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
		"TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256",
		"TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA384",
		"TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256",
		"TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384",
		"TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA",
		"TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA",
		"TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA",
		"TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA",
		"TLS_DHE_RSA_WITH_AES_128_GCM_SHA256",
		"TLS_DHE_RSA_WITH_AES_256_GCM_SHA384",
		"TLS_DHE_RSA_WITH_AES_128_CBC_SHA256",
		"TLS_DHE_RSA_WITH_AES_256_CBC_SHA256",
		"TLS_DHE_RSA_WITH_AES_128_CBC_SHA",
		"TLS_DHE_RSA_WITH_AES_256_CBC_SHA",
		"TLS_RSA_WITH_AES_128_GCM_SHA256",
		"TLS_RSA_WITH_AES_256_GCM_SHA384",
		"TLS_RSA_WITH_AES_128_CBC_SHA256",
		"TLS_RSA_WITH_AES_256_CBC_SHA256",
		"TLS_RSA_WITH_AES_128_CBC_SHA",
		"TLS_RSA_WITH_AES_256_CBC_SHA",
		"TLS_RSA_WITH_3DES_EDE_CBC_SHA",
	};

	/** Cipher detail (algorithm/mode). */
	public String ⴊ;
	/** Code point. */
	public int ձ;
	/** Key exchange. */
	public int Ầ;
	/** Hash: 2 SHA-1, 4 SHA-256, 5 SHA-384. */
	public int ᦝ;
	/** Standard name. */
	public String ᬤ;
	/** Key length in bytes. */
	public int ἔ;
	/** The MAC of a CBC suite (keyed through uc87). */
	public u2dde ᵹ;
	/** The MAC key, and the implicit IV or nonce base. */
	public byte[] ᑠ;
	public byte[] ഉ;
	/** Length of the Finished verify data. */
	public int ᗫ;
	/** Length of the implicit (fixed) part of an AEAD nonce in TLS 1.2. */
	public int ṯ;
	/** Cipher kind, TLS 1.3 suite, direction, record cipher and its key, AEAD nonce, data and tag. */
	public int ᚤ;
	public boolean ᚥ;
	public boolean ᚦ;
	public Cipher ᚧ;
	public byte[] ᚨ;
	public byte[] ᚩ;
	public byte[] ᚪ;
	public byte[] ᚫ;

	/**
	 * Copies one table row, and the cipher detail string follows from the kind, so kind 3 gives
	 * AES/GCM. AEAD suites get no MAC object. CBC suites get an Hmac over the suite's digest, for
	 * example SHA-1 for hash 2.
	 */
	public u31fc(int[] row, String name, boolean forEncryption)
	{ ձ= row[0];
		Ầ= row[1];
		ᚤ= row[2];
		ἔ= row[3];
		ᦝ= row[4];
		ᚥ= row[5] == 1;
		ᬤ= name;
		ᚦ= forEncryption;
		ⴊ= ᚤ == 1? "3DES/CBC": ᚤ == 2? "AES/CBC": ᚤ == 3? "AES/GCM": "ChaCha20-Poly1305";
		ᗫ= 12;
		ṯ= ᶴ()? 4: 0;
		ᑠ= u1f76.ᵹ;
		ഉ= u1f76.ᵹ;
		ᵹ= ᶴ()? null: new Hmac(ᑠ());
	}

	/** The suite with this code point, for encrypting or decrypting. */
	public static u31fc ⴊ(int id, boolean forEncryption)
	{ for (int i= 0; i < خ.length; i++)
			if (خ[i][0] == id) return new u31fc(خ[i], ѹ[i], forEncryption);
		// Unknown code points throw instead of returning null, and the message formats the id with
		// Ầ(int), for example 0xff01.
		throw new u2131(202, "Unsupported cipher suite " + Ầ(id) + ".");
	}

	/** The code point of a suite name, or 0. */
	public static int ⴊ(String name, boolean platform)
	{ String n= name.trim();
		for (int i= 0; i < ѹ.length; i++)
			if (ѹ[i].equalsIgnoreCase(n)) return خ[i][0];
		return 0;
	}

	/** The name of a suite, or its code point in hex. */
	public static String Ầ(int id)
	{ for (int i= 0; i < خ.length; i++)
			if (خ[i][0] == id) return ѹ[i];
		return "0x" + Integer.toHexString(id & 0xffff);
	}

	/**
	 * Widens without sign: (short) 0xC02B becomes 49195 and matches the row of
	 * TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256.
	 */
	public static String Ầ(short id)
	{ return Ầ(id & 0xffff);
	}

	/** The suite uses an elliptic curve key exchange. */
	public static boolean ᦝ(int id)
	{ for (int i= 0; i < خ.length; i++)
			if (خ[i][0] == id) return خ[i][1] == 11 || خ[i][1] == 12;
		return false;
	}

	/** One of the suites uses an elliptic curve key exchange. */
	public static boolean ⴊ(int[] ids)
	{ for (int i= 0; i < ids.length; i++)
			if (ᦝ(ids[i])) return true;
		return false;
	}

	/**
	 * The suites to offer: those named in the list ("*" for all, names separated by ',' or ';') that
	 * the highest offered version allows, in table order.
	 */
	public static int[] ⴊ(String list, short version, boolean ignored, int mask, boolean platform)
	{ Vector ids= new Vector();
		// Walks the table rather than the list, so the result follows table order whatever order
		// the names were given in. With list "*" and version 771, every row but the three TLS 1.3
		// ones passes, giving 25 code points.
		for (int i= 0; i < خ.length; i++)
			if (ᦝ(list, i) && ᬤ(i, version))
				ids.addElement(Integer.valueOf(خ[i][0]));
		int[] r= new int[ids.size()];
		for (int i= 0; i < r.length; i++) r[i]= ((Integer) ids.elementAt(i)).intValue();
		return r;
	}

	/**
	 * The server's choice: the first suite of its own list that the client offered, that the
	 * version allows and that the certificate can authenticate (RSA or EC key); null if none.
	 */
	public static u31fc ⴊ(int[] offered, u48c cert, Object unused, String list, boolean b1, boolean b2, boolean b3, short version)
	{ int keyType= cert == null? 0: cert.ᶴ();
		for (int i= 0; i < خ.length; i++)
		{ if (!ᦝ(list, i) || !ᬤ(i, version)) continue;
			int kx= خ[i][1];
			if (kx == 11 && keyType != 3 && keyType != 4) continue;
			if ((kx == 1 || kx == 7 || kx == 12) && keyType != 1) continue;
			// The match is returned in decrypt direction; ⴊ(boolean) gives the encrypting twin.
			for (int k= 0; k < offered.length; k++)
				if (offered[k] == خ[i][0]) return new u31fc(خ[i], ѹ[i], false);
		}
		return null;
	}

	public static boolean ᦝ(String list, int row)
	{ if (list == null || list.trim().length() == 0 || list.trim().equals("*")) return true;
		String[] names= list.split("[,;]");
		for (int i= 0; i < names.length; i++)
			if (names[i].trim().equalsIgnoreCase(ѹ[row])) return true;
		return false;
	}

	/** TLS 1.3 suites only from version 772 on, TLS 1.2 suites only from 771, the rest up to 771. */
	public static boolean ᬤ(int row, short version)
	{ if (خ[row][5] == 1) return version >= 772;
		if (خ[row][6] == 1) return version >= 771;
		return true;
	}

	// ---- HKDF (RFC 5869) and HKDF-Expand-Label (RFC 8446, 7.1)

	public static String ᑠ(int hash)
	{ switch (hash)
		{ case 1: return "MD5";
			case 2: return "SHA-1";
			case 3: return "SHA-224";
			case 5: return "SHA-384";
			case 6: return "SHA-512";
			default: return "SHA-256";
		}
	}

	public static byte[] ᗫ(int hash, byte[] key, byte[] data)
	{ try
		{ String alg= "Hmac" + ᑠ(hash).replace("-", "");
			javax.crypto.Mac m= javax.crypto.Mac.getInstance(alg);
			// an empty key is the same as one zero byte (HMAC pads the key with zeros)
			m.init(new SecretKeySpec(key.length == 0? new byte[1]: key, alg));
			return m.doFinal(data);
		} catch (Exception e)
		{ throw new u2131(e);
		}
	}

	/** HKDF-Extract. */
	public static byte[] ⴊ(int hash, byte[] salt, byte[] ikm)
	{ return ᗫ(hash, salt == null? u1f76.ᵹ: salt, ikm);
	}

	/** HKDF-Expand-Label with the length of the hash. */
	public static byte[] ⴊ(int hash, byte[] secret, byte[] label, byte[] context, byte[] prefix)
	{ return ⴊ(hash, secret, label, context, ᗫ(hash, new byte[1], u1f76.ᵹ).length, prefix);
	}

	/** HKDF-Expand-Label: HKDF-Expand with the info length, prefix + label and context. */
	public static byte[] ⴊ(int hash, byte[] secret, byte[] label, byte[] context, int length, byte[] prefix)
	{ u1860 info= new u1860();
		// The info block is built in this order: output length, combined length of prefix and
		// label, prefix bytes, label bytes, context length, then context.
		info.ᑠ(length);
		info.ᵹ(prefix.length + label.length);
		info.ձ(prefix);
		info.ձ(label);
		info.ᵹ(context.length);
		info.ձ(context);
		byte[] in= info.ձ();
		uf53 out= new uf53();
		byte[] t= u1f76.ᵹ;
		// Each round HMACs the previous block, the info and a one-byte counter starting at 1, as
		// HKDF-Expand does. With SHA-256 and length 40, rounds 1 and 2 give 64 bytes, of which the
		// first 40 are returned.
		for (int i= 1; out.ձ < length; i++)
		{ byte[] block= new byte[t.length + in.length + 1];
			System.arraycopy(t, 0, block, 0, t.length);
			System.arraycopy(in, 0, block, t.length, in.length);
			block[block.length - 1]= (byte) i;
			t= ᗫ(hash, secret, block);
			out.ⴊ(t);
		}
		return out.ձ(0, length);
	}

	public static byte[] ⴊ(byte value, int count)
	{ byte[] b= new byte[count];
		java.util.Arrays.fill(b, value);
		return b;
	}

	// ---- the suite

	/** The same suite for the other direction. */
	public u31fc ⴊ(boolean forEncryption)
	{ return ⴊ(ձ, forEncryption);
	}

	/** AEAD suite. */
	public boolean ᶴ()
	{ return ᚤ == 3 || ᚤ == 4;
	}

	/** Digest name of the suite's hash. */
	public String ᑠ()
	{ return ᑠ(ᦝ);
	}

	/** Length of the suite's hash (and of a CBC suite's MAC). */
	public int ᗫ()
	{ return ᦝ == 2? 20: ᦝ == 5? 48: ᦝ == 1? 16: 32;
	}

	/** IV length: the TLS 1.3 nonce, or the cipher block of a CBC suite. */
	public int ᬤ()
	{ if (ᚥ || ᚤ == 4) return 12;
		// Examples: 0xC02F (AES-GCM under TLS 1.2) gives 0, 0x1301 gives 12, 0x002F gives 16 and
		// 0x000A gives 8.
		return ᚤ == 1? 8: ᚤ == 2? 16: 0;
	}

	/** Export suite (none in the table). */
	public boolean Ὢ()
	{ return false;
	}

	/** Key length of an export suite. */
	public int ዎ()
	{ return ἔ;
	}

	/** The MAC secret. */
	public byte[] ᵹ()
	{ return ᑠ;
	}

	/** The key exchange as text. */
	public String ἔ()
	{ switch (Ầ)
		{ case 1: return "RSA";
			case 7: return "DHE_RSA";
			case 11: return "ECDHE_ECDSA";
			case 12: return "ECDHE_RSA";
			default: return "";
		}
	}

	/** The PRF of the version: 0 MD5 and SHA-1 (up to TLS 1.1), 1 SHA-256, 2 SHA-384. */
	public int ⴊ(short version)
	{ if (version < 771) return 0;
		return ᦝ == 5? 2: 1;
	}

	/** A stream cipher (no padding). */
	public boolean ⴊ()
	{ return false;
	}

	/** No certificate authenticates the key exchange. */
	public boolean ⷘ()
	{ return false;
	}

	/** The server signs with an EC key. */
	public boolean ң()
	{ return Ầ == 11;
	}

	/** AEAD tag length. */
	public int Ầ()
	{ return 16;
	}

	/** The implicit IV or nonce base. */
	public byte[] ձ()
	{ return ഉ;
	}

	/** The key (for logs). */
	public byte[] ᦝ()
	{ return ᚨ == null? u1f76.ᵹ: ᚨ;
	}

	/** Sets the key and IV; an AEAD suite keeps the IV as the nonce base. */
	public void ⴊ(byte[] key, byte[] iv)
	{ ᚨ= key;
		// The nonce base is replaced only by a non-empty IV, so passing null keeps the one set
		// earlier.
		if (iv != null && iv.length > 0) ഉ= iv;
		try
		{ if (ᚤ == 2 || ᚤ == 1)
			{ String alg= ᚤ == 2? "AES": "DESede";
				// NoPadding with update means each record must already be a whole number of
				// blocks. The one Cipher object keeps the chaining state from record to record.
				ᚧ= Cipher.getInstance(alg + "/CBC/NoPadding");
				// An IV whose length differs from the block, for example anything but 16 bytes for
				// AES, is replaced by zeros of the block length.
				byte[] v= iv != null && iv.length == ᬤ()? iv: new byte[ᬤ()];
				ᚧ.init(ᚦ? Cipher.ENCRYPT_MODE: Cipher.DECRYPT_MODE, new SecretKeySpec(key, alg), new IvParameterSpec(v));
			}
		} catch (Exception e)
		{ throw new u2131(e);
		}
	}

	/** The nonce, the additional data and (when decrypting) the tag of the next AEAD record. */
	public void ⴊ(byte[] nonce, byte[] aad, byte[] tag)
	{ ᚩ= nonce;
		ᚪ= aad;
		ᚫ= tag;
	}

	/** Encrypts a record (AEAD: the tag is appended). */
	public byte[] Ầ(byte[] data)
	{ return ᾁ(data, true);
	}

	/** Decrypts a record (AEAD: checks the tag given to ⴊ(byte[],byte[],byte[])). */
	public byte[] ձ(byte[] data)
	{ if (ᶴ() && ᚫ != null) data= u11a7.ⴊ(data, ᚫ);
		// When a tag was set, the data is first passed with it through u11a7.ⴊ. A tag that does
		// not verify makes doFinal throw, which reaches the caller as u2131.
		return ᾁ(data, false);
	}

	public final byte[] ᾁ(byte[] data, boolean encrypt)
	{ try
		{ if (!ᶴ()) return ᚧ.update(data);
			Cipher c;
			// A fresh Cipher is made for each record with the nonce from the last
			// ⴊ(byte[],byte[],byte[]) call; the GCM tag is 128 bits.
			if (ᚤ == 3)
			{ c= Cipher.getInstance("AES/GCM/NoPadding");
				c.init(encrypt? Cipher.ENCRYPT_MODE: Cipher.DECRYPT_MODE, new SecretKeySpec(ᚨ, "AES"), new GCMParameterSpec(128, ᚩ));
			} else
			{ c= Cipher.getInstance("ChaCha20-Poly1305");
				c.init(encrypt? Cipher.ENCRYPT_MODE: Cipher.DECRYPT_MODE, new SecretKeySpec(ᚨ, "ChaCha20"), new IvParameterSpec(ᚩ));
			}
			// Additional data must be fed before the payload; null or empty means none.
			if (ᚪ != null && ᚪ.length > 0) c.updateAAD(ᚪ);
			return c.doFinal(data);
		} catch (Exception e)
		{ throw new u2131(e);
		}
	}

	/** The MAC of the data (CBC suites). */
	public byte[] ⴊ(byte[] data) throws u1dbd
	{ return ᵹ.ձ(data);
	}

	@Override
	public String toString()
	{ return ᬤ;
	}

	/** HMAC with the suite's hash, keyed through u2dde.Ầ(byte[]). */
	public static class Hmac extends u2dde
	{ public String ᚠ;
		public javax.crypto.Mac ᚡ;

		/**
		 * No Mac exists until Ầ(byte[]) supplies the key, so update and doFinal must come after
		 * it.
		 */
		public Hmac(String digest)
		{ ᚠ= "Hmac" + digest.replace("-", "");
		}

		@Override
		public void Ầ(byte[] key) throws u1dbd
		{ try
			{ ᚡ= javax.crypto.Mac.getInstance(ᚠ);
				ᚡ.init(new SecretKeySpec(key, ᚠ));
				// The inherited ⴊ receives the MAC length in bits, for example 160 for HmacSHA1.
				ⴊ= ᚡ.getMacLength() * 8;
			} catch (Exception e)
			{ throw new u1dbd(e.getMessage());
			}
		}

		@Override
		public void ᦝ()
		{ if (ᚡ != null) ᚡ.reset();
		}

		@Override
		public void Ầ(byte[] input, int offset, int length)
		{ ᚡ.update(input, offset, length);
		}

		/**
		 * doFinal also resets the Mac, so the next call starts fresh under the same key.
		 */
		@Override
		public byte[] Ầ()
		{ return ᚡ.doFinal();
		}
	}
}
