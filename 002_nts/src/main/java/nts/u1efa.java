/*
 * Writes every element of the inherited list ᶴ into a temporary u1e54 and then passes temp.Ꮖ() to
 * out; ᶴ must hold only u12a0, or u2131 is thrown. Before that, temp.ṯ is set to ⴊ, which is 48 by
 * default.
 */
package nts;

public class u1efa extends u1fba
{
   public u1efa()
   {
      ⴊ = 48;
   }
   @Override
   public void ⴊ(u1e54 out) throws u2131
   {
      u1e54 temp = new u1e54();

      for (int i = 0; i < ᶴ.size(); i++)
         if (ᶴ.get(i) instanceof u12a0)
            ((u12a0)ᶴ.get(i)).ⴊ(temp);
      else
         throw new u2131(222, uaa1.ഉ(129,37,123) );

      temp.ṯ = ⴊ;
      out.ⴊ(temp.Ꮖ());
   }
   @Override
   public u1852 ዎ()
   {
      return new u12a0();
   }
}
