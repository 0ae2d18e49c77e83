/*
 * Two public byte arrays, both null until they are assigned.
 */
package nts;

/**
 * The two halves r and s of a signature.
 */
public class ua89
{
	public byte[] ⴊ;
	public byte[] ձ;
}
