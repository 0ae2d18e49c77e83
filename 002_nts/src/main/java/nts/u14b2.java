/*
 * Declares two callbacks with the same certificate fields that differ only in the last argument: a
 * host name string or a key-present flag.
 */
package nts;

/**
 * Receives one call per certificate while a store is listed: the PEM encoding, subject, issuer,
 * serial number and either the host name or whether a private key belongs to it.
 */
public interface u14b2 {
	void ⴊ(byte[] encoded, String subject, String issuer, String serial, String host) throws Exception;

	void ⴊ(byte[] encoded, String subject, String issuer, String serial, boolean hasKey) throws Exception;
}
