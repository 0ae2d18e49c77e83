/*
 * Holds four u149d fields, each given a new instance in the constructor.
 */
package nts;

public class u1f13
{
   public u149d first;
   public u149d second;
   public u149d third;
   public u149d fourth;
   public u1f13()
   {
      first  = new u149d();
      second = new u149d();
      third  = new u149d();
      fourth = new u149d();
   }
}
