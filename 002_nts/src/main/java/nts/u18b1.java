/*
 * Holds one key of several kinds: RSA in ձ, DH in Ầ, EC in ecKey and generic in genericKey, with ⴊ
 * telling which is in use. Each getter checks that kind and the key's validity, then returns a new
 * holder carrying the stored field references, with RSA CRT values or the DH public value filled
 * in where missing. reset replaces every holder and empties the table ᗫ that getAlgorithm reads.
 */
package nts;

import java.math.BigInteger;
import java.util.Hashtable;

/**
 * keyType selects the active holder: 1 RSA, 2 DH, 3 EC, 4 generic, 0 none after reset.
 */
public class u18b1
{
   public u1301 ձ = new u1301();
   public u57e Ầ = new u57e();
   public u1c65 ecKey = new u1c65();
   public u1c65 genericKey = new u1c65();

   /**
    * reset sets this to 0; nothing in this class sets 1 to 4, so a caller must set it before any
    * getter can succeed.
    */
   public int ⴊ;
    /**
     * Name-value table read by getAlgorithm and emptied by reset.
     */
    public Hashtable ᗫ = new Hashtable();

   public u18b1()
   {
      reset();
   }



   public boolean isValid()
   {

      switch (ⴊ)
      {
         case 1:
            // An RSA key is usable when it has the field checked first plus either the public
            // exponent or all four other fields.
            return ձ.ձ != null 
            			&& ձ.ձ.length > 0
                  && ((ձ.ἔ != null && ձ.ἔ.length > 0)
                        || (ձ.Ầ != null && ձ.Ầ.length > 0
                              && ձ.ᦝ != null && ձ.ᦝ.length > 0
                              && ձ.ዎ != null && ձ.ዎ.length > 0
                              && ձ.ᗫ != null && ձ.ᗫ.length > 0));
         case 2:
            // A DH key needs four fields present and non-empty; ᦝ is not required, since
            // completeDhKey can derive it.
            return Ầ.ⴊ != null && Ầ.ⴊ.length > 0
                  && Ầ.ձ != null && Ầ.ձ.length > 0
					&& Ầ.Ầ != null && Ầ.Ầ.length > 0
					&& Ầ.ዎ != null && Ầ.ዎ.length > 0;
         case 3:
            return ecKey.ⴊ != null && ecKey.ⴊ.length > 0;
         case 4:
            return genericKey.ᗫ != null && genericKey.ᗫ.length > 0;
      }
      return false;
   }

   public boolean isRsa()
   {
      return ⴊ == 1;
   }

   public boolean isDh()
   {
      return ⴊ == 2;
   }

   public boolean isEc()
   {
      return ⴊ == 3;
   }

   public boolean ᗫ()
   {
      return ⴊ == 4;
   }

   public u1301 getRsaKey()
   {
      if (ⴊ != 1)
         throw new u2131(288, u2168.ᬤ(20202, 54, 15));
      if (!isValid())
         throw new u2131(288, u2168.ᬤ(20165, 37, 110));

      // Only array references are copied, so the returned holder and the stored key share the same
      // arrays.
      u1301 newRsaKey = new u1301();

      newRsaKey.ⴊ = ձ.ⴊ;
      newRsaKey.ձ = ձ.ձ;
      newRsaKey.Ầ = ձ.Ầ;
      newRsaKey.ᦝ = ձ.ᦝ;
      newRsaKey.ዎ = ձ.ዎ;
      newRsaKey.ᗫ = ձ.ᗫ;
      newRsaKey.ᬤ = ձ.ᬤ;
      newRsaKey.ἔ = ձ.ἔ;

      // Code 280 marks a key lacking needed fields, while 288 marks a wrong kind or a key failing
      // its validity check.
      if (newRsaKey.ձ == null)
         throw new u2131(280, u2168.ᬤ(20800, 34, 57));

      if (newRsaKey.ⴊ == null && newRsaKey.ἔ == null)
         throw new u2131(280, u2168.ᬤ(20834, 51, 52));

      try
      {
         byte[] b = newRsaKey.ἔ;

         // CRT values are filled only when ἔ, ⴊ and both primes Ầ and ᦝ are present; otherwise the
         // copy is returned as it is.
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
      if (ⴊ != 2)
         throw new u2131(288, u2168.ᬤ(20398, 54, 122));

      if (!isValid())
         throw new u2131(288, u2168.ᬤ(20361, 37, 67));

      // The copy shares its arrays with the stored key, which completeDhKey may just have
      // completed.
      u57e copyKey = new u57e();

      // This overwrites the stored DH key in place, so the derived value persists across calls.
      Ầ = completeDhKey(Ầ);
      copyKey.ⴊ = Ầ.ⴊ;
      copyKey.ձ = Ầ.ձ;
      copyKey.Ầ = Ầ.Ầ;
      copyKey.ᦝ = Ầ.ᦝ;
      copyKey.ዎ = Ầ.ዎ;

      return copyKey;
   }

   public u1c65 getEcKey()
   {
      if (ⴊ != 3)
         throw new u2131(288, u2168.ᬤ(20549, 58, 99));

      if (!isValid())
         throw new u2131(288, u2168.ᬤ(20510, 39, 96));

      // Five field references are carried over; ecKey's ዎ and ᗫ are not.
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
      if (ⴊ != 4)
         throw new u2131(288, u2168.ᬤ(20742, 58, 27));

      // Unlike the other getters, validity here comes from genericKey.ᗫ() instead of isValid.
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
      // Every holder is replaced by a new one, so no field from the previous key survives a reset.
      ⴊ = 0;

      ձ = new u1301();
      Ầ = new u57e();
      ecKey = new u1c65();
      genericKey = new u1c65();

      ᗫ.clear();
   }

    public String getAlgorithm()
    {
        // The lookup key and the retrieval key are separate strings.
        if (ᗫ.containsKey(u2168.ᬤ(21015, 12, 40)))
            return (String)ᗫ.get(u2168.ᬤ(21027, 12, 50));
        else return "";
    }

   public final u57e completeDhKey(u57e dhKey)
   {
      // This checks this.dhKey for the first two fields but the argument for the generator. The
      // two differ only when a caller passes another object.
      if (this.Ầ.ⴊ == null
            || this.Ầ.ձ == null
            || dhKey.Ầ == null)
         throw new u2131(280, u2168.ᬤ(20917, 47, 41));
      
      if (dhKey.ᦝ == null
            && dhKey.ዎ == null)
         throw new u2131(280, u2168.ᬤ(20964, 51, 16));
         

      // The public value is computed only when missing; a stored ᦝ is returned untouched.
      if (dhKey.ᦝ == null)
      {
         BigInteger y,g,secret,p;

         // The signum 1 reads each array as an unsigned big-endian magnitude, so a leading byte of
         // 0x80 does not make the value negative.
         g = new BigInteger(1, dhKey.Ầ);
         p = new BigInteger(1, dhKey.ⴊ);
         secret = new BigInteger(1, dhKey.ዎ);

         // y = g^secret mod p; for example g=2, secret=3, p=11 gives 8.
         y = g.modPow(secret, p);

         // toByteArray prepends a zero byte when the top bit of y is set.
         dhKey.ᦝ = y.toByteArray();
      }

      return dhKey;
   }
}
