/*
 * Writes and parses a header followed by a body, each handled by its own object.
 */
package nts;

public class PacketCodec extends u1852 {
  public u14af header = new u14af();
  public u179c body = new u179c();

  public PacketCodec() {
    ⴊ = 48;
  }

  @Override
  public void ⴊ(final u1e54 writer) throws u2131 {
    u1e54 w = new u1e54();
    w.ձ(header.ṯ);
    body.ⴊ(w);
    w.ᑠ();
    writer.ⴊ(w.Ꮖ());
  }

  @Override
  public int ᦝ(final byte[] data, int index) {
    index = header.Ầ(data, index);
    // Parsing stops at the first part whose ᑠ flag is false and returns the index reached.
    if (!header.ᑠ) {
      return index;
    }
    index = body.Ầ(data, index);
    if (!body.ᑠ) {
      return index;
    }

    return ⴊ(data, index);
  }
}
