/*
 * Runs u1b2f against a one-shot server on the loopback address. serve starts a daemon thread that
 * accepts one connection, records the raw request through readRequest and writes a fixed reply,
 * while post configures the client and sends from the test thread. The tests compare the body ᑾ
 * returns and the recorded request line and headers. The request array is shared by the two
 * threads. The first test joins the server thread before reading it.
 */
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
 * The HTTP layer u1b2f as the 3-D Secure engine uses it: content type in ὖ, body through
 * ᵹ(byte[]), ዎ(url, false) sends and waits, ᑾ() gives the response body. The server is a socket
 * on 127.0.0.1 that reads one request and gives a fixed reply.
 */
public class HttpClientTest {

	/** Reads one request (headers and a Content-Length body); returns its text. */
	static String readRequest(InputStream in) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// Reads byte by byte up to the blank line that ends the headers, so no body byte is taken
		// before its length is known.
		while (!b.toString("ISO-8859-1").endsWith("\r\n\r\n")) {
			int c = in.read();
			if (c < 0) break;
			b.write(c);
		}
		String head = b.toString("ISO-8859-1");
		int len = 0;
		for (String line : head.split("\r\n"))
			if (line.toLowerCase().startsWith("content-length:")) len = Integer.parseInt(line.substring(15).trim());
		// Body bytes go into the same buffer, so the returned text holds headers and body
		// together.
		for (int i = 0; i < len; i++) b.write(in.read());
		return b.toString("ISO-8859-1");
	}

	/** Serves one connection: records the request and answers with the reply. */
	static Thread serve(final ServerSocket ss, final String reply, final String[] request) {
		Thread t = new Thread() {
			public void run() {
				try (Socket s = ss.accept()) {
					request[0] = readRequest(s.getInputStream());
					OutputStream out = s.getOutputStream();
					out.write(reply.getBytes("ISO-8859-1"));
					out.flush();
					// The socket stays open 200 ms after the flushed reply, so the client reads
					// from a connection that is still open.
					Thread.sleep(200);
				} catch (Exception e) {
					// A failure is stored where the request would be, so the assertion messages
					// show it.
					request[0] = "server failed: " + e;
				}
			}
		};
		t.setDaemon(true);
		t.start();
		return t;
	}

	static u1b2f post(int port, String body) {
		u1b2f http = new u1b2f(null, new Object());
		http.ዎ(5);
		http.ὖ = "application/jose; charset=UTF-8";
		http.ᵹ(body.getBytes());
		// The path and the query x=1 must reach the request line unchanged.
		http.ዎ("http://127.0.0.1:" + port + "/acs/challenge?x=1", false);
		return http;
	}

	@Test(timeout = 20000)
	public void postsRequestAndReadsLengthDelimitedReply() throws Exception {
		try (ServerSocket ss = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
			String[] request = new String[1];
			// Content-Length 11 is exactly the length of CRes-packet, so the body ends without the
			// server closing the connection.
			Thread t = serve(ss, "HTTP/1.1 200 OK\r\nContent-Type: application/jose\r\nContent-Length: 11\r\n\r\nCRes-packet", request);
			u1b2f http = post(ss.getLocalPort(), "CReq-packet");
			assertEquals("CRes-packet", new String(http.ᑾ(), "ISO-8859-1"));
			t.join(5000);
			assertTrue(request[0], request[0].startsWith("POST /acs/challenge?x=1 HTTP/1.1\r\n"));
			assertTrue(request[0], request[0].contains("\r\nHost: 127.0.0.1:" + ss.getLocalPort() + "\r\n"));
			assertTrue(request[0], request[0].contains("\r\nContent-Type: application/jose; charset=UTF-8\r\n"));
			assertTrue(request[0], request[0].endsWith("\r\n\r\nCReq-packet"));
			http.ᔻ(2);
		}
	}

	@Test(timeout = 20000)
	public void readsChunkedReply() throws Exception {
		try (ServerSocket ss = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
			String[] request = new String[1];
			// An interim 100 Continue comes before the real status, and the body arrives as chunks
			// of 4 and 7 bytes, the second with the extension ;x=y. The client must skip both and
			// join the chunks into CRes-packet.
			serve(ss, "HTTP/1.1 100 Continue\r\n\r\nHTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n4\r\nCRes\r\n7;x=y\r\n-packet\r\n0\r\n\r\n", request);
			u1b2f http = post(ss.getLocalPort(), "{}");
			assertEquals("CRes-packet", new String(http.ᑾ(), "ISO-8859-1"));
			http.ᔻ(2);
		}
	}

	@Test(timeout = 20000)
	public void errorStatusFails() throws Exception {
		try (ServerSocket ss = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
			String[] request = new String[1];
			serve(ss, "HTTP/1.1 404 Not Found\r\nContent-Length: 4\r\nConnection: close\r\n\r\ngone", request);
			try {
				post(ss.getLocalPort(), "{}");
				fail("404 accepted");
			} catch (u2131 e) {
				// A 404 fails the send itself as code 151, with the status number in the message.
				assertEquals(151, e.ⴊ);
				assertTrue(e.getMessage(), e.getMessage().contains("404"));
			}
		}
	}
}
