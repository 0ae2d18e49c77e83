/*
 * Carries an int code in ⴊ next to the message. Constructors given only a message leave the code
 * at 0, those given a code store it, and those given only a cause take ⴊ(cause). The static ձ and
 * ⴊ give a message and a code for any exception; null yields an empty message and code 0.
 */
package nts;

import java.io.IOException;

/**
 * The runtime's unchecked error: a numeric code plus a message. The constructors that take a
 * Throwable keep it as the cause and take its code when it is a u2131.
 */
public class u2131 extends RuntimeException {
  public int ⴊ;

  public u2131(String message) {
    super(message);
  }

  public u2131(int code, String message) {
    super(message);
    this.ⴊ = code;
  }

  public u2131(Throwable cause) {
    super(ձ(cause), cause);
    this.ⴊ = ⴊ(cause);
  }

  public u2131(Throwable cause, String message) {
    super(message, cause);
    this.ⴊ = ⴊ(cause);
  }

  public u2131(Throwable cause, int code, String message) {
    super(message, cause);
    this.ⴊ = code;
  }

  /** The message of any exception; its class name when it has none. */
  public static String ձ(Throwable e) {
    if (e == null) {
      return "";
    }
    String message = e.getMessage();
    return message != null ? message : e.toString();
  }

  /** The code of any exception: a u2131's own code, 700 for an I/O failure, else 0. */
  public static int ⴊ(Exception e) {
    // The cast selects the private Throwable overload instead of calling this method again.
    return ⴊ((Throwable) e);
  }

  private static int ⴊ(Throwable e) {
    if (e instanceof u2131) {
      return ((u2131) e).ⴊ;
    }
    if (e instanceof IOException) {
      return 700;
    }
    return 0;
  }
}
