/*
 * Encodes and decodes a constructed element of tag 48 holding the fields ṯ, ᶴ and ⷘ in that fixed
 * order. Encoding collects ṯ and ᶴ in a fresh u1e54, then writes ⷘ as a bit string, so ⷘ.ձ must
 * start with an unused-bits octet from 0 to 7. Decoding reads the same three fields in the same
 * order before handing the rest to the inherited ⴊ(byte[], int).
 */
package nts;

public class u1e39 extends u1852 {
    public u2102 ṯ = new u2102();
    public u31af ᶴ = new u31af();
    public uf43 ⷘ = new uf43();
    public byte[] ഉ = null;

    public u1e39() {
        // The value 48 is copied into the encoded list below.
        ⴊ = 48;
    }

    @Override
    public void ⴊ(u1e54 list) throws u2131 {
        // Preset data is written unchanged and overrides the three fields.
        if (ഉ != null) {
            list.ⴊ(ഉ);
        } else {
            u1e54 tempList = new u1e54();
            ṯ.ⴊ(tempList);
            ᶴ.ⴊ(tempList);
            tempList.Ầ(ⷘ.ձ, ⷘ.ⴊ);
            // tempList has no recorded offset, so Ꮖ wraps the collected content in a
            // definite-length header carrying the current ⴊ.
            tempList.ṯ = ⴊ;
            list.ⴊ(tempList.Ꮖ());
        }
    }

    @Override
    public int ᦝ(byte[] b, int offset) {
        // Decoding stops at the first field whose ᑠ is false and returns the offset reached so
        // far. Later fields stay untouched.
        int result = ṯ.Ầ(b, offset);
        if (!ṯ.ᑠ) return result;
        result = ᶴ.Ầ(b, result);
        if (!ᶴ.ᑠ) return result;
        result = ⷘ.Ầ(b, result);
        if (!ⷘ.ᑠ) return result;
        return ⴊ(b, result);
    }
}
