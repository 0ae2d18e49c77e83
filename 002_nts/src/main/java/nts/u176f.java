package nts;

/** A transformer made by an algorithm spec (cipher, mode, digest pass-through). */
public interface u176f {
  /** True when the object can be used again after a final call. */
  boolean ձ();

  /** Processes len bytes of in from off into out at outOff; returns the bytes written. */
  int ⴊ(byte[] in, int off, int len, byte[] out, int outOff) throws Exception;

  /** Final call: processes the last len bytes of in from off and returns the output. */
  byte[] ⴊ(byte[] in, int off, int len) throws Exception;
}
