/*
 * Adler-32 is updated through the inherited checksum hook on every decoded byte that read()
 * returns. close() runs finish() when the decoder reports its end, so the trailer is compared with
 * the sum of all the data.
 */
package nts;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Adler32;

/**
 * zlib input: the two-byte header (read at once when asked, else before the first read unless
 * ⷘ says it is already taken), the deflate data, and the Adler-32 trailer checked by finish().
 */
public class u306e extends u3021 {
  public boolean ⷘ;

  public u306e(InputStream source, boolean header) throws IOException {
    super(source);
    final Adler32 adler = new Adler32();
    checksum = new u126d() {
      public void ⴊ(byte[] buffer, int offset, int length) {
        adler.update(buffer, offset, length);
      }

      public long ⴊ() {
        return adler.getValue();
      }
    };
    if (header) {
      ᑠ();
    }
  }

  public void ᑠ() throws IOException {
    int cmf = source.read();
    int flg = source.read();
    totalRead += 2;
    // Rejects the header unless the method nibble is 8, cmf*256+flg is a multiple of 31, and the
    // preset-dictionary bit 0x20 is clear; 0x78 0x9C passes, since 0x789C is 31*996.
    if (cmf < 0 || flg < 0 || (cmf & 0x0f) != 8 || ((cmf << 8) | flg) % 31 != 0 || (flg & 0x20) != 0) {
      throw new u2131(127, "Invalid zlib header");
    }
    ⷘ = true;
  }

  public int read(byte[] bytes, int offset, int length) throws IOException {
    if (!ⷘ) {
      ᑠ();
    }
    return super.read(bytes, offset, length);
  }

  public void finish() throws IOException {
    // readBytes first uses input the decoder still holds, then reads from source.
    byte[] trailer = readBytes(4);
    // The trailer is big-endian; the first byte is widened to long so its 24-bit shift cannot turn
    // negative.
    long expected = ((trailer[0] & 0xffL) << 24) | ((trailer[1] & 0xff) << 16)
        | ((trailer[2] & 0xff) << 8) | (trailer[3] & 0xff);
    if (expected != checksum.ⴊ()) {
      throw new u2131(127, "zlib checksum mismatch");
    }
  }
}
