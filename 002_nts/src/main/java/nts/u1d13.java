/*
 * Empty type with only a no-argument constructor; it holds no state.
 */
package nts;

/**
 * Key container returned for the u2c03 engine.
 */
public class u1d13
{
	public u1d13()
	{
	}
}
