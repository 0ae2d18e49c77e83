package nts;

// Address attribute
public class AddressAttribute extends u1852
{
	public String value;
	public int type;

	public AddressAttribute()
	{
		value = "";
		type = 0;
		ⴊ = 160;
	}
	/** Pack attribute transporting address information.
    * @throws u2131 if the address type is unsupported or the address is malformed
    */
	public void ⴊ(u1e54 out) throws u2131
	{
		u1e54 temp = new u1e54();

		temp.ṯ = ⴊ;
		type = ⴊ & 0xf;

		switch (ⴊ & 0xf)
		{
			case 1:
			case 2:
			case 6:
				temp.ⴊ(value.getBytes());
				break;
			case 7:
				String[] addr = u1764.Ầ(value, ".");
				if (addr.length != 4)
	 				throw new u2131(value + uaa1.ഉ(801,14,124) );
				byte[] addrInt = new byte[4];
				addrInt[0] = (byte)(Integer.parseInt(addr[0]) & 0xff);
				addrInt[1] = (byte)(Integer.parseInt(addr[1]) & 0xff);
				addrInt[2] = (byte)(Integer.parseInt(addr[2]) & 0xff);
				addrInt[3] = (byte)(Integer.parseInt(addr[3]) & 0xff);
				temp.ⴊ(addrInt);
				break;
			case 0:
			case 3:
			case 4:
			case 5:
			default:
				throw new u2131(uaa1.ഉ(815,15,44) + ⴊ +
									  uaa1.ഉ(830,15,73) );
		}
		out.ⴊ(temp.Ꮖ());
	}
	/** Unpack attribute transporting address information into Java
    * object.
    * @param in byte array containing attribute
    * @param pos position in array where attribute starts
    * @return position after last read byte
    * @throws u2131 if unable to parse attribute
    */
	public int Ầ(byte[] in, int pos) 
	 
	{
		if (pos >= in.length)
			return pos;

		u1852 tempAttr = null;
		type = in[pos] & 0xff & 0xf;

		switch (type)
		{
			case 0:
				tempAttr = new AlgorithmSequence();
				break;
			case 1:
			case 2:
				tempAttr = new u1403();
				break;
			case 6:
				tempAttr = new u1403();
				break;

			case 7:
				tempAttr = new u2d56();
				break;

			case 3:
			case 4:
			case 5:
			default:
				throw new u2131(uaa1.ഉ(815,15,44) + (in[pos] & 0xff) +
									  uaa1.ഉ(830,15,73) );
		}
		ⴊ = 0x80+type;
		tempAttr.ⴊ = in[pos] & 0xff;

		int newPos = tempAttr.Ầ(in, pos);
		if (!tempAttr.ᑠ)
			return pos;

		// Create string value for attribute
		if (type == 0)
		{
			AlgorithmSequence attr = (AlgorithmSequence)tempAttr;
			if (attr.algorithm.ṯ.equals(u1b17.ḙ))
			{
				// zero-terminated address text
				byte[] addr = attr.params.ṯ.ձ;
				int len;
				for (len = 0; len < addr.length && addr[len] != 0; len++);
					value = u1764.ዎ(addr, 0, len);
			} else value = u1764.ἔ(tempAttr.ձ);
		} else if (type == 7)
		{
			if (tempAttr.ձ.length != 4)
				throw new u2131( 446, uaa1.ഉ(845,15,101) );

			value = (tempAttr.ձ[0] & 0xff) + "." + (tempAttr.ձ[1] & 0xff) + "." +
			(tempAttr.ձ[2] & 0xff) + "." + (tempAttr.ձ[3] & 0xff);
		}
		else
			value = u1764.ἔ(tempAttr.ձ);

		ዎ = tempAttr.ዎ;
		ᬤ = tempAttr.ᬤ;

		return ⴊ(in, newPos);
	}
}
