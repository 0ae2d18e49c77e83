package nts;

/**
 * Receives blocks and reports status codes with messages.
 */
public interface BlockSink {
  public void update(byte[] block);
  public void writeBlock(byte[] block);
  public void report(int code, String message);
}
