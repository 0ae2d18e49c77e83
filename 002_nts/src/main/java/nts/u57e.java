/*
 * A plain holder with no behaviour; callers read and write the arrays directly.
 */
package nts;

/**
 * DSA/DH key material as unsigned big-endian byte arrays: p, q, g, the public value y and the
 * private value x.
 */
public class u57e
{
	public byte[] ⴊ;
	public byte[] ձ;
	public byte[] Ầ;
	public byte[] ᦝ;
	public byte[] ዎ;
}
