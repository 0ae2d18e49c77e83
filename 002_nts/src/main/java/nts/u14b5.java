/*
 * The boolean array lets the listener pass its accept decision back to the caller.
 */
package nts;

/**
 * Receives the TLS events of a connection: the server certificate to accept or refuse, and
 * status messages.
 */
public interface u14b5
{
	void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept);

	void fireSSLStatus(String message);
}
