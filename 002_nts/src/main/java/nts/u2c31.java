/*
 * Wraps an engine certificate object in a public field set by the constructor.
 */
package nts;

/** A certificate as the SDK hands it to the engine: the engine's certificate object ⴊ. */
public class u2c31 {
  public u48c ⴊ;

  public u2c31(u48c certificate) {
    this.ⴊ = certificate;
  }
}
