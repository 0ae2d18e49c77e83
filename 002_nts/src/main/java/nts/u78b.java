package nts;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketException;
import java.util.Hashtable;

/**
 * Socket connection served by a ConnectionThread (connecting and reading)
 * and a WriteThread (sending). Most calls synchronize on the shared lock
 * and may block until the internal threads complete the requested work.
 * <p>
 * Received data is kept in a ring buffer and delivered as lines (line mode),
 * as records split at a delimiter, or as blocks of at most the read size.
 */
public class u78b extends u1f76 implements u2d85 {

	// connection state, shared with the internal threads
	public int state;
	public int writeState;
	public int quietClose;
	public Socket socket;

	public ConnectionThread connThread;
	public WriteThread writeThread;

	// used when the next Socket is created
	public String host;
	public int port;
	public String localHost;
	public int localPort;
	public int receiveBufferSize;
	public int sendBufferSize;

	// settable on the fly
	public boolean lineMode;
	public byte detail[];
	public int maxReadSize;
	public int readSize;
	public boolean readEnabled;	// keeps ConnectionThread from delivering data
	public boolean gracefulClose;
	public int lingerTime;

	public boolean tcpNoDelay;
	public boolean keepAlive;
	public int timeout;
	public int connectTimeout;
	public boolean aborted;
	public int written;
	public int waitTime;

	public u2177 owner;

	// rate limiting
	public long bytesWindow;
	public long rateLimit;
	public long rateStart;
	public long lastWrite;

	public boolean portRetry;
	public u2d3a protocol;
	public InputThread inputThread;

	/** pending "send" when protocol is in use */
	public uf53 buffer;

	/** in the process sending data to a u2d3a */
	public boolean buffering;

	public boolean bindLocalPort;
	public boolean altLookup;

	public Hashtable attributes;

	public u78b(u2177 parent, Socket socket, Object context) {
		super(context);
		state = 0;
		writeState = 0;
		quietClose = 0;
		this.socket = null;

		connThread = null;
		writeThread = null;

		host = "";
		port = 0;
		localHost = "";
		localPort = 0;
		receiveBufferSize = 0x100000;
		sendBufferSize = 0x040000;

		lineMode = false;
		detail = u1f76.ᵹ;
		maxReadSize = 2048;
		readSize = 0;
		readEnabled = true;
		gracefulClose = true;
		lingerTime = 0;

		tcpNoDelay = false;
		keepAlive = false;
		timeout = 0000;
		connectTimeout = 0;
		aborted = false;
		written = 0;
		waitTime = 1;

		this.owner = null;
		bytesWindow = 0;
		rateLimit = 0;
		rateStart = 0;
		lastWrite = 0;
		portRetry = false;
		protocol = null;
		inputThread = null;
		buffer = null;
		buffering = false;

		bindLocalPort = false;
		altLookup = false;
		attributes = null;

		this.owner = parent;
		this.socket = socket;
	}

	/**
	 * Returns the current socket being used by this connection.
	 *
	 * @return Socket
	 */
	public static Socket getSocket(u78b connection) { return connection.socket; }

	/**
	 * Whether the owner requires sockets to be created without a proxy.
	 */
	public static boolean usesProxy(u78b connection) {
		return (connection.owner.ḹ());
	}

	/**
	 * Drops the connection state and reports the error to the owner, or
	 * through reportError() when closing quietly.
	 */
	public static void handleError(u78b connection, u2131 e) {
		connection.state = 0;
		if (connection.quietClose == 0) {
			connection.owner.ⴊ((Exception) e);
			connection.ᗫ.notifyAll();
		} else connection.reportError(e);
	}

	/** Hands the socket to the write thread, creating a new thread if needed. */
	public static void attachSocket(u78b connection, Socket s) {
		// A write thread that is not waiting for work is dropped, and a new one is started.
		connection.socket = s;
		if (connection.writeThread != null) {
			if (!WriteThread.isReady(connection.writeThread)) {
				connection.writeThread.state = 5;
				connection.writeThread.running = false;
				connection.writeThread = null;
			}
		}

		if (connection.writeThread == null) {
			u2177 owner = connection.owner;
			connection.writeThread = connection.new WriteThread((owner != null && owner.ࠋ) ? true : false);
			connection.writeThread.start();
		}
		WriteThread wt = connection.writeThread;
		wt.socket = s;
		wt.state = 1;
		wt.count = 0;
		// Three buffers: two take turns receiving queued data, and the third holds a copy of the
		// data being sent outside the lock.
		wt.buffers = new byte[3][getSendBufferSize(wt.outer)];
		// Reads the slot before bufIndex is reset to 0.
		wt.current = wt.buffers[wt.bufIndex];
		wt.used = 0;
		wt.bufIndex = 0;
		wt.resizeBuffers = false;
		wt.flushPending = false;
		wt.running = true;

		try {
			wt.out = s.getOutputStream();
		} catch (IOException errx) {
			wt.out = null;
			wt.outer.ⴊ(new u2131(errx));
		}
	}

	/** Accessor of the <u>sendBufferSize</u> property. */
	public static int getSendBufferSize(u78b connection) { return connection.sendBufferSize; }

	/** Called by the write thread once pending output has been written. */
	public static void advance(u78b connection) {
		connection.advance();
	}

	/** */
	public final void advance() {
		// A blocking write waiting in state 2 is allowed to continue. Otherwise the session state
		// is reset.
		if (writeState == 2) writeState = 3;
		else resetState();
		ᗫ.notifyAll();
	}

	/**
	 * Replaces the socket used by the internal threads. The connection is
	 * closed if the new socket is missing or already closed.
	 */
	public void setSocket(Socket socket) {
		synchronized(ᗫ) {
			this.socket = socket;
			if (connThread != null)
				ConnectionThread.attach(connThread);
			if (writeThread != null)
				WriteThread.attach(writeThread);
			// A missing or closed socket closes the connection.
			if (socket == null || socket.isClosed())
				close();
		}
	}

	/**
	 * Returns the attribute table of the attached protocol, or the one
	 * saved when the protocol was detached.
	 *
	 * @return java.util.Hashtable
	 */
	public Hashtable getAttributes() {
		// The table is taken from the protocol each time, so it is still there after the protocol
		// is detached.
		if (protocol != null)
			attributes = protocol.Ὰ;
		return (attributes);
	}

	/**
	 * Attaches a protocol (or detaches it with null) and starts the input
	 * thread that feeds it.
	 */
	public void setProtocol(u2d3a proto) {
		protocol = proto;

		synchronized(ᗫ) {
			if (connThread != null)
				ConnectionThread.attach(connThread);
			if (writeThread != null)
				WriteThread.attach(writeThread);
			if (socket == null || socket.isClosed()) close();
		}

		if (proto != null) {
			if (inputThread == null && socket != null) {
				inputThread = new InputThread((owner != null && owner.ࠋ) ? true : false, socket, this);
				refreshConnection(true);
				inputThread.start();
			}
			u2d3a p = protocol;
			p.գ = this;
			try {
				p.ᗫ = null;
				p.ዎ = null;
				p.л = "";
				if (p.ⴊ)
					p.ᢜ();
				else p.ᬤ = 2;
			} catch (Exception e) {
				p.ⴊ(e);
				throw new u2131(e);
			}
		}
	}

	/**
	 * Pauses or resumes reading in the ConnectionThread. Resuming is skipped
	 * while an input thread is still running.
	 *
	 * @throws u2131 On abort (close).
	 */
	public void refreshConnection(boolean rebuild) throws u2131 {
		// Pausing always applies. Resuming waits until no input thread is running, because both
		// threads would otherwise read the same stream.
		if (rebuild || inputThread == null || inputThread.done)
			connThread.setPaused(rebuild);
	}

	/**
	 * Opens or closes the connection.
	 *
	 * @param reopen true to open, false to close.
	 * @param block true to wait until the state has changed.
	 */
	public void connect(boolean reopen, boolean block) throws u2131 {
		// A blocking write in progress is cancelled first. With block true, this waits until the
		// writer leaves state 4.
		if (writeState == 3 || writeState == 2) {
			writeState = 4;
			while (writeState == 4 && block)
				try { ᗫ.wait(); } catch (InterruptedException ipx) {}
		}

		// A non-blocking call closes quietly, and errors go to reportError instead of the owner.
		quietClose = (block) ? 0 : 1;
		int oldState = state;
		if (reopen) {
			state = 1;
			writeState = 0;

			if (connThread != null) {
				// A thread that is still in the middle of connecting is replaced rather than
				// reused.
				if (!ConnectionThread.isActive(connThread)) {
					connThread.state = 5;
					connThread = null;
				}
			}
			if (connThread == null) {
				connThread = new ConnectionThread((owner != null && owner.ࠋ) ? true : false);
				connThread.start();
			}
			if (writeThread != null) {
				writeThread.running = false;
				WriteThread.close(writeThread);
			}
			connThread.socket = socket;
			connThread.state = 1;
			connThread.outer.ᗫ.notifyAll();
		} else if (oldState == 0) return;
		else close();

		// Only blocking calls wait for the state to change. An abort closes the connection and is
		// passed on.
		if (quietClose == 0)
			while (state == ((reopen) ? 1 : 3))
				try { owner.ᬤ(); }
				catch (u2131 e) {
					// abort across threads
					close();
					throw e;
				}
	}

	/**
	 * setting this to false will prevent ConnectionThread from delivering any
	 * data while the connection is alive. Setting this to true again will alert
	 * it to any previously acquired data.
	 *
	 * @param flag true to enable data delivery, false to suspend delivery.
	 */
	public void setReadEnabled(boolean flag) {
		synchronized(ᗫ) {
			readEnabled = flag;
			if (state == 2 && flag)
				ᗫ.notifyAll();
		}
	}

	/**
	 * Write data to the socket. If there is a protocol attached, the
	 * written data will be sent through it.
	 *
	 * @param data byte array to send.
	 */
	public void write(byte[] data) throws u2131 {
		if (data == null) return;
		write(data, 0, data.length);
	}

	/**
	 * Write a portion of a byte array to the socket, through the attached
	 * protocol if there is one.
	 *
	 * @param data byte array, or portion thereof to send.
	 */
	public void write(byte[] data, int offset, int count) throws u2131 {
		synchronized(ᗫ) {
			// States 2 to 4 mean a blocking write is in progress or being cancelled. A new write
			// cannot overlap it.
			if (writeState == 3 || writeState == 2 || writeState == 4) {
				aborted = true;
				abortWrite();
				throw new u2131(135, u2168.Ꮖ(31, 22, 89));
			} else if (data != null) {
				if (owner.ᦍ == 0) {
					try {
						flushPending(false);
						if (protocol != null) {
							try {
								buffering = true;
								protocol.ⴊ(data, offset, count, 1);
							} finally {
								buffering = false;
							}
						} else sendToWriter(data, offset, count, 1);
					} finally {
						// Always runs, even after an error, and marks that data was queued.
						writeState = 1;
					}

				} else {
					if (protocol != null)
						protocol.ⴊ(data, offset, count, 1);
					else writeFully(data, offset, count, 1);
				}
			}
		}
	}

	/** Hands the data to the write thread piece by piece until all of it is queued. */
	public void writeFully(byte[] data, int offset, int count, int page) throws u2131 {
		written = 0;
		int totalWritten = 0;
		aborted = false;
		writeState = 3;
		try {
			while (true) {
				try {
					if (writeState == 3) {
						sendToWriter(data, offset, count, page);
						totalWritten += writeThread.count;
						break;
					} else if (writeState == 4) break;
				} catch (u2131 e) {
					// Code 135 means the buffer was full. The taken part is skipped, state 2 waits
					// for advance() to set state 3, and then the rest is sent.
					if (e.ⴊ == 135) {
						offset += writeThread.count;
						count -= writeThread.count;
						totalWritten += writeThread.count;
						writeState = 2;
					} else throw e;
				}

				owner.ᬤ();
			}
		} finally {
			writeState = 0;
			// An abort leaves written unchanged, so callers can tell that the write was
			// incomplete.
			if (!aborted) written = totalWritten;
		}
	}

	/** */
	public void flushPending(boolean block) throws u2131 {
		if (buffer != null && buffer.ձ > 0)
			if (block) {
				try {
					writeFully(buffer.ⴊ, 0, buffer.ձ, 1);
				} finally {
					// Removes only what was actually written. Anything left stays in the buffer
					// for the next flush.
					buffer.ⴊ(0, written);
					written = 0;
				}
			} else {
				try {
					sendToWriter(buffer.ⴊ, 0, buffer.ձ, 1);
				} finally {
					// A partial hand-off leaves the part that was not taken in the buffer.
					buffer.ⴊ(0, writeThread.count);
					written = 0;
				}
			}
	}

	/** */
	public void sendToWriter(byte[] data, int offset, int count, int page) throws u2131 {
		// State 2 means connected. Writing in any other state throws before anything is queued.
		if (state != 2) throw new u2131(1117, u2168.Ꮖ(53, 38, 61));
		owner.ⴊ(0, data, offset, count);
		try {
			WriteThread.write(writeThread, data, offset, count);
		} finally {
			count = writeThread.count;
			owner.ἔ();
			// page 1 makes no copy. page 2 passes a copy of the queued bytes to onData, and other
			// values pass an empty array.
			if (page != 1) {
				byte[] temp = u1f76.ᵹ;
				if (page == 2) {
					temp = new byte[count];
					System.arraycopy(data, offset, temp, 0, count);
				}
				onData(count, temp);
			}
			ᗫ.notifyAll();
		}
	}

	/**
	 * Delivers received data line by line, split at CR or LF.
	 *
	 * @param lineMode true or false.
	 */
	public void setLineMode(boolean lineMode) { synchronized(ᗫ) { this.lineMode = lineMode; } }

	/** */
	public void setDelimiter(byte[] detail) {
		synchronized(ᗫ) {
			this.detail = u1764.ᗫ(detail);
			if (state == 2) {
				ConnectionThread.setNeedRead(connThread, false);
				ᗫ.notifyAll();
			}
		}
	}

	/** */
	public void setReadSize(int readSize) {
		synchronized(ᗫ) {
			// readSize is capped at maxReadSize. A value of 0 or less means that block size is
			// used.
			if (readSize > maxReadSize)
				readSize = maxReadSize;
			this.readSize = readSize;
			if (state == 2) {
				ConnectionThread.setNeedRead(connThread, false);
				ᗫ.notifyAll();
			}
		}
	}

	/** */
	public void setMaxReadSize(int maxByteCount) {
		synchronized(ᗫ) {
			// Values of zero or less are ignored.
			if (maxByteCount > 0) {
				maxReadSize = maxByteCount;
				if (state == 2)
					ᗫ.notifyAll();
			}
		}
	}

	/**
	 * When false, the socket is closed abortively (linger on with a zero
	 * timeout). When true, the linger time decides the linger setting
	 * (0 turns lingering off).
	 *
	 * @throws u2131 on error.
	 */
	public void setGracefulClose(boolean gracefulClose) throws u2131 {
		synchronized(ᗫ) {
			this.gracefulClose = gracefulClose;
			if (state == 2) {
				try {
					if (gracefulClose) {
						if (lingerTime == 0)
							socket.setSoLinger(false, 0);
						else socket.setSoLinger(true, lingerTime);
					} else socket.setSoLinger(true, 0);
				} catch (IOException e) {
					throw new u2131(700, u2168.Ꮖ(91, 14, 60) + e.getMessage());
				}
			}
		}
	}

	/**
	 * Applies to the next connection; throws while connected.
	 */
	public void setTcpNoDelay(boolean tcpNoDelay) throws u2131 {
		synchronized(ᗫ) {
			this.tcpNoDelay = tcpNoDelay;
			if (state == 2)
				throw new u2131(212, u2168.Ꮖ(127, 40, 73));
		}
	}

	/**
	 * Turns TCP keepAlive on or off.
	 */
	public void setKeepAlive(boolean keepAlive) throws u2131 {
		synchronized(ᗫ) {
			this.keepAlive = keepAlive;
			if (state == 2) {
				try { socket.setKeepAlive(keepAlive); }
				catch (SocketException e) { throw new u2131(e); }
			}
		}
	}

	/**
	 * Stores the timeout value.
	 *
	 * @param timeout millisecond timeout.
	 */
	public void setTimeout(int timeout) throws u2131 {
		synchronized(ᗫ) {
			this.timeout = timeout;
		}
	}

	/** */
	public void setConnectTimeout(int connectTimeout) throws u2131 {
		synchronized(ᗫ) {
			this.connectTimeout = connectTimeout;
		}
	}

	/**
	 * Set the receive buffer size of the socket. It is stored for new
	 * connections and applied at once while connected.
	 *
	 * @param receiveBufferSize
	 */
	public void setReceiveBufferSize(int receiveBufferSize) throws u2131 {
		synchronized(ᗫ) {
			this.receiveBufferSize = receiveBufferSize;
			if (state == 2) {
				try { u1387.ᶑ.ⴊ(socket, receiveBufferSize); }
				catch (SocketException e) { throw new u2131(e); }
			}
		}
	}

	/** */
	public void setSendBufferSize(int sendBufferSize) throws u2131 {
		synchronized(ᗫ) {
			this.sendBufferSize = sendBufferSize;
			if (state == 2) {
				try {
					u1387.ᶑ.ձ(socket, sendBufferSize);

					// makes the write thread reallocate its buffers at the new size
					writeThread.resizeBuffers = true;
				} catch (SocketException e) {
					throw new u2131(e);
				}
			}
		}
	}

	/**
	 * Bind to a specific local host (TCP/IP address).
	 *
	 * @param localHost TCP/IP address in string format.
	 *
	 * @throws u2131 if not disconnected.
	 */
	public void setLocalHost(String localHost) throws u2131 {
		synchronized(ᗫ) {
			if (state == 0 || state == 3) {
				if (localHost == null) localHost = "";
				this.localHost = localHost;

			} else throw new u2131(107, u2168.Ꮖ(167, 70, 118));
		}
	}

	/**
	 * Returns the IP address the socket is bound to locally, or if not connected,
	 * the value last set. If setLocalHost has not been used, an empty string will
	 * be returned.
	 */
	public String getLocalAddress() {
		synchronized(ᗫ) {
			if (state == 2)
				return (socket.getLocalAddress().getHostAddress());
			return (localHost);
		}
	}

	/**
	 * Set the specific port number to bind to. The special port number 0 turns
	 * this feature off.
	 *
	 * @param localPort port number.
	 *
	 * @throws u2131 if not disconnected.
	 */
	public void setLocalPort(int localPort) throws u2131 {
		synchronized(ᗫ) {
			if (state == 0 || state == 3) {
				this.localPort = localPort;
			} else throw new u2131(106, u2168.Ꮖ(237, 70, 59));
		}
	}

	/**
	 * If not connected, returns the last set value.
	 */
	public int getLocalPort() {
		synchronized(ᗫ) {
			if (state == 2)
				return (socket.getLocalPort());
			return (localPort);
		}
	}

	/**
	 * Set the IP address or hostname that this object will connect
	 * to.
	 *
	 * @param host The hostname or TCP/IP address in string format.
	 *
	 * @throws u2131 if not disconnected.
	 */
	public void setHost(String host) throws u2131 {
		synchronized(ᗫ) {
			if (state == 0 || state == 3) {
				if (host == null) host = "";
				this.host = host;
			} else throw new u2131(101, u2168.Ꮖ(307, 71, 107));
		}
	}

	/**
	 * While connected, returns the remote address of the socket; otherwise
	 * the value last set by <u>setHost</u>.
	 */
	public String getHost() {
		synchronized(ᗫ) {
			if (state == 2)
				return (socket.getInetAddress().getHostAddress());
			return (host);
		}
	}

	/**
	 * Set the TCP port number that the socket will connect to.
	 *
	 * @param port port number.
	 *
	 * @throws u2131 if not disconnected.
	 */
	public void setPort(int port) throws u2131 {
		synchronized(ᗫ) {
			if (state == 0 || state == 3)
				this.port = port;
			else throw new u2131(100, u2168.Ꮖ(378, 71, 55));
		}
	}

	/**
	 * Does nothing.
	 */
	public void flush() {}

	/**
	 * Applies socket options: the defaults when <u>reset</u> is true,
	 * otherwise the configured settings.
	 */
	public void configureSocket(Socket newSocket, boolean reset) {
		if (reset) {
			// Reset values: 64 KiB buffers, no linger, Nagle on, no keepalive, and an unlimited
			// read timeout.
			try { u1387.ᶑ.ձ(newSocket, 0xFFFF); }
			catch (SocketException x) {}

			try { u1387.ᶑ.ⴊ(newSocket, 0xFFFF); }
			catch (SocketException x) {}

			try { newSocket.setSoLinger(false, 0); }
			catch (SocketException x) {}

			try { newSocket.setTcpNoDelay(false); }
			catch (SocketException x) {}

			try { newSocket.setKeepAlive(false); }
			catch (SocketException x) {}

			try { newSocket.setSoTimeout(0000); }
			catch (SocketException x) {}

		} else {
			try { u1387.ᶑ.ձ(newSocket, sendBufferSize); }
			catch (SocketException x) {}

			try { u1387.ᶑ.ⴊ(newSocket, receiveBufferSize); }
			catch (SocketException x) {}

			if (gracefulClose) {
				if (lingerTime == 0) {
					try { newSocket.setSoLinger(false, 0); }
					catch (SocketException x) {}
				} else {
					try { newSocket.setSoLinger(true, lingerTime); }
					catch (SocketException x) {}
				}
			} else {
				try { newSocket.setSoLinger(true, 0); }
				catch (SocketException x) {}
			}

			if (tcpNoDelay)
				try { newSocket.setTcpNoDelay(tcpNoDelay); }
				catch (SocketException x) {}

			if (keepAlive)
				try { newSocket.setKeepAlive(true); }
				catch (SocketException x) {}

			try { newSocket.setSoTimeout(100); }
			catch (SocketException x) {}
		}
	}

	/**
	 * Receives a copy of written data. Not implemented here.
	 */
	public void onData(int page, byte[] data) {
		throw null;
	}

	/**
	 * Error reporting hook. Not implemented here.
	 */
	public void reportError(u2131 error) {
		throw null;
	}

	/**
	 * Called when a connection was closed by a close request. Not implemented here.
	 */
	public void handleFailure(u2131 error) {
		throw null;
	}

	/**
	 * Data is delivered exclusively through this method. Not implemented here.
	 *
	 * @param isLine true if the data is a line or a delimited record,
	 * false otherwise.
	 */
	public void deliver(byte[] data, boolean isLine) {
		throw null;
	}

	/**
	 * u2d85 compliance.
	 */
	@Override
	public void ⴊ(int page, String text) {}

	/**
	 * Resets the session state. Not implemented here.
	 */
	public void resetState() {
		throw null;
	}

	/**
	 * Aborts a pending write. Not implemented here.
	 */
	public void abortWrite() {
		throw null;
	}

	/** Sends data coming from the protocol, buffering it while a write is in progress. */
	public void sendBuffered(byte[] data, int offset, int count, int page, int splitReturnCount) {
		if (buffering) {
			// While the protocol is being fed from write(), output is buffered so it is not sent
			// in the middle of the call.
			if (buffer == null) buffer = new uf53();
			buffer.ⴊ(data, offset, count);
			written = splitReturnCount;
			flushPending(false);
		} else {
			flushPending(true);
			writeFully(data, offset, count, page);
			written = splitReturnCount;
		}
		written = splitReturnCount;
	}

	/** Detaches the protocol and flushes buffered output; optionally marks the connection as closing. */
	public void abort(boolean abort) {
		synchronized(ᗫ) {
			if (abort)
				state = 3;
			if (protocol != null) {
				attributes = protocol.Ὰ;
				protocol = null;
			}
			flushPending(true);
			buffer = null;

			ᗫ.notifyAll();
		}
	}

	/** */
	public void onInputEnded() {
		if (inputThread != null) {
			boolean isDone = inputThread.done;
			inputThread = null;
			if (isDone) {
				synchronized(ᗫ) {
					owner.ᆌ();
					owner.ձ(null, socket, null);
				}
			}
			refreshConnection(false);
		}
	}

	/** Name lookups prefer IPv6 addresses (the setting's value 2). */
	public void ᾁ() {
		altLookup = true;
	}

	/** Marks the connection as closing and signals both threads. */
	public final void close() {
		// Set before the lock is taken, so threads checking the state without the lock see the
		// close request early.
		state = 3;
		synchronized(ᗫ) {
			if (connThread != null && connThread.state != 5) {
				connThread.state = 4;
				connThread.outer.ᗫ.notifyAll();
			}
			if (writeThread != null)
				WriteThread.close(writeThread);
		}
		socket = null;
	}

	/** Reads from the socket and feeds the attached protocol. */
	public class InputThread extends Thread {
		public boolean done;
		public volatile Socket socket;
		public volatile InputStream in;
		public byte[] buffer;
		public u78b listener;
		public final u78b outer;

		/** */
		public InputThread(boolean setDaemon, Socket socket, u78b listener) {
			super();
			this.outer = u78b.this;
			this.done = false;
			this.listener = null;
			this.buffer = new byte[0x4000];

			this.setDaemon(setDaemon);
			this.socket = socket;
			this.listener = listener;
			try { this.in = socket.getInputStream(); }
			catch (IOException e) {}
		}

		/** */
		public void run() {
			Thread.currentThread().setName(outer.owner.getClass() + u2168.Ꮖ(825, 14, 63));

			// The thread also ends when the protocol is detached, so the connection thread reads on.
			while (!done && protocol != null) {
				pause();
				readData();
			}
			if (listener != null) listener.onInputEnded();
		}

		/** */
		public final void pause() {
			synchronized(ᗫ) {	// u78b
				// Waits up to waitTime ms between polls of available().
				long waitFor = waitTime + System.currentTimeMillis();
				if (!done) {
					waitFor -= System.currentTimeMillis();
					if (waitFor > 0)
						try { ᗫ.wait(waitFor); }
						catch (InterruptedException ix) {}
				}
			}
		}

		/** */
		public final void readData() {
			if (done || protocol == null) return;
			try {
				// The read is made outside the lock and is bounded by the socket timeout, so a
				// blocking read never holds the lock.
				int read = in.read(buffer, 0, buffer.length);
				synchronized(ᗫ) {
					if (read == -1)
						done = true;
					else if (read > 0)
						protocol.ⴊ(buffer, 0, read);
				}
			} catch (IOException ex) {
				// An error ends the thread only once the socket is closed. Other errors
				// are ignored and polling continues.
				if (socket.isClosed()) done = true;
			} catch (Exception ex) {}
		}
	}

	/** Connects the socket and scans received data for delivery. */
	public class ConnectionThread extends Thread {
		/** */
		public volatile Socket socket;
		/** */
		public volatile InputStream in;
		/** */
		public int state;
		/** */
		public boolean inScan;
		/** */
		public boolean hasData;
		/** */
		public boolean needRead;
		/** */
		public boolean ready;
		/** */
		public boolean stalled;
		/** */
		public boolean paused;
		/** */
		public boolean idle;
		/** */
		public boolean dirty;
		/** */
		public int writePos;
		/** */
		public int readPos;
		/** */
		public int scanPos;
		/** */
		public byte[] buffer;
		/** */
		public int pendingCr;
		/** */
		public byte[] extra;
		/** */
		public byte[] spare;
		/** */
		public final u78b outer;

		public ConnectionThread(boolean setDaemon) {
			super();
			this.outer = u78b.this;
			this.state = 4;
			this.inScan = false;
			this.hasData = false;
			this.needRead = true;
			this.ready = true;
			this.stalled = false;
			this.paused = false;
			this.dirty = false;
			this.writePos = 0;
			this.readPos = 0;
			this.scanPos = 0;
			this.pendingCr = -1;
			this.spare = null;
			this.extra = null;
			this.setDaemon(setDaemon);
		}

		/** */
		public static void attach(ConnectionThread self) {
			self.socket = getSocket(self.outer);
			try {
				if (self.socket != null)
					self.in = self.socket.getInputStream();
				else self.in = null;
			} catch (Exception ex) {
				self.in = null;
			}
			self.stalled = false;
		}

		/** */
		public static boolean isActive(ConnectionThread self) {
			return (self.isAlive() && self.ready && self.state != 5);
		}

		/** */
		public static boolean setNeedRead(ConnectionThread self, boolean needRead) {
			return (self.needRead = needRead);
		}

		/** */
		public void setPaused(boolean paused) throws u2131 {
			synchronized(ᗫ) {
				this.paused = paused;
				// Waits until the scanning thread has finished its current read, unless the caller
				// is that thread, which would deadlock.
				if (inScan) {
					idle = false;
					while (!idle)
						if (this == Thread.currentThread()) break;
						else owner.ᬤ();
				}
			}
		}

		/** */
		public void run() {
			setName(owner.getClass() + u2168.Ꮖ(761, 7, 97));

			while (state != 5) {
				connect();
				readLoop();
				waitState();
			}
		}

		public final void init() {
			state = 2;
			pendingCr = -1;
			readSize = readSize;
			dirty = false;
			// One extra byte so the ring can hold maxReadSize bytes with a slot left free.
			// Example: maxReadSize 2048 and receiveBufferSize 0x100000 give 65536 + 1 bytes.
			buffer = new byte[Math.max(maxReadSize, Math.min(65536, receiveBufferSize)) + 1];
			hasData = false;
			needRead = true;
			readPos = 0;
			scanPos = 0;
			writePos = 0;
			spare = owner.ブ ? new byte[buffer.length] : null;
		}

		/** Opens the connection (unless a socket was supplied) and attaches it. */
		public final void connect() {
			synchronized(ᗫ) {
				// Only a thread in state 2, set by init() after an open request, connects. Other
				// states skip straight to waitState.
				if (state != 2) return;
			}
			boolean inUse = (socket != null);
			Exception err = null;
			try {
				if (!inUse) {
					opened: {
						if (host.length() == 0)
							throw new u2131(102,
								(owner.ⲡ())
								? u2168.Ꮖ(449, 36, 50)
								: u2168.Ꮖ(485, 34, 123)
							);
						synchronized(ᗫ) {
							if (state != 2) return;
							ready = false;
						}

						// The host is looked up outside the lock, because name lookup can block.
						InetAddress hostAddr = InetAddress.getByName(host);
						if (altLookup && hostAddr.getClass() == Inet4Address.class)
							hostAddr = u571.ⴊ(host, true);

						// no local binding requested
						if (localHost.length() <= 0 && localPort == 0 && !portRetry) {
							if (usesProxy(outer)) {
								socket = new Socket(Proxy.NO_PROXY);
								socket.connect(new InetSocketAddress(hostAddr, port));
							} else
								socket = new Socket(hostAddr, port);
							break opened;
						}

						String localHostName = localHost;
						if (localHostName == null || localHostName.length() == 0) {
							// With no local host set, the fixed name is used for a loopback
							// target, and otherwise the machine's own host name.
							localHostName = u2168.Ꮖ(519, 9, 78);
							if (!hostAddr.isLoopbackAddress())
								localHostName = InetAddress.getLocalHost().getHostName();
						}

						InetAddress localAddr = null;
						InetAddress[] localAddrs = InetAddress.getAllByName(localHostName);

						// first local address of the same family as the host address
						for (int addr = 0; addr < localAddrs.length; addr++) {
							// Comparing classes keeps the address family the same, IPv4 with IPv4
							// and IPv6 with IPv6, because bind fails across families.
							if (localAddrs[addr].getClass() == hostAddr.getClass()) {
								localAddr = localAddrs[addr];
								localHostName = localAddr.getHostAddress();
								break;
							}
						}

						if (localAddr == null)
							throw new u2131(1118, u2168.Ꮖ(528, 33, 67));

						SecurityManager s = System.getSecurityManager();
						if (localPort != 0) {
							if (s != null) s.checkConnect(localHostName, localPort);

							if (bindLocalPort) {
								if (usesProxy(outer)) {
									socket = new Socket(Proxy.NO_PROXY);
								} else {
									socket = new Socket();
								}
								socket.setReuseAddress(true);
								socket.bind(new InetSocketAddress(localAddr, localPort));
								socket.connect(new InetSocketAddress(hostAddr, port));
							} else if (usesProxy(outer)) {
								socket = new Socket(Proxy.NO_PROXY);
								socket.bind(new InetSocketAddress(localAddr, localPort));
								socket.connect(new InetSocketAddress(hostAddr, port));
							} else
								socket = new Socket(hostAddr, port, localAddr, localPort);
							break opened;
						}

						if (!portRetry) {
							if (usesProxy(outer)) {
								socket = new Socket(Proxy.NO_PROXY);
								socket.bind(new InetSocketAddress(localAddr, 0));
								socket.connect(new InetSocketAddress(hostAddr, port));
							} else
								socket = new Socket(hostAddr, port, localAddr, 0);
							break opened;
						}

						// try local ports from a time based start up to 1000
						boolean connected = false;
						// The start port is 512 to 811, based on the clock. Ports are tried up to
						// 999. A refused connection ends the loop at once, while a port that
						// cannot be bound moves on to the next one.
						for (int currentPort = 512 + (int) (System.currentTimeMillis() % 0x12C);
							currentPort < 1000 && !connected; currentPort++)
						{
							try {
								if (s != null)
									s.checkConnect(localHostName, currentPort);
								if (usesProxy(outer)) {
									socket = new Socket(Proxy.NO_PROXY);
									socket.bind(new InetSocketAddress(localAddr, currentPort));
									socket.connect(new InetSocketAddress(hostAddr, port));
								} else
									socket = new Socket(hostAddr, port, localAddr, currentPort);
								connected = true;

							} catch (ConnectException ex) {
								throw new u2131(ex, 10061, u2168.Ꮖ(561, 89, 119));

							} catch (SocketException ex) {
								owner.ἔ();
							}
						}
						if (!connected) {
							outer.close();
							handleError(outer, new u2131(5001, u2168.Ꮖ(650, 40, 92)));
							return;
						}
					}

					// verify that we have not been closed meanwhile
					synchronized(ᗫ) {
						if (state != 2) {
							try { owner.ⴊ(false, socket); }
							catch (IOException lx) {}
							socket = null;
							ready = true;
							return;
						}
					}
				}

				if (inUse)
					socket.setSoLinger(false, 0);
				outer.configureSocket(socket, false);

				synchronized(ᗫ) {
					if (state == 2) {
						in = socket.getInputStream();
						attachSocket(outer, socket);
					}
					// Checked again because the state may have changed while the streams were
					// being fetched.
					if (state == 2) {
						outer.state = 2;
						ᗫ.notifyAll();
						owner.ἔ();
						outer.reportError(null);

						outer.advance();
					} else if (!inUse) {
						try { owner.ⴊ(false, socket); }
						catch (IOException lx) {}
					}
					ready = true;
				}
				// The socket now belongs to the write thread through attachSocket. The field is
				// cleared so the next open does not treat it as supplied.
				socket = null;
				return;
			} catch (Exception e) {
				err = e;
			}

			// only close a socket that was created here
			if (!inUse && socket != null) {
				try { owner.ⴊ(false, socket); }
				catch (IOException ioe) {}
			}
			synchronized(ᗫ) {
				if (state == 2) {
					handleError(outer, new u2131(err));
					state = 4;
				}
				ready = true;
			}
			socket = null;
		}

		/**
		 * Tests for unread data.
		 *
		 * @return true if readable data exists between readPos and writePos.
		 */
		public final boolean checkData() {
			// The distance from readPos to writePos, wrapped. Zero means the buffer is empty,
			// never that it is full.
			return (hasData = (wrap(writePos, -readPos) != 0));
		}

		/**
		 * Move a position within the buffer; -1 if fewer than <u>tail</u>
		 * bytes would remain before writePos.
		 */
		public final int wrapChecked(int start, int adjust, int tail) {
			// A tail of 0 only wraps the position. A tail of 1 or more returns -1 when fewer bytes
			// than that remain before writePos, so a scan stops at the end of the data that has
			// been read.
			start = wrap(start, adjust);
			if (wrap(writePos, -start) < tail)
				start = -1;
			return (start);
		}

		/**
		 * Move a position within the buffer, unchecked.
		 *
		 * @param start start index.
		 * @param adjust value to adjust start by.
		 *
		 * @return the adjusted position, wrapped around the buffer.
		 */
		public final int wrap(int start, int adjust) {
			// Handles a move of at most one buffer length in either direction. A larger adjust
			// would leave the result out of range.
			start += adjust;
			if (start < 0)
				start += buffer.length;
			else if (start >= buffer.length)
				start -= buffer.length;
			return (start);
		}

		/** */
		public final void copyOut(byte[] record, int recSize) {
			// When readPos is past writePos, the record may wrap past the end of the buffer and is
			// then copied in two parts.
			if (writePos > readPos)
				System.arraycopy(buffer, readPos, record, 0, recSize);
			else if (readPos + recSize <= buffer.length)
				System.arraycopy(buffer, readPos, record, 0, recSize);
			else {
				// Example: length 10, readPos 8, recSize 4 copies bytes 8 and 9, then bytes 0 and
				// 1.
				System.arraycopy(buffer, readPos, record, 0, buffer.length - readPos);
				System.arraycopy(buffer, 0,
					record, buffer.length - readPos,
					recSize - (buffer.length - readPos));
			}
		}

		/** */
		public final boolean readAvailable() throws IOException {
			// With a protocol attached, raw bytes go straight to it and skip the ring buffer.
			if (protocol != null)
				return (readExtra());

			if (writePos >= readPos) {
				// With readPos at 0, one slot stays empty so a full buffer never makes writePos
				// equal readPos, which would read as empty. Example: length 2049, writePos 0 gives
				// fill 2048.
				int fill = (readPos == 0)
					? buffer.length - writePos - 1	// leave one slot free when readPos is 0
					: buffer.length - writePos;
				int read;
				try {
					read = in.read(buffer, writePos, fill);
					owner.ⴊ(1, buffer, writePos, read);
				} catch (InterruptedIOException iio) {
					// A read timeout is not an error. The socket timeout of 100 ms set in
					// configureSocket lets the loop check its state regularly.
					return (true);
				}
				if (read == -1)
					return false;

				writePos = wrap(writePos, read);
				dirty = true;
			}

			if (writePos < readPos) {
				// Reading into the gap before readPos keeps one slot free for the same reason, and
				// each read is capped at 2048 bytes.
				int fill = readPos - writePos - 1;
				if (fill > 2048)
					fill = 2048;
				int read;
				try {
					read = in.read(buffer, writePos, fill);
					owner.ⴊ(1, buffer, writePos, read);
				} catch (InterruptedIOException iio) {
					return (true);
				}
				// End of stream here is reported the same way as in the first read branch.
				if (read == -1)
					return (false);

				writePos = wrap(writePos, read);
				dirty = true;
			}

			return (true);
		}

		/** */
		public final boolean readExtra() throws IOException {
			if (extra == null) extra = new byte[0x4000];
			try {
				int size = in.read(extra, 0, extra.length);
				if (size == -1)
					return false;
				// The lock keeps the protocol from being detached while it is still handling this
				// buffer.
				synchronized(ᗫ) {	// u78b (make sure protocol doesn't change under buffer)
					protocol.ⴊ(extra, 0, size);
				}
			} catch (InterruptedIOException e) {}
			return (true);
		}

		/** */
		public final void readLoop() {
			u2131 error = null;
			boolean streamReady = true;

			do {
				synchronized(ᗫ) {
					if (state != 2) return;
					// After a delivery, or when a setter clears needRead, scanning restarts at
					// readPos so the new mode or size applies to data that has not been delivered
					// yet.
					if (!needRead || hasData) {
						scanPos = readPos;
						dirty = true;
						needRead = true;
						hasData = false;
					}
				}

				if (dirty && scanPos != writePos) {
					// drop the LF of a CR-LF pair whose CR ended the last line
					if (pendingCr != -1) {
						// An LF that follows a stored CR is skipped. Any other byte is left for
						// the next scan.
						if (pendingCr == '\r' && buffer[scanPos] == '\n')
							readPos = scanPos = wrapChecked(scanPos, 1, 0);
						pendingCr = -1;
						continue;
					}

					if (lineMode) {
						byte[] record = null;
						boolean unknown = false;
						int next;
						while ((next = wrapChecked(scanPos, (unknown) ? 1 : 0, 1)) != -1) {
							scanPos = next;
							byte b = buffer[scanPos];
							if (b != '\r' && b != '\n') {
								unknown = true;
								continue;
							}
							scanPos = wrap(scanPos, 1);
							// scanPos is already past the CR or LF, so subtracting 1 leaves the
							// terminator out of the record. Example: readPos 0 with "ab\n" gives
							// scanPos 3 and recSize 2.
							int recSize = wrap(scanPos, -readPos) - 1;
							// When spare is set, the same array is reused for every record, and
							// the true length is passed through the owner because the array can be
							// longer than the record.
							if (spare != null) {
								record = spare;
								owner.₮ = recSize;
							} else record = new byte[recSize];
							copyOut(record, recSize);
							// The terminator is remembered so that the LF of a CR-LF pair is
							// dropped on the next pass and does not yield an empty line.
							pendingCr = b;
							break;
						}

						if (record != null) {
							deliver(record, true);
							continue;
						}
					}

					// delimited records, or blocks of the read size
					byte[] delimiter = outer.detail;
					if (delimiter.length != 0) {
						byte[] record = null;
						int length = delimiter.length;
						int blockSize = maxReadSize;
						if (outer.readSize > 0)
							blockSize = Math.min(outer.readSize, blockSize);
						boolean dfail = false;
						boolean unknown = false;
						int next;
						while ((next = wrapChecked(scanPos, (unknown) ? 1 : 0, length)) != -1) {
							scanPos = next;
							// A record that reaches the block size is delivered even though no
							// delimiter was found.
							if (blockSize > 0 && wrap(scanPos, -readPos) == blockSize) {
								if (spare != null) {
									record = spare;
									owner.₮ = blockSize;
								} else record = new byte[blockSize];
								copyOut(record, blockSize);
								break;
							}
							int pos = scanPos;
							int i = 0;
							for (; i < length && buffer[pos] == delimiter[i]; pos = wrap(pos, 1), i++);
							// no match, try next position
							if (i != length) {
								unknown = true;
								continue;
							}
							// pos points past the matched delimiter, so its length is subtracted
							// to leave it out of the record.
							int recSize = wrap(pos, -readPos) - length;
							if (spare != null) {
								record = spare;
								owner.₮ = recSize;
							} else record = new byte[recSize];
							copyOut(record, recSize);
							scanPos = pos;
							dfail = true;
							break;
						}
						if (record != null) {
							deliver(record, dfail);
							continue;
						}
					}

					// just read up to readSize bytes
					int blockSize = maxReadSize;
					if (outer.readSize > 0)
						blockSize = Math.min(outer.readSize, blockSize);
					byte[] record = null;
					// With a delimiter set, a block shorter than blockSize is held back until the
					// delimiter or more data arrives. With no delimiter, all buffered bytes are
					// delivered.
					if (wrap(writePos, -readPos) >= blockSize) {
						if (spare != null) {
							record = spare;
							owner.₮ = blockSize;
						} else record = new byte[blockSize];
						copyOut(record, blockSize);
						scanPos = wrap(readPos, blockSize);
					} else if (detail.length == 0) {
						int recordSize = wrap(writePos, -readPos);
						if (spare != null) {
							record = spare;
							owner.₮ = recordSize;
						} else record = new byte[recordSize];
						copyOut(record, recordSize);
						scanPos = writePos;
					}
					if (record != null) {
						deliver(record, false);
						continue;
					}
					dirty = false;
				}

				synchronized(ᗫ) {
					if (paused) {
						try { ᗫ.wait(100); }
						catch (InterruptedException ix) {}
						continue;
					}
					inScan = true;
				}
				// A stalled stream is not read again until attach() clears stalled.
				if (streamReady && !stalled)
					try {
						streamReady = readAvailable();
						if (!streamReady)
							if (owner.Ὢ()) {
								streamReady = true;
								stalled = true;
							}
					} catch (Exception e) {
						streamReady = false;
						error = new u2131(e);
					}

				// restore idle status
				synchronized(ᗫ) {
					if (!idle) {
						idle = true;
						ᗫ.notifyAll();
					}
					inScan = false;
				}

				if (stalled)
					synchronized(ᗫ) {
						if (outer.state == 2 && owner.ᴟ != 3) {
							owner.ஊ();
							continue;
						}
						if (outer.state == 3) {
							streamReady = false;
							stalled = false;
						} else if (outer.state == 0) {
							stalled = false;
						}
					}

				if (!streamReady) {
					u2131 pending;
					synchronized(ᗫ) {
						// Data not yet scanned is delivered before the end of the stream is acted
						// on. A partial record that the last scan held back is dropped.
						if (!needRead || (dirty && checkData())) continue;
						pending = error;
					}
					if (pending != null)
						reportError(error);
					synchronized(ᗫ) {
						if (state == 2) {
							// the stream has ended: report the error and close
							try {
								if (outer.state == 2 && error != null && !owner.ނ)
									if (!owner.ᓃ || !error.getMessage().contains(u2168.Ꮖ(690, 55, 14)))
										if (!error.getMessage().contains(u2168.Ꮖ(745, 16, 81)))
											owner.ⴊ((Exception) error);
								// Closes without blocking, so this thread does not wait for its
								// own state change.
								outer.connect(false, false);
							} catch (u2131 cre) {
							}
						}
					}
				}
			} while (true);
		}

		/** */
		public final void waitState() {
			synchronized(ᗫ) {
				long start = System.currentTimeMillis();
				do {
					// The thread ends when no open request arrives within waitTime ms.
					long waitFor = start + waitTime - System.currentTimeMillis();
					if (state == 1) {
						init();
						break;
					} else if (waitFor <= 0) {
						state = 5;
						break;
					}
					state = 4;
					try { ᗫ.wait(waitFor); }
					catch (InterruptedException ix) {}
				} while (true);
			}
		}

		/** */
		public final void deliver(byte[] recv, boolean isLine) {
			synchronized(ᗫ) {
				// Blocks on the lock while reading is disabled. setReadEnabled(true) wakes this
				// wait.
				while (state == 2 && needRead) {
					if (readEnabled) {
						owner.ἔ();
						u78b.this.deliver(recv, isLine);
						// readPos moves only after deliver returns, so a delivery that is cut
						// short leaves the data in the buffer.
						readPos = scanPos;
						ᗫ.notifyAll();
						return;
					}
					try { ᗫ.wait(); }
					catch (InterruptedException ix) {}
				}
				// Reached when the connection closes or needRead is cleared before delivery. The
				// scan is rolled back so the record is found again.
				scanPos = readPos;
				pendingCr = -1;
			}
		}

		/** */
		public final void reportError(u2131 error) {
			synchronized(ᗫ) {
				if (state == 2)
					outer.ⴊ(error);
			}
		}
	}

	/**
	 * Writes queued data to the socket and closes it on request.
	 */
	public class WriteThread extends Thread {
		public boolean flushPending;
		public int count;
		public int state;
		public boolean resizeBuffers;
		public volatile Socket socket;
		public volatile OutputStream out;
		public byte[][] buffers;
		public byte[] current;
		public int used;
		public byte bufIndex;
		public boolean running = true;
		public final u78b outer;

		public WriteThread(boolean daemon) {
			super();
			this.outer = u78b.this;
			this.flushPending = false;
			count = 0;
			this.state = 4;
			this.resizeBuffers = false;
			this.setDaemon(daemon);
		}

		public static void attach(WriteThread self) {
			self.socket = getSocket(self.outer);
			try {
				if (self.socket != null)
					self.out = self.socket.getOutputStream();
				else self.out = null;
			} catch (Exception ex) {
				self.out = null;
			}
		}

		public static void close(WriteThread self) {
			if (self.state != 5) {
				self.state = 3;	// write thread shuts down socket
				// With gracefulClose off, the socket is closed at once instead of after the
				// pending data is written.
				if (!self.outer.gracefulClose)
					if (self.socket != null)
						self.shutdown();
				self.outer.ᗫ.notifyAll();
			}
		}

		public static void write(WriteThread self, byte[] data, int dataOffset, int dataCount) throws u2131 {
			// Queues only what fits in the current buffer. The rest makes write throw code 135,
			// and count tells how much was taken.
			self.count = Math.min(self.current.length - self.used, dataCount);

			System.arraycopy(data, dataOffset, self.current, self.used, self.count);
			self.used += self.count;
			if (self.count < dataCount) {
				self.flushPending = true;
				self.outer.abortWrite();
				throw new u2131(135, u2168.Ꮖ(790, 22, 102));
			}
		}

		public static boolean isReady(WriteThread self) { return (self.state == 4); }

		public void run() {
			setName(owner.getClass() + u2168.Ꮖ(812, 7, 90));

			while (state != 5) {
				waitForState();
				writeLoop();
				synchronized(outer.ᗫ) {
					if (socket != null) {
						// wait for the connection thread to end first
						if (owner.ᎇ != null && owner.ᵖ) {
							while (connThread != null)
								if (connThread.isAlive())
									try { outer.ᗫ.wait(20); }
									catch (Exception e) {}
								else break;
						}
						shutdown();
					}
				}
			}
		}

		/** */
		public final void shutdown() {
			if (protocol != null) {
				if (outer.state != 0 && outer.state != 3) {
					// Sends the protocol's closing message only once. State 20 marks that it was
					// sent.
					if (protocol.ᬤ != 20) {
						try { protocol.ⴊ(1, 0); }
						catch (Exception ex) {}
						protocol.ᬤ = 20;
					} else protocol.գ = null;
				}
				attributes = protocol.Ὰ;
				protocol = null;
			}

			u2131 closeException = null;
			try {
				owner.ⴊ(false, socket);
			} catch (IOException e) {
				closeException = new u2131(e);
			}
			socket = null;
			out = null;

			synchronized(outer.ᗫ) {
				if (running) {
					if (writeState == 2)
						writeState = 3;

					if (quietClose == 0)
						owner.ⴊ((Exception) closeException);

					// State 3 means the close was requested, and that is reported through
					// handleFailure.
					boolean closing = (outer.state == 3);
					outer.state = 0;
					if (closing) {
						if (quietClose == 0)
							closeException = owner.Ầ;
						handleFailure(closeException);
					}
					outer.ᗫ.notifyAll();
				}
			}
		}

		/** */
		public final void completeFlush() {
			synchronized(outer.ᗫ) {
				if (running && flushPending) {
					flushPending = false;
					u78b.advance(outer);
				}
			}
		}

		/** */
		public final void writeLoop() {
			do {
				synchronized(outer.ᗫ) {	// u78b
					if (used == 0) {
						// An empty queue stops the loop only when the state is not 2. In state 2
						// the thread waits for data.
						if (state != 2) break;
						try { outer.ᗫ.wait(); }
						catch (InterruptedException ix) {}
					}

					// buffer alloc is only done in the WriteThread
					if (resizeBuffers) {
						resizeBuffers = false;
						buffers = new byte[3][sendBufferSize];
					}
				}

				if (used > 0) {
					try {
						byte[] temp;
						int writeSize;
						synchronized(outer.ᗫ) {	// u78b
							temp = (buffers[2].length >= used) ? buffers[2] : new byte[used];
							writeSize = used;
							System.arraycopy(current, 0, temp, 0, writeSize);
							// The buffers are swapped under the lock, so writers fill the other
							// buffer while temp is sent without holding the lock.
							current = buffers[bufIndex = (byte)(1 - bufIndex)];
							used = 0;
							long rate = computeRate();
							// -1 means no limit is set. Otherwise this waits, still holding the
							// lock, until the rate is at or below rateLimit.
							if (rate >= 0)
								while (rate > rateLimit) {
									owner.ᬤ();	// wait until the rate drops to the limit
									rate = computeRate();
								}
						}
						if (out != null) {
							out.write(temp, 0, writeSize);

							// update records and alert waiting threads
							synchronized(outer.ᗫ) {
								lastWrite = System.currentTimeMillis();
								bytesWindow += writeSize;
							}

							completeFlush();
						}
					} catch (IOException e) {
						synchronized(outer.ᗫ) {
							if (running)
								outer.ⴊ(new u2131(e));
						}
					}
				}
			} while (true);
		}

		/**
		 * Waits for a start request; the thread ends when none arrives in time.
		 */
		public final void waitForState() {
			synchronized(outer.ᗫ) {
				long start = System.currentTimeMillis();
				do {
					long waitFor = start + waitTime - System.currentTimeMillis();
					if (state == 1) {
						// A start request without an output stream ends the thread, because there
						// is nothing to write to.
						state = (out == null) ? 5 : 2;
						break;
					} else if (waitFor <= 0) {
						state = 5;
						break;
					}
					state = 4;
					try { outer.ᗫ.wait(waitFor); }
					catch (InterruptedException ix) {}
				} while (true);
			}
		}

		/**
		 * Return bytes / second throughput since the start of the rate window.
		 *
		 * @return -1 if no rate limit is set.
		 */
		public final long computeRate() {
			synchronized(outer.ᗫ) {	// u78b (protect rateLimit)
				long now = System.currentTimeMillis();

				// restart the window after a minute without writes
				if (now - lastWrite > 60000) {
					// After 60 s of idle time, the window and byte count start again, so old
					// traffic does not count against the limit.
					rateStart = lastWrite = now;
					bytesWindow = 0;
				}

				// rate enabled
				if (rateLimit > 0)
					if (now - rateStart > 0) {
						if (bytesWindow < 0)
							bytesWindow = 0;
						// Bytes per elapsed second. Example: 5000 bytes after 2000 ms gives 2500.
						return (long) (bytesWindow / ((now - rateStart) / 1000.0));
					} else return 0;
				else return -1;
			}
		}
	}
}
