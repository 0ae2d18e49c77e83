/*
 * Compares the curve engine with the JDK's P-256: public key derivation, ECDH agreement,
 * signatures in both directions, the multi-word arithmetic of u721, and hashes longer than the
 * curve order. Each test makes fresh JDK key pairs and copies them into u1c65 through the key
 * helper, so each result can be checked against the JDK.
 */
package nts;

import static org.junit.Assert.*;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import javax.crypto.KeyAgreement;
import org.junit.Test;

/** P-256 through the runtime's own curve engine (u1596, u90c, u721) against the JDK. */
public class EcEngineTest
{
	static KeyPair pair() throws Exception
	{
		KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
		g.initialize(new ECGenParameterSpec("secp256r1"));
		return g.generateKeyPair();
	}

	static u1c65 key(KeyPair p, boolean withPrivate)
	{
		u1c65 k = new u1c65();
		k.ᬤ = 0;
		ECPublicKey pub = (ECPublicKey)p.getPublic();
		// toByteArray can give 33 bytes with a sign byte, or fewer than 32, so each value goes
		// through u1c65.ⴊ with the target length 32.
		k.ձ = u1c65.ⴊ(pub.getW().getAffineX().toByteArray(), 32);
		k.Ầ = u1c65.ⴊ(pub.getW().getAffineY().toByteArray(), 32);
		if (withPrivate)
			k.ⴊ = u1c65.ⴊ(((ECPrivateKey)p.getPrivate()).getS().toByteArray(), 32);
		return k;
	}

	@Test
	public void publicKeyDerivationMatchesTheJdk() throws Exception
	{
		KeyPair p = pair();
		u1c65 k = key(p, true);
		u1c65 derived = new u1c65();
		derived.ᬤ = 0;
		derived.ⴊ = k.ⴊ;
		// Only the private scalar is set, so ⴊ() must compute both coordinates from it.
		derived.ⴊ();
		assertArrayEquals(k.ձ, derived.ձ);
		assertArrayEquals(k.Ầ, derived.Ầ);
		// ձ(true) must also hold for the JDK-made key.
		assertTrue(k.ձ(true));
	}

	@Test
	public void keyAgreementMatchesTheJdk() throws Exception
	{
		KeyPair a = pair(), b = pair();
		KeyAgreement ka = KeyAgreement.getInstance("ECDH");
		ka.init(a.getPrivate());
		ka.doPhase(b.getPublic(), true);
		byte[] expected = ka.generateSecret();
		// Either side's private key with the other's public key must give the same bytes as the
		// JDK's secret.
		assertArrayEquals(expected, u2091.ⴊ(key(a, true), key(b, false)));
		assertArrayEquals(expected, u2091.ⴊ(key(b, true), key(a, false)));
	}

	@Test
	public void keysOfDifferentCurvesDoNotAgree() throws Exception
	{
		u1c65 other = key(pair(), false);
		// Changing ᬤ to 1 makes this key's curve differ from the other key's, which must throw
		// u1dbd.
		other.ᬤ = 1;
		try
		{
			u2091.ⴊ(key(pair(), true), other);
			fail("agreement across curves");
		}
		catch (u1dbd expected)
		{
		}
	}

	@Test
	public void verifiesJdkSignatures() throws Exception
	{
		KeyPair p = pair();
		byte[] msg = "device information".getBytes();
		Signature s = Signature.getInstance("SHA256withECDSA");
		s.initSign(p.getPrivate());
		s.update(msg);
		byte[] der = s.sign();
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(msg);
		// the message comes third, the signature second
		assertTrue(u2091.ⴊ(key(p, false), der, hash, "", false, "", -1, true));
		// The DER signature converted to 64 raw bytes, two 32-byte halves; both forms are
		// accepted.
		byte[] raw = u1596.ⴊ(der, 0);
		assertEquals(64, raw.length);
		assertTrue(u2091.ⴊ(key(p, false), raw, hash, "", false, "", -1, true));
		// Byte 40 falls in the second half, so this changes s.
		raw[40] ^= 1;
		assertFalse(u2091.ⴊ(key(p, false), raw, hash, "", false, "", -1, true));
		hash[0] ^= 1;
		assertFalse(u2091.ⴊ(key(p, false), der, hash, "", false, "", -1, true));
	}

	@Test
	public void signaturesVerifyInTheJdk() throws Exception
	{
		KeyPair p = pair();
		byte[] msg = "challenge response".getBytes();
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(msg);
		// DER output, as u2091 asks the curve engine for it
		byte[] der = u2091.ⴊ(key(p, true), hash, "", false, "", -1, true, true);
		Signature s = Signature.getInstance("SHA256withECDSA");
		s.initVerify(p.getPublic());
		s.update(msg);
		assertTrue(s.verify(der));
	}

	@Test
	public void curveArithmeticOnNumbers() throws Exception
	{
		// u721 against BigInteger: product, remainder, inverse, shift, comparison
		BigInteger a = new BigInteger("123456789abcdef0123456789abcdef0fedcba9876543210", 16);
		BigInteger n = new BigInteger("ffffffff00000000ffffffffffffffffbce6faada7179e84f3b9cac2fc632551", 16);
		u721 x = num(a), m = num(n), r = new u721(), t = new u721();
		// ᦝ multiplies, Ầ reduces by m, the four-argument ⴊ inverts modulo m with t as the other
		// buffer, and adding x to itself is checked as a left shift by one.
		u721.ᦝ(x, x, r);
		assertEquals(a.multiply(a), u721.big(r));
		u721.Ầ(r, m, t);
		assertEquals(a.multiply(a).mod(n), u721.big(t));
		u721.ⴊ(x, m, t, r);
		assertEquals(a.modInverse(n), u721.big(r));
		u721.ⴊ(x, x, r);
		assertEquals(a.shiftLeft(1), u721.big(r));
		// Shifts r right by 9 in place.
		u721.ᦝ(r, 9);
		assertEquals(a.shiftLeft(1).shiftRight(9), u721.big(r));
		// Ầ(a, b) holds when a is the larger, and ⴊ(m) gives 256, the order's bit length.
		assertTrue(u721.Ầ(m, x) && !u721.Ầ(x, m));
		assertEquals(n.bitLength(), u721.ⴊ(m));
		// Big-endian output padded on the left: 0x102 in 4 bytes is 00 00 01 02.
		assertArrayEquals(new byte[] { 0, 0, 1, 2 }, u90c.ⴊ(num(BigInteger.valueOf(0x102)), 4));
	}

	static u721 num(BigInteger v)
	{
		u721 x = new u721();
		byte[] b = v.toByteArray();
		// BigInteger's two's-complement bytes may begin with a zero sign byte; these values are
		// all positive.
		u721.ⴊ(b, 0, b.length, x);
		return x;
	}

	@Test
	public void signaturesOverLongHashesVerify() throws Exception
	{
		KeyPair p = pair();
		// a SHA-384 hash is longer than the P-256 order, so it is cut or reduced before use
		byte[] hash = MessageDigest.getInstance("SHA-384").digest("challenge response".getBytes());
		u1596 e = new u1596();
		e.ձ(key(p, true));
		// With reduceHash set, a signature from Ầ must verify through ձ; one made with variant 1
		// must then also verify with variant 0.
		e.reduceHash = true;
		assertTrue(e.ձ(hash, e.Ầ(hash)));
		e.variant = 1;
		byte[] der = e.Ầ(hash);
		e.variant = 0;
		assertTrue(e.ձ(hash, der));
	}
}
