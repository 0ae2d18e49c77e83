/*
 * Builds Encryptor and Decryptor objects that run an authenticated cipher through
 * javax.crypto.Cipher. The outer ⴊ methods first check the Java version, then wrap the raw key in
 * a SecretKeySpec and pass key, IV, AAD and the outer tag length ᶴ to the inner class. Each inner
 * object creates its Cipher on the first update and drops it after the final call, so the next
 * message starts from the current iv and aad. Both inner classes share the outer field ᑠ: the
 * Encryptor leaves the produced tag there, and the Decryptor reads the expected tag from it.
 */
package nts;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

// GCM cipher backed by the JCE; the parameter spec and updateAAD are reached through reflection.
public class u1835 extends u67f {

	/**
	 * Compared with fixed strings to choose the SecretKeySpec algorithm name here, and the
	 * transformation and parameter-spec class in the inner classes.
	 */
	public String algorithm;
	/**
	 * With null, Cipher.getInstance uses the default provider lookup; otherwise the named provider
	 * must be installed or getInstance throws.
	 */
	public String provider;
	
	public u1835(String algorithm, String provider) throws u1dbd {
		super();
		
		ᗫ = new ub61[]{ new ub61(128, 128, 0) };
		ᬤ = new ub61[]{ new ub61(128, 256, 8) };
		ⷘ = new ub61[]{ new ub61(96, 128, 8) };
		ⴊ = 256;
		ձ = 128;
		Ầ = 128;

		this.algorithm = algorithm;
		this.provider = provider;
		// ᦝ(int) is the same setter the inner classes call with their bitTagLength argument, so
		// later inner objects can change this value.
		this.ᦝ(96);
	}
	
	// Requires a Java major version above 6.
	public static void checkJavaVersion() throws u1dbd {
		String version = System.getProperty(u2168.Ϧ(262, 12, 122));
		if (version.startsWith("1."))
			version = u1764.ⴊ(version, 2);
		
		// Trace: "11.0.2" has '.' at index 2, so the number is "11"; "17-ea" has no '.' but has
		// '-' at 2, giving "17"; "21" has neither, so the whole string is used. endMinor ends up
		// holding the end of the major number.
		int endMajor = version.indexOf('.');
		int endMinor = version.indexOf('-');
		if (endMajor > -1)
			endMinor = endMajor;
		else if (endMinor < 0)
			endMinor = version.length();
		
		// A number part that is not all digits makes parseInt throw NumberFormatException instead
		// of u1dbd.
		int major = Integer.parseInt(version.substring(0, endMinor));
		if (major <= 6)
			throw new u1dbd(u2168.Ϧ(274, 41, 40));
	}

	@Override public void ᦝ() throws u1dbd {
		// ⴊ is 256 from the constructor, so 32 random bytes are made. u2c50.ձ is created on first
		// use and then shared by every instance.
		int length = ⴊ / 8;
		if (u2c50.ձ == null)
			u2c50.ձ = u2c50.ⴊ(u1473.ἔ(10, 7, 124));

		byte[] key = new byte[length];
		u2c50.ձ.nextBytes(key); 
		ձ(key);
	}

	@Override public void Ầ() throws u1dbd {
		// 12 bytes equals 96 bits, the value the constructor passes to ᦝ.
		ⴊ(u2c50.ⴊ(12)); 
	}

	@Override
	public u672 ⴊ(byte[] key, byte[] iv, byte[] aad) throws u1dbd {
		// The version check runs again on every call, before the key is wrapped.
		checkJavaVersion();
		
		SecretKeySpec keySpec;
		// The SecretKeySpec name depends on which of three fixed strings algorithm equals; any
		// other value gets the second name.
		if (algorithm.equals(u2168.Ϧ(204, 6, 1)) || algorithm.equals(u2168.Ϧ(210, 7, 38)) || algorithm.equals(u2168.Ϧ(217, 7, 75)))
			keySpec = new SecretKeySpec(key, u2168.Ϧ(224, 3, 19)); 
		else
			keySpec = new SecretKeySpec(key, u2168.Ϧ(227, 6, 124)); 
		
		// ᶴ goes in as bitTagLength, and Ầ (128 from the constructor) goes in as bitBlockSize.
		return new Encryptor(keySpec, iv, aad, ᶴ, Ầ, provider);
	}

	@Override
	public u672 ⴊ(byte[] key, byte[] iv, byte[] aad, byte[] tag) throws u1dbd {
		checkJavaVersion();
		
		SecretKeySpec keySpec;
		if (algorithm.equals(u2168.Ϧ(233, 6, 44)) || algorithm.equals(u2168.Ϧ(239, 7, 105)) || algorithm.equals(u2168.Ϧ(246, 7, 92)))
			keySpec = new SecretKeySpec(key, u2168.Ϧ(253, 3, 18)); 
		else
			keySpec = new SecretKeySpec(key, u2168.Ϧ(256, 6, 121)); 
		
		// The Decryptor constructor stores this tag in the outer ᑠ.
		return new Decryptor(keySpec, iv, aad, tag, ᶴ, Ầ, provider);
	}
	
	/**
	 * Encrypts one message per call to ⴊ(byte[], int, int). cipher stays null between messages and
	 * is rebuilt from key, iv and aad on the next update.
	 */
	public class Encryptor extends u13cd implements u672 {
		public Cipher cipher;
		public byte[] iv = null;
		public byte[] aad = null;
		public SecretKey key = null;
		public String providerName;
		
		/**
		 * The constructor calls the outer ᦝ, so bitTagLength changes state shared with every other
		 * inner object of the same u1835.
		 */
		public Encryptor(SecretKey key, byte[] iv, byte[] aad, int bitTagLength, int bitBlockSize, String provider) throws u1dbd { 
			super(iv, 16, 16, 1, 1, bitBlockSize); 
			this.ⴊ = true;
			this.ἔ = true;
			this.key = key;
			this.iv = iv;
			this.aad = aad; 
			this.providerName = provider;
			u1835.this.ᦝ(bitTagLength);
			this.cipher = null;
		}
		
		@Override
		public void ⴊ(byte[] iv, byte[] aad, int bitTagLength) throws u1dbd {
			this.iv = iv;
			this.aad = aad;
			u1835.this.ᦝ(bitTagLength);
		}

		@Override
		public void Ầ() throws Exception {
			throw new u1dbd(u2168.Ϧ(315, 29, 38));
		}

		public int cipherUpdate(byte[] plaintext, int pOffset, int length, byte[] buffer, int cOffset) throws Exception {
			// Initialisation runs once per message. The AAD must reach the Cipher before any data,
			// which is why it is fed right after init.
			if (this.cipher == null) {
				String transformation;
				String specClass;
				
				if (u1835.this.algorithm.equals(u2168.Ϧ(344, 7, 105))) {
					transformation = u2168.Ϧ(351, 17, 83);
					specClass = u2168.Ϧ(368, 34, 10);
				} else {
					transformation = u2168.Ϧ(402, 17, 22);
					specClass = u2168.Ϧ(419, 34, 45);
				}
				
				if (this.providerName == null)
					this.cipher = Cipher.getInstance(transformation);
				else
					this.cipher = Cipher.getInstance(transformation, this.providerName);

				// The spec class is loaded by name and built through its (int, byte[])
				// constructor, with the tag length ᶴ in bits and the IV.
				Class<?> spclass = Class.forName(specClass);
				Constructor<?> krctor = spclass.getConstructor(new Class[]{Integer.TYPE, byte[].class});
				Object params = krctor.newInstance(new Object[]{u1835.this.ᶴ, this.iv});
				this.cipher.init(Cipher.ENCRYPT_MODE, this.key, (AlgorithmParameterSpec)params);
				Method updateAADMethod = Cipher.class.getMethod(u2168.Ϧ(453, 9, 94), new Class[]{byte[].class}); 
				updateAADMethod.invoke(this.cipher, new Object[]{ this.aad });
			}
			
			// Returns how many bytes went into buffer, which can be fewer than length while the
			// Cipher holds data back.
			return this.cipher.update(plaintext, pOffset, length, buffer, cOffset);
		}
		
		@Override
		public int ⴊ(byte[] plaintext2, int pOffset, int length, byte[] buffer, int cOffset) throws Exception {
			return cipherUpdate(plaintext2, pOffset, length, buffer, cOffset);
		}
		
		@Override
		public byte[] ⴊ(byte[] plaintext2, int offset, int length) throws Exception {
			int endOffset = offset + length;
			if(endOffset > plaintext2.length)
				throw new Exception(u2168.Ϧ(462, 58, 51));
			
			byte[] buffer = new byte[length];
			// Example: length 40, ᶴ 128, and an update that writes 32 bytes. doFinal then returns
			// 8 ciphertext bytes plus the 16-byte tag, and the check below sees 24 - 16 = 8 = 40 -
			// 32. Those 8 bytes go to buffer[32..39], and ᑠ keeps the last 16.
			int cOffset = cipherUpdate(plaintext2, offset, length, buffer, 0);
			u1835.this.ᑠ = this.cipher.doFinal();
			// Dropping the Cipher makes the next message init a fresh one with the current iv and
			// aad.
			this.cipher = null;
			if (u1835.this.ᑠ.length - (u1835.this.ᶴ / 8) != length - cOffset)
				throw new Exception(u2168.Ϧ(520, 17, 51));

			if (cOffset < length) {
				System.arraycopy(u1835.this.ᑠ, 0, buffer, cOffset, length - cOffset);
				u1835.this.ᑠ = u1764.ᦝ(u1835.this.ᑠ, length - cOffset, u1835.this.ᑠ.length - (length - cOffset));
			}
			
			return buffer;			
 		}

		@Override
		public void ⴊ(byte[] tag) {
		}
		
		@Override
		public byte[] ⴊ() {
			// Holds the tag of the last finished message; before any message it holds whatever ᑠ
			// held.
			return u1835.this.ᑠ;
		}
	}
	
	public class Decryptor extends u843 implements u672 {
		public Cipher cipher;
		public byte[] iv = null;
		public byte[] aad = null;
		public SecretKey key = null;
		public String providerName;
		
		public Decryptor(SecretKey key, byte[] iv, byte[] aad, byte[] tag, int bitTagLength, int bitBlockSize, String provider) throws u1dbd { 
			super(iv, 16, 16, 1, 1, bitBlockSize); 
			this.ⴊ = true;
			this.ἔ = true;
			this.key = key;
			this.iv = iv;
			this.aad = aad;
			// ᑠ is outer state, so this tag is used by every later decrypt call of this u1835
			// until it is replaced.
			u1835.this.ᑠ = tag;
			this.providerName = provider;
			u1835.this.ᦝ(bitTagLength);
			this.cipher = null;
		}
		
		@Override
		public void ⴊ(byte[] iv, byte[] aad, byte[] tag, int bitTagLength) throws u1dbd {
			this.iv = iv;
			this.aad = aad;
			u1835.this.ᑠ = tag;
			u1835.this.ᦝ(bitTagLength);
		}

		@Override
		public void Ầ() throws Exception {
			throw new u1dbd(u2168.Ϧ(537, 29, 33));
		}
		
		public int cipherUpdate(byte[] ciphertext2, int pOffset, int length, byte[] buffer, int cOffset) throws Exception {
			if (this.cipher == null) {
				String transformation;
				String specClass;
				
				if (u1835.this.algorithm.equals(u2168.Ϧ(566, 7, 38))) {
					transformation = u2168.Ϧ(573, 17, 10);
					specClass = u2168.Ϧ(590, 34, 57);
				} else {
					transformation = u2168.Ϧ(624, 17, 31);
					specClass = u2168.Ϧ(641, 34, 44);
				}
				
				if (this.providerName == null)
					this.cipher = Cipher.getInstance(transformation);
				else
					this.cipher = Cipher.getInstance(transformation, this.providerName);

				Class<?> spclass = Class.forName(specClass);
				Constructor<?> krctor = spclass.getConstructor(new Class[]{Integer.TYPE, byte[].class});
				Object params = krctor.newInstance(new Object[]{u1835.this.ᶴ, this.iv});
				this.cipher.init(Cipher.DECRYPT_MODE, this.key, (AlgorithmParameterSpec)params);
				Method updateAADMethod = Cipher.class.getMethod(u2168.Ϧ(675, 9, 99), new Class[]{byte[].class}); 
				updateAADMethod.invoke(this.cipher, new Object[]{ this.aad });
			}
			
			return this.cipher.update(ciphertext2, pOffset, length, buffer, cOffset);
		}
		
		@Override
		public int ⴊ(byte[] ciphertext2, int pOffset, int length, byte[] buffer, int cOffset) throws Exception {
			return cipherUpdate(ciphertext2, pOffset, length, buffer, cOffset);
		}
		
		@Override
		public byte[] ⴊ(byte[] ciphertext2, int offset, int length) throws Exception {
			int endOffset = offset + length;
			// A zero tag length ᶴ lets an empty tag pass this test; the length check below then
			// requires 0 bytes.
			if(endOffset > ciphertext2.length)
				throw new Exception(u2168.Ϧ(684, 58, 44));
			else if (u1835.this.ᑠ.length <= 0 && u1835.this.ᶴ != 0)
				throw new u2131(u2168.Ϧ(742, 22, 51));
			
			// The tag must have exactly the configured length.
			if (u1835.this.ᶴ / 8 != u1835.this.ᑠ.length)
				throw new u2131(2001, u2168.Ϧ(764, 38, 92));

			byte[] buffer = new byte[length];
			int cOffset = cipherUpdate(ciphertext2, offset, length, buffer, 0);
			
			// The tag is fed as the last input of doFinal. doFinal checks it against the data and
			// throws when they do not match; only then is the held plaintext returned.
			byte[] remains = this.cipher.doFinal(u1835.this.ᑠ);
			this.cipher = null;

			// Bytes already released by update sit at the front of buffer and are placed before
			// the doFinal output. When update released none, the doFinal result is returned
			// unchanged.
			if (cOffset > 0) {
				byte[] bucket = remains;
				remains = new byte[cOffset + bucket.length];
				System.arraycopy(buffer, 0, remains, 0, cOffset);
				System.arraycopy(bucket, 0, remains, cOffset, bucket.length);
			}			
			
			return remains;
 		}
		
		@Override
		public void ⴊ(byte[] tag) {
			u1835.this.ᑠ = tag;
		}
		
		@Override
		public byte[] ⴊ() {
			return u1835.this.ᑠ;
		}
	}
}
