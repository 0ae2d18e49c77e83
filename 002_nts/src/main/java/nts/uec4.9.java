package nts;

public class uec4
{

    // Delegates to u571.ⴊ with an empty first argument.
    public static String ᬤ(int first, int second, int third)  {
        return u571.ⴊ("",first,second,third);
    }

}
