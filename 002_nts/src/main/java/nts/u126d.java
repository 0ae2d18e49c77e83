/*
 * Declares a sink fed byte ranges, plus a method returning a long result.
 */
package nts;

public interface u126d {
	  void ⴊ(byte[] p0, int p1, int p2);
	  
	  /**
	   * The result is a long, so a 32-bit value must be masked by the caller.
	   */
	  long ⴊ();
}
