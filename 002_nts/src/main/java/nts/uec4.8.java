package nts;

// This part holds one static helper that passes three integers on to another class.
public class uec4 {

    public static String ᗫ(int first, int second, int third) {
        return u571.ⴊ("",
                first, second, third);
    }
}
