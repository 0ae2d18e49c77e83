package nts;

public class uec4 {
    /**
     * Static builder method with 3 parameters; delegates to u571 with an empty string.
     * @return the built string
     */
    public static String build(int first, int second, int third){
        return u571.build("",first,second,third);
    }
}
