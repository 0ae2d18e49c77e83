/*
 * A record made of a header and a body: ᦝ parses the header, then parses the body only when
 * header.ṯ equals u1b17.Ԧ and throws for any other value, while ⴊ writes both into one buffer.
 */
package nts;

public class HeaderBodyRecord extends u1852
{
	public u10fc header = new u10fc();
	public uec6 body = new uec6(160);
	
	public HeaderBodyRecord()
	{
		ⴊ = 48;
	}
	
	public void ⴊ(u1e54 to) throws u2131
	{
		u1e54 buffer = new u1e54();
		
		buffer.ձ(header.ṯ);
		
		body.ⴊ(buffer);
		
		buffer.ṯ = ⴊ;
		
		to.ⴊ(buffer.Ꮖ());
	}
	
	public int ᦝ(byte[] buf, int offset)
	{
		offset = header.Ầ(buf, offset);
		
		if (!header.ᑠ)
			return offset;
		
		if (header.ṯ.equals(u1b17.Ԧ))
		{
			offset = body.ⴊ(buf, offset, new u3032());
			if (!body.ᑠ)
				return offset;
		}
		else
			throw new u2131(224, uaa1.ᵹ(159, 44, 12)+header.ṯ);
		
		offset = ⴊ(buf, offset);
		
		return offset;
	}
}
