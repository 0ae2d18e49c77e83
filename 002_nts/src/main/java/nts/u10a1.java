/*
 * Wrap copies the input after an 8-byte block of 0xA6 and runs six passes of n block steps through
 * u526. Unwrap runs the same steps backwards and accepts the result only if that first block comes
 * back as eight 0xA6 bytes.
 */
package nts;

/** AES key wrap (RFC 3394) with the default initial value A6A6A6A6A6A6A6A6. */
public class u10a1 {
  public u10a1() {
  }

  /** Wraps len bytes of data from off with the key-encryption key kek. */
  public byte[] ձ(byte[] kek, byte[] data, int off, int len) throws Exception {
    // The input must hold at least two 64-bit blocks; for a 16-byte key, n is 2 and the output is
    // 24 bytes.
    if (len < 16 || len % 8 != 0) {
      throw new u1dbd("Key wrap input must be a multiple of 8 bytes and at least 16 bytes.");
    }
    int[] keys = new int[64];
    int rounds = u526.ⴊ(kek, 0, kek.length, keys, new int[64]);
    int n = len / 8;
    byte[] out = new byte[len + 8];
    for (int i = 0; i < 8; i++) {
      out[i] = (byte) 0xA6;
    }
    System.arraycopy(data, off, out, 8, len);
    byte[] block = new byte[16];
    // Each step encrypts A together with R[i]; A then gets the high half XOR the step number t,
    // and R[i] gets the low half. t runs from 1 to 6n, which is 1 to 12 for n = 2.
    for (int j = 0; j <= 5; j++) {
      for (int i = 1; i <= n; i++) {
        System.arraycopy(out, 0, block, 0, 8);
        System.arraycopy(out, 8 * i, block, 8, 8);
        u526.ձ(block, keys, rounds);
        long t = (long) n * j + i;
        for (int k = 0; k < 8; k++) {
          // t is XORed into A in big-endian order, so its low byte lands in out[7].
          out[k] = (byte) (block[k] ^ (t >>> (8 * (7 - k))));
        }
        System.arraycopy(block, 8, out, 8 * i, 8);
      }
    }
    return out;
  }

  /** Unwraps len bytes of data from off with kek; fails when the integrity check does not hold. */
  public byte[] ⴊ(byte[] kek, byte[] data, int off, int len) throws Exception {
    if (len < 24 || len % 8 != 0) {
      throw new u1dbd("Wrapped key must be a multiple of 8 bytes and at least 24 bytes.");
    }
    int[] keys = new int[64];
    int[] inverse = new int[64];
    int rounds = u526.ⴊ(kek, 0, kek.length, keys, inverse);
    int n = len / 8 - 1;
    byte[] a = new byte[8];
    byte[] r = new byte[8 * n];
    System.arraycopy(data, off, a, 0, 8);
    System.arraycopy(data, off + 8, r, 0, 8 * n);
    byte[] block = new byte[16];
    // Steps run in reverse, i from n down to 1 inside j from 5 down to 0, with the same t values
    // and the inverse schedule.
    for (int j = 5; j >= 0; j--) {
      for (int i = n; i >= 1; i--) {
        long t = (long) n * j + i;
        for (int k = 0; k < 8; k++) {
          block[k] = (byte) (a[k] ^ (t >>> (8 * (7 - k))));
        }
        System.arraycopy(r, 8 * (i - 1), block, 8, 8);
        u526.ⴊ(block, inverse, rounds);
        System.arraycopy(block, 0, a, 0, 8);
        System.arraycopy(block, 8, r, 8 * (i - 1), 8);
      }
    }
    int bad = 0;
    // All eight bytes are ORed together before the single comparison, so every byte is examined.
    for (int k = 0; k < 8; k++) {
      bad |= (a[k] ^ 0xA6) & 0xff;
    }
    if (bad != 0) {
      throw new u1dbd("Key unwrap integrity check failed.");
    }
    return r;
  }
}
