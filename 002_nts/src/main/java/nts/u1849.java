/*
 * Holds data only, with no behaviour; the static array ᬤ is one object shared by every instance.
 */
package nts;

/**
 * Parameters and result of the block-wise key derivation: MAC name, password, salt, iteration
 * count, key length in bits and the derived bytes. ᬤ stands in for a missing password or salt.
 */
public class u1849
{
	public String ⴊ;
	public byte[] ձ;
	public byte[] Ầ;
	public int ᦝ;
	public int ዎ;
	public byte[] ᗫ;
	public static byte[] ᬤ = new byte[0];
}
