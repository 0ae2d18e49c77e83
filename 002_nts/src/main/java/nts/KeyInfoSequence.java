/*
 * Builds key information from three nested buffers: one with a fixed identifier and a value from
 * the key material, a key buffer, and an outer buffer that starts with 0 and joins the other two.
 */
package nts;

/**
  Key information structure
  */
public class KeyInfoSequence extends u1852 {
  /**
   * This must be assigned before encoding, because the encoder reads it without a null check.
   */
  public u1c65 keyMaterial;

  public KeyInfoSequence() {
    ⴊ = 48;
  }

  /**
    Encode key information
    */
  public void ⴊ(u1e54 buffer) throws u2131 {
    u1e54 algorithmBuffer;
    (algorithmBuffer = new u1e54()).ᑠ();
    algorithmBuffer.ⴊ(u1b17.ᾁ);
    algorithmBuffer.ⴊ(keyMaterial.ձ());

    u1e54 keyBuffer;
    (keyBuffer = new u1e54()).ᑠ();
    keyBuffer.ⴊ(1);

    keyBuffer.ᦝ(keyMaterial.ⴊ, 4);

    // The part tagged 161 is added only when both arrays are non-null and non-empty.
    if (
      (keyMaterial.ձ != null) &&
      (keyMaterial.Ầ != null) &&
      (keyMaterial.ձ.length > 0) &&
      (keyMaterial.Ầ.length > 0)
    ) {
      byte[] encoded = keyMaterial.ⴊ(false);
      u1e54 tagged = new u1e54();
      tagged.ձ(161);
      tagged.ձ(encoded, 3);
      tagged.ዎ();
      keyBuffer.ⴊ(tagged);
    }

    u1e54 outer;
    (outer = new u1e54()).ᑠ();
    outer.ⴊ(0);
    outer.ⴊ(algorithmBuffer.Ꮖ());
    outer.ᦝ(keyBuffer.ᔻ(), 4);

    buffer.ⴊ(outer.Ꮖ());
  }
}
