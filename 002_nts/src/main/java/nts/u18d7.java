/*
 * Wraps a u2131 as a checked exception, keeping its message, code and cause.
 */
package nts;

/** The error the SDK engine reports to the SDK layer: the code and message of a u2131. */
public class u18d7 extends Exception {
  public int ⴊ;

  public u18d7(u2131 e) {
    super(e.getMessage(), e);
    this.ⴊ = e.ⴊ;
  }
}
