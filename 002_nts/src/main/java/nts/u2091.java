/*
 * Static helpers for the crypto layer. They cover field access on algorithm specs and engines,
 * factory lookups through u1179, random bytes, key-pair generation, signing and verifying, RSA
 * encryption, password-based key derivation, key agreement, and byte helpers for unsigned
 * integers, padding and DER signatures. Most operations have two paths, chosen by u1179.ձ(): one
 * runs through u2c84 engines and JCA classes, the other through the package's own engines (u1b4b,
 * u16ae, u1596). In the u1b4b, u16ae and u2c03 branches, key material lives in the engine's fields
 * and is generated only while unset, so later calls return the same key.
 */
package nts;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.Random;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class u2091
{
	/**
	 * A regex holder. ᦝ(String) and ձ(String, int) accept only names that it matches, and they
	 * pass capture group 1 to the u1179 factory.
	 */
	public static u18f5 pattern = new u18f5(uead.ᾁ(0, 239, 74), 4);

	/**
	 * The setters and getters that follow only read or write a field of u53d, u1e08 or u1791; they
	 * make no checks.
	 */
	public static void ⴊ(u53d o, int value)
	{
		o.ἔ = value;
	}

	public static void ձ(u53d o, int value)
	{
		o.ᵹ = value;
	}

	/**
	 * Sets through u1002's own ⴊ(byte[]) when o is a u1002, otherwise through u53d's; ձ(u53d,
	 * byte[]) below does the same.
	 */
	public static void setA(u53d o, byte[] value) throws u1dbd
	{
		if (o instanceof u1002)
			((u1002)o).ⴊ(value);
		else
			o.ⴊ(value);
	}

	public static void ձ(u53d o, byte[] value) throws u1dbd
	{
		if (o instanceof u1002)
			((u1002)o).ձ(value);
		else
			o.ձ(value);
	}

	public static byte[] getD(u53d o) throws u1dbd
	{
		return o.ዎ;
	}

	public static int Ầ(u53d o) throws u1dbd
	{
		return o.ⴊ;
	}

	public static int ⴊ(u53d o)
	{
		return o.ձ;
	}

	public static int getKeySize(u1e08 o) throws u1dbd
	{
		return o.ⴊ;
	}

	/**
	 * Returns the key of a key-pair engine. The private part is filled only when
	 * outputEncodedPrivate is set, and an unknown engine type throws u1dbd.
	 */
	public static Object ⴊ(u1e08 engine, boolean outputEncodedPrivate) throws u1dbd
	{
		if (engine instanceof u2c84)
			return ((u2c84)engine).ⴊ(outputEncodedPrivate);

		if (engine instanceof u1b4b)
		{
			u1b4b e = (u1b4b)engine;

			if (e.modulus == null)
			{
				e.publicExponent = new BigInteger(u1473.ⴊ(1257, 5, 107));
				SecureRandom random = new SecureRandom();

				// Each try draws two primes of half the key size with certainty 100. The swap
				// keeps prime1 >= prime2 because crtCoefficient is prime2 inverted mod prime1.
				while (true)
				{
					e.prime1 = new BigInteger(e.ⴊ / 2, 100, random);
					e.prime2 = new BigInteger(e.ⴊ / 2, 100, random);

					if (e.prime1.compareTo(e.prime2) < 0)
					{
						BigInteger tmp = e.prime1;
						e.prime1 = e.prime2;
						e.prime2 = tmp;
					}

					e.modulus = e.prime1.multiply(e.prime2);

					// Two 1024-bit primes can give a 2047-bit product; such a pair is redrawn so
					// that the modulus has exactly ⴊ bits.
					if (e.modulus.bitLength() == e.ⴊ)
					{
						BigInteger φn = e.prime1.subtract(BigInteger.ONE).multiply(e.prime2.subtract(BigInteger.ONE));

						// The public exponent must be coprime to (p-1)(q-1); otherwise no private
						// exponent exists.
						if (e.publicExponent.gcd(φn).equals(BigInteger.ONE))
						{
							e.privateExponent = e.publicExponent.modInverse(φn);
							e.exponent1 = e.publicExponent.modInverse(e.prime1.subtract(BigInteger.ONE));
							e.exponent2 = e.publicExponent.modInverse(e.prime2.subtract(BigInteger.ONE));
							e.crtCoefficient = e.prime2.modInverse(e.prime1);

							// retry until the private exponent fills the full key length
							if ((e.privateExponent.bitLength() + 7) / 8 == e.ⴊ / 8)
								break;
						}
					}
				}
			}

			u1301 key = new u1301();
			// The modulus keeps toByteArray's sign byte, while every other part goes through
			// toUnsignedBytes.
			key.ձ = e.modulus.toByteArray();
			key.ⴊ = toUnsignedBytes(e.publicExponent);
			key.Ầ = toUnsignedBytes(e.prime1);
			key.ᦝ = toUnsignedBytes(e.prime2);
			key.ዎ = toUnsignedBytes(e.exponent1);
			key.ᗫ = toUnsignedBytes(e.exponent2);
			key.ᬤ = toUnsignedBytes(e.crtCoefficient);

			if (outputEncodedPrivate)
				key.ἔ = toUnsignedBytes(e.privateExponent);

			return key;
		}

		if (engine instanceof u16ae)
		{
			u16ae e = (u16ae)engine;

			if (e.ዎ == null)
			{
				// unitLength stays 0 unless keySize is a multiple of 64 from 512 to 4096. Then q
				// gets 160 bits below 2048 and 256 bits from 2048 up, so 1024 gives 160 and 3072
				// gives 256.
				int unitLength = 0;
				Random random = new SecureRandom();
				int keySize = e.ⴊ;

				if (keySize >= 512 && keySize <= 4096 && keySize % 64 == 0)
				{
					if (keySize < 2048) unitLength = 160;
					else unitLength = 256;
				}

				BigInteger qMinVal = u16ae.ᑠ.pow(unitLength - 1);
				BigInteger qMaxVal = u16ae.ᑠ.pow(unitLength).subtract(BigInteger.ONE);
				BigInteger pMinVal = u16ae.ᑠ.pow(e.ⴊ - 1);
				BigInteger pMaxVal = u16ae.ᑠ.pow(e.ⴊ).subtract(BigInteger.ONE);

				// q is drawn with offset 0 and modulus 1, which means any odd number. p is then
				// drawn with offset 1 and modulus q, so q divides p-1. If no p exists in range,
				// both are redrawn.
				do
				{
					e.ᦝ = findPrimeRandomly(qMinVal, qMaxVal, BigInteger.ZERO, BigInteger.ONE, random);
					e.Ầ = findPrimeRandomly(pMinVal, pMaxVal, BigInteger.ONE, e.ᦝ, random);
				}
				while (e.Ầ == null);

				BigInteger gMax = u16ae.ᑠ;
				// (p-1)/q is exact because p ≡ 1 mod q. Candidate bases start at u16ae.ᑠ and rise
				// until the power exceeds one.
				BigInteger exponent = e.Ầ.subtract(BigInteger.ONE).divide(e.ᦝ);

				// first candidate whose power yields a generator greater than one
				for (; gMax.compareTo(e.Ầ.subtract(BigInteger.ONE)) < 0; gMax = gMax.add(BigInteger.ONE))
				{
					e.ዎ = gMax.modPow(exponent, e.Ầ);

					if (e.ዎ.compareTo(BigInteger.ONE) > 0)
						break;
				}

				// The private value is redrawn until 0 < x < q; the public value is then g^x mod
				// p.
				e.ᬤ = new BigInteger(unitLength, random);

				while (true)
				{
					if (e.ᬤ.compareTo(BigInteger.ZERO) > 0 && e.ᬤ.compareTo(e.ᦝ) < 0)
					{
						e.ᗫ = e.ዎ.modPow(e.ᬤ, e.Ầ);
						break;
					}

					e.ᬤ = new BigInteger(unitLength, random);
				}
			}

			u57e key = new u57e();
			key.ⴊ = toUnsignedBytes(e.Ầ);
			key.ձ = toUnsignedBytes(e.ᦝ);
			key.Ầ = toUnsignedBytes(e.ዎ);

			// The public value is copied only when it is set, and the private one only when
			// outputEncodedPrivate asks for it.
			if (e.ᗫ != null)
				key.ᦝ = toUnsignedBytes(e.ᗫ);

			if (outputEncodedPrivate)
				key.ዎ = toUnsignedBytes(e.ᬤ);

			return key;
		}

		if (engine instanceof u2c03)
		{
			u2c03 e = (u2c03)engine;

			// Generates only when the base is unset. p is a probable prime of ⴊ bits, and pMinOne
			// is a separate random probable prime of ⴊ-1 bits.
			if (e.ᦝ == null)
			{
				Random random = new SecureRandom();
				BigInteger p = null;
				BigInteger pMinOne = new BigInteger(e.ⴊ - 1, 100, random);
				e.Ầ = new BigInteger(e.ⴊ, 100, random);

				// The base has ⴊ/2 random bits. It is redrawn while its power to a random 2-bit
				// exponent, or to pMinOne, mod p has an intValue of 1.
				do
				{
					e.ᦝ = new BigInteger(e.ⴊ / 2, random);
					p = e.ᦝ.modPow(new BigInteger(2, random), e.Ầ);
				}
				while (p.intValue() == 1 || e.ᦝ.modPow(pMinOne, e.Ầ).intValue() == 1);

				// The private value is redrawn until it is below p-1; the public value is then
				// base^private mod p.
				do
				{
					e.ᗫ = new BigInteger(e.ⴊ, random);
				}
				while (e.ᗫ.compareTo(e.Ầ.subtract(BigInteger.ONE)) >= 0);
				
				e.ዎ = e.ᦝ.modPow(e.ᗫ, e.Ầ);
			}

			u1d13 key = new u1d13();
			key.ⴊ = toUnsignedBytes(e.Ầ);
			key.ձ = toUnsignedBytes(e.ᦝ);
			key.Ầ = toUnsignedBytes(e.ዎ);

			if (outputEncodedPrivate)
				key.ᦝ = toUnsignedBytes(e.ᗫ);

			return key;
		}

		if (engine instanceof u1596)
		{
			return ((u1596)engine).ⴊ(outputEncodedPrivate);
		}

		throw new u1dbd(uead.ᾁ(267, 28, 57));
	}

	public static int ձ(u1791 o)
	{
		return o.ⴊ;
	}

	/**
	 * Maps an algorithm name to a bit size of 160, 256, 224, 384, 512 or 128, or to -1 when no
	 * name matches. The first test goes through u1764.ձ; the rest compare ignoring case.
	 */
	public static int ᗫ(String algorithm)
	{
		if (u1764.ձ(algorithm, uead.ᾁ(295, 4, 76))) return 160;
		if (algorithm.equalsIgnoreCase(uead.ᾁ(299, 6, 24)) || algorithm.equalsIgnoreCase(uead.ᾁ(305, 7, 109))) return 256;
		if (algorithm.equalsIgnoreCase(uead.ᾁ(312, 6, 111)) || algorithm.equalsIgnoreCase(uead.ᾁ(318, 7, 12))) return 224;
		if (algorithm.equalsIgnoreCase(uead.ᾁ(325, 6, 98)) || algorithm.equalsIgnoreCase(uead.ᾁ(331, 7, 13))) return 384;
		if (algorithm.equalsIgnoreCase(uead.ᾁ(338, 6, 58)) || algorithm.equalsIgnoreCase(uead.ᾁ(344, 7, 49))) return 512;
		if (algorithm.equalsIgnoreCase(uead.ᾁ(351, 3, 117))) return 128;

		return -1;
	}

	public static byte[] ⴊ(u1791 o)
	{
		return o.ձ;
	}

	public static void ⴊ(u2dde mac, byte[] key) throws u1dbd
	{
		mac.Ầ(key);
	}

	/**
	 * u4ad's Ầ flag gives the match result. A mismatch raises u1dbd with a message that includes
	 * the name.
	 */
	public static u53d ᦝ(String name) throws u1dbd
	{
		u4ad m = new u4ad(name, pattern.ձ.matcher(name));

		if (m.Ầ)
			return u1179.ⴊ.ዎ(m.ⴊ(1));
		else
			throw new u1dbd(u2d0a.ⴊ(375, 19, 40, u2d0a.ⴊ(354, 21, 75, new StringBuilder(), name)));
	}

	/**
	 * Same as ᦝ(String), but the factory comes from u1179.ⴊ(keySize).
	 */
	public static u53d ձ(String name, int keySize) throws u1dbd
	{
		u4ad m = new u4ad(name, pattern.ձ.matcher(name));

		if (m.Ầ)
			return u1179.ⴊ(keySize).ዎ(m.ⴊ(1));
		else
			throw new u1dbd(u2d0a.ⴊ(415, 19, 23, u2d0a.ⴊ(394, 21, 58, new StringBuilder(), name)));
	}

	/**
	 * The generator name depends on whether u1f76.ᢜ equals 2.
	 */
	public static u1c13 createRandom() throws u1dbd
	{
		return u1179.ⴊ.ᦝ(u1f76.ᢜ == 2 ?
			uead.ᾁ(434, 9, 116) :
			uead.ᾁ(443, 3, 64)
		);
	}

	/**
	 * With u1f76.ر set, the generator is requested from a named provider. A null algorithm picks a
	 * default name in either branch. Any failure becomes the unchecked u2131, so callers need no
	 * throws clause.
	 */
	public static SecureRandom secureRandomOf(String algorithm)
	{
		try
		{
			if (u1f76.ر)
				return SecureRandom.getInstance(algorithm == null ? uead.ᾁ(446, 7, 71) : algorithm, uead.ᾁ(453, 6, 71));
			else
				return SecureRandom.getInstance(algorithm == null ? uead.ᾁ(459, 8, 104) : algorithm);
		}
		catch (Exception e)
		{
			throw new u2131(e.getMessage());
		}
	}

	public static u1791 Ầ(String algorithm) throws u1dbd
	{
		return u1179.ⴊ.ձ(algorithm);
	}

	public static u1791 ⴊ(String algorithm, int keySize) throws u1dbd
	{
		return u1179.ⴊ(keySize).ձ(algorithm);
	}

	public static u1791 ዎ(String fallback) throws u1dbd
	{
		return u1179.ⴊ.ᗫ(fallback);
	}

	/**
	 * Runs the whole of value through the u1791 made for algorithm in one call.
	 */
	public static byte[] processBytes(String algorithm, byte[] value) throws u1dbd
	{
		return Ầ(algorithm).ձ(value, 0, value.length);
	}

	public static u2dde ձ(String algorithm) throws u1dbd
	{
		return u1179.ⴊ.Ầ(algorithm);
	}

	public static u1e08 ⴊ(String type) throws u1dbd
	{
		return u1179.ⴊ.ⴊ(type);
	}

	/**
	 * Returns count fresh random bytes; a count of 0 gives an empty array.
	 */
	public static byte[] ձ(int count)
	{
		byte[] output = new byte[count];
		ⴊ(output, 0, output.length);
		return output;
	}

	public static void ձ(byte[] output)
	{
		ⴊ(output, 0, output.length);
	}

	/**
	 * Builds a new generator through createRandom on every call.
	 */
	public static void ⴊ(byte[] output, int offset, int length)
	{
		u1c13 secureRandom = null;

		try
		{
			secureRandom = createRandom();
		}
		catch (u1dbd e)
		{
		}

		fillRandomWith(secureRandom, output, offset, length);
	}

	public static void fillRandomWith(u1c13 rng, byte[] output, int offset, int length)
	{
		// The copy is clamped to the room left after offset: a 16-byte output with offset 10 and
		// length 8 receives 6 bytes.
		byte[] buffer = new byte[Math.min(length, output.length - offset)];
		rng.ⴊ(buffer);
		System.arraycopy(buffer, 0, output, offset, buffer.length);
	}

	/**
	 * Signs data with key. With u1179.ձ() set, a u2c84 engine chosen by key type is set up for
	 * signing and fed data. A u1c65 key whose ᶴ() holds, with an algorithm accepted by u1764.ᑠ,
	 * goes straight to u1596. Anything else is first run through the algorithm's u1791, and the
	 * result is signed by the four-argument overload with usePrivate false.
	 */
	public static byte[] ⴊ(Object key, byte[] data, String algorithm) throws u1dbd
	{
		byte[] output = null;

		if (u1179.ձ())
		{
			String keyPairEngineName = uead.ᾁ(467, 3, 50);

			if (key instanceof u57e)
				keyPairEngineName = uead.ᾁ(470, 3, 77);
			else if (key instanceof u1c65)
				keyPairEngineName = uead.ᾁ(473, 5, 59);

			u2c84 engine = (u2c84)ⴊ(keyPairEngineName);
			engine.ձ(key);

			try
			{
				engine.ⴊ(algorithm, true, false, -1);
				engine.ⴊ(data, 0, data.length);
				output = engine.ⴊ();
			}
			catch (u1dbd e)
			{
				throw new u1dbd(e.getMessage());
			}
		}
		else if (key instanceof u1c65 && ((u1c65)key).ᶴ() && u1764.ᑠ(algorithm))
		{
			u1596 engine = (u1596)ⴊ(uead.ᾁ(478, 5, 49));
			engine.checkKey = false;
			engine.ձ((u1c65)key);

			// When the engine state's ᶴ() holds, data is signed as is; otherwise it first passes
			// through u20b5's ձ.
			if (engine.state.ᶴ())
				output = engine.ⴊ(data);
			else
				output = engine.Ầ(new u20b5().ձ(data));
		}
		else
		{
			output = ⴊ(key, Ầ(algorithm).ձ(data), algorithm, false);
		}

		return output;
	}

	public static byte[] ⴊ(Object key, byte[] data, String algorithm, boolean usePrivate) throws u1dbd
	{
		return ⴊ(key, data, algorithm, usePrivate, algorithm, -1, false, true);
	}

	/**
	 * Signs an already prepared value. usePss and isOaep select output and padding variants below;
	 * mgf and saltLength reach only the u1b4b path.
	 */
	public static byte[] ⴊ(Object key, byte[] data, String algorithm, boolean usePrivate, String mgf, int saltLength, boolean usePss, boolean isOaep) throws u1dbd
	{
		if (u1179.ձ())
		{
			String keyPairEngineName = uead.ᾁ(483, 3, 91);

			if (key instanceof u57e)
				keyPairEngineName = uead.ᾁ(486, 3, 85);
			else if (key instanceof u1c65)
				keyPairEngineName = uead.ᾁ(489, 5, 93);

			u2c84 engine = (u2c84)ⴊ(keyPairEngineName);
			engine.ձ(key);

			try
			{
				// The Signature is built once per engine, from a prefix plus the engine's
				// algorithm name, and then reused. It is initialised with the engine's private key
				// on every call.
				if (engine.signature == null)
					engine.signature = Signature.getInstance(u2168.л(500, 8, 24) + engine.algorithm, u2168.л(508, 6, 39));

				engine.signature.initSign(engine.privateKey);

				// For this algorithm value, usePrivate is refused, and the bytes from
				// engine.ⴊ(algorithm) are fed before data.
				if (engine.algorithm.equals(u2168.л(514, 3, 8)))
				{
					if (usePrivate)
						throw new u1dbd(u2168.л(517, 41, 100));
					else
						engine.signature.update(engine.ⴊ(algorithm));
				}

				engine.signature.update(data);

				byte[] sig = engine.signature.sign();

				// For this algorithm with format 0, the signature is converted by u1596.ⴊ using
				// engine.curve; every other result is returned as produced.
				if (engine.algorithm.equals(u2168.л(558, 5, 27)) && engine.format == 0)
				{
					return u1596.ⴊ(sig, engine.curve);
				}
				else
				{
					return sig;
				}
			}
			catch (Exception e)
			{
				throw new u1dbd(e.getMessage());
			}
		}

		if (key instanceof u1301)
		{
			u1b4b engine = (u1b4b)ⴊ(uead.ᾁ(494, 3, 104));
			engine.setKey((u1301)key);

			// With isOaep set, the digest info of algorithm is used, and for pssEncode the
			// algorithm itself; without it, NO_DIGEST_INFO is used. usePrivate selects pssEncode,
			// the only call that takes mgf and saltLength.
			if (isOaep)
			{
				if (usePrivate)
					return engine.pssEncode(data, algorithm, mgf, saltLength);
				else
					return engine.encodeSignature(data, u1b4b.digestInfo(algorithm));
			}
			else
			{
				if (usePrivate)
					return engine.pssEncode(data, u1b4b.NO_DIGEST_INFO, mgf, saltLength);
				else
					return engine.encodeSignature(data, u1b4b.NO_DIGEST_INFO);
			}
		}

		if (key instanceof u57e)
		{
			u16ae engine = (u16ae)ⴊ(uead.ᾁ(497, 3, 14));
			engine.ⴊ((u57e)key);
			// usePss makes the output the DER SEQUENCE built by ⴊ(byte[], byte[]); ᵹ 0 gives r
			// followed directly by s.
			if (usePss) engine.ᵹ = 1;

			if (data != null)
			{
				// Only the eleven listed names are accepted. data is read as an unsigned integer
				// exactly as given.
				if (algorithm != null && (
					algorithm.equals(uead.ң(132, 4, 17)) ||
					algorithm.equals(uead.ң(136, 13, 125)) ||
					algorithm.equals(uead.ң(149, 6, 73)) ||
					algorithm.equals(uead.ң(155, 22, 21)) ||
					algorithm.equals(uead.ң(177, 6, 75)) ||
					algorithm.equals(uead.ң(183, 22, 123)) ||
					algorithm.equals(uead.ң(205, 6, 63)) ||
					algorithm.equals(uead.ң(211, 22, 52)) ||
					algorithm.equals(uead.ң(233, 6, 10)) ||
					algorithm.equals(uead.ң(239, 22, 10)) ||
					algorithm.equals(uead.ң(261, 9, 111))))
				{
					if (engine.ዎ != null)
					{
						if (engine.ᬤ != null)
						{
							// keyLength is q's size in whole bytes: a 160-bit q gives 20 and a
							// 256-bit q gives 32.
							int keyLength = engine.ᦝ.bitLength() / 8;

							// draw nonces until r and s both come out at the full length
							while (true)
							{
								byte[] kBytes = ձ(keyLength);
								BigInteger k = new BigInteger(1, kBytes);

								// The nonce must lie in 1..q-1. Then r = (g^k mod p) mod q and s =
								// k^-1 (hash + x r) mod q.
								if (!k.equals(BigInteger.ZERO) && k.compareTo(engine.ᦝ) < 0)
								{
									BigInteger hash = new BigInteger(1, data);
									BigInteger r = engine.ዎ.modPow(k, engine.Ầ).mod(engine.ᦝ);
									BigInteger s = k.modInverse(engine.ᦝ).multiply(hash.add(engine.ᬤ.multiply(r))).mod(engine.ᦝ);
									byte[] rBytes = toUnsignedBytes(r);
									byte[] sBytes = toUnsignedBytes(s);

									// Both values must fill keyLength bytes so the concatenated
									// form has a fixed size, 40 bytes for a 20-byte q. A shorter
									// value draws a new nonce.
									if (rBytes.length == keyLength && sBytes.length == keyLength)
									{
										if (engine.ᵹ == 0)
										{
											byte[] output = new byte[rBytes.length + sBytes.length];
											System.arraycopy(rBytes, 0, output, 0, rBytes.length);
											System.arraycopy(sBytes, 0, output, rBytes.length, sBytes.length);
											return output;
										}
										else if (engine.ᵹ == 1)
											return ⴊ(rBytes, sBytes);
										else
											throw new u1dbd(uead.ң(64, 24, 35));
									}
								}
							}
						}
						else
							throw new u1dbd(uead.ң(30, 34, 77));
					}
					else
						throw new u1dbd(uead.ң(7, 23, 49));
				}
				else
					throw new u1dbd(uead.ң(270, 74, 51));
			}
			else
				throw new u1d35(uead.ң(125, 7, 116));
		}

		if (key instanceof u1c65)
		{
			u1c65 k = (u1c65)key;

			u1596 engine;

			// The engine name depends on k.ᶴ(); usePss sets variant 1 before signing.
			if (k.ᶴ())
				engine = (u1596)ⴊ(uead.ᾁ(500, 5, 31));
			else
				engine = (u1596)ⴊ(uead.ᾁ(505, 5, 86));

			engine.ձ(k);
			if (usePss) engine.variant = 1;
			return engine.Ầ(data);
		}

		throw new u1dbd(u2d0a.ⴊ(522, 29, 88, new StringBuilder().append(uead.ᾁ(510, 12, 98)).append(key.toString())));
	}

	public static boolean ⴊ(Object key, byte[] data, byte[] signature, String algorithm)
	{
		return verify(key, data, signature, algorithm, false);
	}

	/**
	 * Returns true only when the check succeeds. Any u1dbd, and on the u2c84 path any exception,
	 * yields false rather than being thrown.
	 */
	public static boolean verify(Object key, byte[] data, byte[] signature, String algorithm, boolean usePrivate)
	{
		try
		{	
			if (u1179.ձ())
			{
				String keyPairEngineName = uead.ᾁ(551, 3, 86);

				if (key instanceof u57e)
					keyPairEngineName = uead.ᾁ(554, 3, 101);
				else if (key instanceof u1c65)
					keyPairEngineName = uead.ᾁ(557, 5, 97);

				u2c84 engine = (u2c84)ⴊ(keyPairEngineName);
				engine.ձ(key);

				try
				{
					engine.ⴊ(algorithm, false, usePrivate, -1);
					engine.ⴊ(signature, 0, signature.length);
					// One algorithm value is checked against data as given; the others are checked
					// against data with one leading zero byte removed by Ầ(byte[]).
					return engine.algorithm.equals(u2168.л(495, 5, 81)) ? engine.ⴊ(data) : engine.ⴊ(Ầ(data));
				}
				catch (Exception e)
				{
					return false;
				}
			}
			else if (key instanceof u1c65 && ((u1c65)key).ᶴ() && u1764.ᑠ(algorithm))
			{
				u1596 engine = (u1596)ⴊ(uead.ᾁ(562, 5, 9));
				engine.checkKey = false;
				engine.ձ((u1c65)key);

				if (engine.state.ᶴ())
					return engine.ⴊ(signature, data);
				else
					return engine.ձ(new u20b5().ձ(signature), data);
			}
			else
			{
				// Runs the algorithm's u1791 over signature and passes the result to the
				// eight-argument check, with algorithm also as mgf, salt length -1 and isOaep
				// true.
				return ⴊ(key, data, Ầ(algorithm).ձ(signature), algorithm, usePrivate, algorithm, -1, true);
			}
		}
		catch (u1dbd e)
		{
			return false;
		}
	}

	/**
	 * Dispatches on key type. A u1301 goes to u1b4b.verify with all padding options, a u1c65 goes
	 * to u1596, and any other key is cast to u57e for u16ae. Under u1179.ձ(), the key type picks
	 * the u2c84 engine name instead.
	 */
	public static boolean ⴊ(Object key, byte[] data, byte[] signature, String algorithm, boolean usePrivate, String mgf, int saltLength, boolean isOaep)
	{
		try
		{
			if (u1179.ձ())
			{
				String keyPairEngineName = uead.ᾁ(567, 3, 41);

				if (key instanceof u1301)
					keyPairEngineName = uead.ᾁ(570, 3, 1);
				else if (key instanceof u1c65)
					keyPairEngineName = uead.ᾁ(573, 5, 109);

				u2c84 engine = (u2c84)ⴊ(keyPairEngineName);
				engine.ձ(key);
				return engine.ⴊ(signature, algorithm, data, false);
			}
			else if (key instanceof u1301)
			{
				u1b4b engine = (u1b4b)ⴊ(uead.ᾁ(578, 3, 1));
				engine.setKey((u1301)key);
				return engine.verify(signature, algorithm, data, usePrivate, mgf, saltLength, isOaep);
			}
			else if (key instanceof u1c65)
			{
				u1596 engine = (u1596)ⴊ(uead.ᾁ(581, 5, 90));
				engine.ձ((u1c65)key);
				return engine.ձ(signature, data);
			}
			else
			{
				u16ae engine = (u16ae)ⴊ(uead.ᾁ(586, 3, 43));
				engine.ⴊ((u57e)key);
				return engine.ⴊ(signature, algorithm, data);
			}
		}
		catch (u1dbd e)
		{
			return false;
		}
	}

	/**
	 * Encrypts with a u1301 key, through u2c84 under u1179.ձ() or through u1b4b otherwise. u57e
	 * and every other key type throw u1dbd, with messages built from different names.
	 */
	public static byte[] ձ(Object key, byte[] data, boolean usePrivate) throws u1dbd
	{
		if (key instanceof u1301)
		{
			u1e08 engine = ⴊ(uead.ᾁ(596, 3, 31));

			if (u1179.ձ())
			{
				u2c84 e = (u2c84)engine;
				e.ձ(key);
				return e.ձ(data, usePrivate, null, null, null);
			}
			else
			{
				u1b4b e = (u1b4b)engine;
				e.setKey((u1301)key);
				return e.encrypt(data, usePrivate, null, null, null);
			}
		}
		else if (key instanceof u57e)
		{
			throw new u1dbd(u2d0a.ⴊ(613, 51, 55, u2d0a.ⴊ(602, 11, 15, new StringBuilder(), uead.ᾁ(599, 3, 97))));
		}
		else
		{
			throw new u1dbd(u2d0a.ⴊ(613, 51, 55, u2d0a.ⴊ(602, 11, 15, new StringBuilder(), uead.ᾁ(589, 7, 92))));
		}
	}

	/**
	 * Decrypts like the method above, but chooses the path from the class of the returned engine
	 * rather than from u1179.ձ().
	 */
	public static byte[] ⴊ(Object key, byte[] data, boolean usePrivate) throws u1dbd
	{
		if (key instanceof u1301)
		{
			u1e08 engine = ⴊ(uead.ᾁ(671, 3, 83));

			if (engine instanceof u2c84)
			{
				u2c84 e = (u2c84)engine;
				e.ձ(key);
				return e.ⴊ(data, usePrivate, null, null, null);
			}
			else
			{
				u1b4b e = (u1b4b)engine;
				e.setKey((u1301)key);
				return e.decrypt(data, usePrivate, null, null, null);
			}
		}
		else if (key instanceof u57e)
		{
			throw new u1dbd(u2d0a.ⴊ(688, 51, 93, u2d0a.ⴊ(677, 11, 108, new StringBuilder(), uead.ᾁ(674, 3, 4))));
		}
		else
		{
			throw new u1dbd(u2d0a.ⴊ(688, 51, 93, u2d0a.ⴊ(677, 11, 108, new StringBuilder(), uead.ᾁ(664, 7, 123))));
		}
	}

	/**
	 * Under u1179.ձ(), the password goes to deriveKeyChars as characters; otherwise its bytes from
	 * u1764.ἔ go to kdfConcat.
	 */
	public static byte[] ⴊ(int iterations, String algorithm, String password, byte[] salt, int bytes) throws u1dbd
	{
		if (u1179.ձ())
			return deriveKeyChars(iterations, algorithm, password.toCharArray(), salt, bytes);
		else
			return kdfConcat(iterations, algorithm, u1764.ἔ(password), salt, bytes);
	}

	public static byte[] ձ(int iterations, String algorithm, byte[] password, byte[] salt, int bytes) throws u1dbd
	{
		if (u1179.ձ())
		{
			// Byte passwords reach the JCA path only when u1764.ⷘ accepts them; they are then
			// turned back into a string by u1764.ᵹ.
			if (u1764.ⷘ(password))
				return deriveKeyChars(iterations, algorithm, u1764.ᵹ(password).toCharArray(), salt, bytes);
			else
				throw new u1dbd(uead.ᾁ(739, 39, 95));
		}
		else
		{
			return kdfConcat(iterations, algorithm, password, salt, bytes);
		}
	}

	public static byte[] deriveKeyChars(int iterations, String algorithm, char[] password, byte[] salt, int bytes) throws u1dbd
	{
		// Passwords shorter than 14 characters are refused, and the message includes the length.
		// The key length is requested in bits, so 32 bytes asks for 256.
		if (password.length >= 14)
		{
			try
			{
				SecretKeyFactory mac = SecretKeyFactory.getInstance(uead.ᾁ(902, 10, 42) + algorithm, uead.ᾁ(912, 6, 116));
				PBEKeySpec spec = new PBEKeySpec(password, salt, iterations, bytes * 8);
				return mac.generateSecret(spec).getEncoded();
			}
			catch (Exception e)
			{
				throw new u1dbd(e.getMessage());
			}
		}
		else
		{
			throw new u1dbd(u2d0a.ⴊ(895, 7, 110, new StringBuilder().append(uead.ᾁ(778, 117, 30)).append(password.length)));
		}
	}

	// Block-wise key derivation over the program's own MAC engine, one block per digest length
	public static byte[] kdfConcat(int iterations, String algorithm, byte[] inputBuffer, byte[] salt, int bytes) throws u1dbd
	{
		// The inputs go into a u1849 holder and are read back out; ᗫ receives the derived key.
		u1849 result = new u1849();
		result.ⴊ = algorithm;
		result.ዎ = bytes * 8;
		result.ձ = inputBuffer;
		result.ᦝ = iterations;
		result.Ầ = salt;

		u2dde mac = ձ(result.ⴊ);

		byte[] input = result.ձ;
		byte[] salter = result.Ầ;
		int iterationCount = result.ᦝ;
		int keylen = result.ዎ / 8;
		int digestlen = ձ(mac) / 8;
		// Full blocks come first, then a partial one. With a 32-byte digest and bytes 40, count is
		// 1 and rem is 8, so block 1 fills bytes 0..31 and block 2 supplies bytes 32..39.
		int count = keylen / digestlen;
		int rem = keylen % digestlen;
		int countRem = keylen / digestlen;

		result.ᗫ = new byte[keylen];

		// Block numbers are 32 bits wide, so more than 2^32-1 blocks cannot be addressed.
		if (keylen > (Math.pow(2.0, 32.0) - 1) * digestlen)
			throw new u2131(200, uaa1.ᦝ(8, 20, 22));

		// A null password or salt is replaced by u1849.ᬤ.
		if (input == null) input = u1849.ᬤ;
		if (salter == null) salter = u1849.ᬤ;

		int u = digestlen;

		for (int ii = 0; ii < countRem; ii++)
		{
			byte[] buffer = new byte[salter.length + 4];
			System.arraycopy(salter, 0, buffer, 0, salter.length);
			// The salt followed by the 1-based block number in big-endian bytes forms the first
			// MAC input.
			buffer[salter.length + 0] = (byte)((ii + 1 & 0xff000000) >> 24);
			buffer[salter.length + 1] = (byte)((ii + 1 & 0x00ff0000) >> 16);
			buffer[salter.length + 2] = (byte)((ii + 1 & 0x0000ff00) >> 8);
			buffer[salter.length + 3] = (byte)((ii + 1 & 0x000000ff));

			byte[] block = new byte[ձ(mac) / 8];

			for (int i = 0; i < iterationCount; i++)
			{
				// Each round resets the MAC, keys it with the password and feeds it the previous
				// output, first the salted block number. Each output is XORed into block.
				mac.ᦝ();
				mac.Ầ(input);
				mac.ⴊ(buffer, 0, buffer.length);

				buffer = mac.ձ;
				for (int xx = 0; xx < block.length; xx++)
					block[xx] = (byte)(block[xx] ^ buffer[xx]);
			}

			System.arraycopy(block, 0, result.ᗫ, ii * u, block.length);
		}

		if (rem > 0)
		{
			byte[] buffer = new byte[salter.length + 4];
			System.arraycopy(salter, 0, buffer, 0, salter.length);
			buffer[salter.length + 0] = (byte)((count + 1 & 0xff000000) >> 24);
			buffer[salter.length + 1] = (byte)((count + 1 & 0x00ff0000) >> 16);
			buffer[salter.length + 2] = (byte)((count + 1 & 0x0000ff00) >> 8);
			buffer[salter.length + 3] = (byte)((count + 1 & 0x000000ff));

			byte[] block = new byte[ձ(mac) / 8];

			for (int i = 0; i < iterationCount; i++)
			{
				mac.ᦝ();
				mac.Ầ(input);
				mac.ⴊ(buffer, 0, buffer.length);

				buffer = mac.ձ;
				for (int xx = 0; xx < block.length; xx++)
					block[xx] = (byte)(block[xx] ^ buffer[xx]);
			}

			// The last block is computed whole, but only rem bytes are kept.
			System.arraycopy(block, 0, result.ᗫ, count * u, rem);
		}

		// Returns a copy of the holder's key array.
		byte[] output = new byte[result.ᗫ.length];
		System.arraycopy(result.ᗫ, 0, output, 0, output.length);

		return output;
	}

	/**
	 * Derives a shared secret; both keys must carry equal ᬤ values. Off the JCA path, u1596 uses
	 * the private key's ⴊ when ⷘ() holds, and its ᗫ otherwise.
	 */
	public static byte[] ⴊ(u1c65 privateKey, u1c65 publicKey) throws u1dbd
	{
		if (privateKey == null) throw new u1dbd(uead.ᾁ(918, 42, 28));
		if (privateKey.ᬤ != publicKey.ᬤ) throw new u1dbd(uead.ᾁ(960, 41, 8));
		if (u1179.ձ())
		{
			return u2c84.ⴊ(privateKey, publicKey, null, false, false, null);
		}
		else
		{
			return u1596.ⴊ(privateKey.ⷘ() ? privateKey.ⴊ : privateKey.ᗫ, publicKey, false);
		}
	}

	/**
	 * toByteArray adds a 0x00 sign byte when the top bit is set, and Ầ(byte[]) drops exactly one
	 * leading zero. So 255 becomes {0xFF}, not {0x00,0xFF}.
	 */
	public static byte[] toUnsignedBytes(BigInteger value)
	{
		return Ầ(value.toByteArray());
	}

	public static byte[] Ầ(byte[] data)
	{
		if (data[0] == 0)
		{
			byte[] ndata = data;
			data = new byte[ndata.length - 1];
			System.arraycopy(ndata, 1, data, 0, data.length);
		}

		return data;
	}

	/**
	 * Generates a key pair, private part included, on the engine named inside. keySize goes to
	 * curve on the u2c84 path or to state.ᬤ on the u1596 path.
	 */
	public static Object ⴊ(int keySize) throws u1dbd
	{
		u1e08 engine = ⴊ(uead.ᾁ(1001, 4, 12));

		if (u1179.ձ())
		{
			u2c84 e = (u2c84)engine;
			e.curve = keySize;
			return e.ⴊ(true);
		}
		else
		{
			u1596 e = (u1596)engine;
			e.checkKey = false;
			e.state.ᬤ = keySize;
			return e.ⴊ(true);
		}
	}

	/**
	 * Pads p (ⴊ), g (Ầ) and y (ᦝ) to p's bit size plus 8, rounded down to a multiple of 64, which
	 * absorbs a sign byte: 128 or 129 bytes both give 1024 bits, that is 128 bytes. q (ձ) and x
	 * (ዎ) get 20 bytes below 2048 bits. Below 3072 they get 28 bytes unless q already has 31 to 33
	 * bytes, and 32 bytes otherwise.
	 */
	public static void normalizeParams(u57e key)
	{
		int qSize = (key.ⴊ.length * 8 + 8) / 64 * 64;
		int pSize = qSize / 8;

		key.ᦝ = padLeft(pSize, key.ᦝ);
		key.Ầ = padLeft(pSize, key.Ầ);
		key.ⴊ = padLeft(pSize, key.ⴊ);

		qSize = qSize < 2048 ? 160 : (qSize < 3072 && (key.ձ.length > 33 || key.ձ.length < 31) ? 224 : 256);
		pSize = qSize / 8;

		key.ձ = padLeft(pSize, key.ձ);
		key.ዎ = padLeft(pSize, key.ዎ);
	}

	/**
	 * Rounds the modulus length to a multiple of 8 bytes, down when the remainder is below 4 and
	 * up otherwise, so 129 and 127 both give 128. The modulus and private exponent are padded to
	 * that size and the five half-size parts to half of it, which is 64 bytes for a 1024-bit key.
	 */
	public static void ⴊ(u1301 key)
	{
		if (key.ձ == null) return;

		int size = key.ձ.length - key.ձ.length % 8 + (key.ձ.length % 8 < 4 ? 0 : 8);
		size *= 8;

		int pq = size / 8;
		int hpq = size / 16;

		key.ձ = padLeft(size / 8, key.ձ);
		key.ἔ = padLeft(pq, key.ἔ);

		key.Ầ = padLeft(hpq, key.Ầ);
		key.ᦝ = padLeft(hpq, key.ᦝ);
		key.ᗫ = padLeft(hpq, key.ᗫ);
		key.ᬤ = padLeft(hpq, key.ᬤ);
		key.ዎ = padLeft(hpq, key.ዎ);
	}

	/**
	 * Left-pads with zeros, or keeps only the last size bytes. With size 4, {1,2} becomes
	 * {0,0,1,2} and {9,1,2,3,4} becomes {1,2,3,4}; an exact fit is returned as is.
	 */
	public static byte[] padLeft(int size, byte[] tmp)
	{
		if (tmp == null) return null;

		int ofs = size - tmp.length;
		if (ofs != 0)
		{
			byte[] ntmp = new byte[tmp.length + ofs];

			if (ofs > 0)
			{
				System.arraycopy(tmp, 0, ntmp, ofs, tmp.length);
			}
			else
			{
				System.arraycopy(tmp, -ofs, ntmp, 0, ntmp.length);
			}

			return ntmp;
		}

		return tmp;
	}

	/**
	 * True when size falls inside some entry's ⴊ..ձ range on a step of Ầ from ⴊ. A range of
	 * 128..256 with step 64 accepts 192 but not 200.
	 */
	public static boolean ⴊ(ub61[] lengths, int size)
	{
		int i;

		for (i = 0; i < lengths.length; i++)
		{
			if (size >= lengths[i].ⴊ && size <= lengths[i].ձ)
			{
				if ((size - lengths[i].ⴊ) % lengths[i].Ầ == 0)
				{
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Always throws. The message gives the first entry's step, the lowest ⴊ and the highest ձ over
	 * all entries; bounds of zero count as unset.
	 */
	public static void ⴊ(ub61[] lengths) throws u1dbd
	{
		int i, min = 0, max = 0, step = 0;

		for (i = 0; i < lengths.length; i++)
		{
			if (min == 0 || lengths[i].ⴊ < min) min = lengths[i].ⴊ;
			if (max == 0 || lengths[i].ձ > max) max = lengths[i].ձ;
			if (step == 0) step = lengths[i].Ầ;
		}

		throw new u1dbd(uead.ᾁ(1005, 40, 44) + step + uead.ᾁ(1045, 14, 74) + min + uead.ᾁ(1059, 5, 114) + max + ".");
	}

	/**
	 * Finds a probable prime congruent to offset mod modulus within min..max, or returns null.
	 * When offset and modulus share a factor, every member of the class is divisible by it, so
	 * only the gcd itself is returned, and only if it lies in range.
	 */
	public static BigInteger findPrimeInRange(BigInteger min, BigInteger max, BigInteger offset, BigInteger modulus) throws u1dbd
	{
		BigInteger gcd = offset.gcd(modulus);
		BigInteger two = BigInteger.valueOf(2);

		if (gcd.equals(BigInteger.ONE))
		{
			// An odd modulus is doubled and the offset moved to the odd class. Offset 0 with
			// modulus 1 becomes offset 1 with modulus 2, the odd numbers; offset 1 with modulus q
			// becomes 1 mod 2q.
			if (modulus.testBit(0))
			{
				return findPrimeInRange(min, max, BigInteger.ONE.subtract(offset).multiply(modulus).mod(two).add(offset), modulus.multiply(two));
			}
			else
			{
				// q is the smallest class member not below min. The u4d7 sieve then yields
				// candidates up to max, and the first that passes isProbablePrime(20) is returned.
				BigInteger q = offset.subtract(min).mod(modulus).add(min);

				if (q.compareTo(max) == 1) return null;

				u4d7 sieve = new u4d7(q, max, modulus);
				while ((q = sieve.ձ()) != null)
				{
					if (q.isProbablePrime(20))
					{
						return q;
					}
				}

				return null;
			}
		}
		else
		{
			if (min.compareTo(gcd) <= 0 && gcd.compareTo(max) <= 0)
				return gcd;
			else
				return null;
		}
	}

	/**
	 * Each pass picks a uniform start in min..max by rejection sampling. It then searches from
	 * there over a window of modulus times max's bit length, clamped at max, until a prime turns
	 * up.
	 */
	public static BigInteger findPrimeRandomly(BigInteger min, BigInteger max, BigInteger offset, BigInteger modulus, Random random) throws u1dbd
	{
		BigInteger probablePrime = null;

		int ctr = 0;
		do
		{
			// On the sixteenth pass only, a full search from min runs first. It returns null when
			// that search finds nothing, and returns that hit when a second search from it finds
			// nothing; otherwise the pass goes on as usual.
			if (++ctr == 16)
			{
				BigInteger maxquick = findPrimeInRange(min, max, offset, modulus);
				if (maxquick == null) return null;

				probablePrime = findPrimeInRange(maxquick, max, offset, modulus);
				if (probablePrime == null) return maxquick;
			}

			BigInteger diff = max.subtract(min);

			BigInteger diffrand;
			do
			{
				diffrand = new BigInteger(diff.bitLength(), random);
			} while (diffrand.compareTo(diff) > 0);

			BigInteger rand = diffrand.add(min);
			BigInteger maxquick = rand.add(modulus.multiply(BigInteger.valueOf(max.bitLength())));

			if (maxquick.compareTo(max) > 0) maxquick = max;

			probablePrime = findPrimeInRange(rand, maxquick, offset, modulus);
		} while (probablePrime == null);

		return probablePrime;
	}

	// Reads the two INTEGERs of a DER SEQUENCE into the holder
	public static boolean ⴊ(byte[] buffer, ua89 digest)
	{
		int length = buffer == null ? 0 : buffer.length;
		if (length < 6) return false;

		int j = 0, lenRS = 0x00;
		if (buffer[j++] != 0x30) return false;

		int ii = buffer[j++] & 0xff;

		if ((ii & 0x80) > 0)
		{
			ii = ii & 0x7f;

			if (ii > 4) return false;

			for (int i = 0; i < ii; i++)
			{
				if (j >= length) return false;
				lenRS = (lenRS << 8) | (buffer[j++] & 0xff);
			}
		}
		else
		{
			lenRS = ii;
		}

		if (j + lenRS > length) return false;

		if (buffer[j++] != 0x02) return false;

		ii = buffer[j++] & 0xff;
		if (j + ii > length) return false;
		digest.ⴊ = new byte[ii];
		System.arraycopy(buffer, j, digest.ⴊ, 0, ii);
		j += ii;
		if (j >= length) return false;

		if (buffer[j++] != 0x02) return false;
		ii = buffer[j++] & 0xff;
		if (j + ii > length) return false;
		digest.ձ = new byte[ii];
		System.arraycopy(buffer, j, digest.ձ, 0, ii);

		return true;
	}

	/**
	 * Adds a 0x00 when an array of two or more bytes starts with its top bit set, so the DER
	 * INTEGER stays positive. It drops one leading zero when there are three or more bytes and the
	 * next byte is below 0x80. So {0x80,0x01} becomes {0x00,0x80,0x01} and {0x00,0x12,0x34}
	 * becomes {0x12,0x34}.
	 */
	public static byte[] stripSign(byte[] part)
	{
		byte[] tmp = null;

		if (part.length > 1 && (part[0] & 0xff) >= 0x80)
		{
			tmp = new byte[part.length + 1];
			System.arraycopy(part, 0, tmp, 1, part.length);
			part = tmp;
		}
		else if (part.length > 2 && part[0] == 0x00 && (part[1] & 0xff) < 0x80)
		{
			tmp = part;
			part = new byte[tmp.length - 1];
			System.arraycopy(tmp, 1, part, 0, part.length);
		}

		return part;
	}

	// Writes r and s as a DER SEQUENCE of two INTEGERs
	public static byte[] ⴊ(byte[] r, byte[] s)
	{
		byte[] rtmp = stripSign(r);
		byte[] stmp = stripSign(s);

		// The four extra bytes are the two INTEGER tags and lengths. A content length with bit 7
		// set uses the one-byte long form 0x81: two 64-byte values give 132, written 30 81 84,
		// while two 20-byte values give 44, written 30 2C.
		int contentLength = rtmp.length + stmp.length + 4;
		byte[] output;
		int i = 0;

		if ((contentLength & 0x80) > 0)
		{
			output = new byte[contentLength + 3];
			output[i++] = 0x30;
			output[i++] = (byte)0x81;
			output[i++] = (byte)((contentLength & 0xff));
		}
		else
		{
			output = new byte[contentLength + 2];
			output[i++] = 0x30;
			output[i++] = (byte)(contentLength & 0xff);
		}

		output[i++] = 0x02;
		output[i++] = (byte)(rtmp.length & 0xff);
		System.arraycopy(rtmp, 0, output, i, rtmp.length);
		i += rtmp.length;
		output[i++] = 0x02;
		output[i++] = (byte)(stmp.length & 0xff);
		System.arraycopy(stmp, 0, output, i, stmp.length);

		return output;
	}
}
