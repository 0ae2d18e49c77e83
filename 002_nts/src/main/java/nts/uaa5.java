/*
 * ⴊ() serializes the set fields as six-byte entries, or nothing for an ACK, and leaves the framing
 * to u12f6. ⴊ(byte[]) lets u12f6 parse the header, then reads the entries back into the fields.
 */
package nts;

/**
 * SETTINGS frame (type 4). Each value is -1 when absent: ᗫ header table size, ᬤ enable push,
 * ἔ max concurrent streams, ᵹ initial window size, ᑠ max frame size, ṯ max header list size.
 * With the ACK flag (1) the frame has no payload.
 */
public class uaa5 extends u12f6
{
	public int ᗫ= -1;
	public int ᬤ= -1;
	public int ἔ= -1;
	public int ᵹ= -1;
	public int ᑠ= -1;
	public int ṯ= -1;

	public uaa5()
	{ ձ= 4;
	}

	@Override
	public byte[] ⴊ()
	{ u1860 out= new u1860();
		if ((Ầ & 1) == 0)
		{ int[] values= {ᗫ, ᬤ, ἔ, ᵹ, ᑠ, ṯ};
			// The entry id is the array index plus one, so the order of values fixes the ids; for
			// example, only ᵹ set gives one entry with id 4.
			for (int i= 0; i < values.length; i++)
				if (values[i] != -1)
				{ out.ᑠ(i + 1);
					out.ᶴ(values[i]);
				}
		}
		ձ= 4;
		ዎ= out.ձ();
		return super.ⴊ();
	}

	@Override
	public void ⴊ(byte[] frame)
	{ super.ⴊ(frame);
		if ((Ầ & 1) == 1) return;
		if (ⴊ % 6 != 0)
			throw new u2131(6, "SETTINGS frame length " + ⴊ + " is not a multiple of 6.");
		u1860 in= new u1860(ዎ);
		while (in.Ầ() >= 6)
		{ int id= in.ᗫ();
			int value= in.ἔ();
			// Unknown ids are read and ignored, and a repeated id keeps the last value.
			switch (id)
			{ case 1: ᗫ= value; break;
				case 2: ᬤ= value; break;
				case 3: ἔ= value; break;
				case 4: ᵹ= value; break;
				case 5: ᑠ= value; break;
				case 6: ṯ= value; break;
			}
		}
	}
}
