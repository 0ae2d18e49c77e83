/*
 * The decision is written into accept, since the method returns nothing.
 */
package nts;

/**
 * Decides on a client certificate that a TLS server side received.
 */
public interface u501
{
	void ⴊ(String host, byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept);
}
