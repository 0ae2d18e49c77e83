/*
 * Abstract base that only holds a public int ⴊ and a public ub61 array ձ for subclasses to set.
 */
package nts;

/**
 * Base of the asymmetric key-pair and signature engines: the key size in bits and the accepted
 * key-size ranges.
 */
public abstract class u1e08
{
	public int ⴊ;
	public ub61[] ձ;
}
