/*
 * Abstract converter between a long and a byte range, both directions.
 */
package nts;

public abstract class u1c17 
{	 
	public abstract void ⴊ(long value, byte[] pData, int offset, int length);

	public abstract long ⴊ(byte[] pData, int offset, int length);
}
