package nts;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 * Access to sockets, packets and files.
 */
public interface SocketAccess
{
   /**
    * isReady()
    *
    * Tells whether the socket can be used.
    */
   public boolean isReady(DatagramSocket socket);
   
   /**
    * setReceiveBuffer()
    *
    * Specify the size of the socket's receive buffer.
    */
   void setReceiveBuffer(Socket socket, int size) throws SocketException;
   
   /**
    * setSendBuffer()
    *
    * Specify the size of the socket's send buffer.
    */
   void setSendBuffer(Socket socket, int size) throws SocketException;
   
   /**
    * openDatagramSocket()
    *
    * Opens a datagram socket on the given address and port.
    */
   public DatagramSocket openDatagramSocket(InetAddress hostname, int port, boolean reuseAddress)
   throws java.io.IOException;
   
   /**
    * connect()
    *
    * Connects the socket to the given host and port.
    */
   public void connect(DatagramSocket socket, InetAddress hostname, int port)
   throws IllegalArgumentException, SecurityException;
   
   /**
    * setReceiveBuffer()
    *
    * Specify the size of the socket's receive buffer.
    */
   void setReceiveBuffer(DatagramSocket socket, int size) throws SocketException;
   
   /**
    * setSendBuffer()
    *
    * Specify the size of the socket's send buffer.
    */
   void setSendBuffer(DatagramSocket socket, int size) throws SocketException;
   
   /**
    * setData()
    *
    * Sets the data of the packet from the given range of b.
    */
   public void setData(DatagramPacket pkt, byte[] b, int first, int lasts);
   
   /**
    * openFile()
    *
    * Opens the file at the given path.
    */
   public RandomAccessFile openFile(String path, long length)
   throws IOException; 
}
