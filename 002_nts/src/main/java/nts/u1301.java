/*
 * Plain holder with no logic. Any field left unset stays null.
 */
package nts;

/**
 * RSA key material as unsigned big-endian byte arrays: public exponent, modulus, the two primes,
 * the CRT exponents and coefficient, and the private exponent.
 */
public class u1301
{
	public byte[] ⴊ;
	public byte[] ձ;
	public byte[] Ầ;
	public byte[] ᦝ;
	public byte[] ዎ;
	public byte[] ᗫ;
	public byte[] ᬤ;
	public byte[] ἔ;
}
