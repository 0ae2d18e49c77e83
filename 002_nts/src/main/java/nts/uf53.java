/*
 * Growable byte buffer: ⴊ is the array, ձ the number of bytes in use, and capacity the size that
 * ᦝ() returns the array to. Setters overwrite from index 0 and appenders write at ձ, growing
 * through ensureCapacity; reads copy out ranges of the used part. Static helpers search and
 * compare byte arrays.
 */
package nts;

public class uf53 {
	public byte[] ⴊ;
	public int capacity;
	/**
	 * Passed with the used bytes to u1764.ⴊ by ձ().
	 */
	public String Ầ;
	public int ձ;
	
	public static int indexOf(byte[] source, byte[] searchItem, int start, int end) {
		// end is exclusive and becomes the last start index plus one; e.g. source end 10 with a
		// 3-byte item tries starts up to 7.
		end = end - searchItem.length + 1;
		// An empty item or one longer than the range gives -1.
		if(searchItem.length == 0 || end < 0) {
			return -1;
		}
		for(int i = start; i < end; i ++) {
			if(source[i] == searchItem[0]) {
				// Check all bytes
				boolean allHit = true;
				for(int x = 1; x < searchItem.length; x ++) {
					if(source[i + x] != searchItem[x]) {
						allHit = false;
						break;
					}
				}
				if(allHit) {
					return i;
				}
			}
		}
		return -1;
	}
	
	public static boolean ⴊ(byte[] a, byte[] b) {
		// Null arrays never compare equal, not even two nulls.
		if(a == null || b == null || a.length != b.length) {
			return false;
		}
		for(int i = 0; i < a.length; i ++) {
			if(a[i] != b[i]) {
				return false;
			}
		}
		return true;
	}
	
	public uf53() {
		this(256);
	}
	
	public uf53(int capacity) {
		ⴊ = new byte[capacity];
		this.capacity = capacity;
	}
	
	public void ᦝ() {
		ձ = 0;
		// Clears the content and, if the array grew, replaces it with a new one of the set
		// capacity.
		if(ⴊ.length != capacity) {
			ⴊ = new byte[capacity];
		}
	}
	
	public void Ầ() {
		// Clears the content but keeps the array, however large it has grown.
		ձ = 0;
	}
	
	public void setCapacity(int capacity) {
		this.capacity = capacity;
		ᦝ();
	}
	
	public uf53 ձ(byte[] bytes, int start, int length) {
		// The copy is in place only when the array is strictly longer than length; a length equal
		// to it takes the u1764.ᦝ path.
		if(ⴊ.length > length) {
			System.arraycopy(bytes, start, ⴊ, 0, length);
		}
		else {
			ⴊ = u1764.ᦝ(bytes, start, length);	
		}
		ձ = length;
		return this;
	}
	
	public uf53 ձ(byte[] bytes) {
		return ձ(bytes, 0, bytes.length);
	}
	
	public uf53 setOrAppend(byte[] bytes) {
		// An empty buffer is set, which may swap in a new array; otherwise bytes are appended.
		if(ձ == 0) {
			return ձ(bytes);
		}
		else {
			return ⴊ(bytes);
		}
	}
	
	public uf53 setOrAppend(byte[] bytes, int start, int end) {
		if(ձ == 0) {
			// Here end is exclusive, so the set call gets end - start as its length.
			return ձ(bytes, start, end - start);
		}
		else {
			return ⴊ(bytes, start, end);
		}
	}
	
	public uf53 ⴊ(byte[] bytes) {
		return ⴊ(bytes, 0, bytes.length);
	}
	
	public uf53 ⴊ(byte[] bytes, int start, int end) {
		// Null bytes are ignored and the buffer is returned unchanged.
		if(bytes != null) {
			int appendLen = end - start;
			ensureCapacity(appendLen);
			System.arraycopy(bytes, start, ⴊ, ձ, appendLen);
			ձ += appendLen;
		}
		return this;
	}
	
	public uf53 append(int i) {
		return ⴊ(u1764.ⴊ(i));
	}
	
	public final void ensureCapacity(int adds) {
		int minCapacity = ձ + adds;
		if(ⴊ.length < minCapacity) {
			// Grow a quarter beyond what is needed
			int newCapacity = minCapacity + minCapacity / 4;
			try {
				byte[] data2 = new byte[newCapacity];
				System.arraycopy(ⴊ, 0, data2, 0, ձ);
				ⴊ = data2;
			} catch(OutOfMemoryError e) {
				// OutOfMemoryError becomes u2131, and the old array stays in place.
				throw new u2131(u571.ⴊ("", 0, 30, 118));
			}
		}
	}
	
	public uf53 ⴊ(byte b) {
		ensureCapacity(1);
		ⴊ[ձ ++] = b;
		return this;
	}
	
	public uf53 ⴊ(int from, int to) {
		// Removes [from, to); invalid or empty ranges leave the buffer unchanged. E.g. 10 used
		// with (2, 5) shifts 5 bytes down and leaves 7.
		if(from < 0 || from >= to || to > ձ) {
			return this;
		}
		System.arraycopy(ⴊ, to, ⴊ, from, ձ - to);
		ձ -= to - from;
		return this;
	}
	
	public byte Ầ(int i) {
		// Reads the array directly, so an index past ձ returns stale bytes instead of failing.
		return ⴊ[i];
	}
	
	public byte[] ⴊ() {
		// Returns a new array of exactly ձ bytes.
		byte[] data2 = new byte[ձ];
		System.arraycopy(ⴊ, 0, data2, 0, data2.length);
		return data2;
	}
	
	public byte[] ձ(int start, int end) {
		// end is exclusive and is not checked against ձ.
		byte[] copy = new byte[end - start];
		System.arraycopy(ⴊ, start, copy, 0, copy.length);
		return copy;
	}
	
	public byte[] ᦝ(int start) {
		return ձ(start, ձ);
	}
	
	@Override
	public String toString() {
		return u1764.ዎ(ⴊ, 0, ձ);
	}
	
	public String ձ() throws u2131 {
		// Passes the used bytes and Ầ to u1764.ⴊ; any u2131 reaches the caller.
		return u1764.ⴊ(ⴊ, 0, ձ, Ầ);
	}
}
