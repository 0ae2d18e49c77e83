/*
 * Defines a certificate and key store. ⴊ(int, byte[], String) loads it; the other methods then
 * find an entry by subject or encoding, or by alias, and report its keys, certificates or chain.
 */
package nts;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

/**
 * Certificate and key store held by a certificate object: load, look up, list.
 */
public interface u1fa7 {
	/** Loads the store: format code, the data (or a path for the file formats) and its password. */
	void ⴊ(int type, byte[] data, String password);

	/** Description of the entry found by subject name or by the certificate's encoding. */
	ud29 ձ(String subject, byte[] encoded);

	/** The entry's public key, PEM armoured. */
	String Ầ(String subject, byte[] encoded);

	String ձ(String name);

	/** Whether the entry holds a private key. */
	boolean Ầ(String alias);

	/**
	 * The private key held under the alias.
	 */
	PrivateKey ᦝ(String alias);

	/** Type of the loaded key (1 RSA, 2 DSA, 3 EC, 4 other), -1 for certificates only, 0 empty. */
	int ⴊ();

	/**
	 * The certificates of the entry under the alias, as u48c objects.
	 */
	u48c[] ⴊ(String alias);

	/** Hands every certificate of the store to the sink. */
	void ⴊ(u14b2 sink) throws Exception;

	/**
	 * Same name and return type as the JCA KeyStore method.
	 */
	Certificate[] getCertificateChain(String alias);

	/** The certificate of the entry found last. */
	X509Certificate ձ();

	void ⴊ(X509Certificate certificate);

	/**
	 * The public key of the entry found by subject or encoding, returned as a JCA object rather
	 * than PEM text.
	 */
	PublicKey ⴊ(String subject, byte[] encoded);
}
