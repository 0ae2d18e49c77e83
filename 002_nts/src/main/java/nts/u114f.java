/*
 * Reads signed input from a caller stream, a file or in-memory bytes, and splits it into a script
 * part (parts.ⴊ), a data part (parts.ձ) and signature bytes (parts.Ầ). It checks the signature
 * with an HMAC key, a key taken from cert, or cert itself as signer, chosen by the number the
 * script sets in parts.ⴊ.ᦍ. Only if the check passes are the data bytes written out. process runs
 * the steps in order: it opens the streams, calls parseSpec (which calls runScript), then verify,
 * then writes, and always ends in closeStreams. Fields set through the property handler ⴊ(u129f)
 * are read during that run, so they must be set before process is called.
 */
package nts;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class u114f extends u1f76 {

	/**
	 * Filled by parseSpec and read by verify; its ձ bytes are the only thing process writes out.
	 */
	public u1f2f parts = new u1f2f();

	public u1f56 inputData = new u1f56();
	public u1f56 outputData = new u1f56();
	public u1f56 inputPath = new u1f56();
	public u1f56 outputPath = new u1f56();
	/**
	 * Comma-separated list, consulted by isAlgorithmAllowed only when the parsed number differs
	 * from mode.
	 */
	public u1f56 allowedList = new u1f56();

	/** Buffer the HMAC key is taken from, starting at bufferOffset */
	public u1746 inputBuffer = new u1746();

	/**
	 * When false, process refuses to run if outputPath already names an existing file.
	 */
	public boolean overwrite;
	/**
	 * Algorithm number accepted by isAlgorithmAllowed without looking at allowedList.
	 */
	public int mode;
	/**
	 * Required by the key-based and signer-based branches of verify; runScript replaces it from
	 * the first certificate entry.
	 */
	public u48c cert = null;
	/**
	 * Cleared at the start of each runScript and given one record per directive.
	 */
	public Vector entries = new Vector();
	/**
	 * Per-run flags recomputed by process and read by closeStreams.
	 */
	public boolean closeInput = false;
	public boolean closeOutput = false;
	public InputStream inStream = null;
	public OutputStream outStream = null;
	public u4fd listener = null;

	public boolean closeInputByDefault;
	public boolean closeOutputByDefault;
	/**
	 * Start position of the HMAC key within inputBuffer.
	 */
	public int bufferOffset;
	/**
	 * Set by parseSpec to 0 for the two- or three-field form, and to 2 or 1 for the other form.
	 */
	public int algorithm;
	public boolean requireAllowed;
	public boolean strictVerify;
	/**
	 * Passed to the chain check in runScript, which clears bit 0x10 from a local copy when root
	 * certificates are present.
	 */
	public int flags;

	/**
	 * Initializes a new runner instance.
	 * @param plistener Listener used to receive result information, if it is a u4fd
	 * @param owner Passed on to the base class
	 */
	public u114f(Object plistener, Object owner) {
		super(owner);
		// Any other listener type is ignored, so listener stays null and no notifications are
		// sent.
		if (plistener instanceof u4fd) {
			listener = (u4fd) plistener;
		}

		inputData.ᬤ();
		outputData.ᬤ();
		inputPath.ᬤ();
		outputPath.ᬤ();
		u1f2f p1 = parts;
		p1.ⴊ.ᵹ();
		p1.ձ.ᬤ();
		p1.Ầ.ᬤ();
		inputBuffer.ᦝ();
		entries.clear();
		mode = 0;
		overwrite = false;
		closeInput = false;
		closeOutput = false;
		cert = null;
		algorithm = 0;
		bufferOffset = 0;
		// Bit 0x10 is set by default.
		flags = 16;

		closeInputByDefault = true;
		closeOutputByDefault = true;
		requireAllowed = false;
		strictVerify = true;

		allowedList.ᬤ();
	}

	/**
	 * Reads the input, parses and verifies the signature, and writes the signed content to the output.
	 */
	public void process() {
		// Checked before any stream is opened, so an existing file is never truncated by
		// FileOutputStream.
		if (outStream == null && outputPath.ᗫ() > 0 && !overwrite &&
		    u571.ձ(outputPath.ⴊ()))
		{
			throw new u2131(207, uec4.ᔻ(220, 49, 19));
		}

		// Reset so flags from an earlier run cannot close a stream the caller now owns.
		closeOutput = false;
		closeInput = false;

		// Streams opened here are always closed afterwards; a caller-supplied stream is closed
		// only if closeInputByDefault is set. inputPath takes priority over inputData.
		if (inStream == null) {
			closeInput = true;
			if (inputPath.ᗫ() > 0) {
				try{inStream = new FileInputStream(inputPath.ⴊ());}
				catch(FileNotFoundException e){throw new u2131(305, u2d0a.ⴊ(e, new StringBuilder().append(uec4.ᔻ(269, 31, 101))));}
			} else
				inStream = new ByteArrayInputStream(inputData.ձ());
		} else closeInput = closeInputByDefault;
		// An in-memory output is copied to outputData by closeStreams before it is closed.
		if (outStream == null) {
			closeOutput = true;
			if (outputPath.ᗫ() > 0) {
				try{outStream = new FileOutputStream(outputPath.ⴊ());}
				catch(FileNotFoundException e){throw new u2131(306, u2d0a.ⴊ(e, new StringBuilder().append(uec4.ᔻ(300, 31, 113))));}
			} else outStream = new ByteArrayOutputStream();
		} else closeOutput = closeOutputByDefault;

		// The finally block closes streams even when parsing or verification throws; because
		// writing comes after verify, a failed check writes nothing.
		try {
			u1f56    data    = new u1f56();

			/* Read the input stream */
			u571.ձ(inStream, data);

			/* Break up input into its various parts */
			parseSpec(data.ⴊ(), parts);
			/* Verify the result against the other arguments */
			verify(parts);

			/* Write out the resulting data */
			try {
				// Only the data part is written, never the script part or the signature.
				outStream.write(parts.ձ.ձ(), 0, parts.ձ.ᗫ());
			}
			catch(IOException e) {throw new u2131(e, 208, uec4.ᔻ(1104, 19, 73));}

		} finally {closeStreams();}
	}

	/** Builds the signed content: the signature part, a '.', then the encoded data part. */
	public static void appendPart(u1f2f parts, u1f56 data) {
		// verify recomputes its check over exactly this text, so changing the order or the '.'
		// separator changes the result of every check.
		parts.ⴊ.ⴊ(data);

		data.ձ('.');
		u571.ⴊ(parts.ձ.ձ(),0,parts.ձ.ᗫ(),data);
	}

	/**
	 * Gets or sets an extension property; any other property is handled by the base class.
	 *
	 * @param prop The property request
	 * @return The value when querying, otherwise an empty string
	 */
	@Override
	public String ⴊ(u129f prop) throws u2131 {
		// Each branch returns the current value when prop.Ầ marks a query, and otherwise stores
		// the new value and reaches the final return "".
		if(prop.ⴊ(uec4.ᔻ(0, 17, 30))) {
			if(prop.Ầ) return ""+algorithm;
			algorithm = prop.ዎ();
		}
		else
		if(prop.ⴊ(uec4.ᔻ(17, 16, 14))) {
			if(prop.Ầ) return ""+requireAllowed;
			requireAllowed = prop.ᦝ();
		}
		else
		if(prop.ⴊ(uec4.ᔻ(33, 24, 26))) {
			if(prop.Ầ) return allowedList.ⴊ();
			allowedList.ዎ(prop.ձ);
		}
		else
		if(prop.ⴊ(uec4.ᔻ(57, 17, 54))) {
			if(prop.Ầ) return ""+strictVerify;
			strictVerify = prop.ᦝ();
		}
		else
		if(prop.ⴊ(uec4.ᔻ(74, 9, 95)) && prop.Ầ) {
			return ""+parts.ⴊ.toString();
		}
		else
		if(prop.ⴊ(uec4.ᔻ(83, 28, 81))) {
			if(prop.Ầ) return ""+closeInputByDefault;
			closeInputByDefault = prop.ᦝ();
		}
		else
		if(prop.ⴊ(uec4.ᔻ(111, 29, 6))) {
			if(prop.Ầ) return ""+closeOutputByDefault;
			closeOutputByDefault = prop.ᦝ();
		}
		else
		if(prop.ⴊ(uec4.ᔻ(140, 11, 39))) {
			if(prop.Ầ) return ""+bufferOffset;
			bufferOffset = prop.ዎ();
		}
		else
		if(prop.ⴊ(uec4.ᔻ(151, 16, 8))) {
			if(prop.Ầ) return ""+flags;
			flags = prop.ዎ();
		}
		else
		if(!prop.Ầ && prop.ⴊ(uec4.ᔻ(167, 18, 116))) {
			String value = prop.ձ;
			parts.ⴊ.ⴊ(value);
		}
		else
		if(prop.ⴊ(uec4.ᔻ(185, 11, 91))) {
			if(prop.Ầ) return parts.ⴊ.л.ⴊ();
			String value = prop.ձ;
			parts.ⴊ.л.ዎ(value);
		}
		else
		if(prop.ⴊ(uec4.ᔻ(196, 24, 47))) {
			// The query reads parts.ⴊ.ᗫ(), while a set stores the number in parts.ⴊ.ᱚ.
			if(prop.Ầ) return ""+parts.ⴊ.ᗫ();
			int value = prop.ዎ();
			parts.ⴊ.ᱚ = value;
		}
		else
			return super.ⴊ(prop);

		return "";
	}

	/**
	 * Forwards a status notification to the listener, if there is one.
	 * @param count Status value passed to the listener
	 * @param descr Status text passed to the listener
	 */
	@Override
	public void ⴊ(int count, String descr) {
		// A local copy keeps the null check and the call on the same reference.
		u4fd l = listener;
		if(l!=null) {
			l.ⴊ(count,descr);
		}
	}

	public final void closeStreams() {
		try {
			// Only streams flagged for this run are closed; they are then nulled so the next
			// process call opens fresh ones, while unclosed caller streams stay assigned and are
			// reused.
			if(closeInput && (inStream!=null)) {
				inStream.close();
				inStream = null;
			}
			if(closeOutput && (outStream!=null)) {
				if(outStream instanceof ByteArrayOutputStream) {
					ByteArrayOutputStream baos = (ByteArrayOutputStream)outStream;
					// The copy is taken before close so outputData holds what was written.
					outputData.ᦝ(baos.toByteArray());
				}
				outStream.close();
				outStream = null;
			}
		}
		catch(IOException e) { throw new u2131(304, uec4.ᔻ(331, 19, 58)); }
	}

	/**
	 * Throws 202 whenever valid is still false at the end; in every branch, if parts.ⴊ.ᦝ() is
	 * false, nothing is computed and the call therefore fails.
	 */
	public final void verify(u1f2f parts) {
		boolean valid = false;

		// The allow check runs before any key or signature work.
		if(requireAllowed) {
			boolean allowed = isAlgorithmAllowed(parts);

			if(!allowed) throw new u2131(202, uec4.ᔻ(458, 46, 51));
		}

		if((parts.ⴊ.ᦍ == 0) || (parts.ⴊ.ᦍ == 1)
			|| (parts.ⴊ.ᦍ == 2))
		{
			// An empty key buffer is rejected even before the check is known to be needed.
			if(!(inputBuffer.Ầ() > 0)) throw new u2131(203, uec4.ᔻ(504, 22, 72));

			u1746 val = new u1746();
			// Copies the key bytes starting at bufferOffset into val.
			u571.ⴊ(inputBuffer,bufferOffset,val);
			byte[] buffer = val.ձ();

			//Recompute the HMAC over the signed content and compare it
			if(parts.ⴊ.ᦝ()) {
				u1f56 data = new u1f56();
				appendPart(parts, data);

				u2c85 hmac = new u2c85(null,new Object());

				// Maps 0, 1 and 2 to settings 13, 14 and 15.
				if(parts.ⴊ.ᦍ == 0) hmac.Ầ(13);
				else if(parts.ⴊ.ᦍ == 1) hmac.Ầ(14);
				else hmac.Ầ(15);
				hmac.alternate = false;
				hmac.inputBuffer.ᦝ(buffer);

				byte[] sum = hmac.ⴊ(data.ձ(), true);
				// The computed sum is compared against the signature bytes over sum.length bytes.
				valid = parts.Ầ.ձ(sum, sum.length);
			}
		}
		else if (parts.ⴊ.ᬤ()) {
			// This branch needs cert; a failure to derive spki from it is reported as 205 as well.
			if (!(cert != null)) throw new u2131(205, uec4.ᔻ(526, 46, 45));
			u977 spki = null;
			try { spki = u571.ⴊ(cert);}
			catch(u2131 e) { throw new u2131(205, uec4.ᔻ(1202, 31, 77)); }

			if(parts.ⴊ.ᦝ()) {
				u1f56 data = new u1f56();
				appendPart(parts, data);

				u1245 rsa = new u1245(null, new Object());
				rsa.binaryMode = false;
				// Numbers map to curve/mode pairs: 6 gives 0/2, 7 gives 1/3, 8 gives 2/4 and 13
				// gives 10/2; any other number is rejected with 206.
				if (parts.ⴊ.ᦍ == 6) {
					rsa.setCurve(0); rsa.mode = 2;
				}
				else if (parts.ⴊ.ᦍ == 7) {
					rsa.setCurve(1); rsa.mode = 3;
				}
				else if (parts.ⴊ.ᦍ == 8) {
					rsa.setCurve(2); rsa.mode = 4;
				}
				else if (parts.ⴊ.ᦍ == 13) {
					rsa.setCurve(10); rsa.mode = 2;
				}
				else {
					throw new u2131(206, uec4.ᔻ(1267, 41, 57));
				}
				rsa.dataB = spki;
				rsa.data.ᬤ();
				rsa.inputBytes.ᦝ(data.ձ());
				rsa.signature.ᦝ(parts.Ầ.ձ());
				valid = rsa.verify();
			}
		}
		else if (parts.ⴊ.ἔ()) {
			if (!(cert != null)) throw new u2131(205, uec4.ᔻ(572, 46, 61));
			
			// Here the certificate itself goes to u2c10 instead of a derived key.
			u48c signer = cert;
			
			if(parts.ⴊ.ᦝ()) {
				u1f56 data = new u1f56();
				appendPart(parts, data);

				u2c10 dsa = new u2c10(null, new Object());
				dsa.ᘽ = signer;
				dsa.ᡒ = false;
				// 3, 4 and 5 set ѹ to 2, 3 and 4 with ᴟ false; 9, 10 and 11 set the same ѹ values
				// with ᴟ true.
				if (parts.ⴊ.ᦍ == 3) {
				    dsa.ᴟ = false;
					dsa.ѹ = 2;
				}
				else if (parts.ⴊ.ᦍ == 4) {
				    dsa.ᴟ = false;
					dsa.ѹ = 3;
				}
				else if (parts.ⴊ.ᦍ == 5) {
				    dsa.ᴟ = false;
					dsa.ѹ = 4;
				}
				else if (parts.ⴊ.ᦍ == 9) {
				    dsa.ᴟ = true;
					dsa.ѹ = 2;
				}
				else if (parts.ⴊ.ᦍ == 10) {
				    dsa.ᴟ = true;
					dsa.ѹ = 3;
				}
				else if (parts.ⴊ.ᦍ == 11) {
				    dsa.ᴟ = true;
					dsa.ѹ = 4;
				}
				else {
					throw new u2131(206, uec4.ᔻ(1161, 41, 25));
				}
				dsa.ⴊ(data.ձ());
				dsa.〨.ᦝ(parts.Ầ.ձ());
				valid = dsa.ᵹ();
			}
		}
		else if (parts.ⴊ.ᦍ == 12) {
			// No signature is computed for 12; the result depends only on requireAllowed or on the
			// allow check.
			valid = requireAllowed || isAlgorithmAllowed(parts);
		}
		else {
			throw new u2131(206, uec4.ᔻ(618, 26, 52));
		}
		if(!valid) throw new u2131(202, uec4.ᔻ(644, 27, 5));
	}

	private boolean isAlgorithmAllowed(u1f2f parts) {
		// An exact match with mode wins; otherwise allowedList is split on commas and parts.ⴊ.ዎ()
		// is searched for by equality. For example, "a,b" gives the entries "a" and "b", and an
		// empty list leaves only the mode match.
		boolean allowed = parts.ⴊ.ᦍ == mode;

		if(!allowed && allowedList.ᗫ() > 0) {
			String sAllowed = allowedList.ⴊ();
			Vector allow = new Vector();
			String[] sparts = u1764.Ầ(sAllowed,",");
			for(int i = 0; i < sparts.length; i++) allow.addElement(sparts[i]);
			allowed = allow.indexOf(parts.ⴊ.ዎ()) >= 0;
		}
		return allowed;
	}

	public final void parseSpec(String spec, u1f2f parts) {
		// An empty spec is rejected with 201.
		if(spec.length() > 0) {
			u14a6 specArgs = new u14a6();
			u571.ⴊ(spec,specArgs);
			// Fields are script, data and optional signature; with only two fields parts.Ầ is not
			// reset and keeps its earlier content.
			if (specArgs.ⴊ() == 2 || specArgs.ⴊ() == 3) {
				algorithm = 0;
				runScript(specArgs.ⴊ(0), parts.ⴊ);
				parts.ձ.ᬤ();
				u571.ձ(specArgs.ⴊ(1), parts.ձ);
				if (specArgs.ⴊ() == 3) {
					parts.Ầ.ᬤ();
					u571.ձ(specArgs.ⴊ(2), parts.Ầ);
				}
			} else {
				// Other input goes through u162b, which must contain one of two keys; the primary
				// key sets algorithm 2 and the secondary sets 1, and each selects its own keys for
				// the data, signature and optional script.
				u162b cmdParser = new u162b(this,this);
				cmdParser.ዎ(uec4.ᔻ(808, 25, 43));
				cmdParser.ዎ(true);
				cmdParser.գ = spec;

				try { cmdParser.Ꮖ(); } catch(u2131 e) { throw new u2131(201, uec4.ᔻ(833, 29, 46)); }

				boolean primary = cmdParser.ᵹ(uec4.ᔻ(862, 15, 2));
				boolean secondary = cmdParser.ᵹ(uec4.ᔻ(877, 16, 100));
				if (!primary && !secondary) throw new u2131(206, uec4.ᔻ(996, 34, 112));

				algorithm = primary ? 2 : 1;
				cmdParser.ᑠ(uec4.ᔻ(893, 13, 98));
				parts.ձ.ᬤ();
				u571.ⴊ(cmdParser.خ(), parts.ձ);
				cmdParser.ᑠ(primary ? uec4.ᔻ(906, 15, 124) : uec4.ᔻ(921, 30, 30));
				parts.Ầ.ᬤ();
				u571.ⴊ(cmdParser.خ(), parts.Ầ);

				// Without the script key, runScript is not called and parts.ⴊ keeps its earlier
				// content.
				if (cmdParser.ᵹ(primary ? uec4.ᔻ(951, 15, 58) : uec4.ᔻ(966, 30, 94)))
					runScript(cmdParser.خ(), parts.ⴊ);
			}
		}
		else throw new u2131(201, uec4.ᔻ(779, 29, 37));
	}

	/**
	 * Resets entries and scripter, stores the raw script, then visits the parsed directives by
	 * indexed key until a lookup fails; each one is recorded, reported to listener, then
	 * dispatched by its tag.
	 */
	public final void runScript(String script, u1ff9 scripter) {
		u1f56 scriptData = new u1f56();

		entries.clear();
		scripter.ᵹ();
		scripter.Ὢ.ዎ(script);
		u571.ձ(script,scriptData);

		int nextCmd = 1;
		u1f56 cmdIndex = new u1f56();

		u162b cmdParser = new u162b(null,new Object());
		cmdParser.գ = scriptData.ⴊ();
		cmdParser.ዎ(true);
		cmdParser.ἔ(3);
		cmdParser.ᗫ(true);
		cmdParser.Ꮖ();

		// The first lookup uses its own key string; later keys are the uec4.ᔻ(1100,4,110) text
		// plus a number and ']', so the second directive is looked up with 2.
		cmdIndex.ዎ(uec4.ᔻ(1030, 9, 37));
		for (boolean haveCmd = cmdParser.ᵹ(cmdIndex.ⴊ()); haveCmd; haveCmd = cmdParser.ᵹ(cmdIndex.ⴊ())) {
			u1f56 nextScript = new u1f56();
			nextScript.ዎ(cmdParser.л());
			String parm = cmdParser.خ();
			int lineno = cmdParser.Ϧ();
			
			u1d9e.ⴊ(entries,nextScript.ⴊ(),parm,lineno);
			String tag = nextScript.ⴊ();
			u4fd l = listener;
			if(l!=null) l.ⴊ(tag,parm,lineno);

			if (nextScript.ձ(uec4.ᔻ(1039, 3, 62))) {
				u1f56 action = u2d0a.ձ(parm);

				// The action text is matched against fourteen u1ff9 constants, giving 0 to 13; no
				// match leaves -1, which throws 206 with parm appended.
				int i = -1;
				if(action.ձ(u1ff9.Ϧ)) {
					i = 0;
				}
				else if(action.ձ(u1ff9.〨)) {
					i = 1;
				}
				else if(action.ձ(u1ff9.خ)) {
					i = 2;
				}
				else if(action.ձ(u1ff9.ѹ)) {
					i = 3;
				}
				else if(action.ձ(u1ff9.ᮺ)) {
					i = 4;
				}
				else if(action.ձ(u1ff9.ᘽ)) {
					i = 5;
				}
				else if(action.ձ(u1ff9.ज)) {
					i = 6;
				}
				else if(action.ձ(u1ff9.Ԧ)) {
					i = 7;
				}
				else if(action.ձ(u1ff9.Ⅽ)) {
					i = 8;
				}
				else if(action.ձ(u1ff9.น)) {
					i = 9;
				}
				else if(action.ձ(u1ff9.₢)) {
					i = 10;
				}
				else if(action.ձ(u1ff9.Ⴁ)) {
					i = 11;
				}
				else if(action.ձ(u1ff9.ᤃ)) {
					i = 12;
				}
				else if(action.ձ(u1ff9.ᨀ)) {
					i = 13;
				}
				scripter.ᦍ = i;
				if(scripter.ᦍ == -1) {
					u1f56 error = new u1f56();
					error.ⴊ(uec4.ᔻ(1042, 22, 36));
					error.ⴊ(parm);
					throw new u2131(206,error.ⴊ());
				}
			} else if (nextScript.ձ(uec4.ᔻ(1064, 3, 16))) {
				scripter.ᦝ.ዎ(parm);
			} else if (nextScript.ձ(uec4.ᔻ(1067, 4, 77))) {
				scripter.ዎ.ዎ(parm);
			} else if (nextScript.ձ(uec4.ᔻ(1071, 3, 30))) {
				scripter.ᗫ.ዎ(parm);
			} else if (nextScript.ձ(uec4.ᔻ(1074, 3, 69))) {
				scripter.ᬤ.ዎ(parm);
			} else if (nextScript.ձ(uec4.ᔻ(1077, 3, 53))) {
				scripter.ᗫ(parm);
			} else if (nextScript.ձ(uec4.ᔻ(1080, 3, 29))) {
				scripter.ᵹ.ዎ(parm);
			} else if (nextScript.ձ(uec4.ᔻ(1083, 3, 3))) {
				// Local copies are used so clearing bit 0x10 below never changes the field.
				boolean checksigs = strictVerify;
				int flags = this.flags;

				u1f56 oid = new u1f56();

				u1f56 sigMech = new u1f56();
				u1f56 sigID = new u1f56();
				String sigHead = uead.ⴊ(63, 27, 117);
				String sigTail = uead.ⴊ(90, 25, 46);
				int index = 1;

				// The value saved here is passed back to cmdParser.ᑠ after the loop.
				oid.ዎ(cmdParser.〨());
				cmdParser.ᑠ(uead.ⴊ(115, 9, 3));
				boolean haveSig = cmdParser.ᵹ(uead.ⴊ(124, 13, 14));

				// Collect every certificate entry
				scripter.ᔻ.ձ();
				// Each entry is wrapped as sigHead, newline, entry text, newline, sigTail and
				// added to scripter.ᔻ; the next key uses ++index, so lookups continue with 2, then
				// 3.
				for (; haveSig; haveSig = cmdParser.ᵹ(sigMech.ⴊ())) {
					sigID.ዎ(sigHead);
					sigID.ձ('\n');
					sigID.ⴊ(cmdParser.خ());
					sigID.ձ('\n');
					sigID.ⴊ(sigTail);
					scripter.ᔻ.ⴊ(sigID.ⴊ());
					sigMech.ዎ(uead.ⴊ(137, 4, 118));
					
					sigMech.ⴊ(++index);
					sigMech.ձ(']');
				}

				// The chain check runs only when strictVerify is set and at least one entry was
				// found.
				boolean haveCert = checksigs && scripter.ᔻ.ⴊ() > 0;
				if (haveCert) {
					u48c signer = new u48c(7,
						scripter.ᔻ.ⴊ(0), "", "*");
					int ok = 0;

					u14a6 certList = scripter.ᔻ;
					Vector rootCerts = scripter.ᢜ;
					if (rootCerts.size() > 0) {
						// With the default flags of 16 this leaves 0.
						flags &= ~0x10;
					}

					// Several certificates are checked together as one chain
					u48c chain = signer;
					// Several entries are joined with CRLF into one string; a single entry is used
					// as is.
					if (certList.ⴊ() > 1) {
						String certs = "";
						for (int i = 0; i < certList.ⴊ(); i++) {
							certs = certs + certList.ⴊ(i) + "\r\n";
						}
						chain = new u48c(9,
							certs, "", signer.ᢜ());
					}

					Vector roots = null;
					if (rootCerts.size() > 0) {
						roots = new Vector();
						for (int i = 0; i < rootCerts.size(); i++) {
							u1fa7 der = ((u48c)rootCerts.get(i)).ⷘ;
							// A null DER stays as a null element so positions match rootCerts.
							roots.add(der == null ? null : der.ձ());
						}
					}

					u12a2 env = new u12a2();
					env.ዎ = roots;
					ok = env.ⴊ(chain, "", flags);
					// Any nonzero result throws 401, with the u1db5 text appended after ": "
					// unless u1764.ᑠ(err) holds, in which case the message ends with ".".
					if (ok != 0) {
						String err = u1db5.Ầ(ok);
						throw new u2131(401, uead.ⴊ(193, 38, 64)
							+ (u1764.ᑠ(err) ? "." : ": " + err));
					}

					// Only a zero result passes; positive and negative results throw 401 with
					// different messages.
					if ((ok = signer.ձ()) > 0) {
						throw new u2131(401, uead.ⴊ(231, 28, 122));
					}
					else if(ok < 0) {
						throw new u2131(401, uead.ⴊ(259, 33, 101));
					}
				}

				cmdParser.ᑠ(oid.ⴊ());
				scripter.ᵹ(parm);
				String firstCert = scripter.ᔻ.ⴊ(0);
				// cert is replaced only when the first entry has text; otherwise the earlier cert
				// is kept.
				if (firstCert.length() > 0) {
					cert = new u48c(7,
						firstCert, "", "*");
				}
			} else if (nextScript.ձ(uec4.ᔻ(1086, 3, 5))) {
				scripter.ṯ.ዎ(parm);
			} else if (nextScript.ձ(uec4.ᔻ(1089, 8, 91))) {
				scripter.ᶴ.ዎ(parm);
			} else if (nextScript.ձ(uec4.ᔻ(1097, 3, 119))) {
				scripter.ⷘ.ዎ(parm);
			}
			else {
				//Any other directive is stored as is
				String directive = nextScript.ⴊ();
				// Stored in scripter.ң together with its line number.
				u1d9e.ⴊ(scripter.ң,directive,parm,lineno);
			}

			cmdIndex.ዎ(uec4.ᔻ(1100, 4, 110));
			cmdIndex.ⴊ(++nextCmd);
			cmdIndex.ձ(']');
		}
		// After the last directive, listener receives one closing tag and value pair.
		String tag = scripter.ἔ.ⴊ();
		String value = scripter.ዎ();
		u4fd l = listener;
		if(l!=null) l.ⴊ(tag,value);
	}

}
