package nts;

public class uec4 {

    public static String ࠋ(int first, int second, int third) {
        return u571.ⴊ("",
                first, second, third);
    }
}
