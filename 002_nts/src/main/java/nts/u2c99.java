/*
 * Encrypts a stream in blocks of factory.ձ/8 bytes and produces only the final result. Bytes
 * collect in buffer, and a full block is handed to engine in place only when more data arrives.
 * The block's output is written back into buffer and then overwritten, so only the engine's
 * internal state carries it forward. Ầ() processes the last 1 to n bytes, returns their output and
 * calls ᦝ so the sink can be reused.
 */
package nts;

public class u2c99 extends u1791
{
	public u1002 factory;
	public u176f engine;
	public byte[] key;
	public byte[] iv;
	public byte[] buffer;
	public int bufferCount;

/**
 * Creates a block-buffering cipher sink for the given cipher factory and key.
 *
 * @param pF the CIPHER factory (used to derive the {@link u176f} object)
 * @param key the cipher key
 */
	public u2c99(u1002 pF, byte[] key) throws u1dbd
	{
		super();
		byte[] iv = new byte[16];

		// Sets ⴊ and two factory settings before ᦝ creates the engine. The factory object itself
		// is changed, not a copy.
		ⴊ = pF.ձ / 2;
		factory = pF;
		u53d P = factory;
		P.ἔ = 1;
		P.ᵹ = 3;
		this.key = key;
		this.iv = iv;
		// The block size in bytes comes from the factory's bit count.
		buffer = new byte[pF.ձ/8];
		ᦝ();
	}

	/* 
	 * (non-Javadoc)
	 * @see nts.u1791#ᦝ()
	 */
	public void ᦝ() throws u1dbd
	{
		bufferCount = 0;
		for (int i = 0; i < buffer.length; i++) {
			buffer[i] = 0;
		}
		// The engine is reused while engine.ձ() reports true and is otherwise rebuilt from the
		// same key and iv.
		if ( engine == null || !engine.ձ() ) {
			engine = factory.ձ(key, iv);
		}
	}


/**
 * Writes a single byte of data to the enciphering engine.
 *
 * @param b the byte of plaintext to be encrypted. This is interpreted as an unsigned 8-bit value.
 * @exception u1dbd if an error occurs.
 */
	public void ⴊ(byte b) throws u1dbd
	{
		// A full block is flushed only when another byte arrives, so the last block always stays
		// buffered for Ầ().
		if (bufferCount == buffer.length)
		{
			try
			{
				engine.ⴊ(buffer, 0, buffer.length, buffer, 0);
			}
			catch (Exception e)
			{
				throw new u1dbd(e.toString());
			}
			bufferCount = 0;
		}
		buffer[bufferCount++] = b;
	}

/**
 * Writes <code>len</code> bytes from the specified byte array (buffer)
 * starting at <code>offset</code> to the enciphering engine.
 *
 * @param b the byte array containing the data to be encrypted.
 * @param off the start offset at which to gather the plaintext data.
 * @param len the number of bytes to write.
 * @exception u1dbd if an error occurs.
 */
	public void Ầ(byte[] b, int off, int len) throws u1dbd
	{
		int space = buffer.length - bufferCount;
		// Whole blocks are taken straight from b. The strict ">" keeps the last full block
		// buffered. For example, with 16-byte blocks, bufferCount 10 and len 40: 6 bytes fill the
		// buffer and are flushed, 16 more are processed from b, and 18 > 16 processes one more
		// block, leaving 2 bytes copied in.
		if (len > space)
		{
			System.arraycopy(b, off, buffer, bufferCount, space);
			try
			{
				engine.ⴊ(buffer, 0, buffer.length, buffer, 0);
			}
			catch (Exception e)
			{
				throw new u1dbd(e.toString());
			}
			bufferCount = 0;
			len -= space;
			off += space;
			while (len > buffer.length)
			{
				try
				{
					engine.ⴊ(b, off, buffer.length, buffer, 0);
				}
				catch (Exception e)
				{
					throw new u1dbd(e.toString());
				}
				len -= buffer.length;
				off += buffer.length;
			}
		}
		System.arraycopy(b, off, buffer, bufferCount, len);
		bufferCount += len;
	}

/**
 * Finishes the cipher over the buffered data, returns the result
 * and resets the buffer.
 *
 * @exception u1dbd if an error occurs.
 */
	public byte[] Ầ() throws u1dbd
	{
		byte[] out;
		try
		{
			out = engine.ⴊ(buffer, 0, bufferCount);
		}
		catch (Exception e)
		{
			throw new u1dbd(e.toString());
		}
		// a full block keeps only one block of output
		if (bufferCount == factory.ձ / 8)
		{
			byte[] tmp = out;
			out = new byte[factory.ձ / 8];
			System.arraycopy(tmp, 0, out, 0, out.length);
		}
		// Resets the buffer and possibly the engine, ready for the next message.
		ᦝ();
		return out;
	}
}
