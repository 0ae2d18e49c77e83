/*
 * Reads bytes one at a time from a uf53 that callers fill directly, consuming it in a single pass.
 */
package nts;

import java.io.IOException;
import java.io.InputStream;

/**
 * 基于{@link uf53}实现的InputStream
 * Buffer implementation of InputStream
 */
public class u18ec extends InputStream {
  public uf53 buffer = new uf53();
  /**
   * Position -1 means nothing has been read yet; each read advances first.
   */
  public int pos = -1;

  @Override
  public int read() throws IOException {
    pos++;
    if (pos >= 0 && pos < buffer.ձ) {
      // Masking with 0xff returns each byte as 0 to 255, so a stored byte of -1 reads as 255 and
      // -1 stays free for end of stream.
      return ((int)buffer.Ầ(pos)) & 0xff;
    } else {
      // Reaching the end resets the position and clears the buffer, so the stream empties after
      // one pass.
      pos = -1;
      buffer.Ầ();
      return -1;
    }
  }

  @Override
  public int available() throws IOException {
    // Before any read, all ձ bytes remain; for example a 5-byte buffer reports 5.
    if (pos < 0) {
      return buffer.ձ;
    } else {
      // Remaining bytes exclude the one at pos, which has already been returned.
      return buffer.ձ - pos - 1;
    }
  }

  public void close() throws IOException {
    buffer.Ầ();
    pos = -1;
  }
}
