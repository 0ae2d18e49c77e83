/*
 * Holds the fields that describe one certificate or key as plain strings and bytes; every string
 * starts empty, not null, and the extensions start as an empty Vector.
 */
package nts;

import java.util.Vector;

/**
 * Description of a certificate or key found in a store.
 */
public class ud29 {
	// encoding (certificate or key)
	public byte[] ⴊ = u1f76.ᵹ;
	// valid from, valid to
	public String ձ = "";
	/**
	 * Valid-to date, the partner of ձ.
	 */
	public String Ầ = "";
	// issuer
	public String ᦝ = "";
	// alias
	public String ዎ = "";
	// public key algorithm
	public String ᗫ = "";
	// serial number
	public String ᬤ = "";
	// signature algorithm
	public String ἔ = "";
	// subject
	public String ᵹ = "";
	// thumbprints
	public String ᑠ = "";
	/**
	 * Second thumbprint, the partner of ᑠ.
	 */
	public String ṯ = "";
	// key id
	public String ᶴ = "";
	// made here for a bare key
	public boolean ⷘ = false;
	// subject and issuer in full
	public String ഉ = "";
	/**
	 * Full issuer, the partner of the full subject in ഉ.
	 */
	public String ᾁ = "";
	// extensions (u2ce3)
	public Vector Ὢ = new Vector();

	/**
	 * Stores the given array by reference; later changes to the caller's array show here.
	 */
	public void ⴊ(byte[] encoded) {
		ⴊ = encoded;
	}
}
