package nts;

public class ByteBuilder {
	public byte[] data;
	public int capacity;
	public String charset;
	public int count;
	
	public static int indexOf(byte[] source, byte[] searchItem, int start, int end) {
		end = end - searchItem.length + 1;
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
	
	public static boolean arraysEqual(byte[] a, byte[] b) {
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
	
	public ByteBuilder() {
		this(256);
	}
	
	public ByteBuilder(int capacity) {
		data = new byte[capacity];
		this.capacity = capacity;
	}
	
	public void resetBuffer() {
		count = 0;
		if(data.length != capacity) {
			data = new byte[capacity];
		}
	}
	
	public void clear() {
		count = 0;
	}
	
	public void setCapacity(int capacity) {
		this.capacity = capacity;
		resetBuffer();
	}
	
	public ByteBuilder set(byte[] bytes, int start, int length) {
		if(data.length > length) {
			System.arraycopy(bytes, start, data, 0, length);
		}
		else {
			data = u1764.ᦝ(bytes, start, length);	
		}
		count = length;
		return this;
	}
	
	public ByteBuilder set(byte[] bytes) {
		return set(bytes, 0, bytes.length);
	}
	
	public ByteBuilder setOrAppend(byte[] bytes) {
		if(count == 0) {
			return set(bytes);
		}
		else {
			return append(bytes);
		}
	}
	
	public ByteBuilder setOrAppend(byte[] bytes, int start, int end) {
		if(count == 0) {
			return set(bytes, start, end - start);
		}
		else {
			return append(bytes, start, end);
		}
	}
	
	public ByteBuilder append(byte[] bytes) {
		return append(bytes, 0, bytes.length);
	}
	
	public ByteBuilder append(byte[] bytes, int start, int end) {
		if(bytes != null) {
			int appendLen = end - start;
			ensureCapacity(appendLen);
			System.arraycopy(bytes, start, data, count, appendLen);
			count += appendLen;
		}
		return this;
	}
	
	public ByteBuilder append(int i) {
		return append(u1764.ⴊ(i));
	}
	
	public final void ensureCapacity(int adds) {
		int minCapacity = count + adds;
		if(data.length < minCapacity) {
			// Grow a quarter beyond what is needed
			int newCapacity = minCapacity + minCapacity / 4;
			try {
				byte[] data2 = new byte[newCapacity];
				System.arraycopy(data, 0, data2, 0, count);
				data = data2;
			} catch(OutOfMemoryError e) {
				throw new u2131(u571.ⴊ("", 0, 30, 118));
			}
		}
	}
	
	public ByteBuilder append(byte b) {
		ensureCapacity(1);
		data[count ++] = b;
		return this;
	}
	
	public ByteBuilder remove(int from, int to) {
		if(from < 0 || from >= to || to > count) {
			return this;
		}
		System.arraycopy(data, to, data, from, count - to);
		count -= to - from;
		return this;
	}
	
	public byte byteAt(int i) {
		return data[i];
	}
	
	public byte[] toByteArray() {
		byte[] data2 = new byte[count];
		System.arraycopy(data, 0, data2, 0, data2.length);
		return data2;
	}
	
	public byte[] copyOfRange(int start, int end) {
		byte[] copy = new byte[end - start];
		System.arraycopy(data, start, copy, 0, copy.length);
		return copy;
	}
	
	public byte[] copyFrom(int start) {
		return copyOfRange(start, count);
	}
	
	@Override
	public String toString() {
		return u1764.ዎ(data, 0, count);
	}
	
	public String asString() throws u2131 {
		return u1764.ⴊ(data, 0, count, charset);
	}
}
