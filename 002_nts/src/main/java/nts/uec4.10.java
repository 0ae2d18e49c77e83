package nts;

public class uec4 {
   // Delegates to u571.ⴊ with an empty string and the three given values.
   public static String ᵹ(int first, int second, int third) {
      return u571.ⴊ("", first, second, third);
   }
}
