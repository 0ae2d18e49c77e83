/*
 * Reads and writes tag-length-value elements with one-octet tags and definite or indefinite
 * lengths. A reader works over the array ⴊ between pos and limit: readHeader fills tag, length,
 * indefinite and endOfContents, skip walks to the n-th child, and the value readers build ints,
 * byte strings, bit strings and object identifiers from that header. A writer, made by the
 * no-argument constructor or reset, appends elements to out. The wrap tag ṯ makes Ꮖ or a parent
 * writer put one outer header around everything written. ձ(int) and endConstructed must be called
 * in matched pairs, because lengthMarks is a stack of open headers whose lengths are patched
 * later. Ầ() and ᦝ() build a tree of children with the throwing scanner parseAt, and parseTlv is a
 * static twin of parseAt that never throws.
 */
package nts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

public class u1e54 {
    /**
     * Source bytes for reading; the reading constructors and shrinkToValue replace it.
     */
    public byte[] ⴊ = u1f76.ᵹ;
    /**
     * pos is the read cursor and limit the exclusive end. markPos and skipCount record where skip
     * last stopped and how many children it had passed by then.
     */
    public int pos = 0, markPos = 0, skipCount = 0, limit = 0;
    /**
     * Set by readHeader for the element just read; length counts content octets only.
     */
    public int tag = 0, length = 0;
    /**
     * indefinite describes the last header read, inIndefinite is copied from a parent when this
     * reader is a child segment reader, and endOfContents marks a 00 00 header.
     */
    public boolean indefinite = false, inIndefinite = false, endOfContents = false;
    /**
     * Wrap tag: zero means Ꮖ and a parent's ⴊ(u1e54) emit no outer header for this writer.
     */
    public int ṯ = 0;
    /**
     * Write methods need this stream, which only the no-argument constructor and reset create; the
     * reading constructors leave it null.
     */
    public ByteArrayOutputStream out = null;
    public u1e54 parent = null;
    /**
     * When false, Ꮖ uses an indefinite outer header with a closer even if no offset was recorded.
     */
    public boolean useDefiniteLength = true;
    /**
     * Position of a pending indefinite closer inside out, recorded by ⴊ(u1005) and passed on by Ꮖ.
     */
    public int offset = 0;
    /**
     * Stack of out positions of headers opened by ձ(int); endConstructed pops the newest.
     */
    public Vector lengthMarks = new Vector();
    /**
     * Filled by Ầ(); stays null for primitive elements and before parsing.
     */
    public Vector children = null;

  /*--------------------------------------------------------------------------*
   | Static utility                                                           |
   *--------------------------------------------------------------------------*/

  public static int[] parseNumbers(String str) {
        // At most 255 numbers are kept; a string holding more runs past the array and throws an
        // index exception.
        int[] tmp = new int[255];
    // Any run of non-digits separates numbers, so "1.2.840" and "1 2 840" both give {1, 2, 840};
    // minus signs are dropped as separators.
    int count = 0, i = 0, len = str.length();
        while (i < len) {
            while (i < len && !Character.isDigit(str.charAt(i))) i++;
            int j = i;
            while (j < len && Character.isDigit(str.charAt(j))) j++;
            // i equals j only when the scan reached the end of the string, so the else branch only
            // ends the loop.
            if (i != j) {
              // Each digit run is parsed as a long and then cast, so values above the int range
              // wrap rather than fail.
              tmp[count++] = (int) Long.parseLong(str.substring(i, j));
                i = j;
            } else {
                i = j;
            }
        }
        // Trims to the numbers found; an empty or digit-free string gives an empty array.
        int[] result = new int[count];
        System.arraycopy(tmp, 0, result, 0, count);
        return result;
    }

    public static void writeHeader(ByteArrayOutputStream to, int tag, int len)
            throws IOException {
        // Tags are written as a single octet.
        to.write(tag);
        // Short form covers lengths 0 to 127 in one octet.
        if (len < 128) {
            to.write(len);
        } else {
      int octets = 0;
            // Counts the octets up to the highest non-zero byte; for example, len 300 (0x012C)
            // gives octets 2 and writes 0x82 0x01 0x2C.
            for (int shift = 0; shift < 4; shift++) {
                if (len >>> (shift * 8) != 0) octets = shift + 1;
            }
      // Long form writes 0x80 ORed with the octet count, then the length most significant octet
      // first.
      to.write(0x80 | octets);
            for (int j = octets; j > 0; j--) {
                to.write((len >>> ((j * 8) - 8)) & 0xFF);
            }
        }
    }

    // TLV engine.
    // Returns true if data begins with a complete TLV and (optionally)
    // nothing follows it.
  public static boolean ᦝ(byte[] buf) {
        // Strict form: the buffer must hold exactly one complete element from index 0.
        return isWellFormed(buf, false);
    }

    public static boolean isWellFormed(byte[] buf, boolean allowTrailingBytes) {
        int n = buf.length;
        // Single-element arrays serve as out-parameters for parseTlv.
        int[] tag = {0}, hdrEnd = {0}, contentEnd = {0}, tlvStart = {0}, tlvEnd = {0};
        if (!parseTlv(buf, 0, n, tag, hdrEnd, contentEnd, tlvStart, tlvEnd)) return false;
        // A successful parse never ends past n, so with trailing bytes allowed only a complete
        // first element is required.
        if (allowTrailingBytes) return tlvStart[0] == 0 && tlvEnd[0] <= n;
        return tlvStart[0] == 0 && tlvEnd[0] == n;
    }

  // Core scanner. Mirrors the logic in throwing parseAt(), but
  // reports failure instead of throwing, and also returns the element's
  // tag/header/content/end ranges.
  public static boolean parseTlv(byte[] data, int start, int limit,
                            int[] tagOut, int[] hdrEndOut,
                            int[] contentEndOut,
                            int[] tlvStartOut, int[] tlvEndOut) {
        int p = start;
        tlvStartOut[0] = start;
        // At least a tag octet and a length octet must fit, and the limit may not pass the array
        // end.
        if (start < 0 || limit > data.length || limit - start < 2) return false;
        // Only one tag octet is read; no check is made for the high-tag form here.
        tagOut[0] = data[p++] & 0xFF;
        int b = data[p++] & 0xFF;
        int length = 0;
        boolean indef = false;

    // end-of-contents marker
    if (tagOut[0] == 0 && b == 0) {
            // An end-of-contents marker (0x00 0x00) is a complete two-byte element with no
            // content; header, content and element all end right after it.
            hdrEndOut[0] = contentEndOut[0] = tlvEndOut[0] = p;
            return true;
        }

        if ((b & 0x80) > 0) {
            int nb = b & 0x7F;
            // Lengths wider than four octets are refused so the accumulated length fits in an int;
            // a four-octet length with the top bit set still wraps negative and is caught below.
            if (nb > 4) return false;
            // The length octets must lie inside the limit before they are read.
            if (nb > limit - p) return false;
            // A lone 0x80 length octet means indefinite length.
            if (nb == 0) {
                indef = true;
            } else {
                for (int i = 0; i < nb; i++) {
                    length = (length << 8) | (data[p++] & 0xFF);
                }
            }
        } else {
            // Short form: the octet itself is the length, 0 to 127.
            length = b;
        }
    if (length < 0) return false; // long-form 4-octet length wrapped negative

        // hdrEnd is the index of the first content byte.
        hdrEndOut[0] = p;

        if (indef) {
            if ((tagOut[0] & 0x20) == 0x20) {
                // Constructed: recursively parse children until the
                // two-byte EOC closer (0x00 0x00).
      int[] ct = {0}, ch = {0}, cc = {0}, cs = {0}, ce = {0};
                while (p < limit) {
                    if (!parseTlv(data, p, limit, ct, ch, cc, cs, ce)) return false;
                    // A child with tag 0 spanning exactly two bytes is the closing
                    // end-of-contents; content ends before it and the element ends after it.
                    if (ct[0] == 0 && (ce[0] - cs[0]) == 2) {
                        contentEndOut[0] = ce[0] - 2;
                        tlvEndOut[0] = ce[0];
                        return true;
                    }
          p = ce[0];
                }
                return false; // unterminated indefinite constructed
            } else {
                // Primitive indefinite: value runs until a two-byte
                // end marker (0x00 0x00, bit 0x20 ignored) in the remaining data.
        while (p < limit - 1) {
                    // Masking 0x20 lets 0x20 0x00, 0x00 0x20 and 0x20 0x20 also count as the
                    // closer, the same as in readHeader.
                    int x = data[p] & ~0x20, y = data[p + 1] & ~0x20;
                    if (x == 0 && y == 0) {
                        contentEndOut[0] = p;
                        tlvEndOut[0] = p + 2;
                        return true;
                    }
          p++;
                }
                return false;
            }
        } else {
            // A definite length reaching past the limit makes the element incomplete, not
            // truncated.
            if (length > limit - p) return false;
            // For a definite length, content and element end together; for example, 0x04 0x03 a b
            // c at index 0 gives hdrEnd 2 and end 5.
            int end = p + length;
            contentEndOut[0] = end;
            tlvEndOut[0] = end;
            return true;
        }
    }

  /*--------------------------------------------------------------------------*
   | Constructors / reset                                                     |
   *--------------------------------------------------------------------------*/

  public u1e54(byte[] data, int wrapTag, u1e54 parent) {
        // Reads directly over the shared array from position 0 up to its full length; the caller
        // sets pos and limit afterwards, as ң does.
        this.ⴊ = data;
        this.ṯ = wrapTag;
        // The child learns it sits inside an indefinite-length value so hasMore can skip the
        // bounds check on the length.
        this.inIndefinite = parent.indefinite;
        this.limit = data.length;
        // Kept so ң can hand the final read position back to the parent.
        this.parent = parent;
    }

  /**
   * Reader over data whose wrap tag ṯ records the tag of the element the data came from, as Ὢ uses
   * it.
   */
  public u1e54(byte[] data, int wrapTag) {
        this.ⴊ = data;
        this.ṯ = wrapTag;
        this.limit = data.length;
    }

  /**
   * Plain reader over the whole array from position 0.
   */
  public u1e54(byte[] data) {
        this.ⴊ = data;
        this.limit = data.length;
    }

  /**
   * Writer: only the output stream is created; the read fields keep their defaults.
   */
  public u1e54() {
        out = new ByteArrayOutputStream();
    }

    /**
     * Prepares the instance for a fresh write; indefinite, inIndefinite, endOfContents, offset,
     * useDefiniteLength and children keep their values.
     */
    public void reset() {
        out = new ByteArrayOutputStream();
        ⴊ = u1f76.ᵹ;
        pos = markPos = skipCount = limit = 0;
        tag = length = ṯ = 0;
        parent = null;
        lengthMarks.clear();
    }

  /*--------------------------------------------------------------------------*
   | Reading (parsing) API                                                    |
   *--------------------------------------------------------------------------*/

  public boolean atEnd() throws u2131 {
        return !hasMore();
    }

    public boolean hasMore() throws u2131 {
        // Looks ahead by parsing a header, then restores pos, length and tag so the caller sees no
        // change.
        int savedPos = pos, savedLen = length, savedTag = tag;
        boolean more = true;
        try {
          // Nothing left before the limit means no further element.
          if (pos >= limit) {
            more = false;
          } else {
            readHeader();
            // End-of-contents closes the enclosing indefinite value. For definite content, an
            // element whose last byte lies past the array also counts as absent; for example, a
            // header ending at pos 10 with length 5 needs an array of at least 15 bytes.
            if (endOfContents) {
              more = false;
            } else if (!inIndefinite && pos + length - 1 >= ⴊ.length) {
              more = false;
            }
          }
        } catch (u2131 e) {
            // Only the running-out-of-data error (447) means there is no further element; any
            // other parse error is passed on.
            if (e.ⴊ != 447) throw e;
            more = false;
        }
        // indefinite and endOfContents are not restored and keep the values from the peeked
        // header.
        pos = savedPos;
        length = savedLen;
        tag = savedTag;
        return more;
      }

    public void shrinkToValue() throws u2131 {
        readHeader();
        // Keeps only the value of the current element and rebases every position to zero within
        // it.
        if (pos + length > ⴊ.length)
      throw new u2131(447, u2168.Ầ(0, 13, 125));
        // 447 is the running-out-of-data code that hasMore treats as the end of elements.
        byte[] newData = new byte[length];
        System.arraycopy(ⴊ, pos, newData, 0, length);
        ⴊ = newData;
        limit = length;
    // skipCount and markPos restart, so skip counts the children of the new value from zero.
    skipCount = markPos = pos = 0;
  }

    public u1e54 Ὢ() throws u2131 {
        // ң copies the value into its own array, so the returned reader does not share ⴊ; its ṯ is
        // the tag just read.
        byte[] val = ң();
        return new u1e54(val, tag);
    }

    public u1e54 ዎ(int n) throws u2131 {
        // Children count from 0, so ዎ(2) returns a reader over the third element after the mark
        // rules of skip.
        skip(n);
        return Ὢ();
    }

    public int ⷘ() throws u2131 {
        readHeader();
        // Encodings longer than four octets are accepted only when the extra leading octets are
        // zero, so the value still fits in an int.
        if (length > 4) {
            for (int i = 0; i < length - 4; i++) {
          if (readUnsignedByte() != 0)
                    throw new u2131(446, u2168.Ầ(13, 15, 110));
            }
        }
        // pos now points at the first octet that is kept.
        if (pos >= limit) throw new u2131(447, u2168.Ầ(302, 13, 38));
        // Sign-extends from the first kept octet; for example, the single octet 0xFF yields -1
        // while 0x00 0xFF yields 255.
        int value = (ⴊ[pos] & 0xFF & 0x80) != 0 ? -1 : 0;
        // leading zero octets beyond four were consumed above
        int remaining = length > 4 ? 4 : length;
        // Octets shift in from the right; for example, 0x01 0x00 gives 256, and five octets 0x00
        // 0x12 0x34 0x56 0x78 give 0x12345678 after the zero was consumed.
        for (int i = 0; i < remaining; i++) {
      value = (value << 8) | readUnsignedByte();
        }
        return value;
    }

    public byte[] readValueAfter(int n) throws u2131 {
        // Child n is counted the same way skip counts it, then its value is copied out.
        skip(n);
        return ң();
    }

    public byte[] ң() throws u2131 {
        readHeader();
        byte[] result;
        // Definite length: the value is copied straight out of ⴊ.
        if (!indefinite) {
        if (pos + length > ⴊ.length)
      throw new u2131(447, u2168.Ầ(73, 13, 51));
        result = new byte[length];
        System.arraycopy(ⴊ, pos, result, 0, length);
      // pos ends just after the value, so the next read starts at the following element.
      pos += length;
    } else {
        // The tag ORed with 0x20 is never zero, so this check never throws.
        if ((tag | 0x20) == 0)
      throw new u2131(446, u2168.Ầ(86, 15, 89));
            // re-read the header and collect the segments of the
            // indefinite-length value through a child buffer
            pos -= 2;
            // An indefinite header is always one tag octet plus 0x80, because high tags are
            // refused, so stepping back two lands on the tag and this re-read sets indefinite
            // again.
            readHeader();
            // The segment reader shares this array and starts at the first content byte; its
            // inIndefinite comes from this header.
            u1e54 sub = new u1e54(ⴊ, tag, this);
            sub.pos = pos;
            if (!indefinite) sub.limit = pos + length;
      uf53 collected = new uf53();
            // Segments are read one by one with ң until the segment reader meets end-of-contents
            // or its limit, and nested indefinite segments recurse the same way.
            while (!sub.atEnd()) {
                collected.ⴊ(sub.ң());
            }
      if (!sub.atEnd())
        throw new u2131(446, u2168.Ầ(58, 15, 13));
      // Steps over the closing 0x00 0x00 of an indefinite value and then hands the position back
      // to this buffer.
      if (sub.inIndefinite) sub.pos += 2;
            // sub.parent is this buffer, so pos here moves past the closer; for example, 0x24 0x80
            // 0x04 0x01 0x41 0x00 0x00 read from 0 returns {0x41} and leaves pos at 7.
            if (sub.parent != null) sub.parent.pos = sub.pos;
            result = collected.ⴊ();
        }
        return result;
    }

    public byte[] readBitString() throws u2131 {
        byte[] value = ң();
      // The first value octet counts unused trailing bits and must be 0 to 7; a value holding only
      // that octet gives no bits.
      if (length == 0 || value[0] > 7)
        throw new u2131(446, u2168.Ầ(116, 15, 35));
        if (value.length == 1)
            return u1f76.ᵹ;
        // Drops the unused-bits octet without masking the trailing bits; for example, content 0x06
        // 0xA5 0xC0 returns {0xA5, 0xC0}.
        byte[] bits = new byte[value.length - 1];
        System.arraycopy(value, 1, bits, 0, bits.length);
        return bits;
    }

    public String ᾁ() throws u2131 {
    // For example, content 0x2A 0x86 0x48 gives parts {1, 2, 840} and the string "1.2.840".
    int[] nums = readOidParts();
        StringBuffer sb = new StringBuffer();
    int n = nums.length;
    for (int i = 0; i < n; i++) {
            // Each arc is printed as unsigned so arcs above the int range that were kept as
            // negative ints print as positive values.
            sb.append(nums[i] & 0xFFFFFFFFL);
            if (i < n - 1) sb.append('.');
        }
        return sb.toString();
    }

    public int[] readOidParts() throws u2131 {
        // Slot 0 is left free for the split of the first encoded value, so counting starts at 1.
        int[] work = new int[255];
    int count = 1;
        readHeader();
    // len counts the content octets not yet consumed.
    int len = length;
        // Empty content gives the single arc 0.
        if (len == 0) return new int[]{0};
        // Each encoded value is a run of base-128 groups with the top bit set on every group
        // except the last.
        while (len > 0) {
            int lv = 0;
            boolean more;
            do {
                int b = readUnsignedByte();
        // Refuses another 7-bit group once the top seven bits are in use, since the shift would
        // push bits out of the int.
        if ((lv & 0xFE000000) != 0)
          throw new u2131(446, u2168.Ầ(131, 39, 124));
                lv = (lv << 7) + (b & 0x7F);
                len--;
                more = (b & 0x80) != 0;
            } while (more);
      // Slot 0 is reserved, so at most 254 encoded values fit.
      if (count == 255)
        throw new u2131(446, u2168.Ầ(170, 32, 72) + 255 + u2168.Ầ(202, 19, 61));
            work[count++] = lv;
        }
    // len was above zero, so at least one value was read and parts[1] exists for the split below.
    int[] parts = new int[count];
        System.arraycopy(work, 0, parts, 0, count);
        // split the first encoded value into the first two arcs
        int first = parts[1];
        // The first encoded value combines the first two arcs as first*40+second; for example, 43
        // gives arcs 1 and 3.
        parts[0] = first / 40;
        parts[1] = first % 40;
        return parts;
    }

    public void readHeader() throws u2131 {
        // Leaves pos at the first content byte once the tag and length octets are consumed.
        tag = readUnsignedByte();
      // High tag numbers (low five bits all set) are refused, so every tag here is one octet.
      if ((tag & 0x1F) == 0x1F)
        throw new u2131(305, u2168.Ầ(252, 20, 28));
        int lb = readUnsignedByte();

    // Bit 0x20 is ignored on both octets, so 0x20 0x00 also counts as end-of-contents.
    endOfContents = ((tag & ~0x20) == 0 && (lb & ~0x20) == 0);
        // On end-of-contents, length and indefinite keep their previous values.
        if (endOfContents) return;

        // Long form: the low seven bits give the number of length octets.
        if ((lb & 0x80) > 0) {
            byte nLenBytes = (byte) (lb & 0x7F);
            indefinite = (nLenBytes == 0);
            // For an indefinite length, length keeps its previous value.
            if (indefinite) return;
            if (nLenBytes > 4)
        throw new u2131(446, u2168.Ầ(272, 15, 60));
            // Up to four length octets, most significant first.
            length = 0;
            for (int i = 0; i < nLenBytes; i++)
      length = (length << 8) | readUnsignedByte();
        } else {
            indefinite = false;
            length = lb;
        }
      if (length < 0) // long-form length wrapped to negative
        throw new u2131(446, u2168.Ầ(287, 15, 58));
  }

    public int readUnsignedByte() throws u2131 {
        // This running-out-of-data error is the one hasMore turns into "no more elements".
        if (pos >= limit) throw new u2131(447, u2168.Ầ(315, 13, 109));
        return ⴊ[pos++] & 0xFF;
    }

    public void skip(int n) throws u2131 {
        // Children are counted from the last mark; asking for an earlier child restarts the walk
        // from position 0.
        if (n < skipCount) {
      skipCount = markPos = 0;
        }
        // Resumes from the mark, so calls with rising n walk only the new children; for example,
        // skip(2) followed by skip(3) reads one more header.
        pos = markPos;
        while (skipCount < n) {
            readHeader();
            // Skips a whole element by header and length, so indefinite-length elements are not
            // supported here.
            pos += length;
            skipCount++;
        }
        // markPos stays at the start of child n, so after reading it, calling skip(n) again
        // returns to the same child.
        markPos = pos;
    }

  /*--------------------------------------------------------------------------*
   | Writing (constructing) API                                               |
   *--------------------------------------------------------------------------*/

  public void ⴊ(u1005 encoded) throws u2131 {
        // encoded.ձ is the closer position measured from the start of the encoded bytes.
        if (encoded.ձ > 0) {
      // Records where a pending indefinite closer falls in this stream once the encoded piece is
      // appended.
      offset = out.size() + encoded.ձ;
        }
        try {
            // The encoded bytes are appended as they are, with no header added.
            out.write(encoded.ⴊ);
        } catch (IOException ex) {
            throw new u2131(ex);
        }
    }

    /**
     * Raw bytes with no header, for content that is already encoded.
     */
    public void ⴊ(byte[] data) throws u2131 {
        try {
            out.write(data);
        } catch (IOException ex) {
            throw new u2131(ex);
        }
    }

    /**
     * OCTET STRING: the bytes are written with no padding or unused-bits octet.
     */
    public void writeOctetString(byte[] value) throws u2131 {
        ᦝ(value, 0x04);
    }

  /**
   * INTEGER from an int in the fewest two's-complement octets.
   */
  public void ⴊ(int value) throws u2131 {
        ⴊ(value, 0x02);
    }

  /**
   * Both ձ(String) and ⴊ(String) write the same OBJECT IDENTIFIER from a dotted string.
   */
  public void ձ(String dotted) throws u2131 {
        writeOidParts(parseNumbers(dotted), 0x06);
    }

  public void ⴊ(String dotted) throws u2131 {
        writeOidParts(parseNumbers(dotted), 0x06);
    }

  // Wraps the encoded content in a SEQUENCE (0x30) header.
  public void ᑠ() throws u2131 {
        // Takes effect only when Ꮖ or a parent's ⴊ(u1e54) builds the output.
        ṯ = 48;
    }

    // Write a TLV with tag 0x02 for an arbitrary-precision integer held
    // as an unsigned big-endian byte array. Prepends 0x00 if needed to
    // keep the DER integer interpretation positive.
  public void writeIntegerBytes(byte[] bytes) throws u2131 {
        ⴊ(bytes, 0x02);
    }

    public void ⴊ(byte[] bytes, int tagByte) throws u2131 {
        if (bytes == null) {
      throw new u2131(445, u2168.Ầ(343, 15, 125));
        }
        // Adds a 0x00 octet when the first octet has its top bit set, so the value stays positive;
        // a single octet is padded the same way.
        boolean pad = bytes.length > 0 && (bytes[0] & 0xFF) >= 0x80;
        try {
            // For example, {0x80} with tag 0x02 gives 0x02 0x02 0x00 0x80; leading zero octets
            // already present are kept, and an empty array gives length 0.
            writeHeader(out, tagByte, bytes.length + (pad ? 1 : 0));
      if (pad) out.write(0x00);
            out.write(bytes);
        } catch (IOException ex) {
            throw new u2131(ex);
        }
    }

    public void ձ(byte[] bytes, int tagByte) throws u2131 {
        if (bytes == null || bytes.length == 0) {
      throw new u2131(445, u2168.Ầ(358, 15, 98));
        }
    // The leading 0x00 octet is the unused-bits count of a bit string, or a sign octet for an
    // integer tag.
    byte[] payload = new byte[bytes.length + 1];
    payload[0] = 0x00;
        System.arraycopy(bytes, 0, payload, 1, bytes.length);
        // Unlike ⴊ(byte[], int), the zero octet is always added; for example, {0xA5} with tag 0x03
        // gives 0x03 0x02 0x00 0xA5.
        ᦝ(payload, tagByte);
    }

    public void Ầ(byte[] bytes, int tagByte) throws u2131 {
        // The first octet is the count of unused bits and must be 0 to 7.
        if (bytes == null || bytes.length == 0 || bytes[0] > 7) {
      throw new u2131(445, u2168.Ầ(373, 15, 112));
        }
        // Written as is through ᦝ; the caller supplies the unused-bits octet.
        ᦝ(bytes, tagByte);
    }

    public void ᦝ(byte[] bytes, int tagByte) throws u2131 {
        if (bytes == null) {
      throw new u2131(445, u2168.Ầ(328, 15, 47));
        }
        try {
            // Only null is checked; for example, {1, 2} with tag 0x04 gives 0x04 0x02 0x01 0x02.
            writeHeader(out, tagByte, bytes.length);
            out.write(bytes);
        } catch (IOException ex) {
            throw new u2131(ex);
        }
      }

    public void ⴊ(u1e54 buf) throws u2131 {
      try {
            if (buf.ṯ != 0) {
                // Wraps the child content in its own definite-length header when the child has a
                // wrap tag.
                writeHeader(out, buf.ṯ, buf.out.size());
            }
            // Without a wrap tag the child's bytes are spliced in unchanged; the child's offset
            // and useDefiniteLength are not consulted here, unlike in Ꮖ.
            out.write(buf.out.toByteArray());
        } catch (IOException ex) {
            throw new u2131(ex);
        }
    }

    /**
     * Returns only the encoded bytes; the closer offset from Ꮖ is dropped.
     */
    public byte[] ᔻ() {
        return Ꮖ().ⴊ;
    }

    public u1005 Ꮖ() throws u2131 {
        u1005 result = new u1005();
        // A wrap tag is needed before any outer header or closer is produced.
        if (ṯ != 0) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try {
                // With a recorded offset or with definite lengths turned off, the wrapper uses an
                // indefinite header and gets a two-byte closer.
                if (offset <= 0 && useDefiniteLength) {
                    writeHeader(buffer, ṯ, out.size());
                } else {
                    buffer.write(ṯ);
                    buffer.write(0x80);
                    // The offset moves past the two-byte header that is now in front.
                    result.ձ = offset + 2;
                }
                buffer.write(out.toByteArray());
                if (result.ձ != 0) {
                    // Appends the two-byte closer; for example, ṯ 0x30 with useDefiniteLength
                    // false and 3 content bytes gives 0x30 0x80, the 3 bytes, then 0x00 0x00, and
                    // ձ becomes 2.
                    buffer.write(new byte[2]);
                }
                result.ⴊ = buffer.toByteArray();
            } catch (IOException ex) {
                throw new u2131(ex);
            }
        } else {
            // Without a wrap tag the recorded offset is passed on unchanged, so an enclosing
            // writer can still place the closer.
            result.ⴊ = out.toByteArray();
            result.ձ = offset;
        }
        return result;
    }

  /*--------------------------------------------------------------------------*
   | Parse convenience                                                        |
   *--------------------------------------------------------------------------*/

  public void Ầ() {
        int[] t = {0}, he = {0}, ce = {0}, se = {0}, ee = {0};
        // The throwing scanner reports incomplete data as false, which becomes error 446 here.
        if (!parseAt(pos, limit, t, he, ce, se, ee)) {
            throw new u2131(446, u2168.Ầ(424, 13, 62));
        }
        // The element must fill the buffer exactly; trailing bytes are refused.
        if (ee[0] != limit) {
            throw new u2131(446, u2168.Ầ(437, 14, 60));
        }
        // tag is the tag of the whole element, read from its first octet.
        tag = t[0];
    // Primitive elements have no children to list.
    if ((tag & 0x20) != 0x20) return;
        children = new Vector();
    // Children are read one after another across the content span, which for an indefinite value
    // stops before its closer.
    int cp = he[0], contentEnd = ce[0];
        while (cp < contentEnd) {
            if (!parseAt(cp, contentEnd, t, he, ce, se, ee)) {
                throw new u2131(446, u2168.Ầ(451, 13, 34));
            }
            // Each child gets its own copy of its whole element, header included, so it can parse
            // itself from position 0.
            u1e54 child = new u1e54(u1764.ᦝ(ⴊ, se[0], ee[0] - se[0]));
            // The child's tag is preset so findChild works before the child itself is parsed.
            child.tag = t[0];
            children.add(child);
            cp = ee[0];
        }
    }

  public void ᦝ() {
    // Parses this element, then every child recursively; a failure at any depth throws.
    Ầ();
    for (int i = 0; i < ձ(); i++) Ầ(i).ᦝ();
  }

  /**
   * Zero before Ầ() has run or for a primitive element.
   */
  public int ձ() {
        return children == null ? 0 : children.size();
    }

    /**
     * Throws when children is null or i is out of range.
     */
    public u1e54 Ầ(int i) {
        return (u1e54) children.get(i);
    }

    /**
     * Returns the first direct child with the given tag, or null; grandchildren are not searched.
     */
    public u1e54 findChild(int childTag) {
    for (int i = 0; i < ձ(); i++)
            if (Ầ(i).tag == childTag) return Ầ(i);
        return null;
    }

  public void ձ(int tag) {
        // Each call must be closed by endConstructed in last-in, first-out order, since each close
        // patches only the newest mark.
        lengthMarks.add(out.size());
        try {
            // Writes the tag and a 0x80 placeholder; the mark points at the tag so the length
            // octet sits at mark+1.
            out.write(new byte[]{(byte) tag, -128});
        } catch (Exception ex) {
            throw new u2131(ex);
        }
    }

  /**
   * Closes the innermost open element with a definite length.
   */
  public void ዎ() {
        endConstructed(false);
    }

    public void endConstructed(boolean asIndefinite) {
      if (lengthMarks.size() <= 0)
        throw new u2131(445, u2168.Ầ(494, 19, 50));
        int mark = (Integer) lengthMarks.lastElement();
        lengthMarks.removeElementAt(lengthMarks.size() - 1);
        // The indefinite close only appends the closer; the 0x80 placeholder stays and already
        // marks an indefinite length.
        if (asIndefinite) {
            try {
                out.write(new byte[]{0, 0});
            } catch (Exception ex) {
                throw new u2131(ex);
            }
            return;
        }

    // patch the placeholder length octet, inserting long-form octets if needed
    int contentLen = out.size() - (mark + 2);
        // Works on a full copy of out because ByteArrayOutputStream cannot be edited in place.
        byte[] existing = out.toByteArray();
        byte[] updated;
        // Short content fits in the placeholder; longer content needs 1 to 4 length octets
        // inserted after it, shifting the content along; for example, 300 bytes gives 0x82 0x01
        // 0x2C.
        if (contentLen < 128) {
            existing[mark + 1] = (byte) contentLen;
            updated = existing;
        } else {
      byte[] tempBuf = new byte[4];
      int index = 0;
            int len = contentLen;
            // Fills tempBuf from its end, least significant octet first; for 300, tempBuf[3] is
            // 0x2C, tempBuf[2] is 0x01 and index ends at 2.
            while (len > 0) {
                tempBuf[3 - index++] = (byte) (len & 0xFF);
                len >>= 8;
            }
            existing[mark + 1] = (byte) (0x80 | index);
            updated = new byte[existing.length + index];
            // Copies up to the patched length octet, then the new length octets, then the content
            // shifted along by index bytes.
            System.arraycopy(existing, 0, updated, 0, mark + 2);
            System.arraycopy(tempBuf, 4 - index, updated,
                             mark + 2, index);
            System.arraycopy(existing, mark + 2,
                             updated, mark + 2 + index,
                             existing.length - mark - 2);
        }
        // Marks of outer open elements lie before this one, so the inserted octets leave them
        // valid.
        out.reset();
        try {
            out.write(updated);
        } catch (Exception ex) {
            throw new u2131(ex);
        }
    }

    public void beginSequence() {
        // Opens a SEQUENCE header to be closed by endSequence or ዎ.
        ձ(48);
    }

    public void endSequence() {
        endConstructed(false);
    }

  /*--------------------------------------------------------------------------*
   | Local write helpers                                                      |
   *--------------------------------------------------------------------------*/

  public final void writeOidParts(int[] nums, int tagByte) throws u2131 {
    int n = nums.length;
    ByteArrayOutputStream value = new ByteArrayOutputStream();
    int i = 0;
    // With fewer than two arcs the first value octet is written as 0.
    if (n < 2) {
      value.write(0);
      i = 1;
    } else {
      // Assumes the combined first value is below 128, since one octet is written.
      value.write(nums[0] * 40 + nums[1]);
      i = 2;
    }
    while (i < n) {
        int runner = nums[i++];
      // Arcs from 0 to 126 fit in one octet with no continuation bit.
      if (runner >= 0 && runner < 127) {
        value.write(runner);
        } else {
            // find the highest non-empty 7-bit group
            int topMask = 0x7F, shift = 0, mask = 0x7F, bit = 0;
            while (mask != 0) {
                if ((runner & mask) != 0) { shift = bit; topMask = mask; }
                mask <<= 7; bit += 7;
            }
            // Emits groups from the highest down with the continuation bit set, stopping before
            // the lowest; for example, 840 gives topMask 0x3F80 and shift 7, then writes 0x86 and
            // 0x48.
            while (topMask != 127) {
                // At the fourth 7-bit group the mask is widened to the full seven bits so the
                // group is emitted whole as the shift moves down.
                if (topMask == 0x01E00000) topMask = 0x0FE00000;
          value.write(0x80 | ((runner & topMask) >>> shift));
                topMask >>>= 7;
          shift -= 7;
            }
            // A value of 127 reaches here with topMask already 0x7F and is written as the single
            // octet 0x7F.
            value.write(runner & topMask);
        }
        }
    byte[] oid = value.toByteArray();
        try {
            writeHeader(out, tagByte, oid.length);
            out.write(oid);
        } catch (IOException ex) {
            throw new u2131(ex);
        }
    }

  public void ⴊ(int value, int tagByte) throws u2131 {
        int n;
    // drop leading octets that only repeat the sign bit
    for (n = 4; ; n--) {
            // The top nine bits being all 0 or all 1 means the top octet only repeats the sign
            // carried by the next octet's high bit.
            int mask = 0xFF800000;
            boolean canTrim = ((value & mask) == 0)
                              || ((value & mask) == mask);
            if (!(canTrim && n > 1)) break;
            value <<= 8;
        }
        int mask = 0xFF000000;
        try {
            writeHeader(out, tagByte, n);
        } catch (IOException ex) {
            throw new u2131(ex);
        }
        // Emits the n kept octets from the top of the shifted value; for example, 255 stops at n 2
        // and writes 0x00 0xFF, -1 writes 0xFF, and 0 writes 0x00.
        for (int i = 0; i < n; i++) {
      out.write((byte) ((value & mask) >>> 24));
            value <<= 8;
        }
    }

  public final boolean parseAt(int start, int limit,
                          int[] tagOut, int[] hdrEndOut,
                          int[] contentEndOut,
                          int[] tlvStartOut, int[] tlvEndOut) {
        int p = start;
        tlvStartOut[0] = start;
    // Same checks as parseTlv, but positions refer to this buffer's ⴊ.
    if (start < 0 || limit > ⴊ.length || limit - start < 2) return false;
    int tagByte = ⴊ[p++] & 0xFF;
    tagOut[0] = tagByte;
    int b = ⴊ[p++] & 0xFF;
    int ilen = 0;
        boolean indef = false;

    if (tagByte == 0 && b == 0) {
            hdrEndOut[0] = contentEndOut[0] = tlvEndOut[0] = p;
            return true;
        }

        if ((b & 0x80) > 0) {
            byte nLenBytes = (byte) (b & 0x7F);
            // Unlike parseTlv, an over-long length or a negative length throws here instead of
            // reporting failure.
            if (nLenBytes > 4) {
                throw new u2131(446, u2168.Ầ(464, 15, 64));
            }
            if (nLenBytes > limit - p) return false;
            if (nLenBytes == 0) {
                indef = true;
            } else {
                for (int i = 0; i < nLenBytes; i++) {
              ilen = (ilen << 8) | (ⴊ[p++] & 0xFF);
                }
            }
        } else {
            ilen = b;
        }
      if (ilen < 0) // long-form 4-octet length wrapped negative
            throw new u2131(446, u2168.Ầ(479, 15, 65));

        hdrEndOut[0] = p;

        if (indef) {
            // Constructed indefinite: children are scanned with this same method until the
            // two-byte closer.
            if ((tagByte & 0x20) == 0x20) {
                int[] ct = {0}, ch = {0}, cc = {0}, cs = {0}, ce = {0};
                while (p < limit) {
                    if (!parseAt(p, limit, ct, ch, cc, cs, ce)) return false;
                    if (ct[0] == 0 && (ce[0] - cs[0]) == 2) {
                        contentEndOut[0] = ce[0] - 2;
                        tlvEndOut[0] = ce[0];
                        return true;
                    }
          p = ce[0];
                }
                return false;
            } else {
                // Same masked closer test as parseTlv, so bit 0x20 is ignored on both octets.
                while (p < limit - 1) {
                    int x = ⴊ[p] & ~0x20, y = ⴊ[p + 1] & ~0x20;
                    if (x == 0 && y == 0) {
                        contentEndOut[0] = p;
                        tlvEndOut[0] = p + 2;
                        return true;
                    }
          p++;
                }
                return false;
            }
        } else {
            // Content past the limit returns false rather than throwing, and Ầ() then raises error
            // 446.
            if (ilen > limit - p) return false;
            int end = p + ilen;
            contentEndOut[0] = end;
            tlvEndOut[0] = end;
            return true;
        }
    }
}
