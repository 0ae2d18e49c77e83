/*
 * Decoding input stream: fill() pulls raw bytes from source into buffer and feeds them to the uede
 * decoder, and read() returns what the decoder produces, refilling only when it yields nothing. An
 * optional checksum sees every returned byte. close() compares that checksum with expectedChecksum
 * and runs the finish() hook when decoder.Ầ() holds. readBytes lets a subclass such as u306e read
 * bytes that follow the decoded data.
 */
package nts;

import java.io.IOException;
import java.io.InputStream;

public class u3021 extends InputStream implements u112f {
  public InputStream source;
  
  /**
   * Updated with the decoded bytes read() returns, not with the raw source bytes.
   */
  public u126d checksum = null;
  
  /**
   * Zero turns off the comparison in close().
   */
  public int expectedChecksum = 0;
  
  public long totalRead = 0L;
  
  public int lastRead;
  
  public uede decoder;
  
  public byte[] buffer;
  
  public boolean zeroOnNoData = false;
  
  public byte[] single = new byte[1];
  
  public boolean closeSource = false;
  
  public boolean closed = false;
  
  public boolean stopOnEmptyRead = false;
  
  public u3021(InputStream stream) {
    this.source = stream;
    this.decoder = new uede();
    this.lastRead = 0;
    this.buffer = new byte[4096];
    this.closed = false;
  }
  
  public u3021(InputStream stream, uede decoder, int bufferSize) {
    this.source = stream;
    this.decoder = decoder;
    this.lastRead = 0;
    this.buffer = new byte[bufferSize];
    this.expectedChecksum = 0;
    this.closed = false;
  }
  
  /**
   * Reports only 0, when decoder.Ầ() holds, or 1, never a byte count.
   */
  public int available() throws IOException {
    if (!this.closed) {
      if (this.decoder.Ầ())
        return 0; 
    } else {
      throw new IOException(uaa1.ⴊ(0, 32, 53));
    } 
    return 1;
  }
  
  public void close() throws IOException {
    if (this.closed)
      return; 
    // Checked before finish(), so a mismatch aborts close() with closed still false and the source
    // left open.
    if (this.expectedChecksum != 0 && this.checksum != null && this.expectedChecksum != this.checksum.ⴊ())
      throw new u2131(127, uaa1.ⴊ(32, 30, 116)); 
    if (this.decoder.Ầ())
      finish(); 
    if (this.closeSource)
      this.source.close(); 
    this.closed = true;
  }
  
  public int fill() throws IOException {
    this.lastRead = this.source.read(this.buffer, 0, this.buffer.length);
    this.totalRead += this.lastRead;
    // With stopOnEmptyRead, an empty or ended source returns 0 here, and read() then returns 0
    // when zeroOnNoData is set.
    if (this.stopOnEmptyRead && this.lastRead <= 0)
      return 0; 
    if (this.lastRead < 0) {
      // end of the source stream
      this.decoder.ዎ();
      throw null;
    } 
    if (this.lastRead > -1)
      this.decoder.ձ(this.buffer, 0, this.lastRead); 
    return this.lastRead;
  }
  
  public int read() throws IOException {
    // The mask yields 0 to 255, keeping a 0xFF byte distinct from the -1 end marker.
    return (read(this.single, 0, 1) > 0) ? (this.single[0] & 0xFF) : -1;
  }
  
  public int read(byte[] bytes, int offset, int length) throws IOException {
    if (!this.closed) {
      if (offset < 0 || offset + length > bytes.length)
        throw new ArrayIndexOutOfBoundsException(uaa1.ⴊ(94, 26, 92)); 
    } else {
      throw new IOException(uaa1.ⴊ(62, 32, 31));
    } 
    while (true) {
      // Decoder output is drained first; source is touched only when this call yields nothing.
      int count = this.decoder.ⴊ(bytes, offset, length);
      if (this.checksum != null)
        this.checksum.ⴊ(bytes, offset, count); 
      if (count > 0)
        return count; 
      if (this.decoder.Ầ())
        return -1; 
      if (!this.decoder.ᬤ.ⴊ())
        throw new u2131(199, uaa1.ⴊ(120, 15, 118)); 
      try {
        if (fill() != 0)
          continue; 
        if (this.zeroOnNoData)
          return 0; 
      } catch (u2131 exception) {
        if (count > 0)
          return count; 
        throw exception;
      } 
    } 
  }
  
  /**
   * Reads and discards in chunks of at most 1000 bytes: for count 2500 it reads 1000, 1000, then
   * 500, and a stream that ends early returns the amount actually skipped.
   */
  public long skip(long count) throws IOException {
    byte[] scratch = new byte[1000];
    long remaining = count;
    do {
      int chunk = (int)((remaining > 1000L) ? 1000L : remaining);
      int read = read(scratch, 0, chunk);
      if (read <= 0)
        return count - remaining; 
      remaining -= read;
    } while (remaining != 0L);
    return count;
  }
  
  /**
   * Hook for trailing data; u306e overrides it to check its trailer.
   */
  public void finish() throws IOException {}
  
  /**
   * Decodes bytes already in the array, least significant first, so bytes 0x34 0x12 give 0x1234;
   * only four bytes fit in the int.
   */
  public int readLittleEndian(byte[] bytes, int offset, int length) throws IOException {
    int value = 0;
    for (int index = length - 1; index >= 0; index--)
      value = (value << 8) + (bytes[offset + index] & 0xFF); 
    return value;
  }
  
  /**
   * Takes up to decoder.ᦝ() bytes still held by decoder.ᬤ, then reads the rest from source one
   * byte at a time; with length 4 and one held byte, three come from source.
   */
  public byte[] readBytes(int length) throws u2131 {
    byte[] result = new byte[length];
    uede decoder = this.decoder;
    int buffered = (length > decoder.ᦝ()) ? decoder.ᦝ() : length;
    byte[] pending = new byte[buffered];
    decoder.ᬤ.ձ();
    decoder.ᬤ.ⴊ(pending, 0, pending.length);
    System.arraycopy(pending, 0, result, 0, pending.length);
    if (pending.length < length)
      try {
        for (int index = pending.length; index < length; index++) {
          int value = this.source.read();
          this.totalRead++;
          // An early end of source is an error, never a short result.
          if (value == -1)
            throw new u2131(127, uaa1.ⴊ(201, 34, 59)); 
          result[index] = (byte)value;
        } 
      } catch (IOException exception) {
        throw new u2131(127, uaa1.ⴊ(235, 34, 127));
      }  
    return result;
  }
}
