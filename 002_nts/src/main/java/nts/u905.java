/*
 * Gives the default platform hooks. Socket options do nothing, datagram sockets are created
 * directly, packets receive their own copy of the data, and a file can be reopened cut to a given
 * length. The static fileCounter is shared by all instances and numbers the temporary names.
 */
package nts;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

/**
  A default implementation of socket and
  file operations
  */
public class u905 implements u30a5 {

  public static int fileCounter = 0;

  /**
    Not supported by default; always returns false.
    */
  public boolean ⴊ(DatagramSocket socket) {
    return false;
  }

  /**
    Does nothing by default
    */
  public void ⴊ(Socket socket, int value)
    throws SocketException { }

  /**
    Does nothing by default
    */
  public void ձ(Socket socket, int value)
    throws SocketException { }

  /**
    A default implementation for obtaining a
    datagram socket bound to an address and port
    */
  public DatagramSocket ⴊ(
    InetAddress address, int port, boolean flag
  ) throws IOException {
    // Binds to the given local address and port; a null address binds to all local addresses.
    return new DatagramSocket(port, address);
  }

  /**
    Does nothing by default
    */
  public void ⴊ(
    DatagramSocket socket,
    InetAddress address, int port
  ) throws IllegalArgumentException, SecurityException { }

  /**
    Does nothing by default
    */
  public void ⴊ(DatagramSocket socket, int value)
    throws SocketException { }

  /**
    Does nothing by default
    */
  public void ձ(DatagramSocket socket, int value)
    throws SocketException { }

  /**
    Copy a range of bytes into a datagram packet
    */
  public void ⴊ(
    DatagramPacket packet,
    byte[] data, int offset, int length
  ) {
    byte[] copy;
    // The packet gets a copy of the range, so later changes to data do not reach it.
    System.arraycopy(
      data, offset, copy = new byte[length], 0, length
    );
    packet.setData(copy);
    packet.setLength(length);
  }

  /**
    Open a file for random access, keeping only the
    first bytes up to the given position and seeking there
    */
  public RandomAccessFile ⴊ(
    String path, long position)
    throws IOException {
    File file = new File(path);

    // Position 0 means starting over, so any existing file is deleted first.
    if (position == 0L) {
      if (file.exists()) file.delete();
      return new RandomAccessFile(path, "");
    }

    if (file.exists()) {
      // To keep only the first position bytes, the file is renamed to a name built from path and
      // fileCounter, copied back up to position, and the renamed file deleted.
      File backup;
      file.renameTo(
        backup = new File(
          u2d0a.ⴊ(path).append(
            fileCounter++).toString()
        )
      );
      FileInputStream fis = new FileInputStream(backup);
      FileOutputStream fos =  new FileOutputStream(path);

      byte[] buffer = new byte[4096];
      long copied, read; copied = 0L;

      while( (read = fis.read(buffer)) != -1 ) {
        // The last chunk is cut so that exactly position bytes are written. For example, position
        // 5000 with 4096-byte reads writes 4096 bytes and then 904.
        fos.write(
          buffer, 0,
          (int)( (copied + read >= position)?
            (position - copied) : read
          )
        );
        copied += read;

        // Stops once enough is copied; a file shorter than position is copied whole.
        if (copied >= position) break;
      }

      fos.close();
      fis.close();

      backup.delete();
    }

    RandomAccessFile result;
    (result = new RandomAccessFile(
      path, "")).seek(position);
    return result;
  }
}
