package nts;

// Static helpers that each pass an empty string and three integers on to u571.
public class uec4 {

    public static String lookup(int first, int second, int third) {
        return u571.ⴊ("",
                first, second, third);
    }

    public static String encry(int first, int second, int third) {
        return u571.ⴊ("",
                first, second, third);
    }

    public static String Decry(int first, int second, int third) {
        return u571.ⴊ("",
                first, second, third);
    }
}
