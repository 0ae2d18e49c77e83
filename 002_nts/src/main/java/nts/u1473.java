/*
 * Nineteen static String factories take three int coordinates and pass them unchanged, in order,
 * to u571.ⴊ, returning its result directly with no state, checks or conversion of their own. Every
 * body makes the same call, so a caller gets identical behaviour from whichever name it uses.
 */
package nts;

// Each factory forwards its three coordinates to u571.ⴊ with an empty prefix.
public class u1473{
	/**
	 * Coordinates go in d1ax, d1ay, d1az order; reordering them here would change only this entry
	 * point, since each factory holds its own copy of the call.
	 */
	public static String makeA(int d1ax, int d1ay, int d1az){ return u571.ⴊ("",d1ax, d1ay, d1az); }
	public static String makeB(int d1ax, int d1ay, int d1az){ return u571.ⴊ("",d1ax, d1ay, d1az); }
	public static String makeC(int d1ax, int d1ay, int d1az){ return u571.ⴊ("",d1ax, d1ay, d1az); }
	public static String makeD(int d1ax, int d1ay, int d1az){ return u571.ⴊ("",d1ax, d1ay, d1az); }
	public static String makeE(int d1ax, int d1ay, int d1az){ return u571.ⴊ("",d1ax, d1ay, d1az); }
	public static String makeF(int d1ax, int d1ay, int d1az){ return u571.ⴊ("",d1ax, d1ay, d1az); }
	public static String makeG(int d1ax, int d1ay, int d1az){ return u571.ⴊ("",d1ax, d1ay, d1az); }
	public static String makeH(int d1ax, int d1ay, int d1az){ return u571.ⴊ("",d1ax, d1ay, d1az); }
	public static String makeI(int d1ax, int d1ay, int d1az){ return u571.ⴊ("",d1ax, d1ay, d1az); }
	public static String makeJ(int d1ax, int d1ay, int d1az){ return u571.ⴊ("",d1ax, d1ay, d1az); }
	public static String makeK(int d1ax, int d1ay, int d1az){ return u571.ⴊ("",d1ax, d1ay, d1az); }
	public static String Ầ(int d1ax, int d1ay, int d1az){ return u571.ⴊ("",d1ax, d1ay, d1az); }
	/**
	 * The u571 qualifier sends this call to the other class; an unqualified ⴊ would find only this
	 * three-argument method and fail to compile.
	 */
	public static String ⴊ(int d1ax, int d1ay, int d1az){ return u571.ⴊ("",d1ax, d1ay, d1az); }
	public static String ձ(int d1ax, int d1ay, int d1az){ return u571.ⴊ("",d1ax, d1ay, d1az); }
	public static String ᦝ(int d1ax, int d1ay, int d1az){ return u571.ⴊ("",d1ax, d1ay, d1az); }
	public static String ዎ(int d1ax, int d1ay, int d1az){ return u571.ⴊ("",d1ax, d1ay, d1az); }
	public static String ᵹ(int d1ax, int d1ay, int d1az){ return u571.ⴊ("",d1ax, d1ay, d1az); }
	public static String ᑠ(int d1ax, int d1ay, int d1az){ return u571.ⴊ("",d1ax, d1ay, d1az); }
	/**
	 * Any range check, null handling or failure comes from u571.ⴊ, since this class adds none.
	 */
	public static String ἔ(int d1ax, int d1ay, int d1az){ return u571.ⴊ("",d1ax, d1ay, d1az); }
}
