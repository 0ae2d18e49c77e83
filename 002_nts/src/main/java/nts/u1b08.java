/*
 * Plain data holder: the strings start empty, the certificate null and the flag false until a
 * store fills them in.
 */
package nts;

/**
 * Certificate entry of a store: name, key id, the hex thumbprints computed so far (MD5, SHA-1,
 * SHA-256; "" until asked for), the certificate, and whether it was made here for a bare key.
 */
public class u1b08 {
	public String ⴊ = "";
	public String ձ = "";
	public String Ầ = "";
	public String ᦝ = "";
	public String ዎ = "";
	public uc1c ᗫ = null;
	public boolean ᬤ = false;
}
