/*
 * Holds one proxy configuration as plain fields. The setters turn a null string into "", so
 * strings set through them are never null. Type and port are stored as given, with no range check.
 */
package nts;

/**
 * Proxy settings of a connection component. The type ᵹ selects the proxy protocol: 0 none, 1 an
 * HTTP tunnel, 2 SOCKS4, 3 SOCKS5, 4 and 5 an HTTP tunnel with a generated token, 8 an HTTP tunnel
 * with Digest authentication, 10 SOCKS4a.
 */
public class uebd
{
	/** The proxy connection is up. */
	public boolean ᦝ = false;
	/** A ready-made proxy authorization value. */
	public String ዎ = "";
	/** Proxy host. */
	public String ᗫ = "";
	/** Proxy password. */
	public String ᬤ = "";
	/** Proxy port. */
	public int ἔ = 0;
	/** Proxy type. */
	public int ᵹ = 0;
	/** Proxy user. */
	public String ᑠ = "";
	/** Take the proxy from the system settings. */
	public boolean ṯ = false;
	/** Request URI used in Digest authentication. */
	public String ᶴ = "";
	/** Extra header value sent with each proxy request. */
	public String ⷘ = "";
	/** The proxy applies to the current host. */
	public boolean ഉ = true;

	/**
	 * Sets ṯ only; the other proxy fields keep their values.
	 */
	public void ⴊ(boolean autoDetect)
	{ ṯ= autoDetect;
	}

	/**
	 * Type codes are not checked here, so an unlisted code is stored as it is.
	 */
	public void ⴊ(int type)
	{ ᵹ= type;
	}

	/**
	 * A null host is stored as "".
	 */
	public void ձ(String host)
	{ ᗫ= host == null? "": host;
	}

	/**
	 * The port is not checked against 0..65535.
	 */
	public void ձ(int port)
	{ ἔ= port;
	}

	public void ᦝ(String user)
	{ ᑠ= user == null? "": user;
	}

	public void Ầ(String password)
	{ ᬤ= password == null? "": password;
	}

	/**
	 * Sets ዎ; a null value is stored as "".
	 */
	public void ⴊ(String authorization)
	{ ዎ= authorization == null? "": authorization;
	}
}
