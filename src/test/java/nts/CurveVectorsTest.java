/*
 * Checks Ed25519 key derivation, signing and verification, and the X25519 function, against fixed
 * vectors. The Ed25519 signature is over an empty message, and one flipped bit must make
 * verification fail.
 */
package nts;

import static org.junit.Assert.*;

import org.junit.Test;

/** Ed25519 (RFC 8032 7.1, test 1) and X25519 (RFC 7748 5.2) through u1596, u1c65 and u211c. */
public class CurveVectorsTest
{
	/**
	 * Reads two hex digits per byte; a trailing odd digit is ignored.
	 */
	static byte[] hex(String s)
	{
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte)Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		return b;
	}

	@Test
	public void ed25519() throws Exception
	{
		byte[] sk = hex("9d61b19deffd5a60ba844af492ec2cc44449c5697b326919703bac031cae7f60");
		byte[] pk = new byte[32];
		// Writes the derived public key into the 32-byte array given.
		u1c65.ⴊ(sk, pk);
		assertArrayEquals(hex("d75a980182b10ab7d54bfed3c964073a0ee172f3daa62325af021a68f707511a"), pk);
		u1c65 key = new u1c65();
		// The key is built by hand with ᬤ set to 3, the private bytes in ᗫ and the public bytes in
		// ዎ; EcEngineTest instead sets ᬤ to 0 for P-256 and fills ձ and Ầ.
		key.ᬤ = 3;
		key.ᗫ = sk;
		key.ዎ = pk;
		u1596 e = new u1596();
		e.ձ(key);
		byte[] sig = e.ⴊ(new byte[0]);
		assertArrayEquals(hex("e5564300c360ac729086e2cc806e828a84877f1eb8e5d974d873e065224901555fb8821590a33bacc61e39701cf9b46bd25bf5f0595bbe24655141438e7a100b"), sig);
		assertTrue(e.ⴊ(new byte[0], sig));
		sig[5] ^= 1;
		assertFalse(e.ⴊ(new byte[0], sig));
	}

	@Test
	public void x25519() throws Exception
	{
		byte[] out = new byte[32];
		// Scalar first, then the u-coordinate; the result goes into out.
		u211c.ⴊ(hex("a546e36bf0527c9d3b16154b82465edd62144c0ac1fc5a18506a2244ba449ac4"),
			hex("e6db6867583030db3594c1a424b15f7c726624ec26b3353b10a903a6d0ab1c4c"), out);
		assertArrayEquals(hex("c3da55379de9c6908e94ea4df28d084f32eccf03491c71f754b4075577a28552"), out);
	}
}
