/*
 * Formats dates as UTC text with a US locale, so the output does not depend on the host's time
 * zone or language. A null date gives an empty string.
 */
package nts;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatting for certificate validity.
 */
public final class u1ff4 {
	private u1ff4() {
	}

	/** Pattern of the validity dates reported for certificates (UTC). */
	public static final String ᬤ = "yyyy-MM-dd HH:mm:ss";

	public static String ⴊ(Date date, String pattern) {
		if (date == null)
			return "";
		// A new formatter is made on every call, because SimpleDateFormat is not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}
}
