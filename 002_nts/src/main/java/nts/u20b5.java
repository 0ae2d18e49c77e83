/*
 * Computes a SHA-1 digest incrementally. The second Ầ overload copies input into the 64-byte buf
 * and compresses each full block into the state h through processBlock. Ầ() then pads the tail,
 * appends the bit length and returns the five state words as 20 bytes. bufOff, buf, the two count
 * words and finished are shared by all three, so input must be fed before Ầ() is called. Once
 * finished is set, ᦝ() is the only code that clears it.
 */
package nts;

public class u20b5 extends u1791
{
    /**
     * SHA-1 round constants, one per block of 20 rounds.
     */
    public static final int[] K = {
        0x5a827999, 0x6ed9eba1, 0x8f1bbcdc, 0xca62c1d6
    };

    /**
     * Only the first 5 entries are used as the chaining state; clone copies 20.
     */
    public int[]	h		= new int[20];
    public int		bufOff	= 0;
    public byte[]	buf		= new byte[64];
    public int	bitCountHigh	= 0;
    public int	bitCountLow	= 0;
    public boolean	finished	= false;
    public int[]	w		= new int[80];

    public u20b5()
    {
        ⴊ	= 160;
        ᦝ();
    }


    public Object clone() throws CloneNotSupportedException
    {
        // Every array is copied element by element into a fresh object, so feeding or finishing
        // the copy leaves this object's buffered block and counts untouched.
        u20b5 d = new u20b5();
        for (int i = 0; i < 20; i++)
        {
            d.h[i] = h[i];
        }
        d.bufOff	= this.bufOff;
        for (int i = 0; i < buf.length; i++)
        {
            d.buf[i] = buf[i];
        }
        d.bitCountHigh = this.bitCountHigh;
        d.bitCountLow = this.bitCountLow;
        d.finished	= this.finished;
        for (int i = 0; i < w.length; i++)
        {
            d.w[i] = w[i];
        }
        return d;
    }

    public void ᦝ()
    {
        // buf and w are not cleared here. Stale bytes in buf are never read, because buf is
        // refilled from offset 0 before processBlock runs and Ầ() overwrites everything past
        // bufOff.
        bitCountLow	= 0;
        bitCountHigh	= 0;
        bufOff		= 0;
        h[0]		= 0x67452301;
        h[1]		= 0xefcdab89;
        h[2]		= 0x98badcfe;
        h[3]		= 0x10325476;
        h[4]		= 0xc3d2e1f0;
        finished	= false;
    }

    /**
     * Pads once and caches the result via finished; repeat calls return the same 20 bytes without
     * further input.
     */
    public byte[] Ầ()
    {
        if(!u1f76.Ꮖ){
            throw new u2131(702,u1473.ᵹ(0,19,86));
        }
        //计算尾部数据的hash
        if (! finished)
        {
            // Fewer than 8 bytes remain after the 0x80 marker, so the length goes in an extra
            // block.
            if (bufOff > 55)
            {
                // Example: with bufOff 58 the marker lands at 58, bytes 59..63 are zeroed and
                // compressed, then a block of 56 zero bytes comes before the length.
                buf[bufOff++] = (byte)0x80;
                while (bufOff < 64)
                {
                    buf[bufOff++] = (byte)0;
                }
                processBlock();
                while (bufOff < 56)
                {
                    buf[bufOff++] = (byte)0;
                }
            }
            else
            {
                // Example: with bufOff 55 the marker fills byte 55 and no zero bytes follow,
                // leaving exactly the eight length bytes.
                buf[bufOff++] = (byte)0x80;
                while (bufOff < 56)
                {
                    buf[bufOff++] = (byte)0;
                }
            }

            // The 64-bit message length in bits, big-endian, fills bytes 56..63.
            buf[56] = (byte)(bitCountHigh >>> 24);
            buf[57] = (byte)(bitCountHigh >>> 16);
            buf[58] = (byte)(bitCountHigh >>> 8);
            buf[59] = (byte)bitCountHigh;
            buf[60] = (byte)(bitCountLow >>> 24);
            buf[61] = (byte)(bitCountLow >>> 16);
            buf[62] = (byte)(bitCountLow >>> 8);
            buf[63] = (byte)bitCountLow;
            processBlock();

            //清零
            for(int i=0;i<64;i++){
                // Once the last block is in h, the buffer and counts are no longer needed, so
                // later calls rebuild the same output from h alone.
                buf[i] = 0;
            }
            bitCountLow = 0;
            bitCountHigh = 0;

            finished = true;
        }
        //生成hash值
        ձ = new byte[20];
        // A new array is made on each call and is stored in ձ as well as returned.
        for (int i = 0; i < 20; i++)
        {
            // Each state word is output big-endian, e.g. byte 1 is bits 16..23 of h[0].
            ձ[i] = (byte)(h[i >>> 2] >>> ((3 - (i & 3)) * 8));
        }

        return ձ;
    }

    public void Ầ(byte[] b, int offset, int len)
    {
        if(!u1f76.Ꮖ){
            throw new u2131(702,u1473.ᵹ(19,19,118));
        }
        if(b == null){
            throw new u1d35(u1473.ᵹ(38,4,7));
        }
        // Input goes in chunks no larger than the room left in buf. For example, with bufOff 60
        // and len 10, four bytes complete the block, it is compressed, and the other six start the
        // next one.
        while (len > 0)
        {
            int	size	= Math.min(len, 64 - bufOff);
            System.arraycopy(b, offset, buf, bufOff, size);
            offset += size;
            len -=	size;
            bufOff	+= size;
            // The bit count is a 64-bit value split over two ints; a carry is detected when the
            // low word crosses from negative (unsigned high half) to non-negative.
            int tmpLow = bitCountLow + size * 8;
            // Example: bitCountLow -8 (0xFFFFFFF8) plus 8 gives 0, so bitCountHigh gains one.
            if(bitCountLow < 0 && tmpLow >= 0){
                bitCountHigh+=1;
                // A high word wrapping to zero stops absorbing, leaving the remaining bytes
                // unhashed.
                if(bitCountHigh == 0){
                    return;//数据长度超过2^64
                }
            }
            bitCountLow =tmpLow;
            if (bufOff == 64)
            {
                processBlock(); // 缓冲区已满,处理该分组
            }
        }
    }

    /**
     * Compresses the full 64-byte buf into h and marks the buffer empty.
     */
    public final void processBlock()
    {
        //将缓冲区(分组)转换为32位
        for (int i = 0; i < 16; i++)
        {
            // The masks drop the sign extension a Java byte gets when shifted: byte 0x80 shifted
            // left 16 is 0xFF800000, and masking leaves 0x00800000.
            w[i] = (buf[i * 4] << 24)
                   & 0xFF000000;
            w[i]	|= (buf[i * 4 + 1] << 16)
                       & 0x00FF0000;
            w[i]	|= (buf[i * 4 + 2] << 8)
                       & 0x0000FF00;
            w[i]	|= buf[i * 4 + 3]
                       & 0x000000FF;
        }
        //扩展到16~79
        for (int i = 16; i < 80; i++)
        {
            // Each later word is the XOR of four earlier ones rotated left by one bit, so w must
            // be filled from index 16 upward.
            int t = w[i - 3] ^ w[i - 8] ^ w[i - 14] ^ w[i - 16];
            w[i] = (t << 1) | (t >>> 31);
        }

        //定义5个临时变量,初值为原hash值
        int	A	= h[0];
        int	B	= h[1];
        int	C	= h[2];
        int	D	= h[3];
        int	E	= h[4];
        //0~19
        int	idx	= 0;
        int t;
        // idx is shared by all four phases and runs from 0 to 79, so each phase uses the next 20
        // words of w; only the mixing function and constant change between phases.
        for (int j = 0; j < 4; j++)
        {
            for (int i = 0; i < 5; i++)
            {
                t = ((A << 5) | (A >>> 27)) + ((B & C) | ((~B) & D)) + E + w[idx++] + K[0];
                E = D;
                D = C;
                C = ((B << 30) | (B >>> 2));
                B = A;
                A = t;
            }
        }
        //20 ~ 39
        for (int j = 0; j < 4; j++)
        {
            for (int i = 0; i < 5; i++)
            {
                t = ((A << 5) | (A >>> 27)) + (B ^ C ^ D) + E + w[idx++] + K[1];
                E = D;
                D = C;
                C = ((B << 30) | (B >>> 2));
                B = A;
                A = t;
            }
        }
        //40 ~ 59
        for (int j = 0; j < 4; j++)
        {
            for (int i = 0; i < 5; i++)
            {
                // The majority function sets each bit that is set in at least two of B, C and D.
                t = ((A << 5) | (A >>> 27)) + ((B & C) | (B & D) | (C & D)) + E + w[idx++] + K[2];
                E = D;
                D = C;
                C = ((B << 30) | (B >>> 2));
                B = A;
                A = t;
            }
        }
        //60 ~ 79
        for (int j = 0; j < 4; j++)
        {
            for (int i = 0; i < 5; i++)
            {
                t = ((A << 5) | (A >>> 27)) + (B ^ C ^ D) + E + w[idx++] + K[3];
                E = D;
                D = C;
                C = ((B << 30) | (B >>> 2));
                B = A;
                A = t;
            }
        }

        //更新hash
        h[0] += A;
        // Adding the working values into h chains each block onto the previous ones. Resetting
        // bufOff lets the second Ầ overload refill buf from its start.
        h[1] += B;
        h[2] += C;
        h[3] += D;
        h[4] += E;
        bufOff = 0;
    }
}
