package nts;

import java.util.Vector;

/**
 * A class to read PKCS8 package files and extract the
 * entries and certificates contained in them.
 * 
 * Usage:
 * 
 * 1. Create an instance of this class.
 *
 * 2. Call load() with the contents of the package file as the first
 * parameter, and the key derivation prefix as the second parameter.
 *
 * 3. Read the u18b1 containing the entries from the store field.
 */
public class PackageReader {
   /**
    * The prefix that is placed before the password when
    * keys are derived.
    */
   public String prefix = "";

   /**
    * A u6c1 built from the first entry found in the package.
    * A null value indicates that no entries were found in
    * the package.
    */
   public u6c1 root = null;
   
   /**
    * The loaded keystore.
    */
   public u18b1 store = null;

   /**
    * A vector of the entries included in the package.
    */
   public Vector entries = new Vector();

   /**
    * A vector of the names of the entries included in the package.
    */
   public Vector names = new Vector();

   /**
    * Creates a new instance of the PackageReader class.
    */
   public PackageReader()
   {
      // reads the u1f76 table; the value itself is not used
      byte[] table = u1f76.ᵹ;
   }

   /**
    * Loads the package into a u18b1.
    *
    * @param inPackage
    * A byte array containing the contents of the package.
    *
    * @param _prefix
    * The prefix placed before the password when keys are derived.
    *
    * @throws u2131 if the package cannot be parsed, verified
    * or decrypted.
    */
   public void load(byte[] inPackage, String _prefix) throws u2131
   {
      // An empty or null package is not an error: store, root, entries and names keep their
      // previous values and no exception is thrown.
      if (inPackage == null || inPackage.length == 0)
      {
         return;
      }

      // save a reference to the prefix so that we can
      // derive the keys.
      this.prefix = _prefix;
      
      // OK, time to parse the ASN1 of the package.
      // At the root of the package, there should be a
      // sequence with at least two elements:
      // 1. an integrity envelope that holds the bag type
      // and the encrypted contents.
      // 2. the integrity check sequence.
      u1e54 dataSequence = new u1e54(inPackage);
      dataSequence.Ầ();
      // Only a lower bound is checked, so extra trailing elements after the integrity check are
      // ignored.
      if (dataSequence.ձ() < 2)
      {
         throw new u2131(447, u2168.ᬤ(18202, 13, 69));
      }

      // Now, let's grab the contents of the integrity envelope.
      u1e54 integrityEnvelope = dataSequence.Ầ(0);
      integrityEnvelope.Ầ();
      if (integrityEnvelope.ձ() != 2)
      {
         throw new u2131(447, u2168.ᬤ(18215, 13, 48));
      }

      // first, let's get the OID that defines the type of
      // the envelope contents.
      u31af bagIDOID = new u31af();
      // The bag type OID is read from the first envelope element; its parameters object is later
      // passed to the decrypting overload of load.
      bagIDOID.ⴊ(integrityEnvelope.Ầ(0).ⴊ);
      if (bagIDOID.ṯ.ṯ.equals(u2168.ᬤ(18228, 21, 63)) == false)
      {
         // we don't handle any other types of contents.
         throw new u2131(u2168.ᬤ(18249, 53, 80));
      }

      // now, decode the second element from the sequence,
      // and store the contents as an octet stream.
      integrityEnvelope.Ầ(1).Ầ();
      byte[] encryptedContent = integrityEnvelope.Ầ(1).ң();

      // Now, let's start to extract the contents of the
      // integrity check sequence.  There should be three elements
      // 1. the algorithm, 2. any parameters to the algorithm, and 3.
      // the expected digest.
      u1e54 integrityCheck = dataSequence.Ầ(1);
      integrityCheck.Ầ();
      if (integrityCheck.ձ() != 3)
      {
         throw new u2131(447, u2168.ᬤ(18302, 13, 60));
      }

      // let's extract the OID of the digest algorithm being used.
      u31af digestOID = new u31af();
      digestOID.ⴊ(integrityCheck.Ầ(0).ⴊ);
      String digestAlgorithm = digestOID.ṯ.ṯ;
      
      // now, let's extract the parameters of the digest algorithm.
      u31af digestParams = new u31af();
      digestParams.ⴊ(integrityCheck.Ầ(1).ⴊ);

      // finally, let's extract the expected digest itself.
      integrityCheck.Ầ(2).Ầ();
      byte[] encryptedDigest = integrityCheck.Ầ(2).ң();

      // the digest is computed over the encoding of the
      // integrity envelope.
      byte[] packageData = integrityEnvelope.ⴊ;

      // let's initialize some parameters that may be 
      // part of the parameters to the digest algorithm.
      byte[] nonce = null;
      // Default of 1 is used only if the parameter branch does not set it; in practice that branch
      // always sets it or throws first.
      int iterationCount = 1;
      
      // now let's see if we need to decode the digest algorithm
      // parameters
      int keyLength = 0;
      u31af keDerivationOID = new u31af();
      // Only one parameter type is accepted; any other fails here before any digest work, so
      // nonce, iteration count and key length stay at their defaults only inside this branch.
      if (digestParams.ṯ.ṯ.equals(u2168.ᬤ(18668, 21, 78)) == true)
      {
         // we need to extract the parameters into a sequence 
         // and decode them that way.
         u1e54 paramSequence = new u1e54(digestParams.ᶴ.ᦝ());
         paramSequence.ᦝ();

         // the first element of the parameter sequence is
         // the salt/nonce that is used to derive the digest key.
         nonce = paramSequence.Ầ(0).ң();

         // Let's grab the iteration count from the sequence.
         iterationCount = paramSequence.Ầ(1).ⷘ();
         
         // A parameter sequence of any size other than 3 or 4 leaves the key derivation OID unset,
         // and deriveKey then receives whatever that empty object reports.
         if (paramSequence.ձ() == 3)
         {
            // we don't have a key length, only the 
            // key derivation OID.
            keDerivationOID.ⴊ(paramSequence.Ầ(2).ⴊ);
         }
         else if (paramSequence.ձ() == 4)
         {
            // we have an explicit key length and an 
            // explicit key derivation OID.
            // Let's extract those
            keyLength = paramSequence.Ầ(2).ⷘ();
            keDerivationOID.ⴊ(paramSequence.Ầ(3).ⴊ);
         }
      }
      else
      {
         // we couldn't handle these digest parameters.
         throw new u2131(u2168.ᬤ(18689, 38, 106));
      }
     
      // We need to compute the MAC.  Any failure here leaves
      // the computed value null, so the comparison below fails.
      byte[] digestValue;
      // Every failure inside this block, including the unsupported algorithm exception thrown
      // below, is swallowed and turns into a null digest, so the caller sees only the mismatch
      // error.
      try
      {
         u2dde digest = null;
         if (digestAlgorithm.equals(u2168.ᬤ(18727, 19, 37)) == true)
         {
            // OK, we can handle this, let's derive the
            // key and initialize the MAC with it.
            digest = u2091.ձ(u2168.ᬤ(18781, 10, 107));
            // The MAC key is derived with a fixed password string plus the prefix, using the salt,
            // iterations and key length from the integrity parameters.
            digest.Ầ(
               deriveKey(u2168.ᬤ(18791, 15, 79), 
                         nonce, 
                         iterationCount, 
                         keyLength, 
                         keDerivationOID.ṯ.ṯ));
         }
         else
         {
            throw new u2131(u2168.ᬤ(18746, 16, 29) + digestAlgorithm + u2168.ᬤ(18762, 19, 57));
         }
      
         // The MAC covers the full encoding of the integrity envelope, not just the encrypted
         // content, so changing the bag type OID also breaks verification.
         digestValue = digest.ձ(packageData);
      }
      catch (Exception e)
      {
         digestValue = null;
      }

      // if the MAC doesn't match the expected value, then 
      // that's a problem.
      if (u1764.ⴊ(encryptedDigest, digestValue) == false)
      {
         throw new u2131(u2168.ᬤ(18315, 49, 48));
      }

      // if we're here, then we've got enough to proceed.
      // Decrypt the contents of the integrity envelope.
      byte[] envelopeContents = 
               load(encryptedContent, u2168.ᬤ(18364, 16, 4), bagIDOID.ᶴ);

      // The decrypting load returns null on any cipher or tag failure, so this is the single point
      // where a bad key or corrupted content surfaces.
      if (envelopeContents == null)
      {
         throw new u2131(u2168.ᬤ(18380, 17, 81));
      }
      
      // now we have the decrypted contents sequence.  Let's
      // process the bags in it.
      u1e54 safeContents = new u1e54(envelopeContents);
      // The safe contents are expected to have at least five elements; a shorter sequence fails on
      // the element access below rather than with a specific message.
      safeContents.Ầ();

      // the header elements are read and converted, but their
      // values are not kept.
      safeContents.Ầ(0).ⷘ();
      u1764.ἔ(safeContents.Ầ(2).ң());
      u1764.ἔ(safeContents.Ầ(3).ң());

      // the fifth element holds the sequence of bags.
      safeContents.Ầ(4).Ầ();

      u1e54 bag = null;
      // The element count is re-read each iteration; bags are processed strictly in order, and the
      // first unknown bag type aborts the whole load.
      for (int ix=0; ix<safeContents.Ầ(4).ձ(); ix++)
      {
         // Extract the bag from the sequence, and extract its
         // elements.  This should give us the type of the bag, 
         // and the contents.
         safeContents.Ầ(4).Ầ(ix).Ầ();
         bag = safeContents.Ầ(4).Ầ(ix);
         
         // extract the type of the bag, and the contents of the bag.
         // The other elements are read and converted, but their
         // values are not kept.
         int bagType = bag.Ầ(0).ⷘ();
         u1764.ᵹ(bag.Ầ(1).ң());
         u1764.ἔ(bag.Ầ(2).ң());
         u1764.ἔ(bag.Ầ(3).ң());
         byte[] safeBag = bag.Ầ(4).ң();
         
         // an optional sixth element is read the same way.
         if (bag.ձ() == 6)
         {
            u1764.ᵹ(bag.Ầ(5).ң());
         }

         // now, there are two groups of bag types that we can
         // understand.
         if (bagType == 1 || bagType == 3)
         {
            // open the sequence of the bag.
            u1e54 decryptedKeyDataSequence = 
                                    new u1e54(safeBag);
            decryptedKeyDataSequence.Ầ();
         
            // Decode the first element into a sequence, 
            // then read the OID from the first element 
            // of that sequence
            decryptedKeyDataSequence.Ầ(0).Ầ();
            u1e54 littleDecryptedKeyDataSequence = 
                              decryptedKeyDataSequence.Ầ(0);
            u31af keyTypeID = new u31af();
            keyTypeID.ⴊ(littleDecryptedKeyDataSequence.Ầ(0).ⴊ);
         
            // ok, let's see if the decoded type is A-OK.
            // If it's not, we can't handle it.
            String keyType = keyTypeID.ṯ.ṯ;
            if (keyType.equals(u2168.ᬤ(18561, 21, 57)) == false)
            {
               throw new u2131(u2168.ᬤ(18582, 53, 120));
            }
            
            // if we're here, we can decrypt the contents.
            byte[] dec = 
                           littleDecryptedKeyDataSequence.Ầ(1).ң();
            // A failed decryption here returns null, which the next parse step receives directly.
            byte[] decryptedKey = 
                           load(dec, u2168.ᬤ(18635, 22, 36), 
                                 keyTypeID.ᶴ);

            // decode the decrypted bytes and read the algorithm OID.
            u1f64 subjectPublicKeyInfo = 
                                       new u1f64();
            subjectPublicKeyInfo.ⴊ(decryptedKey);
            String algorithm = 
                           subjectPublicKeyInfo.ᶴ.ṯ.ṯ;

            // The name of the entry is computed from the encoding
            // of the decoded object.
            byte [] bytes = subjectPublicKeyInfo.ᦝ();
            // The alias is a digest of the decoded object's encoding, so the same key always
            // yields the same name.
            String alias = u1764.ⴊ(u1764.ձ(bytes, u2168.ᬤ(18657, 11, 109)));
            this.names.add(alias);

            // every element of the second sequence becomes an entry.
            decryptedKeyDataSequence.Ầ(1).Ầ();
            // Every element of the second sequence becomes an entry, so one bag may add many
            // entries but only one name; names and entries therefore need not line up by index.
            for (int jx=0; jx<decryptedKeyDataSequence.Ầ(1).ձ(); jx++)
            {
               uc1c entry = new uc1c();
               entry.ⴊ(decryptedKeyDataSequence.Ầ(1).Ầ(jx).ⴊ);
               this.entries.add(entry);
            }
         }
         else if (bagType == 2 || bagType == 4)
         {
            // open the sequence of the bag.
            u1e54 decryptedKeyDataSequence = 
                                    new u1e54(safeBag);
            decryptedKeyDataSequence.Ầ();

            // read the OID from the first element of the sequence
            u31af keyTypeID = new u31af();
            keyTypeID.ⴊ(decryptedKeyDataSequence.Ầ(0).ⴊ);
         
            // ok, let's see if the decoded type is A-OK.
            // If it's not, we can't handle it.
            String keyType = keyTypeID.ṯ.ṯ;
            if (keyType.equals(u2168.ᬤ(18466, 21, 68)) == false)
            {
               throw new u2131(u2168.ᬤ(18487, 53, 73));
            }
            
            // let's just do the decryption and move on.
            byte[] dec = 
                           decryptedKeyDataSequence.Ầ(1).ң();
            byte[] decryptedKey = 
                           load(dec, u2168.ᬤ(18540, 21, 111),
                                 keyTypeID.ᶴ);

            // the decrypted data is parsed, but nothing from it
            // is kept.
            u1e54 keySequence = new u1e54(decryptedKey);
            keySequence.ᦝ();
            keySequence.Ầ(0).ᾁ();
            keySequence.Ầ(1).ң();
         }
         else
         {
            // the bag type is not one we understand, so we have to bail
            throw new u2131(u2168.ᬤ(18402, 64, 109));
         }
      }

      // the first entry, if there is one, becomes the root entry.
      this.root = 
               (this.entries.size()==0) 
                  ? null 
                  : new u6c1(
                              (uc1c)this.entries.get(0));

      // Only the first name is used for the keystore, paired with the root built from the first
      // entry.
      if (this.root != null)
      {
         // So let's create the keystore, named after the
         // first name in the list.
         this.store = new u18b1();
         u1db5.ᗫ(this.store, (String)this.names.get(0));
      }
      else
      {
         // if we're here, then we couldn't extract enough stuff 
         // out of the envelopes to build a useful keystore,
         // so raise the flag and get out of here.
         throw new u2131(u2168.ᬤ(18397, 5, 5));
      }
   }

   /**
    * Decrypts the encrypted data using the parameters
    * encapsulated in the u1852.
    * 
    * @param encrypted
    * the encrypted data, followed by the authentication tag.
    *
    * @param password
    * the password to use to generate the key.
    *
    * @param obj
    * the object holding the key derivation and cipher parameters.
    *
    * @return a byte array containing the decrypted data, or
    * null if the decryption fails.
    */
   public final byte[] load(byte[] encrypted, String password, u1852 obj)
   {
      // initialize some variables as we go.
      byte[] salt = null;
      byte[] iv = null;
      int iterationCount = 0;
      // Defaults of 32 key bytes and a 12-byte tag apply whenever the parameter sequences below do
      // not override them.
      int keyLength = 32;
      int blockSize = 12;
      u31af encWithHMACOID = new u31af();
      
      // let's open the envelope, then see if it's an Digest
      // algorithm.
      u1e54 envelopeSequence = 
                           new u1e54(obj.ᦝ());
      envelopeSequence.ᦝ();

      // check here for wrapped in Digest algo type.
      if (envelopeSequence.Ầ(0).Ầ(0).ᾁ().equals(u2168.ᬤ(18806, 21, 79)))
      {
         // Extract the elements out of the sequence as required.
         salt = envelopeSequence.Ầ(0).Ầ(1).Ầ(0).ң();
         iterationCount = envelopeSequence.Ầ(0).Ầ(1).Ầ(1).ⷘ();
         if (envelopeSequence.Ầ(0).Ầ(1).ձ() == 3)
         {
            // We have a sequence that gives us a key derivation OID, 
            // but no key size.  Let's extract the OID.
            encWithHMACOID.ⴊ(envelopeSequence.Ầ(0).Ầ(1).Ầ(2).ⴊ);
         }
         else if (envelopeSequence.Ầ(0).Ầ(1).ձ() == 4)
         {
            // we have a sequence that gives us the key size and a key
            // derivation OID.  Let's extract them.      
            keyLength = envelopeSequence.Ầ(0).Ầ(1).Ầ(2).ⷘ();
            encWithHMACOID.ⴊ(envelopeSequence.Ầ(0).Ầ(1).Ầ(3).ⴊ);
         }
      }
        
      // check to see if we have the cipher parameters.
      if (envelopeSequence.Ầ(1).Ầ(0).ᾁ().equals(u2168.ᬤ(18827, 23, 101)))
      {
         iv = envelopeSequence.Ầ(1).Ầ(1).Ầ(0).ң();
         blockSize = envelopeSequence.Ầ(1).Ầ(1).Ầ(1).ⷘ();                           
      }

      // now, we should create our key.
      byte[] bytes = 
         this.deriveKey(password, 
                          salt, 
                          iterationCount, 
                          keyLength, 
                          encWithHMACOID.ṯ.ṯ);

      // we should have a byte array with enough
      // key here, lets use it to decrypt the data.
      try
      {
         u67f cipher = (u67f)u2091.ᦝ(u2168.ᬤ(18850, 7, 19));
         // The tag size is given in bits, for example 12 bytes becomes 96.
         cipher.ᦝ(blockSize * 8);
         
         // the last blockSize bytes of the data are the tag.
         byte [] authentication = new byte[blockSize];
         // Input shorter than the tag length makes this copy throw, which the catch turns into a
         // null result.
         System.arraycopy(encrypted, 
                         encrypted.length - blockSize, 
                         authentication,
                         0,
                         authentication.length);
         
         // Only the bytes before the tag are decrypted; for a 100-byte input with a 12-byte tag,
         // bytes 0 to 87 are ciphertext and 88 to 99 the tag.
         return 
            cipher.ⴊ(bytes,
                         iv,
                         null,
                         authentication).ⴊ(encrypted, 
                                                         0, 
                                                         encrypted.length - blockSize);
      }
      catch (Exception e)
      {
         return null;
      }
   }

   /**
    * Encodes the characters as big-endian two-byte values
    * followed by two zero bytes, or returns an empty array
    * for an empty string.
    */
    public static byte [] toBytes(String chars)
    {
       if (chars.length() > 0)
       {
          // One extra char slot holds the two trailing zero bytes; "ab" gives 6 bytes: 00 61 00 62
          // 00 00.
          byte[] bytes = new byte[2 * (chars.length()+1)];
          for (int ix=0; ix<chars.length(); ix++)
          {
             // Only the low 16 bits of each char are kept, so surrogate pairs are encoded as two
             // separate units.
             bytes[2*ix] = (byte)(chars.charAt(ix) >>> 8);
             bytes[2*ix+1] = (byte)(chars.charAt(ix));
          }
   
          return bytes;
       }
       // An empty string yields no terminator at all, so an empty prefix adds nothing to the
       // derived password.
       return new byte[0];
    }
    
   /**
    * Generates a secret key of the specified size from the
    * prefix, the specified password, salt, and iteration count,
    * using the specified key derivation OID.
    * 
    * @param salt
    * A byte array containing the salt to use in the key derivation process.
    * 
    * @param iterationCount
    * The iteration count to use in the key derivation process.
    *
    * @param oid
    * The key derivation algorithm to use for the key generation.
    *
    * @return the secret key to use, or null if the OID is invalid
    * or the derivation fails.
    */
   public final byte[] deriveKey(String password, byte[] salt, int iterationCount, int keyLength, String oid) 
   {
      byte[] prefixBytes = toBytes(this.prefix);
      byte[] ourBytes = toBytes(password);

      // our bytes are now the prefix followed by the password.
      byte[] passwordBytes = new byte[prefixBytes.length + ourBytes.length];
      // The prefix comes first, and each part keeps its own two-byte zero terminator, so the
      // combined buffer contains a terminator in the middle.
      System.arraycopy(prefixBytes, 0, passwordBytes, 0, prefixBytes.length);
      System.arraycopy(ourBytes, 0, passwordBytes, prefixBytes.length, ourBytes.length);
      
      byte key[] = null;
      // The OID must be non-null; a null OID throws here rather than returning null.
      if (oid.equals(u2168.ᬤ(18857, 19, 127)))
      {
         try 
         {
            key = 
               u2091.ձ(iterationCount, u2168.ᬤ(18876, 10, 75), passwordBytes, salt, keyLength);
         }
         catch (Exception e)
         {
            // return null to indicate derivation failure.
            return null;
         }
      }
      else if (oid.equals(u2168.ᬤ(18886, 23, 61)))
      {
         try 
         {
            key = 
               u2091.ձ(iterationCount, u2168.ᬤ(18909, 12, 14), passwordBytes, salt, keyLength);
         }
         catch (Exception e)
         {
            // return null to indicate derivation failure.
            return null;
         }
      }
      else
      {
         // the key derivation OID is not supported.
         return null;
      }
      return key;
    }
}
