/*
 * Decodes a value whose kind comes from its first byte: 160 hands the data to a new u1585 and 48
 * to a new u1e39, and any other byte throws u2131. After each call to Ầ, the chosen decoder's ዎ, ᬤ
 * and ᑠ are copied onto this object. The consumed range is passed to buffer, which ᦝ returns once
 * ᑠ is set and buffer.ձ is positive.
 */
package nts;

public class uc1c extends u1852 {
    public u1e39 ṯ = null;
    public u1585 taggedDecoder = null;
    public boolean typeDetected = false;
    public uf53 buffer = new uf53(0);

    public void ⴊ(u1e54 buffer) throws u2131 {
        // ṯ is checked before taggedDecoder here, but Ầ only ever creates one of the two.
        if ((ṯ == null) && (taggedDecoder == null)) throw new u2131(226, uaa1.ഉ(416, 71, 40));
        else if (ṯ != null) ṯ.ⴊ(buffer);
        else if (taggedDecoder != null) taggedDecoder.ⴊ(buffer);
    }

    public int Ầ(byte[] data, int ofs) {
        if (ᑠ) return ofs;
        if ((ṯ != null) && ṯ.ᑠ) ṯ = null;
        if ((taggedDecoder != null) && taggedDecoder.ᑠ) taggedDecoder = null;
        if (!typeDetected) {
            // With no byte available the type stays undetected, so the next call tries again.
            if (ofs >= data.length) {
                buffer.ⴊ(data,ofs, ofs);
                return ofs;
            }
            if ((data[ofs] & 255) == 160) {
                taggedDecoder = new u1585();
                typeDetected = true;
            } else if ((data[ofs] & 255) == 48) {
                ṯ = new u1e39();
                typeDetected = true;
            } else throw new u2131(222, uaa1.ഉ(487, 64, 114));
        }
        int end = ofs;
        if (taggedDecoder != null) {
            end = taggedDecoder.Ầ(data, ofs);
            ዎ = taggedDecoder.ዎ;
            ᬤ = taggedDecoder.ᬤ;
            ᑠ = taggedDecoder.ᑠ;
        } else if (ṯ != null) {
            end = ṯ.Ầ(data, ofs);
            ዎ = ṯ.ዎ;
            ᬤ = ṯ.ᬤ;
            ᑠ = ṯ.ᑠ;
        }
        buffer.ⴊ(data, ofs, end);
        return end;
    }

    public byte[] ᦝ() {
        if (ᑠ && buffer.ձ > 0) return buffer.ⴊ();
        else return super.ᦝ();
    }
}
