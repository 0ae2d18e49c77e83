/*
 * Reads proxy settings only from Java system properties. Ầ joins the HTTP, HTTPS and SOCKS host
 * and port pairs into one string, and ᦝ(allowed) just tests whether that string is empty. The
 * bypass check tries the nonProxyHosts list before a loopback test, matching each entry with '*'
 * wildcards.
 */
package nts;

import java.net.InetAddress;

/**
 * System proxy settings: the proxy servers the Java runtime is configured with, and the hosts
 * that bypass a proxy.
 */
public class u1079
{
	/** A system proxy is configured (only looked at when allowed). */
	public static boolean ᦝ(boolean allowed)
	{ return allowed && Ầ(allowed).length() > 0;
	}

	/**
	 * The configured proxies as "scheme=host:port" entries separated by ';', or "" when none is
	 * configured or looking is not allowed.
	 */
	public static String Ầ(boolean allowed)
	{ if (!allowed) return "";
		StringBuilder b= new StringBuilder();
		// A default port fills in when the port property is missing or blank: with only
		// http.proxyHost set to proxy, the result is "http=proxy:80".
		ⴊ(b, "http", "http.proxyHost", "http.proxyPort", 80);
		ⴊ(b, "https", "https.proxyHost", "https.proxyPort", 443);
		ⴊ(b, "socks", "socksProxyHost", "socksProxyPort", 1080);
		return b.toString();
	}

	public static void ⴊ(StringBuilder b, String scheme, String hostKey, String portKey, int defPort)
	{ String host, port;
		// A SecurityException while reading either property skips this scheme instead of failing.
		try
		{ host= System.getProperty(hostKey);
			port= System.getProperty(portKey);
		} catch (SecurityException e)
		{ return;
		}
		if (host == null || host.trim().length() == 0) return;
		// The separator goes before every entry except the first, so the string never starts or
		// ends with ';'.
		if (b.length() > 0) b.append(';');
		b.append(scheme).append('=').append(host.trim()).append(':')
			.append(port == null || port.trim().length() == 0? String.valueOf(defPort): port.trim());
	}

	/** The host bypasses the system proxy: it is a loopback address or in the system's list. */
	public static boolean ⴊ(String host, int port, String address)
	{ String list;
		try
		{ list= System.getProperty("http.nonProxyHosts");
		} catch (SecurityException e)
		{ list= null;
		}
		if (ⴊ(list, host, port, address)) return true;
		try
		{ return host != null && host.length() > 0 && InetAddress.getByName(host).isLoopbackAddress();
		} catch (Exception e)
		{ return false;
		}
	}

	/**
	 * The host matches the bypass list: entries separated by ';', ',', '|' or blanks, each a host
	 * name or address with '*' wildcards and an optional ":port"; "<local>" matches names without
	 * a dot.
	 */
	public static boolean ⴊ(String list, String host, int port, String address)
	{ if (list == null || host == null) return false;
		String h= host.trim().toLowerCase();
		String[] entries= list.split("[;,|\\s]+");
		for (int i= 0; i < entries.length; i++)
		{ String e= entries[i].trim().toLowerCase();
			if (e.length() == 0) continue;
			if (e.equals("<local>"))
			{ if (h.indexOf('.') < 0 && h.indexOf(':') < 0) return true;
				continue;
			}
			int colon= e.lastIndexOf(':');
			// A port suffix is split off only when the entry has exactly one colon that is neither
			// first nor last, so IPv6 addresses stay whole; for example, "*.lan:8080" applies only
			// when port is 8080.
			if (colon > 0 && e.indexOf(':') == colon && colon < e.length() - 1)
			{ try
				{ if (Integer.parseInt(e.substring(colon + 1)) != port) continue;
					e= e.substring(0, colon);
				} catch (NumberFormatException x)
				{ }
			}
			if (ᦝ(e, h) || address != null && ᦝ(e, address.toLowerCase())) return true;
		}
		return false;
	}

	/** Wildcard match of a whole name; '*' stands for any run of characters. */
	public static boolean ᦝ(String pattern, String name)
	{ StringBuilder rx= new StringBuilder();
		for (int i= 0; i < pattern.length(); i++)
		{ char c= pattern.charAt(i);
			// Every other character is quoted on its own, so '.' and other regex symbols match
			// literally; "*.lan" matches "a.b.lan" but not "lan".
			if (c == '*') rx.append(".*");
			else rx.append(java.util.regex.Pattern.quote(String.valueOf(c)));
		}
		return name.matches(rx.toString());
	}
}
