/*
 * Tests CompressionStream against java.util.zip in both directions: what it packs must unpack in
 * the JDK, and what the JDK packs must unpack through it. type picks the format, 0 for raw
 * deflate, 1 for zlib and 2 for gzip, as the JDK class each is paired with shows. Output leaves
 * the stream through a Sink, and a reported error fails the test.
 */
package nts;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;
import org.junit.Test;

public class CompressionTest {

  /**
   * Collects unpacked blocks from ⴊ and packed blocks from ձ in separate buffers; its error
   * callback fails the test at once.
   */
  static class Sink implements u1955 {
    ByteArrayOutputStream plain = new ByteArrayOutputStream();
    ByteArrayOutputStream packed = new ByteArrayOutputStream();
    public void ⴊ(byte[] block) { plain.write(block, 0, block.length); }
    public void ձ(byte[] block) { packed.write(block, 0, block.length); }
    public void ⴊ(int code, String message) { fail(message); }
  }

  /** Text with repeats, a run, and random bytes: literals, matches and several blocks. */
  static byte[] sample(int size) {
    // Seeded with the size, so a given size always produces the same sample. Kind 0 adds a
    // repeated JSON string for matches, kind 1 random bytes for literals and kind 2 a zero run of
    // up to 299 bytes.
    Random random = new Random(size);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    while (out.size() < size) {
      int kind = random.nextInt(3);
      byte[] part = kind == 0 ? "{\"messageType\":\"CRes\",\"acsTransID\":\"8a880dc0\"} ".getBytes()
          : new byte[random.nextInt(300)];
      if (kind == 1) {
        random.nextBytes(part);
      }
      out.write(part, 0, part.length);
    }
    // The last part usually overshoots, so the result is cut to exactly size bytes.
    return java.util.Arrays.copyOf(out.toByteArray(), size);
  }

  static byte[] compress(int type, byte[] data) {
    Sink sink = new Sink();
    CompressionStream cs = new CompressionStream(sink, null);
    cs.type = type;
    cs.pending = data;
    // The whole input is set as pending and finishStream(true) ends the stream in one call, so all
    // packed output is in the sink afterwards.
    cs.finishStream(true);
    return sink.packed.toByteArray();
  }

  static byte[] decompress(int type, byte[] packed, int chunk) {
    Sink sink = new Sink();
    CompressionStream cs = new CompressionStream(sink, null);
    cs.type = type;
    // Each chunk replaces pending before process, so the decoder must keep its state across chunk
    // boundaries.
    for (int i = 0; i < packed.length; i += chunk) {
      cs.pending = java.util.Arrays.copyOfRange(packed, i, Math.min(packed.length, i + chunk));
      cs.process();
    }
    return sink.plain.toByteArray();
  }

  static byte[] readAll(InputStream in) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] b = new byte[4096];
    // Stops on -1 at end of stream and also on a 0-byte read.
    for (int n; (n = in.read(b)) > 0; ) {
      out.write(b, 0, n);
    }
    return out.toByteArray();
  }

  @Test
  public void deflateIsReadByJavaInflater() throws Exception {
    for (int size : new int[] {0, 1, 100, 70000, 300000}) {
      byte[] data = sample(size);
      byte[] packed = compress(0, data);
      // true selects raw deflate with no zlib header or checksum, matching type 0.
      Inflater inflater = new Inflater(true);
      inflater.setInput(packed);
      // One byte more than expected, so any extra output would show as a length mismatch; the loop
      // also stops once n passes size.
      byte[] out = new byte[size + 1];
      int n = 0;
      while (!inflater.finished() && n <= size) {
        n += inflater.inflate(out, n, out.length - n);
      }
      assertTrue(inflater.finished());
      assertArrayEquals(data, java.util.Arrays.copyOf(out, n));
      if (size > 1000) {
        // For the larger samples the repeats must make the packed form smaller than three quarters
        // of the input.
        assertTrue(packed.length < size * 3 / 4);
      }
    }
  }

  @Test
  public void inflateReadsJavaDeflater() throws Exception {
    byte[] data = sample(200000);
    for (int level : new int[] {0, 1, 6, 9}) {
      for (boolean filtered : new boolean[] {false, true}) {
        // Level 0 gives stored blocks and HUFFMAN_ONLY gives coded literals without matches, so
        // the inflater meets each block kind.
        Deflater deflater = new Deflater(level, true);
        if (filtered) {
          deflater.setStrategy(Deflater.HUFFMAN_ONLY);
        }
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        while (!deflater.finished()) {
          packed.write(b, 0, deflater.deflate(b));
        }
        assertArrayEquals(data, decompress(0, packed.toByteArray(), 1000));
      }
    }
    // fixed Huffman codes, fed one byte at a time
    byte[] small = "abcabcabcabc hello hello".getBytes();
    Deflater deflater = new Deflater(9, true);
    deflater.setInput(small);
    deflater.finish();
    byte[] b = new byte[100];
    int n = deflater.deflate(b);
    // 100 bytes of output room are enough for this 24-byte input to be packed in a single deflate
    // call.
    assertArrayEquals(small, decompress(0, java.util.Arrays.copyOf(b, n), 1));
  }

  @Test
  public void zlibRoundTrips() throws Exception {
    byte[] data = sample(90000);
    byte[] packed = compress(1, data);
    // InflaterInputStream expects the zlib header and checksum by default, so type 1 must write
    // both.
    assertArrayEquals(data, readAll(new InflaterInputStream(new ByteArrayInputStream(packed))));

    ByteArrayOutputStream java = new ByteArrayOutputStream();
    DeflaterOutputStream out = new DeflaterOutputStream(java);
    out.write(data);
    out.close();
    assertArrayEquals(data, decompress(1, java.toByteArray(), 4096));
  }

  @Test
  public void gzipRoundTrips() throws Exception {
    byte[] data = sample(120000);
    byte[] packed = compress(2, data);
    assertArrayEquals(data, readAll(new GZIPInputStream(new ByteArrayInputStream(packed))));

    ByteArrayOutputStream java = new ByteArrayOutputStream();
    GZIPOutputStream out = new GZIPOutputStream(java);
    out.write(data);
    out.close();
    // Chunks of 5 split the 10-byte gzip header across calls; 1 << 20 is longer than the input, so
    // it arrives in one piece.
    assertArrayEquals(data, decompress(2, java.toByteArray(), 5));
    assertArrayEquals(data, decompress(2, java.toByteArray(), 1 << 20));
  }

  @Test
  public void corruptDeflateDataIsRefused() {
    try {
      // The first byte's low bits are 1, 1, 1: a final block whose type field is 3, which no block
      // may use, so the data is refused with code 127.
      decompress(0, new byte[] {(byte) 0xff, (byte) 0xff, 0, 0}, 4);
      fail();
    } catch (u2131 e) {
      assertEquals(127, e.ⴊ);
    }
  }
}
