/*
 * The message ⴊ is assigned after construction; the constructor sets only the source.
 */
package nts;

import java.util.EventObject;

/** A status message of the TLS connection (ⴊ). */
public class u158f extends EventObject {
  public String ⴊ;

  public u158f(Object source) {
    super(source);
  }
}
