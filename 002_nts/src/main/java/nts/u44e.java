/*
 * Turns the inherited byte array ᦝ into a shorter list of codes with extra values. It then either
 * writes that list to a stream or counts how often each code occurs into another u798's ձ array. Ầ
 * must run first to fill codes, extras, codeTypes and count; both ⴊ methods read only the first
 * count entries.
 */
package nts;

public class u44e extends u798 {
    public byte[] codes;
    public int[] codeTypes;
    /**
     * Each emitted code consumes at least one input entry, so arrays sized to ᦝ.length always have
     * room.
     */
    public int count = 0;
    public int[] extras;

    public u44e(int first, int second) {
        super(first, second);
        this.count = 0;
    }

    // Run-length encodes the lengths in ᦝ: 16 repeats the previous value, 17 and 18 encode runs of zeros.
    public void Ầ() {
        this.codes = new byte[this.ᦝ.length];
        this.extras = new int[this.ᦝ.length];
        this.codeTypes = new int[this.ᦝ.length];
        int pos = 0;
        while (true) {
            byte[] bArr = this.ᦝ;
            if (pos < bArr.length) {
                if (bArr[pos] == 0) {
                    // matches counts the whole zero run, including pos, up to 138. Example: 12
                    // zeros followed by a 3 give code 18 with extra 1, 5 zeros give code 17 with
                    // extra 2, and 2 zeros give two literal 0 codes.
                    int matches = matchLength(0, pos + 1, 137) + 1;
                    int nextPos = pos + matches;
                    byte[] bArr2 = this.ᦝ;
                    // A zero run that reaches the end of ᦝ is dropped, except that a non-empty
                    // all-zero array still yields one 0 code.
                    if (nextPos == bArr2.length) {
                        int i = this.count;
                        if (i == 0) {
                            byte[] bArr3 = this.codes;
                            this.count = i + 1;
                            bArr3[i] = 0;
                            return;
                        }
                        return;
                    } else if (matches >= 11) {
                        int[] iArr = this.codeTypes;
                        int i2 = this.count;
                        iArr[i2] = 7;
                        this.extras[i2] = matches - 11;
                        byte[] bArr4 = this.codes;
                        this.count = i2 + 1;
                        bArr4[i2] = 18;
                        pos = nextPos;
                    } else if (matches >= 3) {
                        int[] iArr2 = this.codeTypes;
                        int i3 = this.count;
                        iArr2[i3] = 3;
                        this.extras[i3] = matches - 3;
                        byte[] bArr5 = this.codes;
                        this.count = i3 + 1;
                        bArr5[i3] = 17;
                        pos = nextPos;
                    } else {
                        this.codes[this.count] = 0;
                        pos++;
                        this.count++;
                    }
                } else {
                    int nextPos2 = pos + 1;
                    // matches2 counts the value plus up to 6 following copies. Five 5s emit 5,
                    // then code 16 with extra 1 covers the other four, and pos advances by 5. With
                    // only three 5s, matches2 is 3, so each 5 is emitted on its own.
                    int matches2 = matchLength(bArr[pos], nextPos2, 6) + 1;
                    byte[] bArr6 = this.ᦝ;
                    byte[] bArr7 = this.codes;
                    int i4 = this.count;
                    this.count = i4 + 1;
                    bArr7[i4] = bArr6[pos];
                    if (matches2 >= 4) {
                        int[] iArr3 = this.extras;
                        int i5 = this.count;
                        iArr3[i5] = (byte) (matches2 - 4);
                        this.codeTypes[i5] = 2;
                        this.count = i5 + 1;
                        this.codes[i5] = 16;
                        pos = (nextPos2 + matches2) - 1;
                    } else {
                        pos = nextPos2;
                    }
                }
            } else {
                return;
            }
        }
    }

    /**
     * Counts consecutive entries equal to chr starting at pos, stopping at a different value, the
     * end of ᦝ, or max.
     */
    public final int matchLength(int chr, int pos, int max) {
        int count = 0;
        while (pos < this.ᦝ.length) {
            int count2 = count + 1;
            if (count >= max) {
                break;
            }
            int pos2 = pos + 1;
            if (this.ᦝ[pos] == chr) {
                pos = pos2;
                count = count2;
            } else {
                break;
            }
        }
        return count;
    }

    public void ⴊ(u3d1 stream, u798 pack) {
        pack.ዎ = stream;
        for (int i = 0; i < this.count; i++) {
            pack.ⴊ(this.codes[i]);
            // Codes above 15 are followed by their extra value and codeTypes entry, which covers
            // the 16, 17 and 18 produced by Ầ.
            if (this.codes[i] > 15) {
                stream.ⴊ(this.extras[i], this.codeTypes[i]);
            }
        }
    }

    public void ⴊ(u798 pack) {
        for (int i = 0; i < this.count; i++) {
            short[] sArr = pack.ձ;
            // Counts one occurrence per emitted code, using the code as the index; extra values
            // are not counted.
            int i2 = this.codes[i];
            sArr[i2] = (short) (sArr[i2] + 1);
        }
    }
}
