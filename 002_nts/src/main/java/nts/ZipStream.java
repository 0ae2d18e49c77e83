package nts;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public class ZipStream {
    public boolean usePrimary = true;
    public uede secondary = null;
    public u138a primary = null;
    public uf53 gzipHeader = null;
    public uf53 output = null;
    public byte[] chunk = null;
    public String mode = null;
    public InputStream compressed = null;
    public boolean done = false;
    public uf53 zlibHeader = null;

    /**
     * Resets the stream buffers to their initial state.
     */
    public void reset() {
        secondary = null;
        primary = null;
        gzipHeader = null;
        if (output != null) {
            // The output buffer is cleared rather than dropped so its allocation can be reused.
            output.Ầ();
        }
        mode = null;
        compressed = null;
        zlibHeader = null;
    }

    /**
     * Checks if the primary decompressor should be used.
     */
    public boolean getUsePrimary() {
        return usePrimary;
    }

    /**
     * Sets whether to use the primary decompressor or the secondary one.
     *
     * @param init true to use the primary decompressor, false for the secondary one
     */
    public void setUsePrimary(boolean init) {
        this.usePrimary = init;
    }

    /**
     * Sets the mode for the ZipStream, enabling header parsing based on the provided value.
     * Unknown values are ignored.
     *
     * @param m the mode to set
     */
    public void setMode(String m) {
        // Only two mode strings are accepted; anything else leaves the current state unchanged.
        if (!m.equals(u2168.ഉ(10499, 4, 24))
                && !m.equals(u2168.ഉ(10503, 7, 51)))
            return;

        // At most one header parser is created, so feed follows only one header branch.
        gzipHeader = m.equals(u2168.ഉ(10510, 4, 113))
                ? new uf53()
                : null;
        zlibHeader = m.equals(u2168.ഉ(10514, 7, 126))
                ? new uf53()
                : null;

        // Set chunk if null
        if (chunk == null)
            chunk = new byte[65536];
        // Create the output buffer or reset the existing one
        if (output == null)
            output = new uf53(65536);
        else
            output.Ầ();

        // Set the decompressor to use
        if (usePrimary)
            primary = new u138a();
        else
            secondary = new uede();
        // Save mode
        mode = m;
    }

    /**
     * This method processes the incoming data from the stream.
     *
     * @param bytes the byte array containing incoming data
     * @param offset the offset within the byte array to start reading from
     * @param length the number of bytes to read from the byte array
     * @return false if more header bytes are needed, true once the data has been processed
     */
    public boolean feed(byte[] bytes, int offset, int length) {
        // If GZIP headers are present, evaluate them
        if (gzipHeader != null) {
            // Bytes accumulate in the header buffer, so after a false return the next feed
            // continues the same header.
            gzipHeader.ⴊ(bytes, offset, length);
            byte[] header = gzipHeader.ⴊ();
            int flag;
            // The stream must start with 1f 8b followed by compression method 8.
            if (header.length < 3) {
                return false;
            } else if (
                header[0] != 0x1f ||
                header[1]
                != (byte)
                0x8b ||
                header[2]
                != 8
            ) {
                throw new u2131(102,
                        u2168.ഉ(10521, 27, 111));
            } else if (header.length < 10) {
                return false;
            } else if (
                ((flag = header[3])
                        & 0xe0) !=
                        0
            ) {
                throw new u2131(102,
                        u2168.ഉ(10548, 27, 57));
            } else {
                // The fixed part of the header is 10 bytes; optional fields follow in the order
                // extra, name, comment, CRC.
                int pos = 10;
                // Skip the extra field if present
                if ((flag & 4) != 0) {
                    if (header.length < 12)
                        return false;
                    // Compute the extra field's length
                    int eLength = header[pos++];
                    if (eLength == -1)
                        throw new u2131(102,
                                u2168
                                        .ഉ(10575, 27, 40));
                    eLength &= 255;
                    int eHigh = header[pos++];
                    if (eHigh == -1)
                        throw new u2131(102,
                                u2168.ഉ(10602, 27, 18));
                    eLength += (eHigh & 255) << 8;
                    // Advance position
                    if (pos + eLength > header.length)
                        return false;
                    for (int i = 0; i < eLength; i++)
                        pos++;
                }

                // Skip the file name if present
                if ((flag & 8) != 0) {
                    // The name and comment are zero-terminated, and pos ends just past the
                    // terminator. If no terminator is buffered yet, the method waits for more
                    // data.
                    for (; pos < header.length; pos++)
                        if (
                            header[pos]
                            == 0
                        ) {
                            pos++;
                            break;
                        }
                    if (pos >= header.length)
                        return false;
                }

                // Skip the comment if present
                if ((flag & 0x10) != 0) {
                    for (; pos < header.length; pos++)
                        if (
                            header[pos]
                            == 0
                        ) {
                            pos++;
                            break;
                        }
                    if (pos >= header.length)
                        return false;
                }

                // Skip the header CRC if present
                if ((flag & 2) != 0) {
                    if (pos + 2 > header.length)
                        return false;
                    else
                        pos += 2;
                }

                // Calculate data portion
                bytes = u1764.ᦝ(header, pos,
                        header.length
                                - pos);
                offset = 0;
                length = bytes.length;
                gzipHeader = null;
                zlibHeader = null;
            }
        }
        // If ZLIB headers are present, evaluate them
        else if (zlibHeader != null) {
            zlibHeader.ⴊ(bytes, offset, length);

            if (zlibHeader.ձ < 2)
                return false;

            int b1 = zlibHeader.Ầ(0) & 0xff;
            int b2 = zlibHeader.Ầ(1) & 0xff;
            // If the header is valid, skip its two bytes
            if (b1 == 0x78 &&
                    (b2 == 0x01 || b2 == 0x5e ||
                            b2 == 0x9c || b2 == 0xda)) {
                bytes = zlibHeader.ᦝ(2);
                // Otherwise, take all buffered bytes
            } else {
                bytes = zlibHeader.ⴊ();
            }
            offset = 0;
            length = bytes.length;
            zlibHeader = null;
        }
        // The output is cleared on each call, so it holds only data decompressed from this call's
        // input.
        output.ᦝ();
        // If primary decompressor is set
        if (usePrimary) {
            // Set input for decompression
            primary.inflater.setInput(
                    bytes, offset, length);

            // Decipher the data and add to the output
            do {
                int size = primary.ⴊ(chunk, 0, chunk.length);
                output.ⴊ(chunk, 0, size);
            } while (!primary.
                    inflater.finished() &&
                    primary.count != 0 &&
                    primary.inflater.getRemaining() > 0);
        }
        // If secondary decompressor is set
        else {
            // Set input for decompression
            secondary.ձ(bytes, offset, length);

            // Decipher the data and add to the output
            do {
                int size = secondary.ⴊ(chunk, 0, chunk.length);
                output.ⴊ(chunk, 0, size);
            } while (secondary.
                    ᵹ.count >
                    0);
        }

        return true;
    }

    /**
     * Returns the done flag.
     *
     * @return the done flag
     */
    public boolean isDone() { return done; }
    /**
     * Sets the done flag.
     *
     * @param done the new value of the flag
     */
    public void setDone(boolean done) { this.done = done; }
    /**
     * Compresses the given bytes followed by the contents of a stream with GZIP.
     *
     * @param fixed     bytes written first, may be null.
     * @param source     stream whose contents are written after them, may be null.
     * @return the compressed input stream.
     * @throws IOException if an I/O error occurs while compressing the data stream.
     */
    public InputStream compress(byte[] fixed, InputStream source)
            throws IOException {
        byte[] buf = null;
        compressed = null;

        // Write the fixed bytes, then the stream's contents, through GZIP
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPOutputStream gos = new GZIPOutputStream(baos);
        if (fixed != null && fixed.length > 0)
            gos.write(fixed, 0, fixed.length);
        if (source != null) {
            buf = new byte[4096];
            int size = 0;
            // The source is read until read returns 0 or -1, and the whole result is held in
            // memory.
            while ((size = source.read(buf, 0, buf.length)) > 0)
                gos.write(buf, 0, size);
        }
        // finish writes the GZIP trailer, which must happen before the bytes are copied out.
        gos.finish();
        gos.close();
        compressed = new ByteArrayInputStream(baos.toByteArray());

        return compressed;
    }
}
