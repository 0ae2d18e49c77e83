/*
 * The constructor registers one ub61(512, 4096, 64) entry in ձ and sets ⴊ to 1024; the four
 * BigInteger fields start as null.
 */
package nts;

import java.math.BigInteger;

/**
 * Key-pair engine over a prime field: the prime p, the base g, the public value y and the private
 * value x, filled on first use by u2091.
 */
public class u2c03 extends u1e08
{
	public BigInteger Ầ = null;
	public BigInteger ᦝ = null;
	public BigInteger ዎ = null;
	public BigInteger ᗫ = null;

	public u2c03()
	{
		super();

		ձ = new ub61[] {
			new ub61(512, 4096, 64)
		};

		ⴊ = 1024;
	}
}
