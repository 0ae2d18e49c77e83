/*
 * Derives key and IV bytes from the password ձ and salt Ầ: both are repeated to multiples of 64
 * bytes and joined into one input, and each output block hashes a 64-byte diversifier plus that
 * input, then runs it through digest.ձ iterations−1 more times. Each block's hash is then added
 * into the input, so later blocks depend on earlier ones. derive reads all three fields on each
 * call, so set them first.
 */
package nts;

public class u15d3 {
  public String ⴊ = u571.ⴊ("", 0, 3, 47);
  
  public String ձ = "";
  
  public byte[] Ầ = new byte[0];
  
  /**
   * Fills keyOut with key material (diversifier 1) and ivOut with IV material (diversifier 2)
   * derived from the password and the salt with the digest named by ⴊ. The last argument is
   * not used by this scheme.
   */
  public void ⴊ(int iterations, byte[] keyOut, byte[] ivOut, boolean flag) throws u1dbd {
    try {
      System.arraycopy(deriveOnes(iterations, keyOut.length), 0, keyOut, 0, keyOut.length);
      System.arraycopy(deriveTwos(iterations, ivOut.length), 0, ivOut, 0, ivOut.length);
    } catch (u1dbd e) {
      // u1dbd passes through unchanged; any other failure becomes a u1dbd with only its message.
      throw e;
    } catch (Exception e) {
      throw new u1dbd(e.getMessage());
    }
  }
  
  public byte[] deriveOnes(int iterations, int length) throws Exception {
    byte[] diversifier = new byte[64];
    for (int index = 0; index < 64; index++)
      diversifier[index] = 1; 
    return derive(iterations, diversifier, length);
  }
  
  public byte[] deriveTwos(int iterations, int length) throws Exception {
    byte[] diversifier = new byte[64];
    for (int index = 0; index < 64; index++)
      diversifier[index] = 2; 
    return derive(iterations, diversifier, length);
  }
  
  public final byte[] derive(int iterations, byte[] diversifier, int length) throws Exception {
    u1791 digest = u2091.Ầ(this.ⴊ);
    // Bytes per hash, e.g. 48 for a 384-bit digest.
    int hashLength = digest.ⴊ / 8;
    byte[] saltBlock;
    if (this.Ầ == null || this.Ầ.length == 0) {
      saltBlock = u1f76.ᵹ;
    } else {
      // An 8-byte salt becomes 64 bytes of eight copies; a 70-byte salt becomes 128 bytes, the
      // last copy cut short.
      saltBlock = new byte[(int)Math.ceil(this.Ầ.length / 64.0D) * 64];
      for (int index = 0; index < saltBlock.length; index++)
        saltBlock[index] = this.Ầ[index % this.Ầ.length]; 
    } 
    byte[] passwordBytes;
    if (this.ձ.length() == 0) {
      passwordBytes = u1f76.ᵹ;
    } else {
      // sized with room for a trailing zero terminator
      passwordBytes = new byte[(this.ձ.length() + 1) * 2];
      byte[] encoded = this.ձ.getBytes(uaa1.ᑠ(3, 8, 93));
      System.arraycopy(encoded, 0, passwordBytes, 0, encoded.length);
    } 
    byte[] passwordBlock;
    if (passwordBytes == null || passwordBytes.length == 0) {
      passwordBlock = u1f76.ᵹ;
    } else {
      passwordBlock = new byte[(int)Math.ceil(passwordBytes.length / 64.0D) * 64];
      for (int index = 0; index < passwordBlock.length; index++)
        passwordBlock[index] = passwordBytes[index % passwordBytes.length]; 
    } 
    uf53 buffer = new uf53();
    buffer.ⴊ(saltBlock);
    buffer.ⴊ(passwordBlock);
    byte[] input = buffer.ⴊ();
    // With a 48-byte hash, a 100-byte request takes 3 blocks, 144 bytes, trimmed to 100 at the
    // end.
    int blocks = (int)Math.ceil((double)length / hashLength);
    byte[] result = u1f76.ᵹ;
    for (int block = 0; block < blocks; block++) {
      digest.ᦝ();
      digest.Ầ(diversifier, 0, diversifier.length);
      System.arraycopy(diversifier, 0, diversifier, 0, diversifier.length);
      digest.ⴊ(input, 0, input.length);
      byte[] hash = digest.ձ;
      // With iterations at 0 or 1 the first hash is used as is.
      for (int round = 1; round < iterations; round++) {
        digest.ᦝ();
        hash = digest.ձ(hash);
      } 
      // A 48-byte hash fills bytes 0–47, then its bytes 0–15 again.
      byte[] expanded = new byte[64];
      for (int index = 0; index < expanded.length; index++)
        expanded[index] = hash[index % hash.length]; 
      // add the expanded hash plus one to every 64-byte chunk of the input
      for (int chunk = 0; chunk < input.length / 64; chunk++) {
        // Starting carry 1 supplies the plus one; bytes add big-endian from offset 63 down, and a
        // carry out of offset 0 is dropped, so each chunk wraps at 512 bits.
        int carry = 1;
        for (int offset = 63; offset >= 0; offset--) {
          int position = chunk * 64 + offset, sum = (input[position] & 0xFF) + (expanded[offset] & 0xFF) + carry;
          input[position] = (byte)sum;
          carry = sum >> 8;
        } 
      } 
      byte[] previous = u1764.ᗫ(result);
      result = new byte[previous.length + hash.length];
      System.arraycopy(previous, 0, result, 0, previous.length);
      System.arraycopy(hash, 0, result, previous.length, hash.length);
    } 
    uf53 output = new uf53();
    output.ⴊ(result);
    return output.ձ(0, length);
  }
}
