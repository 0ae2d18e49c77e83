package nts;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/**
 * The TCP client component (u2177 over the socket transport u78b) against a server socket on
 * 127.0.0.1: connect, send, receive, a refused connection and the response timeout.
 */
public class NetClientTest {

	static ServerSocket server() throws Exception {
		return new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
	}

	static u2177 client(int port) {
		u2177 c = new u2177(null, null, new Object());
		c.ṯ("127.0.0.1");
		c.ഉ(port);
		c.ң(3);
		return c;
	}

	static byte[] read(InputStream in, int n) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		while (b.size() < n) {
			int c = in.read();
			if (c < 0) break;
			b.write(c);
		}
		return b.toByteArray();
	}

	@Test(timeout = 20000)
	public void connectSendReceive() throws Exception {
		try (ServerSocket ss = server()) {
			u2177 c = client(ss.getLocalPort());
			c.ዎ(5);
			c.ᬤ(true);
			assertTrue("connected", c.ᢜ());
			try (Socket peer = ss.accept()) {
				byte[] msg = "ping from client".getBytes("US-ASCII");
				c.ⴊ(msg, 0, msg.length);
				assertEquals("ping from client", new String(read(peer.getInputStream(), msg.length), "US-ASCII"));

				// the reply comes once the client waits for it (ᦝ(int,String) collects only from then on)
				final OutputStream out = peer.getOutputStream();
				Thread reply = new Thread() {
					public void run() {
						try {
							Thread.sleep(300);
							out.write("pong!".getBytes("US-ASCII"));
							out.flush();
						} catch (Exception e) {
						}
					}
				};
				reply.start();
				assertEquals("pong!", c.ᦝ(5, null));
			}
			c.ⴊ(false, true);
			assertFalse(c.ᢜ());
		}
	}

	@Test(timeout = 20000)
	public void refusedConnectionFails() throws Exception {
		int port;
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
				http.ዎ("http://127.0.0.1:" + ss.getLocalPort() + "/acs", false);
				fail("no response expected");
			} catch (u2131 e) {
				assertEquals(201, e.ⴊ);
			}
			long spent = System.currentTimeMillis() - start;
			assertTrue("timed out after " + spent + " ms", spent >= 900 && spent < 5000);
		}
	}
}
