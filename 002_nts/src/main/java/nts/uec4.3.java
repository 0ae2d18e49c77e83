package nts;

public class uec4 {

    /**
     * Delegates to {@code u571.ⴊ} with an empty string and the three given values.
     */
    public static String ᔻ(int first, int second, int third) {
        return u571.ⴊ("",
                first, second, third);
    }
}
