/*
 * Holds each identifier as a dotted-decimal String constant, so a decoded identifier matches only
 * by exact string equality. Ԧ, for example, carries a trailing ".1" and differs from the bare
 * certTypes arc. The arcs are not grouped by standard: the PKCS #7 content types appear in two
 * places, and the digestedData and SHA-1 entries come last. Searching for a value is more reliable
 * than relying on its position. Every field is public static final, so references compile to the
 * string literal itself.
 */
package nts;

/**
 * Object identifiers of the formats read here (X.509, PKCS #1, #7, #8, #9, #12, RFC 8410), in
 * dotted form as u2d84 decodes them.
 */
public final class u1b17 {
	/**
	 * Private and empty, so the class cannot be instantiated from outside; only its static strings
	 * are used.
	 */
	private u1b17() {
	}

	/** id-dsa */
	public static final String ⴊ = "1.2.840.10040.4.1";
	/** rsaEncryption */
	public static final String Ầ = "1.2.840.113549.1.1.1";
	/** des-ede3-cbc (parameters: the IV as an OCTET STRING) */
	public static final String ἔ = "1.2.840.113549.3.7";
	/** rc2-cbc */
	public static final String ᵹ = "1.2.840.113549.3.2";
	/** id-RSASSA-PSS */
	public static final String ഉ = "1.2.840.113549.1.1.10";
	/** id-ecPublicKey (parameters: the named curve as an OBJECT IDENTIFIER) */
	public static final String ᾁ = "1.2.840.10045.2.1";
	/** id-Ed25519 */
	public static final String ᦍ = "1.3.101.112";
	/** id-Ed448 */
	public static final String ᱚ = "1.3.101.113";
	/** PKCS #7 data */
	public static final String л = "1.2.840.113549.1.7.1";
	/** PKCS #7 envelopedData */
	public static final String Ϧ = "1.2.840.113549.1.7.3";
	/** PKCS #7 signedData */
	public static final String 〨 = "1.2.840.113549.1.7.2";
	/** PKCS #7 encryptedData */
	public static final String خ = "1.2.840.113549.1.7.6";
	/** PKCS #7 signedAndEnvelopedData */
	public static final String ᮺ = "1.2.840.113549.1.7.4";
	/** PKCS #9 friendlyName (BMPString) */
	public static final String ᘽ = "1.2.840.113549.1.9.20";
	/** PKCS #9 localKeyId (OCTET STRING) */
	public static final String ज = "1.2.840.113549.1.9.21";
	/** PKCS #9 certTypes: x509Certificate */
	public static final String Ԧ = "1.2.840.113549.1.9.22.1";
	/** pbeWithSHAAnd128BitRC4 */
	public static final String Ⅽ = "1.2.840.113549.1.12.1.1";
	/** pbeWithSHAAnd40BitRC4 */
	public static final String น = "1.2.840.113549.1.12.1.2";
	/** pbeWithSHAAnd3-KeyTripleDES-CBC */
	public static final String ₢ = "1.2.840.113549.1.12.1.3";
	/** pbeWithSHAAnd2-KeyTripleDES-CBC */
	public static final String Ⴁ = "1.2.840.113549.1.12.1.4";
	/** pbeWithSHAAnd128BitRC2-CBC */
	public static final String ᤃ = "1.2.840.113549.1.12.1.5";
	/** pbewithSHAAnd40BitRC2-CBC */
	public static final String ᨀ = "1.2.840.113549.1.12.1.6";
	/** PKCS #12 keyBag */
	public static final String ग़ = "1.2.840.113549.1.12.10.1.1";
	/** PKCS #12 pkcs8ShroudedKeyBag */
	public static final String あ = "1.2.840.113549.1.12.10.1.2";
	/** PKCS #12 certBag */
	public static final String ᶑ = "1.2.840.113549.1.12.10.1.3";
	/** id-RSAES-OAEP */
	public static final String ᡒ = "1.2.840.113549.1.1.7";
	/** other name: user principal name (UTF8String) */
	public static final String ḙ = "1.3.6.1.4.1.311.20.2.3";
	/** other name: directory object GUID (OCTET STRING) */
	public static final String Ὰ = "1.3.6.1.4.1.311.25.1";
	/** PKCS #7 digestedData */
	public static final String ḹ = "1.2.840.113549.1.7.5";
	/** SHA-1, the default hash of the RSASSA-PSS parameters */
	public static final String ᴟ = "1.3.14.3.2.26";
}
