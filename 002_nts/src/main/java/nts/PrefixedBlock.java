package nts;

public class PrefixedBlock extends u1852 {
  public u115a prefix = new u115a();
  public u2d56 suffix = new u2d56();

  public PrefixedBlock() {
    super();
    // Overrides the inherited ⴊ with 48, which is also written into the encoder.
    ⴊ = 48;
  }

  @Override
  public void ⴊ(u1e54 obj) {
    u1e54 encoder = new u1e54();
    prefix.ⴊ(encoder);
    suffix.ⴊ(encoder);
    // The prefix is encoded first, then the suffix, matching the order ᦝ parses them in.
    encoder.ṯ = ⴊ;
    obj.ⴊ(encoder.Ꮖ());
  }

  @Override
  public int ᦝ(byte[] input, int offset) {
    int parsed = prefix.Ầ(input, offset);
    // Each later stage runs only if the previous one set its ᑠ flag; otherwise the partial offset
    // is returned.
    if (prefix.ᑠ) {
      parsed = suffix.Ầ(input, parsed);
      if (suffix.ᑠ) {
        parsed = ⴊ(input, parsed);
      }
    }
    return parsed;
  }
}
