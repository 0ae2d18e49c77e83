/*
 * Passes the algorithm and provider names straight to u1276 and adds nothing else.
 */
package nts;

/**
 * Platform (JCA) digest bound to a fixed name by its subclasses.
 */
public class u1a48 extends u1276
{
	public u1a48(String algorithm, String provider) throws u1dbd
	{
		super(algorithm, provider);
	}
}
