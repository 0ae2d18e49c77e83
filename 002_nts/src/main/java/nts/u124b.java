/*
 * One HTTP/2 stream on top of the connection object ⴊ. feed buffers incoming bytes in ᵹ and cuts
 * them into frames using the 9-byte header. Each frame is parsed by its frame class and checked
 * against the stream state Ầ (0 to 6, with ձ marking a finished state 6). Header pairs, data and
 * end markers are then reported through conn.ⴊ(int, ...). Outgoing frames are written through
 * ⴊ(u12f6), which serializes and logs them. Flow-control counters live both here (ᗫ, ዎ) and on the
 * connection.
 */
package nts;

import java.util.Vector;

public class u124b
{
	/**
	 * Passed as the second argument to conn.ձ for the frame log lines; the other log calls pass
	 * u1b2f.Ⲅ instead.
	 */
	public static final String ᑠ = u2168.Ὢ(296, 5, 121);
	public u184c ⴊ = null;
	public boolean ձ = false;
	/**
	 * Stream state from 0 to 6. feed and the HEADERS sender change it, and each frame type is
	 * accepted only in some states.
	 */
	public int Ầ = 0;
	/**
	 * Stream id of this reader. Outgoing HEADERS carry it, and GOAWAY and WINDOW_UPDATE frames are
	 * matched against it.
	 */
	public int ᦝ = 1;
	/**
	 * ዎ grows with WINDOW_UPDATE increments for this stream; ᗫ shrinks with the DATA received and
	 * is refilled in feed.
	 */
	public int ዎ = 0;
	public int ᗫ = 0;
	/**
	 * Set when HEADERS carry the name checked in feed, and kept until a frame with END_HEADERS
	 * arrives.
	 */
	public boolean ᬤ = false;
	/**
	 * Headers to send, kept across calls to ⴊ(Vector, boolean).
	 */
	public Vector ἔ = new Vector();
	/**
	 * Incoming bytes not yet taken as frames; a partial frame waits here.
	 */
	public uf53 ᵹ = new uf53();

	public u124b(u184c ⴊ)
	{
		this.ⴊ = ⴊ;
		// Both counters start from the connection: ᗫ from conn.ᑠ and ዎ from conn.ṯ.
		this.ᗫ = this.ⴊ.ᑠ;
		this.ዎ = this.ⴊ.ṯ;
	}

	/**
	 * Codes missing from the switch, such as 208 or 418, get the default text; 200 is the only
	 * literal text.
	 */
	public static String statusText(int code)
	{
		switch (code)
		{
			case 100: return u2168.Ὢ(301, 8, 32);
			case 101: return u2168.Ὢ(309, 19, 6);
			case 102: return u2168.Ὢ(328, 10, 122);
			case 200: return "OK";
			case 201: return u2168.Ὢ(338, 7, 28);
			case 202: return u2168.Ὢ(345, 8, 126);
			case 203: return u2168.Ὢ(353, 29, 116);
			case 204: return u2168.Ὢ(382, 10, 39);
			case 205: return u2168.Ὢ(392, 13, 71);
			case 206: return u2168.Ὢ(405, 15, 51);
			case 207: return u2168.Ὢ(420, 12, 59);
			case 300: return u2168.Ὢ(432, 16, 32);
			case 301: return u2168.Ὢ(448, 17, 66);
			case 302: return u2168.Ὢ(465, 5, 74);
			case 303: return u2168.Ὢ(470, 9, 105);
			case 304: return u2168.Ὢ(479, 12, 14);
			case 305: return u2168.Ὢ(491, 9, 20);
			case 306: return u2168.Ὢ(500, 12, 44);
			case 307: return u2168.Ὢ(512, 18, 88);
			case 400: return u2168.Ὢ(530, 11, 119);
			case 401: return u2168.Ὢ(541, 12, 88);
			case 402: return u2168.Ὢ(553, 16, 99);
			case 403: return u2168.Ὢ(569, 9, 21);
			case 404: return u2168.Ὢ(578, 9, 4);
			case 405: return u2168.Ὢ(587, 18, 32);
			case 406: return u2168.Ὢ(605, 14, 49);
			case 407: return u2168.Ὢ(619, 29, 61);
			case 408: return u2168.Ὢ(648, 15, 3);
			case 409: return u2168.Ὢ(663, 8, 22);
			case 410: return u2168.Ὢ(671, 4, 31);
			case 411: return u2168.Ὢ(675, 15, 52);
			case 412: return u2168.Ὢ(690, 19, 66);
			case 413: return u2168.Ὢ(709, 24, 110);
			case 414: return u2168.Ὢ(733, 20, 127);
			case 415: return u2168.Ὢ(753, 22, 115);
			case 416: return u2168.Ὢ(775, 31, 40);
			case 417: return u2168.Ὢ(806, 18, 123);
			case 421: return u2168.Ὢ(824, 57, 43);
			case 422: return u2168.Ὢ(881, 20, 99);
			case 423: return u2168.Ὢ(901, 6, 14);
			case 424: return u2168.Ὢ(907, 17, 4);
			case 425: return u2168.Ὢ(924, 20, 124);
			case 426: return u2168.Ὢ(944, 16, 36);
			case 449: return u2168.Ὢ(960, 10, 23);
			case 451: return u2168.Ὢ(970, 29, 123);
			case 500: return u2168.Ὢ(999, 21, 101);
			case 501: return u2168.Ὢ(1020, 15, 106);
			case 502: return u2168.Ὢ(1035, 11, 42);
			case 503: return u2168.Ὢ(1046, 19, 88);
			case 504: return u2168.Ὢ(1065, 15, 28);
			case 505: return u2168.Ὢ(1080, 26, 14);
			case 506: return u2168.Ὢ(1106, 23, 85);
			case 507: return u2168.Ὢ(1129, 20, 1);
			case 509: return u2168.Ὢ(1149, 24, 39);
			case 510: return u2168.Ὢ(1173, 12, 127);
			default: return u2168.Ὢ(1185, 7, 73);
		}
	}

	/**
	 * Reads len bytes from feed[0]. The offset is always 0, so the caller must put the data at the
	 * start of the array. One call can handle several frames; an exception stops the loop and
	 * leaves the later frames in ᵹ.
	 */
	public void feed(byte[] feed, int len)
	{
		// A zero or negative len is ignored.
		if (len > 0)
		{
			if (this.ᵹ.ձ == 0)
			{
				this.ᵹ.ձ(feed, 0, len);
			}
			else
			{
				this.ᵹ.ⴊ(feed, 0, len);
			}
			// Handle each complete frame: 9-byte header with a 24-bit payload length and the type at offset 3
			while (this.ᵹ.ձ >= 9)
			{
				byte[] head = this.ᵹ.ձ(0, 9);
				// The frame needs the header plus its payload: frameLen 8 gives totalLen 17, so
				// the frame waits until ᵹ holds 17 bytes.
				int frameLen = u1764.Ầ(head, 0, 3);
				// A frame is taken only once its whole payload has arrived. A partial frame stays
				// in the buffer for the next feed call, so bytes split across reads are never lost
				// or parsed twice.
				if (frameLen > this.ᵹ.ձ - 9)
				{
					break;
				}
				// The type is a signed byte. Types from 10 up, and values above 127 (which read as
				// negative), match no branch below and are dropped after the log line.
				byte frameType = head[3];
				int totalLen = frameLen + 9;
				byte[] chunk = this.ᵹ.ձ(0, totalLen);
				// The frame is removed from the buffer before it is handled. A thrown error or a
				// continue below therefore never sees the same frame again.
				this.ᵹ.ⴊ(0, totalLen);
				ⴊ.ձ(u2168.Ὢ(2394, 30, 35) + this.Ầ((int)frameType) + ("(" + (int)frameType + ")."), ᑠ);
				// DATA must be on a non-zero stream and arrive in state 1 or 5. The payload goes
				// to conn.ⴊ(2, ...) and the end marker to conn.ⴊ(3, ""), both before the window
				// accounting.
				if (frameType == 0)
				{
					u3095 frame = new u3095();
					frame.ⴊ(chunk);
					if (frame.ᦝ == 0)
					{
						throw new u2131(1, u2168.Ὢ(2647, 62, 9));
					}
					if (this.Ầ != 1 && this.Ầ != 5)
					{
						throw new u2131(1, u2168.Ὢ(2709, 14, 66));
					}
					this.ⴊ.ⴊ(2, frame.ᬤ);
					if (frame.ձ())
					{
						this.ⴊ.ⴊ(3, "");
					}
					// frame.ⴊ is the payload length, so an empty DATA frame skips the window
					// accounting.
					if (frame.ⴊ > 0)
					{
						this.ᗫ -= frame.ⴊ;
						// The same length is also taken off the connection-level counter conn.ⷘ.
						this.ⴊ.ⷘ -= frame.ⴊ;
						// Both windows are refilled once they fall to half of conn.ᑠ or below. For
						// example, with ᑠ = 65535 and sendWindow down to 30000, the increment is
						// 35535 and sendWindow goes back to 65535.
						if (this.ᗫ <= this.ⴊ.ᑠ / 2)
						{
							u3025 windowUpdateFrame = new u3025();
							windowUpdateFrame.ᗫ = this.ⴊ.ᑠ - this.ᗫ;
							// Copying the incoming frame's stream id makes this the per-stream
							// update. The frame built below keeps its default id for the
							// connection-level update.
							windowUpdateFrame.ᦝ = frame.ᦝ;
							// The static type u3025 selects the state-checked send overload. DATA
							// is accepted only in states 1 and 5, which that check never refuses.
							this.ⴊ(windowUpdateFrame);
							this.ᗫ = this.ⴊ.ᑠ;
						}
						// This check runs after the per-stream refill, so one DATA frame can
						// produce two WINDOW_UPDATE frames.
						if (this.ⴊ.ⷘ <= this.ⴊ.ᑠ / 2)
						{
							u3025 windowUpdateFrame = new u3025();
							windowUpdateFrame.ᗫ = this.ⴊ.ᑠ - this.ⴊ.ⷘ;
							this.ⴊ(windowUpdateFrame);
							this.ⴊ.ⷘ = this.ⴊ.ᑠ;
						}
					}
					// END_STREAM is checked only after the flow-control accounting, so the final
					// DATA frame's bytes are still counted.
					if (frame.ձ())
					{
						// In state 5, END_STREAM changes nothing here: only state 1 goes to 4, and
						// state 6 is marked finished.
						if (this.Ầ == 1)
						{
							this.Ầ = 4;
						}
						else if (this.Ầ == 6)
						{
							this.ձ = true;
						}
					}
				}
				else if (frameType == 1)
				{
					// HEADERS is parsed by u2ce1 with this reader passed in. Each decoded pair
					// goes to conn.ⴊ(0, ...) as a two-element Vector, name first.
					u2ce1 frame = new u2ce1(this);
					frame.ⴊ(chunk);
					if (frame.ᦝ == 0)
					{
						throw new u2131(1, u2168.Ὢ(2723, 14, 3));
					}
					// HEADERS are rejected in states 2 and 4, and once state 6 has finished.
					if (this.Ầ == 2 || this.Ầ == 4 || (this.Ầ == 6 && this.ձ))
					{
						throw new u2131(1, u2d0a.ⴊ(this, this.Ầ, new StringBuilder().append(u2168.Ὢ(2737, 55, 9)), " ."));
					}
					Vector tokenCode = frame.ᑠ;
					for (int i = 0; i < tokenCode.size(); i++)
					{
						String str = ((u690)tokenCode.get(i)).ⴊ;
						String str2 = ((u690)tokenCode.get(i)).ձ;
						if (str.equals(u2168.Ὢ(2792, 7, 9)))
						{
							this.ᬤ = true;
						}
						Vector strings = new Vector();
						strings.add(str);
						strings.add(str2);
						this.ⴊ.ⴊ(0, strings);
					}
					// The trailer signal fires only when END_HEADERS (flag 0x4) is set and the
					// header named in the check was seen earlier. The marker is cleared so it
					// fires at most once.
					if ((frame.Ầ & 4) == 4 && this.ᬤ)
					{
						this.ᬤ = false;
						this.ⴊ.ⴊ(1, "");
					}
					if (frame.ձ())
					{
						// This end callback fires before the state moves below.
						this.ⴊ.ⴊ(3, "");
					}
					// The first HEADERS moves the stream from 0 to 1, or from 3 to 5. END_STREAM
					// handling below then uses the updated state.
					if (this.Ầ == 0)
					{
						this.Ầ = 1;
					}
					else if (this.Ầ == 3)
					{
						this.Ầ = 5;
					}
					if (frame.ձ())
					{
						if (this.Ầ == 1)
						{
							this.Ầ = 4;
						}
						else if (this.Ầ == 6)
						{
							this.ձ = true;
						}
					}
				}
				else if (frameType == 2)
				{
					// Type 2 is parsed only to check its stream id; its iterations and flags
					// values are not used.
					u1210 frame = new u1210();
					frame.ⴊ(chunk);
					if (frame.ᦝ == 0)
					{
						throw new u2131(1, u2168.Ὢ(2799, 14, 27));
					}
				}
				else if (frameType == 3)
				{
					u524 frame = new u524();
					frame.ⴊ(chunk);
					if (frame.ᦝ == 0)
					{
						throw new u2131(1, u2168.Ὢ(2867, 67, 15));
					}
					// A reset is refused on an idle stream (state 0) or on a finished one.
					if (this.Ầ == 0 || this.Ầ == 6 && this.ձ)
					{
						throw new u2131(1, u2d0a.ⴊ(this, this.Ầ, new StringBuilder().append(u2168.Ὢ(2934, 57, 99)), " ."));
					}
					// RST_STREAM moves any active state to 6. A second reset while in 6 marks the
					// stream finished. A zero error code is accepted silently; any other code is
					// raised as an error carrying code 162.
					if (this.Ầ == 2 || this.Ầ == 3 || this.Ầ == 5 || this.Ầ == 4 || this.Ầ == 1)
					{
						this.Ầ = 6;
					}
					else if (this.Ầ == 6)
					{
						this.ձ = true;
					}
					if (frame.ᗫ == 0)
					{
						continue;
					}
					throw new u2131(162, u2168.Ὢ(2991, 37, 93) + this.reasonName(frame.ᗫ) + u2168.Ὢ(3028, 12, 0) + this.errorName(frame.ᗫ) + ".");
				}
				else if (frameType == 4)
				{
					uaa5 frame = new uaa5();
					frame.ⴊ(chunk);
					// SETTINGS is accepted only in states 1 and 5, or in state 6 before it is
					// finished; the stream id is not checked.
					if (this.Ầ == 0 || this.Ầ == 2 || this.Ầ == 3 || this.Ầ == 4 || (this.Ầ == 6 && this.ձ))
					{
						throw new u2131(1, u2d0a.ⴊ(this, this.Ầ, new StringBuilder().append(u2168.Ὢ(3093, 56, 101)), " ."));
					}
					// A SETTINGS frame with the ACK flag (0x1) must have an empty payload. A frame
					// without ACK is applied and then answered with an empty ACK frame.
					if ((frame.Ầ & 1) == 1)
					{
						// frame.ⴊ is the payload length, so an ACK with 6 payload bytes raises
						// error 6.
						if (frame.ⴊ != 0)
						{
							throw new u2131(6, u2168.Ὢ(3149, 74, 13) + frame.ⴊ + u2168.Ὢ(3223, 7, 62));
						}
					}
					else
					{
						// A value of -1 means the setting was absent from the frame, so the
						// current connection value is left unchanged.
						if (frame.ᗫ != -1)
						{
							this.ⴊ.ᬤ = frame.ᗫ;
							this.ⴊ.ձ(u2d0a.ⴊ(new StringBuilder().append(u2168.Ὢ(3230, 67, 99)), frame.ᗫ, "."), u1b2f.Ⲅ);
						}
						if (frame.ᬤ != -1)
						{
							this.ⴊ.ἔ = frame.ᬤ;
							this.ⴊ.ձ(u2d0a.ⴊ(new StringBuilder().append(u2168.Ὢ(3297, 61, 19)), frame.ᬤ, "."), u1b2f.Ⲅ);
						}
						if (frame.ἔ != -1)
						{
							this.ⴊ.ᵹ = frame.ἔ;
							this.ⴊ.ձ(u2d0a.ⴊ(new StringBuilder().append(u2168.Ὢ(3358, 72, 44)), frame.ἔ, "."), u1b2f.Ⲅ);
						}
						if (frame.ᵹ != -1)
						{
							this.ⴊ.ṯ = frame.ᵹ;
							this.ⴊ.ձ(u2d0a.ⴊ(new StringBuilder().append(u2168.Ὢ(3430, 69, 116)), frame.ᵹ, "."), u1b2f.Ⲅ);
						}
						if (frame.ᑠ != -1)
						{
							this.ⴊ.ᶴ = frame.ᑠ;
							this.ⴊ.ձ(u2d0a.ⴊ(new StringBuilder().append(u2168.Ὢ(3499, 64, 71)), frame.ᑠ, "."), u1b2f.Ⲅ);
						}
						if (frame.ṯ != -1)
						{
							// This one setting goes through conn.ᦝ(...) instead of a direct field
							// write.
							this.ⴊ.ᦝ(frame.ṯ);
							this.ⴊ.ձ(u2d0a.ⴊ(new StringBuilder().append(u2168.Ὢ(3563, 70, 61)), frame.ṯ, "."), u1b2f.Ⲅ);
						}
						// A new frame object is built for the ACK so that none of the received
						// values are echoed back.
						frame = new uaa5();
						frame.Ầ |= 1;
						// The ACK goes through the general overload, so it isn't subject to the
						// WINDOW_UPDATE state check.
						this.ⴊ(frame);
					}
				}
				else if (frameType == 5)
				{
					u2cad frame = new u2cad(this);
					frame.ⴊ(chunk);
					// PUSH_PROMISE is refused while conn.ἔ is 0. That field is set from a SETTINGS
					// value above.
					if (this.ⴊ.ἔ == 0)
					{
						throw new u2131(1, u2168.Ὢ(3689, 82, 110));
					}
					if (frame.ᦝ == 0)
					{
						throw new u2131(1, u2168.Ὢ(3771, 69, 117));
					}
					if (this.Ầ != 1 && this.Ầ != 5 && this.Ầ != 0)
					{
						throw new u2131(1, u2d0a.ⴊ(this, this.Ầ, new StringBuilder().append(u2168.Ὢ(3840, 59, 6)), " ."));
					}
					// A promise on an idle stream moves it to state 3. States 1 and 5 keep their
					// state.
					if (this.Ầ == 0)
					{
						this.Ầ = 3;
					}
					Vector tokenCode = frame.ᵹ;
					for (int i = 0; i < tokenCode.size(); i++)
					{
						String str = ((u690)tokenCode.get(i)).ⴊ;
						String str2 = ((u690)tokenCode.get(i)).ձ;
						Vector strings = new Vector();
						strings.add(str);
						strings.add(str2);
						this.ⴊ.ⴊ(0, strings);
					}
					// END_HEADERS triggers conn.ⴊ(1, "") here without the ᬤ condition that HEADERS
					// use.
					if ((frame.Ầ & 4) == 4)
					{
						this.ⴊ.ⴊ(1, "");
					}
				}
				else if (frameType == 6)
				{
					u3cf frame = new u3cf();
					frame.ⴊ(chunk);
					// PING belongs to the connection, so a non-zero stream id is an error.
					if (frame.ᦝ != 0)
					{
						throw new u2131(1, u2168.Ὢ(3899, 66, 70));
					}
					if (this.Ầ == 2 || this.Ầ == 3 || this.Ầ == 4 || (this.Ầ == 6 && this.ձ))
					{
						throw new u2131(1, u2d0a.ⴊ(this, this.Ầ, new StringBuilder().append(u2168.Ὢ(3965, 52, 15)), " ."));
					}
					// A PING payload must be exactly 8 bytes; any other length raises error 6.
					if (frame.ⴊ != 8)
					{
						throw new u2131(6, new StringBuilder().append(u2168.Ὢ(4017, 49, 5)).append(frame.ⴊ).append(u2168.Ὢ(4066, 45, 50)).append(8).append(")").toString());
					}
					// Only a PING without the ACK flag is answered. The reply echoes the same
					// opaque data, and received ACKs are ignored.
					if ((frame.Ầ & 1) != 1)
					{
						u3cf ackFrame = new u3cf();
						ackFrame.Ầ |= 1;
						ackFrame.ᗫ = frame.ᗫ;
						this.ⴊ(ackFrame);
					}
				}
				else if (frameType == 7)
				{
					u11d1 frame = new u11d1();
					frame.ⴊ(chunk);
					// GOAWAY also requires stream id 0. Its last-stream field ᗫ is what gets
					// compared with this reader's id below.
					if (frame.ᦝ != 0)
					{
						throw new u2131(1, u2168.Ὢ(4162, 68, 20));
					}
					// This frame is ignored unless its ᗫ matches this reader's stream id.
					if (frame.ᗫ != this.ᦝ)
					{
						continue;
					}
					if (this.Ầ == 0 || this.Ầ == 2 || this.Ầ == 3 || this.Ầ == 4 || (this.Ầ == 6 && this.ձ))
					{
						throw new u2131(1, u2d0a.ⴊ(this, this.Ầ, new StringBuilder().append(u2168.Ὢ(4230, 54, 55)), " ."));
					}
					// A zero code needs no log entry. The text comes from the frame's debug bytes
					// when they are present, and otherwise from reasonName.
					if (frame.ᬤ != 0)
					{
						String debug;
						if (frame.ἔ == null)
						{
							debug = this.reasonName(frame.ᬤ);
						}
						else
						{
							debug = u1764.ἔ(frame.ἔ);
						}
						// The error code is only logged through conn.ⴊ(String, level) and nothing
						// is thrown, so GOAWAY never stops the loop.
						this.ⴊ.ⴊ(u2168.Ὢ(4284, 38, 14) + this.errorName(frame.ᬤ) + "-" + debug + ")", u1b2f.Ⲅ);
					}
				}
				else if (frameType == 8)
				{
					u3025 frame = new u3025();
					frame.ⴊ(chunk);
					// Refused on an idle stream (state 0) or on a finished one.
					if (this.Ầ == 0 || this.Ầ == 6 && this.ձ)
					{
						throw new u2131(1, u2d0a.ⴊ(this, this.Ầ, new StringBuilder().append(u2168.Ὢ(4379, 61, 88)), " ."));
					}
					// WINDOW_UPDATE must carry a 4-byte payload, and a zero increment is treated
					// as an error.
					if (frame.ⴊ != 4)
					{
						throw new u2131(6, u2168.Ὢ(4440, 58, 27) + frame.ⴊ + u2168.Ὢ(4498, 34, 0) + 4 + u2168.Ὢ(4532, 3, 78));
					}
					if (frame.ᗫ == 0)
					{
						throw new u2131(1, u2168.Ὢ(4535, 70, 21));
					}
					// An increment for this stream adds to windowRemaining, and one for stream 0
					// adds to the connection window. Increments for any other stream are dropped.
					if (frame.ᦝ == this.ᦝ)
					{
						// For example, ዎ at 65535 with an increment of 1000 becomes 66535.
						this.ዎ += frame.ᗫ;
					}
					else if (frame.ᦝ == 0)
					{
						// The connection increment goes into conn.ഉ, a different field from the
						// conn.ⷘ that DATA decrements.
						this.ⴊ.ഉ += frame.ᗫ;
					}
				}
				else if (frameType == 9)
				{
					// CONTINUATION reports pairs the same way HEADERS does, but it leaves the
					// state unchanged and doesn't check END_STREAM.
					u18b2 frame = new u18b2(this);
					frame.ⴊ(chunk);
					if (frame.ᦝ == 0)
					{
						throw new u2131(1, u2168.Ὢ(4662, 70, 7));
					}
					if (this.Ầ == 0 || this.Ầ == 2 || this.Ầ == 3 || this.Ầ == 4 || (this.Ầ == 6 && this.ձ))
					{
						throw new u2131(1, u2d0a.ⴊ(this, this.Ầ, new StringBuilder().append(u2168.Ὢ(4732, 60, 74)), " ."));
					}
					Vector tokenCode = frame.ᬤ;
					for (int i = 0; i < tokenCode.size(); i++)
					{
						String str = ((u690)tokenCode.get(i)).ⴊ;
						String str2 = ((u690)tokenCode.get(i)).ձ;
						Vector strings = new Vector();
						strings.add(str);
						strings.add(str2);
						this.ⴊ.ⴊ(0, strings);
					}
					if ((frame.Ầ & 4) == 4)
					{
						this.ⴊ.ⴊ(1, "");
					}
				}
			}
		}
	}

	/**
	 * Sends one HEADERS frame for this stream. Entries must be Strings, or the casts throw
	 * ClassCastException; the frame is refused in states 3, 5 and 6.
	 */
	public void ⴊ(Vector headers, boolean end_stream)
	{
		// Headers come as a flat key, value, key, value list, so the list must have an even size.
		if (headers.size() % 2 != 0)
		{
			throw new u2131(1, u2168.Ὢ(2424, 50, 92) + headers.size() + " .");
		}
		if (this.Ầ == 3 || this.Ầ == 5 || this.Ầ == 6)
		{
			throw new u2131(1, u2d0a.ⴊ(this, this.Ầ, new StringBuilder().append(u2168.Ὢ(2474, 52, 54)), " ."));
		}
		for (int i = 0; i < headers.size(); i = i + 2)
		{
			String key = (String)headers.get(i);
			String value = (String)headers.get(i + 1);
			boolean canrem = false;
			// The te test sits inside this loop, so it runs only when u2ce1.ᶴ is non-empty. The
			// one allowed te value comes from u2168.Ὢ and is compared ignoring case.
			String[] values = u2ce1.ᶴ;
			for (int j = 0; j < values.length; j++)
			{
				// Keys listed in u2ce1.ᶴ are left out. A "te" header is also left out unless its
				// value matches the one allowed string.
				if (key.equalsIgnoreCase(values[j]) || (key.equalsIgnoreCase("te") && !value.equalsIgnoreCase(u2168.Ὢ(153, 8, 67))))
				{
					canrem = true;
					break;
				}
			}
			if (canrem == false)
			{
				// Headers are appended to headerList, which is never cleared here. A second call
				// sends the earlier headers again.
				this.ἔ.add(new u690((String)headers.get(i), (String)headers.get(i + 1)));
			}
		}
		u2ce1 headersFrame = new u2ce1(this);
		headersFrame.ᗫ = true;
		// END_HEADERS is always set, so the whole header block goes out in this single frame.
		headersFrame.Ầ |= 4;
		if (end_stream)
		{
			headersFrame.Ầ |= 1;
		}
		headersFrame.ᦝ = this.ᦝ;
		this.ⴊ(headersFrame);
		this.ⴊ.ձ(u2168.Ὢ(2526, 16, 126), u1b2f.Ⲅ);
		// Headers are logged one per line with lower-cased names, and only when conn.ⴊ.ࡏ is at
		// least 1.
		if (this.ⴊ.ⴊ.ࡏ >= 1)
		{
			for (int i = 0; i < this.ἔ.size(); i++)
			{
				String key = ((u690)this.ἔ.get(i)).ⴊ.toLowerCase();
				String value = ((u690)this.ἔ.get(i)).ձ;
				this.ⴊ.ⴊ(key + ": " + value, u1b2f.ѡ);
			}
		}
		// Sending HEADERS moves the state 0 to 1 or 2 to 4. With END_STREAM it moves on to 5 or 6.
		if (this.Ầ == 0)
		{
			this.Ầ = 1;
		}
		else if (this.Ầ == 2)
		{
			this.Ầ = 4;
		}
		if (headersFrame.ձ())
		{
			if (this.Ầ == 1)
			{
				this.Ầ = 5;
			}
			else if (this.Ầ == 4)
			{
				this.Ầ = 6;
			}
		}
	}

	/**
	 * The payload is the current time in milliseconds, formatted through u1f56 with a pattern from
	 * u2168.Ὢ; the frame goes out with no flags.
	 */
	public void sendPing()
	{
		u1f56 ping_stream = new u1f56();
		u3cf ping_frame = new u3cf();
		long tick = System.currentTimeMillis();
		ping_stream.ձ(u2168.Ὢ(2617, 4, 65), new Object[] { Long.valueOf(tick) });
		// The formatted tick is cut down to at most 8 bytes, because a PING payload is exactly 8
		// bytes.
		if (ping_stream.ᗫ() > 8)
		{
			ping_stream.ᗫ(ping_stream.ᗫ() - 8);
		}
		ping_frame.Ầ = 0;
		ping_frame.ᗫ = ping_stream.ձ();
		this.ⴊ(ping_frame);
	}

	/**
	 * Every outgoing frame passes through here. conn.ⴊ(byte[]) gets the serialized bytes, and the
	 * log line reads frame.ձ afterwards, once the frame's ⴊ() has set its type, as u11d1 and u1210
	 * do.
	 */
	public void ⴊ(u12f6 frame)
	{
		this.ⴊ.ⴊ(frame.ⴊ());
		this.ⴊ.ձ(u2d0a.ⴊ(new StringBuilder().append(u2168.Ὢ(2621, 26, 97)).append(this.Ầ((int)frame.ձ)).append("("), frame.ձ, ")."), ᑠ);
	}

	/**
	 * This overload is picked for WINDOW_UPDATE frames and refuses to send in states 2 and 6.
	 * Every other frame type goes through the general overload without a state check.
	 */
	public void ⴊ(u3025 frame)
	{
		if (this.Ầ == 2 || this.Ầ == 6)
		{
			throw new u2131(1, u2d0a.ⴊ(this, this.Ầ, new StringBuilder().append(u2168.Ὢ(4322, 57, 64)), " ."));
		}
		this.ⴊ((u12f6)frame);
	}

	/**
	 * Maps 0 to 6 to texts; any other value gets the default.
	 */
	public final String modeName(int mode)
	{
		switch (mode)
		{
			case 0: return u2168.Ὢ(1192, 4, 113);
			case 1: return u2168.Ὢ(1196, 6, 69);
			case 2: return u2168.Ὢ(1202, 14, 115);
			case 3: return u2168.Ὢ(1216, 15, 7);
			case 4: return u2168.Ὢ(1231, 17, 2);
			case 5: return u2168.Ὢ(1248, 16, 108);
			case 6: return u2168.Ὢ(1264, 6, 118);
			default: return u2168.Ὢ(1270, 7, 84);
		}
	}

	/**
	 * Codes 1 to 13 have fixed names. Any other code is formatted by u1764.ᦝ with a fixed suffix.
	 */
	public final String errorName(int err)
	{
		switch (err)
		{
			case 1: return u2168.Ὢ(1277, 20, 7);
			case 2: return u2168.Ὢ(1297, 20, 15);
			case 3: return u2168.Ὢ(1317, 24, 50);
			case 4: return u2168.Ὢ(1341, 22, 37);
			case 5: return u2168.Ὢ(1363, 19, 84);
			case 6: return u2168.Ὢ(1382, 22, 122);
			case 7: return u2168.Ὢ(1404, 20, 45);
			case 8: return u2168.Ὢ(1424, 12, 6);
			case 9: return u2168.Ὢ(1436, 23, 108);
			case 10: return u2168.Ὢ(1459, 19, 26);
			case 11: return u2168.Ὢ(1478, 23, 33);
			case 12: return u2168.Ὢ(1501, 25, 57);
			case 13: return u2168.Ὢ(1526, 23, 80);
			default: return u1764.ᦝ(err) + u2168.Ὢ(1549, 17, 10);
		}
	}

	/**
	 * Texts for codes 1 to 13, used in the RST_STREAM and GOAWAY messages in feed; all other codes
	 * share one default.
	 */
	public final String reasonName(int reason)
	{
		switch (reason)
		{
			case 1: return u2168.Ὢ(1566, 27, 71);
			case 2: return u2168.Ὢ(1593, 54, 17);
			case 3: return u2168.Ὢ(1647, 56, 30);
			case 4: return u2168.Ὢ(1703, 67, 14);
			case 5: return u2168.Ὢ(1770, 50, 70);
			case 6: return u2168.Ὢ(1820, 51, 54);
			case 7: return u2168.Ὢ(1871, 32, 39);
			case 8: return u2168.Ὢ(1903, 32, 81);
			case 9: return u2168.Ὢ(1935, 55, 65);
			case 10: return u2168.Ὢ(1990, 58, 80);
			case 11: return u2168.Ὢ(2048, 37, 8);
			case 12: return u2168.Ὢ(2085, 69, 15);
			case 13: return u2168.Ὢ(2154, 44, 97);
			default: return u2168.Ὢ(2198, 54, 1);
		}
	}

	/**
	 * feed also uses this table to name frame types in its log lines.
	 */
	public final String Ầ(int nState)
	{
		// Values 0 to 9 name the frame types that feed handles; any other value, negative type
		// bytes included, gets the default.
		switch (nState)
		{
			case 0: return u2168.Ὢ(2252, 9, 48);
			case 1: return u2168.Ὢ(2261, 12, 1);
			case 2: return u2168.Ὢ(2273, 13, 67);
			case 3: return u2168.Ὢ(2286, 13, 53);
			case 4: return u2168.Ὢ(2299, 13, 104);
			case 5: return u2168.Ὢ(2312, 16, 24);
			case 6: return u2168.Ὢ(2328, 9, 62);
			case 7: return u2168.Ὢ(2337, 11, 6);
			case 8: return u2168.Ὢ(2348, 17, 40);
			case 9: return u2168.Ὢ(2365, 17, 81);
			default: return u2168.Ὢ(2382, 12, 115);
		}
	}
}
