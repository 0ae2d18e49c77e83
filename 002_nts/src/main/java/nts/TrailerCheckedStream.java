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
    ᵹ = true;
  }

  /**
    Read the trailer and validate its checksum
    */
  public void ⴊ() throws IOException {
    byte[] trailer = ⴊ(8);

    long checksum = ⴊ(trailer, 0, 4) & 0xffffffff;
    ⴊ(trailer, 4, 4);

    if (checksum != ᗫ.ⴊ()) throw new u2131(127, u571.ⴊ("", 183, 33, 13));
  }

  public void close() throws IOException {
    if (ⴊ) return;

    if ((ᬤ != 0) && (ᗫ != null) && (
      ᬤ != ᗫ.ⴊ()
    )) throw new u2131(127, u571.ⴊ("", 216, 30, 57));

    if (ᵹ ) ᑠ.close();
    ⴊ = true;
  }
}
