/*
 * Encodes and decodes the fixed frame header described below. The payload length is always taken
 * from the payload itself.
 */
package nts;

/**
 * An HTTP/2 frame: a 9-byte header (24-bit payload length ⴊ, type ձ, flags Ầ, 31-bit stream id
 * ᦝ) followed by the payload ዎ. Subclasses fill the payload, then let this class write the frame,
 * and read their fields from the payload after this class has parsed it.
 */
public class u12f6
{
	public int ⴊ;
	public int ձ;
	public int Ầ;
	public int ᦝ;
	public byte[] ዎ;

	public u12f6()
	{ ዎ= u1f76.ᵹ;
	}

	/** The whole frame. */
	public byte[] ⴊ()
	{ byte[] payload= ዎ == null? u1f76.ᵹ: ዎ;
		// Any length set beforehand is overwritten by the real payload length, so the header
		// always agrees with the bytes that are written.
		ⴊ= payload.length;
		u1860 out= new u1860(9 + ⴊ);
		out.ṯ(ⴊ);
		out.ᵹ(ձ);
		out.ᵹ(Ầ);
		// The top bit of the stream id is cleared on writing and on parsing, so only 31 bits are
		// kept.
		out.ᶴ(ᦝ & 0x7fffffff);
		out.ձ(payload);
		return out.ձ();
	}

	/** Parses a whole frame. */
	public void ⴊ(byte[] frame)
	{ u1860 in= new u1860(frame);
		ⴊ= in.ᬤ();
		ձ= in.ᦝ() & 0xff;
		Ầ= in.ᦝ() & 0xff;
		ᦝ= in.ἔ() & 0x7fffffff;
		// The payload is read using the length field just parsed from the header.
		ዎ= in.ᗫ(ⴊ);
	}
}
