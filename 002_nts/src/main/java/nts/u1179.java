/*
 * The static ⴊ holds the provider in use and starts as the native one. Callers pick a provider
 * with the static ⴊ(int), then ask it for engines by name, and each factory method can throw
 * u1dbd.
 */
package nts;

/**
 * Base of the algorithm providers and their registry. A provider creates by name the key-pair
 * engines, digests, MACs, random generators and ciphers. ⴊ is the current provider; selector 2
 * gives the ձ (JCA) provider and selector 3 the native one.
 */
public abstract class u1179
{
	public static u1179 ⴊ = new NativeProvider();

	// the platform provider, made on first use
	private static u1179 ձ;

	/** The provider for the selector: 2 ձ, 3 native, any other value the current one. */
	public static u1179 ⴊ(int sel)
	{
		// This provider is made on the first request for selector 2 and reused after that.
		if (sel == 2)
		{
			if (ձ == null)
				ձ = new AlgorithmFactory();
			return ձ;
		}
		// When the current provider isn't native, every call builds a new NativeProvider instead
		// of caching one.
		if (sel == 3)
			return ⴊ instanceof NativeProvider ? ⴊ : new NativeProvider();
		return ⴊ;
	}

	/** True when the current provider is the ձ (JCA) one. */
	public static boolean ձ()
	{
		return ⴊ instanceof u2130;
	}

	/** Provider name. */
	public abstract String ⴊ();

	/** Key-pair or signature engine. */
	public abstract u1e08 ⴊ(String name) throws u1dbd;

	/** Digest. */
	public abstract u1791 ձ(String name) throws u1dbd;

	/** Digest, alternative lookup. */
	public abstract u1791 ᗫ(String name) throws u1dbd;

	/** MAC. */
	public abstract u2dde Ầ(String name) throws u1dbd;

	/** Random generator. */
	public abstract u1c13 ᦝ(String name) throws u1dbd;

	/** Cipher. */
	public abstract u53d ዎ(String name) throws u1dbd;
}
