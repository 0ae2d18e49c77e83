/*
 * Keeps a public byte array, empty until setData stores a copy of its argument.
 */
package nts;

public abstract class AbstractByteHolder extends u1791 {
  public byte[] data = new byte[0];
  
  public void setData(byte[] data) throws u1dbd {
    // Cloning stops later edits to the caller's array from reaching data; null input throws
    // NullPointerException.
    this.data = (byte[])data.clone();
  }
}
