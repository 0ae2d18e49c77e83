/*
 * Implementers get blocks through ⴊ or ձ, and coded status messages.
 */
package nts;

/**
 * Receives blocks and reports status codes with messages.
 */
public interface u1955 {
  public void ⴊ(byte[] block);
  public void ձ(byte[] block);
  public void ⴊ(int code, String message);
}
