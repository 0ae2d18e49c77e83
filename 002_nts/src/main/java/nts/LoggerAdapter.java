/*
 * Forwards u681 logging calls to an optional u1b2f sink, prefixing text with fixed u2168 strings;
 * both overrides do nothing when logSink is null.
 */
package nts;

public class LoggerAdapter extends u681 {
	public u1b2f logSink = null;
	public LoggerAdapter(Object device, Object element, u1b2f il) {
		super(device, element);
		logSink = il;
	}
	
	@Override
	public void ⴊ(int level, String text, String tag) {
		// The incoming level passes through, but tag is replaced by a fixed string.
		if (logSink != null) logSink.ձ(level, u2168.ഉ(0, 11, 8) + text, u2168.ഉ(11, 8, 62));
	}
	
	@Override
	public void ᦝ(int caller, String additionalText) {
		// This path always logs at level 3.
		if (logSink != null) logSink.ձ(3, u2168.ഉ(19, 22, 74) + caller + u2168.ഉ(41, 15, 17) + additionalText, u2168.ഉ(56, 8, 40));
	}
}
