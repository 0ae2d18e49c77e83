/*
 * Base for connection owners. Its fields hold the message sink, the status receiver, the
 * connection and the per-peer partial buffers, and a subclass supplies the five callbacks that the
 * connection drives.
 */
package nts;

import java.util.Hashtable;

/**
 * Owner of connection components that exchange messages with a four-byte length prefix. The
 * connection hands each complete message, with the peer's host and port, to the sink ⴊ (this
 * owner unless replaced), and reports its state changes here.
 */
public abstract class u1117 implements u1c16
{
	/** Receives the complete messages. */
	public u1117 ⴊ;
	/** Receives status lines. */
	public u1f3f ձ;
	/** The connection. */
	public u2177 Ầ;
	/** Partial messages, one buffer per "host:port". */
	public Hashtable ᦝ;

	/**
	 * The sink starts as this object, so complete messages reach this owner's own ⴊ(byte[],
	 * String, int) until the field is reassigned.
	 */
	public u1117()
	{ ⴊ= this;
		ձ= null;
		Ầ= null;
		ᦝ= new Hashtable();
	}

	/** A complete message from host:port. */
	public abstract void ⴊ(byte[] message, String host, int port);

	/** The connection is ready to send. */
	public abstract void ⴊ();

	/** The connection was made (code 0) or failed. */
	public abstract void ⴊ(int code, String text);

	/** A status report. */
	public abstract void ⴊ(String id, int status, String text);

	/** The connection was closed. */
	public abstract void ձ(int code, String text);
}
