/*
 * Every operation follows the same path. ᦝ opens streams over ᦍ unless the caller has already set
 * ₢ or น, and the input is read whole. The result of u1db5.ձ for the relevant key is passed to
 * ࠋ.ձ. In a finally block, ṯ closes only the streams ᦝ opened and copies in-memory output into ᨀ.
 * Engine failures of type u1dbd are rethrown wrapped in u2131; missing keys are code 105.
 */
package nts;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * RSA component of the JOSE code: encrypts a content key to a certificate's public key (ज),
 * decrypts one with a private key (ᮺ), and verifies a PKCS#1 v1.5 or PSS signature against a
 * certificate (ᘽ). Input goes in through ⴊ(byte[]); results come out in ᨀ.
 */
public class u2c10 extends u1f76 {
  /** The RSA engine. */
  public u2c84 ࠋ;
  /** Input bytes. */
  public u1f56 ᦍ = new u1f56();
  /** Signature to verify. */
  public u1f56 〨 = new u1f56();
  /** Digest code (u571.ⴊ(int) gives its name). */
  public int ѹ;
  /** Keys: private key, verification certificate, encryption certificate. */
  public u48c ᮺ = null;
  public u48c ᘽ = null;
  public u48c ज = null;
  public boolean Ԧ;
  public boolean Ⅽ;
  public OutputStream น = null;
  public InputStream ₢ = null;
  /** Output bytes. */
  public u1f56 ᨀ = new u1f56();
  /** Output and signature as hex text. */
  public boolean ᡒ;
  /** OAEP padding. */
  public boolean ḙ;
  /** PSS signature. */
  public boolean ᴟ;
  /** OAEP label as hex text, and the MGF digest name. */
  public u1f56 ぼ = new u1f56();
  public u1f56 ࡘ = new u1f56();

  public u2c10(Object listener, Object owner) {
    super(owner);
    ࠋ = new u2c84(u2168.л(800, 3, 50));
    // Digest code 2 is used until ѹ is changed.
    ѹ = 2;
    ḙ = false;
    ᴟ = false;
    ᡒ = false;
  }

  /** Sets the input. */
  public void ⴊ(byte[] input) {
    ᦍ.ᦝ(input);
  }

  /** Sets the MGF digest name. */
  public void ᬤ(String digest) {
    ࡘ.ዎ(digest);
  }

  /** Loads the public key of the encryption certificate into the engine. */
  public void ᬤ() {
    if (ज == null) {
      throw new u2131(105, "No encryption certificate.");
    }
    try {
      ࠋ.ձ(u1db5.ձ(ज));
    } catch (u1dbd e) {
      throw new u2131(e);
    }
  }

  /** Opens the input over ᦍ and an in-memory output. */
  public void ᦝ(boolean encrypting) {
    ᨀ.ᬤ();
    // These flags record which streams were created here, so ṯ closes those and leaves
    // caller-supplied streams open.
    Ԧ = ₢ == null;
    Ⅽ = น == null;
    if (₢ == null) {
      ₢ = new ByteArrayInputStream(ᦍ.ձ());
    }
    if (น == null) {
      น = new ByteArrayOutputStream();
    }
  }

  /** Reads the whole input into out. */
  public void ⴊ(u1f56 out) {
    u571.ⴊ(₢, out);
  }

  /** Closes the streams opened here; in-memory output is kept in ᨀ. */
  public void ṯ() {
    try {
      if (Ԧ && ₢ != null) {
        ₢.close();
        ₢ = null;
      }
      if (Ⅽ && น != null) {
        // The bytes are copied before close, so they stay readable in ᨀ after the stream field is
        // cleared.
        if (น instanceof ByteArrayOutputStream) {
          ᨀ.ᦝ(((ByteArrayOutputStream) น).toByteArray());
        }
        น.close();
        น = null;
      }
    } catch (IOException e) {
      throw new u2131(304, u2131.ձ(e));
    }
  }

  /** Decrypts the input with the private key ᮺ into ᨀ. */
  public void ἔ() {
    if (ᮺ == null) {
      throw new u2131(105, "No private key.");
    }
    ᦝ(false);
    try {
      u1f56 input = new u1f56();
      ⴊ(input);
      u1f56 label = new u1f56();
      // A label is taken from ぼ only for OAEP with a non-empty label text; otherwise an empty
      // buffer is passed.
      if (ḙ && ぼ.ᗫ() > 0) {
        u571.Ầ(ぼ.ⴊ(), label);
      }
      ࠋ.ձ(u1db5.ձ(ᮺ));
      u1f56 output = new u1f56();
      // ࠋ.ⴊ receives the input bytes, the OAEP flag ḙ, the label, the digest name for ѹ and the
      // text of ࡘ; its result becomes the output.
      output.ᦝ(ࠋ.ⴊ(input.ձ(), ḙ, label.ձ(), u571.ⴊ(ѹ), ࡘ.ⴊ()));
      if (ᡒ) {
        // With ᡒ set, the result is rewritten into output through u571.ⴊ before it is written.
        byte[] raw = output.ձ();
        u571.ⴊ(raw, raw.length, output);
      }
      น.write(output.ձ());
    } catch (IOException e) {
      throw new u2131(104, u2131.ձ(e));
    } catch (u1dbd e) {
      throw new u2131(e);
    } finally {
      // Runs after a failure too, so streams opened by ᦝ do not stay open.
      ṯ();
    }
  }

  /** Verifies the signature 〨 over the input against the certificate ᘽ. */
  public boolean ᵹ() {
    if (ᘽ == null) {
      throw new u2131(105, "No verification certificate.");
    }
    ᦝ(false);
    try {
      u1f56 input = new u1f56();
      ⴊ(input);
      u1f56 signature = new u1f56();
      if (ᡒ) {
        // With ᡒ set, the stored signature is hex text and goes through u571.Ầ first; otherwise
        // its bytes are used as they are.
        u571.Ầ(〨.ⴊ(), signature);
      } else {
        signature.ⴊ(〨);
      }
      ࠋ.ձ(u1db5.ձ(ᘽ));
      // The digest and the PSS choice are set before any data is fed. The data then goes in as one
      // update, and the final ࠋ.ⴊ call on the signature gives the result.
      ࠋ.ⴊ(u571.ⴊ(ѹ), false, ᴟ, -1);
      byte[] data = input.ձ();
      ࠋ.ⴊ(data, 0, data.length);
      return ࠋ.ⴊ(signature.ձ());
    } catch (u1dbd e) {
      throw new u2131(e);
    } finally {
      ṯ();
    }
  }
}
