package nts;

public class StreamBuffer {
    public u1f56 engine = new u1f56();
    public int offset;
    public int pendingLength;

    public StreamBuffer() {
        // The engine is initialised before any input is fed.
        engine.ᬤ();
        pendingLength = 0;
        offset = 0;
    }

    /**
     * Feeds {@code length} bytes of {@code input} to the internal engine and hands every complete
     * block of {@code pendingLength} bytes to {@link #write(byte[], int, int)}.
     *
     * @param input the input data to process
     * @param offset the starting value used for the returned count
     * @param length the number of bytes to feed
     * @return the number of bytes accounted for during this call
     */
    public int process(byte[] input, int offset, int length) {
        // The parameter offset only shifts the count; the value returned is the bytes accounted
        // for in this call.
        int totalProcessed = offset;
        engine.ⴊ(input, length);
        while (pendingLength > 0 && length > 0) {
            // If a full block of pendingLength bytes is not yet available past this.offset, the
            // rest of the input is counted and the loop stops.
            if (pendingLength > engine.ᗫ() - this.offset) {
                totalProcessed += length;
                break;
            } else {
                int bytesConsumed = pendingLength + length + this.offset - engine.ᗫ();
                totalProcessed += bytesConsumed;
                length -= bytesConsumed;
                // Each complete block is passed on before this.offset advances past it.
                write(engine.ձ(), this.offset, pendingLength);
                this.offset += pendingLength;
            }
        }
        return (totalProcessed - offset);
    }
    /**
    * Called for each complete block; does nothing here.
    *
    * @param buf the byte array containing the block
    * @param offset the offset of the block in the array
    * @param size the size of the block
    */
    public void write(byte[] buf, int offset, int size){}
}
