/*
 * Request and response state is shared between the caller's thread and the data callbacks, and
 * both sides touch it only while holding ᗫ. The caller resets the parser with ᚴ(), writes the
 * request, then loops on ᬤ() until ᚨ reaches 7. Meanwhile ⴊ(byte[],boolean) or the HTTP/2 events
 * in ⴊ(int,Object) advance ᚨ and call notifyAll. The code reads the connection state ᴟ as 0
 * (none), 1 (connecting) and 2 (connected), and reuses a connection only in state 2 with an
 * unchanged target.
 */
package nts;

import java.net.URI;
import java.util.Vector;

/**
 * HTTP client over the connection component: sends one request to a URL (plain or over TLS, as
 * the scheme says) and collects the response. The request body is set with ᵹ(byte[]) and its
 * content type in ὖ; ዎ(String,boolean) sends it and returns once the response is complete; the
 * body is then read with ᑾ(). A connection stays open for the next request to the same server
 * unless the server or ᔻ(int) closes it. When TLS agreed on HTTP/2 ("h2"), the request goes as
 * one HTTP/2 stream (u184c) instead.
 */
public class u1b2f extends u2177
{
	/** Log categories: messages and header lines. */
	public static final String Ⲅ= "Info";
	public static final String ѡ= "Header";

	/** Content type of the request body. */
	public String ὖ;
	/** Initial size of the response buffer (0 for the default). */
	public long む;
	/** Highest log level passed on to ⴊ(int,String,String). */
	public int ࡏ;

	/** Request body. */
	public byte[] ᚠ;
	/** Scheme, host and port of the open connection, "" when none. */
	public String ᚡ;
	/** Response: status code, status line, header fields [name, value], body. */
	public int ᚢ;
	public String ᚤ;
	public Vector ᚥ;
	public uf53 ᚦ;
	/** Bytes received and not yet parsed. */
	public uf53 ᚧ;
	/**
	 * Parser state: 0 status line, 1 header lines, 2 body of known length, 3 chunk size line,
	 * 4 chunk data, 5 chunk trailer, 6 body up to the end of the connection, 7 complete.
	 */
	public int ᚨ;
	/** Body bytes still expected (length or chunk). */
	public long ᚩ;
	/** The server keeps the connection open after the response. */
	public boolean ᚪ;
	/** The request was HEAD: the response has no body. */
	public boolean ᚫ;
	/** HTTP/2 connection while one is in use. */
	public u184c ᚬ;

	public u1b2f()
	{ this(null, null);
	}

	public u1b2f(Object owner, Object ref)
	{ super(owner, null, ref);
		ὖ= "";
		む= 0;
		// With ࡏ at 1, only level-1 messages pass ձ(). Info lines from ἔ (level 2) and header
		// lines from ᗫ (level 3) stay silent until ࡏ is raised.
		ࡏ= 1;
		ᚠ= u1f76.ᵹ;
		ᚡ= "";
		ᚥ= new Vector();
		ᚦ= new uf53();
		ᚧ= new uf53();
		// Starting at 7 means bytes that arrive before any request are dropped by
		// ⴊ(byte[],boolean).
		ᚨ= 7;
		ᚬ= null;
	}

	/** Sets the request body. */
	public void ᵹ(byte[] body)
	{ ᚠ= body == null? u1f76.ᵹ: body;
	}

	/** The response body of the last request. */
	public byte[] ᑾ()
	{ return ᚦ.ⴊ();
	}

	/** Forgets the request and the response. */
	public void ᒲ()
	{ synchronized (ᗫ)
		{ ᚠ= u1f76.ᵹ;
			ᚢ= 0;
			ᚤ= "";
			ᚥ.removeAllElements();
			ᚦ.Ầ();
			ᚧ.Ầ();
			// State 7 makes incoming bytes be ignored until ᚴ() starts a new response.
			ᚨ= 7;
		}
	}

	/**
	 * Ends a transfer: mode 2 closes the connection, mode 1 closes it only when the server asked
	 * for that, mode 0 leaves it.
	 */
	public void ᔻ(int mode)
	throws u2131
	{ if (mode == 2 || mode == 1 && !ᚪ)
		{ if (ᴟ != 0) ⴊ(false, true);
			// Reached for mode 2, or for mode 1 once the last response turned keep-alive off, for
			// example through an HTTP/1.0 status line or Connection: close. With ᚡ and ᚬ cleared,
			// no later request reuses this target or HTTP/2 session.
			ᚡ= "";
			ᚬ= null;
		}
	}

	/**
	 * Sends the request to the URL and waits for the complete response. A body set with ᵹ(byte[])
	 * makes a POST, an empty one a GET; with head set, the request is HEAD. A final status other
	 * than 2xx fails with code 151 after the response was read.
	 */
	public void ዎ(String url, boolean head)
	throws u2131
	{ URI uri;
		// A null url also lands here: trim() throws inside the try, and the exception becomes code
		// 101.
		try
		{ uri= new URI(url.trim());
		} catch (Exception e)
		{ throw new u2131(e, 101, "Invalid URL: " + url);
		}
		// The scheme is lower-cased, so "HTTPS" is accepted. A URL with no scheme gives "", which
		// fails as unsupported.
		String scheme= uri.getScheme() == null? "": uri.getScheme().toLowerCase();
		boolean tls;
		if (scheme.equals("https")) tls= true;
		else if (scheme.equals("http")) tls= false;
		else throw new u2131(101, "Unsupported URL scheme: " + url);
		String host= uri.getHost();
		if (host == null || host.length() == 0) throw new u2131(101, "No host in URL: " + url);
		// Square brackets around a literal address are removed, so "[::1]" is connected to as
		// "::1".
		if (host.startsWith("[") && host.endsWith("]")) host= host.substring(1, host.length() - 1);
		// getPort() is -1 when no port is given. For example, https with no port gives 443, and
		// http with :8080 gives 8080.
		int port= uri.getPort() > 0? uri.getPort(): (tls? 443: 80);
		String path= uri.getRawPath();
		// Raw forms keep percent escapes as written. A URL with only a query, such as "?a=1",
		// still gets "/" first, giving "/?a=1".
		if (path == null || path.length() == 0) path= "/";
		if (uri.getRawQuery() != null) path+= "?" + uri.getRawQuery();
		// The port is always written out, so an explicit :443 and no port give the same key when
		// compared with ᚡ.
		String target= scheme + "://" + host + ":" + port;

		// Only when ᦍ is positive and ᱚ is 0 does this call start ⷘ(). In that case the finally
		// block resets ᱚ, and calls ᴟ() when ᘽ is set.
		boolean timed= ᦍ > 0 && ᱚ == 0;
		if (timed) ⷘ();
		try
		{ // a connection to another server, or one that was dropped, is closed first
			// Any state other than 0 and 2, such as one still connecting, also counts as not
			// reusable and is closed.
			if (ᴟ != 0 && (!target.equals(ᚡ) || ᴟ != 2)) ⴊ(false, true);
			if (ᴟ == 0)
			{ ᚬ= null;
				ᚡ= "";
				ṯ(host);
				ഉ(port);
				if (tls)
				{ if (!Ⴁ()) ң(0);
				} else ң(3);
				ἔ("Connecting to " + target, Ⲅ);
				ᬤ(true);
				while (ᴟ == 1) ᬤ();
				// After the wait, any state but 2 fails. The error stored in Ầ is rethrown if
				// there is one; otherwise code 32000 is thrown.
				if (ᴟ != 2) throw Ầ != null? Ầ: new u2131(32000, "Not connected.");
				ᚡ= target;
				// HTTP/2 is used only over TLS and only when ቅ is exactly "h2". The u184c stays in
				// ᚬ for later requests on the same connection.
				if (tls && "h2".equals(ቅ)) ᚬ= new u184c(this);
			}
			// Set before either path, because both choose the HEAD method from it and ᚸ uses it to
			// skip the body.
			ᚫ= head;
			if (ᚬ != null)
				ᚱ(tls? "https": "http", host, port, path);
			else
				ᚰ(host, port, path, tls);
		} finally
		{ if (timed)
			{ ᱚ= 0;
				if (ᘽ) ᴟ();
			}
		}
		// Redirects are not followed: a 302 fails with 151 like any status outside 200–299. The
		// response itself is still left in ᚢ, ᚤ, ᚥ and ᚦ.
		ἔ("Response: " + ᚤ, Ⲅ);
		if (ᚢ < 200 || ᚢ > 299)
			throw new u2131(151, "HTTP protocol error. " + ᚤ);
	}

	/** HTTP/1.1: writes the request, then reads until the response is complete. */
	public final void ᚰ(String host, int port, String path, boolean tls)
	throws u2131
	{ byte[] body= ᚠ;
		// HEAD wins over a body; otherwise any body bytes make a POST and none make a GET.
		String method= ᚫ? "HEAD": body.length > 0? "POST": "GET";
		StringBuilder h= new StringBuilder();
		h.append(method).append(' ').append(path).append(" HTTP/1.1\r\n");
		// The port is left out of Host only when it is the scheme's default. Example: https on 443
		// gives "h", while https on 8443 gives "h:8443".
		ᚳ(h, "Host", port == (tls? 443: 80)? host: host + ":" + port);
		// Content-Type and Content-Length are sent only with a body, and Content-Type only when ὖ
		// is non-empty.
		if (body.length > 0)
		{ if (ὖ != null && ὖ.length() > 0) ᚳ(h, "Content-Type", ὖ);
			ᚳ(h, "Content-Length", String.valueOf(body.length));
		}
		// Always asks for keep-alive; whether the connection is really kept depends on ᚪ, which ᚷ
		// and ᚸ set from the server's reply.
		ᚳ(h, "Connection", "keep-alive");
		h.append("\r\n");
		byte[] head= u1764.ᬤ(h.toString());
		// The response is reset under the lock before any byte is written, so an early reply is
		// never parsed into the previous response's state.
		synchronized (ᗫ)
		{ ᚴ();
		}
		ἔ(method + " " + path + " HTTP/1.1", Ⲅ);
		ⴊ(head, 0, head.length);
		if (body.length > 0) ⴊ(body, 0, body.length);
		synchronized (ᗫ)
		{ while (ᚨ != 7)
			{ if (ᴟ != 2)
				{ // the end of the connection ends a body without a length
					if (ᚨ == 6) { ᚨ= 7; ᚪ= false; break; }
					// Any other state means the response was cut short, so the stored error Ầ is
					// thrown, or else code 32000.
					throw Ầ != null? Ầ: new u2131(32000, "Connection closed before the response was complete.");
				}
				// Loops on ᬤ() until ᚨ reaches 7 or the connection leaves state 2.
				ᬤ();
			}
		}
	}

	/** HTTP/2: one stream with the request headers and body, then waits for the end of the stream. */
	public final void ᚱ(String scheme, String host, int port, String path)
	throws u2131
	{ byte[] body= ᚠ;
		// a flat list: name, value, name, value ...
		Vector headers= new Vector();
		// Same method rule as ᚰ: HEAD, then POST with a body, else GET.
		ᚺ(headers, ":method", ᚫ? "HEAD": body.length > 0? "POST": "GET");
		ᚺ(headers, ":scheme", scheme);
		ᚺ(headers, ":authority", port == 443? host: host + ":" + port);
		ᚺ(headers, ":path", path);
		if (body.length > 0)
		{ if (ὖ != null && ὖ.length() > 0) ᚺ(headers, "content-type", ὖ);
			ᚺ(headers, "content-length", String.valueOf(body.length));
		}
		u184c conn= ᚬ;
		synchronized (ᗫ)
		{ ᚴ();
			// Starts at 1 because HTTP/2 has no status line. The :status field arrives as an event
			// in ⴊ(int,Object), and event 3 later sets 7.
			ᚨ= 1;
			if (!conn.finished) conn.writeHeader();
			// true ends the stream with the headers when there is no body to send.
			conn.startBlock(headers, body.length == 0);
			// The body goes in pieces of at most conn.ᶴ bytes. Example: 40000 bytes with ᶴ 16384
			// give 16384, 16384 and 7232, and only the last piece has the end flag.
			for (int off= 0; off < body.length; )
			{ int n= Math.min(conn.ᶴ, body.length - off);
				byte[] part= u1764.ᦝ(body, off, n);
				off+= n;
				conn.writeBlock(part, 0, n, off >= body.length);
			}
			while (ᚨ != 7)
			{ if (ᴟ != 2) throw Ầ != null? Ầ: new u2131(32000, "Connection closed before the response was complete.");
				ᬤ();
			}
			// Always true after a complete stream, so the HTTP/2 connection is kept whatever the
			// headers said.
			ᚪ= true;
		}
	}

	/**
	 * Response fields are stored as two-element Vectors [name, value], the shape that ᚹ() reads.
	 */
	public static void ᚲ(Vector headers, String name, String value)
	{ Vector field= new Vector();
		field.addElement(name);
		field.addElement(value);
		headers.addElement(field);
	}

	/**
	 * Builds a flat list, with the name and the value as separate elements.
	 */
	public static void ᚺ(Vector headers, String name, String value)
	{ headers.addElement(name);
		headers.addElement(value);
	}

	/**
	 * Each header line sent is also logged at level 3 in category ѡ.
	 */
	public final void ᚳ(StringBuilder h, String name, String value)
	{ h.append(name).append(": ").append(value).append("\r\n");
		ᗫ(name + ": " + value, ѡ);
	}

	/** Clears the response before a request. */
	public final void ᚴ()
	{ ᚢ= 0;
		ᚤ= "";
		ᚥ.removeAllElements();
		// Example: む 0 gives 4096, む 20000 gives 20000, and む of 0x1000000 or more falls back to
		// 4096.
		ᚦ= new uf53(む > 0 && む < 0x1000000? (int) む: 4096);
		ᚧ.Ầ();
		ᚨ= 0;
		ᚩ= 0;
		// Starts true; the status line or a Connection header can turn it off.
		ᚪ= true;
	}

	/** Data from the connection: fed to the HTTP/2 connection or to the response parser. */
	@Override
	public void ⴊ(byte[] data, boolean partial)
	{ int len= ブ? ₮: data.length;
		synchronized (ᗫ)
		{ if (ᚬ != null)
			{ try
				{ if (ᚬ.currentBlock != null) ᚬ.currentBlock.feed(data, len);
				} catch (u2131 e)
				{ ⴊ((Exception) e);
				}
			} else
			{ if (ᚨ == 7) return;
				// Bytes are appended before parsing, so a line split across two reads is finished
				// on the next call.
				ᚧ.ⴊ(data, 0, len);
				try
				{ ᚵ();
				} catch (u2131 e)
				{ ᚨ= 7;
					ᚢ= 0;
					ᚪ= false;
					ⴊ((Exception) e);
				}
			}
			// Wakes any thread waiting on ᗫ, whether or not the state changed.
			ᗫ.notifyAll();
		}
	}

	/** Parses what has arrived of the response. */
	public final void ᚵ()
	throws u2131
	{ for (;;)
		{ switch (ᚨ)
			{ case 0:
				case 1:
				// Each line state needs one whole line. A null from ᚶ() means more bytes must
				// arrive, so parsing stops until the next call.
				case 3:
				case 5:
				{ String line= ᚶ();
					if (line == null) return;
					if (ᚨ == 0) ᚷ(line);
					else if (ᚨ == 1) ᚸ(line);
					else if (ᚨ == 3)
					{ int semi= line.indexOf(';');
						// Chunk extensions after ';' are ignored; for example, "1a;x=y" gives 26.
						String size= (semi >= 0? line.substring(0, semi): line).trim();
						try
						{ ᚩ= Long.parseLong(size, 16);
						} catch (NumberFormatException e)
						{ throw new u2131(151, "Invalid chunk size: " + line);
						}
						// A chunk size of 0 goes to the trailer state, where lines are skipped
						// until an empty one ends the response.
						ᚨ= ᚩ == 0? 5: 4;
					} else
					{ if (line.length() == 0) ᚨ= 7;
					}
				} break;
				case 2:
				case 4:
				{ int n= (int) Math.min(ᚩ, ᚧ.ձ);
					if (n == 0 && ᚩ > 0) return;
					ᚦ.ⴊ(ᚧ.ⴊ, 0, n);
					ᚧ.ⴊ(0, n);
					ᚩ-= n;
					if (ᚩ == 0)
					{ if (ᚨ == 2) ᚨ= 7;
						else
						{ // the CRLF after the chunk data
							// If the CRLF has not arrived yet, the state stays 4 with ᚩ 0. The
							// next call copies nothing, passes the check above because ᚩ is 0, and
							// looks for the CRLF again.
							if (ᚧ.ձ < 2) return;
							ᚧ.ⴊ(0, 2);
							ᚨ= 3;
						}
					}
				} break;
				case 6:
				{ ᚦ.ⴊ(ᚧ.ⴊ, 0, ᚧ.ձ);
					ᚧ.Ầ();
					return;
				}
				// State 7, and any unknown value, stops parsing.
				default:
					return;
			}
		}
	}

	/** Takes one line (up to LF, without CR LF) from the received bytes, or null. */
	public final String ᚶ()
	{ byte[] b= ᚧ.ⴊ;
		for (int i= 0; i < ᚧ.ձ; i++)
			if (b[i] == '\n')
			{ int end= i > 0 && b[i - 1] == '\r'? i - 1: i;
				String line= u1764.ዎ(b, 0, end);
				ᚧ.ⴊ(0, i + 1);
				return line;
			}
		return null;
	}

	/** The status line, e.g. "HTTP/1.1 200 OK". */
	public final void ᚷ(String line)
	throws u2131
	{ if (line.length() == 0) return;
		int sp= line.indexOf(' ');
		int sp2= sp < 0? -1: line.indexOf(' ', sp + 1);
		try
		{ ᚢ= Integer.parseInt((sp2 < 0? line.substring(sp + 1): line.substring(sp + 1, sp2)).trim());
		} catch (Exception e)
		{ throw new u2131(151, "Invalid status line: " + line);
		}
		if (!line.startsWith("HTTP/")) throw new u2131(151, "Invalid status line: " + line);
		ᚤ= line;
		// HTTP/1.0 starts as close and HTTP/1.1 as keep-alive; a Connection header in ᚸ can
		// override either.
		ᚪ= !line.startsWith("HTTP/1.0");
		// Clears the header list so the fields of an interim 1xx response are not mixed into the
		// final one.
		ᚥ.removeAllElements();
		ᗫ(line, ѡ);
		ᚨ= 1;
	}

	/** A header line; the empty line ends the headers and selects how the body is read. */
	public final void ᚸ(String line)
	{ if (line.length() > 0)
		{ int colon= line.indexOf(':');
			// A line without a colon becomes a field name with an empty value.
			String name= colon < 0? line.trim(): line.substring(0, colon).trim();
			String value= colon < 0? "": line.substring(colon + 1).trim();
			ᚲ(ᚥ, name, value);
			ᗫ(line, ѡ);
			return;
		}
		// an interim 1xx response is followed by the real one
		if (ᚢ >= 100 && ᚢ < 200)
		{ ᚨ= 0;
			return;
		}
		// ᚹ returns the first matching field, so a repeated header uses its earliest value.
		String te= ᚹ("Transfer-Encoding"), cl= ᚹ("Content-Length"), co= ᚹ("Connection");
		if (co != null)
		{ if (co.toLowerCase().indexOf("close") >= 0) ᚪ= false;
			else if (co.toLowerCase().indexOf("keep-alive") >= 0) ᚪ= true;
		}
		// HEAD, 204 and 304 responses never read a body, whatever length is announced.
		if (ᚫ || ᚢ == 204 || ᚢ == 304)
			ᚨ= 7;
		else if (te != null && te.toLowerCase().indexOf("chunked") >= 0)
			ᚨ= 3;
		else if (cl != null)
		{ try
			{ ᚩ= Long.parseLong(cl.trim());
			} catch (NumberFormatException e)
			{ ᚩ= -1;
			}
			// Example: "512" gives state 2, "0" gives 7, and a value that is not a number gives
			// -1, so the body is read until the connection ends.
			ᚨ= ᚩ < 0? 6: ᚩ == 0? 7: 2;
		} else
		{ ᚨ= 6;
			ᚪ= false;
		}
	}

	/** The value of a response header field (name case ignored), or null. */
	public final String ᚹ(String name)
	{ for (int i= 0; i < ᚥ.size(); i++)
		{ Vector f= (Vector) ᚥ.elementAt(i);
			// The first matching field wins, and the name is compared ignoring case.
			if (name.equalsIgnoreCase((String) f.elementAt(0))) return (String) f.elementAt(1);
		}
		return null;
	}

	/**
	 * Writes bytes to the connection; a non-null note is logged first.
	 */
	public void ⴊ(byte[] data, int offset, int length, int flags, Object note)
	throws u2131
	{ if (note != null) ᗫ(note.toString(), Ⲅ);
		// The last argument is length, or 1 when length is 0 or less.
		ⴊ(data, offset, length, flags, length > 0? length: 1);
	}

	/**
	 * HTTP/2 stream events: 0 a header field [name, value], 1 the end of the headers, 2 body
	 * data, 3 the end of the stream.
	 */
	public void ⴊ(int type, Object data)
	{ synchronized (ᗫ)
		{ switch (type)
			{ case 0:
				{ Vector f= (Vector) data;
					String name= (String) f.elementAt(0), value= (String) f.elementAt(1);
					// The status is parsed from :status, and a non-number gives 0, which ዎ then
					// rejects. ᚤ becomes, for example, "HTTP/2 200".
					if (name.equals(":status"))
					{ try
						{ ᚢ= Integer.parseInt(value.trim());
						} catch (NumberFormatException e)
						{ ᚢ= 0;
						}
						ᚤ= "HTTP/2 " + value;
					} else ᚲ(ᚥ, name, value);
				} break;
				case 1:
				{ if (ᚢ >= 100 && ᚢ < 200)
					{ ᚥ.removeAllElements();
						ᚢ= 0;
					}
				} break;
				case 2:
				{ byte[] b= (byte[]) data;
					if (b != null) ᚦ.ⴊ(b, 0, b.length);
				} break;
				case 3:
					// The end of the stream completes the response, which lets the loop in ᚱ exit.
					ᚨ= 7;
					break;
			}
			// Every event wakes the threads waiting on ᗫ.
			ᗫ.notifyAll();
		}
	}

	/** Logs a message at level 1. */
	public void ᬤ(String text, String category)
	{ ձ(1, text, category);
	}

	/** Logs a message at level 2. */
	public void ἔ(String text, String category)
	{ ձ(2, text, category);
	}

	/** Logs a message at level 3. */
	public void ᗫ(String text, String category)
	{ ձ(3, text, category);
	}

	/** Passes a message on when its level is at most ࡏ. */
	public void ձ(int level, String text, String category)
	{ if (level <= ࡏ) ⴊ(level, text, category);
	}
}
