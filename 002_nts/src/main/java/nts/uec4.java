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

    /**
     * Static builder method with 3 parameters; delegates to u571 with an empty string.
     * @return the built string
     */
    public static String build(int first, int second, int third){
        return u571.ⴊ("",first,second,third);
    }

    /**
     * Delegates to {@code u571.ⴊ} with an empty string and the three given values.
     */
    public static String ᔻ(int first, int second, int third) {
        return u571.ⴊ("",
                first, second, third);
    }

	public static String ᢜ(int first, int second, int third) {
		return u571.ⴊ("", first, second, third);
	}

    public static String ࠋ(int first, int second, int third) {
        return u571.ⴊ("",
                first, second, third);
    }

    public static String ᦍ(int index, int count, int limit) {
        return u571.ⴊ("",
                index, count, limit);
    }

    public static String ᱚ(int pos, int len, int max) {
        return u571.ⴊ("",
                pos, len, max);
    }

    public static String л(int first, int second, int third) {
        return u571.ⴊ("",
                first, second, third);
    }

    public static String Ϧ(int first, int second, int third) {
        return u571.ⴊ("",
                first, second, third);
    }

    
    public static String compose(int param1, int param2, int param3) {
            
        // Delegates to u571 with an empty string and the three given values
        return u571.ⴊ("", param1, param2, param3);
    }

    // This part holds one static helper that passes three integers on to another class.
    public static String ᗫ(int first, int second, int third) {
        return u571.ⴊ("",
                first, second, third);
    }

    // Delegates to u571.ⴊ with an empty first argument.
    public static String ᬤ(int first, int second, int third)  {
        return u571.ⴊ("",first,second,third);
    }

   // Delegates to u571.ⴊ with an empty string and the three given values.
   public static String ᵹ(int first, int second, int third) {
      return u571.ⴊ("", first, second, third);
   }

  public static String ᑠ(int first, int second, int third) {
    return u571.ⴊ("", first, second, third);
  }

  public static String ṯ(int first, int second, int third) {
    return u571.ⴊ("", first, second, third);
  }

  public static String ⷘ(int first, int second, int third) {
    return u571.ⴊ("", first, second, third);
  }

public static String ഉ(int par1, int par2, int par3) {
    	return u571.ⴊ("", par1, par2, par3);
    }
    public static String ᾁ(int par1, int par2, int par3) {
    	return u571.ⴊ("", par1, par2, par3);
    }
    public static String Ὢ(int par1, int par2, int par3) {
    	return u571.ⴊ("", par1, par2, par3);
    }

    // Static helpers that each pass an empty string and three integers on to u571.
    public static String lookup(int first, int second, int third) {
        return u571.ⴊ("",
                first, second, third);
    }

    public static String encry(int first, int second, int third) {
        return u571.ⴊ("",
                first, second, third);
    }

    public static String Decry(int first, int second, int third) {
        return u571.ⴊ("",
                first, second, third);
    }

    public static String ᶴ(int first, int second, int third) {
        return u571.ⴊ("", first, second, third);
    }

    public static String ң(int first, int second, int third) {
        return u571.ⴊ("", first, second, third);
    }

    public static String ἔ(int first, int second, int third) {
        return u571.ⴊ("", first, second, third);
    }

    public static String ᦝ(int first, int second, int third) {
        return u571.ⴊ("", first, second, third);
    }

    public static String ዎ(int first, int second, int third) {
        return u571.ⴊ("", first, second, third);
    }
}
