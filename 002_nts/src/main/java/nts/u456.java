/*
 * Compresses the bytes in ⴊ from position ձ up to the bound Ầ. It hashes each three-byte prefix,
 * looks up earlier positions through head and chain, and sends either a literal or a length and
 * distance to coder. ⴊ(boolean) runs a main path while full lookahead remains and a tail path near
 * the end, with lazy matching that tries one position later before committing. Every position with
 * three bytes available is inserted into the chains, and a true return from the coder ends the
 * call.
 */
package nts;

/**
 * LZ77-style match finder with a 14-bit hash over three bytes and a 64K-position window buffer.
 * Positions are kept as shorts and read back with & 0xffff, so -1 doubles as the 0xffff
 * end-of-chain marker.
 */
public class u456 extends u683 {

    /**
     * Only slot 3 is tied to cutValue. The other depths are not read by the code shown here.
     */
    public int[] searchDepths = new int[6];
    public int cutValue;
    public int niceLen;
    public short[] head;
    public short[] chain;
    public int bestLen;
    public int bestDist;
    public u17a8 coder;

    public u456() {
        cutValue = 80;
        searchDepths[0] = 6;
        searchDepths[1] = 20;
        searchDepths[2] = 45;
        searchDepths[3] = cutValue;
        searchDepths[4] = 200;
        searchDepths[5] = 1000;
        coder = new u17a8();
        this.ἔ = new u3d1();
        this.ᵹ = 0;
        this.ᬤ = 0L;
        // The buffer has 65535 bytes, so valid positions stop at 65534 and the end marker 0xffff
        // is never a real position.
        this.ⴊ = new byte[65535];
        this.ձ = 0;
        this.Ầ = 0;
        // One head per 14-bit hash value (0..16383). -1 means the bucket is empty.
        this.head = new short[16384];
        for (int i = 0; i < 16384; i++) {
            head[i] = -1;
        }
        // chain[pos] holds the previous position with the same hash. It is indexed by buffer
        // position, so it is sized to match the buffer.
        this.chain = new short[65535];
        for (int i = 0; i < 65535; i++) {
            chain[i] = -1;
        }
        this.ᵹ = 0;
        this.ᬤ = 0L;
        this.ἔ.readPos = 0;
        this.ἔ.writePos = 0;
        this.ἔ.bitCount = 0;
        this.ձ = 1;
        this.Ầ = 1;
        this.coder.ⴊ();
        // Both tables are filled again after the coder is reset, so every bucket and link starts
        // out empty.
        for (int i = 0; i < 16384; i++) {
            head[i] = -1;
        }
        for (int i = 0; i < 65535; i++) {
            chain[i] = -1;
        }
    }

    /**
     * Mixes three bytes into 0..16383. Example: bytes 1, 2, 3 give 64 ^ 16 ^ 3 = 83. Bytes are
     * signed, so negative values sign-extend, but the mask still keeps the result in range.
     */
    public final int hash(int b0, int b1, int b2) {
        return (b0 << 6 ^ b1 << 3 ^ b2) & 16383;
    }

    /**
     * Pushes pos onto the front of its bucket's chain, so chains run from newest to oldest. It
     * uses the same hash as hash().
     */
    public final void insert(int b0, int b1, int b2, int pos) {
        int i = (b0 << 6 ^ b1 << 3 ^ b2) & 16383;
        short value = this.head[i];
        // Positions above 32767 are stored negative, so 40000 becomes -25536, and & 0xffff
        // restores them.
        this.head[i] = (short) pos;
        this.chain[pos] = value;
    }

    /**
     * Walks the chain for key and keeps the longest match against the data at ձ + matchOffset. The
     * result goes into bestLen and bestDist, where bestDist is an absolute position and not a
     * distance. A match only replaces the current best if it is strictly longer.
     */
    public final void findMatch(int key, int matchOffset) {
        int currentIndex = this.ձ + matchOffset;
        // With cutValue 80 and two decrements per candidate, at most 40 candidates are compared,
        // and the 40th has its link cut.
        int depth = this.cutValue;

        int bestMatch;
        for (bestMatch = this.head[key] & 0xffff; bestMatch != 0xffff; bestMatch = this.chain[bestMatch] & 0xffff) {
            // Candidates more than 0x8000 bytes back are out of the window. The chain only gets
            // older from here, so the walk stops.
            if (bestMatch < currentIndex - 0x8000) {
                break;
            }

            if (depth-- <= 0) {
                break;
            }

            // Quick reject: a candidate can only beat bestLen if it agrees at offset bestLen.
            if (this.ⴊ[bestMatch + this.bestLen] == this.ⴊ[currentIndex + this.bestLen]) {
                int len = 0;

                // Comparison stops at niceLen, which the caller caps at the bytes that remain.
                while (len < this.niceLen && this.ⴊ[bestMatch + len] == this.ⴊ[currentIndex + len]) {
                    ++len;
                }

                if (len > this.bestLen) {
                    this.bestLen = len;
                    this.bestDist = bestMatch;
                    // A match of niceLen cannot be improved, so the search ends early.
                    if (len == this.niceLen) {
                        return;
                    }
                }
            }

            // The search budget drops by two for each visited candidate.
            if (--depth == 0) {
                // The chain is cut when the budget runs out, so later searches stop at this point.
                this.chain[bestMatch] = -1;
                break;
            }
        }

    }

    /**
     * Returns false when flush is set and too little lookahead remains. Returns true once all
     * input is consumed or the coder reports a stop.
     */
    public final boolean ⴊ(boolean flush) {
        // Leaves room for a maximal 258-byte match plus the bytes the hash reads ahead.
        int lookahead = this.Ầ - 257 - 2;
        boolean discard = false;
        this.niceLen = 258;

        while (true) {
            // Example: with Ầ at 1000, lookahead is 741. Without flush, this inner loop handles
            // the rest of the data and leaves only by returning, so the main path is not entered
            // again.
            while (this.ձ >= lookahead) {
                if (flush) {
                    return false;
                }

                while (true) {
                    // With fewer than three bytes left, no hash can be formed, so the remaining
                    // bytes go out as literals.
                    if (this.ձ >= this.Ầ - 2) {
                        // Example: with Ầ at 1000 and ձ at 998, bytes 998 and 999 go out as
                        // literals.
                        while (this.ձ < this.Ầ) {
                            boolean encodeEnd = this.coder.Ầ(this.ⴊ[this.ձ++] & 255);
                            if (encodeEnd) {
                                return true;
                            }
                        }

                        return true;
                    }

                    int key = this.hash(this.ⴊ[this.ձ], this.ⴊ[this.ձ + 1], this.ⴊ[this.ձ + 2]);
                    this.bestLen = 0;
                    if (this.head[key] != -1) {
                        // Caps the match length at the bytes that remain, so comparisons never run
                        // past the end of the data.
                        int i = this.Ầ - this.ձ;
                        // Example: ձ at 900 and Ầ at 1000 give niceLen 100.
                        if (i >= 258) {
                            i = 258;
                        }

                        this.niceLen = i;
                        this.findMatch(key, 0);
                    }

                    this.insert(this.ⴊ[this.ձ], this.ⴊ[this.ձ + 1], this.ⴊ[this.ձ + 2], this.ձ);
                    // Matches of three bytes or more are used; shorter ones fall through to a
                    // literal.
                    if (this.bestLen >= 3) {
                        int end = this.ձ + this.bestLen;
                        // The coder takes the distance back from the current position.
                        discard = this.coder.ⴊ(this.bestLen, this.ձ - this.bestDist);
                        this.ձ++;

                        while (this.ձ < end) {
                            // Positions inside a match are hashed only while three bytes still
                            // remain.
                            if (this.ձ < this.Ầ - 2) {
                                this.insert(this.ⴊ[this.ձ], this.ⴊ[this.ձ + 1], this.ⴊ[this.ձ + 2], this.ձ);
                            }

                            ++this.ձ;
                        }

                        if (discard) {
                            return true;
                        }
                        continue;
                    }

                    discard = this.coder.Ầ(this.ⴊ[this.ձ++] & 255);
                    if (discard) {
                        return true;
                    }
                }
            }

            // Main path. Full lookahead is available, so the hash and comparisons need no bounds
            // check.
            int key = this.hash(this.ⴊ[this.ձ], this.ⴊ[this.ձ + 1], this.ⴊ[this.ձ + 2]);
            this.bestLen = 0;
            if (this.head[key] != -1) {
                this.findMatch(key, 0);
            }

            // Lazy matching: before committing, test whether the next position gives a longer
            // match.
            if (this.bestLen > 2) {
                int prevLen = this.bestLen;
                // Reads one byte beyond the current hash; the lookahead margin keeps that byte
                // within the data.
                int nextKey = this.hash(this.ⴊ[this.ձ + 1], this.ⴊ[this.ձ + 2], this.ⴊ[this.ձ + 3]);
                if (this.head[nextKey] != -1) {
                    // bestLen is not reset, so this search keeps the current match unless the next
                    // position gives a strictly longer one.
                    this.findMatch(nextKey, 1);
                    // A longer match starts one byte later: emit the current byte as a literal first.
                    if (prevLen < this.bestLen) {
                        // The literal is inserted and emitted, and ձ moves onto the start of the
                        // later match. As a result, ձ - bestDist below is the distance from that
                        // later position.
                        this.insert(this.ⴊ[this.ձ], this.ⴊ[this.ձ + 1], this.ⴊ[this.ձ + 2], this.ձ);
                        if (this.coder.Ầ(this.ⴊ[this.ձ++] & 255)) {
                            return true;
                        }
                    }
                }

                // When the later match was not longer, bestLen and bestDist still hold the first
                // match, which is emitted from the current position.
                this.insert(this.ⴊ[this.ձ], this.ⴊ[this.ձ + 1], this.ⴊ[this.ձ + 2], this.ձ);
                discard = this.coder.ⴊ(this.bestLen, this.ձ - this.bestDist);
                int end = this.ձ + this.bestLen;
                this.ձ++;
                if (discard) {
                    // Skips the rest of the match without hashing it, because encoding stops here.
                    this.ձ = end;
                    return true;
                }

                while (this.ձ < end) {
                    // Same insertion as insert(), done inline for each position the match covers.
                    int offset = ((this.ⴊ[this.ձ] << 6 ^ this.ⴊ[this.ձ + 1] << 3 ^ this.ⴊ[this.ձ + 2]) & 16383);
                    short val = this.head[offset];
                    this.head[offset] = (short) this.ձ;
                    this.chain[this.ձ] = val;
                    ++this.ձ;
                }
            } else {
                // For a bestLen of 2 or less, the position is still inserted and then sent as a
                // literal.
                int offset = ((this.ⴊ[this.ձ] << 6 ^ this.ⴊ[this.ձ + 1] << 3 ^ this.ⴊ[this.ձ + 2]) & 16383);
                short val = this.head[offset];
                this.head[offset] = (short) this.ձ;
                this.chain[this.ձ] = val;
                discard = this.coder.Ầ(this.ⴊ[this.ձ++] & 255);
                if (discard) {
                    return true;
                }
            }
        }
    }
}
