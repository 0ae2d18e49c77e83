/*
 * Static lookups that all pass their three ints to u571.ⴊ with an empty first argument; the
 * methods have the same body and differ only in name, so each string is chosen by the numbers
 * alone.
 */
package nts;

// Hidden-string table: each method forwards its coordinates to u571.
public class uead {
    /**
     * All three arguments go to u571.ⴊ unchanged.
     */
    public static String ⴊ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String Ầ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ᦝ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ᗫ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ᬤ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ᶴ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ഉ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ᾁ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ң(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }
}
