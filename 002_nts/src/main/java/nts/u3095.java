/*
 * Builds and parses a block whose body is an optional one-byte padding length, then the payload,
 * then that many zero bytes, with flag bit 8 of Ầ marking that the length byte is present.
 * Serializing assembles the body with u1860 into ዎ and lets the parent encode it. Parsing lets the
 * parent fill ዎ, ⴊ and Ầ first, then splits the body.
 */
package nts;

/**
 * A data block whose payload may be preceded by a padding
 * length byte and followed by that many zero bytes.
 */
public class u3095 extends u12f6
{
   /**
    * The number of padding bytes after the payload.
    */
   public int ᗫ = 0;

   /**
    * The payload of the block, without the padding.
    */
   public byte[] ᬤ = null;
   
   /**
    * Creates an empty block.
    */
   public u3095()
   {
   }

   /**
    * Returns true if the lowest flag bit is set.
    */
   public boolean ձ()
   {
      return ((Ầ & 1) == 1);
   }

   /**
    * Serializes the block.  If padding is requested, the
    * padding length byte is written before the payload,
    * the padding flag is set, and that many zero bytes are
    * written after the payload.
    */
   public byte[] ⴊ()
   {
      u1860 inserter = new u1860();

      if (ᗫ > 0)
      {
         inserter.ⴊ((byte)ᗫ);
         // The flag bit 8 is what tells the reader a length byte precedes the payload; it is set
         // only when padding is written.
         Ầ |= 8;      
      }
      else
      {
         // Clearing the bit keeps a flag left from an earlier parse from announcing a length byte
         // that is not written.
         Ầ &= ~8;
      }
      
      inserter.ձ(ᬤ);
      
      if (ᗫ > 0)
      {
         // A new array is all zeros, so this appends exactly ᗫ zero bytes.
         inserter.ձ(new byte[ᗫ]);
      }
      
      // This field is reset before serializing so the parent encoding reflects the new payload.
      ձ = 0;
      ዎ = inserter.ձ();
      
      byte[] retval = super.ⴊ();

      return retval;
   }
   
   /**
    * Deserializes the block from bytes.  If the padding flag
    * is set, the padding length is read first and the padding
    * is left out of the payload.
    */
   public void ⴊ(byte[] data)
   {
      // The parent must parse first because it fills ዎ, ⴊ and Ầ, which everything below reads.
      super.ⴊ(data);
 
      u1860 chooser = new u1860(this.ዎ);
      
      // The length comes from the parent header, so the payload length is total length minus one
      // length byte minus the padding.
      int len = this.ⴊ;

      if ((Ầ & 8) == 8)
      {
         // The mask reads the byte as 0 to 255, so 0xC8 gives 200 rather than -56.
         ᗫ = chooser.ᦝ() & 0Xff;
         // For a 20-byte body with padding 4, the payload is 20 - 1 - 4 = 15 bytes.
         len = len - 1 - ᗫ;
         // The check runs after len is computed, so a padding length equal to or above the total
         // length is rejected before reading the payload.
         if (ᗫ >= this.ⴊ)
         {
            throw new u2131(1, u2168.Ὢ(24, 50, 110) + ᗫ + u2168.Ὢ(74, 19, 112) + len + ".");
         }
      }
      
      ᬤ = chooser.ᗫ(len);
   }
}
