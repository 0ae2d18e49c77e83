package nts;

/** One JWE in compact form: the protected header and the four binary parts. */
public class u170f {
  /** Protected header. */
  public u1d84 ⴊ = new u1d84();
  /** Encrypted key. */
  public u1f56 ձ = new u1f56();
  /** Initialization vector. */
  public u1f56 Ầ = new u1f56();
  /** Ciphertext. */
  public u1f56 ᦝ = new u1f56();
  /** Authentication tag. */
  public u1f56 ዎ = new u1f56();
}
