/*
 * Poly1305-style accumulator. ձ holds the multiplier r as four 32-bit words, Ầ holds the
 * accumulator h, and ዎ holds up to 15 pending bytes, with the count in ᦝ. The streaming
 * ⴊ(byte[],int,int) completes any pending block, absorbs all whole blocks through the block
 * routine and buffers the rest. Because ձ() zeroes r along with everything else, r must be loaded
 * after each reset and before any data is absorbed. ⴊ() returns ᗫ, which a reset sets to an empty
 * array.
 */
package nts;

public class u133c {
    public int[] ⴊ = new int[4];
    /**
     * The multiplier r as four little-endian 32-bit words, read by the block routine on every
     * block.
     */
    public int[] ձ = new int[4];
    /**
     * h[0..3] hold the low 128 bits of the accumulator and h[4] holds the bits from 2^128 up; the
     * partial reduction keeps h[4] small.
     */
    public int[] Ầ = new int[5];
    /**
     * Number of valid bytes at the start of ዎ; between calls it is always in the range 0 to 15.
     */
    public int ᦝ = 0;
    public byte[] ዎ = new byte[16];
    public byte[] ᗫ = new byte[0];

    public u133c() {
        ձ();
    }

    /**
     * Clears the pending bytes, both word arrays and the accumulator, so r must be set again
     * before the next message.
     */
    public void ձ() {
        ᦝ = 0;
        for (int i = 0; i < 16; i++)
            ዎ[i] = 0;
        for (int i = 0; i < 4; i++)
            ⴊ[i] = ձ[i] = 0;
        for (int i = 0; i < 5; i++)
            Ầ[i] = 0;
        ᗫ = new byte[0];
    }

    public void ⴊ(byte[] data, int pos, int len) {
        // Null data is rejected with u1d35.
        if (data == null)
            throw new u1d35(u571.ⴊ(" $2&", 0, 4, 64));
        // A zero length leaves all state untouched.
        if (len == 0) {
            return;
        }
        // A partly filled buffer must be completed and absorbed first so blocks keep their order.
        if (ᦝ > 0) {
            int mustFill = 16 - ᦝ;
            // Too few bytes to complete the block: they are only appended and nothing is
            // processed.
            if (len < mustFill) {
                System.arraycopy(data, pos, ዎ, ᦝ, len);
                ᦝ += len;
                return;
            } else {
                System.arraycopy(data, pos, ዎ, ᦝ, mustFill);
                // The completed buffer is absorbed as one 16-byte block starting at offset 0.
                ⴊ(ዎ, 16, 0, 1, this);
                pos += mustFill;
                len -= mustFill;
            }
        }
        // Only whole blocks go through processBlocks; e.g. len 37 processes 32 bytes and keeps 5
        // in buffer.
        int remains = len % 16;
        // For example, with 10 bytes pending and 20 new ones, mustFill is 6, so one block is
        // absorbed and 14 bytes remain. Then remains is 14 and left is 0, so the 14 bytes are
        // buffered and ᦝ becomes 14.
        int left = len - remains;
        if (left >= 16) {
            ⴊ(data, left, pos, 1, this);
            pos += left;
        }
        if (remains > 0) {
            System.arraycopy(data, pos, ዎ, 0, remains);
        }
        // ᦝ is set rather than added to, because any earlier pending block was completed above and
        // the buffer now starts again at index 0.
        ᦝ = remains;
    }

    public byte[] ⴊ() {
        return ᗫ;
    }

    /**
     * Packs len bytes little-endian into ints; len is expected to be a multiple of 4.
     */
    public final void ⴊ(byte[] src, int srcPos, int len, int[] out) {
        // out must have room for len/4 ints. For example, the bytes 01 02 03 04 pack into
        // 0x04030201.
        int w = 0;
        for (int j = srcPos; j < srcPos + len;) {
            out[w++] = (src[j++] & 0xff) | ((src[j++] << 8) & 0xff00) | ((src[j++] << 16) & 0x00ff0000)
                    | ((src[j++] << 24) & 0xff000000);
        }
    }

    /**
     * Absorbs whole 16-byte blocks from pos into h using the key words in r, a Poly1305-style
     * multiply and partial reduction modulo 2^130 - 5; bytes past the last full block are ignored.
     */
    public final void ⴊ(byte[] pblocks, int len, int pos, int final_block, u133c this2) {
        // Both shown callers pass final_block 1 and this as this2, so every absorbed block gets
        // the 2^128 bit. For example, with r1 = 8, rb1 is 8 + 2 = 10, which is 5·8/4.
        long i0, i1, i2, i3;
        long x0, x1, x2, x3;
        int p0, p1, p2, p3, m, c;
        // Since r1..r3 have their low two bits cleared, r + (r >>> 2) equals 5r/4, folding limbs
        // past 2^130 back in with the factor 5 because 2^130 is 5 modulo the prime.
        int rr[] = this2.ձ, r0 = rr[0], r1 = rr[1], r2 = rr[2], r3 = rr[3], rb1 = r1 + (r1 >>> 2), rb2 = r2
                + (r2 >>> 2), rb3 = r3 + (r3 >>> 2);
        int[] h = this2.Ầ;
        while (len >= 16) {
            m = pos;
            // Each 16-byte block is read as four little-endian words, p0 being the lowest.
            p0 = ((pblocks[m++] & 0xff) | ((pblocks[m++] << 8) & 0xff00) | ((pblocks[m++] << 16) & 0x00ff0000)
                    | ((pblocks[m++] << 24) & 0xff000000));
            p1 = ((pblocks[m++] & 0xff) | ((pblocks[m++] << 8) & 0xff00) | ((pblocks[m++] << 16) & 0x00ff0000)
                    | ((pblocks[m++] << 24) & 0xff000000));
            p2 = ((pblocks[m++] & 0xff) | ((pblocks[m++] << 8) & 0xff00) | ((pblocks[m++] << 16) & 0x00ff0000)
                    | ((pblocks[m++] << 24) & 0xff000000));
            p3 = ((pblocks[m++] & 0xff) | ((pblocks[m++] << 8) & 0xff00) | ((pblocks[m++] << 16) & 0x00ff0000)
                    | ((pblocks[m++] << 24) & 0xff000000));
            pos += 16;
            len -= 16;
            // add the block to the accumulator
            i0 = (h[0] & 0xffffffffL) + (p0 & 0xffffffffL);
            h[0] = (int) i0;
            i1 = (h[1] & 0xffffffffL) + (i0 >>> 32) + (p1 & 0xffffffffL);
            h[1] = (int) i1;
            i2 = (h[2] & 0xffffffffL) + (i1 >>> 32) + (p2 & 0xffffffffL);
            h[2] = (int) i2;
            i3 = (h[3] & 0xffffffffL) + (i2 >>> 32) + (p3 & 0xffffffffL);
            h[3] = (int) i3;
            // final_block adds the 2^128 bit that marks a full block; h[4] holds the bits above
            // 2^128.
            h[4] = (int) (i3 >>> 32) + final_block + h[4];
            // multiply the accumulator by r
            x0 = ((h[0] & 0xffffffffL) * r0) + ((h[1] & 0xffffffffL) * rb3) + ((h[2] & 0xffffffffL) * rb2)
                    + ((h[3] & 0xffffffffL) * rb1);
            x1 = ((h[0] & 0xffffffffL) * r1) + ((h[1] & 0xffffffffL) * r0) + ((h[2] & 0xffffffffL) * rb3)
                    + ((h[3] & 0xffffffffL) * rb2) + ((long) h[4] * rb1);
            x2 = ((h[0] & 0xffffffffL) * r2) + ((h[1] & 0xffffffffL) * r1) + ((h[2] & 0xffffffffL) * r0)
                    + ((h[3] & 0xffffffffL) * rb3) + ((long) h[4] * rb2);
            x3 = ((h[0] & 0xffffffffL) * r3) + ((h[1] & 0xffffffffL) * r2) + ((h[2] & 0xffffffffL) * r1)
                    + ((h[3] & 0xffffffffL) * r0) + ((long) h[4] * rb3);
            // h[4] only ever multiplies r0, since its own products with r1..r3 are already folded
            // into x1..x3 via rb1..rb3.
            h[4] *= r0;
            h[0] = (int) x0;
            // The carries run upward through the four low limbs and end in h[4], so nothing is
            // lost before the reduction.
            x1 += (x0 >>> 32);
            h[1] = (int) x1;
            x2 += (x1 >>> 32);
            h[2] = (int) x2;
            x3 += (x2 >>> 32);
            h[3] = (int) x3;
            h[4] += (int) (x3 >>> 32);
            // partial reduction modulo 2^130 - 5 with constant-time carries
            c = (h[4] >>> 2) + (h[4] & ~3);
            h[4] &= 3;
            h[0] += c;
            // Derives the unsigned carry out of the previous addition without a branch, so timing
            // does not depend on data.
            c = (h[0] ^ ((h[0] ^ c) | ((h[0] - c) ^ c))) >>> 31;
            h[1] += c;
            c = (h[1] ^ ((h[1] ^ c) | ((h[1] - c) ^ c))) >>> 31;
            h[2] += c;
            c = (h[2] ^ ((h[2] ^ c) | ((h[2] - c) ^ c))) >>> 31;
            h[3] += c;
            c = (h[3] ^ ((h[3] ^ c) | ((h[3] - c) ^ c))) >>> 31;
            // The accumulator stays only partly reduced, with h[4] small but the value possibly
            // still at or above the prime.
            h[4] += c;
        }
    }

}
