/*
 * Abstract base for hash algorithms that also fits the transformer interface u176f. Subclasses
 * supply reset (ᦝ), update (Ầ with three arguments) and finish (Ầ()), and this class builds
 * one-shot hashing of arrays and streams on top of them. Every one-shot form resets first, feeds
 * in the data and stores the finished hash in ձ before returning a copy. The transformer forms
 * hash while passing the data through unchanged, and the final transformer call leaves the hash in
 * ձ for the caller to read, as the MGF1 code does.
 */
package nts;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class is the base class for digest algorithms.
 */
public abstract class u1791 implements u176f
{
    public static final String Ầ;
    public static final String ᦝ;
    /**
     * Digest length in bits; it stays 0 unless set elsewhere, and mask generation divides it by 8
     * to size each chunk.
     */
    public int ⴊ = 0;
    /**
     * Result of the last finished digest; it starts empty and is replaced, not cleared, by each
     * finish.
     */
    public byte[] ձ = new byte[0];

    static {
        // Each call reads the next slice of the shared table, so offset must advance by the
        // previous length; reordering or resizing a step shifts every later constant.
        int offset = 0, length = 3;
        int key = 63;
        uead.ᶴ(offset, length, key);

        offset += length; length = 4;
        key = 66;
        uead.ᶴ(offset, length, key);

        offset += length; length = 6;
        key = 69;
        uead.ᶴ(offset, length, key);

        offset += length; length = 6;
        key = 117;
        uead.ᶴ(offset, length, key);

        offset += length; length = 6;
        key = 87;
        Ầ = uead.ᶴ(offset, length, key);

        offset += length; length = 6;
        key = 60;
        ᦝ = uead.ᶴ(offset, length, key);
    }

    /**
     * One-shot forms reset before hashing, so the object can be used again after a final call.
     */
    public boolean ձ() {
        return true;
    }

    /**
     * Passing input straight through means callers of this form get the data unchanged; output may
     * be null when only hashing is wanted.
     */
    public int ⴊ(byte[] input, int inOff, int len, byte[] output, int outOff) throws u1dbd {
        // Data is hashed before it is copied, so when output and input share the array the hash
        // still sees the original bytes.
        Ầ(input, inOff, len);
        if (output != null) {
            System.arraycopy(input, inOff, output, outOff, len);
        }
        return len;
    }

    /**
     * Unlike the five-argument form, this finishes the digest into result and returns a copy of
     * the input slice, not the digest.
     */
    public byte[] ⴊ(byte[] input, int inOff, int len) throws u1dbd {
        Ầ(input, inOff, len);
        // No reset runs before this call, so data from earlier update calls is included in the
        // stored hash.
        ձ = Ầ();
        byte[] output = new byte[len];
        System.arraycopy(input, inOff, output, 0, len);
        return output;
    }

    public abstract void ᦝ() throws u1dbd;

    /**
     * Computes the digest of data using this object.
     *
     * @param data The data which has to be hashed
     * @return     The computed digest
     * @see #ձ(byte[], int, int)
     * @see #ձ(InputStream)
     * @throws u1dbd if the operation fails
     */
    public byte[] ձ(byte[] data) throws u1dbd {
        return ձ(data, 0, data.length);
    }

    /**
     * Computes the digest of data using this object.
     *
     * @param data   The data which has to be hashed
     * @param start  The start offset in the buffer
     * @param length The length of the buffer to hash
     * @return       The computed digest
     * @see #ձ(byte[])
     * @see #ձ(InputStream)
     * @throws u1dbd if the operation fails
     */
    public byte[] ձ(byte[] data, int start, int length) throws u1dbd {
        // Reset first so state left by earlier update calls never leaks into this digest.
        this.ᦝ();
        this.Ầ(data, start, length);
        // The hash is also kept in ձ, so ձ and the returned copy agree until the next finish.
        ձ = this.Ầ();
        // A clone is returned so callers cannot alter the stored result field.
        return ձ.clone();
    }

    /**
     * Computes the digest of the data from the given stream using this object.
     *
     * @param in The input stream which provides the data which has to be hashed
     * @return   The computed digest
     * @see #ձ(byte[])
     * @see #ձ(byte[], int, int)
     * @throws u1dbd             if the operation fails
     * @throws IOException    if there is a problem reading the given input stream
     */
    public byte[] ձ(InputStream in) throws u1dbd, IOException {
        // Reset first, like the array forms, so earlier updates are not mixed in.
        this.ᦝ();
        byte[] byteData = new byte[32768];
        int s;

        // Reading stops on 0 or -1; the 32 KB buffer only bounds memory per read, not total input
        // size.
        while ((s = in.read(byteData, 0, byteData.length)) > 0) {
            // Only the s bytes actually read are hashed, so a short read adds no stale bytes from
            // the buffer.
            this.Ầ(byteData, 0, s);
        }
        ձ = this.Ầ();
        return ձ.clone();
    }

    /**
     * Update the current digest with data from the given buffer.
     *
     * This method sends the data of the given buffer to the digest.
     *
     * @param input  The input buffer
     * @param offset The offset in the buffer
     * @param length The length of the data
     * @throws u1dbd if the operation fails
     */
    public abstract void Ầ(byte[] input, int offset, int length) throws u1dbd;

    /**
     * Generates the digest for this algorithm.
     *
     * This will finalize the digest operation and generate the digest
     * value. This method has to be called after calling the
     * update method.
     *
     * @return The digest
     * @see #Ầ(byte[], int, int)
     * @throws u1dbd if the operation fails
     */
    public abstract byte[] Ầ() throws u1dbd;
}
