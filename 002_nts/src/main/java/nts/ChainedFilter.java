/*
 * Runs two stages over a byte array, each advancing the offset; the second runs only when the
 * first sets its ᑠ flag, and the inherited ⴊ(data, offset) runs only when the second does too.
 */
package nts;

public class ChainedFilter extends u1852 {

    public u1e31 first;
    public u1a3c second;

    public ChainedFilter() {
        this.first = new u1e31();
        this.second = new u1a3c();
        this.ⴊ = 48;
    }

    @Override
    public void ⴊ(u1e54 target) throws u2131 {
        u1e54 otherPin = new u1e54();
        otherPin.ⴊ(first.ṯ, first.ⴊ);
        second.ⴊ(otherPin);
        // Assigned after second.ⴊ, so this object's ⴊ value (48 from the constructor) is what
        // reaches target.
        otherPin.ṯ = ⴊ;
        target.ⴊ(otherPin.Ꮖ());
    }

    @Override
    public int ᦝ(byte[] data, int offset) {
        offset = first.Ầ(data, offset);
        if (!first.ᑠ) {
            return offset;
        } else {
            offset = second.Ầ(data, offset);
            return !second.ᑠ ? offset : ⴊ(data, offset);
        }
    }
}
