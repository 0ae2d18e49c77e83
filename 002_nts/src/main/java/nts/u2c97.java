/*
 * Layers an SSLSocket over an existing plain socket and reports each stage through fireSSLStatus.
 * ⴊ(Socket, …) checks any offered session, builds or reuses sslContext from the key managers (Ꮖ)
 * and trust managers (ᔻ), creates ઉ and seeds the provider's session cache so the session can be
 * resumed. ዎ(boolean) reads ઉ, which ⴊ assigns, so it needs that call first. KeyManagerWrapper
 * serves the credentials held in ፚ. TrustManagerWrapper runs the platform checks, then pinning and
 * host matching, and finally lets listeners override the verdict.
 */
package nts;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Vector;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

public class u2c97 extends u13bd
{

/**
 *  The SSL context.
 */
	public SSLContext sslContext;
	
	/**
	 * Stays null when ፚ is null, so ⴊ calls Ꮖ again every time it builds a context, and a later ፚ
	 * is then picked up.
	 */
	public KeyManager[] keyManagers;
	
	/**
	 * Built once by ᔻ and reused for every later context. Each element wraps a platform manager.
	 */
	public X509TrustManager[] trustManagers;

/**
 *  Construct a new SSL handler for the specified socket.
 */
	public u2c97(u1387 parent, Object socket) throws Exception
	{
		super(parent,socket);
		try
		{
			// The default algorithm goes into both ع and ཡ. If the lookup fails, both keep their
			// previous values.
			ع = TrustManagerFactory.getDefaultAlgorithm();
			ཡ = ع;
		} 
		catch(Exception xe) { }
		try
		{ // probe the configured protocol
			// Init with all-null arguments only tests that protocol ᴟ exists. A failure is
			// swallowed here and resurfaces when ⴊ calls getInstance.
			SSLContext p = SSLContext.getInstance(ᴟ);
			p.init(null,null,null);
		}
		catch(Exception e) { }
	}

/**
 *  Initialize the key managers of this SSL socket
 */
	public void Ꮖ()
	{
		// The single wrapper reads ፚ each time the handshake asks, not when it is installed.
		if ( ፚ != null )
		{
			keyManagers = new X509KeyManager[] { new KeyManagerWrapper() };
		}
		else
			keyManagers = null;
	}

/**
 *  Initialize the trust managers of this SSL socket
 *  @exception u2131 The trust managers could not be created.
 */
	public void ᔻ() throws u2131
	{
		try
		{
			// Cleared first so that a failure leaves it null and the next ⴊ tries again.
			trustManagers = null;
			TrustManagerFactory kmf = null;
			// An empty provider name ᆞ means any installed provider that supports algorithm ཡ.
			if (ᆞ.length()==0)
				kmf = TrustManagerFactory.getInstance(ཡ);
			else
				kmf = TrustManagerFactory.getInstance(ཡ, ᆞ);
			// A null KeyStore makes the factory use the platform's default trust store.
			kmf.init((KeyStore)null);
			TrustManager[] x = kmf.getTrustManagers();
			trustManagers = new X509TrustManager[x.length];
			for( int i=0; i < x.length; i++ )
			{
				// The cast assumes X509 managers. A ClassCastException is wrapped into u2131 by
				// the catch below.
				trustManagers[i] = new TrustManagerWrapper((X509TrustManager)x[i]);
			}
		}
		catch (Exception e)
		{
			throw new u2131(e);
		}
	}

	public void ر()
	{ // reset ssl context
		sslContext = null;
	}

	public Object Ὢ()
	{
		return sslContext;
	}
	
	public void ձ(Object o)
	{
		sslContext = (SSLContext)o;
	}

/**
 *   Establish an SSL connection over the given socket.
 *   ipsock      the Socket to be wrapped
 *   host        host name for the SSL socket; the peer address is used if empty
 *   ssl_session an SSLSession to be re-used, or null
 *   auto_close  close the underlying socket with the SSL socket
 *
 *  @exception u2131 An error has occurred in the SSL connection.
 */
	public void ⴊ(Socket ipsock, String host, boolean doClientAuth, Object ssl_session, boolean auto_close) throws u2131
	{
		try
		{
			// An expired session is dropped. Without client auth, the remote host name must also
			// equal the session's peer host; if it has no name, the IP text is compared instead.
			// On a mismatch the session is dropped and a new context is forced.
			if (ssl_session != null && ssl_session instanceof SSLSession)
			{ // check validity of ssl_session
				SSLSession sslSession = (SSLSession)ssl_session;
				if (!sslSession.isValid())
				{
					ssl_session = null;
					fireSSLStatus(u2168.ᢜ(0,69, 106));
				}
				else if (!doClientAuth) // the session's peer host must match the remote host
				{
					SocketAddress aHost = ipsock.getRemoteSocketAddress();
					if (aHost instanceof InetSocketAddress)
					{
						String customHost = ((InetSocketAddress)aHost).getHostName();
						String hostIP = customHost;
						if (hostIP == null || hostIP.length()==0)
							hostIP = ((InetSocketAddress)aHost).getAddress().getHostAddress();
						if(hostIP == null) hostIP = "";
						if(!hostIP.equals(sslSession.getPeerHost()))
						{
							ssl_session = null;
							fireSSLStatus(u2168.ᢜ(69,67, 27)
										+sslSession.getPeerHost()+u2168.ᢜ(136,31, 81)+hostIP+"\"");
						}
					}
				}
			}
			// END IF AN SSL SESSION IS PROVIDED -=================

			// only create a new SSLContext if one does not exist
			// or an SSLSession is not re-used
			if (ssl_session == null  || sslContext == null)
			{
				// Rebuilt when there is no session to resume or no context yet. A provider name գ
				// that is empty or "*" selects any provider.
				sslContext = (գ.length() == 0 || գ.equals("*")) ? SSLContext.getInstance(ᴟ)
					: SSLContext.getInstance(ᴟ, գ);
				if (keyManagers == null)
				{
					// The catch only rethrows, so failures from Ꮖ and ᔻ reach the outer handler.
					try { Ꮖ();  } catch (Exception e) { throw e; }
				}
				if (trustManagers == null)
				{
					try { ᔻ(); } catch (Exception e) { throw e; }
				}
				// The null third argument lets the context pick its own SecureRandom.
				sslContext.init(keyManagers, trustManagers, null);
			}
			String dst = host;
			// When no usable host name is given, the peer's IP text names the SSL peer.
			if(dst==null||dst.trim().length()==0)
				dst = ipsock.getInetAddress().getHostAddress();
			int port = ipsock.getPort();
			fireSSLStatus(u2168.ᢜ(167,20, 95));
			// auto_close decides whether closing the SSL socket also closes ipsock.
			ઉ = (SSLSocket)sslContext.getSocketFactory()
							.createSocket(ipsock, dst, port, auto_close);
			if (ssl_session != null && ssl_session instanceof SSLSession)
			{ // set the SSL session into the session cache
				try
				{
					SSLSession ss = (SSLSession)ssl_session;
					SSLSessionContext context = ss.getSessionContext();
					// The rest reaches into the provider's private cache by reflection. A field is
					// read by name, and its two-argument method is called to store the session
					// under two keys built from the peer's port, one with the host address and one
					// with the lower-cased host name. Any failure here only produces a status
					// message, and the handshake continues without resumption.
					context.setSessionCacheSize(100);
					Class provClass = context.getClass();
					Field fields = provClass.getDeclaredField(u2168.ᢜ(187,20, 62));
					fields.setAccessible(true);
					Object instance = fields.get(context);
					Method invoke = instance.getClass()
							.getDeclaredMethod(u2168.ᢜ(207,3, 71),Object.class,Object.class);
					invoke.setAccessible(true);
					// put the session under the host address and the host name
					String hs = String.format(u2168.ᢜ(210,5, 2),
							ipsock.getInetAddress().getHostAddress(),
							String.valueOf(ipsock.getPort()));
					String hn = String.format(u2168.ᢜ(215,5, 106),
							ipsock.getInetAddress().getHostName(),
							String.valueOf(ipsock.getPort())).toLowerCase();
					invoke.invoke(instance,hs,ss);
					invoke.invoke(instance,hn,ss);
				}
				catch(NoSuchFieldException ne)
				{
					fireSSLStatus(u2168.ᢜ(220,79, 12));
				}
				catch(Exception e)
				{
					fireSSLStatus(u2168.ᢜ(299,29, 114)
								+e.getMessage());
				}
			}
		} catch (Exception e) { ⴊ((Exception) new u2131(e)); }
		ᾁ();
	}

/**
 *  Set the enabled ssl options
**/
	public void ዎ(boolean isClient)
	{
		// The superclass runs first. After that, only the protocol list is narrowed here.
		super.ዎ(isClient);

		String avail_protocols[] = ઉ.getSupportedProtocols();
		// go through the options we wish to be enabled
		// and make sure they are available.
		// Add the enabled ones to a vector.
		Vector v = new Vector();
		StringBuilder buf = new StringBuilder();
		// ⴅ holds a flag bit and ᑸ the matching protocol name at the same index. A name is enabled
		// only if its bit is set in ஊ and ઉ supports it. For example, with two bits set and only
		// the first name supported, v holds one name and the second name is reported as
		// unavailable.
		for( int i=0; i < ⴅ.length; i++ )
		{
			if( (ஊ & ⴅ[i]) != 0 )
			{
				int len = buf.length();
				for( int k=0; k < avail_protocols.length; k++ )
				{
					if( ᑸ[i].equals(avail_protocols[k]) )
					{
						v.addElement( avail_protocols[k] );
						buf.append(buf.length()>0 ? "; "+ᑸ[i] : ᑸ[i]);
						break;
					}
				}
				// An unchanged buffer length means the inner loop found no match for this
				// protocol.
				if( len == buf.length() )
				{
					fireSSLStatus( ᑸ[i]+u2168.ᢜ(328,37, 30));
				}
			}
		}
		// Abort if no protocols available
		if( buf.length()==0 )
		{
			// With nothing usable the error is reported and ઉ keeps its default protocols.
			Exception x = new Exception(u2168.ᢜ(365,73, 58));
			ⴊ( x );
			fireSSLStatus( x.getMessage() );
			return;
		}
		fireSSLStatus( u2168.ᢜ(438,30, 79)+buf.toString()+"]" );
		ઉ.setEnabledProtocols((String[])v.toArray(
								new String[v.size()]));
	}

/* SSL support */

	public class KeyManagerWrapper implements X509KeyManager {
		
		/**
		 * Serialized on ᗫ with chooseServerAlias. The alias ፚ.ഉ() is offered only if ፚ.Ὢ() ends
		 * with one of the requested key types, for example "RSA"; otherwise null makes the
		 * handshake proceed without a client certificate.
		 */
		public String chooseClientAlias(String[] keyType, Principal[] issuer,
				Socket socket) {
			synchronized(ᗫ) {
				if (ፚ != null) {
					String validAlias = ፚ.Ὢ();
			// check if the validAlias is one of the desired types
					for(int i=0; i < keyType.length; i++) {
						if(validAlias.endsWith(keyType[i])) {
							return ፚ.ഉ();
						}
					}
				}
				return null;
			}
		}

		public String chooseServerAlias(String keyType, Principal[] issuer,
				Socket socket) {
			synchronized(ᗫ) {
				if (ፚ != null) {
					// The same suffix rule applies, here against ፚ.Ꮖ() and the single requested
					// key type.
					return (ፚ.Ꮖ().endsWith(keyType) ?
					   ፚ.ഉ() : null);
				}
				return null;
			}
		}

		public X509Certificate[] getCertificateChain(String alias) {
			try {
				Certificate[] chain = null;
				if( ፚ != null ) {
					chain = ፚ.ዎ();
				}
				// With no ፚ, or a null chain, an empty array is returned. A non-X509 element makes
				// the cast fail, which is reported through ⴊ and yields null.
				X509Certificate[] xchain = new X509Certificate[chain != null ? chain.length : 0];
				for(int i=0; i < xchain.length; i++) {
					xchain[i] = (X509Certificate)chain[i];
				}
				return xchain;
			} catch (Exception e) {
				ⴊ((Exception) new u2131(e));
				return null;
			}
		}

		public String[] getClientAliases(String keyType, Principal[] issuer) {
			// Not used to list aliases: the choose methods above return the only alias.
			return null;
		}

		public PrivateKey getPrivateKey(String alias) {
			try {
				if (ፚ != null) {
					// Failures are reported through ⴊ and answered with null, so the handshake
					// goes on without a key.
					return ፚ.ᾁ();
				}
				return null;
			} catch (Exception e) {
				ⴊ((Exception) new u2131(e));
				return null;
			}
		}

		public String[] getServerAliases(String keyType, Principal[] issuer) {
			return null;
		}
	}

	public class TrustManagerWrapper implements X509TrustManager {

		public X509TrustManager d;

		public TrustManagerWrapper(X509TrustManager tm) {
			// The wrapped platform manager. Its verdict is the starting point that checkTrusted
			// may then change.
			d = tm;
		}
		
		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			checkTrusted(chain, authType, false);
		}

		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			checkTrusted(chain, authType, true);
		}

		public X509Certificate[] getAcceptedIssuers() {
			return d.getAcceptedIssuers();
		}
		
		/**
		 * The platform check sets err and the status text. Pinning and host matching below may
		 * clear or set err. The listener then gets acceptance[0] and may flip it, and only its
		 * final value decides whether an exception is thrown.
		 */
		public final void checkTrusted(X509Certificate[] chain, String authType, boolean isServer) throws CertificateException {
			String text;
			CertificateException err;
			try
			{
				if (isServer) {
					d.checkServerTrusted(chain, authType);
				} else {
					d.checkClientTrusted(chain, authType);
				}
				err = null;
				text = u2168.ᢜ(508,36, 75);
			}
			catch(CertificateException e1)
			{
				err = e1;
				text = u2168.ᢜ(544,50, 61)+e1.getMessage()+'"';
			}
			String cert = "";
			String name = "";
			String altName = "";
			X509Certificate first = null;
			// An empty or null chain leaves cert, name and altName empty and skips every override
			// below.
			if (chain != null && chain.length > 0)
			{
				first = chain[0];
				cert = ձ(first);
				name = chain[0].getSubjectDN().toString();
				altName = chain[0].getIssuerDN().toString();
				// check explicit "pin"
				if (err != null && isServer && first.equals(〲))
				{
					// A server whose leaf certificate equals the pinned certificate 〲 is accepted
					// despite the failed platform check.
					text = u2168.ᢜ(594,34, 112);
					err = null;
				}
				// When ㆯ is set, u1db5.ⴊ checks the whole chain with an empty host. A result of 0
				// accepts; any other value rejects, even if the platform check passed.
				if (ㆯ) { // match the whole chain with an empty host name
					Vector buf = new Vector();
					for (int i = 0; i < chain.length; i++) {
						buf.add(ձ(chain[i]));
					}
					String[] altHost = new String[1];
					String[] altDomain = new String[1];
					u48c sp = new u48c(7, cert, "", "*");
					if(u1db5.ⴊ(sp, buf, "", "", 0, "", "", altHost, altDomain, true) == 0) {
						text = u2168.ᢜ(628,13, 70);
						err = null;
					} else {
						text = u2168.ᢜ(641,17, 85);
						err = new CertificateException(text);
					}
				}
				// Tried only for a server that is still rejected and only when ᴵ is not empty. A
				// result of 0 accepts; otherwise only the text changes and err is kept.
				if (isServer && err != null && u1764.ᑠ(ᴵ) == false)
				{ // match against the configured hosts
					Vector buf = new Vector();
					for (int i = 0; i < chain.length; i++)
					{
						buf.add(ձ(chain[i]));
					}
					String[] altHost = new String[1];
					String[] altDomain = new String[1];
					u48c sp = new u48c(7, cert, "", "*");
					if(u1db5.ⴊ(sp, buf, ᴵ, "", 0, "", "", altHost, altDomain, false) == 0) {
						text = u2168.ᢜ(658,62, 31);
						err = null;
					} else {
						text = u2168.ᢜ(720,75, 72);
					}
				}
				// For u2177 owners, a flag chosen by its ዎ() decides whether the rest of the chain
				// is appended to cert, separated by CRLF.
				if((စ instanceof u2177) && (((u2177)စ).ዎ()
					? ((u2177)စ).ቋ
					: ((u2177)စ).થ))
				{ // append the rest of the chain
					for (int i = 1; i < chain.length; i++)
						cert += "\r\n"+ձ(chain[i]);
				}
			}
			boolean trusted = err == null;
			boolean[] acceptance = new boolean[1];
			acceptance[0] = trusted;
			if (isServer) { // server
				// The leaf text is converted to bytes and also kept in ᆌ before listeners see it.
				byte[] der = u1764.ⴊ(cert);
				ᆌ = new u48c(der);
				fireSSLServerAuthentication(der, name, altName, text, acceptance);
			} else { // client
				ⴊ(u1764.ⴊ(cert), name, altName, text, acceptance);
			}
			trusted = acceptance[0];
			if(!trusted)
			{
				// When a listener rejects a chain that passed every check, there is no err, so a
				// generic exception is built.
				throw (err == null ? new CertificateException(u2168.ᢜ(795,30, 44)) : err);
			}
		}
		
	}

}
