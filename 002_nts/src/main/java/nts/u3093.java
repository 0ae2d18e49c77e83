/*
 * Symmetric cipher factory over javax.crypto. The constructor fills the inherited size, mode and
 * padding fields for one of two recognized algorithm names, and ᦝ() and Ầ() make a new key and IV.
 * ձ and ⴊ hand out an Encryptor or Decryptor. Each of those builds an algorithm/mode/padding
 * transformation when constructed, creates its Cipher on first use, and keeps that Cipher's state
 * across update calls until doFinal.
 */
package nts;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric cipher built on javax.crypto that creates one-off
 * encryptors and decryptors for a key and IV.
 */
public class u3093 extends u53d
{
   /**
    * The name of the symmetric algorithm.
    */
   public String algorithm = null;

   /**
    * The name of the symmetric algorithm provider, if one is 
    * defined.
    */
   public String provider = null;
   
   /**
    * The key generator to use to generate the key for the
    * encryption and decryption operations.
    */
   public KeyGenerator keyGen = null;
 
   /**
    * Create a symmetric cipher with the defined algorithm.
    *
    * @param algorithm
    * the name of the algorithm to use in this symmetric scheme.
    *
    * @param provider
    * the name of the provider, or null for the default one.
    */
   public u3093(String algorithm, String provider)
   {
      // Upper-casing makes the name comparisons below case-insensitive for the caller.
      this.algorithm = algorithm.toUpperCase();
      // A null provider means default provider lookups, and it also changes the padding name that
      // paddingName picks for value 2. A name matching neither branch below keeps every inherited
      // default and its upper-cased spelling.
      this.provider = provider;
	  
      // For this algorithm the key may be 128 to 256 bits in steps of 64, the default key size is
      // 256 bits, and IV and block sizes are 128 bits.
      if (this.algorithm.equals(u1473.ձ(188, 3, 92)))
      {
         this.ᬤ = new ub61[] {new ub61(128, 256, 64)};
         this.ᗫ = new ub61[] {new ub61(128, 128, 0)};
         // ⴊ is the key size that ᦝ() passes to KeyGenerator.init, so keys generated here are 32
         // bytes.
         this.ⴊ = 256;
         // ἔ and ᵹ are the mode and padding values every Encryptor and Decryptor receives; 1
         // selects the first name in modeName and paddingName.
         this.ἔ = 1;
         this.ᵹ = 1;
         // Ầ is passed to each Encryptor and Decryptor as the IV length in bits, while ձ sets the
         // size of the IVs that Ầ() generates.
         this.Ầ = 128;
         this.ձ = 128;
      }
      else if (this.algorithm.equals(u1473.ձ(191, 4, 126))
               || this.algorithm.equals(u1473.ձ(195, 9, 127)))
      {
         // Both accepted spellings are replaced by one canonical name, which is the name later
         // passed to the key generator and cipher.
         this.algorithm = u1473.ձ(204, 6, 90);
         // Key sizes are 128 or 192 bits; with the default of 128, ᦝ() yields a 16-byte key.
         this.ᬤ = new ub61[] {new ub61(128, 192, 64)};
         // This branch leaves the mode, padding and second key range fields at their inherited
         // values.
         this.ⴊ = 128;
         this.ձ = 64;
         // ձ and Ầ are both 64 here, so Ầ() yields 8-byte IVs, matching the IV length given to
         // Encryptor and Decryptor.
         this.Ầ = 64;
      }
   }
   
   /**
    * Used to return the String name of a mode of operation 
    * defined by its int value.
    *
    * @param mode
    * The value defined for a mode of operation.
    *
    * @return the modes of operations string name of a valid
    * mode, or the empty string if the mode is invalid.
    */
   public static String modeName(int mode)
   {
      // The values 1 to 6 map to mode names used in the transformation string; any other value
      // yields an empty mode part.
      switch (mode)
      {
      // Value 1 is the mode that the first constructor branch stores in ἔ.
      case 1:
         return u1473.ձ(210, 3, 117);
            
      case 2:
         return u1473.ձ(213, 3, 92);
            
      case 3:
         return u1473.ձ(216, 3, 5);
                        
      case 4:
         return u1473.ձ(219, 3, 95);
                  
      case 5:
         return u1473.ձ(222, 3, 63);
                  
      case 6:
         return u1473.ձ(225, 3, 37);
                  
      // An empty mode leaves nothing between the two slashes of the transformation.
      default:
         return "";
            
      }
   }
 
   /**
    * Used to return the String name of a padding 
    * defined by its int value.
    *
    * @param pad
    * The value defined for a padding.
    *
    * @param provider
    * The name of the provider, or null.
    *
    * @return the padding name string of a valid
    * padding, or the empty string if the padding
    * ID is invalid.
    */
   public static String paddingName(int pad, String provider) throws u1dbd
   {
      // Only value 2 depends on provider; every other case ignores it.
      switch (pad)
      {
         // Value 1 is the padding that the first constructor branch stores in ᵹ.
         case 1:
            return u1473.ձ(228, 9, 90);
            
         case 2:
            // The padding name depends on whether a provider is given, because providers do not
            // share names for the same padding.
            if (provider == null)
            {
               return u1473.ձ(237, 12, 65);
            }
            else
            {
               return u1473.ձ(249, 12, 9);
            }
            
         case 3:
            // Padding 3 is rejected outright instead of returning an empty name, so creating an
            // Encryptor or Decryptor with it fails.
            throw new u1dbd(u1473.ձ(290, 21, 107));
                        
         case 4:
            return u1473.ձ(278, 12, 103);
                  
         case 5:
            return u1473.ձ(261, 17, 76);
                  
         default:
            // An unknown padding value yields an empty padding part, which leaves a transformation
            // like "X/Y/" that Cipher.getInstance will reject.
            return "";
      }
   }
    
    /**
     * Generates a new key, setting the internal key to the encoding
     * of the new key.
     *
     * @exception u1dbd
     */
   public void ᦝ() throws u1dbd
   {
      // The key generator is created once and reused; the key size is set only on that first
      // creation, so later changes to the default size are ignored.
      if (keyGen == null)
      {
         // A failed lookup of the algorithm or provider throws before any key exists and leaves
         // keyGen null, so the next call tries the lookup again.
         try
         {
            if (this.provider != null)
               keyGen = 
                  KeyGenerator.getInstance(this.algorithm, this.provider);
            else
               keyGen = KeyGenerator.getInstance(this.algorithm);
         }
         catch (Exception e)
         {
            // Provider and algorithm lookup failures are rewrapped keeping only the message text.
            throw new u1dbd(e.getMessage());
         }
         
         // Runs once per generator; no SecureRandom is passed, so the KeyGenerator uses its own
         // default source of randomness.
         keyGen.init(ⴊ);
      }
      // Each call yields a new key from the shared generator and stores its encoded bytes through
      // ձ(byte[]).
      ձ(keyGen.generateKey().getEncoded());
   }
   
   /**
    * Generates a new IV, and sets the IV as this objects's IV.
    *
    * @exception u1dbd if the IV can't be created.
    */
   public void Ầ() throws u1dbd
   {
      // The IV length is derived from the bit size, for example 128 bits gives a 16-byte IV.
      byte[] newIV = u2c50.ⴊ(ձ / 8);
      // Integer division rounds down, so a bit size that is not a multiple of 8 loses its
      // remainder bits.
      ⴊ(newIV);
   }
   
   /**
     * Creates and returns a one-off Encryptor.
     */
   public u176f ձ(byte[] keyParam, byte[] ivParam) 
   throws u1dbd
   {
      // The current ἔ, ᵹ and Ầ are captured now, so changing them later never affects an Encryptor
      // already made; the inner-class instance also keeps a reference to this u3093. This method
      // does not check the key against ᬤ.
      return new Encryptor(keyParam, 
                  ivParam, 
                  this.ἔ, 
                  this.ᵹ,
                  this.Ầ,
                  this.algorithm,
                  this.provider);
   }
        
    /**
      * Creates and returns a one-off Decryptor.
      */
   public u176f ⴊ(byte[] keyParam, byte[] ivParam) 
   throws u1dbd
   {
      // Takes the same arguments, in the same order, as the Encryptor factory.
      return new Decryptor(keyParam, 
                           ivParam, 
                           this.ἔ, 
                           this.ᵹ,
                           this.Ầ,
                           this.algorithm,
                           this.provider);
   }
   
   /**
    * Encryption implementation of the u176f functions.
    */
   public class Encryptor extends u13cd
   {
      /**
       * The cipher used for the encryption.
       */
      public Cipher cipher = null;
      
      /**
      * The name of the symmetric algorithm being used.
      */
      public String algorithm;
      
      /**
      * The transformation string used to create the cipher.
      */
      public String transformation;
      
      /**
       * The name of the security provider used to instantiate
       * the cipher.
       */
      public String provider;
      
      /**
       * The key bytes used to encrypt the data.
      */
      public byte[] keyBytes = null;
      
      /**
       * Create an Encryptor with the passed in key.
       *
       * @param keyParam
       * the key use use in encryption operations.
       * 
       * @param ivParam
       * the IV to use in encryption operations.
       * 
       * @param modeParam
       * the mode of operation to use in encryption operations
       * using this object.
       * 
       * @param padParam
       * the pading to use in encryption operations.
       * 
       * @param ivLen
       * the number of bits in the IV.
       * 
       * @param algorithm
       * the name of the algorithm to use in encryption operations 
       * using this object.
       *
       * @exception u1dbd if the padding is not supported or the
       * passed in values are invalid.
       */
      public Encryptor(byte[] keyParam,
                           byte[] ivParam,
                           int modeParam,
                           int padParam,
                           int ivLen,
                           String algorithm,
                           String provider) 
      throws u1dbd
      {
         // Block and unit sizes are fixed at 16 regardless of algorithm.
         super(ivParam, 
              16, 
              16, 
              modeParam, 
              padParam, 
              ivLen);

         // The transformation is the algorithm, mode name and padding name joined by slashes; a
         // mode outside 1 to 6 gives A//P for algorithm A and padding name P.
         this.algorithm = algorithm;
         // Built once, so the mode and padding of this object cannot change afterwards.
         this.transformation = 
            new StringBuffer(this.algorithm)
                  .append("/")
                  .append(u3093.modeName(modeParam))
                  .append("/")
                  .append(u3093.paddingName(padParam, provider))
                  .toString();

         // The array is kept by reference, not copied, so changes to the caller's array before
         // init() runs alter the key.
         this.keyBytes = keyParam;
         this.provider = provider;
      }
       
      /**
       * Encrypt the passed in data.  output is an input/output 
       * parameter, and must be large enough to hold the output
       * of this operation.
       * 
       * @param input
       * the input bytes to encrypt.
       * 
       * @param inputOffset
       * the offset into input from which the encryption should start.
       * 
       * @param inputLen
       * the number of bytes to encrypt.
       * 
       * @param output
       * the buffer to write bytes to.
       * 
       * @param outputOffset
       * the offset into output at which to begin writing.
       *
       * @return the number of bytes written to output.
       */
      public int ⴊ(byte[] input,
                  int inputOffset,
                  int inputLen,
                  byte[] output,
                  int outputOffset) throws Exception
      {
         // The cipher is created lazily on first use so construction does not fail on provider
         // lookup; later calls reuse the same cipher state.
         init();
      
         // In a block mode, input shorter than a block may be held inside the cipher and come out
         // on a later call or in doFinal.
         byte[] out = cipher.update(input, inputOffset, inputLen);
         // Cipher.update may return null when it has buffered all input; nothing is written in
         // that case.
         if (out == null)
         {
            return 0;
         }
         // output must have out.length bytes free from outputOffset, else System.arraycopy throws
         // IndexOutOfBoundsException.
         System.arraycopy(out, 0, output, outputOffset, out.length);
         return out.length;
      }
   
      /**
       * Encrypts a specific range of a byte array as
       * a final call in the encryption process, and returns
       * the results in a newly created and returned byte 
       * array.
       *
       * @param input
       * the input bytes to encrypt.
       * 
       * @param inputOffset
       * the offset into input from which the encryption should start.
       * 
       * @param inputLen
       * the number of bytes to encrypt.
       * 
       * @return a newly created and returned byte array
       * containing the results of encrypting input[offset:offset+len].
       * 
       * @exception Exception
       * if there are encryption problems.
       */
      public byte[] ⴊ(byte[] input, int inputOffset, int inputLen)
      throws Exception
      {
         init();
         // Cipher.doFinal also resets the cipher to its initialized state, so the same object can
         // start another message without init() running again.
         return cipher.doFinal(input, inputOffset, inputLen);
      }
      
      /**
       * Creates and initializes the cipher used during 
       * encryption operations, if that hasn't been done yet.
       */
      public final void init() throws Exception
      {
         // This guard means the cipher is created and keyed at most once per object.
         if (cipher != null)
         {
            return;
         }
            
         // This is the same provider the outer object used for its key generator, so both come
         // from one provider when one is named.
         if (this.provider != null)
         {
            cipher = Cipher.getInstance(this.transformation, this.provider);
         }
         else
         {
            cipher = Cipher.getInstance(this.transformation);
         }
      
         // ᗫ and ዎ are inherited from u13cd: ᗫ is compared with mode value 2, and ዎ supplies the
         // IV bytes. A null or empty keyBytes makes SecretKeySpec throw IllegalArgumentException
         // here, on first use rather than at construction.
         cipher.init(Cipher.ENCRYPT_MODE,
            new SecretKeySpec(this.keyBytes, this.algorithm),
            ᗫ == 2 ? 
                  null 
                  : new IvParameterSpec(ዎ));
      }
      
      /**
       * Not supported; always throws.
       */
      public void Ầ()  throws Exception
      {
         throw new u2131(u1473.ձ(311, 29, 1));
      }
   }
   
   /**
    * Decryption implementation of the u176f functions.
    */
   public class Decryptor extends u843
   {
      /**
       * The cipher used for the decryption.
       */
      public Cipher cipher = null;
      
      /**
      * The name of the symmetric algorithm being used.
      */
      public String algorithm;
      
      /**
      * The transformation string used to create the cipher.
      */
      public String transformation;
      
      /**
       * The name of the security provider used to instantiate
       * the cipher.
       */
      public String provider;
      
      /**
       * The key bytes used to decrypt the data.
      */
      public byte[] keyBytes = null;
      
      /**
       * Create a Decryptor with the passed in key.
       *
       * @param keyParam
       * the key use use in decryption operations.
       * 
       * @param ivParam
       * the IV to use in decryption operations.
       * 
       * @param modeParam
       * the mode of operation to use in decryption operations
       * using this object.
       * 
       * @param ivLen
       * the length of the IV.
       * 
       * @param algorithm
       * the name of the algorithm to use in decryption operations 
       * using this object.
       *
       * @exception u1dbd if the padding is not supported or the
       * passed in values are invalid.
       */
      public Decryptor(byte[] keyParam, 
                           byte[] ivParam, 
                           int modeParam, 
                           int padParam,
                           int ivLen,
                           String algorithm,
                           String provider)
      throws u1dbd
      {
         super(ivParam, 16, 16, modeParam, padParam, ivLen);
        
         // algorithm is the outer object's upper-cased or canonical name, and it is also the
         // algorithm given to SecretKeySpec.
         this.algorithm = algorithm;
         this.transformation = 
            new StringBuffer(this.algorithm)
                  .append("/")
                  .append(u3093.modeName(modeParam)).append("/")
                  .append(u3093.paddingName(padParam, provider))
                  .toString();

         // Kept by reference, like the Encryptor's key.
         this.keyBytes = keyParam;
         this.provider = provider;
      }
       
      /**
       * Decrypt the passed in data.  output is an input/output 
       * parameter, and must be large enough to hold the output
       * of this operation.
       * 
       * @param input
       * the input bytes to decrypt.
       * 
       * @param inputOffset
       * the offset into input from which the decryption should start.
       * 
       * @param inputLen
       * the number of bytes to decrypt.
       * 
       * @param output
       * the buffer to write bytes to.
       * 
       * @param outputOffset
       * the offset into output at which to begin writing.
       *
       * @return the number of bytes written to output.
       */
      public int ⴊ(byte[] input,
                  int inputOffset,
                  int inputLen,
                  byte[] output,
                  int outputOffset) throws Exception
      {
         // Same lazy setup as the Encryptor: the first call creates and initializes the cipher,
         // later calls continue its state.
         init();
      
         // When decrypting with a padding, the cipher may hold back the last full block until
         // doFinal, because only then can the padding be removed.
         byte[] out = cipher.update(input, inputOffset, inputLen);
         if (out == null)
         {
            return 0;
         }
         // The same room rule as the Encryptor applies: out.length bytes must fit after
         // outputOffset.
         System.arraycopy(out, 0, output, outputOffset, out.length);
         return out.length;
      }
   
      /**
       * decrypts a range of the input data.  
       * Returns the results in a newly created
       * and returned byte array.
       *
       * @param input
       * the input bytes to decrypt.
       * 
       * @param inputOffset
       * the offset into input from which the decryption should start.
       * 
       * @param inputLen
       * the number of bytes to decrypt.
       * 
       * @return a newly created and returned byte array
       * containing the results of decrypting input[offset:offset+len].
       * 
       * @exception Exception
       * if there are decryption problems.
       */
      public byte[] ⴊ(byte[] input, int inputOffset, int inputLen)
      throws Exception
      {
         init();
         // With a padding, a wrong key or a damaged final block typically surfaces here as a
         // BadPaddingException.
         return cipher.doFinal(input, inputOffset, inputLen);
      }
      
      /**
       * Creates and initializes the cipher used during 
       * decryption operations, if that hasn't been done yet.
       */
      public final void init() throws Exception
      {
         // This is the same once-only guard as the Encryptor's, so later calls reuse the existing
         // cipher.
         if (cipher != null)
         {
            return;
         }
            
         if (this.provider != null)
         {
            cipher = Cipher.getInstance(this.transformation, this.provider);
         }
         else
         {
            cipher = Cipher.getInstance(this.transformation);
         }
      
         // As in the Encryptor, mode value 2 is initialized without an IV.
         cipher.init(Cipher.DECRYPT_MODE,
            new SecretKeySpec(this.keyBytes, this.algorithm),
            ᗫ == 2 ? 
                  null 
                  : new IvParameterSpec(ዎ));
      }
      
      /**
       * Not supported; always throws.
       */
      public void Ầ() throws Exception
      {
         throw new u2131(u1473.ձ(340, 29, 33));
      }
   }
}
