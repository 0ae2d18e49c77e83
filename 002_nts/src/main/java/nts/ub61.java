/*
 * Plain value holder; the constructor stores min, max and step unchanged and checks nothing.
 */
package nts;

/** An allowed size range (bits): from ⴊ to ձ in steps of Ầ. */
public class ub61 {
  public int ⴊ;
  public int ձ;
  public int Ầ;

  public ub61(int min, int max, int step) {
    this.ⴊ = min;
    this.ձ = max;
    this.Ầ = step;
  }
}
