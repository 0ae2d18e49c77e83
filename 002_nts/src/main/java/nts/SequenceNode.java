package nts;

/**
 * Node that encodes all of its child nodes into one constructed node.
 */
public class SequenceNode extends u1fba {
    public SequenceNode() {
        // 0x30 is the constructed SEQUENCE tag; it is the tag value
        // stored here.
        this.ⴊ = 0x30;
    }

    public void ⴊ(u1e54 der_out) throws u2131 {
        u1e54 out = new u1e54();

        // Every child must be a u1852 node; any other child aborts encoding with error 222 before
        // anything is written to der_out.
        for (int i = 0; i < ᶴ.size(); i++) {
            if (!(ᶴ.get(i) instanceof u1852)) {
                throw new u2131(222, uaa1.ഉ(0, 46, 88));
            }
            ((u1852) ᶴ.get(i)).ⴊ(out);
        }

        out.ṯ = this.ⴊ;

        der_out.ⴊ(out.Ꮖ());
    }

    public u1852 ዎ() {
        return new u1852();
    }
}
