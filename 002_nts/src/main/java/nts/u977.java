/*
 * Wraps one u1c65 in ᦝ and forwards to it. The two emptiness checks negate its ᬤ() and ᗫ(), and
 * ᗫ() replaces the object instead of wiping it the way ձ() does.
 */
package nts;

/** Holder of one EC key (a JOSE "epk", an ephemeral key pair, or a peer's public key). */
public class u977 {
  public u1c65 ᦝ = new u1c65();

  public u977() {
  }

  /** Wipes the key. */
  public void ձ() {
    ᦝ.Ὢ();
  }

  /** Starts over with an empty key. */
  public void ᗫ() {
    ᦝ = new u1c65();
  }

  /** No public key is held. */
  public boolean ᦝ() {
    return !ᦝ.ᬤ();
  }

  /** No private key is held. */
  public boolean ዎ() {
    return !ᦝ.ᗫ();
  }

  /** The curve of the key. */
  public int Ầ() {
    return ᦝ.ᬤ;
  }

  /** Copies another holder's key, private part included. */
  public void ⴊ(u977 other) {
    ᦝ.ⴊ(other.ᦝ, true);
  }

  /** Copies a key; the private part only when withPrivate is set. */
  public void ⴊ(u1c65 key, boolean withPrivate) {
    ᦝ.ⴊ(key, withPrivate);
  }
}
