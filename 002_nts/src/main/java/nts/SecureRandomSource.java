/*
 * Supplies random bytes by filling the given buffer from a SecureRandom created in the
 * constructor.
 */
package nts;

import java.security.SecureRandom;

public class SecureRandomSource extends u1c13
{
	public SecureRandom random = null;
	public SecureRandomSource ()
	{
		super();
		random = new SecureRandom();
	}
	public void ⴊ(byte[] buf) {
		random.nextBytes(buf);
	}
}
