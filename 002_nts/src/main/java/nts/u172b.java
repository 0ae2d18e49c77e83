/*
 * Thin subclass of u1f2e: ゕ passes a non-null command string to the inherited ዎ and ignores null,
 * ᄦ returns whatever the inherited ᖀ returns, and the constructor hands both arguments to the
 * superclass unchanged.
 */
package nts;

/** The engine as the public wrapper (SecureClient) holds it. */
public class u172b extends u1f2e {
  public u172b(Object owner, Object ref) {
    super(owner, ref);
  }

  /**
   * Runs a command: a "name[=value]" request to the engine's command dispatcher ⴊ(u129f). A
   * challenge without the 3DS Server's auth response passes null: there is no command to run.
   */
  public void ゕ(String command) {
    if (command != null) {
      ዎ(command);
    }
  }

  /** The text of the last response received (the decrypted CRes). */
  public String ᄦ() {
    return ᖀ();
  }
}
