/*
 * Compresses bytes handed to feed and writes the result to a u130e. feed cuts its input into
 * slices, points the u456 at each slice and calls inflate until the slice is used up. inflate
 * moves pending input into a sliding window, asks the u456 to find matches, has its coder emit a
 * block when enough input has gathered or a flush state is set, then drains the coded bytes
 * through the 4096-byte buffer to the output.
 */
package nts;

import java.io.IOException;

public class u1c0f
{
	public byte[] buffer = null;
	public u683 input = null;
	public u130e output = null;
	
	public u1c0f(u130e o)
	{
		input = new u456();
		
		output = o;
		buffer = new byte[4096];
	}
	
	/**
	 * Slices of at most 1000 bytes keep each hand-off to the window small; for len 2500 the slices
	 * are 1000, 1000 and 500.
	 */
	public void feed(byte [] buff, int pos, int len) throws IOException
	{
		int buflen = 0;
		
		while (len > 0)
		{
			if (len < 1000)
				buflen = len;
			else
				buflen = 1000;
			
			input.ᦝ = buff;
			input.ዎ = pos;
			input.ᗫ = pos + buflen;
			
			// A call that writes nothing while input is still pending means no progress is
			// possible, so it fails rather than looping forever.
			while (!input.ձ())
				if ((inflate() <= 0) && !input.ձ())
					throw new IOException(u571.ⴊ("",0,24,115));
			
			pos = pos + buflen;
			len = len - buflen;
		}
	}
	
	/**
	 * Little-endian: the low byte goes first, then bits 8 to 15.
	 */
	public void writeShort(int sh) throws IOException
	{
		output.ⴊ((byte)(sh));
		output.ⴊ((byte)(sh >> 8));
	}
	
	public final int inflate() throws IOException
	{
		u456 deflater = (u456) input;
		int count;
		
		// Coded output still waiting is drained first; no new input is taken until it is gone.
		if (!deflater.ἔ.Ầ())
			count = deflater.ⴊ(buffer, 0, buffer.length);
		else
		{
			if (deflater.ዎ < deflater.ᗫ)
			{
				// slide the window back when the pending input would not fit
				if (deflater.Ầ + deflater.ᗫ - deflater.ዎ >= 65535)
				{
					int shift = deflater.ձ - 32768;
					System.arraycopy(deflater.ⴊ, shift, deflater.ⴊ, 0, deflater.Ầ - shift);
					
					// rebase the hash heads, dropping entries that left the window
					for (int i = 0; i < 16384; i++)
					{
						// The mask reads the short as unsigned, so 65535 (stored -1) marks an
						// empty slot; positions that fall before the shift become empty, the
						// others move down.
						int pos = deflater.head[i] & 0xffff;
						if (pos != 65535)
						{
							if (pos < shift)
								deflater.head[i] = -1;
							else
								deflater.head[i] -= (short) shift;
						}
					}
					
					// rebase the hash chains the same way
					for (int i = shift; i < deflater.ձ; i++)
					{
						int pos = deflater.chain[i] & 0xffff;
						if (pos != 65535 && pos >= shift)
							deflater.chain[i - shift] = (short) (pos - shift);
						else
							deflater.chain[i - shift] = -1;
					}
					
					deflater.ձ -= shift;
					deflater.Ầ -= shift;
				}
				
				// Copies as much pending input as fits below 65535 bytes.
				int copy = Math.min(65535 - deflater.Ầ, deflater.ᗫ - deflater.ዎ);
				System.arraycopy(deflater.ᦝ, deflater.ዎ, deflater.ⴊ, deflater.Ầ, copy);
				deflater.Ầ += copy;
				deflater.ዎ += copy;
			}
			
			// At least 257 bytes must lie ahead of ձ before a block is emitted without a flush;
			// otherwise the code below handles flush states 1 and 3.
			if (deflater.ձ + 257 <= deflater.Ầ && deflater.ⴊ(true))
			{
				deflater.coder.ⴊ(deflater.ἔ, false);
				deflater.coder.ⴊ();
				count = deflater.ⴊ(buffer, 0, buffer.length);
			}
			else if (deflater.ᵹ == 1 || deflater.ᵹ == 3)
			{
				deflater.ⴊ(false);
				if (deflater.ձ != deflater.Ầ)
				{
					deflater.coder.ⴊ(deflater.ἔ, false);
					deflater.coder.ⴊ();
					count = deflater.ⴊ(buffer, 0, buffer.length);
				}
				else
				{
					// State 1 ends the stream with a final block and moves to state 2; state 3
					// emits a non-final block and returns to state 0.
					boolean last = deflater.ᵹ == 1;
					deflater.coder.ⴊ(deflater.ἔ, last);
					deflater.coder.ⴊ();
					if (deflater.ᵹ == 1)
						deflater.ἔ.ⴊ();
					
					if (deflater.ᵹ == 1)
						deflater.ᵹ = 2;
					else
						deflater.ᵹ = 0;
					count = deflater.ⴊ(buffer, 0, buffer.length);
				}
			}
			else if (deflater.ᵹ == 2)
				count = deflater.ⴊ(buffer, 0, buffer.length);
			else
				count = 0;
		}
		
		if(count > 0)
			output.ⴊ(buffer, 0, count);
		return count;
	}
}
