/*
 * Abstract sink whose subclasses consume one whole byte array per write call.
 */
package nts;

public abstract class ByteWriter 
{
	public abstract void write(byte[] buff);
}
