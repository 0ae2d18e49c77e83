/*
 * Growable byte queue backed by one array: appends grow it and write at the count ձ, while readers
 * take copies from the front and then drop what they used, which shifts the remaining bytes down
 * to index 0.
 */
package nts;

/** A byte queue: bytes are added at the end and consumed from the front. */
public class u1746 {
  public byte[] ⴊ = new byte[64];
  public int ձ;

  /**
   * Grows to at least double the current capacity, e.g. holding 60 of 64 and adding 10 gives 128,
   * so repeated appends seldom copy.
   */
  private void grow(int adds) {
    int need = ձ + adds;
    if (need > ⴊ.length) {
      byte[] bigger = new byte[Math.max(need, ⴊ.length * 2)];
      System.arraycopy(ⴊ, 0, bigger, 0, ձ);
      ⴊ = bigger;
    }
  }

  /** Empties the queue. */
  public void ᦝ() {
    ձ = 0;
  }

  /** The number of bytes held. */
  public int Ầ() {
    return ձ;
  }

  /** Drops the first n bytes. */
  public void Ầ(int n) {
    // Dropping as many bytes as are held, or more, just resets the count and copies nothing.
    if (n >= ձ) {
      ձ = 0;
      return;
    }
    System.arraycopy(ⴊ, n, ⴊ, 0, ձ - n);
    ձ -= n;
  }

  /** A copy of the bytes held. */
  public byte[] ձ() {
    return ձ(0);
  }

  /** A copy of the bytes from index from to the end. */
  public byte[] ձ(int from) {
    // A from larger than the count gives a negative size, and the allocation throws.
    byte[] copy = new byte[ձ - from];
    System.arraycopy(ⴊ, from, copy, 0, copy.length);
    return copy;
  }

  /** Appends the first n bytes of b. */
  public void ⴊ(byte[] b, int n) {
    grow(n);
    System.arraycopy(b, 0, ⴊ, ձ, n);
    ձ += n;
  }

  /** Appends b. */
  public void ⴊ(byte[] b) {
    ⴊ(b, b.length);
  }

  /** Replaces the contents with the first n bytes of b. */
  public void ձ(byte[] b, int n) {
    // Resetting the count first lets the append reuse the existing array instead of growing it.
    ձ = 0;
    ⴊ(b, n);
  }

  /** Replaces the contents with b. */
  public void ձ(byte[] b) {
    ձ(b, b.length);
  }
}
