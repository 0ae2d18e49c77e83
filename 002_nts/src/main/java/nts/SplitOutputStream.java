/*
 * Writes one byte stream across a sequence of files, moving to the next file whenever splitSize
 * bytes have gone into the current one; a splitSize of 0 or less keeps everything in one file.
 * openFile is called by the constructor and by both write paths. It closes the current file,
 * resets bytesWritten and builds the next name from the stored pattern. It also refuses existing
 * files unless overwrite is set.
 */
package nts;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SplitOutputStream extends OutputStream
{
	public OutputStream out = null;
	public boolean overwrite = false;
	public String fileName = "";
	public long splitSize = 0;
	public long bytesWritten = 0;
	public int fileIndex = 0;

	public SplitOutputStream(String fileName, long splitSize, boolean overwrite)
		throws u2131
	{
		this.splitSize = splitSize;
		this.fileName = fileName;
		this.overwrite = overwrite;

		openFile(fileName);
	}

	public void write(byte[] buffer)
		throws IOException
	{
		write(buffer, 0, buffer.length);
	}

	public void write(byte[] buffer, int offset, int length)
		throws IOException
	{
		if (buffer == null)
			throw new NullPointerException();

		if (offset < 0 || offset > buffer.length
			|| length < 0 || (offset + length) > buffer.length
			|| (offset + length) < 0)
			throw new IndexOutOfBoundsException();

		if (length == 0)
			return;

		int writeLen;
		// Each pass writes at most the room left in the current file, so with splitSize 100,
		// bytesWritten 90 and length 25, it writes 10 bytes, opens the next file, then writes 15.
		// The next file is opened as soon as the limit is reached.
		while (length > 0)
		{
			if (splitSize > 0)
				writeLen = (int)Math.min(length, splitSize - bytesWritten);
			else
				writeLen = length;

			out.write(buffer, offset, writeLen);
			offset += writeLen;
			length -= writeLen;
			bytesWritten += writeLen;

			if (splitSize > 0 && bytesWritten >= splitSize)
				openFile(fileName);
		}
	}

	public void flush()
		throws IOException
	{
		out.flush();
	}

	public void close()
		throws IOException
	{
		out.close();
	}

	/**
	 * Unlike the array path, this opens the next file just before writing once the limit has been
	 * reached, and maps a write failure to code 3.
	 */
	public void write(int b)
		throws u2131
	{
		if (splitSize > 0 && bytesWritten >= splitSize)
			openFile(fileName);

		try
		{
			out.write(b);
		}
		catch (IOException e)
		{
			throw new u2131(3,
				uec4.ᦍ(1428, 20, 113) + fileName + "\".");
		}

		bytesWritten++;
	}

	public final void openFile(String fileName)
		throws u2131
	{
		boolean exists = false;

		try
		{
			if (out != null)
				out.close();
		}
		catch (IOException e)
		{
			throw new u2131(304,
				uec4.ᦍ(1343, 20, 36) + fileName + "\".");
		}

		bytesWritten = 0;

		// a run of '?' in the name is replaced by the zero-padded part number
		if (splitSize > 0 && fileName.indexOf("?") > 0)
		{
			int pos = fileName.indexOf("?");
			int c = 0;

			while (pos < fileName.length() && fileName.charAt(pos) == '?')
			{
				c++;
				pos++;
			}

			String num = u2d0a.ⴊ("").append(fileIndex).toString();
			while (c > num.length())
				num = u2d0a.ձ("0", num);

			fileName = fileName.substring(0, pos - c) + num + fileName.substring(pos);
			fileIndex++;
		}

		exists = new File(fileName).exists();

		// If the file exists and overwrite is false, it throws code 8 before the file is opened,
		// so no existing file is truncated.
		if (!overwrite && exists)
			throw new u2131(8,
				uec4.ᦍ(1363, 6, 62) + fileName + uec4.ᦍ(1369, 39, 6));

		try
		{
			// Output is buffered, so bytes reach the file only on flush, on close, or when the
			// next part is opened.
			out = new BufferedOutputStream(new FileOutputStream(fileName));
		}
		catch (IOException e)
		{
			throw new u2131(3,
				uec4.ᦍ(1408, 20, 123) + fileName + "\".");
		}
	}
}
