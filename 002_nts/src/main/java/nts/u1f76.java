/*
 * Shared base state for components: a monitor object shared with an owner, one pending error that
 * ⴊ(Exception) records and ᗫ() later throws and clears, and a named-property handler that
 * ዎ(String) reaches by wrapping the request text in a u129f. Subclasses override the property, log
 * and error hooks. The static fields are process-wide crypto switches that other classes read, for
 * example ر and ᢜ in u2091.
 */
package nts;

/**
 * Base of the components: a shared monitor, a pending error, and the handler of named
 * properties (String ⴊ(u129f)) that every component extends. It also holds the process-wide
 * crypto switches.
 */
public class u1f76 {
  /**
   * Read by ዎ() and written by ձ(boolean); false until a subclass or caller selects the own
   * engine.
   */
  public boolean ⴊ;
  /** The text charsets (encode, decode). */
  public CharsetConfig ձ = new CharsetConfig(true);
  /** The pending error, thrown by ᗫ(). */
  public u2131 Ầ;
  /** Set once the component is being destroyed. */
  public boolean ዎ;
  /** The monitor shared with the owner. */
  public Object ᗫ;
  /** Option bits. */
  public int ᬤ;

  /** Empty arrays. */
  public static byte[] ᵹ = {};
  public static char[] ᑠ = {};
  /** Line terminators (CR LF). */
  public static byte[] ᶴ = {13, 10};
  public static byte[] ⷘ = {13, 10};
  /** Set by the HTTP component when a non-default choice is configured. */
  public static boolean ң;
  /** Use the platform's crypto provider instead of the built-in code (a property, see ⴊ(u129f)). */
  public static boolean ر;
  /** Features that may be switched off (SHA-1 finishing, random padding) are allowed. */
  public static boolean Ꮖ = true;
  /** Short RC2 keys are allowed. */
  public static boolean ᔻ;
  /** Choice of the random source (2 selects the second one). */
  public static int ᢜ;

  public u1f76(Object lock) {
    ⴊ(lock);
  }

  /** Sets the monitor to share (a fresh one for null). */
  public void ⴊ(Object lock) {
    // Afterwards ᗫ is never null, so callers may synchronize on it without a check.
    ᗫ = (lock != null) ? lock : new Object();
  }

  /**
   * Gets (p.Ầ) or sets a named property. The base knows one: the switch ر. A name it does not know
   * gives "".
   */
  public String ⴊ(u129f p) throws u2131 {
    if (p.ⴊ(u2168.ᾁ(81, 19, 27))) {
      // A get request returns the switch as the text "true" or "false" and leaves it unchanged.
      if (p.Ầ) {
        return "" + ر;
      }
      // A set request stores the parsed value and then falls through to return "".
      ر = p.ᦝ();
    }
    return "";
  }

  /** Records an error as the pending one (the first one is kept until it is thrown); null clears it. */
  public void ⴊ(Exception e) {
    if (e == null) {
      Ầ = null;
    } else if (Ầ == null) {
      // Other exception types are wrapped, so ᗫ() always throws a u2131. A second error that
      // arrives while one is pending is dropped.
      Ầ = (e instanceof u2131) ? (u2131) e : new u2131(e);
    }
  }

  /** Throws the pending error, if any, and clears it. */
  public void ᗫ() throws u2131 {
    u2131 e = Ầ;
    if (e != null) {
      // The field is cleared before the throw, so a second call returns quietly.
      Ầ = null;
      throw e;
    }
  }

  /** Called when the component is destroyed (true) or released. */
  public void ⴊ(boolean destroying) {
    if (destroying) {
      ዎ = true;
    }
  }

  /** Log/progress hook for subclasses; the base ignores it. */
  public void ⴊ(int level, String message) {
  }

  /** Records an error reported by a transport (u78b's threads); overridden there. */
  public void ⴊ(u2131 e) {
    // The cast selects the Exception overload, so in the base a transport error becomes an
    // ordinary pending error.
    ⴊ((Exception) e);
  }

  /** Selects the own TLS engine (true) or the platform's (false). */
  public void ձ(boolean own) {
    ⴊ = own;
  }

  /** The own TLS engine is selected. */
  public boolean ዎ() {
    return ⴊ;
  }

  /** The config call: a "name" (get) or "name=value" (set) request to the property handler. */
  public String ዎ(String request) throws u2131 {
    return ⴊ(new u129f(request));
  }

  /** Disposes of the component: it is released as destroyed. */
  public void Ầ() {
    ⴊ(true);
  }
}
