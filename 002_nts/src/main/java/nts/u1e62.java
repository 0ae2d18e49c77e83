/*
 * Wraps an OutputStream so written bytes go through the u1c0f encoder into a u130e and on to that
 * stream. Writes call prepare() once before the first feed. flush drives the encoder until its
 * input is drained and then byte-aligns the bits. close drives the encoder to its end state, runs
 * finish(), and closes the wrapped stream only when output.ᦝ is set. Writes and flushes after
 * close throw.
 */
package nts;

import java.io.IOException;
import java.io.OutputStream;

public class u1e62 extends OutputStream
{
	
	public u1c0f encoder = null;
	public u130e output = null;
	public boolean prepared = false;

	public boolean closed = true;
	
    public u1e62()
    {
        output = null;
        encoder = null;
        closed = false;
    }

    public u1e62(OutputStream stream)
    {
        output = new u130e(stream);
        encoder = new u1c0f(output);

        prepared = false;
        closed = false;
    }

    public void prepare() throws IOException
    {
    }

    public void finish() throws IOException
    {
    }

    @Override
    public void write(int value) throws IOException
    {
        // Only the low 8 bits of value are kept, as OutputStream requires, so 0x1FF writes 0xFF.
        write(new byte[] { (byte)value }, 0, 1);
    }

    @Override
    public void write(byte[] data) throws IOException
    {
        write(data, 0, data.length);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException
    {
        if (closed) throw new IOException(uead.ᦝ(0, 33, 14));
        if (offset < 0 || offset + length > data.length)
            throw new ArrayIndexOutOfBoundsException(uead.ᦝ(33, 26, 33));

        // prepare() runs exactly once, before the first bytes reach the encoder.
        if (!prepared)
        {
            prepare();
            prepared = true;
        }

        encoder.feed(data, offset, length);
    }

    @Override
    public void close() throws IOException
    {
        // A second close returns at once, so the stream is not finished twice.
        if (closed) return;

        if (!prepared) { prepare(); }

        encoder.input.ᵹ = 1;
        u683 state;
        // Keeps calling inflate until the input state reports 2 and its bit coder is done.
        while (!((state = encoder.input).ᵹ == 2 && state.ἔ.Ầ()))
            encoder.inflate();

        encoder.output.ⴊ();
        finish();

        output.ⴊ();
        output.ⴊ(null, 0, 0);
        OutputStream target = output.ⴊ;
        if (target != null && output.ᦝ)
            target.close();

        closed = true;
    }

    @Override
    public void flush() throws IOException
    {
        if (closed) throw new IOException(uead.ᦝ(59, 33, 45));

        encoder.input.ᵹ = 3;
        while (!encoder.input.ⴊ())
        {
            int len = encoder.inflate();
            // No progress while input is still pending would loop forever, so it fails instead.
            if (len <= 0 && !encoder.input.ⴊ())
                throw new u2131(199, uead.Ầ(24, 28, 16));
        }

        u683 state = encoder.input;
        u3d1 coder = state.ἔ;
        if (coder.bitCount > 0)
        {
            // empty block: 3 header bits, alignment, then 0x0000 and 0xFFFF
            coder.ⴊ(0, 3);
            state.ἔ.ⴊ();
            state.ἔ.ⴊ(0, 16);
            state.ἔ.ⴊ(65535, 16);
        }
        // Drains whatever the bit coder still holds into encoder.buffer and passes it on before
        // both outputs are flushed.
        int pending = state.ἔ.ⴊ(encoder.buffer, 0, encoder.buffer.length);
        if (pending > 0)
            encoder.output.ⴊ(encoder.buffer, 0, pending);

        encoder.output.ⴊ();
        output.ⴊ();
    }

    public void writeInt(int value) throws IOException
    {
        // The low 16 bits go first, then value >> 16; for 0x12345678 the second call gets 0x1234.
        encoder.writeShort(value);
        encoder.writeShort(value >> 16);
    }

}
