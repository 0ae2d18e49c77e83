/*
 * Wraps a UDP datagram socket whose settings are held in fields until setActive(true) opens the
 * socket and starts a Receiver thread; state is 1 while inactive and 2 while active. Every setter
 * and the receive loop synchronize on the shared lock ᗫ. Several setters refuse changes while
 * active, while buffer sizes and, when not connected, the remote address are applied live.
 * Received datagrams are copied and passed to onData, and receive errors to ⴊ(int, String).
 * ⴊ(u129f) maps named settings onto these getters and setters.
 */
package nts;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class u445 extends u1387 {
    public DatagramPacket packet;
    public Receiver receiver;
    public DatagramSocket socket = null;
    /**
     * 1 means inactive and 2 active; stop resets it to 1.
     */
    public int state = 1;
    public String remoteHost = "";
    public int remotePort = 0;
    public String localHost = "";
    public int localPort = 0;
    public int inBufferSize = 2048;
    public int outBufferSize = 2048;
    public boolean receiveEnabled = true;
    public boolean connect = false;
    public int packetSize = 2048;
    /**
     * This value is only stored and reported; openSocket does not apply it to the socket.
     */
    public int ttl = 1;
    public boolean reuseAddress = false;
    /**
     * When set, the Receiver reopens the socket after one particular receive error instead of only
     * reporting it.
     */
    public boolean restartOnError = false;

    public u445(Object owner, Object component) {
        super(component);
        if (owner instanceof u163c) {
            u163c dp = (u163c) owner;
        }
    }

    public void setActive(boolean active) throws u2131 {
        synchronized (this.ᗫ) {
            if (active) {
                // Activating an instance that is already active is an error (code 104), not a
                // reopen.
                if (this.state != 2) {
                    try {
                        openSocket();
                        // The Receiver is created only after openSocket succeeds, so it reads a
                        // ready socket; its daemon flag comes from the inherited field ࠋ.
                        Receiver receiver = new Receiver(this.ࠋ);
                        this.receiver = receiver;
                        receiver.start();
                        this.state = 2;
                    } catch (IOException ex) {
                        // stop closes any half-opened socket and returns state to 1 before the
                        // failure is rethrown.
                        stop();
                        throw new u2131(ex);
                    }
                } else {
                    throw new u2131(104, uec4.ᾁ(247, 26, 63));
                }
            } else if (this.state == 2) {
                stop();
            }
        }
    }

    public void setConnect(boolean value) throws u2131 {
        synchronized (this.ᗫ) {
            if (this.state == 2) {
                throw new u2131(117, uec4.ᾁ(342, 52, 66));
            }
            this.connect = value;
        }
    }

    public void setReceiveEnabled(boolean value) {
        synchronized (this.ᗫ) {
            this.receiveEnabled = value;
            // Wakes a Receiver that is waiting for delivery to be re-enabled, and also one that is
            // waiting during stop.
            this.ᗫ.notifyAll();
        }
    }

    public void setPacketSize(int value) throws u2131 {
        synchronized (this.ᗫ) {
            if (this.state == 2) {
                throw new u2131(112, uec4.ᾁ(394, 56, 52));
            }
            this.packetSize = value;
        }
    }

    public void send(byte[] data, int offset, int size) throws u2131 {
        // A null array or a zero size returns quietly, even while inactive.
        if (data != null && size != 0) {
            synchronized (this.ᗫ) {
                if (this.state != 2) {
                    throw new u2131(109, uec4.ᾁ(450, 42, 40));
                }
                try {
                    // The one shared packet carries the remote address and port and is refilled
                    // before each send, so the lock must be held across filling and sending.
                    u1387.ᶑ.ⴊ(this.packet, data, offset, size);
                    this.socket.send(this.packet);
                    ἔ();
                } catch (IOException ex) {
                    throw new u2131(ex);
                }
            }
        }
    }

    public void setReuseAddress(boolean value) throws u2131 {
        synchronized (this.ᗫ) {
            if (this.state == 2) {
                throw new u2131(113, uec4.ᾁ(492, 64, 6));
            }
            this.reuseAddress = value;
        }
    }

    public void setInBufferSize(int value) throws u2131 {
        synchronized (this.ᗫ) {
            if (this.state == 2) {
                try {
                    // While active, the new size goes to the socket at once; the Receiver also
                    // rereads inBufferSize before each receive.
                    u1387.ᶑ.ⴊ(this.socket, value);
                } catch (SocketException ex) {
                    throw new u2131(ex);
                }
            }
            // The field changes only if the live update did not throw.
            this.inBufferSize = value;
        }
    }

    public void setOutBufferSize(int value) throws u2131 {
        synchronized (this.ᗫ) {
            if (this.state == 2) {
                try {
                    u1387.ᶑ.ձ(this.socket, value);
                } catch (SocketException ex) {
                    throw new u2131(ex);
                }
            }
            this.outBufferSize = value;
        }
    }

    @Override
    public void ᦝ(int value) {
        this.ttl = value;
    }

    @Override
    public int ᵹ() {
        return this.ttl;
    }

    public void setLocalHost(String host) throws u2131 {
        synchronized (this.ᗫ) {
            if (this.state == 2) {
                throw new u2131(107, uec4.ᾁ(556, 52, 64));
            }
            if (host == null) {
                host = "";
            }
            this.localHost = host;
        }
    }

    public String getLocalHost() {
        synchronized (this.ᗫ) {
            if (this.state == 2) {
                // While active, this reports the address actually bound, which can differ from the
                // configured localHost.
                return this.socket.getLocalAddress().getHostAddress();
            }
            return this.localHost;
        }
    }

    public void setLocalPort(int value) throws u2131 {
        synchronized (this.ᗫ) {
            if (this.state == 2) {
                throw new u2131(106, uec4.ᾁ(608, 52, 45));
            }
            this.localPort = value;
        }
    }

    public int getLocalPort() {
        synchronized (this.ᗫ) {
            if (this.state == 2) {
                return this.socket.getLocalPort();
            }
            return this.localPort;
        }
    }

    public void setRemoteHost(String host) throws u2131 {
        synchronized (this.ᗫ) {
            if (host == null) {
                host = "";
            }
            // While active and not connected, the packet's destination changes at once, so the
            // next send uses it. A connected socket refuses the change with code 114 and leaves
            // remoteHost unchanged.
            if (this.state == 2) {
                if (!this.connect) {
                    try {
                        this.packet.setAddress(InetAddress.getByName(host));
                    } catch (UnknownHostException ex) {
                        throw new u2131(ex);
                    }
                } else {
                    throw new u2131(114, uec4.ᾁ(660, 52, 43));
                }
            }
            this.remoteHost = host;
        }
    }

    public void setRemotePort(int value) throws u2131 {
        synchronized (this.ᗫ) {
            if (this.state == 2) {
                if (!this.connect) {
                    this.packet.setPort(value);
                } else {
                    throw new u2131(115, uec4.ᾁ(712, 56, 50));
                }
            }
            this.remotePort = value;
        }
    }

    public void onData(byte[] data, String fromAddress, int port) {
        throw null;
    }

    @Override
    public void ⴊ(int errorCode, String description) {
        throw null;
    }

    @Override
    public void ᑠ() {
        // Runs the inherited version first, then deactivates; any u2131 from setActive is ignored
        // so the teardown carries on.
        synchronized (this.ᗫ) {
            super.ᑠ();
            try {
                setActive(false);
            } catch (u2131 e) {
            }
        }
    }

    public final void openSocket() throws IOException {
        InetAddress localAddress;
        // Any socket left from an earlier open is closed first, which lets the Receiver reopen the
        // socket after an error.
        DatagramSocket datagramSocket = this.socket;
        if (datagramSocket != null) {
            datagramSocket.close();
            this.socket = null;
        }
        // An empty localHost passes a null local address to the helper instead of resolving a
        // name.
        if (this.localHost.length() == 0) {
            localAddress = null;
        } else {
            localAddress = InetAddress.getByName(this.localHost);
        }
        InetAddress remoteAddress = InetAddress.getByName(this.remoteHost);
        this.socket = u1387.ᶑ.ⴊ(localAddress, this.localPort, this.reuseAddress);
        boolean isReuseAddress = u1387.ᶑ.ⴊ(this.socket);
        // reuseAddress is overwritten with what the new socket reports, so reads reflect the
        // socket's actual setting.
        this.reuseAddress = isReuseAddress;
        // The 100 ms timeout makes receive return regularly with an InterruptedIOException instead
        // of blocking without limit.
        this.socket.setSoTimeout(100);
        // A connected socket needs a nonzero remotePort; 0 fails with code 116 after the socket
        // already exists, and setActive then closes it through stop.
        if (this.connect) {
            int i = this.remotePort;
            if (i == 0) {
                throw new u2131(116, uec4.ᾁ(273, 69, 16));
            }
            DatagramSocket datagramSocket2 = this.socket;
            u1387.ᶑ.ⴊ(datagramSocket2, remoteAddress, i);
        }
        DatagramSocket datagramSocket3 = this.socket;
        u1387.ᶑ.ձ(datagramSocket3, this.outBufferSize);
        u1387.ᶑ.ⴊ(this.socket, this.inBufferSize);
        // The send packet starts with length 0 and the resolved remote address; send refills its
        // data each time.
        this.packet = new DatagramPacket(u1f76.ᵹ, 0, remoteAddress, this.remotePort);
    }

    public final void stop() {
        // Callers must hold ᗫ, since notifyAll below needs that monitor; marking the instance
        // inactive first makes setters and send treat it as inactive from here on.
        this.state = 1;
        Receiver receiver = this.receiver;
        if (receiver != null) {
            // Clearing running and notifying releases a Receiver waiting on receiveEnabled.
            // Closing the socket below makes a blocked receive throw, after which the thread sees
            // running is false and exits.
            receiver.running = false;
            receiver.owner.ᗫ.notifyAll();
            this.receiver = null;
        }
        DatagramSocket datagramSocket = this.socket;
        if (datagramSocket != null) {
            datagramSocket.close();
        }
        this.socket = null;
        this.packet = null;
    }

    public class Receiver extends Thread {
        public boolean running = true;
        public final u445 owner;

        public Receiver(boolean daemon) {
            this.owner = u445.this;
            setDaemon(daemon);
        }

        @Override // java.lang.Thread, java.lang.Runnable
        public void run() {
            int prevInBufferSize;
            DatagramPacket packet;
            DatagramSocket skt;
            // The socket and the first buffer are captured under the lock; the local skt is
            // replaced only when the socket is reopened here.
            synchronized (this.owner.ᗫ) {
                if (!this.running) {
                    return;
                }
                prevInBufferSize = this.owner.inBufferSize;
                packet = new DatagramPacket(new byte[this.owner.inBufferSize], this.owner.inBufferSize);
                skt = this.owner.socket;
            }
            while (true) {
                try {
                    while (true) {
                        synchronized (this.owner.ᗫ) {
                            // A smaller size only trims the packet length and keeps the larger
                            // array, while a larger one allocates a new array. Example: going from
                            // 2048 to 1024 keeps the 2048-byte array at length 1024; a later rise
                            // to 4096 allocates 4096 bytes.
                            if (this.owner.inBufferSize < prevInBufferSize) {
                                packet.setLength(this.owner.inBufferSize);
                            } else if (this.owner.inBufferSize > prevInBufferSize) {
                                packet.setData(new byte[this.owner.inBufferSize]);
                                prevInBufferSize = this.owner.inBufferSize;
                            }
                        }
                        skt.receive(packet);
                        // The payload is copied out because the packet's array is reused for the
                        // next receive.
                        byte[] data = new byte[packet.getLength()];
                        System.arraycopy(packet.getData(), 0, data, 0, data.length);
                        this.owner.ἔ();
                        // receive sets the packet length to the size of the last datagram, so the
                        // length is restored to the full usable size before the next receive.
                        packet.setLength(Math.min(this.owner.inBufferSize, packet.getData().length));
                        synchronized (this.owner.ᗫ) {
                            // While delivery is disabled, the thread holds the datagram and waits
                            // in steps of up to 100 ms, rechecking running so stop can end the
                            // wait.
                            while (this.running && !this.owner.receiveEnabled) {
                                try {
                                    this.owner.ᗫ.wait(100L);
                                } catch (InterruptedException e) {
                                }
                            }
                            // onData runs under the same lock the setters use.
                            this.owner.onData(data, packet.getAddress().getHostAddress(), packet.getPort());
                            if (!this.running) {
                                return;
                            }
                        }
                    }
                } catch (InterruptedIOException e2) {
                    // receive timed out; poll again
                } catch (IOException e3) {
                    // A timeout lands in the catch above and only restarts the loop. Other I/O
                    // errors come here, including the one caused by stop closing the socket, and a
                    // cleared running flag then ends the thread quietly.
                    synchronized (this.owner.ᗫ) {
                        if (!this.running) {
                            return;
                        }
                        // The exception is wrapped to get its numeric code and message, which are
                        // reported through ⴊ before any restart is considered.
                        u2131 ex = new u2131(e3);
                        this.owner.ⴊ(ex.ⴊ, ex.getMessage());
                        // Only when restartOnError is set, and the error code and message match,
                        // is the socket reopened. If the reopen fails, the owner is stopped and
                        // the thread exits.
                        if (this.owner.restartOnError && ex.ⴊ == 700 && ex.getMessage().equalsIgnoreCase(uec4.ᾁ(768, 27, 126))) {
                            try {
                                // openSocket closes the failed socket and builds a new one from
                                // the current settings, and the following receives use the new
                                // socket.
                                this.owner.openSocket();
                                skt = this.owner.socket;
                            } catch (IOException e4) {
                                this.owner.stop();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public String ⴊ(u129f c) throws u2131 {
        // Each branch matches one setting name. When c.Ầ is true, the branch returns the current
        // value as text; otherwise it reads the new value from c, applies it and returns an empty
        // string. Unmatched names go to the inherited handler.
        if (c.ⴊ(uec4.ᾁ(0, 8, 85))) {
            if (c.Ầ) {
                return "" + 0;
            }
            // The value is consumed from c before error 702 is raised, so this setting accepts no
            // writes.
            c.ዎ();
            throw new u2131(702, uec4.ᾁ(215, 32, 19));
        } else if (c.ⴊ(uec4.ᾁ(8, 14, 5))) {
            if (c.Ầ) {
                return u2d0a.ⴊ("").append(this.reuseAddress).toString();
            }
            setReuseAddress(c.ᦝ());
        } else if (c.ⴊ(uec4.ᾁ(22, 13, 114))) {
            if (c.Ầ) {
                return u2d0a.ⴊ("").append(this.connect).toString();
            }
            setConnect(c.ᦝ());
        } else if (c.ⴊ(uec4.ᾁ(35, 13, 76))) {
            if (c.Ầ) {
                return u2d0a.ⴊ("").append(this.packetSize).toString();
            }
            setPacketSize(c.ዎ());
        } else if (c.ⴊ(uec4.ᾁ(48, 12, 69))) {
            if (c.Ầ) {
                return u2d0a.ⴊ("").append(this.inBufferSize).toString();
            }
            setInBufferSize(c.ዎ());
        } else if (c.ⴊ(uec4.ᾁ(60, 13, 85))) {
            if (c.Ầ) {
                return u2d0a.ⴊ("").append(this.outBufferSize).toString();
            }
            setOutBufferSize(c.ዎ());
        } else if (c.ⴊ(uec4.ᾁ(73, 15, 43))) {
            return "";
        } else if (c.ⴊ(uec4.ᾁ(88, 12, 33))) {
            if (c.Ầ) {
                // Reading returns the socket object's string form; writing throws error 702 as
                // read-only.
                return u2d0a.ⴊ("").append(this.socket).toString();
            }
            throw new u2131(702, c.ձ() + " is read-only");
        } else if (c.ⴊ(uec4.ᾁ(100, 10, 114))) {
            if (c.Ầ) {
                return "" + 0;
            }
            c.ዎ();
            throw new u2131(702, uec4.ᾁ(181, 34, 61));
        } else if (c.ⴊ(uec4.ᾁ(110, 16, 30))) {
            if (c.Ầ) {
                // Reading returns one of two fixed strings, not the boolean's own text, and
                // writing sets the field with no state check.
                return this.restartOnError ? uec4.ᾁ(126, 4, 18) : uec4.ᾁ(130, 5, 111);
            }
            this.restartOnError = c.ᦝ();
        } else if (c.ⴊ(uec4.ᾁ(135, 9, 121))) {
            if (c.Ầ) {
                return getLocalHost();
            }
            setLocalHost(c.ձ);
        } else if (c.ⴊ(uec4.ᾁ(144, 9, 73))) {
            if (c.Ầ) {
                return u2d0a.ⴊ("").append(getLocalPort()).toString();
            }
            setLocalPort(c.ዎ());
        } else if (c.ⴊ(uec4.ᾁ(153, 8, 113))) {
            if (c.Ầ) {
                return u2d0a.ⴊ("").append(this.ttl).toString();
            }
            // Set directly on the field, as ᦝ(int) does.
            this.ttl = c.ዎ();
        } else if (c.ⴊ(uec4.ᾁ(161, 10, 5))) {
            if (c.Ầ) {
                return u2d0a.ⴊ("").append(this.receiveEnabled).toString();
            }
            setReceiveEnabled(c.ᦝ());
        } else if (!c.ⴊ(uec4.ᾁ(171, 10, 5))) {
            return super.ⴊ(c);
        } else {
            if (!c.Ầ) {
                byte[] data = u1764.ᦝ(c.ձ);
                if (data != null && data.length != 0) {
                    send(data, 0, data.length);
                }
            } else {
                return super.ⴊ(c);
            }
        }
        return "";
    }
}
