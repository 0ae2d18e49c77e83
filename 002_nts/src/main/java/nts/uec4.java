package nts;

public class uec4 {
    /**
     * Formats three ints into a String.
     */
    public static String ⴊ(int t, int sector, int id) {
        return u571.ⴊ("", t, sector, id);
    }

    /**
     * Alternative method for formatting three ints.
     */
    public static String ձ(int s, int t, int index) {
        return u571.ⴊ("", s, t, index);
    }

}
