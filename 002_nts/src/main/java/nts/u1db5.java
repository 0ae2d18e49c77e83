/*
 * Converts keys and certificates between their text or binary forms and the JCA objects of the
 * platform. Keys in any supported format are parsed into a u18b1 holder, whose type code (1 RSA, 2
 * DSA, 3 EC, 4 other curve keys) decides which group of fields is filled. ⴊ(u18b1,String) turns
 * that holder into JCA keys, and ⴊ(u18b1,u1f82) goes the other way. Name helpers write X.509 names
 * as text and parse them back, and chains are ordered by matching issuer text to subject text.
 * Password-based schemes decrypt keys before parsing, and the chain check combines a pinned
 * certificate, validity, the default trust store and a host match into one result code.
 */
package nts;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helpers of the key stores: PEM and Base64 text, X.509 names, dates, thumbprints and extensions,
 * key formats (PKCS #1, #8, SEC 1, SSH, PuTTY, JWK) into a u18b1 and from there into JCA keys,
 * password-based decryption, certificate making and signature checks.
 */
public final class u1db5 {
	private u1db5() {
	}

	/** Start of the message when a private key cannot be read. */
	public static final String ᑠ = "Cannot read the private key: ";

	/**
	 * One PEM block: group 3 the label, 5 the key label without " KEY", 7 PRIVATE or PUBLIC,
	 * 8 the header lines, 9 the Base64 body.
	 */
	public static final u18f5 ر = new u18f5(
			"(\\s*)(-----BEGIN (((((?:[A-Z0-9]+ )*?)(PRIVATE|PUBLIC)) KEY)|[A-Z0-9][A-Z0-9 ]*?)-----)[ \\t]*\\r?\\n"
					+ "((?:[A-Za-z0-9-]+:[^\\r\\n]*(?:\\\\\\r?\\n[^\\r\\n]*)*\\r?\\n)*)\\s*"
					+ "([A-Za-z0-9+/=\\s]*?)\\s*-----END [A-Z0-9 ]+-----", 4);

	/** One OpenSSH public key line: group 3 the key type, 6 the Base64 key. */
	public static final u18f5 Ꮖ = new u18f5(
			"(\\s*)((ssh-[a-z0-9@.-]+|ecdsa-sha2-[a-z0-9]+)(\\s+))(([A-Za-z0-9+/]+={0,2}))(\\s+[^\\r\\n]*)?", 0);

	// ---------------------------------------------------------------------------------------
	// Text, Base64 and PEM

	/** DER as it is; otherwise PEM or Base64 text decoded to DER. */
	public static byte[] ᬤ(byte[] data) {
		// Null input returns the shared u1f76.ᵹ value instead of failing.
		if (data == null)
			return u1f76.ᵹ;
		if (u1764.ṯ(data) && u1e54.ᦝ(data))
			return data;
		// ISO-8859-1 maps each byte to exactly one char, so the indexes found in the text are also
		// byte positions and no byte is lost.
		String text = latin1(data);
		int begin = text.indexOf("-----BEGIN ");
		if (begin >= 0) {
			int start = text.indexOf('\n', begin);
			// Only the first block is decoded. The END search starts at BEGIN, so an END line
			// earlier in the text is not taken.
			int end = text.indexOf("-----END ", begin);
			if (start < 0 || end < 0 || end < start)
				throw new u2131(446, "Incomplete PEM block");
			// header lines such as Proc-Type and DEK-Info are left out
			StringBuilder body = new StringBuilder();
			// A Base64 line never contains ':', so dropping lines that have one removes exactly
			// the header lines and keeps the whole body.
			String[] lines = text.substring(start + 1, end).split("\n");
			for (int i = 0; i < lines.length; i++)
				if (lines[i].indexOf(':') < 0)
					body.append(lines[i].trim());
			return u1764.ձ(u1764.ᬤ(body.toString()));
		}
		return u1764.ձ(data);
	}

	static String latin1(byte[] b) {
		try {
			return new String(b, "ISO-8859-1");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new u2131(e);
		}
	}

	/** Base64 text of an encoded store, decoded. */
	public static byte[] ᾁ(String text) {
		return u1764.ձ(u1764.ᬤ(text.trim()));
	}

	/** The text that a single line of Base64 stands for, or "" when it is not Base64. */
	public static String Ầ(String line) {
		String s = line.trim();
		// The Base64 test runs first, so an ordinary text line returns the empty result without an
		// exception. The catch covers text that passes the test but still fails to decode.
		if (s.length() == 0 || !u1764.ᶴ(u1764.ᬤ(s)))
			return "";
		try {
			return latin1(u1764.ձ(u1764.ᬤ(s)));
		} catch (u2131 e) {
			return "";
		}
	}

	/**
	 * Whether the text holds PEM blocks; their labels, header lines and bodies are added to the
	 * three lists.
	 */
	public static boolean ⴊ(String text, Vector labels, Vector headers, Vector bodies) {
		// Each block found adds one entry to all three lists, so index i refers to the same block
		// in each. The lists are appended to, not cleared.
		u4ad m = ر.ⴊ(text);
		boolean found = false;
		if (m.Ầ) {
			do {
				found = true;
				labels.add(m.ⴊ(3));
				headers.add(m.ⴊ(8));
				bodies.add(m.ⴊ(9));
			} while (m.ⴊ());
		}
		return found;
	}

	/** Bytes of the file at the path, or null when it cannot be read. */
	public static byte[] ഉ(String path) {
		File file = new File(path);
		if (!file.isFile())
			return null;
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			// The array is sized from the file length before reading. If the file shrinks
			// meanwhile, the loop stops at end of stream and only the n bytes actually read are
			// returned.
			byte[] data = new byte[(int) file.length()];
			int n = 0;
			while (n < data.length) {
				int r = in.read(data, n, data.length - n);
				if (r < 0)
					break;
				n += r;
			}
			return u1764.ᦝ(data, 0, n);
		} catch (Exception e) {
			// Any I/O or permission failure gives null, the same result as a path that is not a
			// file.
			return null;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
		}
	}

	/** A DN made comparable: no spaces around the separators, ';' as ','. */
	public static String ⴊ(String dn) {
		// Example: "CN = a ; O=b" becomes "CN=a,O=b". Spaces inside a value, as in O=a b, are
		// kept.
		if (dn == null)
			return "";
		StringBuilder sb = new StringBuilder();
		String s = dn.trim();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == ';')
				c = ',';
			if (c == ',' || c == '=' || c == '+') {
				while (sb.length() > 0 && sb.charAt(sb.length() - 1) == ' ')
					sb.setLength(sb.length() - 1);
				sb.append(c);
				while (i + 1 < s.length() && s.charAt(i + 1) == ' ')
					i++;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	// ---------------------------------------------------------------------------------------
	// Names

	static final String[][] NAMES = {
		{ "2.5.4.3", "CN" }, { "2.5.4.4", "SURNAME" }, { "2.5.4.5", "SERIALNUMBER" }, { "2.5.4.6", "C" },
		{ "2.5.4.7", "L" }, { "2.5.4.8", "ST" }, { "2.5.4.9", "STREET" }, { "2.5.4.10", "O" },
		{ "2.5.4.11", "OU" }, { "2.5.4.12", "T" }, { "2.5.4.42", "GIVENNAME" }, { "2.5.4.43", "INITIALS" },
		{ "2.5.4.44", "GENERATION" }, { "2.5.4.46", "DNQ" }, { "2.5.4.65", "PSEUDONYM" },
		{ "0.9.2342.19200300.100.1.25", "DC" }, { "0.9.2342.19200300.100.1.1", "UID" },
		{ "1.2.840.113549.1.9.1", "EMAILADDRESS" }
	};

	/** RFC 4514 keeps only these short names; the others are written as OIDs. */
	static final String RFC2253_NAMES = " CN C L ST O OU STREET DC UID ";

	static String nameOf(String oid, boolean rfc2253) {
		for (int i = 0; i < NAMES.length; i++)
			if (NAMES[i][0].equals(oid)) {
				// The spaces around the name make the search match whole words only: looking for "
				// C " does not hit " CN ".
				if (rfc2253 && RFC2253_NAMES.indexOf(" " + NAMES[i][1] + " ") < 0)
					return oid;
				return NAMES[i][1];
			}
		return rfc2253 ? oid : "OID." + oid;
	}

	/**
	 * Accepts OID.2.5.4.3, any text starting with a digit (passed through without checks), and
	 * names in any case. E and EMAIL become EMAILADDRESS and S becomes ST before the table lookup.
	 */
	static String oidOf(String name) {
		String n = name.trim().toUpperCase();
		if (n.startsWith("OID."))
			n = n.substring(4);
		if (n.length() > 0 && Character.isDigit(n.charAt(0)))
			return n;
		if (n.equals("E") || n.equals("EMAIL"))
			n = "EMAILADDRESS";
		if (n.equals("S"))
			n = "ST";
		for (int i = 0; i < NAMES.length; i++)
			if (NAMES[i][1].equals(n))
				return NAMES[i][0];
		// An unknown attribute name fails with code 101 instead of being kept.
		throw new u2131(101, "Unknown name attribute " + name);
	}

	/** Text of a directory string of any of the string types. */
	static String text(int tag, byte[] value) {
		try {
			// Only the low five bits of the tag are compared, so the class and constructed bits
			// are ignored. Tag 12 is read as UTF-8, 30 as UTF-16BE, 28 as UTF-32BE, and every
			// other string type byte for byte.
			switch (tag & 0x1f) {
			case 12:
				return new String(value, "UTF-8");
			case 30:
				return new String(value, "UTF-16BE");
			case 28:
				return new String(value, "UTF-32BE");
			default:
				return latin1(value);
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new u2131(e);
		}
	}

	/**
	 * The name made of the RDNs as text, most specific first: "CN=a, O=b, C=c". Given a list of
	 * certificates (uc1c) instead, it puts them in chain order, each followed by its issuer, and
	 * returns "".
	 */
	public static String ⴊ(Vector rdns) {
		// The Vector is told apart by its first element. A list whose first item is a uc1c is
		// reordered in place, leaf first, and the empty result is returned.
		if (rdns.size() > 0 && rdns.get(0) instanceof uc1c) {
			orderChain(rdns, true);
			return "";
		}
		return ⴊ(rdns, false);
	}

	/** The name as text; rfc2253 gives the RFC 2253 form ("CN=a,O=b,C=c", escaped). */
	public static String ⴊ(Vector rdns, boolean rfc2253) {
		StringBuilder sb = new StringBuilder();
		// RDNs are read from last to first, so a name stored with its most general RDN first comes
		// out most specific first. name(String) stores them in that reversed order so the two
		// round-trip.
		for (int i = rdns.size() - 1; i >= 0; i--) {
			Vector atvs = ((u1fba) rdns.get(i)).ᶴ;
			if (sb.length() > 0)
				sb.append(rfc2253 ? "," : ", ");
			for (int j = 0; j < atvs.size(); j++) {
				udae atv = (udae) atvs.get(j);
				if (j > 0)
					sb.append(rfc2253 ? "+" : " + ");
				String type = atv.head.ṯ;
				sb.append(nameOf(type, rfc2253)).append('=');
				String value;
				// In the RFC form, a type with no allowed short name gets # and the lower-case hex
				// of atv.tail.ᦝ() instead of text, and no escaping.
				if (rfc2253 && nameOf(type, true).equals(type)) {
					value = "#" + u1764.ዎ(atv.tail.ᦝ()).toLowerCase();
					sb.append(value);
					continue;
				}
				// Otherwise the value's tag picks the character set through text(int,byte[]).
				value = text(atv.tail.ⴊ, atv.tail.ձ);
				sb.append(escape(value, rfc2253));
			}
		}
		return sb.toString();
	}

	static String escape(String v, boolean rfc2253) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < v.length(); i++) {
			char c = v.charAt(i);
			boolean special = ",+\"\\<>;".indexOf(c) >= 0 || (c == '#' && i == 0)
					|| (c == ' ' && (i == 0 || i == v.length() - 1));
			// Example: escape("a,b", true) gives a\,b, while the plain form returns the whole
			// value in double quotes. A leading # or an edge space is escaped only in the RFC
			// form; the plain form leaves it as it is.
			if (special && rfc2253)
				sb.append('\\');
			else if (special && !rfc2253 && ",+\"\\<>;".indexOf(c) >= 0) {
				// the plain form quotes the whole value instead
				return "\"" + v.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/** A Name (u1efa) from its text, most specific first as ⴊ(Vector) writes it. */
	static u1efa name(String dn) {
		Vector parts = new Vector();
		StringBuilder cur = new StringBuilder();
		boolean quoted = false;
		// Commas and semicolons split parts only outside double quotes and not right after a
		// backslash. The backslash is kept so unescape can remove it. For example, CN=a\,b, O=c
		// splits into CN=a\,b and O=c.
		for (int i = 0; i < dn.length(); i++) {
			char c = dn.charAt(i);
			if (c == '\\' && i + 1 < dn.length()) {
				cur.append(c).append(dn.charAt(++i));
			} else if (c == '"') {
				quoted = !quoted;
				cur.append(c);
			} else if ((c == ',' || c == ';') && !quoted) {
				parts.add(cur.toString());
				cur.setLength(0);
			} else {
				cur.append(c);
			}
		}
		// A trailing separator leaves only blanks in cur, which are dropped rather than failing as
		// a part without '='.
		if (cur.toString().trim().length() > 0)
			parts.add(cur.toString());
		u1efa result = new u1efa();
		// Parts are added last-first, so the first one written (the most specific) ends up last in
		// the list, the order ⴊ(Vector,boolean) reads backwards.
		for (int i = parts.size() - 1; i >= 0; i--) {
			String part = (String) parts.get(i);
			int eq = part.indexOf('=');
			if (eq < 0)
				throw new u2131(101, "Invalid name: " + dn);
			String oid = oidOf(part.substring(0, eq));
			String value = unescape(part.substring(eq + 1).trim());
			udae atv = new udae();
			atv.head.ṯ = oid;
			boolean printable = oid.equals("2.5.4.6") || oid.equals("2.5.4.5");
			boolean ia5 = oid.equals("1.2.840.113549.1.9.1") || oid.equals("0.9.2342.19200300.100.1.25");
			// Country and serial number are PrintableString (19), email and domain component
			// IA5String (22), and everything else UTF8String (12). Only UTF8String values are
			// encoded as UTF-8; the others are encoded one byte per char.
			atv.tail.ⴊ = printable ? 19 : ia5 ? 22 : 12;
			try {
				atv.tail.ձ = value.getBytes(atv.tail.ⴊ == 12 ? "UTF-8" : "ISO-8859-1");
			} catch (java.io.UnsupportedEncodingException e) {
				throw new u2131(e);
			}
			u12a0 rdn = new u12a0();
			// Every RDN built here holds exactly one attribute.
			rdn.ᶴ.add(atv);
			result.ᶴ.add(rdn);
		}
		return result;
	}

	static String unescape(String v) {
		// Example: a value in quotes, "x,y", loses its quotes. Then \, becomes a plain comma, and
		// a backslash at the very end is kept.
		if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\""))
			v = v.substring(1, v.length() - 1);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < v.length(); i++) {
			char c = v.charAt(i);
			if (c == '\\' && i + 1 < v.length())
				c = v.charAt(++i);
			sb.append(c);
		}
		return sb.toString();
	}

	/** Subject and issuer of a certificate as ⴊ(Vector) writes them. */
	static String subject(uc1c cert) {
		// Both use the plain text form, so the comparisons in orderChain always compare names
		// written the same way.
		return ⴊ(cert.ṯ.ṯ.Ὢ.ᶴ, false);
	}

	static String issuer(uc1c cert) {
		return ⴊ(cert.ṯ.ṯ.ഉ.ᶴ, false);
	}

	/**
	 * Puts the certificates (uc1c, or store entries u1b08) in chain order: with leafFirst each one
	 * is followed by its issuer, otherwise each issuer comes before the certificates it issued.
	 */
	static void orderChain(Vector list, boolean leafFirst) {
		Vector rest = new Vector(list);
		Vector ordered = new Vector();
		while (rest.size() > 0) {
			// a certificate that issued none of the others starts a chain
			int start = 0;
			// A chain starts at a certificate that issued none of the remaining ones. A
			// certificate with the same subject text does not count, so a self-signed root does
			// not issue itself. If every certificate issues another, index 0 is used.
			for (int i = 0; i < rest.size(); i++) {
				String subject = subject(certOf(rest.get(i)));
				boolean issuesOther = false;
				for (int j = 0; j < rest.size(); j++)
					if (j != i && issuer(certOf(rest.get(j))).equals(subject)
							&& !subject.equals(subject(certOf(rest.get(j)))))
						issuesOther = true;
				if (!issuesOther) {
					start = i;
					break;
				}
			}
			Object cur = rest.remove(start);
			ordered.add(cur);
			// Issuer links are followed by comparing issuer text with subject text. A self-issued
			// certificate or a missing issuer ends the chain, and the outer loop starts another
			// chain from what is left.
			while (true) {
				String issuer = issuer(certOf(cur));
				if (issuer.equals(subject(certOf(cur))))
					break;
				Object next = null;
				for (int j = 0; j < rest.size(); j++)
					if (subject(certOf(rest.get(j))).equals(issuer)) {
						next = rest.remove(j);
						break;
					}
				if (next == null)
					break;
				ordered.add(next);
				cur = next;
			}
		}
		// Example: [root, leaf, intermediate] becomes leaf, intermediate, root, and with leafFirst
		// false it becomes root, intermediate, leaf. Several chains are reversed as one list, so
		// their order among each other flips too.
		list.clear();
		for (int i = 0; i < ordered.size(); i++)
			list.add(ordered.get(leafFirst ? i : ordered.size() - 1 - i));
	}

	static uc1c certOf(Object o) {
		// Any other element type fails with a ClassCastException.
		return o instanceof u1b08 ? ((u1b08) o).ᗫ : (uc1c) o;
	}

	/** Puts the store entries (u1b08) in chain order, issuers first, so the leaf comes last. */
	public static void ձ(Vector entries) {
		Vector certs = new Vector();
		for (int i = 0; i < entries.size(); i++)
			if (((u1b08) entries.get(i)).ᗫ != null)
				certs.add(entries.get(i));
		// If any entry lacks a certificate, the list is left as it was instead of being partly
		// reordered.
		if (certs.size() != entries.size())
			return;
		orderChain(entries, false);
	}

	// ---------------------------------------------------------------------------------------
	// Certificate details

	/** The time of a UTCTime (tag 23) or GeneralizedTime (tag 24), in UTC. */
	public static Date ձ(int tag, String value) {
		// An 11-character UTCTime ending in Z (YYMMDDhhmmZ) has no seconds, so 00 is inserted
		// before the Z. A GeneralizedTime with a fraction starting at index 14 is cut to whole
		// seconds plus Z. normalize() must then yield at least 14 digits in yyyyMMddHHmmss order.
		DateValue time = new DateValue(value.endsWith("Z") && value.length() == 11 ? value.substring(0, 10) + "00Z"
				: value.length() > 15 && tag == 24 && value.indexOf('.') == 14 ? value.substring(0, 14) + "Z" : value);
		time.ⴊ = tag;
		String digits = time.normalize();
		java.util.Calendar calendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// clear() zeroes every field, so the milliseconds of the current time do not leak into the
		// result. The month is reduced by one because Calendar months start at 0.
		calendar.clear();
		calendar.set(Integer.parseInt(digits.substring(0, 4)), Integer.parseInt(digits.substring(4, 6)) - 1,
				Integer.parseInt(digits.substring(6, 8)), Integer.parseInt(digits.substring(8, 10)),
				Integer.parseInt(digits.substring(10, 12)), Integer.parseInt(digits.substring(12, 14)));
		return calendar.getTime();
	}

	/** Hex digest (lower case) of the data with the named algorithm; "" when it is not available. */
	public static String ⴊ(String algorithm, byte[] data) {
		try {
			return u1764.ዎ(MessageDigest.getInstance(algorithm).digest(data)).toLowerCase();
		} catch (java.security.NoSuchAlgorithmException e) {
			// An unknown algorithm name gives the empty result rather than an exception.
			return "";
		}
	}

	/** The extensions of a certificate as u2ce3 records. */
	public static Vector ⴊ(u30bd extensions) {
		Vector result = new Vector();
		for (int i = 0; i < extensions.ᗫ(); i++) {
			// Each extension is a SEQUENCE of the OID, an optional BOOLEAN critical flag and an
			// OCTET STRING value. With three elements the flag is at index 1 and the value moves
			// to index 2.
			u1e54 ext = new u1e54(extensions.ⴊ(i).ᦝ());
			ext.Ầ();
			String oid = ext.Ầ(0).ᾁ();
			boolean critical = false;
			int k = 1;
			if (ext.ձ() > 2) {
				byte[] flag = ext.Ầ(1).ң();
				// Critical when the first content byte is non-zero; DER writes TRUE as FF.
				critical = flag.length > 0 && flag[0] != 0;
				k = 2;
			}
			result.add(new u2ce3(oid, ext.Ầ(k).ң(), critical));
		}
		return result;
	}

	static final String[][] SIGNATURES = {
		{ "1.2.840.113549.1.1.4", "MD5withRSA" }, { "1.2.840.113549.1.1.5", "SHA1withRSA" },
		{ "1.2.840.113549.1.1.11", "SHA256withRSA" }, { "1.2.840.113549.1.1.12", "SHA384withRSA" },
		{ "1.2.840.113549.1.1.13", "SHA512withRSA" }, { "1.2.840.113549.1.1.14", "SHA224withRSA" },
		{ "1.2.840.113549.1.1.10", "RSASSA-PSS" }, { "1.2.840.10040.4.3", "SHA1withDSA" },
		{ "2.16.840.1.101.3.4.3.2", "SHA256withDSA" }, { "1.2.840.10045.4.1", "SHA1withECDSA" },
		{ "1.2.840.10045.4.3.1", "SHA224withECDSA" }, { "1.2.840.10045.4.3.2", "SHA256withECDSA" },
		{ "1.2.840.10045.4.3.3", "SHA384withECDSA" }, { "1.2.840.10045.4.3.4", "SHA512withECDSA" },
		{ u1b17.ᦍ, "Ed25519" }, { u1b17.ᱚ, "Ed448" }
	};

	/** JCA name of a signature algorithm OID (the OID itself when unknown). */
	public static String ң(String oid) {
		for (int i = 0; i < SIGNATURES.length; i++)
			if (SIGNATURES[i][0].equals(oid))
				return SIGNATURES[i][1];
		return oid;
	}

	/** JCA key algorithm of a SubjectPublicKeyInfo. */
	public static String ձ(u1852 spki) {
		return keyAlgorithm(spkiAlgorithm(spki).ṯ.ṯ);
	}

	static String keyAlgorithm(String oid) {
		// Unknown OIDs come back as their text. KeyFactory.getInstance in Ầ(u1852) then fails, and
		// the caller gets a u2131 with code 280.
		if (oid.equals(u1b17.Ầ))
			return "RSA";
		if (oid.equals(u1b17.ⴊ))
			return "DSA";
		if (oid.equals(u1b17.ᾁ))
			return "EC";
		if (oid.equals(u1b17.ᦍ))
			return "Ed25519";
		if (oid.equals(u1b17.ᱚ))
			return "Ed448";
		if (oid.equals("1.3.101.110"))
			return "X25519";
		if (oid.equals("1.3.101.111"))
			return "X448";
		return oid;
	}

	static u31af spkiAlgorithm(u1852 spki) {
		u1e54 seq = new u1e54(spki.ᦝ());
		seq.Ầ();
		u31af algorithm = new u31af();
		// Only the first element, the AlgorithmIdentifier, is parsed; the key bits are not
		// touched.
		algorithm.ⴊ(seq.Ầ(0).ⴊ);
		return algorithm;
	}

	/** The public key of a SubjectPublicKeyInfo. */
	public static PublicKey Ầ(u1852 spki) {
		try {
			return KeyFactory.getInstance(ձ(spki)).generatePublic(new X509EncodedKeySpec(spki.ᦝ()));
		} catch (Exception e) {
			throw new u2131(280, "Cannot read the public key: " + u2131.ձ(e));
		}
	}

	/** Size in bits of the key of a SubjectPublicKeyInfo. */
	public static int ᦝ(u1852 spki) {
		PublicKey key = Ầ(spki);
		if (key instanceof RSAPublicKey)
			return ((RSAPublicKey) key).getModulus().bitLength();
		if (key instanceof DSAPublicKey)
			return ((DSAPublicKey) key).getParams().getP().bitLength();
		if (key instanceof ECPublicKey)
			return ((ECPublicKey) key).getParams().getCurve().getField().getFieldSize();
		u1e54 seq = new u1e54(spki.ᦝ());
		seq.Ầ();
		// For other keys the size comes from the BIT STRING: its length minus the unused-bits
		// octet, times 8. For example, 33 bytes give 256.
		return (seq.Ầ(1).ң().length - 1) * 8;
	}

	/** The public key of a SubjectPublicKeyInfo, PEM armoured. */
	public static String ⴊ(u1852 spki) {
		return u1764.ἔ(u1764.ձ(spki.ᦝ(), "PUBLIC KEY"));
	}

	/** The certificate (DER or PEM) as a JCA certificate. */
	public static X509Certificate ἔ(byte[] encoded) {
		try {
			return (X509Certificate) CertificateFactory.getInstance("X.509")
					.generateCertificate(new ByteArrayInputStream(encoded));
		} catch (Exception e) {
			throw new u2131(271, "Cannot read the certificate: " + u2131.ձ(e));
		}
	}

	/**
	 * Whether the signature (a BIT STRING value) over the data verifies with the public key of the
	 * issuer's certificate.
	 */
	public static boolean ⴊ(byte[] signature, byte[] signed, String algorithmOid, u48c issuer) throws u1dbd {
		try {
			Signature verifier = Signature.getInstance(ң(algorithmOid));
			verifier.initVerify((PublicKey) issuer.ң());
			verifier.update(signed);
			// The first byte of a BIT STRING value counts unused bits, so it is dropped before
			// verifying. Any failure is thrown as u1dbd instead of returning false.
			return verifier.verify(u1764.ᦝ(signature, 1, signature.length - 1));
		} catch (Exception e) {
			throw new u1dbd(u2131.ձ(e));
		}
	}

	/** A KeyFactory of the named algorithm. */
	public static KeyFactory ᗫ(String algorithm) throws java.security.NoSuchAlgorithmException {
		return KeyFactory.getInstance(algorithm);
	}

	/**
	 * The JCA key store behind the file formats: 2 and 3 a JKS store, 4 and 5 a PKCS #12 store;
	 * from the named provider when one is given.
	 */
	public static KeyStore ⴊ(int format, String provider) throws Exception {
		// Formats 4 and 5 pick PKCS12. Every other value, not only 2 and 3, picks JKS.
		String type = (format == 4 || format == 5) ? "PKCS12" : "JKS";
		if (provider == null || provider.length() == 0)
			return KeyStore.getInstance(type);
		return KeyStore.getInstance(type, provider);
	}

	// ---------------------------------------------------------------------------------------
	// Keys: reading into a u18b1

	static BigInteger num(byte[] b) {
		// The bytes are read as an unsigned big-endian magnitude, so a set top bit does not make
		// the value negative.
		return new BigInteger(1, b);
	}

	static byte[] bytes(BigInteger n) {
		byte[] b = n.toByteArray();
		// Drops one leading zero sign byte: 128 encodes as 00 80 and comes back as 80, while zero
		// stays a single 00.
		if (b.length > 1 && b[0] == 0)
			return u1764.ᦝ(b, 1, b.length - 1);
		return b;
	}

	/** INTEGER value without its sign octet. */
	static byte[] integer(u1e54 element) {
		// The INTEGER content is read as signed, then bytes(BigInteger) removes the sign byte.
		return bytes(new BigInteger(element.ң()));
	}

	static u1e54 sequence(byte[] der) {
		u1e54 seq = new u1e54(der);
		seq.Ầ();
		return seq;
	}

	/**
	 * Reads a private key: a PKCS #8 PrivateKeyInfo whatever the format, otherwise by the format
	 * (1 PKCS #1 RSAPrivateKey, 2 the DSA key sequence, 3 a SEC 1 ECPrivateKey; 0 by its shape).
	 */
	public static void ⴊ(u18b1 pem, int format, byte[] der) {
		u1e54 seq = sequence(der);
		// A PrivateKeyInfo starts with an INTEGER version followed by a SEQUENCE
		// AlgorithmIdentifier. The other forms have an INTEGER or OCTET STRING second, so this
		// test comes before any format choice.
		if (seq.ձ() >= 3 && seq.Ầ(0).tag == 2 && seq.Ầ(1).tag == 0x30) {
			pkcs8(pem, der);
			return;
		}
		if (format == 0)
			format = seq.ձ() >= 9 ? 1 : seq.ձ() == 6 ? 2 : seq.ձ() >= 2 && seq.Ầ(1).tag == 4 ? 3 : 0;
		switch (format) {
		case 1: {
			ub8a key = new ub8a();
			key.ⴊ(der);
			pem.ⴊ = 1;
			// The RSA fields follow the order ⴊ(u18b1,String) passes to RSAPrivateCrtKeySpec: ձ
			// modulus, ⴊ public exponent, ἔ private exponent, Ầ and ᦝ the primes, and ዎ, ᗫ, ᬤ the
			// CRT values.
			pem.ձ.ձ = bytes(num(key.ᶴ.ձ));
			pem.ձ.ⴊ = bytes(num(key.ⷘ.ձ));
			pem.ձ.ἔ = bytes(num(key.ഉ.ձ));
			pem.ձ.Ầ = bytes(num(key.ᾁ.ձ));
			pem.ձ.ᦝ = bytes(num(key.Ὢ.ձ));
			pem.ձ.ዎ = bytes(num(key.ң.ձ));
			pem.ձ.ᗫ = bytes(num(key.ر.ձ));
			pem.ձ.ᬤ = bytes(num(key.Ꮖ.ձ));
			break;
		}
		case 2:
			pem.ⴊ = 2;
			// Index 0 is the version. Indices 1 to 5 fill the fields the DSA key specs below take
			// as p (ⴊ), q (ձ), g (Ầ), y (ᦝ) and x (ዎ).
			pem.Ầ.ⴊ = integer(seq.Ầ(1));
			pem.Ầ.ձ = integer(seq.Ầ(2));
			pem.Ầ.Ầ = integer(seq.Ầ(3));
			pem.Ầ.ᦝ = integer(seq.Ầ(4));
			pem.Ầ.ዎ = integer(seq.Ầ(5));
			break;
		case 3:
			sec1(pem, seq, null);
			break;
		default:
			throw new u2131(280, "Unknown private key format");
		}
	}

	/** SEC 1 ECPrivateKey; the curve comes from the key or, when it has none, from curveOid. */
	static void sec1(u18b1 pem, u1e54 seq, String curveOid) {
		// Index 0 is the version and index 1 the private scalar. The optional [0] curve OID and
		// [1] public point are found by their tag number in any order.
		byte[] scalar = seq.Ầ(1).ң();
		byte[] point = null;
		for (int i = 2; i < seq.ձ(); i++) {
			u1e54 tagged = seq.Ầ(i);
			if ((tagged.tag & 0x1f) == 0) {
				curveOid = new u1e54(tagged.ң()).ᾁ();
			} else if ((tagged.tag & 0x1f) == 1) {
				byte[] bits = new u1e54(tagged.ң()).ң();
				// The point is the BIT STRING content without its unused-bits octet.
				point = u1764.ᦝ(bits, 1, bits.length - 1);
			}
		}
		// A curve named in the key wins over curveOid. Without either, the key cannot be used and
		// reading fails.
		if (curveOid == null)
			throw new u2131(280, "The EC key names no curve");
		pem.ⴊ = 3;
		pem.ecKey = new u1c65();
		pem.ecKey.ⴊ(curveOid);
		pem.ecKey.ⴊ = scalar;
		if (point != null)
			pem.ecKey.ⴊ(point);
		else
			pem.ecKey.ⴊ();
	}

	static void pkcs8(u18b1 pem, byte[] der) {
		u1f64 info = new u1f64();
		info.ⴊ(der);
		String oid = info.ᶴ.ṯ.ṯ;
		if (oid.equals(u1b17.Ầ)) {
			// The privateKey OCTET STRING of an RSA PrivateKeyInfo holds an RSAPrivateKey, so it
			// is read again as format 1.
			ⴊ(pem, 1, info.ⷘ.ձ);
		} else if (oid.equals(u1b17.ⴊ)) {
			SequenceItem params = new SequenceItem();
			// p, q and g come from the AlgorithmIdentifier, and the key holds only x, so y is
			// recomputed as g^x mod p. Example: p 23, g 5 and x 6 give y = 15625 mod 23 = 8.
			params.ⴊ(info.ᶴ.ᶴ.ᦝ());
			pem.ⴊ = 2;
			pem.Ầ.ⴊ = bytes(num(params.first.ձ));
			pem.Ầ.ձ = bytes(num(params.second.ձ));
			pem.Ầ.Ầ = bytes(num(params.third.ձ));
			pem.Ầ.ዎ = integer(new u1e54(info.ⷘ.ձ));
			pem.Ầ.ᦝ = bytes(num(pem.Ầ.Ầ).modPow(num(pem.Ầ.ዎ), num(pem.Ầ.ⴊ)));
		} else if (oid.equals(u1b17.ᾁ)) {
			// The curve in the AlgorithmIdentifier is passed as the fallback for a SEC 1 key that
			// names none.
			sec1(pem, sequence(info.ⷘ.ձ), ((u2d84) info.ᶴ.ᶴ).ṯ);
		} else {
			pem.ⴊ = 4;
			pem.genericKey = new u1c65();
			pem.genericKey.ⴊ(oid);
			// Other algorithms keep their private key as an OCTET STRING inside the privateKey
			// OCTET STRING, so one more layer is unwrapped.
			pem.genericKey.ᗫ = new u1e54(info.ⷘ.ձ).ң();
			if (info.ᾁ != null && info.ᾁ.length > 0) {
				// a BIT STRING value starts with its unused-bits octet
				byte[] pub = new u1e54(info.ᾁ).ң();
				// The first octet is stripped only when the value is exactly one byte longer than
				// ዎ() and that byte is 0; otherwise the bytes stay as read.
				pem.genericKey.ዎ = pub.length == pem.genericKey.ዎ() + 1 && pub[0] == 0 ? u1764.ᦝ(pub, 1, pub.length - 1) : pub;
			} else {
				pem.genericKey.ⴊ();
			}
		}
	}

	/** Reads a SubjectPublicKeyInfo or a PKCS #1 RSAPublicKey. */
	static void publicKey(u18b1 pem, byte[] der) {
		u1e54 seq = sequence(der);
		// An INTEGER first means a bare RSAPublicKey (modulus, exponent) rather than a
		// SubjectPublicKeyInfo.
		if (seq.Ầ(0).tag == 2) {
			pem.ⴊ = 1;
			pem.ձ.ձ = integer(seq.Ầ(0));
			pem.ձ.ⴊ = integer(seq.Ầ(1));
			return;
		}
		u1852 spki = new u1852();
		spki.ⴊ = 48;
		spki.ⴊ(der);
		String oid = spkiAlgorithm(spki).ṯ.ṯ;
		byte[] bits = seq.Ầ(1).ң();
		// The key bits lose their unused-bits octet. For RSA they hold an RSAPublicKey, which the
		// recursive call reads.
		byte[] key = u1764.ᦝ(bits, 1, bits.length - 1);
		if (oid.equals(u1b17.Ầ)) {
			publicKey(pem, key);
		} else if (oid.equals(u1b17.ⴊ)) {
			u1e54 alg = seq.Ầ(0);
			alg.Ầ();
			SequenceItem params = new SequenceItem();
			params.ⴊ(alg.Ầ(1).ⴊ);
			pem.ⴊ = 2;
			pem.Ầ.ⴊ = bytes(num(params.first.ձ));
			pem.Ầ.ձ = bytes(num(params.second.ձ));
			pem.Ầ.Ầ = bytes(num(params.third.ձ));
			// The DSA public value y is itself an INTEGER inside the BIT STRING.
			pem.Ầ.ᦝ = integer(new u1e54(key));
		} else if (oid.equals(u1b17.ᾁ)) {
			pem.ⴊ = 3;
			pem.ecKey = new u1c65();
			pem.ecKey.ⴊ(((u2d84) spkiAlgorithm(spki).ᶴ).ṯ);
			pem.ecKey.ⴊ(key);
		} else {
			pem.ⴊ = 4;
			pem.genericKey = new u1c65();
			pem.genericKey.ⴊ(oid);
			pem.genericKey.ዎ = key;
		}
	}

	/** Reads the public key of a PEM text (SubjectPublicKeyInfo or PKCS #1). */
	public static void Ầ(u18b1 pem, String armored) {
		// Empty or null text leaves the holder untouched instead of failing.
		if (armored == null || armored.length() == 0)
			return;
		publicKey(pem, ᬤ(u1764.ᬤ(armored)));
	}

	/** Reads a PEM text holding a private key (PKCS #8 or the PKCS #1 / SEC 1 forms). */
	public static void ᗫ(u18b1 pem, String text) {
		ⴊ(pem, 0, ᬤ(u1764.ᬤ(text)));
	}

	/**
	 * Reads a PKCS #8 key; an EncryptedPrivateKeyInfo when encrypted, decrypted with the password
	 * first. A public-key structure is read as one when isPublic is set.
	 */
	public static void ⴊ(u18b1 pem, byte[] der, boolean isPublic, boolean encrypted, String password) {
		if (isPublic) {
			publicKey(pem, der);
			return;
		}
		if (encrypted) {
			u1954 info = new u1954();
			info.ⴊ(der);
			// The EncryptedPrivateKeyInfo is decrypted first. The plaintext is a PrivateKeyInfo
			// and takes the same path as an unencrypted key.
			der = decrypt(info.ᶴ.ձ, info.ṯ, password);
		}
		ⴊ(pem, 0, der);
	}

	/** Decrypts with a password-based scheme: PBES2, or a PKCS #12 or PKCS #5 PBE scheme. */
	static byte[] decrypt(byte[] data, u31af algorithm, String password) {
		String oid = algorithm.ṯ.ṯ;
		try {
			// PBES2 parameters are a SEQUENCE of the key-derivation identifier and the
			// encryption-scheme identifier. Only PBKDF2 is accepted as the derivation.
			if (oid.equals("1.2.840.113549.1.5.13")) {
				u1e54 params = new u1e54(algorithm.ᶴ.ᦝ());
				params.Ầ();
				u1e54 kdf = params.Ầ(0);
				kdf.Ầ();
				if (!kdf.Ầ(0).ᾁ().equals("1.2.840.113549.1.5.12"))
					throw new u2131(271, "Unsupported key derivation " + kdf.Ầ(0).ᾁ());
				u1e54 kdfParams = kdf.Ầ(1);
				kdfParams.Ầ();
				byte[] salt = kdfParams.Ầ(0).ң();
				int count = kdfParams.Ầ(1).ⷘ();
				String prf = "HmacSHA1";
				// After salt and count, an optional keyLength INTEGER is skipped. Only a SEQUENCE,
				// the PRF identifier, replaces the HmacSHA1 default.
				for (int i = 2; i < kdfParams.ձ(); i++) {
					if (kdfParams.Ầ(i).tag == 0x30) {
						u1e54 prfId = kdfParams.Ầ(i);
						prfId.Ầ();
						prf = hmac(prfId.Ầ(0).ᾁ());
					}
				}
				u1e54 scheme = params.Ầ(1);
				scheme.Ầ();
				String cipher = cipherName(scheme.Ầ(0).ᾁ());
				// The IV is the OCTET STRING parameter of the encryption scheme.
				byte[] iv = scheme.Ầ(1).ң();
				return ⴊ(data, password, cipher, salt, false, prf, count, iv);
			}
			String name = pbeName(oid);
			u1cea params = new u1cea();
			params.ⴊ(algorithm.ᶴ.ᦝ());
			// The other schemes are passed to the JCA by name, with salt and iteration count from
			// u1cea; PBEKeySpec gets only the password.
			SecretKeyFactory factory = SecretKeyFactory.getInstance(name);
			Cipher cipher = Cipher.getInstance(name);
			cipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(new PBEKeySpec(password.toCharArray())),
					new javax.crypto.spec.PBEParameterSpec(params.ṯ.ձ, params.ᶴ.ṯ));
			return cipher.doFinal(data);
		} catch (u2131 e) {
			// A u2131 raised above, such as an unsupported cipher, passes through with its own
			// code; everything else is wrapped with 280.
			throw e;
		} catch (Exception e) {
			throw new u2131(e, 280, "Cannot decrypt the key: " + u2131.ձ(e));
		}
	}

	static String hmac(String oid) {
		if (oid.equals("1.2.840.113549.2.7"))
			return "HmacSHA1";
		if (oid.equals("1.2.840.113549.2.8"))
			return "HmacSHA224";
		if (oid.equals("1.2.840.113549.2.9"))
			return "HmacSHA256";
		if (oid.equals("1.2.840.113549.2.10"))
			return "HmacSHA384";
		if (oid.equals("1.2.840.113549.2.11"))
			return "HmacSHA512";
		throw new u2131(271, "Unsupported key derivation " + oid);
	}

	static String cipherName(String oid) {
		if (oid.equals("2.16.840.1.101.3.4.1.2"))
			return "AES-128-CBC";
		if (oid.equals("2.16.840.1.101.3.4.1.22"))
			return "AES-192-CBC";
		if (oid.equals("2.16.840.1.101.3.4.1.42"))
			return "AES-256-CBC";
		if (oid.equals(u1b17.ἔ))
			return "DES-EDE3-CBC";
		if (oid.equals("1.3.14.3.2.7"))
			return "DES-CBC";
		throw new u2131(271, "Unsupported cipher " + oid);
	}

	static String pbeName(String oid) {
		if (oid.equals(u1b17.Ⅽ))
			return "PBEWithSHA1AndRC4_128";
		if (oid.equals(u1b17.น))
			return "PBEWithSHA1AndRC4_40";
		if (oid.equals(u1b17.₢))
			return "PBEWithSHA1AndDESede";
		if (oid.equals(u1b17.ᤃ))
			return "PBEWithSHA1AndRC2_128";
		if (oid.equals(u1b17.ᨀ))
			return "PBEWithSHA1AndRC2_40";
		if (oid.equals("1.2.840.113549.1.5.3"))
			return "PBEWithMD5AndDES";
		throw new u2131(271, "Unsupported encryption " + oid);
	}

	/** JCA transformation, key length and IV length of an OpenSSL cipher name such as AES-256-CBC. */
	static Object[] cipherSpec(String name) {
		String n = name.trim().toUpperCase();
		// The mode comes from the suffix and is CBC when it is neither CTR nor ECB. CBC and ECB
		// pad with PKCS5Padding, while CTR does not pad.
		String mode = n.endsWith("-CTR") ? "CTR" : n.endsWith("-ECB") ? "ECB" : "CBC";
		String padding = mode.equals("CBC") || mode.equals("ECB") ? "PKCS5Padding" : "NoPadding";
		if (n.startsWith("AES")) {
			// AES-256-CBC has '-' at index 3, so the bits are read from 4..7, while AES256-CTR
			// reads 3..6. 256 bits give a 32-byte key, and the IV is always 16 bytes.
			int bits = Integer.parseInt(n.substring(n.charAt(3) == '-' ? 4 : 3, n.charAt(3) == '-' ? 7 : 6));
			return new Object[] { "AES/" + mode + "/" + padding, "AES", Integer.valueOf(bits / 8), Integer.valueOf(16) };
		}
		// DES-EDE3 is tested before plain DES because both start with DES.
		if (n.startsWith("DES-EDE3") || n.startsWith("3DES"))
			return new Object[] { "DESede/" + mode + "/" + padding, "DESede", Integer.valueOf(24), Integer.valueOf(8) };
		if (n.startsWith("DES"))
			return new Object[] { "DES/" + mode + "/" + padding, "DES", Integer.valueOf(8), Integer.valueOf(8) };
		throw new u2131(271, "Unsupported cipher " + name);
	}

	static byte[] crypt(boolean encrypt, String cipherName, byte[] key, byte[] iv, byte[] data) throws Exception {
		Object[] spec = cipherSpec(cipherName);
		Cipher cipher = Cipher.getInstance((String) spec[0]);
		SecretKeySpec secret = new SecretKeySpec(key, (String) spec[1]);
		// ECB takes no IV, so the iv argument is not used for it.
		if (((String) spec[0]).indexOf("/ECB/") > 0)
			cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, secret);
		else
			cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, secret, new IvParameterSpec(iv));
		return cipher.doFinal(data);
	}

	/**
	 * PBES2: the key is derived with PBKDF2 (the PRF named like HmacSHA256) from the password,
	 * then the data is encrypted or decrypted with the named cipher (AES-256-CBC, DES-EDE3-CBC...).
	 */
	public static byte[] ⴊ(byte[] data, String password, String cipherName, byte[] salt, boolean encrypt,
			String prf, int iterations, byte[] iv) {
		try {
			// The key length in bytes comes from the cipher name and is passed to PBKDF2 in bits.
			// For example, AES-256-CBC asks for 256.
			int keyLength = ((Integer) cipherSpec(cipherName)[2]).intValue();
			// The PRF name completes the JCA name: HmacSHA256 gives PBKDF2WithHmacSHA256.
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2With" + prf);
			byte[] key = factory.generateSecret(new PBEKeySpec(password.toCharArray(), salt, iterations, keyLength * 8))
					.getEncoded();
			return crypt(encrypt, cipherName, key, iv, data);
		} catch (u2131 e) {
			throw e;
		} catch (Exception e) {
			throw new u2131(e, 271, "Cannot decrypt: " + u2131.ձ(e));
		}
	}

	/**
	 * Encryption of the traditional PEM form (DEK-Info): the key comes from the password and the
	 * first 8 bytes of the IV with MD5 (OpenSSL's EVP_BytesToKey, one round).
	 */
	public static byte[] ⴊ(byte[] data, String password, String cipherName, byte[] iv, boolean encrypt) {
		try {
			int keyLength = ((Integer) cipherSpec(cipherName)[2]).intValue();
			byte[] pass = password.getBytes("UTF-8");
			byte[] key = new byte[keyLength];
			byte[] block = new byte[0];
			int n = 0;
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// Each round hashes the previous digest, the password and the first 8 IV bytes, so iv
			// must hold at least 8. AES-256 needs two 16-byte rounds; DES-EDE3 needs 24 bytes, one
			// full round plus 8 bytes of the second.
			while (n < keyLength) {
				md5.update(block);
				md5.update(pass);
				md5.update(iv, 0, 8);
				block = md5.digest();
				int k = Math.min(block.length, keyLength - n);
				System.arraycopy(block, 0, key, n, k);
				n += k;
			}
			return crypt(encrypt, cipherName, key, iv, data);
		} catch (u2131 e) {
			throw e;
		} catch (Exception e) {
			throw new u2131(e, 280, "Cannot decrypt the key: " + u2131.ձ(e));
		}
	}

	// ---------------------------------------------------------------------------------------
	// SSH, PuTTY, ssh.com and JWK key formats

	/** Reader of the SSH wire encoding (RFC 4251): uint32, string, mpint. */
	static final class Wire {
		final byte[] b;
		/**
		 * Read position. Every read moves it past what it consumed.
		 */
		int p;

		Wire(byte[] b) {
			this.b = b;
		}

		int uint32() {
			if (p + 4 > b.length)
				throw new u2131(446, "Truncated key data");
			// Big-endian: 00 00 01 00 gives 256. A first byte of 80 or more gives a negative int,
			// which string() rejects as truncated data.
			int v = (b[p] & 0xff) << 24 | (b[p + 1] & 0xff) << 16 | (b[p + 2] & 0xff) << 8 | (b[p + 3] & 0xff);
			p += 4;
			return v;
		}

		byte[] string() {
			int n = uint32();
			if (n < 0 || p + n > b.length)
				throw new u2131(446, "Truncated key data");
			byte[] r = u1764.ᦝ(b, p, n);
			p += n;
			return r;
		}

		String text() {
			return latin1(string());
		}

		byte[] mpint() {
			// An mpint is signed big-endian. Reading it unsigned and dropping the sign byte leaves
			// the bare magnitude.
			return bytes(num(string()));
		}

		/** The ssh.com form: a bit count, then the bytes. */
		byte[] bits() {
			// The bit count is rounded up to whole bytes: 1023 and 1024 bits both take 128 bytes,
			// and 1025 bits take 129.
			int n = (uint32() + 7) / 8;
			if (n < 0 || p + n > b.length)
				throw new u2131(446, "Truncated key data");
			byte[] r = u1764.ᦝ(b, p, n);
			p += n;
			return bytes(num(r));
		}
	}

	static byte[] base64Lines(byte[] text) {
		StringBuilder sb = new StringBuilder();
		// Splits on any line ending. Header lines (with ':') and their continuations, lines
		// starting with ---- and blank lines are skipped, and the rest are joined into one Base64
		// text.
		String[] lines = latin1(text).split("\\r?\\n|\\r");
		boolean continued = false;
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (continued || line.indexOf(':') >= 0 || line.startsWith("----") || line.length() == 0) {
				// a header line ending with a backslash goes on in the next line
				continued = (continued || line.indexOf(':') >= 0) && line.endsWith("\\");
				continue;
			}
			sb.append(line);
		}
		return u1764.ձ(u1764.ᬤ(sb.toString()));
	}

	/** Reads an SSH public key blob. */
	static void sshPublic(u18b1 pem, Wire w) {
		// The blob starts with the key type, and the rest depends on it: RSA gives e then n, DSA
		// gives p, q, g, y, ECDSA a curve name and a point, and the Ed types the raw public bytes.
		String type = w.text();
		if (type.equals("ssh-rsa")) {
			pem.ⴊ = 1;
			pem.ձ.ⴊ = w.mpint();
			pem.ձ.ձ = w.mpint();
		} else if (type.equals("ssh-dss")) {
			pem.ⴊ = 2;
			pem.Ầ.ⴊ = w.mpint();
			pem.Ầ.ձ = w.mpint();
			pem.Ầ.Ầ = w.mpint();
			pem.Ầ.ᦝ = w.mpint();
		} else if (type.startsWith("ecdsa-sha2-")) {
			String curve = w.text();
			pem.ⴊ = 3;
			pem.ecKey = new u1c65();
			pem.ecKey.ⴊ(curveOid(curve));
			pem.ecKey.ⴊ(w.string());
		} else if (type.equals("ssh-ed25519") || type.equals("ssh-ed448")) {
			pem.ⴊ = 4;
			pem.genericKey = new u1c65();
			pem.genericKey.ⴊ(type.equals("ssh-ed25519") ? u1b17.ᦍ : u1b17.ᱚ);
			pem.genericKey.ዎ = w.string();
		} else {
			throw new u2131(280, "Unsupported key type " + type);
		}
	}

	static String curveOid(String name) {
		// Accepts both the SSH curve names (nistp256...) and the JWK names (P-256...), so both
		// readers share it. Unknown names fail with code 280.
		if (name.equals("nistp256") || name.equals("P-256"))
			return "1.2.840.10045.3.1.7";
		if (name.equals("nistp384") || name.equals("P-384"))
			return "1.3.132.0.34";
		if (name.equals("nistp521") || name.equals("P-521"))
			return "1.3.132.0.35";
		if (name.equals("secp256k1"))
			return "1.3.132.0.10";
		if (name.equals("Ed25519"))
			return u1b17.ᦍ;
		if (name.equals("Ed448"))
			return u1b17.ᱚ;
		if (name.equals("X25519"))
			return "1.3.101.110";
		if (name.equals("X448"))
			return "1.3.101.111";
		throw new u2131(280, "Unsupported curve " + name);
	}

	/** Reads an SSH public key (Base64 of the key blob, as in an SSH2 public key file). */
	public static void ⴊ(u18b1 pem, byte[] data) {
		sshPublic(pem, new Wire(base64Lines(data)));
	}

	/** Reads an ssh.com (SSH2) private key, encrypted with 3des-cbc or not. */
	public static void ⴊ(u18b1 pem, byte[] data, String password) {
		Wire w = new Wire(base64Lines(data));
		// The data must start with this fixed magic number. The uint32 after it is not used, and
		// then come the key type, the cipher name and the key data.
		if (w.uint32() != 0x3f6ff9eb)
			throw new u2131(280, "Not an SSH2 private key");
		w.uint32();
		String type = w.text();
		String cipher = w.text();
		byte[] blob = w.string();
		if (cipher.equals("3des-cbc")) {
			try {
				// The 3DES key is MD5(password) followed by the first 8 bytes of MD5(password ||
				// MD5(password)), 24 bytes in all. The IV is all zeros, and no padding is removed.
				byte[] pass = password.getBytes("UTF-8");
				MessageDigest md5 = MessageDigest.getInstance("MD5");
				byte[] k1 = md5.digest(pass);
				md5.update(pass);
				md5.update(k1);
				byte[] k2 = md5.digest();
				byte[] key = new byte[24];
				System.arraycopy(k1, 0, key, 0, 16);
				System.arraycopy(k2, 0, key, 16, 8);
				Cipher c = Cipher.getInstance("DESede/CBC/NoPadding");
				c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"), new IvParameterSpec(new byte[8]));
				blob = c.doFinal(blob);
			} catch (Exception e) {
				throw new u2131(e, 280, "Cannot decrypt the key: " + u2131.ձ(e));
			}
		} else if (!cipher.equals("none")) {
			throw new u2131(280, "Unsupported cipher " + cipher);
		}
		Wire k = new Wire(blob);
		int length = k.uint32();
		// The decrypted data starts with the length of its contents. A value that cannot fit is
		// reported as a wrong password, since a wrong key yields random bytes here.
		if (length < 0 || length > blob.length - 4)
			throw new u2131(280, "Wrong password");
		if (type.startsWith("if-modn")) {
			pem.ⴊ = 1;
			// Bit-counted integers in this format's order fill the RSA fields e, d, n, the CRT
			// coefficient, p and q.
			pem.ձ.ⴊ = k.bits();
			pem.ձ.ἔ = k.bits();
			pem.ձ.ձ = k.bits();
			pem.ձ.ᬤ = k.bits();
			pem.ձ.Ầ = k.bits();
			pem.ձ.ᦝ = k.bits();
		} else if (type.startsWith("dl-modp")) {
			// One uint32 before the DSA values is skipped. The values follow as p, g, q, y, x.
			k.uint32();
			pem.ⴊ = 2;
			pem.Ầ.ⴊ = k.bits();
			pem.Ầ.Ầ = k.bits();
			pem.Ầ.ձ = k.bits();
			pem.Ầ.ᦝ = k.bits();
			pem.Ầ.ዎ = k.bits();
		} else {
			throw new u2131(280, "Unsupported key type " + type);
		}
	}

	/** Reads an OpenSSH private key (openssh-key-v1), decrypting it with the password if needed. */
	public static void ձ(u18b1 pem, byte[] der, String password) {
		// The magic ends with a NUL byte, and that byte is part of the compared prefix.
		byte[] magic = "openssh-key-v1\0".getBytes();
		if (der.length < magic.length || !u1764.ⴊ(u1764.ᦝ(der, 0, magic.length), magic))
			throw new u2131(280, "Not an OpenSSH private key");
		Wire w = new Wire(der);
		w.p = magic.length;
		// Header: cipher name, KDF name, KDF options, key count (not used), the first public key
		// (skipped) and the private section. Only one key is read.
		String cipher = w.text();
		String kdf = w.text();
		byte[] kdfOptions = w.string();
		w.uint32();
		w.string();
		byte[] blob = w.string();
		if (!cipher.equals("none")) {
			try {
				Wire o = new Wire(kdfOptions);
				byte[] salt = o.string();
				int rounds = o.uint32();
				String name = cipher.toUpperCase();
				// Cipher names such as aes256-ctr become AES-256-CTR for cipherSpec: the
				// characters at 3..6 hold the bit size and those from 7 the mode.
				String spec = name.startsWith("AES") ? "AES-" + name.substring(3, 6) + "-" + name.substring(7) : name;
				Object[] c = cipherSpec(spec);
				byte[] key = new byte[((Integer) c[2]).intValue()];
				byte[] iv = new byte[((Integer) c[3]).intValue()];
				// u127b.deriveKey fills key and iv in place from the password, salt and round
				// count.
				u127b.deriveKey(password, kdf, salt, rounds, key, iv);
				// Padding is not stripped by the cipher. The section is padded by the format
				// itself and read afterwards with explicit lengths.
				String transformation = ((String) c[0]).replace("PKCS5Padding", "NoPadding");
				Cipher decrypt = Cipher.getInstance(transformation);
				decrypt.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, (String) c[1]), new IvParameterSpec(iv));
				blob = decrypt.doFinal(blob);
			} catch (u2131 e) {
				throw e;
			} catch (Exception e) {
				throw new u2131(e, 280, "Cannot decrypt the key: " + u2131.ձ(e));
			}
		}
		Wire k = new Wire(blob);
		// The section starts with two check values that must be equal. After decrypting with a
		// wrong key they differ.
		if (k.uint32() != k.uint32())
			throw new u2131(280, "Wrong password");
		String type = k.text();
		if (type.equals("ssh-rsa")) {
			pem.ⴊ = 1;
			pem.ձ.ձ = k.mpint();
			pem.ձ.ⴊ = k.mpint();
			pem.ձ.ἔ = k.mpint();
			pem.ձ.ᬤ = k.mpint();
			pem.ձ.Ầ = k.mpint();
			pem.ձ.ᦝ = k.mpint();
		} else if (type.equals("ssh-dss")) {
			pem.ⴊ = 2;
			pem.Ầ.ⴊ = k.mpint();
			pem.Ầ.ձ = k.mpint();
			pem.Ầ.Ầ = k.mpint();
			pem.Ầ.ᦝ = k.mpint();
			pem.Ầ.ዎ = k.mpint();
		} else if (type.startsWith("ecdsa-sha2-")) {
			pem.ⴊ = 3;
			pem.ecKey = new u1c65();
			pem.ecKey.ⴊ(curveOid(k.text()));
			pem.ecKey.ⴊ(k.string());
			// For ECDSA, the curve name and public point come before the private scalar.
			pem.ecKey.ⴊ = k.mpint();
		} else if (type.equals("ssh-ed25519") || type.equals("ssh-ed448")) {
			pem.ⴊ = 4;
			pem.genericKey = new u1c65();
			pem.genericKey.ⴊ(type.equals("ssh-ed25519") ? u1b17.ᦍ : u1b17.ᱚ);
			pem.genericKey.ዎ = k.string();
			byte[] both = k.string();
			// The second string holds the private part followed by the public key. Cutting the
			// public key's length off the end leaves the private part; for example, 64 bytes minus
			// 32 leaves 32.
			pem.genericKey.ᗫ = u1764.ᦝ(both, 0, both.length - pem.genericKey.ዎ.length);
		} else {
			throw new u2131(280, "Unsupported key type " + type);
		}
	}

	/** Reads a PuTTY private key file (version 2; aes256-cbc or no encryption). */
	public static void ⴊ(u18b1 pem, String text, String password) {
		Hashtable fields = new Hashtable();
		String[] lines = text.split("\\r?\\n|\\r");
		StringBuilder pub = new StringBuilder();
		StringBuilder priv = new StringBuilder();
		String version = null;
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			int colon = line.indexOf(": ");
			if (colon < 0)
				continue;
			String name = line.substring(0, colon);
			String value = line.substring(colon + 2).trim();
			// The first header line holds the version in its name and the key type in its value.
			// substring(20) is the text after the 20-character prefix, for example 2.
			if (name.startsWith("PuTTY-User-Key-File-")) {
				version = name.substring(20);
				fields.put("type", value);
			} else if (name.equals("Public-Lines") || name.equals("Private-Lines")) {
				StringBuilder to = name.equals("Public-Lines") ? pub : priv;
				int n = Integer.parseInt(value);
				// The number gives how many Base64 lines follow. Those lines are consumed here so
				// they are not parsed as fields.
				for (int j = 0; j < n && i + 1 < lines.length; j++)
					to.append(lines[++i].trim());
			} else {
				fields.put(name, value);
			}
		}
		if (version == null || !version.equals("2"))
			throw new u2131(280, "Unsupported PuTTY key file version " + version);
		String encryption = (String) fields.get("Encryption");
		byte[] pubBlob = u1764.ձ(u1764.ᬤ(pub.toString()));
		byte[] privBlob = u1764.ձ(u1764.ᬤ(priv.toString()));
		try {
			byte[] pass = password == null ? new byte[0] : password.getBytes("UTF-8");
			// The key is SHA-1(00 00 00 00 || password) followed by SHA-1(00 00 00 01 ||
			// password), 40 bytes of which the first 32 are used. The IV is all zeros.
			if ("aes256-cbc".equals(encryption)) {
				MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
				byte[] key = new byte[40];
				for (int n = 0; n < 2; n++) {
					sha1.update(new byte[] { 0, 0, 0, (byte) n });
					sha1.update(pass);
					System.arraycopy(sha1.digest(), 0, key, n * 20, 20);
				}
				Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
				c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, 32, "AES"), new IvParameterSpec(new byte[16]));
				privBlob = c.doFinal(privBlob);
			} else if (!"none".equals(encryption)) {
				throw new u2131(280, "Unsupported encryption " + encryption);
			}
			// the MAC covers the type, the encryption, the comment and both blobs
			String macKey = "putty-private-key-file-mac-key";
			MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
			sha1.update(macKey.getBytes("ISO-8859-1"));
			// The passphrase joins the MAC key only for an encrypted file. An unencrypted file's
			// MAC key comes from the fixed text alone.
			if ("aes256-cbc".equals(encryption))
				sha1.update(pass);
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(sha1.digest(), "HmacSHA1"));
			String[] parts = { (String) fields.get("type"), encryption, (String) fields.get("Comment") };
			// Each of the three texts, then both blobs, is fed with its length first through
			// u1764.ⴊ(int). A missing text counts as empty.
			for (int i = 0; i < parts.length; i++) {
				byte[] p = (parts[i] == null ? "" : parts[i]).getBytes("UTF-8");
				mac.update(u1764.ⴊ(p.length));
				mac.update(p);
			}
			mac.update(u1764.ⴊ(pubBlob.length));
			mac.update(pubBlob);
			mac.update(u1764.ⴊ(privBlob.length));
			mac.update(privBlob);
			String expected = (String) fields.get("Private-MAC");
			// Without a Private-MAC line the check is skipped. A mismatch, which a wrong password
			// causes, is reported as Wrong password.
			if (expected != null && !u1764.ዎ(mac.doFinal()).equalsIgnoreCase(expected))
				throw new u2131(280, "Wrong password");
		} catch (u2131 e) {
			throw e;
		} catch (Exception e) {
			throw new u2131(e, 280, "Cannot read the key: " + u2131.ձ(e));
		}
		// The public blob sets the key type and the public fields, and the private blob only adds
		// the secret parts for that type. The order of these two reads therefore matters.
		sshPublic(pem, new Wire(pubBlob));
		Wire k = new Wire(privBlob);
		switch (pem.ⴊ) {
		case 1:
			// The RSA private part is d, p, q and the CRT coefficient; dp and dq stay unset.
			pem.ձ.ἔ = k.mpint();
			pem.ձ.Ầ = k.mpint();
			pem.ձ.ᦝ = k.mpint();
			pem.ձ.ᬤ = k.mpint();
			break;
		case 2:
			pem.Ầ.ዎ = k.mpint();
			break;
		case 3:
			pem.ecKey.ⴊ = k.mpint();
			break;
		default:
			pem.genericKey.ᗫ = k.string();
			break;
		}
	}

	static String member(String json, String name) {
		// Only string members match. The first occurrence anywhere in the text wins, nested
		// objects included, and null means absent.
		java.util.regex.Matcher m = java.util.regex.Pattern
				.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
		return m.find() ? m.group(1) : null;
	}

	static byte[] b64url(String value) {
		return value == null ? null : u1764.ձ(u1764.ᬤ(value));
	}

	/** Reads a JSON Web Key (RFC 7517; the first key of a key set). Its text members go to ᗫ. */
	public static void ᦝ(u18b1 pem, String json) {
		// For a key set only the first key is used: the text from the first '{' after keys to the
		// next '}'.
		int keys = json.indexOf("\"keys\"");
		if (keys >= 0) {
			int start = json.indexOf('{', keys);
			int end = json.indexOf('}', start);
			if (start < 0 || end < 0)
				throw new u2131(280, "Empty key set");
			json = json.substring(start, end + 1);
		}
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
		// Every string member is also stored in pem.ᗫ by name with put.
		while (m.find())
			pem.ᗫ.put(m.group(1), m.group(2));
		String kty = member(json, "kty");
		// A member missing from the JSON leaves its field null through b64url, so a public JWK
		// fills only n and e.
		if ("RSA".equals(kty)) {
			pem.ⴊ = 1;
			pem.ձ.ձ = b64url(member(json, "n"));
			pem.ձ.ⴊ = b64url(member(json, "e"));
			pem.ձ.ἔ = b64url(member(json, "d"));
			pem.ձ.Ầ = b64url(member(json, "p"));
			pem.ձ.ᦝ = b64url(member(json, "q"));
			pem.ձ.ዎ = b64url(member(json, "dp"));
			pem.ձ.ᗫ = b64url(member(json, "dq"));
			pem.ձ.ᬤ = b64url(member(json, "qi"));
		} else if ("EC".equals(kty)) {
			pem.ⴊ = 3;
			pem.ecKey = new u1c65();
			pem.ecKey.ⴊ(curveOid(member(json, "crv")));
			pem.ecKey.ձ = b64url(member(json, "x"));
			pem.ecKey.Ầ = b64url(member(json, "y"));
			pem.ecKey.ⴊ = b64url(member(json, "d"));
		} else if ("OKP".equals(kty)) {
			pem.ⴊ = 4;
			pem.genericKey = new u1c65();
			pem.genericKey.ⴊ(curveOid(member(json, "crv")));
			pem.genericKey.ዎ = b64url(member(json, "x"));
			pem.genericKey.ᗫ = b64url(member(json, "d"));
		} else {
			throw new u2131(280, "Unsupported key type " + kty);
		}
	}

	// ---------------------------------------------------------------------------------------
	// Keys: JCA keys from a u18b1 and back

	static String genericName(int type) {
		// Codes 3 to 6 select the JCA algorithm name; any other code fails with 280.
		switch (type) {
		case 3:
			return "Ed25519";
		case 4:
			return "Ed448";
		case 5:
			return "X25519";
		case 6:
			return "X448";
		default:
			throw new u2131(280, "Unsupported key type " + type);
		}
	}

	static ECParameterSpec ecParameters(String curveOid) throws Exception {
		AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
		parameters.init(new ECGenParameterSpec(curveOid));
		return parameters.getParameterSpec(ECParameterSpec.class);
	}

	/** The JCA keys of the holder, made with the named provider (any when empty); null when empty. */
	public static u1f82 ⴊ(u18b1 pem, String provider) {
		// An empty holder, type 0, gives null rather than an exception.
		if (pem == null || pem.ⴊ == 0)
			return null;
		u1f82 entry = new u1f82();
		try {
			switch (pem.ⴊ) {
			case 1: {
				KeyFactory factory = u1f82.ⴊ("RSA", provider);
				u1301 k = pem.ձ;
				// A public key is made only when the public exponent is present.
				if (k.ⴊ != null)
					entry.ձ = factory.generatePublic(new RSAPublicKeySpec(num(k.ձ), num(k.ⴊ)));
				// A private key is attempted when d is known, or when both primes are.
				if (k.ἔ != null || (k.Ầ != null && k.ᦝ != null)) {
					u1301 full = pem.getRsaKey();
					// Without d, it is computed as e^-1 mod lcm(p-1, q-1). Example: p 5, q 11 and
					// e 3 give lcm 20 and d 7, since 3*7 = 21 = 1 mod 20.
					if (full.ἔ == null && full.ⴊ != null) {
						BigInteger p1 = num(full.Ầ).subtract(BigInteger.ONE);
						BigInteger q1 = num(full.ᦝ).subtract(BigInteger.ONE);
						BigInteger lcm = p1.multiply(q1).divide(p1.gcd(q1));
						full.ἔ = bytes(num(full.ⴊ).modInverse(lcm));
						full = pem.getRsaKey();
					}
					// The CRT form needs e, p, q and dp; otherwise only the modulus and d are
					// used.
					if (full.ⴊ != null && full.Ầ != null && full.ᦝ != null && full.ዎ != null)
						entry.ⴊ = factory.generatePrivate(new RSAPrivateCrtKeySpec(num(full.ձ), num(full.ⴊ),
								num(full.ἔ), num(full.Ầ), num(full.ᦝ), num(full.ዎ), num(full.ᗫ), num(full.ᬤ)));
					else
						entry.ⴊ = factory.generatePrivate(new RSAPrivateKeySpec(num(full.ձ), num(full.ἔ)));
				}
				entry.Ầ = 1;
				break;
			}
			case 2: {
				KeyFactory factory = u1f82.ⴊ("DSA", provider);
				u57e k = pem.Ầ;
				// y is computed as g^x mod p when only x is known, so the public key can still be
				// made.
				if (k.ᦝ == null && k.ዎ != null)
					k.ᦝ = bytes(num(k.Ầ).modPow(num(k.ዎ), num(k.ⴊ)));
				entry.ձ = factory.generatePublic(new DSAPublicKeySpec(num(k.ᦝ), num(k.ⴊ), num(k.ձ), num(k.Ầ)));
				if (k.ዎ != null)
					entry.ⴊ = factory.generatePrivate(new DSAPrivateKeySpec(num(k.ዎ), num(k.ⴊ), num(k.ձ), num(k.Ầ)));
				entry.Ầ = 2;
				break;
			}
			case 3: {
				KeyFactory factory = u1f82.ⴊ("EC", provider);
				u1c65 k = pem.ecKey;
				ECParameterSpec params = ecParameters(k.ձ());
				// The curve parameters come from ecParameters. The public key needs both
				// coordinates, and the private key only the scalar.
				if (k.ձ != null && k.Ầ != null)
					entry.ձ = factory.generatePublic(new ECPublicKeySpec(new ECPoint(num(k.ձ), num(k.Ầ)), params));
				if (k.ⴊ != null)
					entry.ⴊ = factory.generatePrivate(new ECPrivateKeySpec(num(k.ⴊ), params));
				entry.Ầ = 3;
				break;
			}
			case 4: {
				u1c65 k = pem.genericKey;
				KeyFactory factory = u1f82.ⴊ(genericName(k.ᬤ), provider);
				// The public key is wrapped as a SubjectPublicKeyInfo: an algorithm SEQUENCE
				// holding only the OID, then the key as tag 3, a BIT STRING.
				if (k.ዎ != null) {
					u1e54 spki = new u1e54();
					spki.ᑠ();
					u1e54 alg = new u1e54();
					alg.ᑠ();
					alg.ձ(k.ձ());
					spki.ⴊ(alg.Ꮖ());
					spki.ձ(k.ዎ, 3);
					entry.ձ = factory.generatePublic(new X509EncodedKeySpec(spki.ᔻ()));
				}
				if (k.ᗫ != null) {
					// The private key is wrapped as PKCS #8: version 0, the algorithm SEQUENCE,
					// and an OCTET STRING (tag 4) that holds another OCTET STRING with the key
					// bytes.
					u1e54 p8 = new u1e54();
					p8.ᑠ();
					p8.ⴊ(0);
					u1e54 alg = new u1e54();
					alg.ᑠ();
					alg.ձ(k.ձ());
					p8.ⴊ(alg.Ꮖ());
					u1e54 inner = new u1e54();
					inner.ᦝ(k.ᗫ, 4);
					p8.ᦝ(inner.ᔻ(), 4);
					entry.ⴊ = factory.generatePrivate(new PKCS8EncodedKeySpec(p8.ᔻ()));
				}
				entry.Ầ = 4;
				break;
			}
			default:
				return null;
			}
		} catch (u2131 e) {
			throw e;
		} catch (Exception e) {
			throw new u2131(e, 280, "Cannot make the key: " + u2131.ձ(e));
		}
		return entry;
	}

	/** Puts the keys of a key entry into the holder. */
	public static void ⴊ(u18b1 pem, u1f82 key) {
		// A PKCS #8 encoding is parsed back through the private-key reader. A key without one
		// falls back to the public key's X.509 encoding.
		if (key.ⴊ != null && key.ⴊ.getEncoded() != null && "PKCS#8".equals(key.ⴊ.getFormat())) {
			ⴊ(pem, 0, key.ⴊ.getEncoded());
			// If the parsed RSA key lacks the public exponent, it is taken from the JCA public
			// key.
			if (pem.ⴊ == 1 && pem.ձ.ⴊ == null && key.ձ instanceof RSAPublicKey)
				pem.ձ.ⴊ = bytes(((RSAPublicKey) key.ձ).getPublicExponent());
		} else if (key.ձ != null) {
			publicKey(pem, key.ձ.getEncoded());
		} else {
			throw new u2131(280, "The key cannot be encoded");
		}
	}

	/** The private key of the holder (or its public key when it has none), PEM armoured. */
	public static byte[] ⴊ(u18b1 pem) {
		// Any provider is used. The JCA encodings are armoured with the label matching whether a
		// private key exists.
		u1f82 key = ⴊ(pem, "");
		if (key == null)
			return u1f76.ᵹ;
		if (key.ⴊ != null)
			return u1764.ձ(key.ⴊ.getEncoded(), "PRIVATE KEY");
		return u1764.ձ(key.ձ.getEncoded(), "PUBLIC KEY");
	}

	// ---------------------------------------------------------------------------------------
	// Certificates made here

	static String signatureOid(String name) {
		// Matching ignores case and hyphens, so SHA-256withRSA finds 1.2.840.113549.1.1.11.
		// Unknown names fail with 101.
		String n = name.toUpperCase().replace("-", "");
		for (int i = 0; i < SIGNATURES.length; i++)
			if (SIGNATURES[i][1].toUpperCase().equals(n))
				return SIGNATURES[i][0];
		throw new u2131(101, "Unsupported signature algorithm " + name);
	}

	static DateValue time(Date date) {
		java.text.SimpleDateFormat format;
		java.util.Calendar calendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		calendar.setTime(date);
		// Years before 2050 use UTCTime (tag 23, two-digit year), later years GeneralizedTime (tag
		// 24), both in UTC with a trailing Z.
		boolean utc = calendar.get(java.util.Calendar.YEAR) < 2050;
		format = new java.text.SimpleDateFormat(utc ? "yyMMddHHmmss'Z'" : "yyyyMMddHHmmss'Z'", java.util.Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		DateValue value = new DateValue(format.format(date));
		value.ⴊ = utc ? 23 : 24;
		return value;
	}

	/**
	 * Makes a certificate for the holder's public key: subject name, serial number, start (days
	 * from now) and length of validity in days, signed with the issuer's key (issuer and
	 * issuerKey, or the holder itself when they are null) using the named hash.
	 */
	public static u1e39 ⴊ(u18b1 pem, String subject, int serial, int startDays, int days, uc1c issuer,
			u18b1 issuerKey, String hash) throws u1dbd {
		u1f82 key = ⴊ(pem, "");
		// Without issuerKey the holder signs its own certificate. When issuer is also null, the
		// issuer name equals the subject.
		u1f82 signer = issuerKey == null ? key : ⴊ(issuerKey, "");
		if (key == null || key.ձ == null || signer == null || signer.ⴊ == null)
			throw new u1dbd("No key to make the certificate with");
		// An EdDSA signer uses the curve name alone as the algorithm; other signers use the hash,
		// with, and the key name. SHA-256 with an EC key gives SHA256withECDSA.
		String keyName = signer.Ầ == 1 ? "RSA" : signer.Ầ == 2 ? "DSA" : signer.Ầ == 3 ? "ECDSA" : genericName(
				(issuerKey == null ? pem : issuerKey).genericKey.ᬤ);
		String algorithm = signer.Ầ == 4 ? keyName : hash.replace("-", "") + "with" + keyName;
		u1e39 cert = new u1e39();
		u2102 tbs = cert.ṯ;
		tbs.ṯ.ᦝ = true;
		((u1e31) tbs.ṯ.ṯ).ṯ = 2;
		// toByteArray gives the minimal two's-complement form, so 128 becomes 00 80 and stays
		// positive.
		tbs.ᶴ.ձ = BigInteger.valueOf(serial).toByteArray();
		tbs.ⷘ.ṯ.ṯ = signatureOid(algorithm);
		tbs.ⷘ.ᶴ.ᦝ = signer.Ầ == 1;
		tbs.Ὢ = name(subject);
		tbs.ഉ = issuer == null ? tbs.Ὢ : issuer.ṯ.ṯ.Ὢ;
		// Validity starts startDays days from now (negative values back-date it) and ends days
		// later. The products are computed in long.
		long start = System.currentTimeMillis() + startDays * 86400000L;
		tbs.ᾁ.first = time(new Date(start));
		tbs.ᾁ.second = time(new Date(start + days * 86400000L));
		tbs.ң.ձ = new u1e54(key.ձ.getEncoded()).ң();
		// The outer signature algorithm repeats the one inside the signed part.
		cert.ᶴ.ṯ.ṯ = tbs.ⷘ.ṯ.ṯ;
		cert.ᶴ.ᶴ.ᦝ = tbs.ⷘ.ᶴ.ᦝ;
		try {
			Signature signature = Signature.getInstance(algorithm);
			signature.initSign(signer.ⴊ);
			signature.update(tbs.ᦝ());
			byte[] value = signature.sign();
			// The signature is stored after a zero byte, the unused-bits octet of the BIT STRING.
			cert.ⷘ.ձ = new byte[value.length + 1];
			System.arraycopy(value, 0, cert.ⷘ.ձ, 1, value.length);
		} catch (Exception e) {
			throw new u1dbd(u2131.ձ(e));
		}
		return cert;
	}

	// ---------------------------------------------------------------------------------------
	// Certificates in use: their keys as curve states, chain and host checks

	/** Default of the connection's certificate store type setting: none chosen. */
	public static final String ࠋ = "";

	/** The key of the certificate (its private key as well, when it has one) as a holder. */
	static u18b1 holder(u48c cert) {
		u1f82 key = new u1f82();
		Object priv = cert.ᾁ();
		Object pub = cert.ң();
		// Values that are not JCA key objects are treated as absent.
		key.ⴊ = priv instanceof PrivateKey ? (PrivateKey) priv : null;
		key.ձ = pub instanceof PublicKey ? (PublicKey) pub : null;
		u18b1 pem = new u18b1();
		ⴊ(pem, key);
		return pem;
	}

	/** The EC key of a certificate (and its private scalar, when known). */
	public static u1c65 ձ(u48c cert) {
		u18b1 pem = holder(cert);
		// Type 3 is the holder's EC group; any other key type is rejected.
		if (pem.ⴊ != 3)
			throw new u2131(280, "The certificate has no EC key");
		return pem.ecKey;
	}

	/** The Edwards or Montgomery curve key of a certificate (and its private key, when known). */
	public static u1c65 Ầ(u48c cert) {
		u18b1 pem = holder(cert);
		if (pem.ⴊ != 4)
			throw new u2131(280, "The certificate has no EdDSA or XDH key");
		return pem.genericKey;
	}

	/** Whether the text is a JWE in compact form: five Base64url parts joined by dots. */
	public static boolean ᑠ(String text) {
		if (text == null)
			return false;
		// The -1 limit keeps empty parts, so a JWE with an empty encrypted-key part still has
		// five. Only the first and last parts must be non-empty.
		String[] parts = text.trim().split("\\.", -1);
		if (parts.length != 5)
			return false;
		for (int i = 0; i < parts.length; i++)
			for (int j = 0; j < parts[i].length(); j++) {
				char c = parts[i].charAt(j);
				// Only ASCII letters and digits plus - and _ are allowed, the base64url alphabet
				// without padding.
				if (!(Character.isLetterOrDigit(c) && c < 128) && c != '-' && c != '_')
					return false;
			}
		return parts[0].length() > 0 && parts[4].length() > 0;
	}

	/**
	 * Results of the certificate checks, as u12a2 gives them too: not trusted or broken chain, not
	 * valid now, wrong host, unreadable.
	 */
	static final int UNTRUSTED = 1, EXPIRED = 2, HOST = 3, UNREADABLE = 4;

	/** Text of a certificate check result. */
	public static String Ầ(int code) {
		switch (code) {
		case 0:
			return "";
		case UNTRUSTED:
			return "The certificate chain is not trusted";
		case EXPIRED:
			return "A certificate is expired or not yet valid";
		case HOST:
			return "The certificate does not match the host name";
		case UNREADABLE:
			return "The certificate cannot be read";
		default:
			return "Certificate check failed with code " + code;
		}
	}

	/** Whether one of the host names (comma or space separated) is named by the certificate. */
	static boolean hostMatches(X509Certificate cert, String hosts) {
		// Splits on commas and whitespace. Empty pieces are skipped, and the first name that
		// u12a2.ⴊ accepts ends the search.
		String[] wanted = hosts.split("[,\\s]+");
		for (int i = 0; i < wanted.length; i++)
			if (wanted[i].length() > 0 && u12a2.ⴊ(cert, wanted[i]))
				return true;
		return false;
	}

	/**
	 * Checks a certificate chain (PEM texts, the peer's first): accepted when its first
	 * certificate is the accepted one; otherwise it must be trusted by the platform's trust store,
	 * valid now and, unless chainOnly is set or bit 31 of the flags, name the host (the server
	 * name when given, otherwise host). Returns 0, or a code that Ầ(int) turns into text; info
	 * receives the details.
	 */
	public static int ⴊ(u48c accepted, Vector chain, String host, String name, int flags, String serverName,
			String protocol, String[] error, String[] info, boolean chainOnly) {
		// Both outputs are reset first; only info receives details on the paths below.
		error[0] = "";
		info[0] = "";
		X509Certificate[] certs = new X509Certificate[chain.size()];
		try {
			for (int i = 0; i < certs.length; i++)
				certs[i] = ἔ(u1764.ᬤ((String) chain.get(i)));
		} catch (u2131 e) {
			info[0] = e.getMessage();
			return UNREADABLE;
		}
		if (certs.length == 0) {
			info[0] = Ầ(UNREADABLE);
			return UNREADABLE;
		}
		try {
			// A first certificate byte-for-byte equal to the accepted one ends the check with 0,
			// before validity, trust or host are looked at.
			if (accepted != null && accepted.ᬤ() != null
					&& u1764.ⴊ(certs[0].getEncoded(), ᬤ(accepted.ᬤ()))) {
				return 0;
			}
			try {
				// Only the first certificate's validity period is checked here.
				certs[0].checkValidity();
			} catch (Exception e) {
				info[0] = Ầ(EXPIRED) + ": " + u2131.ձ(e);
				return EXPIRED;
			}
			try {
				javax.net.ssl.TrustManagerFactory factory = javax.net.ssl.TrustManagerFactory
						.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
				// Initialising with a null KeyStore makes the factory load the platform's default
				// trust store.
				factory.init((KeyStore) null);
				javax.net.ssl.TrustManager[] managers = factory.getTrustManagers();
				// EC keys are checked under the ECDHE_ECDSA type, other keys under their algorithm
				// name such as RSA. Every X509TrustManager must accept the chain.
				String authType = certs[0].getPublicKey().getAlgorithm();
				for (int i = 0; i < managers.length; i++)
					if (managers[i] instanceof javax.net.ssl.X509TrustManager)
						((javax.net.ssl.X509TrustManager) managers[i]).checkServerTrusted(certs,
								authType.equals("EC") ? "ECDHE_ECDSA" : authType);
			} catch (java.security.cert.CertificateException e) {
				info[0] = Ầ(UNTRUSTED) + ": " + u2131.ձ(e);
				return UNTRUSTED;
			}
			// When a server name is given, it is the name checked instead of host.
			String target = serverName != null && serverName.length() > 0 ? serverName : host;
			// chainOnly or bit 31 of flags (0x80000000) turns the host check off, and an empty
			// target skips it too.
			if (!chainOnly && (flags & 0x80000000) == 0 && target != null && target.length() > 0
					&& !hostMatches(certs[0], target)) {
				info[0] = Ầ(HOST) + ": " + target;
				return HOST;
			}
			return 0;
		} catch (Exception e) {
			// Any other failure, for example while encoding the certificate, is reported as
			// unreadable with the exception's text.
			info[0] = u2131.ձ(e);
			return UNREADABLE;
		}
	}
}

