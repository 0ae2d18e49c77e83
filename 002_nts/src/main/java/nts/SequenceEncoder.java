package nts;

/**
 * SequenceEncoder
 * 
 * <code>SequenceEncoder</code> encodes its
 * elements as an ASN.1 sequence.
 */
public class SequenceEncoder extends u1fba
{
   /**
    * Create the encoder.
    */
   public SequenceEncoder()
   {
      ⴊ = 48;
   };

   /**
    * ⴊ()
    *
    * Encodes every element into a new sequence, tags
    * it, and adds its encoding to seq.
    */
   public void ⴊ(u1e54 seq) throws u2131
   {
      u1e54 type = new u1e54();
     
      // Elements are encoded in list order, which becomes the order inside the sequence.
      for (int ix=0; ix<ᶴ.size(); ix++)
      {
         // every element has to be a u15d0.
         if ((ᶴ.get(ix) instanceof u15d0) == false)
         {
            throw new u2131(222, uaa1.ഉ(729, 36, 15));
         }
         
         ((u15d0)ᶴ.get(ix)).ⴊ(type);
      }
      
      // Change the stored tag to that of this 
      // encoder, then add the encoding to seq.
      type.ṯ = ⴊ;
      // The tag is replaced with this encoder's tag, 48, just before the outer encoding is added.
      seq.ⴊ(type.Ꮖ());
   }
 
   /**
    * ዎ()
    * 
    * Creates a new element for this encoder.
    */
   public u1852 ዎ()
   {
      return new u15d0();
   }
}
