/*
 * Encodes and parses a record of two parts, ṯ then ᶴ, followed by the inherited part, with ⴊ (48)
 * written into the encoder's ṯ before its bytes go to obj.
 */
package nts;

public class u1954 extends u1852 {
  public u115a ṯ = new u115a();
  public u2d56 ᶴ = new u2d56();

  public u1954() {
    super();
    // Overrides the inherited ⴊ with 48, which is also written into the encoder.
    ⴊ = 48;
  }

  @Override
  public void ⴊ(u1e54 obj) {
    u1e54 encoder = new u1e54();
    ṯ.ⴊ(encoder);
    ᶴ.ⴊ(encoder);
    // The prefix is encoded first, then the suffix, matching the order ᦝ parses them in.
    encoder.ṯ = ⴊ;
    obj.ⴊ(encoder.Ꮖ());
  }

  @Override
  public int ᦝ(byte[] input, int offset) {
    // Returns the offset just past what was parsed.
    int parsed = ṯ.Ầ(input, offset);
    // Each later stage runs only if the previous one set its ᑠ flag; otherwise the partial offset
    // is returned.
    if (ṯ.ᑠ) {
      parsed = ᶴ.Ầ(input, parsed);
      if (ᶴ.ᑠ) {
        parsed = ⴊ(input, parsed);
      }
    }
    return parsed;
  }
}
