/*
 * Adds the tag getter and setter that the authenticated specs in u67f return from their transform
 * factories.
 */
package nts;

/**
 * A transform of an authenticated cipher: besides the data it gives the tag after encrypting and
 * takes the expected tag before the last call when decrypting.
 */
public interface u672 extends u176f
{
	byte[] ⴊ();

	void ⴊ(byte[] tag);
}
