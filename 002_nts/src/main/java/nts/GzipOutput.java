/*
 * Writes a gzip stream. prepare emits the header, write passes data to the superclass while
 * updating the checksum and the input byte count, and finish appends both as the trailer. prepare
 * must run before any write, and finish after the last one.
 */
package nts;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public class GzipOutput extends u1e62 {
	 public static byte[] magic;
	 public long totalIn;
	 public long modTime;
	 public String comment;
	 public String fileName;
	 public String encoding;
	 public u1d56 crc;

	 static {
	  GzipOutput.magic = new byte[] { 31, -117 };
	 }

	 public GzipOutput(final OutputStream outputStream) {
	  this.modTime = 0L;
	  this.comment = "";
	  this.fileName = "";
	  this.encoding = "";
	  this.crc = new u1d56();
	  super.output = new u130e(outputStream);
	  super.encoder = new u1c0f(super.output);
	  super.prepared = false;
	  this.totalIn = 0L;
	  this.encoding = "";
	 }

	 public void prepare() throws IOException {
	  super.output.ⴊ(GzipOutput.magic, 0, 2);
	  // Compression method 8 (deflate). The flag byte built next sets 16 for a comment and 8 for a
	  // file name.
	  super.output.ⴊ(8);
	  int n = 0;
	  if (this.comment.length() > 0) {
	   n = 16;
	  }
	  if (this.fileName.length() > 0) {
	   n |= 0x8;
	  }
	  super.output.ⴊ(n);
	  // Zero means unset, so the current time in seconds is used.
	  if (this.modTime == 0L) {
	   this.modTime = new Date().getTime() / 1000L;
	  }
	  this.writeInt((int)(this.modTime & 0xFFFFFFFFL));
	  // Extra-flags byte 0, then operating-system byte 255 (unknown).
	  super.output.ⴊ(0);
	  super.output.ⴊ(255);
	  if (this.fileName.length() > 0) {
	   byte[] bytes;
	   if (u1764.ᑠ(this.encoding)) {
	    bytes = this.fileName.getBytes();
	   }
	   else {
	    bytes = u1764.ⴊ(this.fileName, this.encoding);
	   }
	   super.output.ⴊ(bytes, 0, bytes.length);
	   // The name is zero-terminated, and so is the comment below.
	   super.output.ⴊ(0);
	  }
	  if (this.comment.length() > 0) {
	   byte[] bytes2;
	   if (u1764.ᑠ(this.encoding)) {
	    bytes2 = this.comment.getBytes();
	   }
	   else {
	    bytes2 = u1764.ⴊ(this.comment, this.encoding);
	   }
	   super.output.ⴊ(bytes2, 0, bytes2.length);
	   super.output.ⴊ(0);
	  }
	 }

	 public void write(final byte[] array, final int n, final int n2) throws IOException {
	  super.write(array, n, n2);
	  this.crc.ⴊ(array, n, n2);
	  this.totalIn += n2;
	 }

	 public void finish() throws IOException {
	  this.writeInt((int)(this.crc.ⴊ() & 0xFFFFFFFFL));
	  // Only the low 32 bits of the input count are kept, so sizes wrap past 4 GiB.
	  this.writeInt((int)(this.totalIn & 0xFFFFFFFFL));
	 }
}
