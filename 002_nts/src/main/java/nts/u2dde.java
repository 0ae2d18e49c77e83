package nts;

/** A keyed digest (MAC). */
public abstract class u2dde extends u1791 {
  /** Sets the key. */
  public abstract void Ầ(byte[] key) throws u1dbd;
}
