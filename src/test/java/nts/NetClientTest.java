/*
 * Each socket test opens a loopback server on a free port, drives a u2177 set up by client(), and
 * checks what the peer receives, what ᢜ() reports, the returned strings, or the codes carried by
 * u2131. Replies that must arrive only after the client starts waiting are written by replyLater
 * on its own thread. The last test uses no socket: it feeds bytes straight into the client and
 * collects completed messages through an anonymous u1117.
 */
package nts;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.Test;

/**
 * The TCP client component (u2177 over the socket transport u78b) against a server socket on
 * 127.0.0.1: connect, send, receive, a refused connection and the response timeout; and the UDP
 * socket (u445)'s settings.
 */
public class NetClientTest {

	static ServerSocket server() throws Exception {
		// Port 0 lets the system pick a free port; the server is bound only to loopback, with a
		// backlog of 5.
		return new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
	}

	static u2177 client(int port) {
		u2177 c = new u2177(null, null, new Object());
		c.ṯ("127.0.0.1");
		c.ഉ(port);
		c.ң(3);
		return c;
	}

	/**
	 * Reads one byte at a time until n bytes arrive; if the peer closes first, it returns fewer
	 * than n.
	 */
	static byte[] read(InputStream in, int n) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		while (b.size() < n) {
			int c = in.read();
			if (c < 0) break;
			b.write(c);
		}
		return b.toByteArray();
	}

	/** Sends text to the client after 300 ms, once it waits for a reply. */
	static void replyLater(final OutputStream out, final String text) {
		// A failed write is ignored here; the waiting test then sees no reply and fails at its own
		// assertion.
		new Thread() {
			public void run() {
				try {
					Thread.sleep(300);
					out.write(text.getBytes("US-ASCII"));
					out.flush();
				} catch (Exception e) {
				}
			}
		}.start();
	}

	@Test(timeout = 20000)
	public void connectSendReceive() throws Exception {
		try (ServerSocket ss = server()) {
			u2177 c = client(ss.getLocalPort());
			c.ዎ(5);
			c.ᬤ(true);
			// The backlog lets the TCP handshake finish before accept, so the client already
			// reports a connection here.
			assertTrue("connected", c.ᢜ());
			try (Socket peer = ss.accept()) {
				byte[] msg = "ping from client".getBytes("US-ASCII");
				c.ⴊ(msg, 0, msg.length);
				assertEquals("ping from client", new String(read(peer.getInputStream(), msg.length), "US-ASCII"));

				// the reply comes once the client waits for it (ᦝ(int,String) collects only from then on)
				replyLater(peer.getOutputStream(), "pong!");
				assertEquals("pong!", c.ᦝ(5, null));
			}
			c.ⴊ(false, true);
			assertFalse(c.ᢜ());
		}
	}

	@Test(timeout = 20000)
	public void refusedConnectionFails() throws Exception {
		int port;
		// The port is taken from a socket that is closed at once, so nothing listens and the
		// connect is refused; u2131 carries the ConnectException as its cause.
		try (ServerSocket ss = server()) {
			port = ss.getLocalPort();
		}
		u2177 c = client(port);
		c.ዎ(5);
		try {
			c.ᬤ(true);
			fail("connected to a closed port");
		} catch (u2131 e) {
			assertTrue(e.getCause() instanceof java.net.ConnectException);
		}
		assertFalse(c.ᢜ());
	}

	@Test(timeout = 20000)
	public void silentServerTimesOut() throws Exception {
		try (ServerSocket ss = server()) {
			u1b2f http = new u1b2f(null, new Object());
			http.ዎ(1);
			long start = System.currentTimeMillis();
			try {
				// The server listens but never accepts or answers, so the request can only end by
				// timing out, which u2131 reports with code 201.
				http.ዎ("http://127.0.0.1:" + ss.getLocalPort() + "/acs", false);
				fail("no response expected");
			} catch (u2131 e) {
				assertEquals(201, e.ⴊ);
			}
			long spent = System.currentTimeMillis() - start;
			assertTrue("timed out after " + spent + " ms", spent >= 900 && spent < 5000);
		}
	}

	@Test(timeout = 20000)
	public void peerCloseWithPartialRecordCloses() throws Exception {
		try (ServerSocket ss = server()) {
			u2177 c = client(ss.getLocalPort());
			c.ዎ(5);
			c.ᬤ(true);
			// Newline is passed here, and each 1000-byte record below ends with it.
			c.ᬤ("\n".getBytes("US-ASCII"));
			try (Socket peer = ss.accept()) {
				OutputStream out = peer.getOutputStream();
				byte[] record = new byte[1000];
				java.util.Arrays.fill(record, (byte) 'x');
				record[999] = '\n';
				// 65 records fill the 65537-byte ring almost to its end, so the unterminated
				// record after them wraps around it
				for (int i = 0; i < 65; i++)
					out.write(record);
				// 1000 zero bytes with no newline form the partial record, and the peer socket
				// closes when this block ends.
				out.write(new byte[1000]);
				out.flush();
				// The pause lets the data reach the client before the peer socket closes.
				Thread.sleep(300);
			}
			// The client is polled for up to five seconds to notice the end of the stream.
			long end = System.currentTimeMillis() + 5000;
			while (c.ᢜ() && System.currentTimeMillis() < end)
				Thread.sleep(50);
			assertFalse("closed at the end of the stream", c.ᢜ());
		}
	}

	@Test(timeout = 20000)
	public void plainDataArrivesOnceTheProtocolIsDetached() throws Exception {
		try (ServerSocket ss = server()) {
			u2177 c = client(ss.getLocalPort());
			c.ձ(true);
			c.ዎ(5);
			c.ᬤ(true);
			try (Socket peer = ss.accept()) {
				// a TLS server side waits for the ClientHello and sends nothing; then TLS is stopped
				c.ᆌ.setProtocol(new u2d3a(false, 0));
				c.ஊ();
				replyLater(peer.getOutputStream(), "plain");
				assertEquals("plain", c.ᦝ(5, null));
			}
		}
	}

	@Test(timeout = 20000)
	public void proxyRefusingTheTunnelFailsAtOnce() throws Exception {
		try (final ServerSocket ss = server()) {
			Thread proxy = new Thread() {
				public void run() {
					try (Socket s = ss.accept()) {
						// The proxy reads the client's request, answers 502, and then keeps the
						// socket open. The failure must therefore come from the response itself,
						// not from a closed connection.
						HttpClientTest.readRequest(s.getInputStream());
						OutputStream out = s.getOutputStream();
						out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes("ISO-8859-1"));
						out.flush();
						Thread.sleep(5000);
					} catch (Exception e) {
					}
				}
			};
			// As a daemon thread, the sleeping proxy does not keep the JVM alive after the test.
			proxy.setDaemon(true);
			proxy.start();
			// Port 443 is the target behind the proxy; the proxy's own address and port are set on
			// c.ሒ.
			u2177 c = client(443);
			c.ሒ.ⴊ(1);
			c.ሒ.ձ("127.0.0.1");
			c.ሒ.ձ(ss.getLocalPort());
			c.ዎ(3);
			try {
				c.ᬤ(true);
				fail("tunnel refused by the proxy accepted");
			} catch (u2131 e) {
				// A refused tunnel is reported as u2131 with code 118.
				assertEquals(118, e.ⴊ);
			}
		}
	}

	@Test
	public void theUdpSocketIsReadOnly() {
		try {
			// Setting this value through ⴊ must raise u2131 with code 702.
			new u445(null, new Object()).ⴊ(new u129f(uec4.ᾁ(88, 12, 33) + "=x"));
			fail();
		} catch (u2131 e) {
			assertEquals(702, e.ⴊ);
		}
	}

	@Test
	public void aLengthPrefixedMessageWaitsForItsWholeBody() throws Exception {
		final Vector got = new Vector();
		u1117 owner = new u1117() {
			public void ⴊ(byte[] message, String host, int port) { got.add(new String(message)); }
			public void ⴊ() {}
			public void ⴊ(int code, String text) {}
			public void ⴊ(String id, int status, String text) {}
			public void ձ(int code, String text) {}
		};
		u2177 c = new u2177(owner, null, new Object());
		owner.Ầ = c;
		c.ṯ("127.0.0.1");
		c.ഉ(4000);
		// The four-byte prefix 0,0,0,10 announces a ten-byte body, but only six body bytes follow,
		// so nothing is delivered yet.
		c.ⴊ(new byte[] {0, 0, 0, 10, '0', '1', '2', '3', '4', '5'}, false);
		assertEquals(0, got.size());
		// Four more bytes complete the ten-byte body, so exactly one message, "0123456789",
		// reaches the owner.
		c.ⴊ("6789".getBytes("US-ASCII"), false);
		assertEquals(1, got.size());
		assertEquals("0123456789", got.get(0));
	}
}
