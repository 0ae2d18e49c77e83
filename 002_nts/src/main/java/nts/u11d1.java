/*
 * ⴊ() writes the fields into the payload ዎ before the base class builds the frame; ⴊ(byte[]) lets
 * the base class parse first and then reads the payload.
 */
package nts;

/**
 * GOAWAY frame (type 7): the last stream id ᗫ, the error code ᬤ and optional debug data ἔ (null
 * when none).
 */
public class u11d1 extends u12f6
{
	public int ᗫ;
	public int ᬤ;
	public byte[] ἔ;

	public u11d1()
	{ ձ= 7;
	}

	@Override
	public byte[] ⴊ()
	{ u1860 out= new u1860();
		// Masking clears the top bit, so only 31 bits of the stream id are written.
		out.ᶴ(ᗫ & 0x7fffffff);
		out.ᶴ(ᬤ);
		if (ἔ != null) out.ձ(ἔ);
		ձ= 7;
		ዎ= out.ձ();
		return super.ⴊ();
	}

	@Override
	public void ⴊ(byte[] frame)
	{ super.ⴊ(frame);
		u1860 in= new u1860(ዎ);
		ᗫ= in.ἔ() & 0x7fffffff;
		ᬤ= in.ἔ();
		ἔ= in.Ầ() > 0? in.ᶴ(): null;
	}
}
