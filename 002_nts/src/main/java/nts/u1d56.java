/*
 * Adapter that feeds byte ranges into a java.util.zip.CRC32 and reports the checksum of everything
 * fed so far.
 */
package nts;

import java.util.zip.CRC32;

/**
 * CRC-32 of gzip.
 */
public class u1d56 implements u126d {
  public CRC32 ⴊ = new CRC32();

  public void ⴊ(byte[] buffer, int offset, int length) {
    ⴊ.update(buffer, offset, length);
  }

  public long ⴊ() {
    return ⴊ.getValue();
  }
}
