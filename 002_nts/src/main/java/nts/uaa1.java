/*
 * All ten methods share one shape: each passes the same string literal and its three ints
 * unchanged to u571.ⴊ and returns the result. The methods differ only by name, so any difference
 * in output comes from the int arguments alone.
 */
package nts;

// Hidden-string table: each method forwards its coordinates to u571.
public class uaa1 {
    public static String ⴊ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ձ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String Ầ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ᦝ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ἔ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ᵹ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ᑠ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ṯ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ഉ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }

    public static String ᢜ(int a, int b, int c) {
        return u571.ⴊ("", a, b, c);
    }
}
