/*
 * Builds an MGF1 mask. For each digest-sized chunk it hashes the seed followed by a 4-byte
 * big-endian counter, copies the hash into the mask and cuts the last chunk short. On every call
 * the digest is looked up by name through u2091.Ầ, using either the name set by ⴊ(String) or the
 * default, so the name has to be set before masks are made.
 */
package nts;

/**
 * Implementation of mask generation function algorithms
 * Currently, only the algorithm MGF1 is supported
 */
public class u1782
{
    public String digestName = uaa1.ṯ(0, 4, 82);

    /**
     * A null name is rejected with u1d35 before it can replace the current one.
     */
    public void ⴊ(String digest) throws Exception {
        if (digest == null)
            throw new u1d35(uaa1.ṯ(4, 5, 9));
        this.digestName = digest;
    }

    /**
     * @param seed shared data of the mask generation
     * @param length how much mask is required
     * @return the mask
     */
    public byte[] ⴊ(byte[] seed, int length) throws u1dbd {
        if (seed == null)
            throw new u1d35(uaa1.ṯ(9, 7, 53));
        // Negative lengths are rejected before allocation so new byte[length] cannot throw a
        // different exception.
        if (length < 0)
            throw new IndexOutOfBoundsException(uaa1.ṯ(16, 39, 1));

        byte[] mask = new byte[length];
        u1791 digest = u2091.Ầ(digestName);
        byte[] counter = new byte[4]; // 32bit counter
        // digestBits must be set by the concrete digest before use, otherwise digestLen is zero
        // and the loop never advances.
        int digestLen = digest.ⴊ / 8;

        // Each pass fills one digest-sized chunk of the mask; num is the 32-bit big-endian counter
        // appended to the seed, so with a 20-byte digest and length 50 the passes write bytes
        // 0-19, 20-39 and 40-49.
        for (int i = 0, num = 0; i < length; i += digestLen, num++) {
            // create the byte array with seed and current counter
            counter[0] = (byte) (num >> 24);
            counter[1] = (byte) (num >> 16);
            counter[2] = (byte) (num >> 8);
            counter[3] = (byte) num;

            // add the counter
            byte[] mgfSeed = new byte[seed.length];
            // The seed goes in through the update method and the counter through the final form
            // ⴊ(byte[], int, int); that final form also stores the finished hash in the digest's ձ
            // field, which is read below.
            digest.Ầ(seed, 0, seed.length);
            System.arraycopy(seed, 0, mgfSeed, 0, seed.length);
            digest.ⴊ(counter, 0, counter.length);

            // extract bytes from digest and write to mask array over the given length
            final byte[] digestResult = digest.ձ;
            // The last chunk is cut to the bytes still needed, so the mask is always exactly
            // length bytes long; a length of zero skips the loop and returns an empty array.
            if (digestLen <= length - i) // position + digest size <= length
                System.arraycopy(digestResult, 0, mask, i, digestLen);
            else
                System.arraycopy(digestResult, 0, mask, i, length - i); // position + digest size > length

            // reset the digest for the next operation/cycle
            digest.ᦝ();
        }

        return mask;
    }
}
