package nts;

/**
 * length is meant to give the number of used bytes in data.
 */
public class ByteSegment {

    /**
     * The data.
     */
    public byte[] data;

    /**
     * The length.
     */
    public int length;
}
