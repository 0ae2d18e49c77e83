package nts;

public class uec4 {
    public static String ᦍ(int index, int count, int limit) {
        return u571.ⴊ("",
                index, count, limit);
    }

    public static String ᱚ(int pos, int len, int max) {
        return u571.ⴊ("",
                pos, len, max);
    }

    public static String л(int first, int second, int third) {
        return u571.ⴊ("",
                first, second, third);
    }

    public static String Ϧ(int first, int second, int third) {
        return u571.ⴊ("",
                first, second, third);
    }
}
