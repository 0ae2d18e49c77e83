/*
 * Computes a digest by joining the outputs of two inner u1791 digests that are fed the same input.
 * ᦝ picks the pair: first is always a u7a5, and second is chosen by matching the upper-cased
 * algorithm name. If u1764.ᑠ(alg) is true or no name matches, ᦝ throws u1dbd. Ầ(byte[],int,int)
 * forwards each range to both digests, and Ầ() joins their outputs into ձ.
 */
package nts;

/**
 * 组合摘要生成器
 * Combined digest, concatenates the digests of two algorithms over the same message.
 */
public class CombinedDigest extends u1791 {
  public u1791 first;
  public u1791 second;

  /**
   * 构造
   *
   * @throws u1dbd 无效算法异常
   */
  public CombinedDigest() throws u1dbd {
    // Set before ᦝ runs. Ầ() later sizes ձ as ⴊ / 8, which is 36 bytes for 288.
    this.ⴊ = 288;
    ᦝ();
  }

  @Override
  public void Ầ(byte[] input, int offset, int len) throws u1dbd {
    // A null input throws u1d35. Otherwise the same range goes to first and then to second.
    if (input != null) {
      first.Ầ(input, offset, len);
      System.arraycopy(input, offset, input, offset, len);
      second.Ầ(input, offset, len);
      System.arraycopy(input, offset, input, offset, len);
    } else {
      throw new u1d35(u571.ⴊ("73%1G]W&", 0, 4, 87));
    }
  }

  @Override
  public byte[] Ầ() throws u1dbd {
    // Each inner digest is given an empty range before its output is read.
    byte[] empty = new byte[0];
    first.ⴊ(empty, 0, empty.length);
    second.ⴊ(empty, 0, empty.length);

    byte[] check = u2091.ⴊ(first);
    byte[] check2 = second.ձ;
    ձ = new byte[ⴊ / 8];

    // The bytes from first fill ձ from index 0, and second's bytes follow straight after them.
    System.arraycopy(check, 0, ձ, 0, check.length);
    System.arraycopy(check2, 0, ձ, check.length, check2.length);
    return ձ;
  }

  @Override
  public void ᦝ() throws u1dbd {
    String alg = u571.ⴊ("73%1G]W&", 4, 4, 20);
    first = new u7a5();

    // The name is compared only in its upper-cased form. Each match assigns second and returns
    // early.
    if (!u1764.ᑠ(alg)) {
      alg = alg.toUpperCase();

      if (alg.equals(uead.ᶴ(35, 4, 35))) {
        second = new u20b5();
        return;
      }

      if (alg.equals(uead.ᶴ(39, 3, 27))) {
        second = new u7a5();
        return;
      }

      if (alg.equals(uead.ᶴ(42, 7, 63)) || alg.equals(uead.ᶴ(49, 6, 93))) {
        second = new u2c6e();
        return;
      }

      if (alg.equals(uead.ᶴ(55, 7, 72)) || alg.equals(u1791.Ầ)) {
        second = new u1597();
        return;
      }

      if (alg.equals(uead.ᶴ(62, 7, 71)) || alg.equals(u1791.ᦝ)) {
        second = new u4af();
        return;
      }
    }

    throw new u1dbd(uead.ᶴ(69, 15, 48) + alg + uead.ᶴ(84, 18, 30));
  }
}
