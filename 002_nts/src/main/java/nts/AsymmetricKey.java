/*
 * Holds raw public and private key bytes with a variant and algorithm name, and builds key objects
 * from them. When u1764.ᑠ(provider) is false it uses a provider KeyFactory; otherwise it wraps the
 * bytes directly.
 */
package nts;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;

public class AsymmetricKey extends u1f82 {
	public int variant;
	public byte[] publicKeyBytes;
	public byte[] privateKeyBytes;
	public String algorithm;
	
	public AsymmetricKey() 
	{
		super();
	}
	
	/**
	 * Constructs a key by wrapping the raw key values and parameters in their respective objects.
	 * @param variant 
	 * @param publicKeyBytes 
	 * @param privateKeyBytes 
	 * @param algorithm 
	 * @param provider 
	 */
	public AsymmetricKey(int variant, byte[] publicKeyBytes, byte[] privateKeyBytes, String algorithm, String provider) {
		super();

		this.variant = variant;
		this.publicKeyBytes = publicKeyBytes;
		this.privateKeyBytes = privateKeyBytes;
		this.algorithm = algorithm;
		
		// Either half alone is accepted, and only that half gets built.
		if (this.privateKeyBytes == null && this.publicKeyBytes == null)
			throw new u2131(u2168.ᬤ(19775, 53, 109));

		this.Ầ = 4;
		
		// Built once from the variant and shared by every key spec and wrapper below.
		u1b9a params = new u1b9a(this.variant);
		
		try {
			if (!u1764.ᑠ(provider)) {
				KeyFactory factory = u1f82.ⴊ(u2168.ᬤ(19828, 5, 6), provider);
				
				if (publicKeyBytes != null)
					this.ձ = factory.generatePublic(new u2c5d(publicKeyBytes, params));
				if (privateKeyBytes != null) 
					this.ⴊ = factory.generatePrivate(new u3106(privateKeyBytes, params));
			}
			else {
				if (publicKeyBytes != null)
					this.ձ = new u1c76(publicKeyBytes, params); 
				if (privateKeyBytes != null) 
					this.ⴊ = new u17ac(privateKeyBytes, publicKeyBytes, this.algorithm, params);
			}
		}
		catch (Exception ex) {
			// Any failure in the factory lookup or key generation becomes this exception, without
			// the original cause.
			throw new u2131(280, u2168.ᬤ(19833, 34, 91));
		}
	}
	
	/**
	 * Type 3 and type 4 map to names; any other type gives an empty string.
	 */
	public static String getAlgorithmName(int type) {
		if (type == 3)
			return u1b17.ᦍ;
		else if (type == 4)
			return u1b17.ᱚ;
		return "";
	}

	/**
	 * The length comes from the public half if set, else the private half, else 0; a null array
	 * also counts as 0.
	 */
	@Override
	public int ⴊ() {
		if (this.ձ != null) {
			byte[] bytes = ((u1c76)this.ձ).ⴊ;
			return bytes == null ? 0 : bytes.length;
		}
		else if (this.ⴊ != null) {
			byte[] bytes = ((u17ac)this.ⴊ).keyBytes;
			return bytes == null ? 0 : bytes.length;
		}
		return 0;
	}

}
