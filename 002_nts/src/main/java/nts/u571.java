package nts;

// Hidden-string table and static helpers. The string table is not in the tree: each accessor
// returns a stand-in made from its own arguments only ("s" + offset + "_" + length + "_" + key).
public final class u571 {

    private u571() {
    }

    public static String ⴊ(String table, int off, int len, int key) {
        return table + "s" + off + "_" + len + "_" + key;
    }

    public static String ⴊ(int off, int len, int key) {
        return ⴊ("", off, len, key);
    }

    public static String ձ(int off, int len, int key) {
        return ⴊ("", off, len, key);
    }

    public static String Ầ(int off, int len, int key) {
        return ⴊ("", off, len, key);
    }

    public static String ᦝ(int off, int len, int key) {
        return ⴊ("", off, len, key);
    }

    public static String ዎ(int off, int len, int key) {
        return ⴊ("", off, len, key);
    }

    public static String ᗫ(int off, int len, int key) {
        return ⴊ("", off, len, key);
    }

    public static String ṯ(int off, int len, int key) {
        return ⴊ("", off, len, key);
    }

    public static String ᶴ(int off, int len, int key) {
        return ⴊ("", off, len, key);
    }

    public static String ഉ(int off, int len, int key) {
        return ⴊ("", off, len, key);
    }

    public static String ᾁ(int off, int len, int key) {
        return ⴊ("", off, len, key);
    }
}
