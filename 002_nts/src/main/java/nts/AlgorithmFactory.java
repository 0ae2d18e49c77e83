/*
 * Maps a requested name to a new object of one of five kinds, one method per kind. Each method
 * checks the name against an inherited set or fixed strings, and throws u1dbd with a message built
 * from the name when the name is not accepted. Most methods lower-case the name first, and some
 * swap certain aliases for a replacement.
 */
package nts;

/**
 * 本クラスは、アルゴリズムを構築するファクトリです。
 */
public class AlgorithmFactory extends u2130
{
	public static final String NAME = uead.ᾁ(2170, 41, 5);

	public String ⴊ()
	{
		return NAME;
	}

	public u1e08 ⴊ(String name) throws u1dbd
	{
		// The name is checked as given, not lower-cased.
		if (ձ.contains(name)
				|| name.equals(uead.ᾁ(2211, 4, 107))
				|| name.equals(uead.ᾁ(2215, 5, 71)))
		{
			return new u2c84(name);
		}
		throw new u1dbd(u2d0a.ⴊ(2260, 16, 38, u2d0a.ⴊ(2220, 40, 14, new StringBuilder(), name)));
	}

	public u1791 ձ(String name) throws u1dbd
	{
		String alias = name.toLowerCase();

		// Four accepted aliases are each swapped for a replacement before construction; other
		// accepted names pass through unchanged.
		if (Ầ.contains(alias))
		{
			if (uead.ᾁ(2276, 6, 80).equals(alias))
			{
				alias = uead.ᾁ(2282, 7, 108);
			} else if (uead.ᾁ(2289, 6, 125).equals(alias))
			{
				alias = uead.ᾁ(2295, 7, 80);
			} else if (uead.ᾁ(2302, 6, 94).equals(alias))
			{
				alias = uead.ᾁ(2308, 7, 92);
			} else if (uead.ᾁ(2315, 6, 36).equals(alias))
			{
				alias = uead.ᾁ(2321, 7, 25);
			}
			return new u1276(alias, null);
		}
		throw new u1dbd(u2d0a.ⴊ(2362, 16, 43, u2d0a.ⴊ(2328, 34, 74, new StringBuilder(), name)));
	}

	public u1791 ᗫ(String name) throws u1dbd
	{
		// Delegates to ձ, so it accepts and rewrites names the same way.
		return ձ(name);
	}

	public u2dde Ầ(String name) throws u1dbd
	{
		String alias = name.toLowerCase();
		if (ᦝ.contains(alias))
		{
			return new u461(alias);
		}
		throw new u1dbd(u2d0a.ⴊ(2418, 16, 68, u2d0a.ⴊ(2378, 40, 76, new StringBuilder(), name)));
	}

	public u1c13 ᦝ(String name) throws u1dbd
	{
		String alias = name.toLowerCase();

		// This alias is replaced before the set check, so the set is consulted with the
		// replacement.
		if (alias.equals(uead.ᾁ(2434, 3, 112)))
		{
			alias = uead.ᾁ(2437, 7, 82);
		}

		if (ዎ.contains(alias))
		{
			return new u2c50(alias);
		}
		throw new u1dbd(u2d0a.ⴊ(2487, 16, 65, u2d0a.ⴊ(2444, 43, 46, new StringBuilder(), name)));
	}

	public u53d ዎ(String name)
			throws u1dbd
	{
		String alias = name.toLowerCase();
		if (alias.equals(uead.ᾁ(2503, 7, 125))
				|| alias.equals(uead.ᾁ(2510, 6, 83)))
		{
			return new u1835(alias, null);
		} else if (ᗫ.contains(name))
		{
			return new u3093(alias, null);
		}
		throw new u1dbd(u2d0a.ⴊ(2555, 16, 0, u2d0a.ⴊ(2516, 39, 85, new StringBuilder(), name)));
	}
}
