/*
 * Keeps one proxy challenge, one set of credentials and one request as mutable fields. Call
 * ⴊ(challenge), ⴊ(user, password) and ⴊ(method, uri, body), then ⴊ() to build the header value.
 * The fields can be set in any order, but all must be set before ⴊ(). Each ⴊ() call with a qop
 * raises the nonce count ṯ, and reading a new challenge resets it to 0. Hashes are lower-case hex
 * MD5 strings, and any failure is rethrown as the unchecked u2131.
 */
package nts;

import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * HTTP Digest authentication (RFC 2617) for a proxy tunnel: takes the proxy's challenge, the
 * credentials and the request, and builds the authorization value.
 */
public class u1476
{
	public String ⴊ;	// realm
	public String ձ;	// nonce
	public String Ầ;	// opaque
	public String ᦝ;	// algorithm
	public String ዎ;	// qop chosen
	public String ᗫ;	// user
	public String ᬤ;	// password
	public String ἔ;	// method
	public String ᵹ;	// uri
	public byte[] ᑠ;	// body
	public int ṯ;	// nonce count

	public u1476()
	{ ձ();
	}

	/** Forgets the challenge and the credentials. */
	public void ձ()
	{ ⴊ= ""; ձ= ""; Ầ= null; ᦝ= null; ዎ= null;
		ᗫ= ""; ᬤ= ""; ἔ= ""; ᵹ= ""; ᑠ= u1f76.ᵹ; ṯ= 0;
	}

	/** Reads a challenge such as: Digest realm="r", nonce="n", qop="auth", opaque="o". */
	public void ⴊ(String challenge)
	{ String s= challenge.trim();
		int sp= s.indexOf(' ');
		// the scheme name in front of the parameters
		if (sp > 0 && s.indexOf('=') > sp) s= s.substring(sp + 1);
		// The challenge fields and the nonce count are cleared, but the credentials and request
		// are kept across challenges.
		ⴊ= ""; ձ= ""; Ầ= null; ᦝ= null; ዎ= null; ṯ= 0;
		int i= 0, n= s.length();
		while (i < n)
		{ while (i < n && (s.charAt(i) == ',' || s.charAt(i) == ' ' || s.charAt(i) == '\t')) i++;
			int eq= s.indexOf('=', i);
			if (eq < 0) break;
			String name= s.substring(i, eq).trim().toLowerCase();
			String value;
			i= eq + 1;
			if (i < n && s.charAt(i) == '"')
			{ StringBuilder b= new StringBuilder();
				i++;
				while (i < n && s.charAt(i) != '"')
				{ if (s.charAt(i) == '\\' && i + 1 < n) i++;
					b.append(s.charAt(i++));
				}
				i++;
				value= b.toString();
			} else
			{ int end= s.indexOf(',', i);
				if (end < 0) end= n;
				value= s.substring(i, end).trim();
				i= end;
			}
			if (name.equals("realm")) ⴊ= value;
			else if (name.equals("nonce")) ձ= value;
			else if (name.equals("opaque")) Ầ= value;
			else if (name.equals("algorithm")) ᦝ= value;
			else if (name.equals("qop"))
			{ // auth is preferred when both are offered
				String[] q= value.split(",");
				for (int k= 0; k < q.length; k++)
				{ String t= q[k].trim();
					if (t.equalsIgnoreCase("auth")) { ዎ= "auth"; break; }
					// For qop="auth-int,auth" the loop first picks auth-int, then overwrites it
					// with auth and stops. Tokens that are neither leave ዎ unchanged.
					if (t.equalsIgnoreCase("auth-int")) ዎ= "auth-int";
				}
			}
		}
	}

	public void ⴊ(String user, String password)
	{ ᗫ= user == null? "": user;
		ᬤ= password == null? "": password;
	}

	public void ⴊ(String method, String uri, byte[] body)
	{ ἔ= method;
		ᵹ= uri;
		ᑠ= body == null? u1f76.ᵹ: body;
	}

	/** The authorization value for the request set last. */
	public String ⴊ()
	{ try
		{ String cnonce= null, nc= null;
			// HA1 hashes user:realm:password.
			String ha1= Ầ(ᗫ + ":" + ⴊ + ":" + ᬤ);
			if (ዎ != null)
			{ byte[] r= new byte[8];
				new SecureRandom().nextBytes(r);
				cnonce= ᦝ(r);
				// nc is the counter in eight lower-case hex digits, so the first request sends
				// 00000001.
				nc= String.format("%08x", ++ṯ);
			}
			if (ᦝ != null && ᦝ.equalsIgnoreCase("MD5-sess"))
				ha1= Ầ(ha1 + ":" + ձ + ":" + (cnonce == null? "": cnonce));
			String a2= ἔ + ":" + ᵹ;
			if ("auth-int".equals(ዎ))
				a2+= ":" + ᦝ(MessageDigest.getInstance("MD5").digest(ᑠ));
			String ha2= Ầ(a2);
			// With no qop, the response hashes only HA1, the nonce and HA2, and nc and cnonce stay
			// null.
			String response= ዎ == null? Ầ(ha1 + ":" + ձ + ":" + ha2)
				: Ầ(ha1 + ":" + ձ + ":" + nc + ":" + cnonce + ":" + ዎ + ":" + ha2);
			StringBuilder b= new StringBuilder("Digest ");
			b.append("username=\"").append(ᗫ).append("\", realm=\"").append(ⴊ)
				.append("\", nonce=\"").append(ձ).append("\", uri=\"").append(ᵹ)
				.append("\", response=\"").append(response).append('"');
			if (ᦝ != null) b.append(", algorithm=").append(ᦝ);
			if (ዎ != null) b.append(", qop=").append(ዎ).append(", nc=").append(nc).append(", cnonce=\"").append(cnonce).append('"');
			if (Ầ != null) b.append(", opaque=\"").append(Ầ).append('"');
			return b.toString();
		} catch (Exception e)
		{ throw new u2131(e);
		}
	}

	/** Lower-case hex MD5 of the text's bytes. */
	public static String Ầ(String text) throws Exception
	{ return ᦝ(MessageDigest.getInstance("MD5").digest(text.getBytes("ISO-8859-1")));
	}

	public static String ᦝ(byte[] data)
	{ StringBuilder b= new StringBuilder();
		for (int i= 0; i < data.length; i++)
			b.append(Character.forDigit((data[i] >> 4) & 15, 16)).append(Character.forDigit(data[i] & 15, 16));
		return b.toString();
	}
}
