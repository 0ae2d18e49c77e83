package nts;

public class u2d3a implements u16cf
{

	public boolean ⴊ = true;
	public Object ձ = new Object();
	public Object Ầ = new Object();
	public byte[] ᦝ = null; 	/* bytes left over after the last read record */

	public u2c60 ዎ = null; 	/* write state */
	public u2c60 ᗫ = null; 	/* pending write state */

	public int ᬤ = 0;

	public u1860 ἔ = null; 	/* handshake messages */
	public u48c ᑠ = null;

	public u18d3 ṯ = null;

	public boolean ᶴ = true;
	public boolean ⷘ = false;
	public boolean ഉ = false;

	public u1860 ң = null; 	/* used for buffering */

	public boolean ᮺ = false; /* enable logging */
	public boolean ᘽ = false; /* enable record logging */
	public boolean น = false; 	/* compatibility mode */

	public u2131 ᴟ = null; 	/* last error */

	public u2d85 գ = null;

	public u14b5 ぼ = null; 	/* status listener */

	public boolean ع = false; /* true if records are written as they are */


	/**
	 * Describes which flags are set.
	 */
	public String ᦝ()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(uec4.ᬤ(8576, 23, 46));
		if (ⷘ())
			sb.append(uec4.ᬤ(8599, 7, 126));
		if (ᶴ())
			sb.append(uec4.ᬤ(8606, 7, 83));
		if (ṯ())
			sb.append(uec4.ᬤ(8613, 7, 56));
		if (ഉ())
			sb.append(uec4.ᬤ(8620, 7, 72));
		if (ᑠ())
			sb.append(uec4.ᬤ(8627, 6, 9));
		return sb.toString();
	}

	/**
	 * Log message.
	 */
	public void ձ(String msg)
	{
		if (!this.ᮺ)
			return;

		Ầ("==" + msg);
	}

	/**
	 * Log bytes as a hex dump.
	 */
	public void ⴊ(String msg, byte[] bytes)
	{
		if (!ᮺ)
			return;

		msg = "==" + msg + uec4.ᬤ(8633, 3, 55) + bytes.length + uec4.ᬤ(8636, 9, 97);
		String hex = uec4.ᬤ(8645, 16, 96);
		String ascii = "";
		int i = 0;
		while (i < bytes.length)
		{
			// Each byte becomes two hex digits, high nibble first; bytes outside 32..126 show as
			// '.' in the text column.
			msg = msg + hex.charAt((bytes[i] & 0xff) >> 4) + hex.charAt(bytes[i] & 0xf) + " ";
			if (bytes[i] >= 32 && bytes[i] <= 126)
				ascii += (char) bytes[i];
			else ascii += '.';
			// A line ends after every 16 bytes.
			if (++i % 16 == 0)
			{
				msg += uec4.ᬤ(8661, 4, 117) + ascii + "\r\n";
				ascii = "";
			}
		}
		if (ascii.length() > 0)
		{
			// The last short line is padded so its text column lines up with the full lines above.
			for (int j = 0; j < 16 - ascii.length(); j++)
				msg += uec4.ᬤ(8665, 3, 91);
			msg += uec4.ᬤ(8668, 4, 33) + ascii;
		}
		Ầ(msg);
	}

	/**
	 * Log record information.
	 *
	 * @param record uninterpreted packet
	 * @param processedRecord processed record, or null
	 * @param wasSent true if packet was sent
	 */
	public void ⴊ(u1860 record, u1860 processedRecord, boolean wasSent)
	{
		if (!ᘽ)
			return;

		byte[] arqrecord = record.ձ();
		byte[] processedBytes = (processedRecord != null) ? processedRecord.ձ() : u1f76.ᵹ;

		u1f56 msg = new u1f56();
		u1f56 recordMsg = new u1f56();

		/* describe the record type */
		switch (arqrecord[0])
		{

			case 20:
				recordMsg.ዎ(uec4.ᬤ(9169, 42, 26));
				break;

			case 21:
				recordMsg.ዎ(uec4.ᬤ(9211, 5, 64));
				break;
			case 22:
				// Offset 5 is the handshake message type, right after the 5-byte record header.
				switch (arqrecord[5])
				{

					/* handshake message */
					case 0:
						recordMsg.ዎ(uec4.ᬤ(8987, 33, 2));
						break;

					case 1:
						recordMsg.ዎ(uec4.ᬤ(8672, 32, 8));
						break;

					case 2:
						recordMsg.ዎ(uec4.ᬤ(8704, 32, 45));
						break;

					case 4:
						recordMsg.ዎ(uec4.ᬤ(9059, 38, 95));
						break;

					case 6:
						recordMsg.ዎ(uec4.ᬤ(9020, 39, 115));
						break;

					case 8:
						recordMsg.ዎ(uec4.ᬤ(9097, 40, 0));
						break;

					case 11:
						recordMsg.ዎ(uec4.ᬤ(8736, 31, 55));
						break;

					case 12:
						recordMsg.ዎ(uec4.ᬤ(8767, 39, 101));
						break;

					case 13:
						recordMsg.ዎ(uec4.ᬤ(8806, 39, 97));
						break;

					case 14:
						recordMsg.ዎ(uec4.ᬤ(8883, 37, 16));
						break;

					case 15:
						recordMsg.ዎ(uec4.ᬤ(8845, 38, 2));
						break;

					case 16:
						recordMsg.ዎ(uec4.ᬤ(8920, 39, 88));
						break;

					case 20:
						recordMsg.ዎ(uec4.ᬤ(8959, 28, 66));
						break;

					default:
						recordMsg.ձ(uec4.ᬤ(9137, 32, 73), new Object[]
							{Integer.valueOf(arqrecord[5])});
				}
				break;

			case 23:
				recordMsg.ዎ(uec4.ᬤ(9216, 43, 90));
				break;

			default:
				recordMsg.ձ(uec4.ᬤ(9259, 29, 61), new Object[]
					{Integer.valueOf(arqrecord[0])});
		}

		msg.ձ(uec4.ᬤ(9288, 24, 40), new Object[]
			{wasSent ? uec4.ᬤ(9312, 8, 72) : uec4.ᬤ(9320, 8, 104), recordMsg.ⴊ(),
				(processedBytes.length > 0) ? processedBytes.length : arqrecord.length});

		if (processedRecord != null)
		{
			msg.ձ(processedBytes);
			msg.ⴊ(uec4.ᬤ(9328, 34, 96), new Object[]
				{Integer.valueOf(arqrecord.length)});
		}

		/* finally, the raw record */
		msg.ձ(arqrecord);

		Ầ(msg.ⴊ());
	}

	/**
	 * Chooses the implementation based on the write and pending states.
	 */
	public final u1791 ⴊ(String transform)
		throws u1dbd
	{
		// The ready-state implementation is chosen when either the write state or the pending
		// state passes all three checks.
		boolean stateReady = (ዎ != null && ዎ.ᦝ() &&
			ዎ.Ầ() == false && ዎ.ዎ() == false) || (ᗫ != null && ᗫ.ᦝ() &&
			ᗫ.Ầ() == false && ᗫ.ዎ() == false);

		if (stateReady)
			return u2091.ዎ(transform);
		else return u2091.Ầ(transform);
	}

	/**
	 * Reports error.
	 */
	public final void ⴊ(int code, String message)
	{
		if (գ != null)
		{
			new u2131(null, code, message);
			u78b handler = (u78b) գ;
		}
	}

	/**
	 * Processes exceptions.
	 */
	public final void ⴊ(Exception e)
	{
		u2131 ne = (e instanceof u2131)
			? (u2131) e : new u2131(e);
		if (գ != null)
		{
			u78b handler = (u78b) գ;
		}
		// Failures are not reported as errors while the state is 10.
		if (ᬤ != 10)
			ⴊ(ne);
	}

	/**
	 * Log an ssl message.  Debug type is narrative.
	 * @param msg narrative message
	 */
	public final void Ầ(String msg)
	{
		if (ぼ != null)
			ぼ.fireSSLStatus(msg);
	}

	/**
	 * Indicate failure of some sort.
	 */
	public final void ⴊ(u2131 e)
	{
		if (ぼ != null && ぼ instanceof u2177)
		{
			u2177 engine = (u2177) ぼ;
			// The last error is stored only when the listener is the engine type.
			this.ᴟ = e;
			engine.ዎ(e);
		}
		if (գ != null && ((u78b) գ).Ὤ != null)
			((u78b) գ).Ὤ.ⴊ = true;
	}

	/**
	 * Buffer data. Must be released later.
	 */
	public final void ⴊ()
	{
		// 16384 matches the largest fragment written per record.
		ң = new u1860(16384);
	}

	/**
	 * Write buffer (after buffering)
	 */
	public final void ձ()
		throws Exception
	{
		// The buffer is cleared before it is written, so the write goes to the handler and not
		// back into the buffer.
		u1860 buffer = ң;
		ң = null;
		ᗫ(buffer);
	}

	/**
	 * Write application data as records.
	 */
	public final void ձ(byte[] bytes, int offset, int length,
		int mode)
		throws Exception
	{
		/* length of this packet (fragment) */
		int fraglen;

		while (length > 0)
		{
			/* set packet length and points to the next packet */
			fraglen = Math.min(16384, length);

			/* wait until the state is 10 or 20 */
			while (ᬤ != 10 && ᬤ != 20)
				if (ぼ != null)
					((u78b) գ).գ.ᬤ();

			/* encrypt outgoing data */
			ⴊ((byte) 23, ዎ.Ầ, bytes, offset, fraglen);

			/* notify input stream building data is ready */
			if (mode == 2 && գ != null)
			{
				byte[] fragment = u1764.ᦝ(bytes, offset, fraglen);
				u78b handler = (u78b) գ;
				handler.ⴊ(handler.ḹ, fragment);
			} else if (mode == 3 && գ != null)
			{
				u78b handler = (u78b) գ;
				handler.ⴊ(handler.ḹ, (byte[]) null);
			}

			/* update pointers */
			offset += fraglen;
			length -= fraglen;
		}
	}

	/**
	 * Send an record
	 *
	 * @param contentType content type
	 * @param version record version
	 * @param buffer record data
	 */
	public final void ⴊ(byte contentType, short version, u1860 buffer)
		throws Exception
	{

		/* write the record as it is */
		if (ع)
		{
			ᗫ(buffer);
			if (ᘽ)
				ⴊ(buffer, null, true);
		} else ⴊ(contentType, version, buffer.ⴊ, 0, buffer.ձ);
	}

	/**
	 * Processes writing data
	 */
	public final void ⴊ(byte contentType, short version,
		byte[] buffer, int offset, int length)
		throws Exception
	{
		// In compatibility mode every record header carries version 771, whatever version the
		// caller passed.
		if (น)
			version = 771;

		/* plain record */
		u1860 dataToWrite = new u1860();
		dataToWrite.ⴊ(contentType);
		dataToWrite.ⴊ((long) version, 2);
		dataToWrite.ⴊ((long) length, 2);
		dataToWrite.ձ(buffer, offset, length);

		/* protect the record if the write state is active */
		if (ዎ != null && ዎ.Ὢ.Ầ)
		{
			dataToWrite.ഉ();
			byte ct = dataToWrite.ᦝ();
			short ver = dataToWrite.ᗫ();
			byte type = น ? (byte) 23 : ct;
			short recordLength = dataToWrite.ᗫ();

			u1860 handshakeOutput = new u1860();
			int blocksize = ዎ.Ὢ.ⴊ.ᬤ();
			buffer = dataToWrite.ᗫ(recordLength);
			if (น)
			{
				ⴊ(uec4.ᬤ(168, 14, 34), buffer);
				/* save buffer and add original content type */
				byte[] tb = buffer;
				// In compatibility mode the real content type is appended after the data, and the
				// header carries type 23 in its place.
				buffer = new byte[0 + tb.length + 1];
				System.arraycopy(tb, 0, buffer, 0, tb.length);
				buffer[tb.length] = ct;
				ⴊ(uec4.ᬤ(182, 25, 65), buffer);
			}

			/* header */
			u1860 outputRecord = new u1860();
			outputRecord.ⴊ(type);
			outputRecord.ⴊ((long) ver, 2);

			if (ዎ.Ὢ.ⴊ.ᶴ())
			{

				/* compute mac */
				u1860 header = new u1860();
				u1860 mac = new u1860();
				long sequence = ዎ.Ὢ.ᦝ();

				if (น)
				{
					header.ձ(ⴊ(ዎ.Ὢ.ձ(), sequence));
					mac.ⴊ(type);
					mac.ⴊ(ver);

					mac.ᑠ(ዎ.Ὢ.ⴊ.Ầ() + buffer.length);
				} else
				{
					header.ձ(ዎ.Ὢ.ձ());
					header.ⴊ(sequence);

					mac.ⴊ(sequence);
					mac.ⴊ(type);
					mac.ⴊ(ver);
					mac.ᑠ(recordLength);
				}
				ዎ.Ὢ.ⴊ.ⴊ(header.ձ(),
					mac.ձ(), null);

				if (ᮺ)
				{
					ⴊ(uec4.ᬤ(207, 18, 66), header.ձ());
					ⴊ(uec4.ᬤ(225, 28, 66), mac.ձ());
					ⴊ(uec4.ᬤ(253, 16, 52),
						u2091.ձ(ዎ.Ὢ.ⴊ.ṯ));
				}

				byte[] encrypted = ዎ.Ὢ.ⴊ.Ầ(buffer);

				ⴊ(uec4.ᬤ(269, 23, 63), encrypted);

				if (น)
				{
					outputRecord.ᑠ(encrypted.length);
					outputRecord.ձ(encrypted);
				} else
				{
					/* length includes the sequence */
					outputRecord.ᑠ(encrypted.length + 8);
					outputRecord.ⴊ(sequence);
					outputRecord.ձ(encrypted);
				}

				/* send record */
				ᗫ(outputRecord);
			} else
			{

				/* leading block of blocksize bytes from version 770 on */
				if (!ዎ.Ὢ.ⴊ.ⴊ() &&
					ዎ.Ầ >= 770)
					handshakeOutput.ձ(u2091.ձ(
						blocksize));

				/* append data */
				handshakeOutput.ձ(buffer);

				/* append mac */
				long sequence = ዎ.Ὢ.ᦝ();
				handshakeOutput.ձ(ⴊ(ዎ.Ὢ,
					buffer, 0, buffer.length, sequence, type));

				if (!ዎ.Ὢ.ⴊ.ⴊ())
				{
					/* length of padding, the padding length byte included */
					int pad_len = blocksize -
						((handshakeOutput.ձ + 1) %
						blocksize);

					/* pad to a multiple of the cipher block */
					pad_len = (pad_len == blocksize) ? 0 : pad_len;
					// Each pad byte holds the pad length, and the same value is written once more
					// as the final length byte, so pad_len + 1 bytes are appended.
					for (int ix = 0; ix < pad_len; ++ix)
						handshakeOutput.ᵹ(pad_len);
					handshakeOutput.ᵹ(pad_len);
				}

				/* encrypted stuff (data/mac/padding) */
				buffer = handshakeOutput.ձ();
				ⴊ(uec4.ᬤ(292, 5, 42), buffer);
				byte[] encrypted = ዎ.Ὢ.ⴊ.Ầ(buffer);
				ⴊ(uec4.ᬤ(297, 9, 5), encrypted);
				outputRecord.ᑠ(encrypted.length);
				outputRecord.ձ(encrypted);

				/* send record */
				ᗫ(outputRecord);
			}
			if (ᘽ)
				ⴊ(dataToWrite, outputRecord, true);
		} else
		{
			/* send record */
			ᗫ(dataToWrite);
			if (ᘽ)
				ⴊ(dataToWrite, null, true);
		}
	}

	/**
	 * Send handshake message wrapper
	 */
	public final void ዎ(u1860 hs)
		throws Exception
	{
		/* fill in the message length */
		hs.ձ(1,
			hs.ձ - 4);
		this.ἔ.ձ(hs.ⴊ);

		/* create record for handshake */
		ⴊ((byte) 22, ᗫ.Ầ, hs);
	}

	/**
	 * Fail somehow.
	 */
	public final void ձ(int alertError, String message)
		throws Exception
	{
		// The alert is sent before the exception is thrown, so the peer is told of the failure
		// first.
		ⴊ(2, alertError);
		throw new u2131(0, message);
	}

	/**
	 * Writes to stream or writes into buffer, if specified.
	 */
	public final void ᗫ(u1860 buffer)
	{
		byte[] b = buffer.ⴊ;
		int l = buffer.ձ;

		// While a buffer is open, records pile up in it and are not written to the handler.
		if (ң == null)
		{
			if (գ != null)
				((u78b) գ).ⴊ(b, 0, l, 1, l);
		} else
			ң.ձ(b, 0, l);
	}

	/**
	 * Creates a new record.
	 */
	public final u1860 ⴊ(byte content_type)
	{
		u1860 bRecord = new u1860();
		bRecord.ⴊ(content_type);
		// A zero placeholder follows the type byte and is filled in later.
		bRecord.ṯ(0);
		return bRecord;
	}

	public final void ⴊ(byte handleWrite, u1860 buffer,
		int offset, int length)
	{
		// A zero flag means the bytes are left out of the handshake message buffer.
		if (handleWrite == 0)
			return;
		ἔ.ձ(buffer.ⴊ, offset, length);
	}

	public final void Ầ(u1860 readRecord,
		int readRecordLength)
	{
		// Bytes beyond the consumed record length are kept for the next read; null means nothing
		// is left over.
		if (readRecord.ձ - readRecordLength == 0)
			ᦝ = null;
		else ᦝ = u1764.ᦝ(readRecord.ⴊ, readRecordLength,
			(readRecord.ձ - readRecordLength));
	}
}
