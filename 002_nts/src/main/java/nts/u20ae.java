/*
 * Turns a command string into run settings, encrypts input bytes into a five-part dot-separated
 * text, and reads such settings back to decrypt. The text is first parsed by ⴊ(String, u170f),
 * which fills the settings held in context.ⴊ and the four parts context.ձ, Ầ, ᦝ and ዎ. ἔ() then
 * checks preconditions, opens the streams with ᬤ(), runs runProcess and writeOutputHeader, and
 * closes the streams with ᵹ(). Each branch of runProcess and of the reverse path ⴊ(u170f) wraps or
 * unwraps content-key bytes in context.ձ, then hands those bytes and the data to u4a6. Shared
 * state lives in the fields, the context and the open streams, so calls must follow that order.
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

/** Parses a command string into the run settings and encrypts or decrypts the data
 *  read from an input stream into an output stream. */
public class u20ae extends u1f76 {
	/**
	 * Shared by every step of a run. ⴊ holds the parsed settings and ձ, Ầ, ᦝ, ዎ hold parts 1 to 4
	 * of the dotted text.
	 */
	public u170f context = new u170f();
	public u1f56 inputData = new u1f56();
	public u1f56 outputData = new u1f56();
	public u1f56 inputPath = new u1f56();
	public u1f56 outputPath = new u1f56();
	/**
	 * Source of key bytes for the streaming, ഉ, ⷘ and ṯ branches, read from index offset onward.
	 */
	public u1746 dataBuffer = new u1746();
	/**
	 * Holds the password string for the Ὢ branch; ἔ() rejects that branch while it is empty.
	 */
	public u1f56 tempBuffer = new u1f56();
	public boolean overwrite;
	public u48c key = null;
	/**
	 * Filled by the parser with one entry per parsed member, then copied into settings.ң at the
	 * start of runProcess.
	 */
	public Vector extraParams = new Vector<>();
	/**
	 * Compared with settings.ᦍ by the reverse path, but only when checkParams is true.
	 */
	public int expectedAlgorithm;
	public int expectedParam;
	/**
	 * Set by ᬤ() for each run: true when this object opened the stream itself, otherwise taken
	 * from closeInputAfter.
	 */
	public boolean closeInput = false;
	public boolean closeOutput = false;
	public InputStream inputStream = null;
	public OutputStream outputStream = null;
	public u1f62 listener = null;
	/**
	 * Apply only to streams a caller supplied; streams that ᬤ() opens are always closed by ᵹ().
	 */
	public boolean closeInputAfter;
	public boolean closeOutputAfter;
	/**
	 * Start index into dataBuffer for the key bytes; default 0.
	 */
	public int offset;
	/**
	 * 0 lets writeOutputHeader write output. The parser sets 1 for text that does not split into
	 * five parts, and writeOutputHeader then refuses.
	 */
	public int errorMode;
	/**
	 * Used as the salt size handed to u571.ⴊ in the password branch; default 16.
	 */
	public int blockSize;
	/**
	 * Iteration count for the password branch; default 1000. The reverse path overwrites it with
	 * the count read from the settings.
	 */
	public int iterations;
	public boolean checkParams;
	public boolean streaming;

	/**
	 * The owner becomes the listener only when it is a u1f62; otherwise listener stays null and
	 * log or parse callbacks go nowhere. Every buffer and flag is reset, so a new instance starts
	 * with no key, no data and default limits.
	 */
	public u20ae(Object owner, Object parent) {
		super(parent);
		if (owner instanceof u1f62) {
			this.listener = (u1f62) owner;
		}

		u170f ctx = this.context;
		ctx.ⴊ.ر();
		ctx.ձ.ᬤ();
		ctx.Ầ.ᬤ();
		ctx.ᦝ.ᬤ();
		ctx.ዎ.ᬤ();
		this.inputData.ᬤ();
		this.outputData.ᬤ();
		this.inputPath.ᬤ();
		this.outputPath.ᬤ();
		this.dataBuffer.ᦝ();
		this.tempBuffer.ᬤ();
		this.extraParams.clear();
		this.overwrite = false;
		this.closeInput = false;
		this.closeOutput = false;
		this.key = null;
		this.expectedParam = 0;
		this.expectedAlgorithm = 0;
		this.closeInputAfter = true;
		this.closeOutputAfter = true;
		this.errorMode = 0;
		this.offset = 0;
		this.blockSize = 16;
		this.iterations = 1000;
		this.checkParams = false;
		this.streaming = false;
	}

	public void ⴊ(byte[] bytes) {
		this.inputData.ᦝ(bytes);
	}

	public String ᑠ() {
		return this.outputData.ⴊ();
	}

	public void ᬤ(String password) {
		this.context.ⴊ.ἔ.ዎ(password);
	}

	/**
	 * Accepts only 0, which clears the value, or 1, which stores u9b2.ⴊ; any other code throws
	 * 102. The read side of ⴊ(u129f) maps the stored value back the same way.
	 */
	public void setCharset(int charsetCode) {
		String charset;
		if (charsetCode == 0) {
			charset = "";
		} else {
			if (charsetCode != 1) {
				throw new u2131(102, uec4.ᶴ(1762, 34, 84));
			}

			charset = u9b2.ⴊ;
		}

		this.context.ⴊ.л.ዎ(charset);
	}

	/**
	 * Records the value both as the expected one and in settings.ᱚ, so a run with checkParams on
	 * passes this check by default.
	 */
	public void ᦝ(int value) {
		this.expectedParam = value;
		this.context.ⴊ.ᱚ = value;
	}

	public void ዎ(int value) {
		this.expectedAlgorithm = value;
		this.context.ⴊ.ᦍ = value;
	}

	public void ձ(byte[] inputData) {
		this.dataBuffer.ձ(inputData);
	}

	public void Ầ(int value) {
		this.errorMode = value;
	}

	/**
	 * Checks preconditions before any stream opens, so a failed check leaves no file open.
	 * Streaming mode needs key bytes in dataBuffer. Otherwise ң or ᾁ mode needs key, ഉ, ṯ or ⷘ
	 * mode needs dataBuffer, and Ὢ mode needs a password.
	 */
	public void ἔ() {
		if (this.streaming) {
			if (this.dataBuffer.Ầ() <= 0) {
				throw new u2131(109, uec4.ᶴ(1046, 16, 43));
			}
		} else {
			if ((this.context.ⴊ.ң() || this.context.ⴊ.ᾁ()) && (this.key != null ? 1 : 0) == 0) {
				throw new u2131(110, uec4.ᶴ(1062, 70, 115));
			}

			if ((
							this.context.ⴊ.ഉ() || this.context.ⴊ.ṯ() || this.context.ⴊ.ⷘ())
							&& this.dataBuffer.Ầ() <= 0) {
				throw new u2131(109, uec4.ᶴ(1132, 43, 52));
			}

			if (this.context.ⴊ.Ὢ() && this.tempBuffer.ᗫ() <= 0) {
				throw new u2131(108, uec4.ᶴ(1175, 51, 124));
			}
		}

		// Streams must be open before runProcess reads the input and before writeOutputHeader
		// writes the result.
		this.ᬤ();

		try {
			this.runProcess(this.context);
			this.writeOutputHeader(this.context);
			// context.Ầ is cleared after the header is written, so its bytes do not carry into the
			// next run.
			this.context.Ầ.ᬤ();
		} finally {
			// Runs even when encryption throws, so owned streams are closed and byte output is
			// captured in outputData.
			this.ᵹ();
		}
	}

	/**
	 * Reads or writes one named property. When tag.Ầ is true the current value returns as text;
	 * otherwise the value taken from the tag is stored and "" is returned. Names not matched here
	 * go to super.ⴊ(tag).
	 */
	@Override
	public String ⴊ(u129f tag) throws u2131 {
		if (tag.ⴊ(uec4.ᶴ(739, 19, 86))) {
			if (tag.Ầ) {
				return u2d0a.ⴊ("").append(this.errorMode).toString();
			}

			this.errorMode = tag.ዎ();
		} else if (tag.ⴊ(uec4.ᶴ(758, 10, 14))) {
			if (tag.Ầ) {
				return u2d0a.ⴊ("").append(this.iterations).toString();
			}

			this.iterations = tag.ዎ();
		} else if (tag.ⴊ(uec4.ᶴ(768, 15, 10))) {
			if (tag.Ầ) {
				return u2d0a.ⴊ("").append(this.blockSize).toString();
			}

			this.blockSize = tag.ዎ();
		} else if (tag.ⴊ(uec4.ᶴ(783, 28, 103))) {
			if (tag.Ầ) {
				return u2d0a.ⴊ("").append(this.closeInputAfter).toString();
			}

			this.closeInputAfter = tag.ᦝ();
		} else if (tag.ⴊ(uec4.ᶴ(811, 29, 78))) {
			if (tag.Ầ) {
				return u2d0a.ⴊ("").append(this.closeOutputAfter).toString();
			}

			this.closeOutputAfter = tag.ᦝ();
		} else if (tag.ⴊ(uec4.ᶴ(840, 20, 53))) {
			if (tag.Ầ) {
				StringBuilder builder = u2d0a.ⴊ("");
				u1f56 charsetBuffer = u2d0a.ձ(this.context.ⴊ.ᗫ());
				int value;
				if (charsetBuffer.ᗫ() <= 0) {
					value = 0;
				} else {
					if (!charsetBuffer.ձ(u9b2.ⴊ)) {
						throw new u2131(102, uec4.ᶴ(1796, 34, 121));
					}

					value = 1;
				}

				return builder.append(value).toString();
			}

			this.setCharset(tag.ዎ());
		} else if (tag.ⴊ(uec4.ᶴ(860, 10, 55))) {
			if (tag.Ầ) {
				return this.context.ⴊ.Ϧ.ⴊ();
			}

			u1d84 settings = this.context.ⴊ;
			u1d84.ձ(tag.ձ, settings.Ϧ);
		} else if (tag.ⴊ(uec4.ᶴ(870, 10, 30))) {
			if (tag.Ầ) {
				return this.context.ⴊ.〨.ⴊ();
			}

			u1d84 settings = this.context.ⴊ;
			u1d84.ձ(tag.ձ, settings.〨);
		} else if (tag.ⴊ(uec4.ᶴ(880, 16, 121))) {
			if (tag.Ầ) {
				return u2d0a.ⴊ("").append(this.checkParams).toString();
			}

			this.checkParams = tag.ᦝ();
		} else {
			if (!tag.ⴊ(uec4.ᶴ(896, 11, 60))) {
				// One name is read-only here: reading it returns settings.toString(), while
				// writing it falls through to super.ⴊ(tag) like any unknown name.
				return !tag.ⴊ(uec4.ᶴ(907, 9, 121)) || !tag.Ầ
								? super.ⴊ(tag)
								: u2d0a.ⴊ("").append(this.context.ⴊ.toString()).toString();
			}

			if (tag.Ầ) {
				return u2d0a.ⴊ("").append(this.offset).toString();
			}

			this.offset = tag.ዎ();
		}

		return "";
	}

	@Override
	public void ⴊ(int priority, String message) {
		if (this.listener != null) {
			this.listener.ⴊ(priority, message);
		}
	}

	/**
	 * Opens the streams for one run. A stream passed in by the caller is kept, and its closing
	 * follows the *After flags. Otherwise input comes from inputPath if set, else from inputData,
	 * and output goes to outputPath if set, else to memory.
	 */
	public final void ᬤ() {
		// An output path that u571.ձ reports true for is refused with 107 unless overwrite is set.
		// This check applies only when no output stream was supplied.
		if (this.outputStream == null
						&& this.outputPath.ᗫ() > 0
						&& !this.overwrite
						&& u571.ձ(this.outputPath.ⴊ())) {
			throw new u2131(107, uec4.ᶴ(916, 49, 106));
		}

		// Both flags are reset first, so a value left from the previous run cannot close a
		// caller's stream.
		this.closeOutput = false;
		this.closeInput = false;
		if (this.inputStream == null) {
			this.closeInput = true;
			if (this.inputPath.ᗫ() > 0) {
				try {
					this.inputStream = new FileInputStream(this.inputPath.ⴊ());
				} catch (FileNotFoundException err) {
					throw new u2131(305, u2d0a.ⴊ(err, new StringBuilder().append(uec4.ᶴ(965, 31, 113))));
				}
			} else {
				this.inputStream = new ByteArrayInputStream(this.inputData.ձ());
			}
		} else {
			this.closeInput = this.closeInputAfter;
		}

		if (this.outputStream == null) {
			this.closeOutput = true;
			if (this.outputPath.ᗫ() > 0) {
				try {
					this.outputStream = new FileOutputStream(this.outputPath.ⴊ());
				} catch (FileNotFoundException err) {
					throw new u2131(306, u2d0a.ⴊ(err, new StringBuilder().append(uec4.ᶴ(996, 31, 104))));
				}
			} else {
				this.outputStream = new ByteArrayOutputStream();
			}
		} else {
			this.closeOutput = this.closeOutputAfter;
		}
	}

	/**
	 * Nulling each closed stream makes the next ᬤ() open a fresh one instead of reusing a closed
	 * stream.
	 */
	public final void ᵹ() {
		try {
			if (this.closeInput && this.inputStream != null) {
				this.inputStream.close();
				this.inputStream = null;
			}

			if (this.closeOutput && this.outputStream != null) {
				// In-memory output is copied into outputData before close, because ᑠ() reads the
				// result from there.
				if (this.outputStream instanceof ByteArrayOutputStream) {
					this.outputData.ᦝ(((ByteArrayOutputStream) this.outputStream).toByteArray());
				}

				this.outputStream.close();
				this.outputStream = null;
			}
		} catch (IOException err) {
			throw new u2131(304, uec4.ᶴ(1027, 19, 23));
		}
	}

	/**
	 * Reads the whole input into outPath, which holds input bytes despite its name. It then picks
	 * a branch from the settings: streaming or ഉ, ң, Ὢ, ᾁ, or ⷘ/ṯ. Every branch except streaming/ഉ
	 * puts its wrapped key bytes into context.ձ and passes the unwrapped bytes with the input to
	 * u4a6.
	 */
	public final void runProcess(final u170f context) {
		try {
			u1f56 outPath = new u1f56();

			u571.ձ(this.inputStream, outPath);
			u1d9e settings = this.context.ⴊ;
			Vector params = this.extraParams;
			// Cleared before copying, so parameters from an earlier run do not build up.
			settings.ң.clear();

			for (int i = 0; i < params.size(); ++i) {
				settings.ң.add(params.get(i));
			}

			// Here the key bytes from dataBuffer go straight to u4a6, and context.ձ is left as it
			// is.
			if (this.streaming || context.ⴊ.ഉ()) {
				u1746 requestedData = new u1746();
				u571.ⴊ(this.dataBuffer, this.offset, requestedData);
				byte[] suppliedData = requestedData.ձ();
				byte[] encryptedData = outPath.ձ();
				u4a6 cipherBits = new u4a6();
				cipherBits.ⴊ(suppliedData, encryptedData, context);
			} else if (context.ⴊ.ң()) {
				u48c keyRef = this.key;
				byte[] encryptedData = outPath.ձ();
				u1f56 decryptedBuffer;
				// The buffer u571.ⴊ fills here is the content key: u2c10 wraps it into context.ձ
				// and u4a6 later uses it for the data.
				u571.ⴊ(decryptedBuffer = new u1f56(), context.ⴊ.ዎ());
				u2c10 cipher = new u2c10(null, new Object());
				cipher.ज = keyRef;
				setMode(cipher, context.ⴊ.ᦍ);
				cipher.ⴊ(decryptedBuffer.ձ());
				// A set static flag ر on the base class stops this branch with an error before the
				// wrap runs.
				if (u1f76.ر) {
					throw new u2131(uec4.Ϧ(335, 37, 4));
				}

				u1f56 decryptedBuffer1 = new u1f56();
				u1f56 decryptedBuffer2 = new u1f56();
				String symFormat = u571.ⴊ(cipher.ѹ);
				u1f56 IV = new u1f56();
				// The IV is filled only when setMode turned ḙ on and ぼ holds bytes; otherwise an
				// empty IV is passed on.
				if (cipher.ḙ && cipher.ぼ.ᗫ() > 0) {
					u571.Ầ(cipher.ぼ.ⴊ(), IV);
				}

				cipher.ᦝ(true);
				cipher.ᬤ();

				try {
					cipher.ⴊ(decryptedBuffer1);
					decryptedBuffer2.ⴊ(
									cipher.ࠋ.ձ(
													decryptedBuffer1.ձ(),
													cipher.ḙ,
													IV.ձ(),
													symFormat,
													cipher.ࡘ.ⴊ()));
					if (cipher.ᡒ) {
						decryptedBuffer1.Ầ(decryptedBuffer2.ձ(), decryptedBuffer2.ᗫ());
						decryptedBuffer2.ᬤ();
						u571.ⴊ(decryptedBuffer1.ձ(), decryptedBuffer1.ᗫ(), decryptedBuffer2);
					}

					cipher.น.write(decryptedBuffer2.ձ());
				} catch (IOException err) {
					throw new u2131(104, uec4.Ϧ(372, 31, 69) + u2131.ձ(err));
				} catch (u1dbd err) {
					throw new u2131(err);
				} finally {
					// ṯ() runs whether the write succeeded or failed, before context.ձ reads
					// cipher.ᨀ.
					cipher.ṯ();
				}

				context.ձ.ᦝ(cipher.ᨀ.ձ());
				u4a6 cipherBits = new u4a6();
				cipherBits.ⴊ(decryptedBuffer.ձ(), encryptedData, context);
			} else if (!context.ⴊ.ⷘ() && !context.ⴊ.ṯ()) {
				if (context.ⴊ.Ὢ()) {
					// The count is stored in the settings so the reverse path can read the same
					// value back from ᮺ.
					context.ⴊ.ᮺ = this.iterations;
					String password = this.tempBuffer.ⴊ();
					int saltLen = this.blockSize;
					byte[] encryptedData = outPath.ձ();
					u1f56 saltOut = new u1f56();
					u1f56 passwordBuffer = new u1f56();
					u1f56 keyBuffer = new u1f56();

					u571.ⴊ(saltOut, saltLen);
					deriveKey(
									password,
									saltOut.ձ(),
									context.ⴊ.ᮺ,
									context,
									passwordBuffer);
					// The salt is stored in ѹ so that decryption can derive the same key; the
					// reverse path rejects an empty ѹ.
					context.ⴊ.ѹ.ձ(saltOut.ձ());
					u571.ⴊ(keyBuffer, context.ⴊ.ዎ());
					u10a1 passwordCipher = new u10a1();

					try {
						// The freshly filled keyBuffer is wrapped under the password-derived key;
						// the unwrapped keyBuffer is what u4a6 receives.
						context.ձ.ᦝ(passwordCipher.ձ(passwordBuffer.ձ(), keyBuffer.ձ(), 0, keyBuffer.ᗫ()));
					} catch (Exception err) {
						throw new u2131(err, 114, uec4.ᶴ(2309, 53, 104));
					}

					u4a6 cipherBits = new u4a6();
					cipherBits.ⴊ(keyBuffer.ձ(), encryptedData, context);
				} else {
					if (!context.ⴊ.ᾁ()) {
						throw new u2131(104, uec4.ᶴ(1226, 32, 126));
					}

					u48c keyRef = this.key;
					byte[] encryptedData = outPath.ձ();
					// true lets a key for which u977.ዎ() is true through; the reverse path passes
					// false and rejects it.
					u977 plainProgram = loadHeader(keyRef, true);
					u1245 encCipher = new u1245(null, new Object());
					int saltLen = plainProgram.Ầ();
					encCipher.engine.ዎ();
					encCipher.engine.ⴊ(saltLen);

					try {
						u1c65 keyData = encCipher.engine.ⴊ(true);
						encCipher.dataA.ⴊ(keyData, true);
					} catch (u1dbd err) {
						throw new u2131(err);
					}

					u977 encryptedProgram1 = encCipher.dataA;
					u977 program2 = new u977();
					// A copy of the generated u977 is taken before runCipher, and it is later
					// stored in settings.خ so that the reverse path can rebuild the shared bytes.
					program2.ⴊ(encryptedProgram1);
					u1f56 plainData = new u1f56();
					// The generated u977 goes first and the loaded one second; the reverse path
					// passes the loaded one first and the one from settings.خ second.
					runCipher(encryptedProgram1, plainProgram, context, plainData);
					u1f56 encryptedData2 = new u1f56();
					// With algorithm 7 the bytes from runCipher are the content key itself, so
					// context.ձ is emptied and part 1 of the output stays blank.
					if (context.ⴊ.ᦍ == 7) {
						encryptedData2.ⴊ(plainData);
						context.ձ.ᬤ();
					} else {
						u1f56 concatBuffer = new u1f56();
						// Otherwise a new content key is filled and wrapped under the runCipher
						// bytes; that new key, not the runCipher output, goes to u4a6.
						u571.ⴊ(encryptedData2, context.ⴊ.ዎ());
						concatBuffer.ⴊ(plainData);
						u10a1 encCipher1 = new u10a1();
						byte[] wrapped;

						try {
							wrapped = encCipher1.ձ(concatBuffer.ձ(), encryptedData2.ձ(), 0, encryptedData2.ᗫ());
						} catch (Exception err) {
							throw new u2131(err, 114, uec4.ᶴ(1933, 40, 99));
						}

						context.ձ.ᦝ(wrapped);
					}

					context.ⴊ.خ.ᦝ.ⴊ(program2.ᦝ, false);
					u4a6 cipherBits = new u4a6();
					cipherBits.ⴊ(encryptedData2.ձ(), encryptedData, context);
				}
			} else {
				u1746 requestedData = new u1746();
				u571.ⴊ(this.dataBuffer, this.offset, requestedData);
				byte[] keyData = requestedData.ձ();
				byte[] encryptedData = outPath.ձ();
				u1f56 encryptData1 = new u1f56();
				// Throws before any work when the dataBuffer bytes have the wrong size for
				// settings.ᦍ.
				checkKeyLength(keyData, context);
				u571.ⴊ(encryptData1, context.ⴊ.ዎ());
				if (context.ⴊ.ṯ()) {
					u1f56 IV;
					u571.ⴊ(IV = new u1f56(), 12);
					u2c2c gcm = new u2c2c(null, new Object());
					gcm.method = 6;
					gcm.л();
					gcm.keyBlock.ᦝ(keyData);
					gcm.ձ(IV.ձ());
					gcm.ⴊ((byte[]) null);
					// The reverse path sets the same tagBits value, and the two must agree.
					gcm.tagBits = 128;
					gcm.Ầ(encryptData1.ձ());
					gcm.ᑠ();
					u1d9e gcmSettings = context.ⴊ;
					// The IV goes to settings.ഉ and the tag bytes to settings.ᾁ. The reverse path
					// reads both and rejects either when empty.
					gcmSettings.ഉ.ᦝ(IV.ձ());
					gcmSettings.ᾁ.ᦝ(gcm.tagBytes.ձ());
					context.ձ.ᦝ(gcm.ң());
				} else {
					u10a1 keyCipher = new u10a1();

					try {
						context.ձ.ᦝ(keyCipher.ձ(keyData, encryptData1.ձ(), 0, encryptData1.ᗫ()));
					} catch (Exception err) {
						throw new u2131(err, 114, uec4.ᶴ(2096, 40, 36));
					}
				}

				u4a6 cipherBits = new u4a6();
				cipherBits.ⴊ(encryptData1.ձ(), encryptedData, context);
			}
		} catch (Throwable thrown) {
			// Rethrows any failure unchanged, including checked exceptions, which this method does
			// not declare.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Reverses runProcess from the parsed parts. It unwraps context.ձ with the branch chosen by
	 * the settings, passes the key bytes to u4a6 to get the plain data, and writes that data to
	 * the output stream. With checkParams on, the parsed algorithm and parameter must equal the
	 * expected ones before anything runs.
	 */
	public final void ⴊ(final u170f context) {
		if (this.checkParams) {
			u1d84 params = context.ⴊ;
			if (params.ᦍ != this.expectedAlgorithm) {
				throw new u2131(115, uec4.ᶴ(1258, 46, 81));
			}

			if (params.ᱚ != this.expectedParam) {
				throw new u2131(115, uec4.ᶴ(1304, 53, 35));
			}
		}

		byte[] result;
		if (context.ⴊ.ң()) {
			u48c key = this.key;
			u1f56 decryptedData = new u1f56();
			int mode = context.ⴊ.ᦍ;
			u2c10 cipher = new u2c10(null, new Object());
			// The key is set on ᮺ here, while runProcess sets it on ज.
			cipher.ᮺ = key;
			setMode(cipher, mode);
			cipher.ⴊ(context.ձ.ձ());

			try {
				cipher.ἔ();
				decryptedData.ᦝ(cipher.ᨀ.ձ());
			} catch (u2131 err) {
				// With mode 0 a failed unwrap does not throw; decryptedData stays empty and is
				// filled below instead.
				if (mode != 0) {
					throw err;
				}
			}

			// For mode 0, an empty unwrap result is replaced by bytes filled through u571.ⴊ, so
			// this step always passes some key on to u4a6.
			if (mode == 0 && decryptedData.ᗫ() == 0) {
				u571.ⴊ(decryptedData, context.ⴊ.ዎ());
			}

			u4a6 cipherBits = new u4a6();
			result = cipherBits.ⴊ(decryptedData.ձ(), context);
		} else if (context.ⴊ.ഉ()) {
			u1746 requestedData = new u1746();
			u571.ⴊ(this.dataBuffer, this.offset, requestedData);
			byte[] suppliedData = requestedData.ձ();
			u4a6 ksdecryptor = new u4a6();
			result = ksdecryptor.ⴊ(suppliedData, context);
		} else if (!context.ⴊ.ⷘ() && !context.ⴊ.ṯ()) {
			if (context.ⴊ.Ὢ()) {
				String password = this.tempBuffer.ⴊ();
				int iterations;
				// Reverse password mode requires a positive iteration count of at most 1000000, so that
				// the data cannot stall the key derivation, and a non-empty salt read from the data.
				if ((iterations = context.ⴊ.ᮺ) <= 0) {
					throw new u2131(105, uec4.ᶴ(2362, 48, 56));
				}
				if (iterations > 1000000) {
					throw new u2131(105, "Iteration count above 1000000: " + iterations);
				}

				byte[] provided;
				if ((provided = context.ⴊ.ѹ.ձ()) == null || provided.length <= 0) {
					throw new u2131(105, uec4.ᶴ(2410, 48, 4));
				}

				u1f56 passwordKey = new u1f56();

				deriveKey(password, provided, iterations, context, passwordKey);
				u10a1 passwordCipher = new u10a1();
				byte[] keyData;

				try {
					keyData = passwordCipher.ⴊ(passwordKey.ձ(), context.ձ.ձ(), 0, context.ձ.ᗫ());
				} catch (Exception err) {
					throw new u2131(err, 115, uec4.ᶴ(2458, 54, 115));
				}

				u4a6 cipherBits = new u4a6();
				result = cipherBits.ⴊ(keyData, context);
				// Copies the count read from the data back into the field, so reading the property
				// afterwards reports the value actually used.
				this.iterations = context.ⴊ.ᮺ;
			} else {
				if (!context.ⴊ.ᾁ()) {
					throw new u2131(104, uec4.ᶴ(1357, 32, 100));
				}

				u48c keyRef = this.key;
				u977 programDigest;
				// Empty or missing data in settings.خ fails with 115 before the key is loaded.
				if ((programDigest = context.ⴊ.خ).ᦝ()) {
					throw new u2131(115, uec4.ᶴ(1973, 60, 122));
				}

				u1f56 encryptedData = new u1f56();
				u977 plainProgram;
				// The key loaded here must give the same Ầ() as the stored u977, or the run stops
				// with 110.
				if ((plainProgram = loadHeader(keyRef, false)).Ầ() != programDigest.Ầ()) {
					throw new u2131(110, uec4.ᶴ(2033, 20, 62));
				}

				runCipher(plainProgram, programDigest, context, encryptedData);
				u1f56 plainData = new u1f56();
				if (context.ⴊ.ᦍ == 7) {
					plainData.ⴊ(encryptedData);
				} else {
					u10a1 passwordCipher = new u10a1();

					try {
						plainData.ᦝ(passwordCipher.ⴊ(encryptedData.ձ(), context.ձ.ձ(), 0, context.ձ.ᗫ()));
					} catch (Exception err) {
						throw new u2131(err, 115, uec4.ᶴ(2053, 43, 9));
					}
				}

				u4a6 cipherBits = new u4a6();
				result = cipherBits.ⴊ(plainData.ձ(), context);
			}
		} else {
			u1746 requestedData = new u1746();
			u571.ⴊ(this.dataBuffer, this.offset, requestedData);
			byte[] keyData;
			checkKeyLength(keyData = requestedData.ձ(), context);
			u1f56 decryptedData2 = new u1f56();
			if (context.ⴊ.ṯ()) {
				byte[] IV;
				// The IV and tag written by the ṯ branch of runProcess must both be present;
				// either one empty fails with 105.
				if ((IV = context.ⴊ.ഉ.ձ()) == null || IV.length <= 0) {
					throw new u2131(105, uec4.ᶴ(2136, 47, 17));
				}

				byte[] tag;
				if ((tag = context.ⴊ.ᾁ.ձ()) == null || tag.length <= 0) {
					throw new u2131(105, uec4.ᶴ(2183, 48, 111));
				}

				u2c2c cipher = new u2c2c(null, new Object());
				cipher.method = 6;
				cipher.л();
				cipher.keyBlock.ᦝ(keyData);
				cipher.л();
				cipher.prevBlock.ᦝ(IV);
				cipher.tagBytes.ᦝ(tag);
				cipher.ⴊ((byte[]) null);
				cipher.tagBits = 128;
				cipher.Ầ(context.ձ.ձ());

				try {
					cipher.ᵹ();
					decryptedData2.ᦝ(cipher.ң());
				} catch (u2131 err) {
					u1f56 msg = new u1f56();
					msg.ⴊ(uec4.ᶴ(2231, 18, 71));
					msg.ⴊ(u2131.ձ(err));
					throw new u2131(115, msg.ⴊ());
				}
			} else {
				u10a1 passwordCipher = new u10a1();

				try {
					decryptedData2.ᦝ(passwordCipher.ⴊ(keyData, context.ձ.ձ(), 0, context.ձ.ᗫ()));
				} catch (Exception err) {
					throw new u2131(err, 115, uec4.ᶴ(2249, 43, 13));
				}
			}

			u4a6 cipherBits = new u4a6();
			result = cipherBits.ⴊ(decryptedData2.ձ(), context);
		}

		// A null result from u4a6 writes nothing and raises no error.
		if (result != null) {
			try {
				this.outputStream.write(result, 0, result.length);
			} catch (IOException err) {
				throw new u2131(err, 112, uec4.ᶴ(1389, 19, 23));
			}
		}
	}

	/**
	 * Writes settings text, then parts ձ, Ầ, ᦝ and ዎ, joined by four dots; empty parts stay blank.
	 * For example, algorithm 7 in the ᾁ branch empties ձ, so two dots follow the settings text
	 * directly. Only errorMode 0 writes; any other mode throws 116.
	 */
	public final void writeOutputHeader(final u170f context) {
		u1f56 err = new u1f56();
		if (this.errorMode == 0) {
			context.ⴊ.ⴊ(err);
			err.ձ('.');
			if (context.ձ.ᗫ() > 0) {
				u571.ⴊ(context.ձ.ձ(), 0, context.ձ.ᗫ(), err);
			}

			err.ձ('.');
			if (context.Ầ.ᗫ() > 0) {
				u571.ⴊ(context.Ầ.ձ(), 0, context.Ầ.ᗫ(), err);
			}

			err.ձ('.');
			// Unlike the other parts, ᦝ is passed to u571.ⴊ even when empty.
			u571.ⴊ(context.ᦝ.ձ(), 0, context.ᦝ.ᗫ(), err);
			err.ձ('.');
			if (context.ዎ.ᗫ() > 0) {
				u571.ⴊ(context.ዎ.ձ(), 0, context.ዎ.ᗫ(), err);
			}

			try {
				this.outputStream.write(err.ձ(), 0, err.ᗫ());
			} catch (IOException writeErr) {
				throw new u2131(writeErr, 112, uec4.ᶴ(1444, 19, 83));
			}
		} else {
			throw new u2131(116, uec4.ᶴ(1408, 36, 14));
		}
	}

	/**
	 * Splits the text with u571.ⴊ. Exactly five parts are taken as settings plus four encoded
	 * parts. Any other count is parsed as a command by u162b with this object as its owner, then
	 * always ends in 116. Empty text throws 116 at once.
	 */
	public final void ⴊ(final String programText, final u170f context) {
		if (programText.length() > 0) {
			u14a6 split;
			u571.ⴊ(programText, split = new u14a6());
			if (split.ⴊ() == 5) {
				this.errorMode = 0;
				String steps = split.ⴊ(0);
				u1d84 settings = context.ⴊ;
				u1f56 instruction = new u1f56();
				this.extraParams.clear();
				// The settings are reset before the new steps are applied, so values from a
				// previous parse cannot remain.
				settings.ر();
				settings.ᬤ(steps);
				u571.ձ(steps, instruction);
				int cycle = 1;
				u1f56 cyclePrint = new u1f56();
				u1f56 param = new u1f56();
				u162b tokenizer = new u162b(null, new Object());
				tokenizer.գ = instruction.ⴊ();
				tokenizer.ዎ(true);
				tokenizer.ἔ(1);
				tokenizer.ᗫ(true);
				tokenizer.Ꮖ();

				// The loop continues while ᵹ accepts cyclePrint. cyclePrint starts as a fixed
				// string, and after each member it is rebuilt as a prefix, the counter and ']', so
				// the second pass uses counter 2.
				for (cyclePrint.ዎ(uec4.ᶴ(1602, 9, 14)); tokenizer.ᵹ(cyclePrint.ⴊ()); ) {
					u1f56 opcode = new u1f56();
					opcode.ዎ(tokenizer.л());
					String value = tokenizer.خ();
					int loc = tokenizer.Ϧ();
					// Every member is recorded in extraParams and shown to the listener before its
					// name is matched, unknown names included.
					u1d9e.ⴊ(this.extraParams, opcode.ⴊ(), value, loc);
					String name = opcode.ⴊ();
					if (this.listener != null) {
						this.listener.ⴊ(name, value, loc);
					}

					if (opcode.ձ(uec4.ᶴ(1611, 3, 46))) {
						u1f56 algString;
						algString = u2d0a.ձ(value);
						// The value is matched in order against seventeen names, giving indexes 0
						// to 16. An unmatched value gives -1, which the next check rejects with
						// 104 and the value appended.
						settings.ᦍ =
										algString.ձ(u1d84.ज)
														? 0
														: (
																		algString.ձ(u1d84.Ԧ)
																						? 1
																						: (
																										algString.ձ(u1d84.Ⅽ)
																														? 2
																														: (
																																		algString.ձ(u1d84.น)
																																						? 3
																																						: (
																																										algString.ձ(u1d84.₢)
																																														? 4
																																														: (
																																																		algString.ձ(u1d84.Ⴁ)
																																																						? 5
																																																						: (
																																																										algString.ձ(u1d84.ᤃ)
																																																														? 6
																																																														: (
																																																																		algString.ձ(u1d84.ᨀ)
																																																																						? 7
																																																																						: (
																																																																										algString.ձ(u1d84.ग़)
																																																																														? 8
																																																																														: (
																																																																																		algString.ձ(u1d84.あ)
																																																																																						? 9
																																																																																						: (
																																																																																										algString.ձ(u1d84.ᶑ)
																																																																																														? 10
																																																																																														: (
																																																																																																		algString.ձ(u1d84.ᡒ)
																																																																																																						? 11
																																																																																																						: (
																																																																																																										algString.ձ(u1d84.ḙ)
																																																																																																														? 12
																																																																																																														: (
																																																																																																																		algString.ձ(u1d84.Ὰ)
																																																																																																																						? 13
																																																																																																																						: (
																																																																																																																										algString.ձ(u1d84.ḹ)
																																																																																																																														? 14
																																																																																																																														: (algString.ձ(u1d84.ᴟ) ? 15 : (algString.ձ(u1d84.գ) ? 16 : -1))))))))))))))));
						if ((settings.ᦍ == -1 ? 1 : 0) != 0) {
							u1f56 algMsg;
							(algMsg = new u1f56()).ⴊ(uec4.ᶴ(1614, 41, 9));
							algMsg.ⴊ(value);
							throw new u2131(104, algMsg.ⴊ());
						}
					} else if (opcode.ձ(uec4.ᶴ(1655, 3, 115))) {
						u1f56 paramString;
						// Six names map to 0 to 5 through settings.ⴊ(int); the check below reads
						// settings.ᱚ and rejects -1 with 103.
						settings.ⴊ(
										(paramString = u2d0a.ձ(value)).ձ(u1d84.ぼ)
														? 0
														: (
																		paramString.ձ(u1d84.ࡘ)
																						? 1
																						: (
																										paramString.ձ(u1d84.ع)
																														? 2
																														: (paramString.ձ(u1d84.ཡ) ? 3 : (paramString.ձ(u1d84.ᆞ) ? 4 : (paramString.ձ(u1d84.ᅩ) ? 5 : -1))))));
						if ((settings.ᱚ == -1 ? 1 : 0) != 0) {
							u1f56 err;
							(err = new u1f56()).ⴊ(uec4.ᶴ(1658, 43, 75));
							err.ⴊ(value);
							throw new u2131(103, err.ⴊ());
						}
					} else if (opcode.ձ(uec4.ᶴ(1701, 3, 77))) {
						settings.ⷘ(value);
					} else if (opcode.ձ(uec4.ᶴ(1704, 3, 121))) {
						settings.ձ(value);
					} else if (opcode.ձ(uec4.ᶴ(1707, 4, 73))) {
						settings.Ầ(value);
					} else if (opcode.ձ(uec4.ᶴ(1711, 3, 94))) {
						settings.ᦝ(value);
					} else if (opcode.ձ(uec4.ᶴ(1714, 3, 27))) {
						settings.ዎ(value);
					} else if (opcode.ձ(uec4.ᶴ(1717, 3, 105))) {
						settings.ᗫ(value);
					} else if (opcode.ձ(uec4.ᶴ(1720, 3, 98))) {
						settings.ἔ(value);
					} else if (opcode.ձ(uec4.ᶴ(1723, 3, 3))) {
						settings.ᵹ(value);
					} else if (opcode.ձ(uec4.ᶴ(1726, 3, 80))) {
						settings.ᑠ(value);
					} else if (opcode.ձ(uec4.ᶴ(1729, 8, 37))) {
						settings.ṯ(value);
					} else if (opcode.ձ(uec4.ᶴ(1737, 3, 19))) {
						settings.ᶴ(value);
					} else if (opcode.ձ(uec4.ᶴ(1740, 3, 74))) {
						param.ᬤ();
						u571.ձ(value, param);
						settings.Ầ(param.ձ());
					} else if (opcode.ձ(uec4.ᶴ(1743, 3, 28))) {
						// A value that is not a decimal integer makes Integer.parseInt throw
						// NumberFormatException, which is not turned into a u2131.
						settings.ձ(Integer.parseInt(value));
					} else if (opcode.ⴊ().equals("iv")) {
						param.ᬤ();
						u571.ձ(value, param);
						settings.ⴊ(param.ձ());
					} else if (opcode.ձ(uec4.ᶴ(1746, 3, 103))) {
						param.ᬤ();
						u571.ձ(value, param);
						settings.ձ(param.ձ());
					} else if (opcode.ձ(uec4.ᶴ(1749, 3, 36))) {
						param.ᬤ();
						u571.ձ(value, param);
						byte[] b;
						b = param.ձ();
						settings.Ϧ.ᦝ(b);
					} else if (opcode.ձ(uec4.ᶴ(1752, 3, 123))) {
						param.ᬤ();
						u571.ձ(value, param);
						settings.ᦝ(param.ձ());
					} else if (opcode.ձ(uec4.ᶴ(1755, 3, 126))) {
						// This member's value is read from the tokenizer into settings.خ instead
						// of being stored as a string.
						u1d84.ⴊ(tokenizer, settings.خ);
					} else {
						// Names not listed here go to the settings, which handle them.
						settings.ⴊ(opcode.ⴊ(), value, loc);
					}

					++cycle;
					cyclePrint.ዎ(uec4.ᶴ(1758, 4, 30));
					cyclePrint.ⴊ(cycle);
					cyclePrint.ձ(']');
				}

				String temp = settings.ձ();
				String message = settings.ᵹ();
				if (this.listener != null) {
					this.listener.ⴊ(temp, message);
				}

				context.ձ.ᬤ();
				// Parts 1 to 4 are decoded with u571.ձ into the same context buffers that
				// writeOutputHeader later writes.
				u571.ձ(split.ⴊ(1), context.ձ);
				context.Ầ.ᬤ();
				u571.ձ(split.ⴊ(2), context.Ầ);
				context.ᦝ.ᬤ();
				u571.ձ(split.ⴊ(3), context.ᦝ);
				context.ዎ.ᬤ();
				u571.ձ(split.ⴊ(4), context.ዎ);
				// The parsed settings must pass ᦝ(), or the whole text is rejected with 111.
				if (!context.ⴊ.ᦝ()) {
					throw new u2131(111, uec4.ᶴ(1548, 54, 62));
				}
			} else {
				u162b command = new u162b(this, this);
				command.գ = programText;
				command.ዎ(true);

				try {
					command.Ꮖ();
				} catch (u2131 err) {
					throw new u2131(101, uec4.ᶴ(1480, 34, 92));
				}

				// A command that parses without error still sets errorMode to 1 and throws 116; a
				// parse failure gives 101 instead.
				this.errorMode = 1;
				throw new u2131(116, uec4.ᶴ(1514, 34, 10));
			}
		} else {
			throw new u2131(116, uec4.ᶴ(1463, 17, 50));
		}
	}

	/**
	 * Maps algorithm 0, 1 or 2 onto the u2c10. 0 turns ḙ off, while 1 and 2 turn it on and set ѹ
	 * to 0 or 2 with a matching string. Any other value throws 104 before ᡒ is reset.
	 */
	public static void setMode(u2c10 engine, int algo) {
		if (algo == 0) {
			engine.ḙ = false;
		} else if (algo == 1) {
			engine.ḙ = true;
			engine.ѹ = 0;
			engine.ᬤ(uec4.ᶴ(1830, 4, 100));
		} else {
			if (algo != 2) {
				throw new u2131(104, uec4.ᶴ(1840, 28, 76));
			}

			engine.ḙ = true;
			engine.ѹ = 2;
			engine.ᬤ(uec4.ᶴ(1834, 6, 109));
		}

		engine.ᡒ = false;
	}

	/**
	 * Builds three blocks, each prefixed by its length as 4 bytes: key material, settings.Ϧ and
	 * settings.〨. It adds the key size in bits, passes all of this with both u977 values to the
	 * u1245 engine, and writes keySizeBytes of the engine output to result.
	 */
	public static void runCipher(final u977 programListing, final u977 capabilities, final u170f context, final u1f56 result) {
		int keySizeBytes = 0;
		u1f56 encryptionKey = new u1f56();
		u1d84 settings;
		int algo;
		// Algorithm 7 takes its size from settings.ዎ() and its material from settings.ἔ().
		// Algorithms 8, 9 and 10 use 16, 24 and 32 bytes. Any other leaves the size at 0, and all
		// but 7 take material from settings.ᵹ().
		if ((algo = (settings = context.ⴊ).ᦍ) == 7) {
			keySizeBytes = settings.ዎ();
			encryptionKey.ዎ(context.ⴊ.ἔ());
		} else {
			if (algo == 8) {
				keySizeBytes = 16;
			} else if (algo == 9) {
				keySizeBytes = 24;
			} else if (algo == 10) {
				keySizeBytes = 32;
			}

			encryptionKey.ዎ(context.ⴊ.ᵹ());
		}

		uf53 ksbuffer = new uf53();
		byte[] keyLen = new byte[4];
		writeIntBE(encryptionKey.ᗫ(), keyLen, 0);
		ksbuffer.ⴊ(keyLen);
		byte[] key = encryptionKey.ձ();
		int keyLenn;
		if ((keyLenn = encryptionKey.ᗫ()) > 0) {
			ksbuffer.ⴊ(key, 0, keyLenn);
		}

		byte[] salt;
		salt = context.ⴊ.Ϧ.ձ();
		byte[] IV;
		IV = context.ⴊ.〨.ձ();
		uf53 saltbuffer = new uf53();

		// Each block is prefixed with its length as a 4-byte big-endian integer.
		byte[] lengthBuff = new byte[4];
		writeIntBE(salt.length, lengthBuff, 0);
		saltbuffer.ⴊ(lengthBuff);
		if (salt != null) {
			saltbuffer.ⴊ(salt);
		}

		uf53 IVBuffer = new uf53();
		writeIntBE(IV.length, lengthBuff, 0);
		IVBuffer.ⴊ(lengthBuff);
		if (IV != null) {
			IVBuffer.ⴊ(IV);
		}

		byte[] blockSize = new byte[4];
		// The size is sent in bits: 24 bytes for algorithm 9 become 192, written as 00 00 00 C0.
		writeIntBE(keySizeBytes * 8, blockSize, 0);
		u1245 driver = new u1245(null, new Object());
		driver.bufG.ᦝ(ksbuffer.ⴊ());
		driver.bufH.ᦝ(saltbuffer.ⴊ());
		driver.bufI.ᦝ(IVBuffer.ⴊ());
		driver.bufJ.ᦝ(blockSize);
		driver.bufK.ᦝ((byte[]) null);
		driver.state = 13;
		driver.dataA = programListing;
		driver.dataC = capabilities;
		u1c65 driverCacheInfo = new u1c65();
		driver.prepareInput();
		// A u977 reporting ᦝ() after prepareInput is rejected with 102 before the engine runs.
		if (driver.dataC.ᦝ()) {
			throw new u2131(102, u2168.ᑠ(549, 26, 44));
		} else {
			driverCacheInfo.ⴊ(driver.dataC.ᦝ, false);

			byte[] encData;
			try {
				if (driver.state == 13) {
					encData = driver.engine.ⴊ(driverCacheInfo, driver.bufL.ⴊ(), driver.bufG.ձ(), driver.bufH.ձ(), driver.bufI.ձ(), driver.bufJ.ձ(), driver.bufK.ձ());
				} else {
					encData = driver.engine.ⴊ(driverCacheInfo, driver.state, (driver.state == 12 ? driver.bufD : driver.bufA).ձ(), (driver.state == 12 ? driver.bufE : driver.bufB).ձ(), driver.bufC.ձ());
				}
			} catch (u1dbd err) {
				throw new u2131(err);
			}

			driver.tempBuf.ᦝ(encData);

			if (driver.binaryMode) {
				u571.ⴊ(
								driver.tempBuf.ձ(),
								driver.tempBuf.ᗫ(),
								driver.tempBuf);
			}

			result.Ầ(driver.tempBuf.ձ(), keySizeBytes);
		}
	}

	/**
	 * Reads the u977 for a key, turning any u2131 from u571.ⴊ into 110. When allowEncrypted is
	 * false, a result reporting ዎ() is also refused with 110.
	 */
	public static u977 loadHeader(final u48c key, final boolean allowEncrypted) {
		u977 programDigest;
		try {
			programDigest = u571.ⴊ(key);
		} catch (u2131 err) {
			throw new u2131(110, uec4.ᶴ(1868, 31, 12));
		}

		if (!allowEncrypted && programDigest.ዎ()) {
			throw new u2131(110, uec4.ᶴ(1899, 34, 125));
		} else {
			return programDigest;
		}
	}

	/**
	 * Algorithms 3 and 11 require 16 bytes, 4 and 12 require 24, and every other value requires
	 * 32. A null key or a size mismatch throws 106; for example, a 32-byte key with algorithm 4
	 * fails.
	 */
	public static void checkKeyLength(final byte[] key, final u170f context) {
		int argLength;
		int algo;
		if ((algo = context.ⴊ.ᦍ) != 3 && algo != 11) {
			if (algo != 4 && algo != 12) {
				argLength = 32;
			} else {
				argLength = 24;
			}
		} else {
			argLength = 16;
		}

		if (key == null || key.length != argLength) {
			throw new u2131(106, uec4.ᶴ(2292, 17, 107));
		}
	}

	/**
	 * Builds the salt input as the bytes of settings.ᵹ(), a zero byte, then the given salt. It
	 * picks the output size from the algorithm: 14 gives 128 bits, 15 gives 192, and any other
	 * gives 256. u2091 then returns keySize / 8 bytes, for example 192 / 8 = 24, into result.
	 */
	public static void deriveKey(
					final String password, final byte[] salt, final int iterations, final u170f context, final u1f56 result) {
		u1f56 saltData = new u1f56();
		saltData.ⴊ(u1764.ἔ(context.ⴊ.ᵹ()));
		saltData.ⴊ((byte) 0);
		saltData.ⴊ(salt, salt.length);
		String osgName;
		int keySize;
		int algo;
		if ((algo = context.ⴊ.ᦍ) == 14) {
			osgName = uec4.ᶴ(2512, 10, 30);
			keySize = 128;
		} else if (algo == 15) {
			osgName = uec4.ᶴ(2522, 10, 91);
			keySize = 192;
		} else {
			osgName = uec4.ᶴ(2532, 10, 15);
			keySize = 256;
		}

		try {
			result.ᦝ(u2091.ⴊ(iterations, osgName, password, saltData.ձ(), keySize / 8));
		} catch (u1dbd err) {
			throw new u2131(err, 114, uec4.ᶴ(2542, 57, 92));
		}
	}

	/**
	 * Writes the four bytes of v, most significant first, at buff[offset] to buff[offset + 3]; 300
	 * becomes 00 00 01 2C. The caller must provide at least four bytes from offset.
	 */
	public static void writeIntBE(final int v, final byte[] buff, final int offset) {
		buff[offset] = (byte) (v >>> 24 & 255);
		buff[offset + 1] = (byte) (v >>> 16 & 255);
		buff[offset + 2] = (byte) (v >>> 8 & 255);
		buff[offset + 3] = (byte) (v & 255);
	}

	/**
	 * The cast to T is unchecked and erased, so the original Throwable leaves unchanged. The
	 * compiler does not require callers to declare or catch checked exceptions thrown this way.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
