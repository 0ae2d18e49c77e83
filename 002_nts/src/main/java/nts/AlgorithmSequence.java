/*
 * Pairs an algorithm value with its parameters, writing both into one nested buffer and reading
 * them back from a byte array. Decoding picks the parameter reader from the algorithm just read,
 * so the algorithm has to be decoded before the parameters.
 */
package nts;

/**
  Algorithm identifier
  */
public class AlgorithmSequence extends u1852 {
  public u2d84 algorithm = new u2d84();
  public uec6 params = new uec6(
    160
  );

  public AlgorithmSequence() {
    ⴊ = 48;
  }

  /**
    Encode algorithm and parameters
    */
  public void ⴊ(u1e54 buffer) throws u2131 {
    u1e54 content = new u1e54();
    algorithm.ⴊ(content);

    params.ⴊ(content);

    content.ṯ = ⴊ;
    buffer.ⴊ(content.Ꮖ());
  }

  /**
    Decode algorithm and parameters
    */
  public int ᦝ(byte[] data, int offset) {
    offset = algorithm.Ầ(data, offset);

    if (!algorithm.ᑠ) return offset;

    // Only these two algorithm values are accepted; any other value stops decoding with error code
    // 224.
    if (algorithm.ṯ.equals(u1b17.ḙ)) {
      offset = params.ⴊ(data, offset, new ValueField());
      if (!params.ᑠ) return offset;
    }
    else if (algorithm.ṯ.equals(u1b17.Ὰ)) {
      offset = params.ⴊ(data, offset, new u2d56());
      if (!params.ᑠ) return offset;
    }
    else throw new u2131(224, uaa1.ഉ(860, 44, 68) + algorithm.ṯ);

    return ⴊ(data, offset);
  }
}
