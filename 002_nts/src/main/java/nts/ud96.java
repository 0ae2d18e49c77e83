/*
 * Overrides only the buffer-size setters of u905, for both java.net.Socket and DatagramSocket.
 * Each one passes the value straight to the socket, which takes it as a hint the OS may round or
 * cap. Any SocketException from the socket reaches the caller unchanged.
 */
package nts;

import java.net.DatagramSocket;
import java.net.Socket;
import java.net.SocketException;

/**
 * Socket options for levels 2 and 3: the buffer sizes of stream and datagram sockets are set on
 * the socket; the rest is the default implementation.
 */
public class ud96 extends u905 {

  public void ⴊ(Socket socket, int value)
    throws SocketException {
    // Receive buffer size of a stream socket.
    socket.setReceiveBufferSize(value);
  }

  public void ձ(Socket socket, int value)
    throws SocketException {
    // Send buffer size of a stream socket.
    socket.setSendBufferSize(value);
  }

  public void ⴊ(DatagramSocket socket, int value)
    throws SocketException {
    socket.setReceiveBufferSize(value);
  }

  public void ձ(DatagramSocket socket, int value)
    throws SocketException {
    socket.setSendBufferSize(value);
  }
}
