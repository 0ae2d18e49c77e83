/*
 * Writes three segments in order into one buffer that is handed to result. Reads them back in the
 * same order from an offset, stopping at the first segment whose ᑠ flag is false.
 */
package nts;

public class SegmentChain extends u1852
{
    public u1d91 segment1 = new u1d91();
    public u1d91 segment2 = new u1d91();
    public u1d91 segment3 = new u1d91();

    public SegmentChain()
    {
        ⴊ = 48;
    }

    public void ⴊ(u1e54 result) throws u2131
    {
        u1e54 bb = new u1e54();
        bb.ⴊ(segment1.ṯ, segment1.ⴊ);
        bb.ⴊ(segment2.ṯ, segment2.ⴊ);
        bb.ⴊ(segment3.ṯ, segment3.ⴊ);
        bb.ṯ = ⴊ;
        result.ⴊ(bb.Ꮖ());
    }

    public int ᦝ(byte[] buf, int off)
    {
        int nxtOffset = segment1.Ầ(buf, off);

        // A false flag returns that segment's end offset, so the later segments are not read.
        if (!segment1.ᑠ)
        {
            return nxtOffset;
        }

        nxtOffset = segment2.Ầ(buf, nxtOffset);
        if (!segment2.ᑠ)
        {
            return nxtOffset;
        }

        nxtOffset = segment3.Ầ(buf, nxtOffset);
        if (!segment3.ᑠ)
        {
            return nxtOffset;
        }
        // Reached only when all three segments succeed, continuing from the offset after the
        // third.
        return ⴊ(buf, nxtOffset);
    }
}
