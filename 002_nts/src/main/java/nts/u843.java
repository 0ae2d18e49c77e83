/*
 * Implements the block modes on top of one primitive, Ầ(), which transforms the block buffer ᦝ in
 * place; every mode either copies input into ᦝ or XORs data against it. ዎ holds the chaining
 * vector and keeps its value between calls, so a stream can be processed in pieces. The last
 * method finishes a decryption. It runs the chosen path, treats ᗫ 5 with a held-back tail in ᵹ,
 * and strips padding according to ᬤ.
 */
package nts;

/**
  An implemented block cipher interface
  */
public abstract class u843 extends u3da {
  public u843(byte[] vector, int sizeA, int sizeB, int optionA, int optionB, int optionC) {
    super(vector, sizeA, sizeB, optionA, optionB, optionC);
  }

  /**
    Transform a byte array block by block (ECB)
    */
  public void ἔ(byte[] input, int inOff, int length, byte[] output, int outOff) throws Exception {
    while (length > 0) {
      // Each block is copied into ᦝ, transformed and copied out, so length must be a multiple of
      // the block size ձ.
      System.arraycopy(input, inOff, ᦝ, 0, ձ); inOff += ձ;
      Ầ();
      System.arraycopy(ᦝ, 0, output, outOff, ձ); outOff += ձ;
      
      length -= ձ;
    }
  }

  /**
    Decrypt a byte array in CBC mode
    */
  public void ዎ(byte[] input, int inOff, int length, byte[] output, int outOff) throws Exception {
    while (length > 0) {
      System.arraycopy(input, inOff, ᦝ, 0, ձ);
      Ầ();

      // Plaintext is the decrypted block XOR the previous ciphertext. The current ciphertext byte
      // is saved into ዎ before the output is written, so the chain survives when input and output
      // share one array at the same offsets.
      for (int index = 0; index < ձ; index++) {
        ᦝ[index] ^= ዎ[index];
        ዎ[index] = input[inOff++];
      }

      System.arraycopy(ᦝ, 0, output, outOff, ձ);
      outOff += ձ;

      length -= ձ;
    }
  }

  /**
    Encrypt or decrypt a byte array in OFB mode
    */
  public void ᑠ(byte[] input, int inOff, int length, byte[] output, int outOff) throws Exception {
    // ᦝ starts as the vector, and each Ầ() call replaces it with the next keystream block,
    // independent of the data.
    System.arraycopy(ዎ, 0, ᦝ, 0, ձ);

    while (length > 0) {
      Ầ();

      // A short final piece uses only part of the keystream block. The whole block is stored back
      // into ዎ, so the next call continues from the following block.
      int count = Math.min(length, ձ);

      for (int index = 0; index < count; index++) {
        output[outOff++] = (byte)(ᦝ[index] ^ input[inOff++]); length--;
      }
    }

    System.arraycopy(ᦝ, 0, ዎ, 0, ձ);
  }

  /**
    Encrypt or decrypt a byte array in 8-bit OFB mode
    */
  public void ᦝ(byte[] input, int inOff, int length, byte[] output, int outOff) throws Exception {
    System.arraycopy(ዎ, 0, ᦝ, 0, ձ);

    // saved keeps the register as it was before encryption, because Ầ() overwrites ᦝ and the shift
    // needs the old bytes.
    byte[] saved = new byte[ձ];

    while (length > 0) {
      System.arraycopy(ᦝ, 0, saved, 0, ձ);

      Ầ();

      output[outOff++] = (byte)(ᦝ[0] ^ input[inOff++]); length--;

      // The register is shifted left one byte and the keystream byte ᦝ[0] is appended. The order
      // matters: the copy from saved overwrites ᦝ[0].
      ᦝ[ձ - 1] = ᦝ[0];
      System.arraycopy(saved, 1, ᦝ, 0, ձ - 1);
    }

    System.arraycopy(ᦝ, 0, ዎ, 0, ձ);
  }

  /**
    Decrypt a byte array in 8-bit CFB mode
    */
  public void Ầ(byte[] input, int inOff, int length, byte[] output, int outOff) throws Exception {
    System.arraycopy(ዎ, 0, ᦝ, 0, ձ);
    byte[] saved = new byte[ձ];

    while (length > 0) {
      System.arraycopy(ᦝ, 0, saved, 0, ձ);

      Ầ();

      // The output is the first keystream byte XOR the ciphertext byte. The ciphertext byte, not
      // the plaintext, is what gets shifted into the register.
      byte value = (byte)(ᦝ[0] ^ input[inOff]);

      System.arraycopy(saved, 1, ᦝ, 0, ձ - 1);
      ᦝ[ձ - 1] = input[inOff++];
      output[outOff++] = value;

      length--;
    }

    System.arraycopy(ᦝ, 0, ዎ, 0, ձ);
  }

  /**
    Decrypt a byte array in CFB mode
    */
  public void ᵹ(byte[] input, int inOff, int length, byte[] output, int outOff) throws Exception {
    System.arraycopy(ዎ, 0, ᦝ, 0, ձ);

    while (length > 0) {
      Ầ();

      int count = Math.min(length, ձ);

      for (int index = 0; index < count; index++) {
        // Each ciphertext byte replaces the keystream byte it was XORed with, so after a full
        // block ᦝ holds the ciphertext that is encrypted next.
        output[outOff] = (byte)(ᦝ[index] ^ input[inOff]);
        ᦝ[index] = input[inOff++];
        outOff++; length--;
      }
    }

    System.arraycopy(ᦝ, 0, ዎ, 0, ձ);
  }

  /**
    Transform a whole buffer with a single block operation
    */
  public void ṯ(byte[] input, int inOff, int length, byte[] output, int outOff) throws Exception {
    // The buffer is resized to the whole input and keeps that size afterward, so the primitive
    // must accept a block of that length.
    if ((ᦝ == null) || (ᦝ.length != length)) ᦝ = new byte[length];

    System.arraycopy(input, inOff, ᦝ, 0, length);
    Ầ();
    System.arraycopy(ᦝ, 0, output, outOff, length);
  }

  /**
    Encrypt or decrypt a byte array in counter mode
    */
  public void ᗫ(byte[] input, int inOff, int length, byte[] output, int outOff) throws Exception {
    while (length > 0) {
      // Each block encrypts a copy of the counter, so ዎ changes only through ձ(ዎ) after the block;
      // a partial last block still advances it.
      System.arraycopy(ዎ, 0, ᦝ, 0, ձ);
      Ầ();

      int count = length < ձ ? length : ձ;

      for (int index = 0; index < count; index++) {
        output[outOff++] = (byte)(ᦝ[index] ^ input[inOff++]);
      }

      length -= count;
      ձ(ዎ);
    }
  }

  /**
   * Transforms the ձ-byte block in ᦝ in place; this is the only primitive call every mode above
   * depends on.
   */
  public abstract void Ầ() throws Exception;

  /**
    Parameter check hook; accepts everything by default
    */
  public void ⴊ(
    byte[] first, byte[] second, byte[] third, int value
  ) throws u1dbd { }

  /**
    Finish off an encryption / decryption
    */
  public byte[] ⴊ(byte[] output, int offset, int length) throws Exception {
    // A range that runs past the array is rejected before any state changes.
    if (offset + length > output.length)
      throw new Exception(uead.ഉ(390, 58, 95));

    // The single-block path returns early, with no padding removed.
    if (ἔ) {
      byte[] result;
      ṯ(output, offset, length, result = new byte[length], 0);
      return result;
    }

    if (ᗫ == 5) {
      byte[] result;
      // result is sized length + ᑠ for the call to ᬤ, and written is the count that call returns.
      int written = ᬤ(output, offset, length, result = new byte[length + ᑠ], 0);

      if (ᑠ <= ձ)
        throw new Exception(
          uead.ഉ(334, 56, 79)
        );

      /**
        Process residue from first transform
        */
      byte[] savedVector = new byte[ձ];

      // savedVector keeps the chaining value of the earlier blocks, because ዎ is overwritten for
      // the first step. With block size 8 and ᑠ = 13, the 5 bytes of ᵹ after its first block,
      // zero-filled to 8, become the vector for decrypting the first block of ᵹ.
      System.arraycopy(ዎ, 0, savedVector, 0, ձ);
      System.arraycopy(ᵹ, ձ, ዎ, 0, ᑠ - ձ);

      for (int index = ᑠ - ձ; index < ձ; index++) ዎ[index] = (byte)0;

      byte[] firstPlain;
      ዎ(ᵹ, 0, ձ, firstPlain = new byte[ձ], 0);

      /**
        Process last block
        */
      System.arraycopy(savedVector, 0, ዎ, 0, ձ);
      // The final block is rebuilt from those 5 tail bytes and the last 3 bytes of firstPlain,
      // then decrypted with the saved vector. The output is written, then this plaintext, then the
      // first 5 bytes of firstPlain: written + 13 bytes in all.
      byte[] lastBlock = new byte[ձ];
      System.arraycopy(ᵹ, ձ, lastBlock, 0, ᑠ - ձ);
      System.arraycopy(
        firstPlain,
        ᑠ - ձ, lastBlock, ᑠ - ձ,
        ձ * 2 - ᑠ
      );
      byte[] lastPlain;

      ዎ(lastBlock, 0, ձ, lastPlain = new byte[ձ], 0);

      byte[] combined = new byte[written + ᑠ];

      System.arraycopy(result, 0, combined, 0, written); 
      System.arraycopy(
        lastPlain,0, combined, written, lastPlain.length
      );

      System.arraycopy(
        firstPlain, 0, combined, 
        written + lastPlain.length,
        ᑠ - ձ
        );

      return combined;
    }

    // Except for ᗫ 3, and ᗫ 4 with ᬤ 1, the input must consist of whole blocks.
    if (
      (ᗫ != 3) &&
      (!((ᗫ == 4) && (ᬤ == 1))) &&
      ((length % ձ) != 0)
    )
      throw new Exception(
        uead.ഉ(448, 44, 28)
      );

    byte[] result;
    ձ(output, offset, length, result = new byte[length], 0);

    // Padding is removed only when ᗫ is not 3.
    if (ᗫ != 3) {
      int padding = 0;

      switch (ᬤ) {
        case 5:
        case 4:
        case 2:
          // For ᬤ 2, 4 and 5 the last byte gives the pad length; for example, a block ending in 03
          // loses three bytes. A last byte of 0x80 or more reads as negative and is refused below.
          padding = result[result.length - 1];
          break;
        case 3:
          // For ᬤ 3 every trailing zero byte counts as padding, so zero bytes at the end of the
          // plaintext are removed as well.
          while (
            (result.length > padding) &&
            (result[result.length - (padding + 1)] == 0)
          ) padding++;
      }

      if ((padding < 0) || (padding > result.length))
        throw new u1dbd(
          uead.ഉ(492, 69, 51)
        );

      if (padding > 0) {
        byte[] padded = result;
        // result is reassigned inside the argument list before result.length is evaluated, so the
        // copy length is the shortened size.
        System.arraycopy(
          padded, 0,
          result = new byte[
            padded.length - padding
          ],
          0,
          result.length
        );
      }
    }

    return result;
  }

}
