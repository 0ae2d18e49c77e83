/*
 * Event object the client fills before calling the listener. Afterwards it reads ዎ back as the
 * listener's accept decision.
 */
package nts;

import java.util.EventObject;

/**
 * The certificate a TLS server presented: its encoded form (ⴊ), subject (ձ), issuer (Ầ) and
 * status (ᦝ). The receiver decides in ዎ whether it is accepted.
 */
public class u130d extends EventObject {
  public byte[] ⴊ;
  public String ձ;
  public String Ầ;
  public String ᦝ;
  public boolean ዎ;

  public u130d(Object source) {
    super(source);
  }
}
