package nts;

public class u1f2f
{
   public u1ff9 first;
   public u1f56 second;
   public u1f56 third;
   public u1f2f()
   {
      first = new u1ff9();
      second = new u1f56();
      third = new u1f56();
   }
}
