/*
 * Wraps the platform's JCA/JCE services for one asymmetric algorithm. It generates or imports key
 * pairs, signs and verifies, wraps and unwraps secret keys, and runs EC key agreement with
 * optional KDF output. Keys pass in and out as the holder types u1c65, u1301 and u57e through
 * toKeyData and applyKeyData; the instance caches privateKey, publicKey, signature, cipher and
 * curve between calls. Keys must exist, through ⴊ(boolean) or ձ(Object), before any signing or
 * wrapping call. Signing and verifying go in order: ⴊ(String,boolean,boolean,int) prepares the
 * Signature, ⴊ(byte[],int,int) feeds data, then ⴊ() signs or ⴊ(byte[]) verifies.
 */
package nts;

import java.lang.reflect.Constructor;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.KeySpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

public class u2c84 extends u1e08 {
	// DER-encoded DigestInfo prefixes used for PKCS#1 v1.5 signature verification
	public static final byte[] SHA1_DIGEST_INFO = new byte[]
			{0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2B, 0x0E, 0x03, 0x02, 0x1A, 0x05, 0x00, 0x04, 0x14};
	public static final byte[] SHA256_DIGEST_INFO = new byte[]
			{0x30, 0x31, 0x30, 0x0D, 0x06, 0x09, 0x60, (byte) 0x86, 0x48, 0x01, 0x65, 0x03, 0x04, 0x02, 0x01, 0x05, 0x00, 0x04, 0x20};
	public static final byte[] SHA384_DIGEST_INFO = new byte[]
			{0x30, 0x41, 0x30, 0x0D, 0x06, 0x09, 0x60, (byte) 0x86, 0x48, 0x01, 0x65, 0x03, 0x04, 0x02, 0x02, 0x05, 0x00, 0x04, 0x30};
	public static final byte[] SHA512_DIGEST_INFO = new byte[]
			{0x30, 0x51, 0x30, 0x0D, 0x06, 0x09, 0x60, (byte) 0x86, 0x48, 0x01, 0x65, 0x03, 0x04, 0x02, 0x03, 0x05, 0x00, 0x04, 0x40};
	public static final byte[] SHA224_DIGEST_INFO = new byte[]
			{0x30, 0x2D, 0x30, 0x0D, 0x06, 0x09, 0x60, (byte) 0x86, 0x48, 0x01, 0x65, 0x03, 0x04, 0x02, 0x04, 0x05, 0x00, 0x04, 0x1C};

	/**
	 * Upper-cased by the constructor and compared against fixed names to pick the generator,
	 * signature and cipher branches, so callers may pass any case.
	 */
	public String algorithm;
	/**
	 * Integer curve id, set by applyKeyData from EC key data. Key generation maps it to a named
	 * curve; toKeyData and signing also read it when sizing or converting EC values.
	 */
	public int curve;
	/**
	 * Filled by key generation or applyKeyData. Key generation is skipped while publicKey is
	 * non-null, so an imported public key stops ⴊ(boolean) from generating a fresh pair.
	 */
	public PrivateKey privateKey;
	public PublicKey publicKey;
	/**
	 * Cached and reused while its getAlgorithm() matches the requested transformation; it is
	 * replaced when the name differs.
	 */
	public Cipher cipher;
	public Signature signature;
	/**
	 * Read only by ⴊ(): when it is 0 and the algorithm matches one fixed name, the produced
	 * signature is converted by u1596.ⴊ with the curve id.
	 */
	public int format = 1;

/**
 * For two specific algorithm names, sets the inherited ձ to a single ub61 and the inherited ⴊ to
 * 2048; key generation reads ⴊ as the key size. A null algorithm throws NullPointerException at
 * toUpperCase.
 */
public u2c84(String algorithm)
{
	super();
	this.algorithm = algorithm.toUpperCase();
	if (this.algorithm.equals(u2168.л(74, 3, 30)))
	{
		this.ձ = new ub61[]{new ub61(384, 4096, 8)};
		this.ⴊ = 2048;
	}
	else if (this.algorithm.equals(u2168.л(77, 3, 108)))
	{
		this.ձ = new ub61[]{new ub61(512, 4096, 64)};
		this.ⴊ = 2048;
	}
}
/**
 * Signum 1 reads the bytes as an unsigned magnitude, so {0xFF} gives 255, not -1. Null or empty
 * input gives null, which is why callers test isEmpty first.
 */
public static BigInteger toBigInteger(byte[] bytes)
{
	return ( isEmpty(bytes) ? null : new BigInteger(1, bytes) );
}
public static boolean isEmpty(byte[] bytes)
{
	return (bytes == null || bytes.length == 0);
}
/**
 * Upper-cases the name and maps five fixed names to replacement spellings; any other name comes
 * back upper-cased. Used for the OAEP digest and MGF1 names, and a null name throws
 * NullPointerException.
 */
public static String digestName(String name)
{
	String temp;
	if ((temp=name.toUpperCase()).equals(u2168.л(739, 4, 101))) return u2168.л(743, 5, 24);
	else if (temp.equals(u2168.л(748, 6, 127))) return u2168.л(754, 7, 76);
		else if (temp.equals(u2168.л(761, 6, 8))) return u2168.л(767, 7, 106);
			else if (temp.equals(u2168.л(774, 6, 36))) return u2168.л(780, 7, 115);
				else if (temp.equals(u2168.л(787, 6, 124))) return u2168.л(793, 7, 6);
					else return temp;
}
/**
 * The own private value comes from ownKey.ⴊ when ⷘ() is true, else from ownKey.ዎ. With dhkdf, the
 * agreement name is built around digest and initialised with a parameter spec made from data;
 * otherwise compact picks between two plain agreement names. Any failure, reflective ones
 * included, is rethrown as u1dbd carrying only the message.
 */
public static byte[] ⴊ(u1c65 ownKey, u1c65 otherKey, String digest, boolean compact, boolean dhkdf, byte[] data) throws u1dbd
{
	try
	{
		String curve=u1c65.ձ(ownKey.ᬤ);
		ECParameterSpec spec=u11a9.ⴊ(ownKey.ᬤ);
		u16c0 privateSpec=new u16c0(toBigInteger( (ownKey.ⷘ() ? ownKey.ⴊ : ownKey.ዎ) ), toBigInteger(ownKey.ձ), toBigInteger(ownKey.Ầ), spec, curve);
		u18a0 publicSpec=new u18a0(toBigInteger(otherKey.ձ), toBigInteger(otherKey.Ầ), spec, curve);
		KeyAgreement keyAgreement;
		if (dhkdf)
		{	keyAgreement=KeyAgreement.getInstance(u2168.л(1072, 9, 28)+digest+u2168.л(1081, 4, 17), u2168.л(1085, 6, 34));
			// The parameter spec class is loaded by name at runtime and must have a public byte[]
			// constructor; if it is absent, the resulting exception ends up as u1dbd.
			Class paramSpecCls=Class.forName(u2168.л(1118, 51, 79));
			Constructor paramSpecCtor=paramSpecCls.getConstructor(new Class[]{byte[].class});
			AlgorithmParameterSpec paramSpec=(AlgorithmParameterSpec)paramSpecCtor.newInstance(new Object[]{data});
			keyAgreement.init(privateSpec, paramSpec);
		}
		else
		{	keyAgreement=KeyAgreement.getInstance((compact ? u2168.л(1091, 5, 43) : u2168.л(1096, 4, 49)), u2168.л(1100, 6, 64));
			keyAgreement.init(privateSpec);
		}
		// One doPhase with lastPhase true, because the agreement has exactly two parties.
		keyAgreement.doPhase(publicSpec, true);
		return keyAgreement.generateSecret();
	}
	catch (Exception e)
	{	throw new u1dbd(e.getMessage());
	}
}
/**
 * Generates a key pair only on the first call, or while publicKey is null; later calls export the
 * same keys. The private half is included in the returned holder only when fullKeys is true.
 */
public Object ⴊ(boolean fullKeys) throws u1dbd
{
	if (this.publicKey == null)
	{	KeyPairGenerator keyPairGenerator=null;
		if (this.algorithm.equals(u2168.л(199, 4, 40)) || this.algorithm.equals(u2168.л(203, 5, 106)))
		{	String sSpec;
			if ((curve==0)) sSpec=u2168.л(676, 9, 120);
			else
			if ((curve==1)) sSpec=u2168.л(685, 9, 84);
			else
			if ((curve==2)) sSpec=u2168.л(694, 9, 87);
			else
			if ((curve==10)) sSpec=u2168.л(703, 9, 111);
			else
			if ((curve==9)) sSpec=u2168.л(712, 9, 122);
			else
			if ((curve==8)) sSpec=u2168.л(721, 9, 77);
			else
			if ((curve==7)) sSpec=u2168.л(730, 9, 25);
			else sSpec="";
			ECGenParameterSpec spec=new ECGenParameterSpec(sSpec);
			try
			{	keyPairGenerator=KeyPairGenerator.getInstance(this.algorithm, u2168.л(208, 6, 40));
				// SecureRandom is requested by algorithm and provider name; if either is
				// unavailable, getInstance throws and this becomes u1dbd.
				keyPairGenerator.initialize(spec, SecureRandom.getInstance(u2168.л(214, 7, 100), u2168.л(221, 6, 16)));
			}
			catch (Exception e)
			{	throw new u1dbd(e.getMessage());
			}
		}
		else
		if (this.algorithm.equals(u2168.л(227, 3, 57)))
		{	RSAKeyGenParameterSpec spec=new RSAKeyGenParameterSpec(this.ⴊ, RSAKeyGenParameterSpec.F4);
			try
			{	keyPairGenerator=KeyPairGenerator.getInstance(this.algorithm, u2168.л(230, 6, 54));
				keyPairGenerator.initialize(spec, SecureRandom.getInstance(u2168.л(236, 7, 98), u2168.л(243, 6, 110)));
			}
			catch (Exception e)
			{	throw new u1dbd(e.getMessage());
			}
		}
		else
		if (this.algorithm.equals(u2168.л(249, 3, 46)))
		{	try
			{	keyPairGenerator=KeyPairGenerator.getInstance(this.algorithm, u2168.л(252, 6, 112));
				// This branch is initialised with a bare key size (the inherited ⴊ) instead of a
				// parameter spec.
				keyPairGenerator.initialize(this.ⴊ, SecureRandom.getInstance(u2168.л(258, 7, 10), u2168.л(265, 6, 36)));
			}
			catch (Exception e)
			{	throw new u1dbd(e.getMessage());
			}
		}
		KeyPair keyPair=keyPairGenerator.generateKeyPair();
		this.privateKey=keyPair.getPrivate();
		this.publicKey=keyPair.getPublic();
	}
	return this.toKeyData( (fullKeys ? this.privateKey : null), this.publicKey );
}
public void ձ(Object keyData) throws u1dbd
{	try
	{	this.applyKeyData(keyData);
	}
	catch (Exception e)
	{	throw new u1dbd(e.getMessage());
	}
}
/**
 * Prepares the Signature. With pss, the name is digest plus a fixed suffix, and a negative saltLen
 * becomes the digest size in bytes, e.g. a 256-bit digest gives 32. Otherwise the name is digest,
 * a fixed infix and the algorithm. initSign and initVerify reset the object, so this must run
 * before each new message.
 */
public void ⴊ(String digest, boolean signing, boolean pss, int saltLen) throws u1dbd
{	try
	{	if (pss)
		{	String algo=digest+u2168.л(448, 14, 99);
			if (this.signature==null || !algo.equals(this.signature.getAlgorithm())) this.signature=Signature.getInstance(algo, u2168.л(462, 6, 18));
			if (saltLen < 0) saltLen=(u2091.ᗫ(digest) / 8);
			this.signature.setParameter( new PSSParameterSpec(digest, u2168.л(468, 4, 35), new MGF1ParameterSpec(digest), saltLen, PSSParameterSpec.DEFAULT.getTrailerField()) );
		}
		else
		{	String algo=digest+u2168.л(472, 4, 105)+this.algorithm;
			if (this.signature==null || !algo.equals(this.signature.getAlgorithm())) this.signature=Signature.getInstance(algo, u2168.л(476, 6, 107));
		}
		if (signing) this.signature.initSign(this.privateKey);
		else this.signature.initVerify(this.publicKey);
	}
	catch (Exception e)
	{	throw new u1dbd(e.getMessage());
	}
}
/**
 * Appends bytes to the Signature set up by the preparing method; calling it before that method
 * leaves signature null.
 */
public void ⴊ(byte[] data, int offset, int length) throws u1dbd
{	try
	{	signature.update(data, offset, length);
	}
	catch (SignatureException e)
	{	throw new u1dbd(e.getMessage());
	}
}
public byte[] ⴊ() throws u1dbd
{	byte[] sig;
	try
	{	sig=this.signature.sign();
	}
	catch (SignatureException e)
	{	throw new u1dbd(e.getMessage());
	}
	if (algorithm.equals(u2168.л(482, 5, 107)) && format==0) sig=u1596.ⴊ(sig, this.curve);
	return sig;
}
/**
 * For two algorithm names, a signature that fails the u2091.ⴊ check with a new ua89 is converted
 * by u1596.ᦝ before verify; other signatures pass unchanged.
 */
public boolean ⴊ(byte[] sig) throws u1dbd
{	boolean verified;
	try
	{	if ((algorithm.equals(u2168.л(487, 5, 111)) || algorithm.equals(u2168.л(492, 3, 35))) && !u2091.ⴊ(sig, new ua89())) sig=u1596.ᦝ(sig);
		verified=this.signature.verify(sig);
	}
	catch (SignatureException e)
	{	throw new u1dbd(e.getMessage());
	}
	return verified;
}
/**
 * Verifies a precomputed digest through a Signature named by a fixed prefix plus the algorithm.
 * For one algorithm, PSS is refused, and the prefix from ⴊ(hashAlgo) is fed ahead of the digest,
 * so the verifier sees prefix followed by digest. The u1dbd thrown for PSS is caught below and
 * rethrown with the same message.
 */
public boolean ⴊ(byte[] digest, String hashAlgo, byte[] sig, boolean pss) throws u1dbd
{	try
	{	if (this.signature==null || !(u2168.л(563, 8, 43)+this.algorithm).equals(this.signature.getAlgorithm())) this.signature=Signature.getInstance(u2168.л(563, 8, 43)+this.algorithm, u2168.л(571, 6, 62));
		this.signature.initVerify(publicKey);
		if (algorithm.equals(u2168.л(577, 3, 86)))
		{	if (pss) throw new u1dbd(u2168.л(580, 43, 37));
			this.signature.update(ⴊ(hashAlgo));
		}
		if (algorithm.equals(u2168.л(623, 5, 51)) || algorithm.equals(u2168.л(628, 3, 111)))
		{	if (!u2091.ⴊ(sig, new ua89())) sig=u1596.ᦝ(sig);
		}
		this.signature.update(digest);
		return this.signature.verify(u2091.Ầ(sig));
	}
	catch (Exception e)
	{	throw new u1dbd(e.getMessage());
	}
}
/**
 * Wraps key, read as a secret key, under publicKey; only one algorithm name is accepted, and any
 * other throws u1dbd. With oaep and a null keyHash, the cipher's default parameters apply.
 * Otherwise an OAEPParameterSpec is built from digestName(keyHash), MGF1 over digestName(hashAlgo)
 * and oaepLabel as the label source.
 */
public byte[] ձ(byte[] key, boolean oaep, byte[] oaepLabel, Object keyHash, String hashAlgo) throws u1dbd
{	if (this.algorithm.equals(u2168.л(800, 3, 50)))
	{	if (oaep)
		{	try
			{	String algo=u2168.л(828, 17, 115)+hashAlgo+u2168.л(845, 14, 27);
				if (this.cipher==null || !algo.equals(this.cipher.getAlgorithm())) this.cipher=Cipher.getInstance(algo, u2168.л(859, 6, 77));
				if (keyHash==null) this.cipher.init(Cipher.WRAP_MODE, publicKey);
				else this.cipher.init(Cipher.WRAP_MODE, publicKey, new OAEPParameterSpec(digestName(keyHash.toString()), u2168.л(865, 4, 61), new MGF1ParameterSpec(digestName(hashAlgo)), new PSource.PSpecified(oaepLabel)));
				return this.cipher.wrap(new SecretKeySpec(key, u2168.л(869, 3, 66)));
			}
			catch (Exception e)
			{	throw new u1dbd(e.getMessage());
			}
		}
		try
		{	if (this.cipher==null || !u2168.л(872, 21, 80).equals(this.cipher.getAlgorithm())) this.cipher=Cipher.getInstance(u2168.л(872, 21, 80), u2168.л(893, 6, 75));
			this.cipher.init(Cipher.WRAP_MODE, publicKey);
			return this.cipher.wrap(new SecretKeySpec(key, u2168.л(899, 3, 118)));
		}
		catch (Exception e)
		{	throw new u1dbd(e.getMessage());
		}
	}
	else throw new u1dbd(u2168.л(803, 25, 54));
}
/**
 * Counterpart of ձ(byte[],...): it unwraps with privateKey under the same algorithm and OAEP
 * choices and returns the recovered key's encoded bytes.
 */
public byte[] ⴊ(byte[] key, boolean oaep, byte[] oaepLabel, Object keyHash, String hashAlgo) throws u1dbd
{	if (this.algorithm.equals(u2168.л(902, 3, 114)))
	{	if (oaep)
		{	try
			{	String algo=u2168.л(930, 17, 25)+hashAlgo+u2168.л(947, 14, 104);
				if (this.cipher==null || !algo.equals(this.cipher.getAlgorithm())) this.cipher=Cipher.getInstance(algo, u2168.л(961, 6, 126));
				if (keyHash==null) this.cipher.init(Cipher.UNWRAP_MODE, this.privateKey);
				else this.cipher.init(Cipher.UNWRAP_MODE, this.privateKey, new OAEPParameterSpec(digestName(keyHash.toString()), u2168.л(967, 4, 56), new MGF1ParameterSpec(digestName(hashAlgo)), new PSource.PSpecified(oaepLabel)));
				return this.cipher.unwrap(key, u2168.л(971, 3, 40), Cipher.SECRET_KEY).getEncoded();
			}
			catch (Exception e)
			{	throw new u1dbd(e.getMessage());
			}
		}
		try
		{	if (this.cipher==null || !u2168.л(974, 21, 37).equals(this.cipher.getAlgorithm())) this.cipher=Cipher.getInstance(u2168.л(974, 21, 37), u2168.л(995, 6, 67));
			this.cipher.init(Cipher.UNWRAP_MODE, privateKey);
			return this.cipher.unwrap(key, u2168.л(1001, 3, 103), Cipher.SECRET_KEY).getEncoded();
		}
		catch (Exception e)
		{	throw new u1dbd(e.getMessage());
		}
	}
	else throw new u1dbd(u2168.л(905, 25, 120));
}
/**
 * Builds the KDF input from the party data through u1596.ⴊ, then runs the agreement with dhkdf
 * true against other. The cast to u1c65 holds only for EC keys; toKeyData returns other holder
 * types for RSA or DSA, and the cast then throws ClassCastException.
 */
public byte[] deriveKey(u1c65 other, String algo, byte[] partyUInfo, byte[] partyVInfo, byte[] partyUPriv, byte[] partyVPriv, byte[] kdfInfo) throws u1dbd
{	byte[] kdfData=u1596.ⴊ(partyUInfo, partyVInfo, partyUPriv, partyVPriv, kdfInfo);
	byte[] key=ⴊ( (u1c65)toKeyData(this.privateKey, this.publicKey), other, algo, false, true, kdfData );
	int keyLen;
	// the derived secret is truncated to the digest length
	if ((keyLen=u2091.ᗫ(algo)/8) > key.length) throw new u1dbd(u2168.л(1004, 38, 16));
	else if (keyLen==key.length) return key;
	else
	{	byte[] kdfKey=new byte[keyLen];
		// Example: a 256-bit algo gives keyLen 32; a 48-byte secret keeps its first 32 bytes, and
		// a 20-byte secret throws u1dbd instead.
		System.arraycopy(key, 0, kdfKey, 0, keyLen);
		return kdfKey;
	}
}
/**
 * Rejects otherAlgo 12, runs a plain agreement (dhkdf and compact false, so digest is not used)
 * and hands the raw secret to u1596.ⴊ with otherAlgo, relyOnKey and the party data.
 */
public byte[] deriveCombined(u1c65 other, int otherAlgo, byte[] relyOnKey, byte[] partyUInfo, byte[] partyVInfo) throws u1dbd
{	if (otherAlgo==12) throw new u1dbd(u2168.л(1042, 30, 54));
	byte[] key=ⴊ( (u1c65)toKeyData(this.privateKey, this.publicKey), other, "", false, false, null );
	return u1596.ⴊ(otherAlgo, relyOnKey, key, partyUInfo, partyVInfo);
}
/**
 * Picks the holder by the public key's type, so a private key with a null public key returns null.
 * BigInteger.toByteArray may add a leading zero sign byte; the RSA and DSA fields keep it, and
 * toBigInteger reads it back to the same value.
 */
public final Object toKeyData(PrivateKey privateKey, PublicKey publicKey)
{	if (privateKey!=null || publicKey!=null)
	{
		if (publicKey instanceof ECPublicKey)
		{	u1c65 keyData = new u1c65();
			// EC scalars and coordinates go through u1c65.ⴊ with a length taken from
			// u1c65.ⴊ(curve) instead of keeping toByteArray's variable length.
			if (privateKey!=null) keyData.ⴊ=u1c65.ⴊ(((ECPrivateKey)privateKey).getS().toByteArray(), u1c65.ⴊ(this.curve));
			keyData.ձ = u1c65.ⴊ(((ECPublicKey)publicKey).getW().getAffineX().toByteArray(), u1c65.ⴊ(this.curve));
			keyData.Ầ = u1c65.ⴊ(((ECPublicKey)publicKey).getW().getAffineY().toByteArray(), u1c65.ⴊ(this.curve));
			keyData.ᬤ = this.curve;
			return keyData;
		}
		else if (publicKey instanceof RSAPublicKey)
		{	u1301 keyData = new u1301();
			if (privateKey!=null) keyData.ἔ=((RSAPrivateKey)privateKey).getPrivateExponent().toByteArray();
			keyData.ⴊ=((RSAPublicKey)publicKey).getPublicExponent().toByteArray();
			keyData.ձ=((RSAPublicKey)publicKey).getModulus().toByteArray();
			return keyData;
		}
		else if (publicKey instanceof DSAPublicKey)
		{	u57e keyData = new u57e();
			DSAParams params=((DSAPublicKey)publicKey).getParams();
			keyData.ⴊ=params.getP().toByteArray();
			keyData.ձ=params.getQ().toByteArray();
			keyData.Ầ=params.getG().toByteArray();
			keyData.ᦝ=((DSAPublicKey)publicKey).getY().toByteArray();
			if (privateKey!=null) keyData.ዎ=((DSAPrivateKey)privateKey).getX().toByteArray();
			return keyData;
		}
	}
	return null;
}
/**
 * Null or unrecognised holder types change nothing. Each key is replaced only when its spec was
 * built, so data holding only a public part leaves an existing private key in place.
 */
public final void applyKeyData(Object keyData) throws Exception
{	if (keyData==null) return;
	KeyFactory keyFactory=null;
	KeySpec pubSpec=null, privSpec=null;
	if (keyData instanceof u1301)
	{	u1301 key=(u1301)keyData;
		keyFactory=KeyFactory.getInstance(u2168.л(271, 3, 73), u2168.л(274, 6, 119));
		if (!isEmpty(key.ⴊ)) pubSpec=new RSAPublicKeySpec(toBigInteger(key.ձ), toBigInteger(key.ⴊ));
		// A CRT key is built only when the public exponent and both primes are present; missing
		// CRT values are derived. Example: p=11, q=3, d=7 gives d mod 10 = 7, d mod 2 = 1, and 3⁻¹
		// mod 11 = 4.
		if (!isEmpty(key.ἔ))
		{	if (!isEmpty(key.ⴊ) && !isEmpty(key.Ầ) && !isEmpty(key.ᦝ))
			{	BigInteger privateExponent=toBigInteger(key.ἔ);
				BigInteger prime1=toBigInteger(key.Ầ);
				BigInteger prime2=toBigInteger(key.ᦝ);
				BigInteger exponent1=(!isEmpty(key.ዎ) ? toBigInteger(key.ዎ) : privateExponent.mod(prime1.subtract(BigInteger.ONE)));
				BigInteger exponent2=(!isEmpty(key.ᗫ) ? toBigInteger(key.ᗫ) : privateExponent.mod(prime2.subtract(BigInteger.ONE)));
				BigInteger coefficient=(!isEmpty(key.ᬤ) ? toBigInteger(key.ᬤ) : prime2.modInverse(prime1));
				privSpec=new RSAPrivateCrtKeySpec(toBigInteger(key.ձ), toBigInteger(key.ⴊ), privateExponent, prime1, prime2, exponent1, exponent2, coefficient);
			}
			else privSpec=new RSAPrivateKeySpec(toBigInteger(key.ձ), toBigInteger(key.ἔ));
		}
	}
	else if (keyData instanceof u1c65)
	{	u1c65 key=(u1c65)keyData;
		keyFactory=KeyFactory.getInstance(u2168.л(280, 5, 36), u2168.л(285, 6, 72));
		BigInteger x=null, y=null, d=null;
		if (!isEmpty(key.ձ) && !isEmpty(key.Ầ))
		{	x=toBigInteger(key.ձ);
			y=toBigInteger(key.Ầ);
		}
		if (!isEmpty(key.ⴊ)) d=toBigInteger(key.ⴊ);
		// EC data needs both coordinates or the private scalar; a single coordinate with no scalar
		// is treated as missing and throws.
		if ((x==null || y==null) && d==null) throw new u1dbd(u2168.л(291, 50, 56));
		ECParameterSpec spec=u11a9.ⴊ(key.ᬤ);
		if (x!=null && y!=null) pubSpec=new ECPublicKeySpec(new ECPoint(x, y), spec);
		if (d!=null) privSpec=new ECPrivateKeySpec(d, spec);
		// curve is updated only after the spec lookup, so a failing lookup leaves the previous
		// curve id in place.
		curve=(key.ᬤ);
	}
	else if (keyData instanceof u57e)
	{	u57e key=(u57e)keyData;
		BigInteger p=null, q=null, g=null, y=null, x=null;
		if (!isEmpty(key.ⴊ)) p=toBigInteger(key.ⴊ);
		if (!isEmpty(key.ձ)) q=toBigInteger(key.ձ);
		if (!isEmpty(key.Ầ)) g=toBigInteger(key.Ầ);
		if (!isEmpty(key.ᦝ)) y=toBigInteger(key.ᦝ);
		if (!isEmpty(key.ዎ)) x=toBigInteger(key.ዎ);
		if (p==null || q==null || g==null) throw new u1dbd(u2168.л(341, 47, 6));
		if (y==null && x==null) throw new u1dbd(u2168.л(388, 51, 55));
		// A missing public value is derived as g^x mod p. Example: p=23, g=5, x=6 gives 15625 mod
		// 23 = 8.
		if (y==null) y=g.modPow(x, p);
		keyFactory=KeyFactory.getInstance(u2168.л(439, 3, 69), u2168.л(442, 6, 89));
		pubSpec=new DSAPublicKeySpec(y, p, q, g);
		if (x!=null) privSpec=new DSAPrivateKeySpec(x, p, q, g);
	}
	if (pubSpec!=null) this.publicKey=keyFactory.generatePublic(pubSpec);
	if (privSpec!=null) this.privateKey=keyFactory.generatePrivate(privSpec);
}
/**
 * Upper-cases the name unless u1764.ᑠ(digest) holds, and maps it to the matching DigestInfo
 * prefix; null or one fixed name yields SHA1_DIGEST_INFO, and unknown names throw u1dbd. The
 * returned arrays are the shared static fields, not copies.
 */
public final byte[] ⴊ(String digest) throws u1dbd
{	if (!u1764.ᑠ(digest)) digest=digest.toUpperCase();
	if (digest==null || digest.equals(u2168.л(631, 4, 96))) return SHA1_DIGEST_INFO;
	else if (digest.equals(u2168.л(635, 6, 77))) return SHA256_DIGEST_INFO;
	else if (digest.equals(u2168.л(641, 6, 68))) return SHA384_DIGEST_INFO;
	else if (digest.equals(u2168.л(647, 6, 41))) return SHA512_DIGEST_INFO;
	else if (digest.equals(u2168.л(653, 6, 1))) return SHA224_DIGEST_INFO;
	else throw new u1dbd(u2168.л(659, 17, 98));
}
}
