/*
 * Circular byte buffer whose size must be a power of two, because positions wrap by masking with
 * size - 1.
 */
package nts;

public class SlidingWindow
{
	public int windowSize = 0;
	public int mask = 0;
	public byte[] buffer = null;
	public int count = 0;
	public int pos = 0;

	public SlidingWindow(int size)
	{
		windowSize = size;
		mask = size - 1;
		buffer = new byte[size];
	}

	/**
	 * The copy is capped by len, by free space (windowSize - count) and by stream.Ầ(). A read that
	 * crosses the array end is split: with size 8, pos 6 and 4 bytes, bytes land at 6..7 and then
	 * 0..1, leaving pos at 2.
	 */
	public int fill(u97e stream, int len)
		throws u2131
	{
		int s = len;

		len = windowSize - count;
		if (len < s)
			s = len;

		len = stream.Ầ();
		if (len < s)
			s = len;

		if (s > (len = windowSize - pos))
		{
			int k = stream.ⴊ(buffer, pos, len);

			if (k == len)
				k += stream.ⴊ(buffer, 0, s - len);

			len = k;
		}
		else
			len = stream.ⴊ(buffer, pos, s);

		pos = (pos + len) & mask;
		count += len;

		return len;
	}
}
