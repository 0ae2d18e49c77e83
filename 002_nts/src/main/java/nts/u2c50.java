/*
 * Supplies random bytes either from a per-instance SecureRandom chosen by algorithm name, or from
 * a shared generator that the static helper creates lazily.
 */
package nts;

import java.security.SecureRandom;

/**
 * Random source on a java.security.SecureRandom, with a shared generator for the static helpers.
 */
public class u2c50 extends u1c13
{
	public SecureRandom ⴊ;

	/** Shared generator of the static helpers. */
	public static SecureRandom ձ = null;

	public u2c50(String algorithm) throws u1dbd
	{
		ⴊ = ⴊ(algorithm);
	}

	@Override
	public void ⴊ(byte[] buf)
	{
		ⴊ.nextBytes(buf);
	}

	/**
	 * A generator of the named algorithm, or the platform default for null.
	 */
	public static SecureRandom ⴊ(String algorithm) throws u1dbd
	{
		if (algorithm == null)
			return new SecureRandom();
		try
		{
			return SecureRandom.getInstance(algorithm);
		}
		catch (Exception e)
		{
			// Any lookup failure, such as an unknown algorithm name, is rethrown as u1dbd carrying
			// only the original message.
			throw new u1dbd(e.getMessage());
		}
	}

	/** n random bytes from the shared generator. */
	public static byte[] ⴊ(int n)
	{
		// Created on the first call, then reused.
		if (ձ == null)
			ձ = new SecureRandom();
		byte[] b = new byte[n];
		ձ.nextBytes(b);
		return b;
	}
}
