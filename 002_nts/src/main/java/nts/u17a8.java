/*
 * Collects LZ77 output for one Deflate block and writes it as a dynamic-Huffman block. The tally
 * methods store literals and matches in two parallel 16384-entry buffers while counting symbol
 * frequencies in the literal/length and distance trees. The flush method builds codes from those
 * counts, writes the block header and the code-length tables, then replays the buffer as codes
 * with their extra bits and ends with the end-of-block symbol. Flushing clears neither the buffer
 * nor the counts; ⴊ() does that by recreating the trees, so it has to run before the next block is
 * tallied.
 */
package nts;

/**
 * Block coder for Deflate algorithm
 */
public class u17a8 {

    public byte[] blOrder = new byte[19];
    public u44e literalTree;
    public u44e distanceTree;
    public u798 blTree;

    public byte[] symbolBuf;
    public short[] distBuf;
    public int bufCount;

    public u17a8() {
        // Order in which code-length code lengths are sent in a dynamic Deflate header, so
        // trailing unused entries can be dropped.
        blOrder[0] = 16; blOrder[1] = 17; blOrder[2] = 18; blOrder[3] = 0;
        blOrder[4] = 8; blOrder[5] = 7; blOrder[6] = 9; blOrder[7] = 6;
        blOrder[8] = 10; blOrder[9] = 5; blOrder[10] = 11; blOrder[11] = 4;
        blOrder[12] = 12; blOrder[13] = 3; blOrder[14] = 13; blOrder[15] = 2;
        blOrder[16] = 14; blOrder[17] = 1; blOrder[18] = 15;

        // 286 literal/length symbols and 30 distance symbols with codes of up to 15 bits; the
        // code-length tree has 19 symbols of up to 7 bits.
        literalTree = new u44e(286, 15);
        distanceTree = new u44e( 30, 15);
        blTree = new u798(19, 7);

        // symbolBuf and distBuf are parallel; an entry with distance 0 is a literal, otherwise
        // symbolBuf holds match length minus 3.
        symbolBuf = new byte[16384];
        distBuf = new short[16384];

        bufCount = 0;
    }

    /**
     * Fresh trees drop the old frequency counts, and the buffers are zeroed before bufCount
     * restarts at 0.
     */
    public void ⴊ() {
        literalTree = new u44e(286, 15);
        distanceTree = new u44e( 30, 15);
        blTree = new u798(19, 7);
        for (int i = 0 ; i < 16384; i++) {
            symbolBuf[i] = 0;
            distBuf[i] = 0;
        }
        bufCount = 0;
    }

    public boolean Ầ(int literal) {
        // Literals are stored with distance 0, which the flush uses to tell them apart from
        // matches.
        symbolBuf[bufCount] = (byte) literal;
        distBuf[bufCount++] = 0;

        literalTree.ձ[literal]++;
        // Returning true when the 16384-entry buffer is full tells the caller to flush before
        // tallying again, since one more tally would overflow.
        return (bufCount == 16384);
    }

    public boolean ⴊ(int matchLen, int matchDist) {
        // Match lengths 3..258 fit in a byte as 0..255 once 3 is subtracted.
        symbolBuf[bufCount] = (byte) (matchLen - 3);
        // A distance of 32768 overflows a short to a negative value; the flush reads it back with
        // & 0xffff.
        distBuf[bufCount++] = (short) matchDist;

        literalTree.ձ[lengthCode(matchLen - 3)]++;
        distanceTree.ձ[distanceCode(matchDist)]++;

        return (bufCount == 16384);
    }

    public void ⴊ(u3d1 out, boolean eof) throws u2131 {
        // Counts the end-of-block symbol 256 so it gets a code before the trees are built.
        literalTree.ձ[256]++;

        literalTree.ⴊ();
        distanceTree.ⴊ();

        literalTree.Ầ();
        distanceTree.Ầ();

        literalTree.ⴊ(blTree);
        distanceTree.ⴊ(blTree);

        blTree.ⴊ();

        // At least 4 code-length codes are always sent; the loop trims trailing zero-length
        // entries in blOrder order.
        int blTreeCodes = 4;
        for (int i = 18; i > blTreeCodes; i--) {
            if (blTree.ᦝ[blOrder[i]] != 0) {
                blTreeCodes = i+1;
            }
        }

        out.ⴊ(eof ? 1 : 0, 1);
        // Block type 2 marks dynamic Huffman codes; the first bit is the final-block flag.
        out.ⴊ(2, 2);

        // The header counts are biased as Deflate requires: literal codes minus 257, distance
        // codes minus 1, code-length codes minus 4.
        out.ⴊ(literalTree.ձ() - 257, 5);
        out.ⴊ(distanceTree.ձ() - 1, 5);
        out.ⴊ(blTreeCodes - 4, 4);

        for (int i = 0; i < blTreeCodes; i++) {
            // Each code-length code length is sent in 3 bits, in blOrder order.
            out.ⴊ(blTree.ᦝ[blOrder[i]], 3);
        }

        literalTree.ⴊ(out, blTree);
        distanceTree.ⴊ(out, blTree);

        // Pointing both trees at out after the tables lets them write the symbol codes below to
        // the same stream.
        literalTree.ዎ = out;
        distanceTree.ዎ = out;

        for (int i = 0; i < bufCount; i++) {
            if (distBuf[i] == 0) {
                literalTree.ⴊ(symbolBuf[i] & 0xff);
            } else {
                // lc is the stored length minus 3, so its low bits become the extra bits that pick
                // the exact length within the code's range.
                int lc = symbolBuf[i] & 0xff,
                        bc = lengthCode(lc),
                        dc = distBuf[i] & 0xffff;
                literalTree.ⴊ(bc);

                // Length codes 261-284 carry (code-261)/4 extra bits, e.g. code 265 sends 1 extra
                // bit.
                if ((bc >= 261) && (bc <= 284)) {
                    int e = (bc - 261) / 4;
                    // Trace: a match of 13 is stored as 10, which gives code 266 with one extra
                    // bit, sent as 10 & 1 = 0.
                    out.ⴊ(lc & ((1 << e) - 1), e);
                }

                distanceTree.ⴊ(bc = distanceCode(dc));
                // Distance codes 4 and above carry (code-2)/2 extra bits, e.g. code 6 sends 2 bits
                // of dist-1.
                if (bc >= 4) {
                    int e = (bc - 2) / 2;
                    // Trace: distance 1000 gives code 19 with 8 extra bits, sent as 999 & 255 =
                    // 231.
                    out.ⴊ((dc - 1) & ((1 << e) - 1), e);
                }
            }
        }

        // Ends the block with symbol 256, which was counted at the start so that it has a code.
        literalTree.ⴊ(256);
    }

    public final int lengthCode(int len) {
        // Length 255 (a match of 258) has its own code 285 rather than following the doubling
        // pattern.
        if (len == 255) {
            return 285;
        }
        // Each halving of len down to below 8 adds 4 to the code: len 10 halves once to 5, giving
        // 257 + 4 + 5 = 266.
        int code = 257;
        while (len >= 8) {
            code += 4;
            len >>= 1;
        }
        return code + len;
    }

    public final int distanceCode(int dist) {
        int code = 0;
        // Distances are 1-based; e.g. distance 5 becomes 4, greater than 3, giving code 2 plus (4
        // shifted right 1) = 4.
        dist--;
        if (dist > 511) {
            code = 16;
            dist >>= 8;
        }
        if (dist > 31) {
            code += 8;
            dist >>= 4;
        }
        if (dist > 7) {
            code += 4;
            dist >>= 2;
        }
        if (dist > 3) {
            code += 2;
            dist >>= 1;
        }
        return code + dist;
    }
}
