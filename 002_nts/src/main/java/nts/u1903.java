/*
 * Describes a cipher with nonce, associated data and tag, and hands out encryptor and decryptor
 * objects that work alike. Each buffers all input in a uf53 and, on the final call, runs u91c.ⴊ
 * once over the whole buffer with key, nonce, associated data and tag length held in a u1ea6. The
 * tag moves in and out through params.ᦝ via ⴊ() and ⴊ(byte[]). New keys come from u2091 as 32
 * bytes and nonces as 11.
 */
package nts;

public class u1903 extends u67f {
  public class Encryptor extends u843 implements u672 {
    public uf53 input = new uf53();
    public u1ea6 params = new u1ea6();

    public Encryptor(byte[] nonce, byte[] sessionKey, byte[] aad, byte[] aadTag, int macLength, int blockSize) {
      super(sessionKey, 16, 16, 1, 1, blockSize);
      // Both inherited flags are set before the parameters are filled in.
      ⴊ = ἔ = true;

      // These arrays are stored without copying, so changing them before the final call changes
      // what u91c.ⴊ receives.
      params.ձ = sessionKey;
      params.ⴊ = nonce;
      params.Ầ = aad;
      // The MAC length arrives in bits and is stored in bytes, e.g. 128 bits becomes 16.
      params.ዎ = macLength / 8;
      // The supplied tag array becomes the initial output.
      params.ᦝ = aadTag;
    }

    @Override
    public void Ầ() throws Exception {
    }

    @Override
    public byte[] ⴊ() {
      return params.ᦝ;
    }

    @Override
    public void ⴊ(byte[] data) {
      // Replaces the tag array that the final call hands to u91c.ⴊ.
      params.ᦝ = data;
    }

    @Override
    public void ṯ(byte[] input, int offset, int len, byte[] output, int out_off) throws Exception {
      // Only buffers the input; all processing waits for the final call.
      this.input.ⴊ(input, offset, offset + len);
    }

    @Override
    public byte[] ⴊ(byte[] input, int offset, int len) throws Exception {
      // Output appears only here, since ṯ writes nothing to its output array, so callers must take
      // the whole result from this call.
      this.input.ⴊ(input, offset, offset + len);

      // Processes the entire accumulated buffer from offset 0.
      u91c.ⴊ(params, this.input.ⴊ, 0, this.input.ձ, false);
      return this.input.ⴊ();
    }
  }

  public class Decryptor extends u13cd implements u672 {
    public uf53 input = new uf53();
    public u1ea6 params = new u1ea6();

    public Decryptor(byte[] nonce, byte[] sessionKey, byte[] aad, int macLength, int blockSize) {
      super(sessionKey, 16, 16, 1, 1, blockSize);
      ⴊ = ἔ = true;

      params.ձ = sessionKey;
      params.ⴊ = nonce;
      params.Ầ = aad;
      params.ዎ = macLength / 8;
    }

    @Override
    public void Ầ() throws Exception {
    }

    @Override
    public byte[] ⴊ() {
      return params.ᦝ;
    }

    @Override
    public void ⴊ(byte[] data) {
      params.ᦝ = data;
    }

    @Override
    public void ṯ(byte[] input, int offset, int len, byte[] output, int out_off) throws Exception {
      this.input.ⴊ(input, offset, offset + len);
    }

    @Override
    public byte[] ⴊ(byte[] input, int offset, int len) throws Exception {
      this.input.ⴊ(input, offset, offset + len);

      // A fresh array of MAC length receives the tag on encryption.
      params.ᦝ = new byte[params.ዎ];
      // Here the entire accumulated buffer is processed, with the final flag true selecting
      // encryption.
      u91c.ⴊ(params, this.input.ⴊ, 0, this.input.ձ, true);
      return this.input.ⴊ();
    }
  }

  /**
   * 构造
   *
   * @throws u1dbd 初始化失败
   */
  public u1903() throws u1dbd  {
    ᗫ = new ub61[] { new ub61(128, 128, 0) };
    ᬤ = new ub61[] { new ub61(128, 256, 64) };
    ⷘ = new ub61[] { new ub61(8, 128, 8) };

    ⴊ = 256;
    ձ = 128;
    Ầ = 128;

    // Runs after the fields above are set, since it may depend on them.
    ᦝ(128);
  }

  @Override
  public u672 ⴊ(byte[] nonce, byte[] key, byte[] associatedData, byte[] aadTag) throws u1dbd {
    // The inherited ᶴ goes in as the MAC length in bits and Ầ, set to 128 in the constructor, as
    // the block size.
    return new Encryptor(nonce, key, associatedData, aadTag, ᶴ, Ầ);
  }

  @Override
  public u672 ⴊ(byte[] nonce, byte[] key, byte[] associatedData) throws u1dbd {
    return new Decryptor(nonce, key, associatedData, ᶴ, Ầ);
  }

  @Override
  public void ᦝ() throws u1dbd {
    // Generates ⴊ/8 bytes, i.e. 32 bytes for the 256 set in the constructor.
    ձ(u2091.ձ(ⴊ / 8));
  }

  @Override
  public void Ầ() throws u1dbd {
    // 11字节
    ⴊ(u2091.ձ(11));
  }
}
