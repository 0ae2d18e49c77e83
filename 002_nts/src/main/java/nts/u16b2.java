/*
 * Compresses or inflates գ into Ὤ. When ᴟ equals ᆌ it uses raw DEFLATE (nowrap), otherwise the
 * zlib wrapper. Every call makes a new Deflater or Inflater and ends it in finally, so no stream
 * state carries over between calls.
 */
package nts;

import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Compresses or inflates the bytes գ into the buffer Ὤ, as raw DEFLATE (format ᆌ, the JWE "zip"
 * form) or with the zlib wrapper.
 */
public class u16b2 extends u1f76 {
	/** Raw DEFLATE (RFC 1951) without a wrapper. */
	public static final int ᆌ = 1;

	public int ᴟ = 0;
	public byte[] գ = u1f76.ᵹ;
	public boolean ᅩ = false;
	public uf53 Ὤ = new uf53();

	public u16b2(Object owner, Object lock) {
		super(lock);
	}

	/** Compresses գ and appends the result to Ὤ; with last the stream is finished. */
	public void ዎ(boolean last) {
		Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, ᴟ == ᆌ);
		try {
			deflater.setInput(գ);
			if (last)
				deflater.finish();
			byte[] chunk = new byte[4096];
			while (true) {
				// Without last, SYNC_FLUSH is used, and the loop stops at the first chunk that
				// comes back less than full. With last, it runs until the deflater reports
				// finished.
				int n = deflater.deflate(chunk, 0, chunk.length, last ? Deflater.NO_FLUSH : Deflater.SYNC_FLUSH);
				if (n > 0)
					Ὤ.ⴊ(chunk, 0, n);
				if (last ? deflater.finished() : n < chunk.length)
					break;
			}
		} finally {
			deflater.end();
		}
	}

	/** Inflates գ and appends the result to Ὤ. */
	public void ᾁ() {
		Inflater inflater = new Inflater(ᴟ == ᆌ);
		try {
			inflater.setInput(գ);
			byte[] chunk = new byte[4096];
			while (!inflater.finished()) {
				int n = inflater.inflate(chunk);
				if (n > 0)
					Ὤ.ⴊ(chunk, 0, n);
				else if (inflater.needsInput() || inflater.needsDictionary())
					break;
			}
		} catch (DataFormatException e) {
			// Corrupt input is rethrown as code 104.
			throw new u2131(104, e.getMessage());
		} finally {
			inflater.end();
		}
	}
}
