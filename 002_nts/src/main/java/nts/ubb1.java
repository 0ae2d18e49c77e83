/*
 * Computes an Argon2-style memory-hard hash of a password slice, configured through the public
 * fields. hash first builds a 64-byte seed from the parameters, the password and the salt. It
 * fills the first two blocks of every lane from that seed using resetStream and readStream. It
 * then runs timeCost passes of four slices each, in which compress mixes a previous block and a
 * reference block into every new 1024-byte block. Finally the last column of all lanes is XORed
 * together and stretched to tagLength bytes. mix, expand and compress emulate 64-bit arithmetic on
 * pairs of ints, with mulHi and mulLo supplying the 32x32-bit products.
 */
package nts;

public class ubb1 {
    public int variant = 0;
    public int timeCost = 0;
    public int memoryCost = 0;
    public int parallelism = 0;
    public int tagLength = 80;
    public byte[] salt = null;

    /**
     * With the default fields, salt.length throws NullPointerException before the division by
     * parallelism * 4 is reached; a non-null salt with parallelism 0 throws ArithmeticException
     * there instead.
     */
    public byte[] hash(byte[] password, int offset, int length) throws u1dbd {
        u124a blake = (u124a) u2091.Ầ(uaa1.ձ(22, 7, 5));
        int version = 19;

        // The seed takes these values in this fixed order, each as a 4-byte little-endian word
        // from intBytes, then the password length and bytes, the salt length and bytes, and two
        // zero lengths; reordering any of them changes every hash.
        blake.Ầ(intBytes(parallelism), 0, 4);
        blake.Ầ(intBytes(tagLength), 0, 4);
        blake.Ầ(intBytes(memoryCost), 0, 4);
        blake.Ầ(intBytes(timeCost), 0, 4);
        blake.Ầ(intBytes(version), 0, 4);
        blake.Ầ(intBytes(variant), 0, 4);
        blake.Ầ(intBytes(length), 0, 4);
        blake.Ầ(password, offset, length);
        blake.Ầ(intBytes(salt.length), 0, 4);
        blake.ⴊ(salt, 0, salt.length, null, 0);
        blake.Ầ(intBytes(0), 0, 4);

        blake.ⴊ(intBytes(0), 0, 4);
        // Only the first 64 bytes of input are used below, as the seed for every lane.
        byte[] input = blake.ձ;

        // Example: memoryCost 4096 and parallelism 4 give segmentLength 256 and laneLength 1024,
        // so mem is 4 MiB; the integer division drops any remainder of memoryCost.
        int segmentLength = memoryCost / (parallelism * 4);
        int laneLength = segmentLength * 4;
        // blocks are laid out column by column: block (lane, column) is at (column * parallelism + lane)
        byte[] mem = new byte[parallelism * laneLength * 1024];
        u124a b = blake;
        // Block 0 of lane i lands at i * 1024 and block 1 at (parallelism + i) * 1024; each is
        // 1024 bytes of stream over the seed, the counter 0 or 1, and the lane number.
        for (int i = 0; i < parallelism; ++i) {
            // resetStream returns the object it was given, so b and blake are one stream reused
            // for every derivation.
            b = resetStream(b, 1024);
            b.ⴊ(input, 0, 64, null, 0);
            b.Ầ(intBytes(0), 0, 4);
            b.ⴊ(intBytes(i), 0, 4);
            readStream(b, 1024, mem, i * 1024);
        }
        for (int i = 0; i < parallelism; ++i) {
            b = resetStream(b, 1024);
            b.ⴊ(input, 0, 64, null, 0);
            b.Ầ(intBytes(1), 0, 4);
            b.ⴊ(intBytes(i), 0, 4);
            readStream(b, 1024, mem, (parallelism + i) * 1024);
        }

        // j starts at 2 so that the first slice of the first pass skips the two blocks already
        // written in each lane.
        int j = 2;
        // Variant 0 is data-dependent throughout and variant 1 never is; variant 2 switches from
        // slice 2 of the first pass onward, because the flag is never cleared once set.
        boolean dataDependent = variant == 0;
        byte[] addresses =  new byte[1024];
        for (int i = 0; i < timeCost; ++i) {
            for (int l = 0; l < 4; ++l) {
                if ((i == 0) && (l == 2) && (variant == 2)) dataDependent = true;
                for (int k = 0; k < parallelism; ++k) {
                    for (int m = j; m < segmentLength; ++m) {
                        // p is the block index within the lane, and n is the previous block; n
                        // wraps to laneLength - 1 only when p is 0, which happens at slice 0, m 0
                        // of passes after the first.
                        int p = (l * segmentLength) + m;
                        int n = p == 0 ? laneLength - 1 : p - 1;
                        int v1, v2;
                        if (dataDependent) {
                            // Both 32-bit values come from the first 8 bytes of the previous block
                            // in the same lane.
                            v1 = readInt(mem, ((n * parallelism) + (k)) * 1024);
                            v2 = readInt(mem, ((n * parallelism) + (k)) * 1024 + 4);
                        } else {
                            // A new address block is made at the first position of each segment
                            // and at every multiple of 128, since one block holds 128 pairs of
                            // 32-bit values (128 * 8 = 1024 bytes); the counter is 1 for m below
                            // 128 and 2 for m from 128 to 255.
                            if (m == j || m % 128 == 0) {
                                // Reusing input is possible because the seed is not needed once
                                // the first blocks exist.
                                input = new byte[1024];
                                writeLong(input, 0, i);
                                writeLong(input, 8, k);
                                writeLong(input, 16, l);
                                writeLong(input, 24, parallelism * laneLength);
                                writeLong(input, 32, timeCost);
                                writeLong(input, 40, variant);
                                writeLong(input, 48, (m / 128) + 1);
                                byte[] in = new byte[1024];
                                // With in all zero as both target and first source, compress
                                // leaves input XORed with its own permutation; the second call
                                // does the same to in to produce the addresses.
                                compress(in, 0, in, 0, input, 0);
                                addresses = new byte[1024];
                                compress(addresses, 0, addresses, 0, in, 0);
                            }
                            v1 = readInt(addresses, (m % 128) * 8);
                            v2 = readInt(addresses, ((m % 128) * 8 + 4));
                        }
                        // The first slice of the first pass only references its own lane;
                        // otherwise v2 is read unsigned modulo parallelism, so v2 = -1 with 4
                        // lanes gives 4294967295 % 4 = 3.
                        int refLane = i == 0 && l == 0 ? k : (int) ((v2 & 0xFFFFFFFFL) % parallelism);
                        // In the first pass the area starts at block 0; later it starts at the
                        // slice after the current one, so it wraps over the other three slices.
                        int start = i == 0 ? 0 : (((l + 1) % 4) * segmentLength);
                        int areaEnd = l * segmentLength;
                        // In the own lane, every block before the previous one is allowed; in
                        // other lanes only completed slices are, less their last block when m is
                        // 0. Example with segmentLength 256, laneLength 1024, first pass, slice 1,
                        // m 10 in the own lane: p is 266, n is 265 and areaSize is 265.
                        if (refLane == k) {
                            areaEnd = n;
                        } else if (m == 0) {
                            areaEnd = (areaEnd + laneLength - 1) % laneLength;
                        }
                        int areaSize = (areaEnd + laneLength - start) % laneLength;
                        // map the pseudo-random value onto the reference area
                        long x = v1 & 0xFFFFFFFFL;
                        // The cast and mask keep bits 32 to 63 of x * x, so the signed overflow of
                        // the long product has no effect; a small x * x picks blocks near the area
                        // end, so v1 = 0 gives start + areaSize - 1, which is 264 in the example
                        // above.
                        int refIndex = (areaSize - 1 - (int) ((areaSize & 0xFFFFFFFFL) * ((int) (x * x >> 32) & 0xFFFFFFFFL) >> 32) + start) % laneLength;
                        // compress XORs into the target block; in the first pass that block is
                        // still zero, so the XOR acts as a plain write, while later passes fold
                        // the old content in.
                        compress(mem, (((parallelism * p) + k) * 1024), mem, (((parallelism * n) + k) * 1024), mem, (((parallelism * refIndex) + refLane) * 1024));
                    }
                }
                // This sits after the lane loop, so every lane of the first slice still starts at
                // 2.
                j = 0;
            }
        }

        byte[] output = new byte[1024];
        // The final block is the XOR of block laneLength - 1 of every lane; the inner loop takes
        // 16 bytes per round, so 64 rounds cover a block.
        System.arraycopy(mem, (((parallelism * (laneLength - 1)) * 1024)), output, 0, 1024);
        for (int i = 1; i < parallelism; ++i) {
            int outOffset = 0;
            int rem = 1024;
            int offset2 = (((parallelism * (laneLength - 1)) + i) * 1024);
            while (rem >= 16) {
                rem -= 16;
                for (int o = 0; o < 16; ++o) {
                    output[outOffset] = (byte) (output[outOffset] ^ mem[offset2++]);
                    outOffset++;
                }
            }
        }
        byte[] result = new byte[tagLength];
        // The tag comes from the same variable-length stream, so tagLength may exceed 64.
        b = resetStream(b, tagLength);
        b.ⴊ(output, 0, output.length);
        readStream(b, tagLength, result, 0);
        return result;
    }

    /**
     * Little-endian, so intBytes(258) gives {2, 1, 0, 0}.
     */
    public final byte[] intBytes(int in) {
        byte[] out = new byte[4];
        out[0] = (byte)(in & 0xFF);
        out[1] = (byte)(in >> 8 & 0xFF);
        out[2] = (byte)(in >> 16 & 0xFF);
        out[3] = (byte)(in >> 24 & 0xFF);
        return out;
    }

    /**
     * This is the inverse of intBytes; the & 0xFF masks stop negative bytes from sign-extending
     * into higher bits.
     */
    public final int readInt(byte[] in, int offset) {
        int out = in[0 + offset] & 0xFF;
        out = out | (in[1 + offset] & 0xFF) << 8;
        out = out | (in[2 + offset] & 0xFF) << 16;
        out = out | (in[3 + offset] & 0xFF) << 24;
        return out;
    }

    public final void writeInt(byte[] array, int offset, int in) {
        array[0 + offset] = (byte)in;
        array[1 + offset] = (byte)(in >> 8);
        array[2 + offset] = (byte)(in >> 16);
        array[3 + offset] = (byte)(in >> 24);
    }

    /**
     * The low byte is stored first, matching readInt, so the address-input fields sit 8 bytes
     * apart.
     */
    public final void writeLong(byte[] array, int offset, long in) {
        array[0 + offset] = (byte)in;
        array[1 + offset] = (byte)(in >> 8);
        array[2 + offset] = (byte)(in >> 16);
        array[3 + offset] = (byte)(in >> 24);
        array[4 + offset] = (byte)(in >> 32);
        array[5 + offset] = (byte)(in >> 40);
        array[6 + offset] = (byte)(in >> 48);
        array[7 + offset] = (byte)(in >> 56);
    }

    /**
     * The size compared with ዎ is capped at 64, so 1024 gives 64 and a tagLength of 32 gives 32; ᦝ
     * is called a second time only when that value changes. The 4-byte length of last is fed
     * first, and callers append their data after it.
     */
    public final u124a resetStream(u124a blake, int last) throws u1dbd {
        blake.ᦝ();
        int size = (last > 64 ? 64 : last);
        if (blake.ዎ != size) {
            blake.ዎ = size;
            blake.ᦝ();
        }
        blake.Ầ(intBytes(last), 0, 4);
        return blake;
    }


    /**
     * While more than 64 bytes remain, each round keeps the first 32 bytes of the current output
     * and feeds all 64 back in; the final round copies what is left. For last 1024, 30 rounds give
     * 960 bytes and the final 64 complete it; for 80, one round gives 32 and the final round gives
     * 48.
     */
    public final u124a readStream(u124a blake, int last, byte[] out, int offset) throws u1dbd {
        byte [] next;
        while (last > 64) {
            next = u2091.ⴊ(blake);
            System.arraycopy(next, 0, out, offset, 32);
            offset += 32;
            last -= 32;
            blake.ᦝ();
            // The last round is sized to what remains, so the stream is reconfigured before that
            // output is taken.
            int size = (last > 64 ? 64 : last);
            if (blake.ዎ != size) {
                blake.ዎ = size;
                blake.ᦝ();
            }
            blake.ⴊ(next, 0, 64);
        }
        next = u2091.ⴊ(blake);
        System.arraycopy(next, 0, out, offset, last);
        return blake;
    }

    /**
     * Returns the upper 32 bits of the unsigned 64-bit product, built from four 16-bit partial
     * products; carry is what the middle terms and the top of a0b0 push past bit 32. Example: a =
     * b = 0x10000 leaves only a1b1 = 1, giving 1 because the product is 2^32.
     */
    public final int mulHi(int a, int b) {
        int a1 = (a >> 16) & 0xFFFF;
        int a0 = a & 0xFFFF;
        int b1 = (b >> 16) & 0xFFFF;
        int b0 = b & 0xFFFF;
        int a1b1 = a1 * b1;
        int a1b0 = a1 * b0;
        int a0b1 = a0 * b1;
        int a0b0 = a0 * b0;
        int carry = (((a0b1 + a1b0) & 0xFFFF) + ((a0b0 >> 16) & 0xFFFF)) >> 16;
        return a1b1 + ((int) (((a1b0 & 0xFFFFFFFFL) + (a0b1 & 0xFFFFFFFFL)) >> 16) & 0xFFFFF) + carry;
    }

    /**
     * Returns the low 32 bits of the product; a1b1 is omitted because it only reaches bit 32 and
     * above. For a = b = 0x10000 this is 0, and for a = 3, b = 5 it is 15.
     */
    public final int mulLo(int a, int b) {
        int a1 = (a >> 16) & 0xFFFF;
        int a0 = a & 0xFFFF;
        int b1 = (b >> 16) & 0xFFFF;
        int b0 = b & 0xFFFF;
        int a1b0 = a1 * b0;
        int a0b1 = a0 * b1;
        int a0b0 = a0 * b0;
        return a0b0 + (((a0b1 + a1b0) & 0xFFFF) << 16);
    }

    /**
     * Works in place on the word positions i, j, k and l of b. The doubled product's high half is
     * hi << 1 plus the top bit of lo, and sum >> 32 carries from the low halves into the high
     * halves.
     */
    public final void mix(int[] b, int i, int j, int k, int l) {
        // 64-bit words are stored as (high, low) int pairs; each addition is x += y + 2 * lo(x) * lo(y)
        int hi = mulHi(b[i + 1], b[j + 1]);
        int lo = mulLo(b[i + 1], b[j + 1]);
        long sum = (b[i + 1] & 0xFFFFFFFFL) + (b[j + 1] & 0xFFFFFFFFL) + ((lo << 1) & 0xFFFFFFFFL);
        b[i] = b[j] + ((hi << 1) + (((lo >> 24) & 0xff) >> 7)) + (int) (sum >> 32) + b[i];
        b[i + 1] = (int) sum;
        // d = rotr(d ^ a, 32)
        int high = b[l] ^ b[i];
        b[l] = b[l + 1] ^ b[i + 1];
        b[l + 1] = high;
        hi = mulHi(b[k + 1], b[l + 1]);
        lo = mulLo(b[k + 1], b[l + 1]);
        sum = (b[k + 1] & 0xFFFFFFFFL) + (b[l + 1] & 0xFFFFFFFFL) + ((lo << 1) & 0xFFFFFFFFL);
        b[k] = b[l] + ((hi << 1) + (((lo >> 24) & 0xff) >> 7)) + (int) (sum >> 32) + b[k];
        b[k + 1] = (int) sum;
        // b = rotr(b ^ c, 24)
        high = b[j] ^ b[k];
        int low = b[j + 1] ^ b[k + 1];
        b[j] = low << 8 | ((high >> 24) & 0xff);
        b[j + 1] = high << 8 | ((low >> 24) & 0xff);
        hi = mulHi(b[i + 1], b[j + 1]);
        lo = mulLo(b[i + 1], b[j + 1]);
        sum = (b[i + 1] & 0xFFFFFFFFL) + (b[j + 1] & 0xFFFFFFFFL) + ((lo << 1) & 0xFFFFFFFFL);
        b[i] = b[j] + ((hi << 1) + (((lo >> 24) & 0xff) >> 7)) + (int) (sum >> 32) + b[i];
        b[i + 1] = (int) sum;
        // d = rotr(d ^ a, 16)
        high = b[l] ^ b[i];
        low = b[l + 1] ^ b[i + 1];
        b[l] = (low << 16) ^ ((high >> 16) & 0xffff);
        b[l + 1] = (high << 16) ^ ((low >> 16) & 0xffff);
        hi = mulHi(b[k + 1], b[l + 1]);
        lo = mulLo(b[k + 1], b[l + 1]);
        sum = (b[k + 1] & 0xFFFFFFFFL) + (b[l + 1] & 0xFFFFFFFFL) + ((lo << 1) & 0xFFFFFFFFL);
        b[k] = b[l] + ((hi << 1) + (((lo >> 24) & 0xff) >> 7)) + (int) (sum >> 32) + b[k];
        b[k + 1] = (int) sum;
        // b = rotr(b ^ c, 63)
        high = b[j] ^ b[k];
        low = b[j + 1] ^ b[k + 1];
        b[j] = (high << 1) ^ (((low >> 24) & 0xff) >> 7);
        b[j + 1] = (low << 1) ^ (((high >> 24) & 0xff) >> 7);
    }

    /**
     * Copies 16 words from a into b as eight adjacent pairs, stepping l words in a and j words in
     * b, where word w is ints 2w and 2w + 1. Four mix calls then run down the columns and four
     * across the diagonals of those 16 words.
     */
    public final void expand(int[] b, int i, int j, int[] a, int k, int l) {
        for (int r = 0; r < 8; ++r) {
            b[(i + r * j) * 2] = a[(k + r * l) * 2];
            b[(i + r * j) * 2 + (0 + 1)] = a[(k + r * l) * 2 + (0 + 1)];
            b[(i + r * j) * 2 + (0 + 2)] = a[(k + r * l) * 2 + (0 + 2)];
            b[(i + r * j) * 2 + (0 + 3)] = a[(k + r * l) * 2 + (0 + 3)];
        }

        mix(b, (i + j * 0) * 2, (i + j * 2) * 2, (i + j * 4) * 2, (i + j * 6) * 2);
        mix(b, (i + j * 0) * 2 + 2, (i + j * 2) * 2 + 2, (i + j * 4) * 2 + 2, (i + j * 6) * 2 + 2);
        mix(b, (i + j * 1) * 2, (i + j * 3) * 2, (i + j * 5) * 2, (i + j * 7) * 2);
        mix(b, (i + j * 1) * 2 + 2, (i + j * 3) * 2 + 2, (i + j * 5) * 2 + 2, (i + j * 7) * 2 + 2);
        mix(b, (i + j * 0) * 2, (i + j * 2) * 2 + 2, (i + j * 5) * 2, (i + j * 7) * 2 + 2);
        mix(b, (i + j * 0) * 2 + 2, (i + j * 3) * 2, (i + j * 5) * 2 + 2, (i + j * 6) * 2);
        mix(b, (i + j * 1) * 2, (i + j * 3) * 2 + 2, (i + j * 4) * 2, (i + j * 6) * 2 + 2);
        mix(b, (i + j * 1) * 2 + 2, (i + j * 2) * 2, (i + j * 4) * 2 + 2, (i + j * 7) * 2);
    }

    /**
     * Computes a ^= (b ^ c) ^ P(b ^ c) on the 1024-byte blocks at i, j and k, where P runs expand
     * over 8 rows of 16 consecutive words and then over 8 columns of word pairs 16 apart. The
     * temporaries are filled before a is written, so a may be the same array as b, as in hash.
     */
    public final void compress(byte[] a, int i, byte[] b, int j, byte[] c, int k) {
        int[] tmpInt = new int[256];
        int[] r = new int[256];
        int[] z = new int[256];
        for (int l = 0; l < 256; l += 2) {
            tmpInt[l + 1] = readInt(b, (j + l * 4)) ^ readInt(c, (k + l * 4));
            tmpInt[l] = readInt(b, (j + l * 4 + 4)) ^ readInt(c, (k + l * 4 + 4));
        }
        for (int l = 0; l < 8; ++l) {
            expand(r, l * 16, 2, tmpInt, l * 16, 2);
        }
        for (int l = 0; l < 8; ++l) {
            expand(z, l * 2, 16, r, l * 2, 16);
        }
        for (int l = 0; l < 256; l += 2) {
            writeInt(a, (i + l * 4), readInt(a, (i + l * 4)) ^ tmpInt[l + 1] ^ z[l + 1]);
            writeInt(a, (i + l * 4 + 4), readInt(a, (i + l * 4 + 4)) ^ tmpInt[l] ^ z[l]);
        }
    }
}
