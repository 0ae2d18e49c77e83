package nts;

public class StagedEncoder extends u1852 {
    public u2102 entity = new u2102();
    public u31af nickname = new u31af();
    public uf43 connection = new uf43();
    public byte[] data = null;

    public StagedEncoder() {
        // The value 48 is copied into the encoded list below.
        ⴊ = 48;
    }

    @Override
    public void ⴊ(u1e54 list) throws u2131 {
        // Preset data is written unchanged and overrides the three fields.
        if (data != null) {
            list.ⴊ(data);
        } else {
            u1e54 tempList = new u1e54();
            entity.ⴊ(tempList);
            nickname.ⴊ(tempList);
            tempList.Ầ(connection.ձ, connection.ⴊ);
            tempList.ṯ = ⴊ;
            list.ⴊ(tempList.Ꮖ());
        }
    }

    @Override
    public int ᦝ(byte[] b, int offset) {
        // Decoding stops at the first field whose ᑠ is false and returns the offset reached so
        // far. Later fields stay untouched.
        int result = entity.Ầ(b, offset);
        if (!entity.ᑠ) return result;
        result = nickname.Ầ(b, result);
        if (!nickname.ᑠ) return result;
        result = connection.Ầ(b, result);
        if (!connection.ᑠ) return result;
        return ⴊ(b, result);
    }
}
