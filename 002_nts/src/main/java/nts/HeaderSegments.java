/*
 * Writes a reserved field followed by a header unit into one buffer, and reads them back in that
 * order from an offset.
 */
package nts;

public class HeaderSegments extends u1852
{
    public u1d91 reserved1 = new u1d91();
    public u2d56	headerUnit = new u2d56();

    public HeaderSegments()
    {
        ⴊ = 48;
    }

    public void ⴊ(u1e54 result) throws u2131
    {
        u1e54 bb = new u1e54();
        bb.ⴊ(reserved1.ṯ, reserved1.ⴊ);
        headerUnit.ⴊ(bb);
        bb.ṯ = ⴊ;
        result.ⴊ(bb.Ꮖ());

    }

    public int ᦝ(byte[] buf, int off)
    {
        int nxtOffset = reserved1.Ầ(buf, off);

        // If the reserved field's ᑠ flag is false, its end offset is returned and the header unit
        // is not read.
        if (!reserved1.ᑠ)
        {
            return nxtOffset;
        }

        //ヘッダ区画のみ読み込み
        nxtOffset = headerUnit.Ầ(buf, nxtOffset);
        if (!headerUnit.ᑠ)
        {
            return nxtOffset;
        }

        // Only after both parts succeed does reading continue through the inherited ⴊ.
        return ⴊ(buf, nxtOffset);
    }
}
