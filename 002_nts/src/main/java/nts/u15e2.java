/*
 * Builds the client side of an NTLM proxy handshake. ⴊ(scheme, ...) is called first with no
 * challenge, then with the proxy's CHALLENGE bytes, and each call records its step in ᱚ. The
 * response path reads flags, server challenge, target info and target name from the challenge,
 * takes the MD4 hash of the password, and derives NTLMv2 HMAC-MD5 or NTLMv1 DES responses from it.
 * Messages are built in a u1860 with little-endian writers ᵹ and ᶴ, and challenge fields are read
 * with ዎ and ᦝ.
 */
package nts;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Proxy authentication tokens of the NTLM family (also sent for the Negotiate scheme, which
 * carries NTLM messages as well): without a challenge the NEGOTIATE message, with the proxy's
 * CHALLENGE message the AUTHENTICATE message, with NTLMv2 responses when ң is set (NTLMv1
 * otherwise). ࠋ is the workstation name; ᱚ describes the last step and ձ() gives the target name
 * the proxy sent.
 */
public class u15e2
{
	/** NTLMv2 responses. */
	public boolean ң;
	/** The proxy's certificate (kept for channel binding). */
	public u48c Ꮖ;
	public String ᔻ;
	public String ᢜ;
	/** Workstation name. */
	public String ࠋ;
	public boolean ᦍ;
	public boolean Ὢ;
	/** Description of the last step. */
	public Object ᱚ;
	/** Target name from the last challenge. */
	public String ᬤ;
	public boolean ἔ;
	public boolean ᵹ;
	public boolean ᑠ;

	public u15e2(boolean b1, boolean b2, boolean b3)
	{ ἔ= b1;
		ᵹ= b2;
		ᑠ= b3;
		// NTLMv2 is the default; clear ң before the AUTHENTICATE call for NTLMv1 responses.
		ң= true;
		ᔻ= "";
		ᢜ= "";
		ࠋ= "";
		Ὢ= true;
		ᱚ= "";
		ᬤ= "";
	}

	/** The target name from the last challenge. */
	public String ձ()
	{ return ᬤ;
	}

	/** The next token for the scheme: NEGOTIATE when the challenge is empty, else AUTHENTICATE. */
	public byte[] ⴊ(String scheme, String user, String domain, String password, String host, byte[] challenge)
	throws Exception
	{ if (challenge == null || challenge.length == 0)
		{ ᱚ= scheme + ": negotiate";
			return ᗫ(domain);
		}
		ᱚ= scheme + ": authenticate";
		// Null user, domain or password become empty strings, so the encoding below never sees
		// null.
		return ⴊ(challenge, user == null? "": user, domain == null? "": domain, password == null? "": password);
	}

	static final int UNICODE= 0x1, OEM= 0x2, REQUEST_TARGET= 0x4, NTLM= 0x200, DOMAIN_SUPPLIED= 0x1000,
		ALWAYS_SIGN= 0x8000, EXTENDED= 0x80000, TARGET_INFO= 0x800000, V128= 0x20000000, V56= 0x80000000;

	/** NEGOTIATE_MESSAGE (MS-NLMP 2.2.1.1). */
	public final byte[] ᗫ(String domain)
	{ int flags= UNICODE | OEM | REQUEST_TARGET | NTLM | ALWAYS_SIGN | EXTENDED | V128 | V56;
		u1860 m= new u1860();
		// Signature, type 1, flags, then two empty buffers written as zero length and zero offset.
		m.ձ(u1764.ᬤ("NTLMSSP\0"));
		ᶴ(m, 1);
		ᶴ(m, flags);
		ᶴ(m, 0); ᶴ(m, 0);	// domain
		ᶴ(m, 0); ᶴ(m, 0);	// workstation
		return m.ձ();
	}

	/** AUTHENTICATE_MESSAGE (MS-NLMP 2.2.1.3) for a CHALLENGE_MESSAGE. */
	public final byte[] ⴊ(byte[] challenge, String user, String domain, String password)
	throws Exception
	{ if (challenge.length < 32 || !new String(challenge, 0, 7, "ISO-8859-1").equals("NTLMSSP") || ᦝ(challenge, 8) != 2)
			throw new u2131(118, "Invalid NTLM challenge.");
		int flags= ᦝ(challenge, 20);
		byte[] serverChallenge= u1764.ᦝ(challenge, 24, 8);
		byte[] targetInfo= u1f76.ᵹ;
		// Target info is taken from the buffer at 40 and 44 only when it lies inside the message;
		// otherwise the blob gets u1f76.ᵹ.
		if (challenge.length >= 48 && (flags & TARGET_INFO) != 0)
		{ int len= ዎ(challenge, 40), off= ᦝ(challenge, 44);
			if (off + len <= challenge.length) targetInfo= u1764.ᦝ(challenge, off, len);
		}
		int tlen= ዎ(challenge, 12), toff= ᦝ(challenge, 16);
		// If the name buffer does not fit, ᬤ keeps the name from an earlier challenge, which may
		// then fill an empty domain.
		if (toff + tlen <= challenge.length)
			ᬤ= new String(challenge, toff, tlen, (flags & UNICODE) != 0? "UTF-16LE": "ISO-8859-1");
		if (domain.length() == 0) domain= ᬤ;

		byte[] ntHash= ձ(password.getBytes("UTF-16LE"));
		byte[] clientChallenge= new byte[8];
		new SecureRandom().nextBytes(clientChallenge);
		byte[] lm, nt;
		if (ң)
		{ byte[] v2Hash= Ầ(ntHash, (user.toUpperCase() + domain).getBytes("UTF-16LE"));
			u1860 blob= new u1860();
			// Header bytes 1 and 1 and six zero bytes; the timestamp, client challenge, target
			// info and zero fillers follow.
			blob.ᵹ(1); blob.ᵹ(1); blob.ᑠ(0); ᶴ(blob, 0);
			// Milliseconds are shifted by the fixed offset and multiplied by 10000 into
			// 100-nanosecond ticks, written low byte first.
			long t= (System.currentTimeMillis() + 11644473600000L) * 10000L;
			for (int i= 0; i < 8; i++) blob.ᵹ((int) (t >>> (8 * i)));
			blob.ձ(clientChallenge);
			ᶴ(blob, 0);
			blob.ձ(targetInfo);
			ᶴ(blob, 0);
			byte[] b= blob.ձ();
			byte[] proof= Ầ(v2Hash, u11a7.ⴊ(serverChallenge, b));
			nt= u11a7.ⴊ(proof, b);
			lm= u11a7.ⴊ(Ầ(v2Hash, u11a7.ⴊ(serverChallenge, clientChallenge)), clientChallenge);
		} else
		{ byte[] c= serverChallenge;
			// With extended session security DES encrypts the first 8 bytes of MD5 over both
			// challenges, and the LM field holds the client challenge then 16 zero bytes;
			// otherwise it repeats the NT response.
			if ((flags & EXTENDED) != 0)
			{ c= u1764.ᦝ(MessageDigest.getInstance("MD5").digest(u11a7.ⴊ(serverChallenge, clientChallenge)), 0, 8);
				lm= u11a7.ⴊ(clientChallenge, new byte[16]);
			} else lm= null;
			nt= ᬤ(ntHash, c);
			if (lm == null) lm= nt;
		}

		byte[] d= domain.getBytes("UTF-16LE"), u= user.getBytes("UTF-16LE"), w= ࠋ.getBytes("UTF-16LE");
		// Payload follows the fixed part: 8 signature + 4 type + six 8-byte buffers + 4 flags = 64
		// bytes.
		int off= 64;
		u1860 m= new u1860();
		m.ձ(u1764.ᬤ("NTLMSSP\0"));
		ᶴ(m, 3);
		off= ᦝ(m, lm.length, off);
		off= ᦝ(m, nt.length, off);
		off= ᦝ(m, d.length, off);
		off= ᦝ(m, u.length, off);
		off= ᦝ(m, w.length, off);
		ᦝ(m, 0, off);
		// Only the listed bits of the proxy's flags are echoed, and UNICODE is forced to match the
		// UTF-16LE strings.
		ᶴ(m, (flags & (UNICODE | NTLM | ALWAYS_SIGN | EXTENDED | TARGET_INFO | V128 | V56)) | UNICODE);
		m.ձ(lm); m.ձ(nt); m.ձ(d); m.ձ(u); m.ձ(w);
		return m.ձ();
	}

	/** A security buffer: length, maximum length, offset; returns the next offset. */
	public static int ᦝ(u1860 m, int length, int offset)
	{ ᵹ(m, length);
		ᵹ(m, length);
		ᶴ(m, offset);
		// A 24-byte field at offset 64 returns 88 for the next buffer.
		return offset + length;
	}

	public static void ᵹ(u1860 m, int v)
	{ m.ᵹ(v);
		m.ᵹ(v >>> 8);
	}

	public static void ᶴ(u1860 m, int v)
	{ for (int i= 0; i < 4; i++) m.ᵹ(v >>> (8 * i));
	}

	public static int ዎ(byte[] b, int off)
	{ return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8;
	}

	public static int ᦝ(byte[] b, int off)
	{ return ዎ(b, off) | ዎ(b, off + 2) << 16;
	}

	public static byte[] Ầ(byte[] key, byte[] data) throws Exception
	{ Mac mac= Mac.getInstance("HmacMD5");
		mac.init(new SecretKeySpec(key, "HmacMD5"));
		return mac.doFinal(data);
	}

	/** NTLMv1 response: the 8-byte challenge DES-encrypted under three 7-byte parts of the hash. */
	public static byte[] ᬤ(byte[] hash, byte[] challenge) throws Exception
	{ byte[] k= new byte[21];
		System.arraycopy(hash, 0, k, 0, 16);
		u1860 r= new u1860();
		for (int i= 0; i < 3; i++)
		{ Cipher des= Cipher.getInstance("DES/ECB/NoPadding");
			des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ⴊ(k, i * 7), "DES"));
			r.ձ(des.doFinal(challenge));
		}
		return r.ձ();
	}

	/** A DES key from 7 bytes (the parity bits are not used). */
	public static byte[] ⴊ(byte[] b, int o)
	{ byte[] k= new byte[8];
		k[0]= b[o];
		// k[i] takes the low i bits of b[o+i-1] above the high 8−i bits of b[o+i], so every key
		// byte carries seven key bits above its low bit.
		for (int i= 1; i < 7; i++) k[i]= (byte) ((b[o + i - 1] << (8 - i)) | ((b[o + i] & 0xff) >>> i));
		k[7]= (byte) (b[o + 6] << 1);
		return k;
	}

	/** MD4 (RFC 1320), for the NT hash. */
	public static byte[] ձ(byte[] msg)
	{ int n= ((msg.length + 8) / 64 + 1) * 64;
		byte[] p= new byte[n];
		System.arraycopy(msg, 0, p, 0, msg.length);
		p[msg.length]= (byte) 0x80;
		long bits= (long) msg.length * 8;
		for (int i= 0; i < 8; i++) p[n - 8 + i]= (byte) (bits >>> (8 * i));
		int a= 0x67452301, b= 0xefcdab89, c= 0x98badcfe, d= 0x10325476;
		int[] x= new int[16];
		for (int blk= 0; blk < n; blk+= 64)
		{ for (int i= 0; i < 16; i++)
				x[i]= (p[blk + 4 * i] & 0xff) | (p[blk + 4 * i + 1] & 0xff) << 8 | (p[blk + 4 * i + 2] & 0xff) << 16 | (p[blk + 4 * i + 3] & 0xff) << 24;
			int aa= a, bb= b, cc= c, dd= d;
			int[] s1= {3, 7, 11, 19}, s2= {3, 5, 9, 13}, s3= {3, 9, 11, 15};
			for (int i= 0; i < 16; i++)
			{ int f= (b & c) | (~b & d);
				int t= Integer.rotateLeft(a + f + x[i], s1[i % 4]);
				a= d; d= c; c= b; b= t;
			}
			for (int i= 0; i < 16; i++)
			{ int k= (i % 4) * 4 + i / 4;
				int g= (b & c) | (b & d) | (c & d);
				int t= Integer.rotateLeft(a + g + x[k] + 0x5a827999, s2[i % 4]);
				a= d; d= c; c= b; b= t;
			}
			int[] order= {0, 8, 4, 12, 2, 10, 6, 14, 1, 9, 5, 13, 3, 11, 7, 15};
			for (int i= 0; i < 16; i++)
			{ int h= b ^ c ^ d;
				int t= Integer.rotateLeft(a + h + x[order[i]] + 0x6ed9eba1, s3[i % 4]);
				a= d; d= c; c= b; b= t;
			}
			a+= aa; b+= bb; c+= cc; d+= dd;
		}
		byte[] out= new byte[16];
		int[] v= {a, b, c, d};
		for (int i= 0; i < 4; i++)
			for (int j= 0; j < 4; j++) out[4 * i + j]= (byte) (v[i] >>> (8 * j));
		return out;
	}
}
