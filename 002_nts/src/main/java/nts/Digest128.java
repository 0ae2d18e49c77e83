/*
 * Computes an MD4 digest incrementally. Ầ(byte[],int,int) gathers input in buffer, and each full
 * 64 bytes goes to compress, which reads them as sixteen little-endian words and mixes them into
 * state in three rounds of 16 steps. Ầ() pads the tail, compresses the last one or two blocks and
 * writes state out as 16 bytes. That call zeroes state and leaves byteCount at zero, so ᦝ() must
 * run before another message is hashed.
 */
package nts;

public class Digest128 extends u1791 {

	public int[] state = new int[4]; // MD4 chaining state
    public byte[] buffer = new byte[64]; // 512-bit buffer for input message
    public int[] block = new int[16]; // the buffer as 16 little-endian words
    public int bufferPos = 0; // current position in the buffer
    public long byteCount = 0L; // number of bytes hashed so far

	
	public Digest128()
	{
		ⴊ = 128;
		
		bufferPos = 0;
        byteCount = 0;
        ᦝ();
 	}
	
	/**
	 * Restarts hashing by loading the MD4 starting words; old bytes stay in buffer, but bufferPos
	 * 0 means they are overwritten before being read.
	 */
	@Override
	public void ᦝ()
	{
		bufferPos = 0;
        byteCount = 0;

        state[0] = 0x67452301;
        state[1] = 0xefcdab89;
        state[2] = 0x98badcfe;
        state[3] = 0x10325476;
	}
	
	
	/**
	 * Each pass copies as many bytes as fit in the rest of buffer: with bufferPos 60 and length
	 * 10, 4 bytes fill the block and trigger compress, then 6 bytes leave bufferPos at 6. A zero
	 * or negative length does nothing; a bad offset or length throws from System.arraycopy.
	 */
	@Override
	public void Ầ(byte[] data, int offset, int length)
	{
		while (length > 0)
        {
            int chunkLen = Math.min(length, 64 - bufferPos);
            System.arraycopy(data, offset, buffer, bufferPos, chunkLen);
            offset += chunkLen; length -= chunkLen;
            byteCount += (long)chunkLen; bufferPos += chunkLen;
            if (bufferPos == 64) compress();
        }
	}
	
	@Override
	public byte[] Ầ()
	{
		// pad the current block
        buffer[bufferPos++] = (byte)0x80;
        // bufferPos is always below 64 here, because compress resets it when a block fills. With
        // 55 bytes pending, the 0x80 lands at 55 and the length fits in the same block; with 60
        // pending, bytes 61–63 are zeroed, that block is compressed, and a new block of zeros
        // carries the length.
        if (bufferPos > 56) // no room left for the length: pad and process an extra block
        {
            while (bufferPos < 64)
                buffer[bufferPos++] = 0;
            compress();
        }
        while (bufferPos < 56)
            buffer[bufferPos++] = 0;

        // append message size (in bits)
        byteCount *= 8;
        // Two passes write the bit count low word first, eight little-endian bytes in all; 3 bytes
        // hashed give 24, written as 0x18 and seven zeros.
        while (bufferPos < 64)
        {
            buffer[bufferPos++] = (byte)(byteCount & 0xff);
            buffer[bufferPos++] = (byte)(byteCount >>> 8);
            buffer[bufferPos++] = (byte)(byteCount >>> 16);
            buffer[bufferPos++] = (byte)(byteCount >>> 24);
            byteCount >>>= 32;
        }
        compress(); // final cycle

        // copy the state out little-endian
        ձ = new byte[16]; int pos = 0;
        for (int i = 0; i < 4; pos += 4, i++)
        {
            ձ[pos + 0] = (byte)(state[i] & 0xff);
            ձ[pos + 1] = (byte)(state[i] >>> 8);
            ձ[pos + 2] = (byte)(state[i] >>> 16);
            ձ[pos + 3] = (byte)(state[i] >>> 24);
            state[i] = 0; // clear state
        }
        
        return ձ;
	}
	
	/**
	 * Callers must first fill all 64 bytes of buffer, as the update loop and the padding in Ầ()
	 * do.
	 */
	public final void compress()
	{
		int a, b, c, d;
        a = state[0]; b = state[1]; c = state[2]; d = state[3];
      
        // copy the buffer to block
        int pos = 0;
        for (int i = 0; i < 16; i++, pos += 4)
        {
            // The masks undo the sign extension of each byte; without them, a byte such as 0x80
            // would set every higher bit of the word.
            block[i] = (buffer[pos + 0] << 0) & 0x000000ff;
            block[i] |= (buffer[pos + 1] << 8) & 0x0000ff00;
            block[i] |= (buffer[pos + 2] << 16) & 0x00ff0000;
            block[i] |= (buffer[pos + 3] << 24) & 0xff000000;
        }
   
        // round 1. f1 = (b & c | ~b & d) --> ((c ^ d) & b) ^d
        a = (b & c | ~b & d) + block[0] + a;
        // Each step adds the round function, one message word and the register, then rotates left;
        // the register roles move a, d, c, b and round 1 rotates by 3, 7, 11, 19.
        a = ((a << 3) | (a >>> 29));
        d = (a & b | ~a & c) + block[1] + d;
        d = ((d << 7) | (d >>> 25));
        c = (d & a | ~d & b) + block[2] + c;
        c = ((c << 11) | (c >>> 21));
        b = (c & d | ~c & a) + block[3] + b;
        b = ((b << 19) | (b >>> 13));
        a = (b & c | ~b & d) + block[4] + a;
        a = ((a << 3) | (a >>> 29));
        d = (a & b | ~a & c) + block[5] + d;
        d = ((d << 7) | (d >>> 25));
        c = (d & a | ~d & b) + block[6] + c;
        c = ((c << 11) | (c >>> 21));
        b = (c & d | ~c & a) + block[7] + b;
        b = ((b << 19) | (b >>> 13));
        a = (b & c | ~b & d) + block[8] + a;
        a = ((a << 3) | (a >>> 29));
        d = (a & b | ~a & c) + block[9] + d;
        d = ((d << 7) | (d >>> 25));
        c = (d & a | ~d & b) + block[10] + c;
        c = ((c << 11) | (c >>> 21));
        b = (c & d | ~c & a) + block[11] + b;
        b = ((b << 19) | (b >>> 13));
        a = (b & c | ~b & d) + block[12] + a;
        a = ((a << 3) | (a >>> 29));
        d = (a & b | ~a & c) + block[13] + d;
        d = ((d << 7) | (d >>> 25));
        c = (d & a | ~d & b) + block[14] + c;
        c = ((c << 11) | (c >>> 21));
        b = (c & d | ~c & a) + block[15] + b;
        b = ((b << 19) | (b >>> 13));
      
        // round 2. f2 = (b & c | b & d | c & d)
        a = u2d0a.ⴊ(b & c | b & d | c & d, block[0], 0x5A827999, a);
        // Round 2 uses the majority function, takes the words column-wise (0, 4, 8, 12, 1, 5,
        // ...), rotates by 3, 5, 9, 13 and passes 0x5A827999 to u2d0a.ⴊ.
        a = ((a << 3) | (a >>> 29));
        d = u2d0a.ⴊ(a & b | a & c | b & c, block[4], 0x5A827999, d);
        d = ((d << 5) | (d >>> 27));
        c = u2d0a.ⴊ(d & a | d & b | a & b, block[8], 0x5A827999, c);
        c = ((c << 9) | (c >>> 23));
        b = u2d0a.ⴊ(c & d | c & a | d & a, block[12], 0x5A827999, b);
        b = ((b << 13) | (b >>> 19));
        a = u2d0a.ⴊ(b & c | b & d | c & d, block[1], 0x5A827999, a);
        a = ((a << 3) | (a >>> 29));
        d = u2d0a.ⴊ(a & b | a & c | b & c, block[5], 0x5A827999, d);
        d = ((d << 5) | (d >>> 27));
        c = u2d0a.ⴊ(d & a | d & b | a & b, block[9], 0x5A827999, c);
        c = ((c << 9) | (c >>> 23));
        b = u2d0a.ⴊ(c & d | c & a | d & a, block[13], 0x5A827999, b);
        b = ((b << 13) | (b >>> 19));
        a = u2d0a.ⴊ(b & c | b & d | c & d, block[2], 0x5A827999, a);
        a = ((a << 3) | (a >>> 29));
        d = u2d0a.ⴊ(a & b | a & c | b & c, block[6], 0x5A827999, d);
        d = ((d << 5) | (d >>> 27));
        c = u2d0a.ⴊ(d & a | d & b | a & b, block[10], 0x5A827999, c);
        c = ((c << 9) | (c >>> 23));
        b = u2d0a.ⴊ(c & d | c & a | d & a, block[14], 0x5A827999, b);
        b = ((b << 13) | (b >>> 19));
        a = u2d0a.ⴊ(b & c | b & d | c & d, block[3], 0x5A827999, a);
        a = ((a << 3) | (a >>> 29));
        d = u2d0a.ⴊ(a & b | a & c | b & c, block[7], 0x5A827999, d);
        d = ((d << 5) | (d >>> 27));
        c = u2d0a.ⴊ(d & a | d & b | a & b, block[11], 0x5A827999, c);
        c = ((c << 9) | (c >>> 23));
        b = u2d0a.ⴊ(c & d | c & a | d & a, block[15], 0x5A827999, b);
        b = ((b << 13) | (b >>> 19));
      
        // round 3. f3 = (b ^ c ^ d)
        a = u2d0a.ⴊ(b ^ c ^ d, block[0], 0x6ED9EBA1, a);
        // Round 3 takes the words in the order 0, 8, 4, 12, 2, 10, 6, 14, 1, 9, 5, 13, 3, 11, 7,
        // 15 and rotates by 3, 9, 11, 15.
        a = ((a << 3) | (a >>> 29));
        d = u2d0a.ⴊ(a ^ b ^ c, block[8], 0x6ED9EBA1, d);
        d = ((d << 9) | (d >>> 23));
        c = u2d0a.ⴊ(d ^ a ^ b, block[4], 0x6ED9EBA1, c);
        c = ((c << 11) | (c >>> 21));
        b = u2d0a.ⴊ(c ^ d ^ a, block[12], 0x6ED9EBA1, b);
        b = ((b << 15) | (b >>> 17));
        a = u2d0a.ⴊ(b ^ c ^ d, block[2], 0x6ED9EBA1, a);
        a = ((a << 3) | (a >>> 29));
        d = u2d0a.ⴊ(a ^ b ^ c, block[10], 0x6ED9EBA1, d);
        d = ((d << 9) | (d >>> 23));
        c = u2d0a.ⴊ(d ^ a ^ b, block[6], 0x6ED9EBA1, c);
        c = ((c << 11) | (c >>> 21));
        b = u2d0a.ⴊ(c ^ d ^ a, block[14], 0x6ED9EBA1, b);
        b = ((b << 15) | (b >>> 17));
        a = u2d0a.ⴊ(b ^ c ^ d, block[1], 0x6ED9EBA1, a);
        a = ((a << 3) | (a >>> 29));
        d = u2d0a.ⴊ(a ^ b ^ c, block[9], 0x6ED9EBA1, d);
        d = ((d << 9) | (d >>> 23));
        c = u2d0a.ⴊ(d ^ a ^ b, block[5], 0x6ED9EBA1, c);
        c = ((c << 11) | (c >>> 21));
        b = u2d0a.ⴊ(c ^ d ^ a, block[13], 0x6ED9EBA1, b);
        b = ((b << 15) | (b >>> 17));
        a = u2d0a.ⴊ(b ^ c ^ d, block[3], 0x6ED9EBA1, a);
        a = ((a << 3) | (a >>> 29));
        d = u2d0a.ⴊ(a ^ b ^ c, block[11], 0x6ED9EBA1, d);
        d = ((d << 9) | (d >>> 23));
        c = u2d0a.ⴊ(d ^ a ^ b, block[7], 0x6ED9EBA1, c);
        c = ((c << 11) | (c >>> 21));
        b = u2d0a.ⴊ(c ^ d ^ a, block[15], 0x6ED9EBA1, b);
        b = ((b << 15) | (b >>> 17));

        // Adding into state rather than replacing it chains this block to all earlier ones; int
        // overflow wraps mod 2^32.
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;

        bufferPos = 0;
	}


}
