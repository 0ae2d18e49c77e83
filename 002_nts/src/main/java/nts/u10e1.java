/*
 * Wraps four socket calls behind the ⴊ overloads of ud96: reading the reuse-address option,
 * creating a bound socket, connecting it, and pointing a packet at part of an array.
 */
package nts;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Socket options for level 4 and up: datagram sockets are bound with the reuse-address option,
 * can be connected, and a packet takes its data range without a copy.
 */
public class u10e1 extends ud96 {

  public boolean ⴊ(DatagramSocket socket) {
    try {
      return socket.getReuseAddress();
    } catch (IOException e) {
      // A socket error while the option is read comes back as false instead of being thrown.
      return false;
    }
  }

  public DatagramSocket ⴊ(
    InetAddress address, int port, boolean flag
  ) throws IOException {
    // The socket starts unbound, so the reuse-address option is set before bind; setting it after
    // bind would come too late.
    DatagramSocket socket = new DatagramSocket(null);
    socket.setReuseAddress(flag);
    socket.bind(new InetSocketAddress(address, port));
    return socket;
  }

  public void ⴊ(
    DatagramSocket socket,
    InetAddress address, int port
  ) throws IllegalArgumentException, SecurityException {
    socket.connect(address, port);
  }

  public void ⴊ(
    DatagramPacket packet,
    byte[] data, int offset, int length
  ) {
    packet.setData(data, offset, length);
  }
}
