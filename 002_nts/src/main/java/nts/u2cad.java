/*
 * Frame of type 5 whose body is an optional pad-length byte, a four-byte value, a header block and
 * zero padding. Parsing decodes the block into ᵹ with the stream's header table.
 */
package nts;

import java.util.Vector;

public class u2cad extends u12f6
{
	public int	padLength = 0;
	public int	checksum = 0;
	public byte[]    payload = null;
	public Vector ᵹ = new Vector();
	public u124b codec = null;

	public u2cad(u124b codec)
	{
		this.codec = codec;
	}

	public byte[] ⴊ()
	{
		u1860 out = new u1860();
		// if padLength != 0  flags should have the padding flag set
		if (padLength > 0)
		{
			out.ᵹ(padLength);
			Ầ |= 0x08;
		}
		else Ầ &= ~0x08;
		out.ᶴ(checksum);
		out.ձ(payload);
		if (padLength > 0)
		{
			out.ձ(new byte[padLength]);
		} // add padding
		ձ = 5;
		ዎ = out.ձ();
		return super.ⴊ();
	}

	public void ⴊ(byte[] ipbuffer)
	{
		super.ⴊ(ipbuffer);
		u1860 in = new u1860(ዎ);
		int len = ⴊ;
		if ((Ầ & 0x08) == 0x08)
		{
			padLength = in.ᦝ() & 0xFF;
			// The payload length drops by the pad-length byte itself plus the padding.
			len -= 1 + padLength;
		}
		checksum = in.ἔ();
		// Subtracting 4 drops the four-byte value already read.
		payload = in.ᗫ(len - 4);
		ᵹ = u2ce1.ⴊ(payload, 0 , payload.length, codec);
	}

}
