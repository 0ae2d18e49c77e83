package nts;

public class uec4 {

public static String ഉ(int par1, int par2, int par3) {
    	return u571.ⴊ("", par1, par2, par3);
    }
    public static String ᾁ(int par1, int par2, int par3) {
    	return u571.ⴊ("", par1, par2, par3);
    }
    public static String Ὢ(int par1, int par2, int par3) {
    	return u571.ⴊ("", par1, par2, par3);
    }
}
