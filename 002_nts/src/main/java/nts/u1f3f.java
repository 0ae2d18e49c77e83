/*
 * Single-method callback, so implementers supply exactly one handler.
 */
package nts;

public interface u1f3f {
	  /**
	   * Receives a numeric code together with its message text.
	   */
	  void ⴊ(int p0, String p1);
}
