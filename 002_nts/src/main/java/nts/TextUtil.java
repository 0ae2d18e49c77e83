package nts;

public class TextUtil {

	// Delegates the three values to the shared formatter with an empty pattern.
	public static String value(int first, int second, int third) {
		return u571.ⴊ("",
				first,
				second,
				third);
	}
}
