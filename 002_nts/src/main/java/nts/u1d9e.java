/*
 * Holds the header fields the JWE and JWS header classes share: text buffers written and read in
 * one fixed order, binary GCM key-wrap values, the received encoding, unrecognised parameters and
 * certificate data. Subclasses reset every field themselves, as u1d84.ر() does.
 */
package nts;

import java.util.Vector;

/**
 * The parameters a JWE header (u1d84) and a JWS header (u1ff9) share: the ten named text
 * parameters in the order the readers look for them, the GCM key-wrap IV and tag, the encoded
 * header as received, the parameters no reader knows, and the certificate chain with the trusted
 * roots it is checked against.
 */
public class u1d9e {
  public u1f56 ᦝ = new u1f56();
  /** The critical-parameter list. */
  public u1f56 ዎ = new u1f56();
  public u1f56 ᗫ = new u1f56();
  public u1f56 ᬤ = new u1f56();
  /** Key id. */
  public u1f56 ἔ = new u1f56();
  public u1f56 ᵹ = new u1f56();
  /** Certificate chain as given. */
  public u1f56 ᑠ = new u1f56();
  public u1f56 ṯ = new u1f56();
  public u1f56 ᶴ = new u1f56();
  public u1f56 ⷘ = new u1f56();
  /** IV and tag of a GCM key wrap. */
  public u1f56 ഉ = new u1f56();
  public u1f56 ᾁ = new u1f56();
  /** The encoded header as received; empty when the header is built here. */
  public u1f56 Ὢ = new u1f56();
  /** Parameters no reader knows, as u788 entries (name, value, type). */
  public Vector ң = new Vector();
  /** The certificates of the chain, one per item. */
  public u14a6 ᔻ = new u14a6();
  /** Trusted root certificates (u48c). */
  public Vector ᢜ = new Vector();

  /** Adds a parameter entry (name, value, value type) to list. */
  public static void ⴊ(Vector list, String name, String value, int type) {
    // Entries keep call order, which is the order u1d84.toString writes them after the known
    // members. The fourth u788 argument is always 0 here.
    list.addElement(new u788(name, value, type, 0));
  }

  /** Sets the key id. */
  public void ᗫ(String value) {
    ἔ.ዎ(value);
  }

  /** Sets the certificate chain text. */
  public void ᵹ(String value) {
    ᑠ.ዎ(value);
  }

  /** True when the header names no critical parameter, the only case this reader accepts. */
  public boolean ᦝ() {
    return ዎ.ᗫ() == 0;
  }
}
