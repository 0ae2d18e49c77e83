/*
 * Streaming raw-deflate decoder built as a state machine: ࠋ does one step and returns false when
 * the input has too few bits, leaving ⴊ and every partial field in place. ձ(bytes) adds input,
 * joining any unread leftover in front of it. ⴊ(bytes) runs steps until the window holds 32768
 * bytes, the data ends, or input runs out, then copies the window's pending bytes out. Huffman
 * codes are kept as a count per length plus a symbol list (ᑠ builds them, the two-argument ᑠ
 * decodes one symbol). Any malformed data throws u2131 with code 127 through ṯ.
 */
package nts;

/**
 * Raw deflate decoder (RFC 1951) that takes its input in pieces: it reads bits from ᬤ, writes
 * what it decodes into the window ᵹ, and hands the window's new bytes out. Where the input runs
 * short it stops, keeping its state, and goes on when more input is given.
 */
public class uede {
  /**
   * State: 0 block header, 1 stored length, 2 its complement, 3 stored bytes, 4 code counts,
   * 5 code length code lengths, 6 code lengths, 7 repeat of a code length, 8 literal or length,
   * 9 length extra bits, 10 distance, 11 distance extra bits, 12 done.
   */
  public int ⴊ;
  /** The current block is the last. */
  public boolean ձ;
  /** Stored bytes left, or the length of the pending match. */
  public int Ầ;
  /** Literal/length code: count per length, symbols in code order. */
  public short[] ᦝ = new short[16];
  /**
   * Literal/length symbols sorted by code length and then by value, filled by the four-argument ᑠ.
   */
  public short[] ዎ = new short[288];
  /** Distance code (and the code length code while a header is read). */
  public short[] ᗫ = new short[16];
  /**
   * Bit reader over the current input; peekBits returns -1 when too few bits are left.
   */
  public u97e ᬤ = new u97e();
  /**
   * Distance symbols, or the code-length-code symbols while a dynamic header is read.
   */
  public short[] ἔ = new short[32];
  /**
   * Output history and bytes not yet handed out; pos is the next write index, count the pending
   * bytes, and mask wraps indexes.
   */
  public SlidingWindow ᵹ = new SlidingWindow(65536);
  /** Code lengths of a header. */
  public int[] ᑠ = new int[320];
  /**
   * HLIT: literal/length code count, 257 to 286.
   */
  public int ṯ;
  /**
   * HDIST: distance code count, 1 to 30.
   */
  public int ᶴ;
  /**
   * HCLEN: number of code length code lengths, 4 to 19.
   */
  public int ⷘ;
  /** Code lengths read so far. */
  public int ഉ;
  /** Pending symbol. */
  public int ᾁ;
  /** Bytes decoded so far. */
  public long Ὢ;

  /**
   * Base match length per length symbol 257..285; e.g. symbol 265 gives 11.
   */
  public static final int[] ң = {3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 15, 17, 19, 23, 27, 31, 35, 43, 51,
      59, 67, 83, 99, 115, 131, 163, 195, 227, 258};
  /**
   * Extra bits after each length symbol; e.g. symbol 265 has 1, so its length is 11 or 12.
   */
  public static final int[] ر = {0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4,
      5, 5, 5, 5, 0};
  /**
   * Base distance per distance code 0..29.
   */
  public static final int[] Ꮖ = {1, 2, 3, 4, 5, 7, 9, 13, 17, 25, 33, 49, 65, 97, 129, 193, 257, 385,
      513, 769, 1025, 1537, 2049, 3073, 4097, 6145, 8193, 12289, 16385, 24577};
  /**
   * Extra bits per distance code; e.g. code 4 has base 5 and 1 extra bit, giving 5 or 6.
   */
  public static final int[] ᔻ = {0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10,
      10, 11, 11, 12, 12, 13, 13};
  /**
   * Order in which the code length code lengths appear in a dynamic header: the first 3-bit value
   * is the length of symbol 16.
   */
  public static final int[] ᢜ = {16, 17, 18, 0, 8, 7, 9, 6, 10, 5, 11, 4, 12, 3, 13, 2, 14, 1, 15};

  /** Gives more input; bytes of the last input not yet read come first. */
  public void ձ(byte[] bytes, int offset, int length) {
    u97e in = ᬤ;
    // Unread bytes of the previous input are copied in front of the new bytes, so a symbol split
    // across two inputs still decodes; otherwise the new array is used in place without copying.
    if (in.buffer != null && in.pos < in.limit) {
      byte[] joined = new byte[in.limit - in.pos + length];
      System.arraycopy(in.buffer, in.pos, joined, 0, in.limit - in.pos);
      System.arraycopy(bytes, offset, joined, in.limit - in.pos, length);
      in.buffer = joined;
      in.pos = 0;
      in.limit = joined.length;
    } else {
      in.buffer = bytes;
      in.pos = offset;
      in.limit = offset + length;
    }
  }

  /** Decodes into bytes; returns the count, 0 when more input is needed or the data has ended. */
  public int ⴊ(byte[] bytes, int offset, int length) {
    SlidingWindow window = ᵹ;
    int done = 0;
    while (done < length) {
      if (window.count == 0) {
        // Steps stop once 32768 bytes are pending, leaving room in the 65536-byte window for
        // history that later matches refer back to.
        while (window.count < 32768 && ⴊ != 12 && ࠋ()) {
        }
        if (window.count == 0) {
          // With nothing decoded and the data not finished, ᱚ pulls the last input byte into the
          // bit buffer, so the input counts as used up and the caller knows to send more.
          if (ⴊ != 12) {
            ᱚ();
          }
          break;
        }
      }
      int n = Math.min(length - done, window.count);
      // The pending bytes end at pos, so they start count bytes before it; e.g. pos 10 and count
      // 20 give start 65526 with mask 65535.
      int start = (window.pos - window.count) & window.mask;
      // The copy is split at the window's end: with start 65526 only 10 bytes come from the tail,
      // and the rest come from index 0.
      int first = Math.min(n, window.windowSize - start);
      System.arraycopy(window.buffer, start, bytes, offset + done, first);
      System.arraycopy(window.buffer, 0, bytes, offset + done + first, n - first);
      window.count -= n;
      done += n;
    }
    return done;
  }

  public boolean Ầ() {
    // True only when the end of the last block has been decoded and every byte has been handed
    // out.
    return ⴊ == 12 && ᵹ.count == 0;
  }

  /** The input ended before the data did. */
  public void ዎ() {
    throw new u2131(127, "Unexpected end of deflate data");
  }

  /** Input bytes not yet decoded. */
  public int ᦝ() {
    // Counts input bytes still unread by the bit reader.
    return ᬤ.Ầ();
  }

  /** Takes the last input byte into the bit buffer, so a stop leaves no unread input. */
  public void ᱚ() {
    u97e in = ᬤ;
    // Only the last byte is moved, and only while the bit buffer holds at most 23 bits, so the 8
    // extra bits still fit below the sign bit of the int.
    if (in.buffer != null && in.pos == in.limit - 1 && in.bitCount <= 23) {
      in.bitBuf |= (in.buffer[in.pos++] & 0xff) << in.bitCount;
      in.bitCount += 8;
    }
  }

  /** One step of the decoder; false when it needs more input. */
  public boolean ࠋ() {
    u97e in = ᬤ;
    int v;
    switch (ⴊ) {
      case 0:
        // Three header bits: bit 0 marks the last block and bits 1-2 give the type; e.g. v = 5
        // means a last block of type 2 (dynamic codes).
        if ((v = in.peekBits(3)) < 0) {
          return false;
        }
        in.skipBits(3);
        ձ = (v & 1) != 0;
        if ((v >> 1) == 0) {
          // The stored LEN field begins on a byte boundary, so the reader is realigned before it
          // is read.
          in.ձ();
          ⴊ = 1;
        } else if ((v >> 1) == 1) {
          for (int i = 0; i < 288; i++) {
            // Fixed code lengths: symbols 0-143 use 8 bits, 144-255 use 9, 256-279 use 7, 280-287
            // use 8. All 30 distance codes use 5.
            ᑠ[i] = i < 144 ? 8 : i < 256 ? 9 : i < 280 ? 7 : 8;
          }
          ᑠ(ᦝ, ዎ, 0, 288);
          for (int i = 0; i < 30; i++) {
            ᑠ[i] = 5;
          }
          ᑠ(ᗫ, ἔ, 0, 30);
          ⴊ = 8;
        } else if ((v >> 1) == 2) {
          ⴊ = 4;
        } else {
          // Type 3 is reserved; ṯ throws, so the return below is not reached.
          ṯ("Invalid deflate block type");
        }
        return true;
      case 1:
      case 2:
        if ((v = in.peekBits(16)) < 0) {
          return false;
        }
        in.skipBits(16);
        if (ⴊ == 1) {
          Ầ = v;
          ⴊ = 2;
        } else if (v != (~Ầ & 0xffff)) {
          ṯ("Invalid stored block length");
        } else {
          ⴊ = 3;
        }
        return true;
      case 3:
        if (Ầ == 0) {
          // A finished stored block moves to state 12 if it was the last block, otherwise to the
          // next header.
          ⴊ = ձ ? 12 : 0;
          return true;
        }
        // Copies at most 32768 bytes per step; when nothing was copied the step reports that it
        // needs input.
        int copied = ᵹ.fill(in, Math.min(Ầ, 32768));
        Ầ -= copied;
        Ὢ += copied;
        return copied > 0;
      case 4:
        if ((v = in.peekBits(14)) < 0) {
          return false;
        }
        in.skipBits(14);
        // Fourteen bits hold HLIT (5 bits), HDIST (5 bits) and HCLEN (4 bits); e.g. 29 in the low
        // five bits gives 286 literal/length codes.
        ṯ = (v & 31) + 257;
        ᶴ = ((v >> 5) & 31) + 1;
        ⷘ = (v >> 10) + 4;
        if (ṯ > 286 || ᶴ > 30) {
          ṯ("Invalid deflate code counts");
        }
        for (int i = 0; i < 19; i++) {
          // Code-length symbols that the header leaves out must have length 0.
          ᑠ[i] = 0;
        }
        ഉ = 0;
        ⴊ = 5;
        return true;
      case 5:
        if (ഉ < ⷘ) {
          if ((v = in.peekBits(3)) < 0) {
            return false;
          }
          in.skipBits(3);
          ᑠ[ᢜ[ഉ++]] = v;
          return true;
        }
        // The code length code is built in the distance tables for now, before the real distance
        // code replaces it.
        ᑠ(ᗫ, ἔ, 0, 19);
        ഉ = 0;
        ⴊ = 6;
        return true;
      case 6:
        // Literal and distance lengths are read into one run, so a repeat may cross from one into
        // the other.
        if (ഉ < ṯ + ᶴ) {
          if ((v = ᑠ(ᗫ, ἔ)) < 0) {
            return false;
          }
          // Values 0-15 are lengths; 16, 17 and 18 are repeat codes whose count comes from extra
          // bits in state 7.
          if (v < 16) {
            ᑠ[ഉ++] = v;
          } else {
            ᾁ = v;
            ⴊ = 7;
          }
          return true;
        }
        // Symbol 256 ends every block, so a code without it could never finish.
        if (ᑠ[256] == 0) {
          ṯ("Missing end-of-block code");
        }
        ᑠ(ᦝ, ዎ, 0, ṯ);
        // The distance lengths start right after the ṯ literal/length lengths.
        ᑠ(ᗫ, ἔ, ṯ, ᶴ);
        ⴊ = 8;
        return true;
      case 7:
        // Symbol 16 repeats the previous length 3-6 times (2 extra bits); 17 repeats zero 3-10
        // times (3 bits); 18 repeats zero 11-138 times (7 bits).
        int bits = ᾁ == 16 ? 2 : ᾁ == 17 ? 3 : 7;
        if ((v = in.peekBits(bits)) < 0) {
          return false;
        }
        in.skipBits(bits);
        int repeat = (ᾁ == 18 ? 11 : 3) + v;
        // Symbol 16 needs an earlier length to repeat, and no repeat may run past the ṯ + ᶴ
        // lengths the header declared.
        if ((ᾁ == 16 && ഉ == 0) || ഉ + repeat > ṯ + ᶴ) {
          ṯ("Invalid code length repeat");
        }
        int value = ᾁ == 16 ? ᑠ[ഉ - 1] : 0;
        while (repeat-- > 0) {
          ᑠ[ഉ++] = value;
        }
        ⴊ = 6;
        return true;
      case 8:
        if ((v = ᑠ(ᦝ, ዎ)) < 0) {
          return false;
        }
        if (v < 256) {
          SlidingWindow window = ᵹ;
          window.buffer[window.pos] = (byte) v;
          window.pos = (window.pos + 1) & window.mask;
          window.count++;
          Ὢ++;
        } else if (v == 256) {
          // End of block: state 12 after the last block, otherwise back to a new header.
          ⴊ = ձ ? 12 : 0;
        } else if (v - 257 >= 29) {
          ṯ("Invalid length code");
        } else {
          ᾁ = v - 257;
          ⴊ = 9;
        }
        return true;
      case 9:
        if ((v = in.peekBits(ر[ᾁ])) < 0) {
          return false;
        }
        in.skipBits(ر[ᾁ]);
        // Ầ now holds the match length; e.g. symbol 285 gives ᾁ 28, base 258 and no extra bits.
        Ầ = ң[ᾁ] + v;
        ⴊ = 10;
        return true;
      case 10:
        if ((v = ᑠ(ᗫ, ἔ)) < 0) {
          return false;
        }
        // Distance codes 30 and 31 are not valid.
        if (v >= 30) {
          ṯ("Invalid distance code");
        }
        ᾁ = v;
        ⴊ = 11;
        return true;
      case 11:
        if ((v = in.peekBits(ᔻ[ᾁ])) < 0) {
          return false;
        }
        in.skipBits(ᔻ[ᾁ]);
        int distance = Ꮖ[ᾁ] + v;
        // A distance longer than everything decoded so far would point before the start of the
        // data.
        if (distance > Ὢ) {
          ṯ("Invalid distance");
        }
        SlidingWindow window = ᵹ;
        // Bytes are copied one at a time so a match can overlap its own output; e.g. distance 1
        // and length 5 repeat the last byte five times.
        for (int i = 0; i < Ầ; i++) {
          window.buffer[window.pos] = window.buffer[(window.pos - distance) & window.mask];
          window.pos = (window.pos + 1) & window.mask;
        }
        window.count += Ầ;
        Ὢ += Ầ;
        ⴊ = 8;
        return true;
      default:
        return false;
    }
  }

  /** Builds a canonical code from n lengths in ᑠ starting at from. */
  public void ᑠ(short[] count, short[] symbols, int from, int n) {
    // Counts how many symbols have each length, then lists the symbols sorted by length and then
    // by value, the order in which canonical codes are assigned.
    for (int i = 0; i < 16; i++) {
      count[i] = 0;
    }
    for (int i = 0; i < n; i++) {
      count[ᑠ[from + i]]++;
    }
    // Length 0 marks an unused symbol, so it is removed from the count before the checks.
    count[0] = 0;
    // left is the number of codes still free at each length; e.g. three symbols of length 1 give 2
    // - 3 = -1, which is rejected. A code with codes left over is accepted.
    int left = 1;
    for (int length = 1; length < 16; length++) {
      left = (left << 1) - count[length];
      if (left < 0) {
        ṯ("Over-subscribed deflate code");
      }
    }
    int[] offsets = new int[16];
    // offsets[L] is where the symbols of length L begin in the symbol list.
    for (int length = 1; length < 15; length++) {
      offsets[length + 1] = offsets[length] + count[length];
    }
    for (int i = 0; i < n; i++) {
      if (ᑠ[from + i] != 0) {
        symbols[offsets[ᑠ[from + i]]++] = (short) i;
      }
    }
  }

  /** Decodes one symbol of a code; -1 when the input has too few bits for it. */
  public int ᑠ(short[] count, short[] symbols) {
    int code = 0;
    int first = 0;
    int index = 0;
    for (int length = 1; length < 16; length++) {
      int bits = ᬤ.peekBits(length);
      if (bits < 0) {
        return -1;
      }
      // peekBits returns the bits so far with the newest at position length - 1, and it is shifted
      // into the code's lowest place.
      code |= (bits >> (length - 1)) & 1;
      int n = count[length];
      if (code - n < first) {
        ᬤ.skipBits(length);
        return symbols[index + (code - first)];
      }
      index += n;
      first = (first + n) << 1;
      code <<= 1;
    }
    // No code of up to 15 bits matched.
    ṯ("Invalid deflate code");
    return -1;
  }

  public void ṯ(String message) {
    throw new u2131(127, message);
  }
}
