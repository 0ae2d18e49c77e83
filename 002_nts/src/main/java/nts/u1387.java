/*
 * Holds runtime facts that are read once when the class loads: whether an optional class is
 * present, the lower-cased OS name, the runtime version and a level taken from a system property.
 * It also holds per-instance timing, tracing and output state. The static block chooses ᶑ from
 * level. Each instance exposes its flags through the command handler ⴊ(u129f), which passes
 * unknown names to the superclass. For timing, ᶴ stamps ᱚ from the configured ᦍ; ᬤ turns that into
 * a remaining time, and Ầ pauses on the shared lock ᗫ for at most 20 ms per call. Output bytes go
 * through writeBytes to the file ₢ and the capture buffer Ⴁ, and dumpBytes escapes the bytes that
 * cannot be shown as they are.
 */
package nts;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

//---------------------------------------------------------------------------
public class u1387 extends u1f76
{
	/**
	 * Chosen once in the static block: null unless checkVersion(level) passes; level 1 gets u905,
	 * 2-3 get ud96, 4 and up get u10e1.
	 */
	public static u30a5 ᶑ;
	public static boolean classPresent = true;
	/**
	 * Ranges 1 to 7; set from a system property compared as a string, so the ordering is
	 * lexicographic, not numeric.
	 */
	public static int level;
	public static String runtimeVersion;
	/**
	 * Leading numeric part of runtimeVersion, or 0.0 if it could not be read or parsed.
	 */
	public static double versionNumber;
	/**
	 * Lower-cased so matchesOs can compare without regard to case; null if the property is missing
	 * or unreadable.
	 */
	public static String osName;

	static
	{
		String[] names = {u2168.ዎ(0, 6, 122), u2168.ዎ(6, 6, 9), u2168.ዎ(12, 4, 2)};
		// The defaults are set before any property is read, so a failed read below leaves exactly
		// these values.
		ᶑ = null;
		level = 1;
		runtimeVersion = "";
		versionNumber = 0.0;
		osName = null;

		// Check whether the optional class is present
		try {
			// Any Exception or Error while loading the class, not only ClassNotFoundException,
			// counts as absent.
			classPresent = Class.forName(u2168.ዎ(16, 19, 49)) != null;
		}
		catch(Exception|Error e) {
			classPresent = false;
		}

		// Check the operating system
		try {
			// System.getProperty can throw SecurityException; the catch then leaves osName null,
			// so matchesOs always returns false.
			osName = System.getProperty(u2168.ዎ(35, 7, 109));
			if(osName!=null)
				osName = osName.toLowerCase();
		}
		catch (Exception e) {
			osName = null;
		}

		// Check the level
		String level_s = System.getProperty(u2168.ዎ(42, 12, 94), u2168.ዎ(54, 3, 45));
		// runtimeVersion is read only when this property matches; otherwise it stays "" and
		// versionNumber stays 0.0.
		if (u2168.ዎ(69, 6, 23).equals(System.getProperty(u2168.ዎ(57, 12, 108)))) {
			String runtimeName = u2168.ዎ(75, 24, 123);

			try {
				// Reads a public static String field by reflection, since get(null) needs no
				// instance; a missing class or field lands in the empty catch.
				Class<?> clazz = Class.forName(runtimeName);
				runtimeVersion = (String) clazz.getField(u2168.ዎ(99, 7, 103)).get(null);
				String version = runtimeVersion.trim();
				// Keeps digits plus the first '.' and cuts at the next other character, e.g.
				// "1.8.0_292" becomes "1.8" and versionNumber 1.8.
				int decimal = version.indexOf(".");
				for (int i = 0; i<version.length(); i++) {
					if (i!=decimal && !Character.isDigit(version.charAt(i))) {
						version = version.substring(0,i);
						break;
					}
				}
				// A parse failure leaves versionNumber at 0.0, since the catch below is empty.
				versionNumber = Double.parseDouble(version);
			} catch (Exception|Error e) {
			}
		}

		// This pairing sets level 5 before the string thresholds below are checked.
		if(level_s.equals("0") && System.getProperty(u2168.ዎ(106, 12, 90)).equals(u2168.ዎ(118, 6, 100))) {
			level = 5;
		}
		else if(level_s.compareTo(u2168.ዎ(124, 3, 15)) < 0) {
			level = 1;
		}
		else if(level_s.compareTo(u2168.ዎ(127, 3, 16)) < 0) {
			level = 2;
		}
		else if(level_s.compareTo(u2168.ዎ(130, 3, 97)) < 0) {
			level = 3;
		}
		else if(level_s.compareTo(u2168.ዎ(133, 3, 120)) < 0) {
			level = 4;
		}
		else if(level_s.compareTo(u2168.ዎ(136, 3, 37)) < 0) {
			level = 5;
		}
		else if(level_s.compareTo(u2168.ዎ(139, 3, 103)) < 0) {
			level = 6;
		} else if(level_s.compareTo(u2168.ዎ(142, 3, 99)) < 0) {
			// This branch and the final else both give 7, so every value at or past the sixth
			// threshold ends at the top level.
			level = 7;
		} else {
			level = 7;
		}

		// If the level is too low, impl stays null and a message goes to standard error.
		if(checkVersion(level))
			ᶑ = (level <= 1)? new u905() : ((level <= 3)? new ud96() : new u10e1());
	}
	public boolean ࠋ;
	/**
	 * Set only through ዎ(int), which caps it; a value of 0 makes ᶴ store 0 in ᱚ, so no deadline is
	 * running.
	 */
	public int ᦍ;
	/**
	 * Time of the last ᶴ call in milliseconds, or 0; ᬤ measures the remaining wait from it.
	 */
	public long ᱚ;
	/**
	 * While true, ἔ refreshes only خ and never restarts ᱚ.
	 */
	public boolean л;
	/**
	 * Multiplier applied to ᦍ in ᬤ; the command handler sets it to 1 or 1000 only.
	 */
	public int Ϧ;
	/**
	 * When this is 0, ṯ stores 0 in خ instead of the current time.
	 */
	public int 〨;
	public long خ;
	/**
	 * Owner thread recorded by ⷘ while ᘽ and ज are both true; ᮺ keeps the owners it replaced.
	 */
	public Thread ѹ;
	public Vector ᮺ;
	public boolean ᘽ;
	public boolean ज;
	public boolean quiet;
	public boolean tracing;
	public String น;
	/**
	 * Optional output file; ഉ closes it and clears the field.
	 */
	public FileOutputStream ₢;
	public uf53 Ⴁ;
	public String prefix;
	public String suffix;
	/**
	 * Read and written through ᵹ and ᦝ(int), and by the command handler.
	 */
	public int mode;

//---------------------------------------------------------------------------
	public static boolean checkVersion(int required) {
		// Prints the reason to standard error only when the check fails.
		boolean result = required<=level;
		if(!result)
			System.err.println(u2168.ዎ(145, 20, 56)+required+u2168.ዎ(165, 17, 48)+System.getProperty(u2168.ዎ(182, 12, 97), u2168.ዎ(194, 7, 67))+".");
		return result;
	}

	public static boolean matchesOs(String type) {
		if (type!=null) {
			type = type.toLowerCase();
		}
		// Returns false when the OS name is unknown.
		return osName != null && osName.contains(type);
	}


	// --------------------------------------------------------------------------
	public u1387(Object ref)
	{
		super(ref);

		// With Ϧ at 1000, ᦍ counts seconds until the command handler changes the step.
		ࠋ = true;
		ᦍ = 0;
		ᱚ = 0;
		л = false;
		Ϧ = 1000;
		〨 = 0;
		خ = 0;
		ѹ = null;
		ᮺ = new Vector();
		ᘽ = false;
		ज = true;
		quiet = false;
		tracing = true;
		น = "";
		₢ = null;
		Ⴁ = null;
		prefix = "";
		suffix = "";
		mode = 1;

		try {
			// quiet starts equal to classPresent. The catch absorbs the u2131 that setQuiet
			// declares, so the constructor itself never throws it.
			setQuiet(classPresent);
			// Level 7 and up starts with tracing off; any other level keeps the default of true.
			if(u1387.level>=7)
				tracing = false;
		}
		catch (u2131 e) {}
		// Ignore
	}

	public int ᵹ() {
		return mode;
	}

	public void ᦝ(int mode) {
		this.mode = mode;
	}

	//---------------------------------------------------------------------------
	@Override
	public String ⴊ(u129f cmd_) throws u2131
	{
		// Every branch follows one pattern: when cmd_.Ầ is set, the current value is returned as
		// text; otherwise the new value is read from the command and the method falls through to
		// return "".
		if(cmd_.ⴊ(u2168.ዎ(201, 15, 68))) {
			if(cmd_.Ầ)
				return u2d0a.ⴊ("").append(л).toString();
			л = cmd_.ᦝ();
		}
		else if(cmd_.ⴊ(u2168.ዎ(216, 15, 86)) ) {
			if(cmd_.Ầ)
				return u2d0a.ⴊ("").append(ज).toString();
			ज = cmd_.ᦝ();
		}
		else if(cmd_.ⴊ(u2168.ዎ(231, 17, 120))) {
			if(cmd_.Ầ)
				return u2d0a.ⴊ("").append(ᘽ).toString();
			ᘽ = cmd_.ᦝ();
		}
		else if(cmd_.ⴊ(u2168.ዎ(248, 21, 32))) {
			if(cmd_.Ầ)
				return u2d0a.ⴊ("").append(Ϧ==1).toString();
			// Step is the multiplier on delay in waitRemaining: 1 counts delay in milliseconds,
			// 1000 in seconds; the query reports true only for 1.
			Ϧ = (cmd_.ᦝ()? 1 : 1000);
		}
		else if(cmd_.ⴊ(u2168.ዎ(269, 12, 58) )) {
			if(cmd_.Ầ)
				return u2d0a.ⴊ("").append(quiet).toString();
			setQuiet(cmd_.ᦝ());
		}
		else if(cmd_.ⴊ(u2168.ዎ(281, 12, 2)) ) {
			if(cmd_.Ầ)
				return น;
			// Stores the raw argument text ձ without parsing it.
			น = cmd_.ձ;
		}
		else if(cmd_.ⴊ(u2168.ዎ(293, 14, 0))  )
		{
			if(cmd_.Ầ) {
				uf53 current = Ⴁ;
				// The field is copied to a local first, so a concurrent switch to null between the
				// check and the read cannot cause a NullPointerException.
				return (current == null)? "" : u1764.ἔ(current.ⴊ());
			}

			// Any argument other than "on" (any case) drops the capture buffer.
			if(cmd_.ձ.equalsIgnoreCase("on"))
				Ⴁ = new uf53();
			else
				Ⴁ = null;
		}
		else if(cmd_.ⴊ(u2168.ዎ(307, 22, 86)) ) {
			if(cmd_.Ầ)
				return u2d0a.ⴊ("").append(tracing).toString();
			tracing = cmd_.ᦝ();
		}
		else if(cmd_.ⴊ(u2168.ዎ(329, 13, 32))) {
			if(cmd_.Ầ)
				return prefix;
			prefix = cmd_.ձ;
		}
		else if(cmd_.ⴊ(u2168.ዎ(342, 15, 117))) {
			if(cmd_.Ầ)
				return suffix;
			suffix = cmd_.ձ;
		}
		else if(cmd_.ⴊ(u2168.ዎ(357, 16, 60)) ) {
			if(cmd_.Ầ)
				return ࠋ + "";
			ࠋ = cmd_.ᦝ();
		}
		else if(cmd_.ⴊ(u2168.ዎ(373, 8, 123))){
			if(cmd_.Ầ)
				return ᵹ() + "";
			// The new mode is read from the command as an int through cmd_.ዎ().
			ᦝ(cmd_.ዎ());
		}

		else
			return super.ⴊ(cmd_);
		return "";
	}

	//---------------------------------------------------------------------------
	public void ዎ(int ms)
	{
		// Uses the same lock as Ầ, so a waiter sees the new delay as soon as it is woken.
		synchronized(ᗫ) {
			// The cap keeps delay*step within int range when step is 1000: 2147483*1000 =
			// 2147483000 < 2147483647.
			if(ms > 2147483)
				ms = 2147483;
			ᦍ = ms;
			// Wakes waiters so a changed delay takes effect at once.
			ᗫ.notifyAll();
		}
	}

	//---------------------------------------------------------------------------
	public void ⷘ()
	{
		synchronized(ᗫ) {
			if(ᘽ && ज) {
				Thread thread = Thread.currentThread();

				// A push happens only when the owner changes, so repeated calls from the same
				// thread add nothing to ᮺ.
				if(ѹ != thread)
				{
					// The previous owner, which may be null, is pushed so it can be restored
					// later.
					ᮺ.addElement(ѹ);
					ѹ = thread;
				}
			}

			// Restarts both timers and drops any pending error in Ầ while still holding the lock.
			ᶴ();
			Ầ = null;
		}
	}

	//---------------------------------------------------------------------------
	public void ἔ()
	{
		// ᱚ is restarted only while a deadline is running (ᱚ nonzero) and л is false.
		ṯ();
		if(!л && ᱚ != 0)
			ᶴ();
	}

	//---------------------------------------------------------------------------
	public void ᶴ()
	{
		ṯ();
		// A zero startTime means "no deadline"; waitRemaining then waits 100 ms.
		ᱚ = (ᦍ == 0? 0 : System.currentTimeMillis());
	}

	//---------------------------------------------------------------------------
	public void ṯ()
	{
		خ = (〨 == 0? 0 : System.currentTimeMillis());
	}

	//---------------------------------------------------------------------------
	public void ᑠ()
	{
		synchronized(ᗫ) {
			// Records the error with code 301 through ⴊ(Exception), then wakes every waiter on ᗫ
			// so that each one can see it.
			ⴊ((Exception) new u2131(301, u2168.ዎ(381, 12, 89)));
			ᗫ.notifyAll();
		}
	}

	//---------------------------------------------------------------------------
	@Override
	public void ⴊ(boolean error)
	{
		// Only an error that arrives while ዎ is false leads to ᑠ.
		if(error && !ዎ)
			ᑠ();
	}

	//---------------------------------------------------------------------------
	public void setQuiet(boolean newQuiet) throws u2131
	{
		// Uses the lock that waiters hold, so the change is never made in the middle of a wait.
		synchronized(ᗫ) {
			quiet = newQuiet;
		}
	}

	//---------------------------------------------------------------------------
	public void ᬤ() throws u2131
	{
		// A passed deadline gives a negative value, and waitMillis throws on that.
		Ầ(ᱚ==0? 100 : (int)(ᱚ+ᦍ*Ϧ-System.currentTimeMillis()));
	}

	//---------------------------------------------------------------------------
	public void Ầ(int ms) throws u2131
	{
		// ᬤ passes the remaining time. For example, ᱚ 10000, ᦍ 5 and Ϧ 1000 at time 12000 give
		// 10000 + 5000 - 12000 = 3000 ms.
		synchronized(ᗫ) {
			if(ms < 0)
				throw new u2131(201, u2168.ዎ(393, 8, 119));
			ᗫ();

			boolean quietly = quiet;

			// Wait in slices of at most 20 ms
			if(ms > 0)
				u571.ⴊ(ᗫ, ms > 20? 20 : ms);
			ᗫ();
		}
	}

	//---------------------------------------------------------------------------
	public void ഉ()
	{
		FileOutputStream output;
		// The field is read once into a local, so the check and the close act on the same stream.
		if((output = ₢) != null) {
			try {
				output.close();
			}
			catch (IOException e) {}
			finally {
				// The field is cleared even if close fails, so the stream is never closed twice.
				₢ = null;
			}
		}
	}

	/**
	 * The same bytes go to the file and to the capture buffer, whichever are set.
	 */
	public void writeBytes(byte[] b) {
		FileOutputStream output;
		// A failed file write throws u2131 with code 304 before anything reaches the capture
		// buffer.
		if( (output = ₢) != null)
			try {
				output.write( b );
			} catch (IOException e) {
				throw new u2131( 304, u2168.ዎ(446, 36, 38) );
			}

		uf53 stringWriter;
		if( (stringWriter = Ⴁ) != null)
			stringWriter.ⴊ( b );
	}

	//---------------------------------------------------------------------------
	public void ⴊ(int USE_STRING, byte[] bytes, int start, int length)
	{
		final String EMPTY_STRING = "";

		// Does nothing without a sink or for an empty range; USE_STRING values other than 0 and 1
		// also write nothing.
		if((₢ != null || Ⴁ != null) && length > 0)
		{
			// Both cases write the same dump of the range; they differ only in the opening and
			// closing text written around it.
			switch(USE_STRING)
			{
				case 0:
					writeBytes(u1764.ᬤ(u2168.ዎ(482, 17, 62)));
					// Only bytes start to start+length-1 are dumped; the empty-string conversion
					// below adds whatever u1764 produces for "".
					dumpBytes(u1764.ᦝ(bytes, start, length));
					dumpBytes(u1764.ⴊ(EMPTY_STRING));
					writeBytes(u2168.ዎ(499, 3, 91)
							.getBytes());
					break;
				case 1:
					writeBytes(u1764.ᬤ(u2168.ዎ(502, 19, 40)));
					dumpBytes(u1764.ᦝ(bytes, start, length));
					dumpBytes(u1764.ⴊ(EMPTY_STRING));
					writeBytes(u2168.ዎ(521, 3, 114)
							.getBytes());
					break;
			}
		}
	}

	//---------------------------------------------------------------------------
	public void dumpBytes(byte bytes[])
	{
		// One-byte buffer reused for every character that passes through unchanged.
		byte in[] = new byte[1];
		for(int j = 0; j < bytes.length; j++) {
			// Casting a negative byte to char sign-extends it to a value above 122, so every byte
			// from 0x80 upward takes the octal branch.
			char character;
			// Newline, carriage return and codes 32 to 122 pass through; all else is written as a
			// three-digit octal escape.
			if((character = (char)bytes[j]) ==   10 || character ==   13 || character >=   32 && character <= 122) {
				// These delimiter and escape characters get a backslash in front so the dump can
				// be read back unambiguously.
				if(character == 92 || character == 36 || character == 34 || character == 123 || character == 125 || character == 91 || character == 93)
					writeBytes(u1764.ᬤ("\\"));
				in[0] = bytes[j];
				writeBytes(in);
			} else {
				// The byte is sign-extended, but masking the top digit with 3 and the others with 7
				// gives the right octal, e.g. -1 becomes "\377" and 1 becomes "\001".
				String s3t = u2d0a.ⴊ("\\").append(bytes[j] >> 6 & 3).append(bytes[j] >> 3 & 7).append(bytes[j] & 7).toString();
				writeBytes(u1764.ᬤ(s3t) );
			}
		}

	}

}
