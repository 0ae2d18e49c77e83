/*
 * Wraps a raw-deflate Inflater. ⴊ decompresses into b, starting at offset and for up to length
 * bytes, using input already given to the public inflater; it stores the produced byte count in
 * count and returns it, or 0 on any exception.
 */
package nts;

import java.util.zip.Inflater;

public class u138a
{
	public int count;
	public Inflater inflater;

	//---------------------------------------------------------------------------
	public u138a()
	{
		count = 0;
		// The true flag means raw deflate data without a zlib header or checksum.
		inflater = new Inflater(true);
	}

	//---------------------------------------------------------------------------
	public int ⴊ(byte[] b, int offset, int length)
	{
		try {
			// Reset first so a failed call leaves count at 0, matching the return value.
			count = 0;
			count = inflater.inflate(b, offset, length);
			return count;
		}
		catch(Exception e) {
		}
		return 0;
	}

}
