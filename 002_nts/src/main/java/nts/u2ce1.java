/*
 * The static HPACK helpers here are also used by other frame types, for example to decode their
 * header blocks. The encoder only ever emits fully indexed static entries or literals without
 * indexing, never Huffman-coded, so it never touches the peer's dynamic table. The decoder handles
 * every representation and updates the connection's table.
 */
package nts;

import java.util.Vector;

/**
 * HEADERS frame (type 1) and the HPACK header compression (RFC 7541) of the stream's header
 * fields. When ᗫ is set, writing the frame encodes the stream's header list; parsing a frame
 * decodes its header block into ᑠ, with the connection's dynamic table.
 */
public class u2ce1 extends u12f6
{
	/** Connection-specific fields that HTTP/2 does not carry (RFC 7540, 8.1.2.2). */
	public static String[] ᶴ= {"connection", "keep-alive", "proxy-connection", "transfer-encoding", "upgrade"};

	/** Encode the stream's header list when writing. */
	public boolean ᗫ;
	/** Padding length. */
	public int ᬤ;
	/** Stream dependency and weight (PRIORITY flag). */
	public int ἔ;
	/**
	 * Weight byte, written and read only when flag 0x20 is set.
	 */
	public int ᵹ;
	/** The decoded header fields (u690). */
	public Vector ᑠ;
	/** The stream. */
	public u124b ṯ;

	/** The static table (RFC 7541, Appendix A), index 1 to 61. */
	public static final String[] ᦍ= {":authority",":method",":method",":path",":path",":scheme",":scheme",":status",":status",":status",":status",":status",":status",":status","accept-charset","accept-encoding","accept-language","accept-ranges","accept","access-control-allow-origin","age","allow","authorization","cache-control","content-disposition","content-encoding","content-language","content-length","content-location","content-range","content-type","cookie","date","etag","expect","expires","from","host","if-match","if-modified-since","if-none-match","if-range","if-unmodified-since","last-modified","link","location","max-forwards","proxy-authenticate","proxy-authorization","range","referer","refresh","retry-after","server","set-cookie","strict-transport-security","transfer-encoding","user-agent","vary","via","www-authenticate"};
	/**
	 * Aligned with ᦍ. An empty entry means the name has no static value, so a field with an empty
	 * value can still match fully, for example accept-charset with "" gives index 15.
	 */
	public static final String[] ᱚ= {"","GET","POST","/","/index.html","http","https","200","204","206","304","400","404","500","","gzip, deflate","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","","",""};

	/** Huffman code lengths of the symbols 0 to 256 (RFC 7541, Appendix B); the code is canonical. */
	public static final int[] л= {13,23,28,28,28,28,28,28,28,24,30,28,28,30,28,28,28,28,28,28,28,28,30,28,28,28,28,28,28,28,28,28,6,10,10,12,13,6,8,11,10,10,8,11,8,6,6,6,5,5,5,6,6,6,6,6,6,6,7,8,15,6,12,10,13,6,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,7,8,7,8,13,19,13,14,6,15,5,6,5,6,5,6,6,6,5,7,7,6,6,6,5,6,7,6,5,5,6,7,7,7,7,7,15,11,14,13,28,20,22,20,20,22,22,22,23,22,23,23,23,23,23,24,23,24,24,22,23,24,23,23,23,23,21,22,23,22,23,23,24,22,21,20,22,22,23,23,21,23,22,22,24,21,22,23,23,21,21,22,21,23,22,23,23,20,22,22,22,23,22,22,23,26,26,20,19,22,23,22,25,26,26,26,27,27,26,24,25,19,21,26,27,27,26,27,24,21,21,26,26,28,27,27,27,20,24,20,21,22,21,21,23,22,22,25,25,24,24,26,23,26,27,26,26,27,27,27,27,27,28,27,27,27,27,27,26,30};
	/** Codes per symbol, built from the lengths. */
	public static final int[] Ϧ= new int[257];

	/**
	 * Codes are assigned by ascending length, then symbol. On each step the code goes up by one
	 * and shifts left by the length difference. The length-5 symbols '0','1','2','a',… get
	 * 0,1,2,3,… up to 't' = 9, and the first length-6 symbol, space, gets (9+1)<<1 = 20, that is
	 * 010100.
	 */
	static
	{ int code= 0, prev= 0;
		boolean first= true;
		for (int len= 1; len <= 30; len++)
			for (int s= 0; s < 257; s++)
				if (л[s] == len)
				{ if (!first) code= (code + 1) << (len - prev);
					first= false;
					prev= len;
					Ϧ[s]= code;
				}
	}

	public u2ce1(u124b stream)
	{ ṯ= stream;
		ᑠ= new Vector();
		// Frame type 1, also reset on write in case it was changed.
		ձ= 1;
	}

	/** END_STREAM is set. */
	public boolean ձ()
	{ return (Ầ & 1) == 1;
	}

	@Override
	public byte[] ⴊ()
	{ u1860 out= new u1860();
		if (ᬤ > 0)
		{ out.ᵹ(ᬤ);
			Ầ|= 8;
		}
		else Ầ&= ~8;
		// With PRIORITY (0x20), four bytes of dependency and one byte of weight come first.
		if ((Ầ & 0x20) != 0)
		{ out.ᶴ(ἔ);
			out.ᵹ(ᵹ);
		}
		if (ᗫ && ṯ != null)
		{ Vector fields= ṯ.ἔ;
			for (int i= 0; i < fields.size(); i++)
			{ u690 f= (u690) fields.elementAt(i);
				// Names are lower-cased because HTTP/2 forbids upper-case field names.
				ⴊ(out, f.ⴊ.toLowerCase(), f.ձ);
			}
		}
		if (ᬤ > 0) out.ձ(new byte[ᬤ]);
		ձ= 1;
		ዎ= out.ձ();
		return super.ⴊ();
	}

	@Override
	public void ⴊ(byte[] frame)
	{ super.ⴊ(frame);
		u1860 in= new u1860(ዎ);
		int len= ⴊ;
		if ((Ầ & 8) == 8)
		{ ᬤ= in.ᦝ() & 0xff;
			len-= 1 + ᬤ;
		}
		if ((Ầ & 0x20) == 0x20)
		{ ἔ= in.ἔ();
			ᵹ= in.ᦝ() & 0xff;
			len-= 5;
		}
		// A negative length means the pad or priority fields claim more bytes than the frame has.
		if (len < 0) throw new u2131(1, "HEADERS frame too short.");
		// in.ᦝ is passed as the block's start offset after the optional pad and priority bytes.
		ᑠ= ⴊ(ዎ, in.ᦝ, len, ṯ);
	}

	// ---- encoding

	/** A field as a literal without indexing, its name taken from the static table when there. */
	public static void ⴊ(u1860 out, String name, String value)
	{ int nameIndex= 0;
		for (int i= 0; i < ᦍ.length; i++)
			if (ᦍ[i].equals(name))
			{ if (ᱚ[i].equals(value))
				{ ⴊ(out, 0x80, 7, i + 1);
					return;
				}
				if (nameIndex == 0) nameIndex= i + 1;
			}
		ⴊ(out, 0x00, 4, nameIndex);
		if (nameIndex == 0) ⴊ(out, name);
		ⴊ(out, value);
	}

	/** An integer with an n-bit prefix (RFC 7541, 5.1); first holds the bits above the prefix. */
	public static void ⴊ(u1860 out, int first, int n, int value)
	{ int max= (1 << n) - 1;
		// For example, 1337 with a 5-bit prefix writes 31, then 1306 as 0x9a, then 10 as 0x0a.
		if (value < max)
		{ out.ᵹ(first | value);
			return;
		}
		out.ᵹ(first | max);
		value-= max;
		while (value >= 128)
		{ out.ᵹ((value & 0x7f) | 0x80);
			value>>>= 7;
		}
		out.ᵹ(value);
	}

	/** A string literal, not Huffman-coded. */
	public static void ⴊ(u1860 out, String s)
	{ byte[] b= u1764.ᬤ(s);
		ⴊ(out, 0x00, 7, b.length);
		out.ձ(b);
	}

	// ---- decoding

	/** Decodes a header block into a Vector of u690, using the stream's connection table. */
	public static Vector ⴊ(byte[] block, int offset, int length, u124b stream)
	{ Vector fields= new Vector();
		// Without a stream connection, a throwaway table is used, so indexed entries only last for
		// this block.
		u794 table= stream != null && stream.ⴊ != null? stream.ⴊ.primaryQueue: new u794();
		int[] pos= {offset};
		int end= offset + length;
		while (pos[0] < end)
		{ int b= block[pos[0]] & 0xff;
			// The first byte decides the form: 1xxxxxxx is indexed; 001xxxxx is a table size
			// update; 01xxxxxx is a literal added to the table with a 6-bit index; anything else
			// is a literal with a 4-bit index that is not stored.
			if ((b & 0x80) != 0)
			{ int index= ⴊ(block, pos, end, 7);
				fields.addElement(ⴊ(table, index));
			} else if ((b & 0xe0) == 0x20)
			{ table.ⴊ(ⴊ(block, pos, end, 5));
			} else
			{ boolean indexed= (b & 0xc0) == 0x40;
				int index= ⴊ(block, pos, end, indexed? 6: 4);
				// Index 0 means the name follows as a string literal.
				String name= index == 0? ձ(block, pos, end): ⴊ(table, index).ⴊ;
				String value= ձ(block, pos, end);
				u690 f= new u690(name, value);
				if (indexed) table.ⴊ(f);
				fields.addElement(f);
			}
		}
		return fields;
	}

	public static u690 ⴊ(u794 table, int index)
	{ if (index >= 1 && index <= ᦍ.length) return new u690(ᦍ[index - 1], ᱚ[index - 1]);
		// Indexes above 61 are shifted into the dynamic table, so 62 asks it for entry 1. An
		// unknown index is a compression error (code 9).
		u690 f= table.Ầ(index - ᦍ.length);
		if (f == null) throw new u2131(9, "Invalid header table index " + index + ".");
		return f;
	}

	/** An integer with an n-bit prefix. */
	public static int ⴊ(byte[] b, int[] pos, int end, int n)
	{ int max= (1 << n) - 1;
		// For example, 0x1f 0x9a 0x0a gives 31 + 26 + (10<<7) = 1337. The shift limit stops
		// continuation bytes from overflowing an int.
		int value= b[pos[0]++] & max;
		if (value < max) return value;
		int shift= 0;
		for (;;)
		{ if (pos[0] >= end || shift > 28) throw new u2131(9, "Invalid header block integer.");
			int c= b[pos[0]++] & 0xff;
			value+= (c & 0x7f) << shift;
			shift+= 7;
			if ((c & 0x80) == 0) return value;
		}
	}

	/** A string literal, Huffman-coded or not. */
	public static String ձ(byte[] b, int[] pos, int end)
	{ if (pos[0] >= end) throw new u2131(9, "Truncated header block.");
		// The H bit is read before the length decode consumes that byte.
		boolean huffman= (b[pos[0]] & 0x80) != 0;
		int len= ⴊ(b, pos, end, 7);
		if (len < 0 || pos[0] + len > end) throw new u2131(9, "Truncated header block.");
		byte[] data= u1764.ᦝ(b, pos[0], len);
		pos[0]+= len;
		if (huffman) data= ᦝ(data);
		return u1764.ዎ(data, 0, data.length);
	}

	/** Huffman decoding (RFC 7541, 5.2). */
	public static byte[] ᦝ(byte[] data)
	{ uf53 out= new uf53();
		// Up to 7 leftover bits plus 8 new ones stay well within the long. Lengths are tried from
		// 5 upward against the top unconsumed bits. Because the code is prefix-free, the first
		// match is the right symbol.
		long bits= 0;
		int count= 0;
		for (int i= 0; i < data.length; i++)
		{ bits= (bits << 8) | (data[i] & 0xff);
			count+= 8;
			boolean found= true;
			while (found && count >= 5)
			{ found= false;
				for (int len= 5; len <= 30 && len <= count; len++)
				{ int code= (int) ((bits >>> (count - len)) & ((1L << len) - 1));
					int s= ձ(len, code);
					if (s >= 0)
					{ if (s == 256) throw new u2131(9, "EOS in a Huffman-coded string.");
						out.ⴊ((byte) s);
						count-= len;
						bits&= (1L << count) - 1;
						found= true;
						break;
					}
				}
			}
		}
		// the rest must be padding: fewer than 8 bits, all ones
		if (count > 7 || bits != (1L << count) - 1) throw new u2131(9, "Invalid Huffman padding.");
		return out.ⴊ();
	}

	/** The symbol with this code of this length, or -1. */
	public static int ձ(int len, int code)
	{ for (int s= 0; s < 257; s++)
			if (л[s] == len && Ϧ[s] == code) return s;
		return -1;
	}
}
