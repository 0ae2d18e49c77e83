/*
 * Holds two DateValue fields, written as one u1e54 whose ṯ is ⴊ (48 from the constructor) and read
 * back in order; reading returns the current offset as soon as either value lacks ᑠ.
 */
package nts;

public class uc32 extends u1852 {
    public DateValue first = new DateValue();
    public DateValue second = new DateValue();

    public uc32() {
        ⴊ = 48;
    }

    public void ⴊ(u1e54 buffer) {
        u1e54 sequence = new u1e54();
        sequence.ᦝ(u1764.ᬤ(first.value),first.ⴊ);
        sequence.ᦝ(u1764.ᬤ(second.value), second.ⴊ);
        sequence.ṯ = ⴊ;
        buffer.ⴊ(sequence.Ꮖ());
    }

    public int ᦝ(byte[] data, int ofs) {
        ofs = first.Ầ(data, ofs);
        if (!first.ᑠ) return ofs;
        ofs = second.Ầ(data, ofs);
        if (!second.ᑠ) return ofs;
        return ⴊ(data, ofs);
    }
}
