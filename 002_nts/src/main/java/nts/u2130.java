/*
 * Fills five name sets from the algorithms the installed JCA providers report. Each instance
 * builds its own sets once, at construction. Three sets are lower-cased so that callers can look
 * up a lower-cased name; the other two keep the spelling the providers report.
 */
package nts;

import java.security.Security;
import java.util.HashSet;
import java.util.Set;

/**
 * Base of the providers that check names against the sets of algorithms the platform offers:
 * key-pair generators (ձ), digests (Ầ, lower case), MACs (ᦝ, lower case), random generators (ዎ,
 * lower case) and ciphers (ᗫ).
 */
public abstract class u2130 extends u1179
{
	public Set<String> ձ = names("KeyPairGenerator", false);
	public Set<String> Ầ = names("MessageDigest", true);
	public Set<String> ᦝ = names("Mac", true);
	public Set<String> ዎ = names("SecureRandom", true);
	public Set<String> ᗫ = names("Cipher", false);

	/**
	 * The sets are copied into new HashSets, so providers added after construction do not show up
	 * in them.
	 */
	private static Set<String> names(String service, boolean lowerCase)
	{
		Set<String> set = new HashSet<String>();
		for (String name : Security.getAlgorithms(service))
			set.add(lowerCase ? name.toLowerCase() : name);
		return set;
	}
}
