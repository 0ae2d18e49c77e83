/*
 * Records one resumable session, matched by host or by exact id; both matchers return false on
 * null.
 */
package nts;

/**
 * A TLS session kept for resumption: its id, master secret, creation time and the host it was
 * made with.
 */
public class u18d3
{
	public byte[] ⴊ;
	public byte[] ձ;
	public long Ầ;
	public String ᦝ;

	public u18d3(byte[] sessionId, byte[] masterSecret)
	{ ⴊ= sessionId;
		ձ= masterSecret;
		// Creation time in milliseconds since the epoch, taken when the record is built.
		Ầ= System.currentTimeMillis();
		ᦝ= "";
	}

	/** The session was made with this host (case ignored). */
	public boolean ⴊ(String host)
	{ return host != null && ᦝ != null && ᦝ.equalsIgnoreCase(host);
	}

	/** The session has this id. */
	public boolean ⴊ(byte[] sessionId)
	{ return ⴊ != null && sessionId != null && java.util.Arrays.equals(ⴊ, sessionId);
	}
}
