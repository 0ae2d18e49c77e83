/*
 * Generates one 1024-bit RSA pair with the JDK when the class loads and copies its parts into two
 * u1301 holders that all tests share. It then checks that u1b4b and u2091 work with the JDK's
 * Cipher and Signature in both directions. Every test builds a fresh engine from a holder, so no
 * engine state carries from one test to the next.
 */
package nts;

import static org.junit.Assert.*;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import javax.crypto.Cipher;
import org.junit.Test;

/** RSA through the runtime's own engine (u1b4b) and u2091, against keys and output of the JDK. */
public class RsaEngineTest
{
	static final KeyPair PAIR;
	static final u1301 PUB = new u1301(), PRIV = new u1301();

	static
	{
		try
		{
			KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
			g.initialize(1024);
			PAIR = g.generateKeyPair();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		RSAPublicKey pub = (RSAPublicKey)PAIR.getPublic();
		RSAPrivateCrtKey priv = (RSAPrivateCrtKey)PAIR.getPrivate();
		// toByteArray gives two's-complement big-endian bytes, so a value whose top bit is set
		// arrives with a leading zero byte ahead of its magnitude.
		PUB.ձ = pub.getModulus().toByteArray();
		PUB.ⴊ = pub.getPublicExponent().toByteArray();
		PRIV.ձ = PUB.ձ;
		PRIV.ⴊ = PUB.ⴊ;
		PRIV.ἔ = priv.getPrivateExponent().toByteArray();
		PRIV.Ầ = priv.getPrimeP().toByteArray();
		PRIV.ᦝ = priv.getPrimeQ().toByteArray();
		PRIV.ዎ = priv.getPrimeExponentP().toByteArray();
		PRIV.ᗫ = priv.getPrimeExponentQ().toByteArray();
		PRIV.ᬤ = priv.getCrtCoefficient().toByteArray();
	}

	static u1b4b engine(u1301 key) throws Exception
	{
		u1b4b e = new u1b4b();
		e.setKey(key);
		return e;
	}

	@Test
	public void pkcs1EncryptionMatchesTheJdk() throws Exception
	{
		// The message is 47 bytes, under the PKCS #1 v1.5 limit of 128 − 11 = 117 bytes for a
		// 1024-bit modulus.
		byte[] secret = "48-byte pre-master secret for the TLS handshake".getBytes();
		// engine encrypts, JDK decrypts; through u2091 as the TLS client does
		byte[] enc = u2091.ձ(PUB, secret, false);
		Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		c.init(Cipher.DECRYPT_MODE, PAIR.getPrivate());
		assertArrayEquals(secret, c.doFinal(enc));
		// JDK encrypts, engine decrypts
		c.init(Cipher.ENCRYPT_MODE, PAIR.getPublic());
		assertArrayEquals(secret, u2091.ⴊ(PRIV, c.doFinal(secret), false));
	}

	@Test
	public void oaepMatchesTheJdk() throws Exception
	{
		// BigInteger keeps its minimal form, so the leading 0x00 of the hex is dropped and the key
		// is 15 bytes, not 16. OAEP decryption must give back exactly those 15.
		byte[] cek = new BigInteger("00112233445566778899aabbccddeeff", 16).toByteArray();
		Cipher c = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
		c.init(Cipher.ENCRYPT_MODE, PAIR.getPublic());
		assertArrayEquals(cek, engine(PRIV).decrypt(c.doFinal(cek), true, null, null, null));
		byte[] enc = engine(PUB).encrypt(cek, true, null, null, null);
		c.init(Cipher.DECRYPT_MODE, PAIR.getPrivate());
		assertArrayEquals(cek, c.doFinal(enc));
	}

	@Test
	public void badPaddingIsRefused() throws Exception
	{
		// The array is 128 bytes, the modulus length. Raw decryption of it with the private key
		// almost surely gives a block that fails both padding checks, so both calls must throw
		// u1dbd.
		byte[] garbage = new byte[128];
		garbage[5] = 7;
		try
		{
			engine(PRIV).decrypt(garbage, false, null, null, null);
			fail("PKCS #1 padding accepted");
		}
		catch (u1dbd expected)
		{
		}
		try
		{
			engine(PRIV).decrypt(garbage, true, null, null, null);
			fail("OAEP padding accepted");
		}
		catch (u1dbd expected)
		{
		}
	}

	@Test
	public void verifiesJdkSignatures() throws Exception
	{
		byte[] msg = "challenge request".getBytes();
		Signature s = Signature.getInstance("SHA1withRSA");
		s.initSign(PAIR.getPrivate());
		s.update(msg);
		byte[] sig = s.sign();
		byte[] hash = MessageDigest.getInstance("SHA-1").digest(msg);
		// The engine gets the SHA-1 digest rather than the message. Flipping one bit of the
		// signature below must make the same call return false.
		assertTrue(engine(PUB).verify(hash, null, sig, false, null, -1, true));
		sig[10] ^= 1;
		assertFalse(engine(PUB).verify(hash, null, sig, false, null, -1, true));
		// the signing side of the engine is verified by the JDK
		byte[] own = engine(PRIV).encodeSignature(hash, u1b4b.digestInfo(null));
		s.initVerify(PAIR.getPublic());
		s.update(msg);
		assertTrue(s.verify(own));
	}

	@Test
	public void wrongKeyTypeIsRefused() throws Exception
	{
		try
		{
			u2091.ձ(new u57e(), new byte[4], false);
			fail("raw RSA operation on a DSA key");
		}
		catch (u1dbd expected)
		{
		}
	}

	@Test
	public void aKeyWithoutCrtPartsReplacesACrtKey() throws Exception
	{
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(1024);
		KeyPair other = g.generateKeyPair();
		u1301 plain = new u1301();
		plain.ձ = ((RSAPublicKey)other.getPublic()).getModulus().toByteArray();
		plain.ⴊ = ((RSAPublicKey)other.getPublic()).getPublicExponent().toByteArray();
		plain.ἔ = ((RSAPrivateCrtKey)other.getPrivate()).getPrivateExponent().toByteArray();
		byte[] secret = "second key".getBytes();
		Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		c.init(Cipher.ENCRYPT_MODE, other.getPublic());
		// The engine first holds PRIV's CRT key and is then rekeyed with a holder that has only
		// the modulus and the two exponents. Decrypting the other pair's ciphertext shows that no
		// CRT part of the old key is still in use.
		u1b4b e = engine(PRIV);
		e.setKey(plain);
		assertArrayEquals(secret, e.decrypt(c.doFinal(secret), false, null, null, null));
	}
}
