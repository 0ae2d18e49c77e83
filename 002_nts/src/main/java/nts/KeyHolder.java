package nts;

import java.math.BigInteger;
import java.util.Hashtable;

/**
 * keyType selects the active holder: 1 RSA, 2 DH, 3 EC, 4 generic, 0 none after reset.
 */
public class KeyHolder
{
   public u1301 rsaKey = new u1301();
   public u57e dhKey = new u57e();
   public u1c65 ecKey = new u1c65();
   public u1c65 genericKey = new u1c65();

   public int keyType;
    public Hashtable attributes = new Hashtable();

   public KeyHolder()
   {
      reset();
   }



   public boolean isValid()
   {

      switch (keyType)
      {
         case 1:
            // An RSA key is usable when it has the field checked first plus either the public
            // exponent or all four other fields.
            return rsaKey.ձ != null 
            			&& rsaKey.ձ.length > 0
                  && ((rsaKey.ἔ != null && rsaKey.ἔ.length > 0)
                        || (rsaKey.Ầ != null && rsaKey.Ầ.length > 0
                              && rsaKey.ᦝ != null && rsaKey.ᦝ.length > 0
                              && rsaKey.ዎ != null && rsaKey.ዎ.length > 0
                              && rsaKey.ᗫ != null && rsaKey.ᗫ.length > 0));
         case 2:
            return dhKey.ⴊ != null && dhKey.ⴊ.length > 0
                  && dhKey.ձ != null && dhKey.ձ.length > 0
					&& dhKey.Ầ != null && dhKey.Ầ.length > 0
					&& dhKey.ዎ != null && dhKey.ዎ.length > 0;
         case 3:
            return ecKey.ⴊ != null && ecKey.ⴊ.length > 0;
         case 4:
            return genericKey.ᗫ != null && genericKey.ᗫ.length > 0;
      }
      return false;
   }

   public boolean isRsa()
   {
      return keyType == 1;
   }

   public boolean isDh()
   {
      return keyType == 2;
   }

   public boolean isEc()
   {
      return keyType == 3;
   }

   public boolean isGeneric()
   {
      return keyType == 4;
   }

   public u1301 getRsaKey()
   {
      if (keyType != 1)
         throw new u2131(288, u2168.ᬤ(20202, 54, 15));
      if (!isValid())
         throw new u2131(288, u2168.ᬤ(20165, 37, 110));

      u1301 newRsaKey = new u1301();

      newRsaKey.ⴊ = rsaKey.ⴊ;
      newRsaKey.ձ = rsaKey.ձ;
      newRsaKey.Ầ = rsaKey.Ầ;
      newRsaKey.ᦝ = rsaKey.ᦝ;
      newRsaKey.ዎ = rsaKey.ዎ;
      newRsaKey.ᗫ = rsaKey.ᗫ;
      newRsaKey.ᬤ = rsaKey.ᬤ;
      newRsaKey.ἔ = rsaKey.ἔ;

      if (newRsaKey.ձ == null)
         throw new u2131(280, u2168.ᬤ(20800, 34, 57));

      if (newRsaKey.ⴊ == null && newRsaKey.ἔ == null)
         throw new u2131(280, u2168.ᬤ(20834, 51, 52));

      try
      {
         byte[] b = newRsaKey.ἔ;

         if (b != null && newRsaKey.ⴊ != null 
               && newRsaKey.Ầ != null
               && newRsaKey.ᦝ != null)
         {
            BigInteger pubExp, p, q;
            pubExp = new BigInteger(1, b);

            p = new BigInteger(1, newRsaKey.Ầ);
            q = new BigInteger(1, newRsaKey.ᦝ);

            // Missing CRT values are derived from the exponent and the primes: exponent mod (p-1),
            // exponent mod (q-1), and q^-1 mod p. Any arithmetic failure, for example a
            // non-invertible q, is reported as a single error.
            if (newRsaKey.ዎ == null)
               newRsaKey.ዎ = pubExp.mod(p.subtract(BigInteger.ONE)).toByteArray();
            if (newRsaKey.ᗫ == null)
               newRsaKey.ᗫ = pubExp.mod(q.subtract(BigInteger.ONE)).toByteArray();
            if (newRsaKey.ᬤ == null)
               newRsaKey.ᬤ = q.modInverse(p).toByteArray();
         }
      }
      catch (Exception exc)
      {
         throw new u2131(280, u2168.ᬤ(20885, 32, 60));
      }

      return newRsaKey;
   }

   public u57e getDhKey()
   {
      if (keyType != 2)
         throw new u2131(288, u2168.ᬤ(20398, 54, 122));

      if (!isValid())
         throw new u2131(288, u2168.ᬤ(20361, 37, 67));

      u57e copyKey = new u57e();

      // This overwrites the stored DH key in place, so the derived value persists across calls.
      dhKey = completeDhKey(dhKey);
      copyKey.ⴊ = dhKey.ⴊ;
      copyKey.ձ = dhKey.ձ;
      copyKey.Ầ = dhKey.Ầ;
      copyKey.ᦝ = dhKey.ᦝ;
      copyKey.ዎ = dhKey.ዎ;

      return copyKey;
   }

   public u1c65 getEcKey()
   {
      if (keyType != 3)
         throw new u2131(288, u2168.ᬤ(20549, 58, 99));

      if (!isValid())
         throw new u2131(288, u2168.ᬤ(20510, 39, 96));

      u1c65 copyKey = new u1c65();

      copyKey.ᬤ = ecKey.ᬤ;
      copyKey.ᦝ = ecKey.ᦝ;
      copyKey.ձ = ecKey.ձ;
      copyKey.Ầ = ecKey.Ầ;
      copyKey.ⴊ = ecKey.ⴊ;

      return copyKey;
   }

   public u1c65 getGenericKey()
   {
      if (keyType != 4)
         throw new u2131(288, u2168.ᬤ(20742, 58, 27));

      if (!genericKey.ᗫ())
         throw new u2131(288, u2168.ᬤ(20703, 39, 56));

      u1c65 copyKey = new u1c65();

      copyKey.ᬤ = genericKey.ᬤ;
      copyKey.ᦝ = genericKey.ᦝ;
      copyKey.ዎ = genericKey.ዎ;
      copyKey.ᗫ = genericKey.ᗫ;

      return copyKey;
   }

   public void reset()
   {
      keyType = 0;

      rsaKey = new u1301();
      dhKey = new u57e();
      ecKey = new u1c65();
      genericKey = new u1c65();

      attributes.clear();
   }

    public String getAlgorithm()
    {
        // The lookup key and the retrieval key are separate strings.
        if (attributes.containsKey(u2168.ᬤ(21015, 12, 40)))
            return (String)attributes.get(u2168.ᬤ(21027, 12, 50));
        else return "";
    }

   public final u57e completeDhKey(u57e dhKey)
   {
      // This checks this.dhKey for the first two fields but the argument for the generator. The
      // two differ only when a caller passes another object.
      if (this.dhKey.ⴊ == null
            || this.dhKey.ձ == null
            || dhKey.Ầ == null)
         throw new u2131(280, u2168.ᬤ(20917, 47, 41));
      
      if (dhKey.ᦝ == null
            && dhKey.ዎ == null)
         throw new u2131(280, u2168.ᬤ(20964, 51, 16));
         

      if (dhKey.ᦝ == null)
      {
         BigInteger y,g,secret,p;

         g = new BigInteger(1, dhKey.Ầ);
         p = new BigInteger(1, dhKey.ⴊ);
         secret = new BigInteger(1, dhKey.ዎ);

         // y = g^secret mod p; for example g=2, secret=3, p=11 gives 8.
         y = g.modPow(secret, p);

         dhKey.ᦝ = y.toByteArray();
      }

      return dhKey;
   }
}
