/*
 * Its only constructor passes the result of u571.ⴊ and a null second argument up to u1a48.
 */
package nts;

public class DefaultException extends u1a48 {
  public DefaultException() throws u1dbd {
    super(u571.ⴊ("", 0, 6, 60), null);
  }
}
