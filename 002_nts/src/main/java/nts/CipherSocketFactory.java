/*
 * Wraps another SSL socket factory so that each socket it creates gets a chosen cipher-suite list
 * and a limited set of protocols. Each createSocket overload has the wrapped factory build the
 * socket, then runs configure on it before returning it. The settings come from the constructor as
 * a semicolon-separated suite string and a bit mask, matched against the parallel u13bd tables.
 */
package nts;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class CipherSocketFactory extends SSLSocketFactory {
    public SSLSocketFactory delegate = null;
    /**
     * Null means configure leaves the socket's own cipher suites in place.
     */
    public String[] cipherSuites = null;
    /**
     * Zero means configure leaves the socket's enabled protocols unchanged.
     */
    public int protocolMask = 0;

    public CipherSocketFactory(String cipherSuitesStr, int protocolMask, SSLSocketFactory delegate) {
        if (delegate == null) {
            // A null delegate falls back to the platform's default SSL factory.
            this.delegate = (SSLSocketFactory) SSLSocketFactory.getDefault();
        } else {
            this.delegate = delegate;
        }
        // Null, empty or "*" keeps cipherSuites null; "A;B" yields two suite names.
        if (cipherSuitesStr!=null && cipherSuitesStr.length() > 0 && !cipherSuitesStr.equalsIgnoreCase("*")) {
            cipherSuites = cipherSuitesStr.split(";");
        }
        this.protocolMask = protocolMask;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // The cast expects the delegate to return an SSLSocket, or a ClassCastException follows.
        SSLSocket sock = (SSLSocket) delegate.createSocket(s, host, port, autoClose);
        configure(sock);
        return sock;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        SSLSocket sock = (SSLSocket) delegate.createSocket(host, port);
        configure(sock);
        return sock;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int lclPort) throws IOException, UnknownHostException {
        SSLSocket sock = (SSLSocket) delegate.createSocket(host, port, localHost, lclPort);
        configure(sock);
        return sock;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        SSLSocket sock = (SSLSocket) delegate.createSocket(host, port);
        configure(sock);
        return sock;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        SSLSocket sock = (SSLSocket) delegate.createSocket(address, port, localAddress, localPort);
        configure(sock);
        return sock;
    }

    public final void configure(SSLSocket sock) {
        if (cipherSuites != null && cipherSuites.length > 0) {
            sock.setEnabledCipherSuites(cipherSuites);
        }
        if (protocolMask != 0) {
			final String[] supportedProtocols = sock.getSupportedProtocols();
            Vector protocols = new Vector();
            StringBuilder sb = new StringBuilder();
			// enable only the requested protocols that the socket supports
			for (int i=0;i<u13bd.ⴅ.length;i++) {
                // Entry i of u13bd.ⴅ is the mask bit for the name in entry i of u13bd.ᑸ; for
                // example, if two bits are set and the socket supports only one of those names,
                // only that one is enabled.
                if ((protocolMask & u13bd.ⴅ[i]) != 0) {
					for (int j=0;j<supportedProtocols.length;j++) {
						if (u13bd.ᑸ[i].equals(supportedProtocols[j])) {
							protocols.addElement(u13bd.ᑸ[i]);
							sb.append(sb.length() > 0 ? "; " + u13bd.ᑸ[i] : u13bd.ᑸ[i]);
							break;
						}
					}
                }
            }
            // If no requested protocol is supported, throws u2131 instead of leaving the socket on
            // its default protocols.
            if (sb.length() == 0) {
                Exception x = new Exception(u2168.ഉ(10629, 73, 17));
                throw new u2131(x);
            }
            String[] arr = (String[]) protocols.toArray(new String[protocols.size()]);
            if (arr != null && arr.length > 0) {
                sock.setEnabledProtocols(arr);
            }
        }
    }
}
