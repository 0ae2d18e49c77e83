package nts;

public class uec4 {
    
    public static String compose(int param1, int param2, int param3) {
            
        // Delegates to u571 with an empty string and the three given values
        return u571.ⴊ("", param1, param2, param3);
    }
}
