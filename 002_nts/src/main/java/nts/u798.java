/*
 * ⴊ() turns the frequencies in ձ into lengths in ᦝ and codes in ᗫ. The frequencies must be filled
 * and ዎ set before symbols are written with ⴊ(int). Lengths come from a Huffman tree built on a
 * min-heap and are clamped to Ầ bits. Codes are then assigned canonically in symbol order, so only
 * the lengths need to be sent.
 */
package nts;

/**
 * Huffman code of one deflate alphabet: symbol frequencies, code lengths limited to a maximum,
 * canonical codes, and the writing of symbols to the bit writer.
 */
public class u798 {
  public int ⴊ;
  /** Frequencies. */
  public short[] ձ;
  public int Ầ;
  /** Code lengths. */
  public byte[] ᦝ;
  /** Where symbols are written. */
  public u3d1 ዎ;
  /** Codes, bit-reversed for the least-significant-first writer. */
  public int[] ᗫ;

  public u798(int symbols, int maxBits) {
    ⴊ = symbols;
    Ầ = maxBits;
    ձ = new short[symbols];
    ᦝ = new byte[symbols];
    ᗫ = new int[symbols];
  }

  /** Builds the code lengths and codes from the frequencies. */
  public void ⴊ() throws u2131 {
    int used = 0;
    int last = -1;
    for (int i = 0; i < ⴊ; i++) {
      // Every length is cleared first, so symbols with zero frequency end up with no code.
      ᦝ[i] = 0;
      if (ձ[i] != 0) {
        used++;
        last = i;
      }
    }
    if (used == 1) {
      // A single symbol gets a one-bit code; a second one-bit code keeps the code complete.
      ᦝ[last] = 1;
      // The partner is symbol 1 when the used symbol is 0, and symbol 0 otherwise. For example, if
      // only symbol 5 is used, symbols 0 and 5 each get one bit.
      ᦝ[last == 0 ? 1 : 0] = 1;
    } else if (used > 1) {
      MinHeap heap = new MinHeap(ձ, ⴊ);
      while (heap.size > 1) {
        u1be0 first = heap.pop();
        // Merges the two smallest nodes: the first is popped, and the second is read at the top
        // and replaced in place by their parent, which saves a pop and a push.
        u1be0 second = heap.heap[0];
        u1be0 parent = new u1be0(first.ⴊ + second.ⴊ, -1);
        parent.Ầ = first;
        parent.ᦝ = second;
        heap.heap[0] = parent;
        heap.siftDown(0);
      }
      int[] depth = new int[ⴊ];
      ⴊ(heap.heap[0], 0, depth);
      // Lengths over the maximum are cut to it, then the longest codes still below it are
      // lengthened until the code fits again.
      long room = 1L << Ầ;
      // sum is the Kraft total scaled by 2^Ầ: a code of length d adds 2^(Ầ-d), and the code fits
      // when sum is at most room. For example, with Ầ = 3, depths 1, 2, 3, 3 sum to 4+2+1+1 = 8,
      // which equals room.
      long sum = 0;
      for (int i = 0; i < ⴊ; i++) {
        if (depth[i] > Ầ) {
          depth[i] = Ầ;
        }
        if (depth[i] > 0) {
          sum += room >> depth[i];
        }
      }
      while (sum > room) {
        int pick = -1;
        for (int i = 0; i < ⴊ; i++) {
          if (depth[i] > 0 && depth[i] < Ầ && (pick < 0 || depth[i] > depth[pick])) {
            pick = i;
          }
        }
        // Lengthening a code of length d by one removes 2^(Ầ-d-1) from the total. Picking the
        // longest code still below the maximum removes the least at each step.
        sum -= room >> (depth[pick] + 1);
        depth[pick]++;
      }
      for (int i = 0; i < ⴊ; i++) {
        ᦝ[i] = (byte) depth[i];
      }
    }
    int[] count = new int[Ầ + 1];
    for (int i = 0; i < ⴊ; i++) {
      count[ᦝ[i]]++;
    }
    // Symbols without a code must not shift the first code, so their count is dropped.
    count[0] = 0;
    int[] next = new int[Ầ + 1];
    int code = 0;
    for (int bits = 1; bits <= Ầ; bits++) {
      // The first code of each length is the previous first code plus the previous count, doubled.
      // For example, one code of length 1 and two of length 2 give first codes 0 and 10 in binary.
      code = (code + count[bits - 1]) << 1;
      next[bits] = code;
    }
    for (int i = 0; i < ⴊ; i++) {
      int length = ᦝ[i];
      if (length != 0) {
        int value = next[length]++;
        int reversed = 0;
        // Reverses the low length bits for the least-significant-first writer. For example, code
        // 110 of length 3 is stored as 011.
        for (int k = 0; k < length; k++) {
          reversed = (reversed << 1) | ((value >> k) & 1);
        }
        ᗫ[i] = reversed;
      }
    }
  }

  public void ⴊ(u1be0 node, int level, int[] depth) {
    // A non-negative ձ is taken as a leaf's symbol, and its depth becomes that symbol's code
    // length.
    if (node.ձ >= 0) {
      depth[node.ձ] = level;
    } else {
      ⴊ(node.Ầ, level + 1, depth);
      ⴊ(node.ᦝ, level + 1, depth);
    }
  }

  public void ⴊ(int symbol) {
    ዎ.ⴊ(ᗫ[symbol], ᦝ[symbol]);
  }

  /** Number of code lengths to send: up to the last non-zero one, at least one. */
  public int ձ() {
    int n = ⴊ;
    // Trailing zero lengths are trimmed but one length is always kept. For example, lengths 2, 0,
    // 1, 0, 0 give 3.
    while (n > 1 && ᦝ[n - 1] == 0) {
      n--;
    }
    return n;
  }
}
