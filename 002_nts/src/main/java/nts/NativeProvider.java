/*
 * Each lookup method checks the caller's name against the tables of its kind using exact,
 * case-sensitive String.equals, and returns a newly made object on every call. A name found in no
 * table of that kind ends in a u1dbd whose message holds the kind and the name.
 */
package nts;

/**
 * The default provider: the runtime's own engines, digests, ciphers and random generators. An
 * object is found by the name its callers pass. Those names are hidden strings, so the tables
 * below list the hidden-string calls of the callers themselves, grouped by the object their code
 * expects (the cast or the use that follows the lookup); equal calls give equal names.
 */
public class NativeProvider extends u1179
{
	// u2091: RSA engine lookups (cast to u1b4b), and u2c60's cached RSA key
	static final String[] RSA = {
		uead.ᾁ(494, 3, 104), uead.ᾁ(578, 3, 1), uead.ᾁ(596, 3, 31), uead.ᾁ(671, 3, 83), uec4.ዎ(43, 3, 22)
	};

	// u2091: DSA engine lookups (cast to u16ae)
	static final String[] DSA = {
		uead.ᾁ(497, 3, 14), uead.ᾁ(586, 3, 43)
	};

	// u2091: curve engine lookups (cast to u1596)
	static final String[] EC = {
		uead.ᾁ(478, 5, 49), uead.ᾁ(500, 5, 31), uead.ᾁ(505, 5, 86), uead.ᾁ(562, 5, 9), uead.ᾁ(581, 5, 90), uead.ᾁ(1001, 4, 12)
	};

	// u1782: the default MGF1 digest (20 bytes, u1b4b's default)
	static final String[] SHA1 = {
		uaa1.ṯ(0, 4, 82)
	};

	// RandomGenerator: the Hash_DRBG digest (256-bit strength, seed length 440)
	static final String[] SHA256 = {
		u571.ⴊ("", 0, 6, 46)
	};

	// u1596: the Ed25519 digests
	static final String[] SHA512 = {
		uead.ᬤ(2115, 6, 18), uead.ᬤ(2121, 6, 90), uead.ᬤ(2127, 6, 115), uead.ᬤ(2133, 6, 25), uead.ᬤ(2139, 6, 120), uead.ᬤ(2145, 6, 38)
	};

	// ubb1: the BLAKE2b digest (cast to u124a)
	static final String[] BLAKE2B = {
		uaa1.ձ(22, 7, 5)
	};

	// u2c2c: the cipher of mode 0, which the JWE component (u20ae) uses for its AES content
	// encryption, and the AEAD engine that replaces it for method 6 (GCM, mode 0 only)
	static final String[] AES = {
		u1473.Ầ(473, 3, 3)
	};
	/**
	 * Either of the two names gives the same kind of object, a new u1a00.
	 */
	static final String[] AES_GCM = {
		u1473.Ầ(777, 7, 35), u1473.Ầ(770, 7, 86)
	};

	// u2091.createRandom: the generator chosen when u1f76.ᢜ is 2, and the default one
	static final String[] DRBG = {
		uead.ᾁ(434, 9, 116)
	};
	static final String[] SYSTEM_RANDOM = {
		uead.ᾁ(443, 3, 64)
	};

	/**
	 * Linear scan; each table holds only a handful of entries.
	 */
	private static boolean in(String[] names, String name)
	{
		for (String n : names)
			if (n.equals(name))
				return true;
		return false;
	}

	/**
	 * Builds the exception rather than throwing it, so callers write throw unsupported(...) and
	 * the compiler sees each method end in a throw.
	 */
	private static u1dbd unsupported(String kind, String name)
	{
		return new u1dbd(kind + " not supported: " + name);
	}

	/**
	 * Returns the runtime class name, so a subclass reports its own name.
	 */
	public String ⴊ()
	{
		return getClass().getName();
	}

	/**
	 * RSA is checked before DSA and EC, so a name listed in more than one table gets its first
	 * match.
	 */
	public u1e08 ⴊ(String name) throws u1dbd
	{
		if (in(RSA, name))
			return new u1b4b();
		if (in(DSA, name))
			return new u16ae();
		if (in(EC, name))
			return new u1596();
		throw unsupported("engine", name);
	}

	public u1791 ձ(String name) throws u1dbd
	{
		if (in(SHA1, name))
			return new u20b5();
		if (in(SHA256, name))
			return new u2c6e();
		if (in(SHA512, name))
			return new u4af();
		if (in(BLAKE2B, name))
			return new u124a();
		throw unsupported("digest", name);
	}

	/**
	 * Delegates to ձ, so both digest lookups share the same four tables.
	 */
	public u1791 ᗫ(String name) throws u1dbd
	{
		return ձ(name);
	}

	/**
	 * No name is accepted here: every call throws u1dbd.
	 */
	public u2dde Ầ(String name) throws u1dbd
	{
		throw unsupported("mac", name);
	}

	/**
	 * Names in DRBG give a RandomGenerator and names in SYSTEM_RANDOM give a SecureRandomSource,
	 * each one new per call.
	 */
	public u1c13 ᦝ(String name) throws u1dbd
	{
		if (in(DRBG, name))
			return new RandomGenerator();
		if (in(SYSTEM_RANDOM, name))
			return new SecureRandomSource();
		throw unsupported("random", name);
	}

	public u53d ዎ(String name) throws u1dbd
	{
		if (in(AES, name))
			return new u526();
		if (in(AES_GCM, name))
			return new u1a00();
		throw unsupported("cipher", name);
	}
}
