/*
 * Sixteen static methods that all make the identical call to u571.ⴊ, with an empty first argument
 * and the three given integers. The result therefore never depends on which of the names a caller
 * uses.
 */
package nts;

// Hidden-string table: each method forwards its coordinates to u571.
public class u2168 {
    /**
     * The same a, b and c give the same result through any method in this class as through this
     * one.
     */
    public static String ⴊ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    /**
     * No range checks are made on a, b or c here; any limits on them lie with u571.ⴊ.
     */
    public static String ձ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String Ầ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ዎ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ᬤ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ᑠ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ᾁ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String Ὢ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ᔻ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ᢜ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ࠋ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ᱚ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String л(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String Ϧ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ഉ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String Ꮖ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }
}
