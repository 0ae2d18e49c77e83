/*
 * Starts a real JDK TLS server on an ephemeral loopback port in a daemon thread, using a freshly
 * made keytool key, and points u2177 at it to check where each client path stops. The last two
 * tests drive u2d3a directly on byte arrays, with no socket.
 */
package nts;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.junit.Test;

/**
 * Both TLS paths of u2177 against a TLS server on 127.0.0.1 whose key the JDK's keytool makes, as
 * far as the hidden strings let them go. The platform path (u31b9 over u2c97 over u13bd) stops at
 * the protocol names: the default one given to SSLContext.getInstance (set here through the
 * handler's own field) and those matched against the socket's protocols, before any byte is sent.
 * The own engine (u2d3a over u78b) sends its ClientHello, reads the ServerHello, the certificate
 * (handed to the owner for acceptance) and the server key exchange, and stops where it looks up
 * the digest for the key exchange signature by a hidden name.
 */
public class TlsClientTest {

	static SSLServerSocket tlsServer() throws Exception {
		File ks = File.createTempFile("tls", ".p12");
		// The empty temp file is removed because keytool refuses an existing file that is empty
		// rather than a keystore.
		ks.delete();
		String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
		Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "s", "-keyalg", "RSA", "-keysize", "2048",
			"-dname", "CN=127.0.0.1", "-validity", "2", "-storetype", "PKCS12", "-keystore", ks.getPath(),
			"-storepass", "secret", "-keypass", "secret").redirectErrorStream(true).start();
		// redirectErrorStream merges keytool's stderr into its stdout. A nonzero exit code fails
		// the test before any socket is opened.
		assertEquals(0, p.waitFor());
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(ks)) {
			store.load(in, "secret".toCharArray());
		}
		ks.delete();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(store, "secret".toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return (SSLServerSocket) ctx.getServerSocketFactory().createServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
	}

	@Test(timeout = 30000)
	public void platformTlsStopsAtHiddenProtocolNames() throws Exception {
		try (SSLServerSocket ss = tlsServer()) {
			// A one-element array lets the anonymous thread report back, since a captured local
			// must be effectively final.
			final boolean[] helloSeen = new boolean[1];
			Thread server = new Thread() {
				public void run() {
					try (SSLSocket s = (SSLSocket) ss.accept()) {
						// Reading starts the server-side handshake. The 3-second timeout ends the
						// thread when nothing arrives.
						s.setSoTimeout(3000);
						helloSeen[0] = s.getInputStream().read() >= 0;
					} catch (Exception e) {
						// no ClientHello comes
					}
				}
			};
			// As a daemon, a thread still blocked in accept cannot keep the JVM running.
			server.setDaemon(true);
			server.start();

			u2177 c = new u2177(null, null, new Object());
			c.ṯ("127.0.0.1");
			c.ഉ(ss.getLocalPort());
			c.ң(1);
			c.ዎ(5);
			assertFalse("the platform engine is the default", c.ዎ());
			c.ഉ("*");
			assertEquals("s0_7_45", c.ⲙ.ᴟ);
			// Without a real name here, SSLContext.getInstance would fail first and the protocol
			// matching would never be reached.
			c.ⲙ.ᴟ = "TLS";
			try {
				c.ᬤ(true);
				fail("the TLS connection came up although the protocol names are stand-ins");
			} catch (u2131 e) {
				assertEquals("no enabled protocol matched a stand-in name", "s365_73_58", e.getCause() == null ? e.getMessage() : e.getCause().getMessage());
			}
			assertFalse(c.ᢜ());
			// Waiting up to 5 seconds lets the server's 3-second read timeout run out before
			// helloSeen is checked.
			server.join(5000);
			assertFalse("no ClientHello was sent", helloSeen[0]);
		}
	}

	@Test(timeout = 30000)
	public void ownTlsStopsAtHiddenDigestName() throws Exception {
		try (final SSLServerSocket ss = tlsServer()) {
			Thread server = new Thread() {
				public void run() {
					try (SSLSocket s = (SSLSocket) ss.accept()) {
						s.setSoTimeout(5000);
						s.startHandshake();
					} catch (Exception e) {
						// the client gives up during the handshake
					}
				}
			};
			server.setDaemon(true);
			server.start();

			final String[] subject = new String[1];
			u14b5 owner = new u14b5() {
				// Setting accept[0] lets the handshake go on past the certificate to the server
				// key exchange. The subject is kept to prove the callback ran.
				public void fireSSLServerAuthentication(byte[] cert, String certSubject, String certIssuer, String status, boolean[] accept) {
					subject[0] = certSubject;
					accept[0] = true;
				}
				public void fireSSLStatus(String message) {
				}
			};
			u2177 c = new u2177(owner, null, new Object());
			c.ṯ("127.0.0.1");
			c.ഉ(ss.getLocalPort());
			c.ձ(true);
			c.ң(1);
			c.ዎ(5);
			try {
				c.ᬤ(true);
				fail("the own TLS engine finished although the digest names are stand-ins");
			} catch (u2131 e) {
				assertTrue(e.getMessage(), e.getMessage().endsWith("s4865_4_38"));
			}
			assertEquals("the server certificate reached the owner", "CN=127.0.0.1", subject[0]);
			assertFalse(c.ᢜ());
		}
	}

	@Test
	public void serverStepsDownPastADisabledVersion() throws Exception {
		u2d3a server = new u2d3a(false, 0);
		server.ᾁ = 0xc0 | 0xc00; // 0x0301 and 0x0303 enabled, 0x0302 not
		// Offered 0x0302, which is disabled, the test expects the next lower enabled version,
		// 0x0301, rather than the higher 0x0303. An enabled offer comes back unchanged.
		assertEquals(0x0301, server.ձ((short) 0x0302));
		assertEquals(0x0303, server.ձ((short) 0x0303));
	}

	@Test
	public void certificateRequestSkipsOtherExtensions() throws Exception {
		u2d3a client = new u2d3a(true, 0);
		client.ᗫ = new u2c60();
		// The value is set to 31 first, so the expected 3 can only come from the parse.
		client.ᬤ = 31;
		// context length 0, then 12 bytes of extensions: type 47 with a 4-byte body, then type 5 with none
		byte[] body = {0, 0, 12, 0, 47, 0, 4, 0, 47, 0, 9, 0, 5, 0, 0};
		client.ⴊ(new u1860(body), body.length);
		assertEquals(3, client.ᬤ);
	}
}
