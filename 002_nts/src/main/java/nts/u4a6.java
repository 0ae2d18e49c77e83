/*
 * Seals and opens data under a key with one of two schemes chosen by cryptParams.ⴊ, which also
 * supplies the associated data through ⴊ(u1f56). Sealing checks the key, optionally passes the
 * data through u16b2, sets or checks the IV, and then either runs a single u2c2c in method 6 or
 * splits the key for a u2c2c pass plus a u2c85 check value. Opening checks every field, reverses
 * these steps, and undoes the u16b2 step last.
 */
package nts;

public class u4a6 extends u1e64
{
	public static byte[] firstHalf(byte[] data)
	{
		// For an odd length both halves leave out the last byte; the keys split here are 32, 48 or
		// 64 bytes long, which gives halves of 16, 24 or 32 bytes.
		byte[] result = new byte[data.length / 2];
		System.arraycopy(data, 0, result, 0, result.length);
		return result;
	}

	public static byte[] secondHalf(byte[] data)
	{
		byte[] result = new byte[data.length / 2];
		System.arraycopy(data, data.length / 2, result, 0, result.length);
		return result;
	}

	public static byte[] crypt(byte[] key, byte[] data, byte[] iv, byte[] aad, byte[] authlen, int halfKeyLen)
	{
		u2c85 aes = new u2c85(null, new Object());
		// The mode follows the half-key length: 16 gives 13, 24 gives 14, and anything else, such
		// as 32 from a 64-byte key, gives 15.
		switch(halfKeyLen)
		{
			case 16: aes.Ầ(13); break;
			case 24: aes.Ầ(14); break;
			default: aes.Ầ(15); break;
		}
		aes.alternate = false;
		aes.inputBuffer.ᦝ(key);

		aes.ⴊ(data, false);
		aes.ⴊ(iv, false);
		aes.ⴊ(aad, false);
		// Only the last input, the 8-byte bit length, is marked final, so the result covers data,
		// IV, aad and length in that order.
		byte[] enc = aes.ⴊ(authlen, true);

		return enc;
	}

	// writes the value big-endian into 8 bytes starting at offset
	public static void writeLong(long value, byte[] data, int offset)
	{
	    // Writing 160, for example, puts zero in bytes offset to offset+6 and 0xA0 in offset+7.
	    int cur = offset + 7;
	    while(cur >= offset)
	    {
	        data[cur--] = (byte) (value & 0xFFL);
	        value >>>= 8;
	    }
	}

	public void ⴊ(byte[] key, byte[] data, u170f cryptParams)
	{
		checkParams(key, cryptParams, true);
        String cipher = cryptParams.ⴊ.ᗫ();
        if(!u1764.ᑠ(cipher))
        {
        	if(cipher.equals(u9b2.ⴊ))
        	{
	        	u16b2 aes256 = new u16b2(null, new Object());
	        	aes256.ᴟ = u16b2.ᆌ;
	        	aes256.գ = data;
	        	try
	        	{
					// ᅩ is true only while u16b2 runs, and finally resets it even when ዎ(true)
					// throws.
					aes256.ᅩ = true;
					aes256.Ὤ.Ầ();
					aes256.ዎ(true);
	        	}
	        	finally
	        	{
					aes256.ᅩ = false;
	        	}
				data = aes256.Ὤ.ⴊ();
			}
			else
				throw new u2131(102, uec4.ᶴ(609, 34, 9));
		}

        u1f56 curData = new u1f56();
        cryptParams.ⴊ.ⴊ(curData);

		// The IV is 12 bytes for the ᑠ scheme and 16 otherwise; a supplied IV of another length is
		// refused, and an empty one is filled with ivLen bytes by u571.ⴊ.
		int ivLen = 16;
		if(cryptParams.ⴊ.ᑠ())
			ivLen = 12;
		if(cryptParams.Ầ.ᗫ() > 0)
		{
			if(ivLen != cryptParams.Ầ.ᗫ())
				throw new u2131(117, uec4.ᶴ(0, 11, 34));
		}
		else
		{
			u571.ⴊ(cryptParams.Ầ, ivLen);
		}

		if(cryptParams.ⴊ.ᑠ())
		{
		    u2c2c cmac = new u2c2c(this, this);
		    cmac.method = 6;

		    cmac.л();
			cmac.keyBlock.ᦝ(key);
			cmac.ձ(cryptParams.Ầ.ձ());
			cmac.ⴊ(curData.ձ());
			cmac.tagBits = 128;
			cmac.Ầ(data);
			cmac.ᑠ();

			// ᦝ receives the u2c2c output and ዎ receives its 128-bit tag.
			cryptParams.ᦝ.ᦝ(cmac.ң());
			cryptParams.ዎ.ᦝ(cmac.tagBytes.ձ());
		}
		else if(cryptParams.ⴊ.ᶴ())
		{
			if(key.length != 32 && key.length != 48 && key.length != 64)
				throw new u2131(106, uec4.ᶴ(535, 17, 103));

			byte[] k1 = firstHalf(key);	// the key used for the encryption
			byte[] k2 = secondHalf(key);	// the key used for the tag

			byte[] iv = cryptParams.Ầ.ձ();
			byte[] authlen = new byte[8];
			// The associated-data length in bits, big-endian: 20 bytes give 160.
			writeLong(curData.ᗫ() * 8, authlen, 0);

			// create the authentication tag
			u2c2c cmac = new u2c2c(null, new Object());
		    cmac.mode = 0;
		    cmac.method = 0;
		    cmac.ձ(iv);	//set the iv
		    cmac.л();
		    cmac.keyBlock.ᦝ(k2);//set the tag key
		    cmac.л();
		    cmac.inputData.ᦝ(data);//set the data to secure with the tag.
		    cmac.ᑠ();//compute the tag
		    byte[] tag = cmac.ң();//read in the generated tag

		    // The check value runs under k1 over the associated data, then the IV, then the u2c2c
		    // output as aad, then the bit length.
		    byte[] inc = crypt(k1, curData.ձ(), iv, tag, authlen, key.length / 2);

		    // ዎ receives the check value together with the half key length, which is the length
		    // that opening requires of it.
		    cryptParams.ዎ.Ầ(inc, key.length / 2);
			cryptParams.ᦝ.ᦝ(tag);
		}
		else
			throw new u2131(103, uec4.ᶴ(11, 33, 108));
	}

	public byte[] ⴊ(byte[] key, u170f cryptParams)
    {
 		byte[] result = null;

        u1f56 curData = new u1f56();
        checkParams(key, cryptParams, false);
	    cryptParams.ⴊ.ⴊ(curData);

		if(cryptParams.ⴊ.ᑠ())
		{
			try
			{
			    u2c2c cmac = new u2c2c(this, this);
			    cmac.method = 6;
			    cmac.л();
				cmac.keyBlock.ᦝ(key);
				cmac.ձ(cryptParams.Ầ.ձ());
				cmac.ⴊ(curData.ձ());

				byte[] tag = cryptParams.ዎ.ձ();
				// The stored tag is set before ᵹ runs so that the u2c2c can check it; any failure
				// becomes error 115 with the cause attached.
				cmac.tagBytes.ᦝ(tag);

				cmac.Ầ(cryptParams.ᦝ.ձ());
				cmac.ᵹ();
				result = cmac.ң();
			}
			catch(Exception e)
			{
				throw new u2131(115, uec4.ᶴ(44, 18, 58) + u2131.ձ(e));
			}
		}
		else if(cryptParams.ⴊ.ᶴ())
		{
			byte[] iv = cryptParams.Ầ.ձ();
			byte[] tag = cryptParams.ᦝ.ձ();
			byte[] inc = cryptParams.ዎ.ձ();

			// Each failure only sets genericErr, and the check value is always recomputed and
			// compared in full, so every kind of mismatch ends in the same error 115.
			boolean genericErr = false;
			if(key.length != 32 && key.length != 48 && key.length != 64)
				throw new u2131(106, uec4.ᶴ(552, 17, 93));

			byte[] k1 = firstHalf(key);	// the key used for the encryption
			byte[] k2 = secondHalf(key);	// the key used for the tag

			byte[] authlen = new byte[8];
			writeLong(curData.ᗫ() * 8, authlen, 0);

			// verify the authentication tag
			u2c2c cmac = new u2c2c(null, new Object());
			cmac.mode = 0;
		    cmac.method = 0;
			cmac.л();
			cmac.prevBlock.ᦝ(iv);
			cmac.л();
			cmac.keyBlock.ᦝ(k2);//set the tag key
			cmac.л();
			cmac.inputData.ᦝ(tag);//set the tag to check
			try
			{
				cmac.ᵹ();	//verify the tag
			}
			catch(u2131 ouch)
			{
				genericErr = true;
			}

			if(inc.length != key.length / 2)
				genericErr = true;

			byte[] expected = crypt(k1, curData.ձ(), iv, tag, authlen, key.length / 2);
			// Both lengths bound the loop so a short ዎ can't be overrun; its wrong length is
			// already flagged.
			for(int i=0; i<key.length / 2 && i<inc.length; i++)
			{
				if(expected[i] != inc[i])
					genericErr = true;
			}

			if(genericErr)
				throw new u2131(115, uec4.ᶴ(569, 40, 49));
			else
				result = cmac.ң();
		}
		else
			throw new u2131(103, uec4.ᶴ(62, 33, 0));

        // The u16b2 step is undone last, mirroring sealing, where it ran first.
        String cipher = cryptParams.ⴊ.ᗫ();
        if(cipher.length() > 0)
        {
			if(cipher.equals(u9b2.ⴊ))
			{
				try
				{
					u16b2 aes256 = new u16b2(null, new Object());
					aes256.ᴟ = u16b2.ᆌ;
					aes256.գ = result;
					try
					{
						aes256.ᅩ = true;
						aes256.Ὤ.Ầ();
						aes256.ᾁ();
					}
					finally
					{
						aes256.ᅩ = false;
					}
					return aes256.Ὤ.ⴊ();
				}
				catch(u2131 ouch)
				{
					throw new u2131(102, uec4.ᶴ(677, 30, 110) + ouch.getMessage());
				}
			}
			else
				throw new u2131(102, uec4.ᶴ(643, 34, 53));
		}
		else
			return result;
	}

	public final void checkParams(byte[] key, u170f cryptParams, boolean encoding)
	{
		// When opening, ձ must be empty if ഉ() holds and present unless ᾁ() holds, and Ầ, ᦝ and ዎ
		// must all be filled; sealing fills these itself.
		if(!encoding)
		{
			if(cryptParams.ⴊ.ഉ())
			{
				if(cryptParams.ձ.ᗫ() > 0)
					throw new u2131(101, uec4.ᶴ(95, 102, 40));
			}
			else if(!cryptParams.ⴊ.ᾁ() && cryptParams.ձ.ᗫ() <= 0)
				throw new u2131(101, uec4.ᶴ(197, 66, 110));

			if(cryptParams.Ầ.ᗫ() <= 0)
				throw new u2131(101, uec4.ᶴ(263, 55, 83));
			if(cryptParams.ᦝ.ᗫ() <= 0)
				throw new u2131(101, uec4.ᶴ(318, 64, 19));
			if(cryptParams.ዎ.ᗫ() <= 0)
				throw new u2131(101, uec4.ᶴ(382, 71, 108));
		}

		// Both directions need a non-null key whose length equals cryptParams.ⴊ.ዎ().
		if(key == null || cryptParams.ⴊ.ዎ() != key.length)
			throw new u2131(101, uec4.ᶴ(453, 82, 4));
	}

}
