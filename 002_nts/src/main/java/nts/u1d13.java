package nts;

/**
 * Key container returned for the u2c03 engine: the prime p, the base g, the public value y and the
 * private value x, as unsigned big-endian byte arrays.
 */
public class u1d13
{
	public byte[] ⴊ;
	public byte[] ձ;
	public byte[] Ầ;
	public byte[] ᦝ;

	public u1d13()
	{
	}
}
