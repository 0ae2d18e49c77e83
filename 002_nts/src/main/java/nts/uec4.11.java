package nts;

public class uec4 {

  public static String ᑠ(int first, int second, int third) {
    return u571.ⴊ("", first, second, third);
  }

  public static String ṯ(int first, int second, int third) {
    return u571.ⴊ("", first, second, third);
  }

  public static String ⷘ(int first, int second, int third) {
    return u571.ⴊ("", first, second, third);
  }
}
