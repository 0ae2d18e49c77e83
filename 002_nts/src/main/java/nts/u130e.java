/*
 * Thin adapter that forwards writes and flushes to the wrapped OutputStream. ᦝ is stored here, but
 * nothing in this class reads it.
 */
package nts;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Byte sink of the compressed output, over an OutputStream.
 */
public class u130e {
  public OutputStream ⴊ;
  /** Close the target when the stream is closed. */
  public boolean ᦝ;

  public u130e(OutputStream target) {
    ⴊ = target;
  }

  /** Writes a slice; a null array marks the end and writes nothing. */
  public void ⴊ(byte[] buffer, int offset, int length) throws IOException {
    // Slices with a length of zero or less are skipped as well, so the stream's write is never
    // called for them.
    if (buffer != null && length > 0) {
      ⴊ.write(buffer, offset, length);
    }
  }

  public void ⴊ(int value) throws IOException {
    ⴊ.write(value);
  }

  public void ⴊ() throws IOException {
    ⴊ.flush();
  }
}
