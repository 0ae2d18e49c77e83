/*
 * Adds zlib framing around the deflate stream of u1e62. prepare writes the header, each write
 * feeds the slice both to the compressor and to the checksum, and finish appends the checksum. The
 * calls must come in that order: prepare, then the writes, then finish.
 */
package nts;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Adler32;

/**
 * zlib output: the two-byte header, the deflate data, and the Adler-32 of the input, big-endian.
 */
public class u12f8 extends u1e62 {
  public Adler32 ᑠ = new Adler32();

  public u12f8(OutputStream stream) {
    super(stream);
  }

  public void prepare() throws IOException {
    // Deflate with a 32K window, default level; 0x789c is a multiple of 31 as the header needs.
    output.ⴊ(0x78);
    output.ⴊ(0x9c);
  }

  public void write(byte[] data, int offset, int length) throws IOException {
    super.write(data, offset, length);
    // The checksum covers the uncompressed input bytes, not the compressed output.
    ᑠ.update(data, offset, length);
  }

  public void finish() throws IOException {
    long value = ᑠ.getValue();
    // The shifts 24, 16, 8 and 0 write the high byte first, so a checksum of 0x11223344 is written
    // as 11 22 33 44.
    for (int shift = 24; shift >= 0; shift -= 8) {
      output.ⴊ((int) (value >> shift) & 0xff);
    }
  }
}
