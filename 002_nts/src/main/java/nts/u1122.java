/*
 * Incremental gzip header reader. Each chunk is appended to the buffer ⴊ, and Ầ parses the whole
 * buffer again, returning the header length once every optional field has arrived.
 */
package nts;

/**
 * Reads the gzip header off the front of a stream that comes in chunks: magic, method, flags,
 * time, extra flags and system, then the optional extra field, name, comment and header CRC.
 * ձ stays non-zero until the header is complete.
 */
public class u1122 extends u1db2 {
  public uf53 ⴊ = new uf53();

  public u1122() {
    ձ = 1;
  }

  public int ⴊ(byte[] bytes, int offset, int length) {
    int before = ⴊ.ձ;
    ⴊ.ⴊ(bytes, offset, offset + length);
    int end = Ầ(ⴊ.ⴊ());
    if (end < 0) {
      return offset + length;
    }
    ձ = 0;
    // Maps the header end back into this chunk: with 4 bytes buffered before and a 10-byte header,
    // end is 10 and the result is offset + 6.
    return offset + end - before;
  }

  /** Length of the complete header in h, or -1 while more bytes are needed. */
  public int Ầ(byte[] h) {
    // The magic and method bytes are checked as soon as each one arrives, so a wrong stream fails
    // before all 10 fixed bytes are in.
    if (h.length >= 1 && (h[0] & 0xff) != 0x1f || h.length >= 2 && (h[1] & 0xff) != 0x8b
        || h.length >= 3 && h[2] != 8) {
      throw new u2131(102, "Not a gzip stream");
    }
    if (h.length < 10) {
      return -1;
    }
    int flags = h[3] & 0xff;
    int pos = 10;
    if ((flags & 4) != 0) {
      if (h.length < pos + 2) {
        return -1;
      }
      pos += 2 + ((h[pos] & 0xff) | ((h[pos + 1] & 0xff) << 8));
    }
    for (int flag = 8; flag <= 16; flag += 8) {
      if ((flags & flag) != 0) {
        while (pos < h.length && h[pos] != 0) {
          pos++;
        }
        if (pos >= h.length) {
          return -1;
        }
        pos++;
      }
    }
    if ((flags & 2) != 0) {
      pos += 2;
    }
    // The skipped extra-field and CRC lengths can reach past the buffer end; in that case more
    // bytes are still needed.
    return pos <= h.length ? pos : -1;
  }
}
