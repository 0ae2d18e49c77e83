/*
 * Abstract random source; subclasses implement ⴊ to fill the buffer.
 */
package nts;

/**
 * Base of the random-byte generators.
 */
public abstract class u1c13
{
	public u1c13()
	{
	}

	/** Fills the whole buffer with random bytes. */
	public abstract void ⴊ(byte[] buf);
}
