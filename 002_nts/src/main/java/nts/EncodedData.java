/*
 * Plain mutable holder: buffer and hash start as empty arrays, and key stays null.
 */
package nts;

public class EncodedData {
	public static byte[] emptyBytes = new byte[0];
	public String label			= u571.ⴊ("", 0, 8, 77);
	public byte[] buffer		= new byte[0];
	public byte[] key;
	public byte[] hash			= new byte[0];
	public int offset;
	public int length;
}
