/*
 * Starts as (0 : 1 : 1) with T zero, which is the neutral point of an Edwards curve in these
 * coordinates.
 */
package nts;

import java.math.BigInteger;

/**
 * Edwards-curve point in projective coordinates (X : Y : Z) with T = XY/Z where the curve uses it;
 * the arithmetic is in u211c.
 */
public class u689
{
	public BigInteger ⴊ = BigInteger.ZERO;
	public BigInteger ձ = BigInteger.ONE;
	public BigInteger Ầ = BigInteger.ONE;
	public BigInteger ᦝ = BigInteger.ZERO;

	public u689()
	{
	}
}
