/*
 * Groups one u1ff9 and two u1f56 fields, all created in the constructor.
 */
package nts;

public class u1f2f
{
   public u1ff9 ⴊ;
   public u1f56 ձ;
   public u1f56 Ầ;
   public u1f2f()
   {
      ⴊ = new u1ff9();
      ձ = new u1f56();
      Ầ = new u1f56();
   }
}
