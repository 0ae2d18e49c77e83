/*
 * Runs bytes through a pair of stream wrappers that are chosen by type, in two directions.
 * finishStream pushes pending bytes through the output wrapper into an in-memory buffer. process
 * feeds pending bytes into sink and drains the input wrapper in chunks. Both calls give each chunk
 * they produce to hash when hashEnabled is set, and to listener when one is present. Callers set
 * pending before each call, and should set type, level and noHeader before the first call, because
 * codec and input are built on first use and then kept.
 */
package nts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CompressionStream extends u1387
{
	/**
	 * Type 0 selects u1e62 and u3021, type 1 selects u12f8 and u306e, and type 2 selects
	 * GzipOutput and TrailerCheckedStream.
	 */
	public static int TYPE_PLAIN = 0;

	/**
	 * Clamped to 1..6 in wrapOutput, so the default 4 selects searchDepths[3].
	 */
	public int level = 4;

	public int type = 0;
	public boolean noHeader = false;

	/**
	 * Input for the next call; both finishStream and process consume it and set it back to null.
	 */
	public byte[] pending = null;

	/**
	 * Stays null unless the constructor argument is a u1955, in which case produced bytes are only
	 * hashed.
	 */
	public u1955 listener = null;

	public ByteArrayOutputStream buffer = null;
	public OutputStream out = null;

	public u18ec sink = null;

	public u3021 input = null;

	public boolean hashEnabled = false;

	public uf53 hash = new uf53();

	public u1db2 codec;

	public CompressionStream(Object listener, Object password)
	{
		super(password);

		if (listener instanceof u1955)
			this.listener = (u1955)listener;
	}

	/**
	 * With close false, the wrapper stays open and buffer is reset, so each call reports only its
	 * new output. With close true, the wrapper is flushed and closed so its trailing bytes reach
	 * buffer before the bytes are read out.
	 */
	public void finishStream(boolean close)
		throws u2131
	{
		try
		{
			// The wrapper is created on the first call, or on the first call after a close,
			// because closing sets out to null.
			if (out == null)
			{
				if (buffer == null)
					buffer = new ByteArrayOutputStream();

				out = wrapOutput(buffer);
			}

			if (pending != null && pending.length > 0)
			{
				out.write(pending, 0, pending.length);
				pending = null;
			}

			if (close)
			{
				out.flush();
				out.close();
				out = null;
			}

			byte[] data = buffer.toByteArray();

			// An empty result, for example from an empty pending with no close, reaches neither
			// hash nor listener.
			if (data != null && data.length > 0)
			{
				if (hashEnabled)
					hash.ⴊ(data);

				if (listener != null)
					listener.ձ(data);
			}

			// After a close, both out and buffer are null, so the next call starts a fresh wrapper
			// over a fresh buffer.
			if (close)
				buffer = null;
			else
				buffer.reset();
		}
		catch (IOException e)
		{
			throw new u2131(e);
		}
	}

	public void process()
		throws u2131
	{
		try
		{
			int len = 0;
			byte[] buffer = null;

			if (sink == null)
				sink = new u18ec();

			if (codec == null)
			{
				if (2 == type)
					codec = new u1122();
				else if (1 == type)
					codec = new u404();
				else
					codec = new u1db2();
			}

			// While codec.ձ is nonzero, codec consumes a prefix of pending first. If it is still
			// nonzero afterwards, the whole chunk is dropped. Otherwise only the bytes from offset
			// len onward go into sink.
			if (codec.ձ != 0)
			{
				len = codec.ⴊ(pending, 0, pending.length);

				if (codec.ձ != 0)
				{
					pending = null;
					return;
				}

				sink.buffer.ⴊ(pending, len, pending.length);

				pending = null;
			}

			if (pending != null && pending.length > 0)
			{
				sink.buffer.ⴊ(pending);

				pending = null;
			}

			if (input == null)
			{
				input = wrapInput(sink);
				input.zeroOnNoData = true;
				input.stopOnEmptyRead = true;
			}

			// A 1 MiB scratch buffer is used, and each read is copied into an array of exactly len
			// bytes, so a 300-byte read reaches the listener as its own 300-byte array.
			buffer = new byte[1024 * 1024];

			while (input.available() > 0)
			{
				len = input.read(buffer, 0, buffer.length);

				if (len <= 0)
					break;

				byte[] b = null;

				if (buffer.length > 0 && len > 0)
				{
					System.arraycopy(buffer, 0, b = new byte[len], 0, len);

					if (hashEnabled)
						hash.ⴊ(b);

					if (listener != null)
						listener.ⴊ(b);
				}
			}

			if (sink.pos >= 0 && sink.buffer.ձ > 0)
			{
				sink.buffer.ⴊ(0, sink.pos);
				sink.pos = -1;
			}
		}
		catch (IOException e)
		{
			throw new u2131(e);
		}
	}

	/**
	 * Errors are forwarded to the listener and dropped when there is none.
	 */
	public void ⴊ(int error, String message)
	{
		if (listener != null)
			listener.ⴊ(error, message);
	}

	/**
	 * A type outside 0..2 returns null, and noHeader is copied into closeSource for every wrapper
	 * built.
	 */
	public final u3021 wrapInput(InputStream source)
	{
		u3021 input = null;

		try
		{
			if (2 == type)
				input = new TrailerCheckedStream(source);
			else if (1 == type)
			{
				input = new u306e(source, false);
				((u306e)input).ⷘ = true;
			}
			else if (TYPE_PLAIN == type)
				input = new u3021(source);

			if (input != null)
				input.closeSource = noHeader;

			return input;
		}
		catch (IOException e)
		{
			throw new u2131(e);
		}
	}

	public final OutputStream wrapOutput(OutputStream dest)
	{
		u1e62 output = null;

		if (2 == type)
			output = new GzipOutput(dest);
		else if (1 == type)
			output = new u12f8(dest);
		else if (TYPE_PLAIN == type)
			output = new u1e62(dest);

		if (output != null)
		{
			if (output.output != null)
				output.output.ᦝ = noHeader;

			if (output.encoder.input instanceof u456)
			{
				u456 deflater = (u456)output.encoder.input;

				int n = level;

				// For example, level 0 becomes 1 and uses searchDepths[0], while level 9 becomes 6
				// and uses searchDepths[5].
				if (n < 1)
					n = 1;

				if (n > 6)
					n = 6;

				deflater.cutValue = deflater.searchDepths[n - 1];
			}
		}

		return output;
	}
}
