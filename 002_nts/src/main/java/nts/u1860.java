/*
 * Grows its array on demand for writes and checks the bytes left before every sequential read.
 * Methods that take an offset, such as ⴊ(int, long), ձ(int, int), ዎ(int), Ầ(int) and ⴊ(int, int),
 * work on absolute positions. They move neither ձ nor ᦝ and check only the array bound, so a
 * length can be patched in after its content has been written.
 */
package nts;

/**
 * Big-endian byte buffer for TLS records and messages and HTTP/2 frames: ⴊ holds the bytes, ձ
 * the number of bytes written, ᦝ the read position. Writes append at ձ and grow the array; reads
 * take bytes from ᦝ on.
 */
public class u1860
{
	public byte[] ⴊ;
	public int ձ;
	/** Number helper (big-endian reads of an array range). */
	public u1764 Ầ;
	public int ᦝ;

	public u1860()
	{ this(0);
	}

	/**
	 * A capacity of zero or less gives an empty array that grows on the first write.
	 */
	public u1860(int capacity)
	{ ⴊ= new byte[capacity > 0? capacity: 0];
		ձ= 0;
		Ầ= new u1764();
		ᦝ= 0;
	}

	/** Reads the given bytes (the array is used as it is). */
	public u1860(byte[] data)
	{ ⴊ= data == null? u1f76.ᵹ: data;
		// A null array has already been replaced by u1f76.ᵹ; setting ձ to its length makes every
		// byte readable, and the first write copies it into a larger array.
		ձ= ⴊ.length;
		Ầ= new u1764();
		ᦝ= 0;
	}

	/** Reads a copy of a range of an array. */
	public u1860(byte[] data, int offset, int length)
	{ this(u1764.ᦝ(data, offset, length));
	}

	// ---- writing

	/** Makes room for n more bytes; the array grows to exactly the bytes written. */
	public final void ᾁ(int n)
	{ if (ձ + n > ⴊ.length)
		{ byte[] b= new byte[ձ + n];
			// Only the ձ written bytes are copied; anything beyond ձ in the old array is dropped.
			System.arraycopy(ⴊ, 0, b, 0, ձ);
			ⴊ= b;
		}
	}

	public void ⴊ(byte v)
	{ ᾁ(1);
		ⴊ[ձ++]= v;
	}

	/** One byte. */
	public void ᵹ(int v)
	{ ⴊ((byte) v);
	}

	/** Two bytes. */
	public void ᑠ(int v)
	{ ⴊ((long) v, 2);
	}

	public void ᑠ(short v)
	{ ⴊ((long) v, 2);
	}

	public void ⴊ(short v)
	{ ⴊ((long) v, 2);
	}

	/** Three bytes. */
	public void ṯ(int v)
	{ ⴊ((long) v, 3);
	}

	/** Four bytes. */
	public void ᶴ(int v)
	{ ⴊ((long) v, 4);
	}

	/** Eight bytes. */
	public void ⴊ(long v)
	{ ⴊ(v, 8);
	}

	/** The low n bytes of v, most significant first. */
	public void ⴊ(long v, int n)
	{ ᾁ(n);
		// Example: v = 0x12345 with n = 2 writes 0x23 0x45; higher bytes are dropped.
		for (int i= n - 1; i >= 0; i--)
			ⴊ[ձ++]= (byte) (v >> (8 * i));
	}

	/** Writes v as two bytes at pos (a length filled in later). */
	public void ⴊ(int pos, long v)
	{ ⴊ[pos]= (byte) (v >> 8);
		// pos and pos + 1 must already lie inside the array, because neither the array size nor ձ
		// changes here or in ձ(int, int).
		ⴊ[pos + 1]= (byte) v;
	}

	/** Writes v as three bytes at pos (a handshake message length filled in later). */
	public void ձ(int pos, int v)
	{ ⴊ[pos]= (byte) (v >> 16);
		ⴊ[pos + 1]= (byte) (v >> 8);
		ⴊ[pos + 2]= (byte) v;
	}

	public void ձ(byte[] data)
	{ if (data != null) ձ(data, 0, data.length);
	}

	public void ձ(byte[] data, int offset, int length)
	{ ᾁ(length);
		System.arraycopy(data, offset, ⴊ, ձ, length);
		ձ+= length;
	}

	/** Makes room for n bytes after the written ones (the caller fills them). */
	public void ձ(int n)
	{ ᾁ(n);
	}

	/** Empties the buffer. */
	public void ⷘ()
	{ ձ= 0;
		// The array keeps its size and its old bytes, which later writes overwrite.
		ᦝ= 0;
	}

	/** Reads again from the start. */
	public void ഉ()
	{ ᦝ= 0;
	}

	// ---- reading

	/** Checks that n bytes are left to read. */
	public final void Ὢ(int n)
	{ if (n < 0 || ᦝ + n > ձ) throw new u2131(1, "Unexpected end of data: " + n + " bytes needed, " + (ձ - ᦝ) + " left.");
	}

	/** One byte. */
	public byte ᦝ()
	{ Ὢ(1);
		return ⴊ[ᦝ++];
	}

	/** Two bytes (as a short: values from 0x8000 on read negative). */
	public short ᗫ()
	{ return (short) ἔ(2);
	}

	/** Three bytes, unsigned. */
	public int ᬤ()
	{ return (int) ἔ(3);
	}

	/** Four bytes. */
	public int ἔ()
	{ return (int) ἔ(4);
	}

	/** An n-byte number. */
	public long ἔ(int n)
	{ Ὢ(n);
		long v= 0;
		for (int i= 0; i < n; i++)
			v= (v << 8) | (ⴊ[ᦝ++] & 0xff);
		return v;
	}

	/** The next n bytes. */
	public byte[] ᗫ(int n)
	{ Ὢ(n);
		byte[] b= u1764.ᦝ(ⴊ, ᦝ, n);
		ᦝ+= n;
		return b;
	}

	/** The bytes left to read. */
	public byte[] ᶴ()
	{ return ᗫ(ձ - ᦝ);
	}

	/** Two bytes at an offset, unsigned, without moving the read position. */
	public int ዎ(int offset)
	{ return (ⴊ[offset] & 0xff) << 8 | ⴊ[offset + 1] & 0xff;
	}

	/** The byte at an offset. */
	public byte Ầ(int offset)
	{ return ⴊ[offset];
	}

	/** The written bytes from an offset on. */
	public byte[] ᦝ(int offset)
	{ return u1764.ᦝ(ⴊ, offset, ձ - offset);
	}

	/** Number of bytes left to read. */
	public int Ầ()
	{ return ձ - ᦝ;
	}

	/** A copy of length bytes from an offset. */
	public byte[] ⴊ(int offset, int length)
	{ return u1764.ᦝ(ⴊ, offset, length);
	}

	/** The written bytes. */
	public byte[] ձ()
	{ return u1764.ᦝ(ⴊ, 0, ձ);
	}
}
