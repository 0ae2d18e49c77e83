/*
 * Holds one PKCS #12 key entry; the strings start empty and both bags start null, so callers must
 * check which bag is set.
 */
package nts;

/**
 * Key entry of a PKCS #12 file: its local key id and friendly name, and either the encrypted key
 * bag Ầ or the plain key bag ᦝ.
 */
public class ud61 {
	public String ⴊ = "";
	public String ձ = "";
	public u1954 Ầ = null;
	public u1e86 ᦝ = null;
}
