/*
 * Holds an attribute's bytes: ⴊ passes value, or ձ when unset, to input, and ᦝ fills value only
 * when ᬤ is positive.
 */
package nts;

public class BytesAttribute extends u3042 {

    public byte[] value = null;

    @Override
    public void ⴊ(u1e54 input) throws u2131 {
        if (value != null)
            input.ᦝ(value, ⴊ);
        else
            input.ⴊ(ձ, ⴊ);
    }

    @Override
    public int ᦝ(byte[] data, int offset) {
        if (ᬤ > 0)
            value = u1764.ᦝ(data, offset, ᬤ);
        return(super.ᦝ(data, offset));
    }

}
