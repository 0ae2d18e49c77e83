package nts;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
  This stream filter validates a checksum trailer at the end of the
  stream, and checks an expected checksum when it is closed.
  */
public class TrailerCheckedStream extends u3021 {
  /**
    Construct a new stream validating the trailer
    */
  public TrailerCheckedStream(InputStream source) throws IOException {
    super(
      source instanceof PushbackInputStream ?
        (PushbackInputStream)source :
        new PushbackInputStream(source, 4096),
      new uede(), 4096
    );
    closeSource = true;
  }

  /**
    Read the trailer and validate its checksum
    */
  public void finish() throws IOException {
    byte[] trailer = readBytes(8);

    long checksum = readLittleEndian(trailer, 0, 4) & 0xffffffff;
    readLittleEndian(trailer, 4, 4);

    if (checksum != this.checksum.ⴊ()) throw new u2131(127, u571.ⴊ("", 183, 33, 13));
  }

  public void close() throws IOException {
    if (closed) return;

    if ((expectedChecksum != 0) && (checksum != null) && (
      expectedChecksum != checksum.ⴊ()
    )) throw new u2131(127, u571.ⴊ("", 216, 30, 57));

    if (closeSource ) source.close();
    closed = true;
  }
}
