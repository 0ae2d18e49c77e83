/*
 * Loads certificates and keys into a CertificateKeyStore kept in ⷘ and holds the entry ṯ that ձ
 * finds for a subject. Every accessor reads a field of that entry or asks the store about it by
 * its alias ṯ.ዎ, so ṯ must be found before any of them is used. The key type comes from the store
 * when it reports one; otherwise it is derived from the public key or from the entry's own
 * algorithm name.
 */
package nts;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * A certificate (with its key when the store holds one), loaded into a key store ⷘ: from its
 * encoding, or from a store of a given format found by subject. ṯ describes the entry found.
 */
public class u48c {
	/** JCA names of the key algorithms, by key type 1 to 4. */
	public static final String ᢜ = "RSA";
	public static final String ࠋ = "DSA";
	public static final String ᦍ = "EC";
	public static final String ᱚ = "EdDSA";

	public u1fa7 ⷘ = null;
	public ud29 ṯ = null;
	// the subject the entry was looked up by
	public String ᶴ = "*";

	/** A certificate from its DER or PEM encoding. */
	public u48c(byte[] encoded) {
		// The bytes are converted with u1db5.ᬤ, as in ᬤ() below, and loaded as format 7 with an
		// empty password; ᶴ keeps "*" so the first entry is taken.
		u127b store = new CertificateKeyStore();
		store.ⴊ(7, u1db5.ᬤ(encoded), "");
		ⷘ = store;
		ṯ = store.ձ("*", u1f76.ᵹ);
	}

	/**
	 * The entry of a store given as text (format 7 a certificate or key in PEM, 9 a chain, and the
	 * other formats of u127b) whose subject matches ("*" for the first).
	 */
	public u48c(int format, String store, String password, String subject) {
		this(format, u1764.ⴊ(store), password, subject, u140a.ⴊ);
	}

	/** The entry of a store in the given format, read with the named JCA provider (may be empty). */
	public u48c(int format, byte[] store, String password, String subject, String provider) {
		CertificateKeyStore keys = new CertificateKeyStore();
		// The provider is stored before ⴊ reads the store.
		keys.ᦍ = provider;
		keys.ⴊ(format, store, password);
		ⷘ = keys;
		ᶴ = subject;
		ṯ = keys.ձ(subject, u1f76.ᵹ);
	}

	/** The encoding as the store gives it. */
	public byte[] ἔ() {
		return ṯ.ⴊ;
	}

	/** The DER encoding. */
	public byte[] ᬤ() {
		return u1db5.ᬤ(ṯ.ⴊ);
	}

	public String ᢜ() {
		return ṯ.ᵹ;
	}

	public String ṯ() {
		return ṯ.ᦝ;
	}

	/** The common name of the subject. */
	public String ⷘ() {
		// Takes the first CN attribute found at the start or after a comma and keeps escaped
		// characters: "CN=a\,b,O=c" yields a\,b, and a name without CN yields "".
		java.util.regex.Matcher cn = java.util.regex.Pattern.compile("(?:^|,)CN=((?:\\\\.|[^,])*)").matcher(ṯ.ഉ);
		return cn.find() ? cn.group(1) : "";
	}

	/** The alias of the entry. */
	public String ഉ() {
		return ṯ.ዎ;
	}

	/** The key algorithm (one of ᢜ, ࠋ, ᦍ, ᱚ for the key types 1 to 4). */
	public String Ὢ() {
		switch (ᶴ()) {
		case 1:
			return ᢜ;
		case 2:
			return ࠋ;
		case 3:
			return ᦍ;
		case 4:
			return ᱚ;
		default:
			return ṯ.ᗫ;
		}
	}

	/** The signature algorithm. */
	public String Ꮖ() {
		return ṯ.ἔ;
	}

	/** Key type: 1 RSA, 2 DSA, 3 EC, 4 EdDSA or XDH, 0 unknown. */
	public int ᶴ() {
		// The store's answer wins when it is positive; otherwise the public key's algorithm
		// decides, or ṯ.ᗫ when there is no key.
		int type = ⷘ.ⴊ();
		if (type > 0)
			return type;
		PublicKey key = ң();
		String algorithm = key == null ? ṯ.ᗫ : key.getAlgorithm();
		if (algorithm.equals("RSA"))
			return 1;
		if (algorithm.equals("DSA"))
			return 2;
		if (algorithm.equals("EC"))
			return 3;
		// Any other non-empty name, for example "Ed25519", counts as 4; an empty one gives 0.
		return algorithm.length() > 0 ? 4 : 0;
	}

	public PrivateKey ᾁ() {
		return ⷘ.ᦝ(ṯ.ዎ);
	}

	public PublicKey ң() {
		// ᶴ here is the subject field, not the method ᶴ().
		return ⷘ.ⴊ(ᶴ, ἔ());
	}

	/** 0 when valid now, above 0 when expired, below 0 when not yet valid. */
	public int ձ() {
		// The DER form is parsed again on every call and compared with the current time; expiry is
		// tested before the start date.
		X509Certificate cert = u1db5.ἔ(ᬤ());
		Date now = new Date();
		if (now.after(cert.getNotAfter()))
			return 1;
		if (now.before(cert.getNotBefore()))
			return -1;
		return 0;
	}

	/** The chain of the entry, as the store gives it. */
	public Certificate[] ዎ() {
		return ⷘ.getCertificateChain(ṯ.ዎ);
	}

	public u48c[] ⴊ(String alias) {
		return ⷘ.ⴊ(alias);
	}
}
