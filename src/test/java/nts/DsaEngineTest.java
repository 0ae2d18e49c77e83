/*
 * Checks u16ae's DSA verification against signatures from the JDK's SHA1withDSA. The JDK public
 * key's parameters and Y value, converted with u2091.toUnsignedBytes, are placed in a u57e for the
 * engine. The other tests check the relation that must hold between the values of a
 * u2c03-generated key and that u2091.findPrimeInRange finds a prime.
 */
package nts;

import static org.junit.Assert.*;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPublicKey;
import org.junit.Test;

/** DSA verification through the runtime's own engine (u16ae) against JDK signatures. */
public class DsaEngineTest
{
	// one of the digest names the engine accepts, as the callers pass it
	static final String ALG = uead.ң(351, 4, 116);

	@Test
	public void verifiesJdkSignatures() throws Exception
	{
		KeyPairGenerator g = KeyPairGenerator.getInstance("DSA");
		g.initialize(1024);
		KeyPair p = g.generateKeyPair();
		DSAPublicKey pub = (DSAPublicKey)p.getPublic();
		DSAParams params = pub.getParams();
		u57e key = new u57e();
		key.ⴊ = u2091.toUnsignedBytes(params.getP());
		key.ձ = u2091.toUnsignedBytes(params.getQ());
		key.Ầ = u2091.toUnsignedBytes(params.getG());
		key.ᦝ = u2091.toUnsignedBytes(pub.getY());

		byte[] msg = "authentication request".getBytes();
		Signature s = Signature.getInstance("SHA1withDSA");
		s.initSign(p.getPrivate());
		s.update(msg);
		byte[] sig = s.sign();
		// The engine is given the precomputed SHA-1 digest, not the message, so the test hashes
		// the message itself.
		byte[] hash = MessageDigest.getInstance("SHA-1").digest(msg);

		u16ae e = new u16ae();
		e.ⴊ(key);
		assertTrue(e.ⴊ(hash, ALG, sig));
		byte[] bad = sig.clone();
		// Flipping the lowest bit of the signature's last byte must make verification fail.
		bad[bad.length - 1] ^= 1;
		assertFalse(e.ⴊ(hash, ALG, bad));
		// A changed digest with the original signature must also fail.
		hash[3] ^= 1;
		assertFalse(e.ⴊ(hash, ALG, sig));
		try
		{
			// An unknown digest name must throw u1dbd rather than return false.
			e.ⴊ(hash, "unknown", sig);
			fail("unknown digest accepted");
		}
		catch (u1dbd expected)
		{
		}
		try
		{
			// A u57e with no fields set must be rejected as soon as it is handed to the engine.
			new u16ae().ⴊ(new u57e());
			fail("empty key accepted");
		}
		catch (u1dbd expected)
		{
		}
	}

	@Test
	public void primeFieldKeyPairHoldsItsValues() throws Exception
	{
		u2c03 engine = new u2c03();
		engine.ⴊ = 512;
		u1d13 key = (u1d13)u2091.ⴊ(engine, true);
		BigInteger p = new BigInteger(1, key.ⴊ);
		assertEquals(512, p.bitLength());
		// For the generated key, the value in Ầ must equal ձ raised to ᦝ modulo p, where p comes
		// from ⴊ and must be exactly 512 bits long.
		assertEquals(new BigInteger(1, key.Ầ), new BigInteger(1, key.ձ).modPow(new BigInteger(1, key.ᦝ), p));
	}

	@Test(timeout = 20000)
	public void findsPrimeInWideRange() throws Exception
	{
		BigInteger min = BigInteger.ONE.shiftLeft(64);
		// The range starts at 2^64 and is 2^64 wide; the 20-second timeout fails the test if the
		// search runs too long.
		BigInteger p = u2091.findPrimeInRange(min, min.shiftLeft(1), BigInteger.ONE, BigInteger.valueOf(2));
		assertNotNull(p);
		assertTrue(p.compareTo(min) >= 0 && p.isProbablePrime(50));
	}
}
