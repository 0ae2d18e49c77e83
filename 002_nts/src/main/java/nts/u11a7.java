/*
 * Static table of names, code points and label bytes, with no state. Named groups and signature
 * schemes are kept in parallel arrays: names in ᴟ and ぼ, and the codes at the same index in գ and
 * ࡘ. Every lookup walks a pair of these in step. The ⴊ overloads at the end concatenate byte
 * arrays.
 */
package nts;

/**
 * Constants of the TLS engine: the names it accepts for its TLS engine choice, the named groups and
 * signature schemes it offers (IANA names and code points), the PRF and key schedule labels, and
 * helpers that map between names, codes and hash names.
 */
public class u11a7
{
	/** Marker certificate value that accepts any certificate. */
	public static final byte[] ⴊ= {'*'};
	/** Names of the TLS engine settings: the built-in engine, and the switch to it. */
	public static final String ձ= "Internal";
	public static final String Ầ= "UseInternal";

	/** PRF labels (RFC 5246, RFC 7627) and the SSL 3.0 sender values. */
	public static final byte[] ᦝ= u1764.ᬤ("extended master secret");
	public static final byte[] ዎ= u1764.ᬤ("client finished");
	public static final byte[] ᗫ= u1764.ᬤ("server finished");
	public static final byte[] ᬤ= u1764.ᬤ("key expansion");
	public static final byte[] ἔ= u1764.ᬤ("client write key");
	public static final byte[] ᵹ= u1764.ᬤ("server write key");
	public static final byte[] ᑠ= u1764.ᬤ("IV block");
	public static final byte[] ṯ= {0x43, 0x4C, 0x4E, 0x54};
	public static final byte[] ᶴ= {0x53, 0x52, 0x56, 0x52};

	/** Named groups. */
	public static final String ⷘ= "secp256r1";
	public static final String ഉ= "secp384r1";
	public static final String ᾁ= "secp521r1";
	public static final String Ὢ= "x25519";
	public static final String ң= "x448";
	public static final String ر= "ffdhe2048";
	public static final String Ꮖ= "ffdhe3072";
	public static final String ᔻ= "ffdhe4096";
	public static final String ᢜ= "ffdhe6144";
	public static final String ࠋ= "ffdhe8192";

	/** Signature schemes. */
	public static final String ᦍ= "rsa_pkcs1_sha256";
	public static final String ᱚ= "rsa_pkcs1_sha384";
	public static final String л= "rsa_pkcs1_sha512";
	public static final String Ϧ= "ecdsa_secp256r1_sha256";
	public static final String 〨= "ecdsa_secp384r1_sha384";
	public static final String خ= "ecdsa_secp521r1_sha512";
	public static final String ѹ= "rsa_pss_rsae_sha256";
	public static final String ᮺ= "rsa_pss_rsae_sha384";
	public static final String ᘽ= "rsa_pss_rsae_sha512";
	public static final String ज= "ed25519";
	public static final String Ԧ= "ed448";

	/** TLS 1.3 key schedule labels (RFC 8446, 7.1) and CertificateVerify context strings (4.4.3). */
	public static final byte[] น= u1764.ᬤ("finished");
	public static final byte[] ₢= u1764.ᬤ("TLS 1.3, client CertificateVerify");
	public static final byte[] Ⴁ= u1764.ᬤ("TLS 1.3, server CertificateVerify");
	public static final byte[] ᤃ= u1764.ᬤ("c hs traffic");
	public static final byte[] ᨀ= u1764.ᬤ("s hs traffic");
	public static final byte[] ग़= u1764.ᬤ("c ap traffic");
	public static final byte[] あ= u1764.ᬤ("s ap traffic");
	public static final byte[] ᶑ= u1764.ᬤ("derived");
	/**
	 * Every TLS 1.3 HKDF-Expand-Label label is prefixed with these six bytes; the trailing space
	 * is part of the prefix.
	 */
	public static final byte[] ᡒ= u1764.ᬤ("tls13 ");
	/** Downgrade sentinels at the end of a server random (RFC 8446, 4.1.3): TLS 1.2, TLS 1.1 and below. */
	public static final byte[] ḙ= {0x44, 0x4F, 0x57, 0x4E, 0x47, 0x52, 0x44, 0x01};
	public static final byte[] Ὰ= {0x44, 0x4F, 0x57, 0x4E, 0x47, 0x52, 0x44, 0x00};
	/** The server random of a HelloRetryRequest (RFC 8446, 4.1.3). */
	public static final byte[] ḹ= {
		(byte) 0xCF, 0x21, (byte) 0xAD, 0x74, (byte) 0xE5, (byte) 0x9A, 0x61, 0x11,
		(byte) 0xBE, 0x1D, (byte) 0x8C, 0x02, 0x1E, 0x65, (byte) 0xB8, (byte) 0x91,
		(byte) 0xC2, (byte) 0xA2, 0x11, 0x16, 0x7A, (byte) 0xBB, (byte) 0x8C, 0x5E,
		0x07, (byte) 0x9E, 0x09, (byte) 0xE2, (byte) 0xC8, (byte) 0xA8, 0x33, (byte) 0x9C};

	/**
	 * Order matters: ᴟ[i] has code գ[i], so a new group must go into both arrays at the same
	 * index.
	 */
	public static final String[] ᴟ= {ⷘ, ഉ, ᾁ, Ὢ, ң, ر, Ꮖ, ᔻ, ᢜ, ࠋ};
	public static final int[] գ= {23, 24, 25, 29, 30, 256, 257, 258, 259, 260};
	/**
	 * ぼ[i] has code ࡘ[i]; both arrays must keep the same length and order.
	 */
	public static final String[] ぼ= {ᦍ, ᱚ, л, Ϧ, 〨, خ, ѹ, ᮺ, ᘽ, ज, Ԧ};
	public static final int[] ࡘ= {0x0401, 0x0501, 0x0601, 0x0403, 0x0503, 0x0603, 0x0804, 0x0805, 0x0806, 0x0807, 0x0808};

	/** The code point of a signature scheme name, or -1. */
	public static int ձ(String name)
	{ String n= name.trim();
		// Matching ignores case and surrounding spaces, so " ED25519 " gives 0x0807; a null name
		// throws NullPointerException at trim.
		for (int i= 0; i < ぼ.length; i++)
			if (ぼ[i].equalsIgnoreCase(n)) return ࡘ[i];
		return -1;
	}

	/** The code point of a named group, or -1. */
	public static int ⴊ(String name)
	{ String n= name.trim();
		// For example, "X25519" gives 29, and a name missing from ᴟ gives -1.
		for (int i= 0; i < ᴟ.length; i++)
			if (ᴟ[i].equalsIgnoreCase(n)) return գ[i];
		return -1;
	}

	/** The name of a named group, or its number. */
	public static String ⴊ(int group)
	{ for (int i= 0; i < գ.length; i++)
			if (գ[i] == group) return ᴟ[i];
		// An unknown code comes back as decimal text, so 99 gives "99" and the result is never
		// null.
		return String.valueOf(group);
	}

	/**
	 * Wire values arrive as signed shorts. Masking with 0xffff makes them unsigned, so (short)
	 * 0x8000 is looked up as 32768, not -32768.
	 */
	public static String ⴊ(short group)
	{ return ⴊ(group & 0xffff);
	}

	/** The name of a signature scheme or named group code, or the code in hex. */
	public static String ᦝ(int code)
	{ for (int i= 0; i < ࡘ.length; i++)
			if (ࡘ[i] == code) return ぼ[i];
		// Signature schemes are searched first; a code found in neither table falls through to
		// hex.
		for (int i= 0; i < գ.length; i++)
			if (գ[i] == code) return ᴟ[i];
		// No zero padding is added: 0x0202 becomes "0x202".
		return "0x" + Integer.toHexString(code);
	}

	public static String ᦝ(short code)
	{ return ᦝ(code & 0xffff);
	}

	/** The hash of a signature scheme, as a digest name. */
	public static String Ầ(int scheme)
	{ switch (scheme)
		{ case 0x0501: case 0x0503: case 0x0805: return "SHA-384";
			case 0x0601: case 0x0603: case 0x0806: return "SHA-512";
			case 0x0201: case 0x0203: return "SHA-1";
			// Any code not listed above, unknown ones included, maps to SHA-256. The SHA-1 codes
			// 0x0201 and 0x0203 are not in ࡘ.
			default: return "SHA-256";
		}
	}

	/** A known record content type: change cipher spec, alert, handshake, application data, heartbeat. */
	public static boolean ⴊ(byte contentType)
	{ return contentType >= 20 && contentType <= 24;
	}

	public static byte[] ⴊ(byte[] a, byte[] b)
	{ byte[] r= new byte[a.length + b.length];
		// The result is a new array and a and b are left unchanged; a null argument throws
		// NullPointerException.
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	/**
	 * a and b are first joined into a temporary array, which is then copied again together with c.
	 */
	public static byte[] ⴊ(byte[] a, byte[] b, byte[] c)
	{ return ⴊ(ⴊ(a, b), c);
	}
}
