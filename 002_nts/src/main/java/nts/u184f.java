/*
 * Delegates to u1c65.ձ with the same id and returns its result unchanged.
 */
package nts;

/**
 * Algorithm OIDs of the curve key parameters, numbered as the u1c65 key types.
 */
public class u184f
{
	public static String ⴊ(int id)
	{
		return u1c65.ձ(id);
	}
}
