package nts;

/**
 * Each static method passes a string literal and its three int arguments, in the order received,
 * to u571.ⴊ and returns that call's result without change, so this class keeps no state and adds
 * no checks of its own.
 */
public class TripleIntFormatter {
    /**
     * The ints reach the delegate in declaration order, so swapping arguments at a call site
     * changes what is passed.
     */
    public static String format1(int i, int i1, int i2) {
        return u571
                .ⴊ("", i, i1, i2);
    }

    public static String format2(int i, int i1, int i2) {
        return u571
                .ⴊ("", i, i1, i2);
    }

    public static String format3(int i, int i1, int i2) {
        return u571
                .ⴊ("", i, i1, i2);
    }

    public static String format4(int i, int i1, int i2) {
        return u571
                .ⴊ("", i, i1, i2);
    }

    public static String format5(int i, int i1, int i2) {
        return u571
                .ⴊ("", i, i1, i2);
    }

    public static String format6(int i, int i1, int i2) {
        return u571
                .ⴊ("", i, i1, i2);
    }

    public static String format7(int i, int i1, int i2) {
        return u571
                .ⴊ("", i, i1, i2);
    }

    public static String format8(int i, int i1, int i2) {
        return u571
                .ⴊ("", i, i1, i2);
    }

    public static String format9(int i, int i1, int i2) {
        return u571
                .ⴊ("", i, i1, i2);
    }

    public static String format10(int i, int i1, int i2) {
        return u571
                .ⴊ("", i, i1, i2);
    }

    /**
     * This method has the same delegating form as the ten methods above it.
     */
    public static String format11(int i, int i1, int i2) {
        return u571
                .ⴊ("", i, i1, i2);
    }
}
