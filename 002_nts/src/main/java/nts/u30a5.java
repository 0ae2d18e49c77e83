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
public interface u30a5
{
   /**
    * isReady()
    *
    * Tells whether the socket can be used.
    */
   public boolean ⴊ(DatagramSocket socket);
   
   /**
    * setReceiveBuffer()
    *
    * Specify the size of the socket's receive buffer.
    */
   void ⴊ(Socket socket, int size) throws SocketException;
   
   /**
    * setSendBuffer()
    *
    * Specify the size of the socket's send buffer.
    */
   void ձ(Socket socket, int size) throws SocketException;
   
   /**
    * openDatagramSocket()
    *
    * Opens a datagram socket on the given address and port.
    */
   public DatagramSocket ⴊ(InetAddress hostname, int port, boolean reuseAddress)
   throws java.io.IOException;
   
   /**
    * connect()
    *
    * Connects the socket to the given host and port.
    */
   public void ⴊ(DatagramSocket socket, InetAddress hostname, int port)
   throws IllegalArgumentException, SecurityException;
   
   /**
    * setReceiveBuffer()
    *
    * Specify the size of the socket's receive buffer.
    */
   void ⴊ(DatagramSocket socket, int size) throws SocketException;
   
   /**
    * setSendBuffer()
    *
    * Specify the size of the socket's send buffer.
    */
   void ձ(DatagramSocket socket, int size) throws SocketException;
   
   /**
    * setData()
    *
    * Sets the data of the packet from the given range of b.
    */
   public void ⴊ(DatagramPacket pkt, byte[] b, int first, int lasts);
   
   /**
    * openFile()
    *
    * Opens the file at the given path.
    */
   public RandomAccessFile ⴊ(String path, long length)
   throws IOException; 
}
