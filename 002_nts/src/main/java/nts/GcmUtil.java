/*
 * Implements GCM-style authenticated encryption over state held in a u141b. init builds 16-entry
 * nibble tables from the block that u526.ձ produces from a zeroed array, and multiplyH uses them
 * to multiply a 16-byte block in place in GF(2^128). Calls follow the phase in ᗫ. updateAad works
 * in phase 0 and gathers the bytes that form the counter block. finishAad enters phase 1 and
 * hashes further input. processData enters phase 2, XORs data with keystream and hashes the
 * ciphertext. doFinal writes the tag and sets ᗫ back to 0.
 */
package nts;

public class GcmUtil extends u1a00
{
    // reduction constants for the 4-bit table multiplication in GF(2^128)
    public static final long[] REDUCTION_TABLE =
    {
        0x0000L, 0x1c20L, 0x3840L, 0x2460L,
        0x7080L, 0x6ca0L, 0x48c0L, 0x54e0L,
        0xe100L, 0xfd20L, 0xd940L, 0xc560L,
        0x9180L, 0x8da0L, 0xa9c0L, 0xb5e0L,
    };

    public GcmUtil() throws u1dbd
    {
    }

    /**
     * ⷘ and ഉ must already be set on cache, since they are passed to u526.ձ below; the fields used
     * by the other methods are reset, so work starts in phase 0 with zeroed buffers.
     */
    public static void init(u141b cache)
    {
        cache.ⴊ	= new byte[16];
        cache.ձ	= new byte[16];
        cache.Ầ	= new byte[16];
        cache.ᦝ	= new byte[16];
        cache.ዎ	= 0;
        cache.ᗫ	= 0;
        cache.ᬤ = true;
        cache.ἔ	= 0;
        cache.ᵹ	= 0;
        cache.ᑠ	= new long[16];
        cache.ṯ	= new long[16];
        cache.ᶴ	= null;
        // -1 is not the value 0 that incrementCounter treats as exhausted.
        cache.ᾁ	= -1;

        byte[]	H	= new byte[16];
        u526.ձ(
            H, cache.ⷘ,
            cache.ഉ);

        // H is read as four big-endian unsigned words: bytes 0–7 form vPlus and bytes 8–15 form
        // vHigh.
        long z0 = readUInt32(H, 0);
        long z1 = readUInt32(H, 4);
        long z2 = readUInt32(H, 8);
        long z3 = readUInt32(H, 12);


        long vPlus = (z0 << 32) | z1;
        long vHigh = (z2 << 32) | z3;
        // Entry 8 holds H; ᑠ stores the bytes 8–15 half and ṯ the bytes 0–7 half, the same split
        // multiplyH uses.
        cache.ᑠ[8] = vHigh;
        cache.ṯ[8] = vPlus;

        // Runs for i = 4, 2, 1, each pass shifting the 128-bit value right one bit, so entries 4,
        // 2 and 1 hold H times x, x² and x³ in reflected bit order.
        for (int i = 4; i > 0; i >>>= 1)
        {
            // The int 0xe1000000 widens to 0xFFFFFFFFE1000000, and after T << 32 only
            // 0xE100000000000000 remains, XORing 0xe1 into the top byte when a set bit is shifted
            // out.
            long T = (vHigh & 1L) * 0xe1000000;
            // vHigh must be updated before vPlus, because it takes the old lowest bit of vPlus as
            // its new top bit.
            vHigh = (vPlus << 63) | (vHigh >>> 1);
            vPlus = (vPlus >>> 1) ^ (T << 32);

            cache.ᑠ[i] = vHigh;
            cache.ṯ[i] = vPlus;
        }

        // Fills the other entries by linearity: entry i+j is entry i XOR entry j, e.g. 3 = 2^1, 6
        // = 4^2, 13 = 8^5; entry 0 stays zero, so entry n is nibble n times H.
        for (int i = 2; i <= 8; i *= 2)
        {
            long vHighBase = cache.ᑠ[i];
            long vlowBase = cache.ṯ[i];
            for (int j = 1; j < i; j++)
            {
                cache.ᑠ[i+j] = vHighBase ^ cache.ᑠ[j];
                cache.ṯ[i+j] =	vlowBase ^ cache.ṯ[j];
            }
        }
    }

    /**
     * Allowed only in phase 0; a null array counts as empty. Complete 16-byte blocks are XORed
     * into ⴊ and multiplied by H, and a shorter tail waits in ᦝ at positions up to ዎ.
     */
    public static void updateAad(u141b cache, byte[] aad) throws u1dbd
    {
        if (cache.ᗫ == 0)
        {
            if(cache.ዎ < 0 || cache.ዎ >= 16){
                throw new u1dbd(u2168.ձ(13, 18, 35));
            }
            if (aad == null)
            {
                aad	= new byte[0];
            }

            int i = 0;
            // ᬤ stays true only while phase 0 has received at most 12 bytes in total.
            if (cache.ዎ + aad.length	> 12)
            {
                cache.ᬤ	= false;
            }
            // Whole blocks are hashed straight from aad only when nothing is buffered, keeping
            // earlier bytes in order. Example: with ዎ 0, 20 bytes hash one block, add 128 to ἔ and
            // leave ዎ at 4.
            if (cache.ዎ == 0)
            {
                int	pos	= 0;
                for (i = 0; i < (aad.length &	~0xf); i +=	16)
                {
                    for (int	j = 0; j < 16; j++)
                    {
                        cache.ⴊ[j] = (byte)(cache.ⴊ[j] ^ aad[pos + j]);
                    }
                    multiplyH(cache, cache.ⴊ);
                    cache.ἔ	+= 128;
                    pos	+= 16;
                }
            }
            for (; i < aad.length; i++)
            {
                cache.ᦝ[cache.ዎ++] = aad[i];
                if (cache.ዎ == 16)
                {
                    for (int j = 0; j < 16; j++)
                    {
                        cache.ⴊ[j] = (byte)(cache.ⴊ[j] ^ cache.ᦝ[j]);
                    }
                    multiplyH(cache, cache.ⴊ);
                    cache.ዎ	= 0;
                    cache.ἔ	+= 128;
                }
            }
        } else {
            throw new u1dbd(u2168.ձ(0, 13, 38));
        }
    }

    /**
     * The first call in phase 0 derives the counter block ձ and its copy Ầ and enters phase 1.
     * Then this call and later ones hash input into ⴊ, keeping a partial block in ⴊ at position ዎ
     * until processData.
     */
    public static void finishAad(u141b cache, byte[] input) throws u1dbd
    {
        if(cache.ዎ > 16 || cache.ዎ <0){
            throw new u1dbd(u2168.ձ(31, 18, 61));
        }
        if (cache.ᗫ == 0)
        {
            // Exactly 12 bytes: the counter block is those bytes followed by 00 00 00 01, with no
            // hashing.
            if (cache.ᬤ && cache.ዎ == 12)
            {
                System.arraycopy(cache.ᦝ, 0, cache.ձ, 0, 12);
                cache.ձ[12] = 0;
                cache.ձ[13] = 0;
                cache.ձ[14] = 0;
                cache.ձ[15] = 1;
            }
            else
            {
                // Otherwise the bytes are zero-padded and hashed, followed by a block of eight
                // zero bytes and the bit count ἔ; for 20 bytes ἔ is 128 + 8·4 = 160.
                for (int i = 0; i < cache.ዎ; i++)
                {
                    cache.ⴊ[i] = (byte)(cache.ⴊ[i] ^ cache.ᦝ[i]);
                }
                if (cache.ዎ > 0)
                {
                    cache.ἔ += 8 * cache.ዎ;
                    multiplyH(cache, cache.ⴊ);
                }
                for (int j = 0; j < 8; ++j)
                {
                    cache.ᦝ[j]	= 0;
                }
                writeUInt32((int)(cache.ἔ	>>> 32),	cache.ᦝ, 8);
                writeUInt32((int)cache.ἔ,		cache.ᦝ, 12);
                for (int i = 0; i < 16; i++)
                {
                    cache.ⴊ[i] = (byte)(cache.ⴊ[i] ^ cache.ᦝ[i]);
                }
                multiplyH(cache, cache.ⴊ);
                System.arraycopy(cache.ⴊ, 0, cache.ձ, 0, 16);
                // The phase 1 hash starts from zero. On the 12-byte path ⴊ was never written,
                // since no block was completed.
                cache.ⴊ	= new byte[16];
            }
            System.arraycopy(cache.ձ, 0, cache.Ầ, 0, 16);
            cache.ᦝ =	new byte[16];
            cache.ዎ	= 0;
            cache.ἔ	= 0;
            cache.ᗫ	= 1;
        }
        if (cache.ᗫ == 1 && cache.ዎ <16)
        {
            if (input == null)
            {
                input	= new byte[0];
            }
            int	i = 0;
            if (cache.ዎ == 0)
            {
                int	pos	= 0;
                for (i = 0; i < (input.length &	~0xf); i +=	16)
                {
                    for (int j = 0; j < 16; j++)
                    {
                        cache.ⴊ[j] = (byte)(cache.ⴊ[j] ^ input[pos + j]);
                    }
                    multiplyH(cache, cache.ⴊ);
                    cache.ἔ	+= 128;
                    pos	+= 16;
                }
            }
            for (; i < input.length; i++)
            {
                // In phase 1 the tail is XORed straight into ⴊ; its multiply and bit count wait
                // for processData.
                cache.ⴊ[cache.ዎ++] ^= input[i];
                if (cache.ዎ == 16)
                {
                    multiplyH(cache, cache.ⴊ);
                    cache.ዎ	= 0;
                    cache.ἔ	+= 128;
                }
            }
        } else {
            throw new u1dbd(u2168.ձ(49, 18, 26));
        }
    }

    /**
     * Encryption reads plaintext from input and writes output. Decryption reads ciphertext from
     * output and writes plaintext into input. The loops run to input.length, so output must be at
     * least that long.
     */
    public static void processData(u141b cipher, byte[] input, byte[] output, boolean encryption) throws u1dbd
    {
        if(cipher.ዎ>16||cipher.ዎ<0){
            throw new u1dbd(u2168.ձ(67, 18, 56));
        }
        if (cipher.ᗫ == 1)
        {
            // Leaving phase 1: pending hashed bytes are multiplied and counted, the counter is
            // incremented, and u526.ձ on its copy gives the first keystream block in ᦝ; ዎ then
            // counts keystream bytes used.
            if (cipher.ዎ > 0)
            {
                cipher.ἔ += 8 * cipher.ዎ;
                multiplyH(cipher, cipher.ⴊ);
            }
            incrementCounter(cipher);
            System.arraycopy(cipher.ձ, 0, cipher.ᦝ, 0, 16);
            u526.ձ(
                cipher.ᦝ, cipher.ⷘ,
                cipher.ഉ);
            cipher.ዎ	= 0;
            cipher.ᗫ = 2;
        }
        if(cipher.ᗫ!=2){
            throw new u1dbd(u2168.ձ(85, 18, 86));
        }
        if (input == null)
        {
            input	= new byte[0];
        }
        int	inPos =	0;
        // Whole blocks are handled at once, and the next keystream block is made right after each
        // one, so ዎ stays 0.
        if (cipher.ዎ == 0)
        {
            if (encryption)
            {
                for (inPos = 0; inPos <	(input.length & ~0xf); inPos += 16)
                {
                    for (int i = 0; i < 16; i++)
                    {
                        output[inPos + i] = (byte)(input[inPos + i] ^ cipher.ᦝ[i]);
                        cipher.ⴊ[i] = (byte)(cipher.ⴊ[i] ^ output[inPos + i]);
                    }
                    cipher.ᵹ += 128;
                    multiplyH(cipher, cipher.ⴊ);
                    incrementCounter(cipher);
                    System.arraycopy(cipher.ձ, 0, cipher.ᦝ, 0, 16);
                    u526.ձ(
                        cipher.ᦝ, cipher.ⷘ,
                        cipher.ഉ);
                }
            }
            else
            {
                for (inPos = 0; inPos <	(input.length &	~0xf); inPos += 16)
                {
                    for (int i = 0; i < 16; i++)
                    {
                        cipher.ⴊ[i] = (byte)(cipher.ⴊ[i] ^ output[inPos + i]);
                        input[inPos + i] = (byte)(output[inPos + i] ^ cipher.ᦝ[i]);
                    }
                    cipher.ᵹ += 128;
                    multiplyH(cipher, cipher.ⴊ);
                    incrementCounter(cipher);
                    System.arraycopy(cipher.ձ, 0, cipher.ᦝ, 0, 16);
                    u526.ձ(
                        cipher.ᦝ, cipher.ⷘ,
                        cipher.ഉ);
                }
            }
        }
        // A used-up block (ዎ 16) is hashed and replaced only when another byte arrives, or in
        // doFinal.
        for (; inPos < input.length; inPos++)
        {
            if (cipher.ዎ == 16)
            {
                cipher.ᵹ += 128;
                multiplyH(cipher, cipher.ⴊ);
                incrementCounter(cipher);
                System.arraycopy(cipher.ձ, 0, cipher.ᦝ, 0, 16);
                u526.ձ(
                    cipher.ᦝ, cipher.ⷘ,
                    cipher.ഉ);
                cipher.ዎ	= 0;
            }
            byte val;
            if (encryption)
            {
                output[inPos] = (byte)(input[inPos] ^ cipher.ᦝ[cipher.ዎ]);
                val = output[inPos];
            }
            else
            {
                val = output[inPos];
                input[inPos] = (byte)(output[inPos] ^ cipher.ᦝ[cipher.ዎ]);
            }
            // val is the ciphertext byte in both directions, so the hash always covers ciphertext.
            cipher.ⴊ[cipher.ዎ++] ^= val;
        }
    }

    /**
     * Requires phase 2. Hashes the pending block, then a block of ἔ and ᵹ as big-endian 64-bit bit
     * counts. It passes a copy of Ầ through u526.ձ and XORs that with ⴊ to make the tag.
     */
    public static void doFinal(u141b cipher, byte[] output) throws u1dbd
    {
        if(cipher.ዎ>16||cipher.ዎ<0){
            throw new u1dbd(u2168.ձ(103, 18, 87));
        }
        if (cipher.ᗫ != 2)
        {
            throw new u1dbd(u2168.ձ(121, 18, 74));
        }
        if (cipher.ዎ > 0)
        {
            // Counts the real byte length: ዎ 16 adds 128, ዎ 5 adds 40.
            cipher.ᵹ += 8 * cipher.ዎ;
            multiplyH(cipher, cipher.ⴊ);
        }
        writeUInt32((int)(cipher.ἔ	>>> 32),		cipher.ᦝ, 0);
        writeUInt32((int)cipher.ἔ,		cipher.ᦝ, 4);
        writeUInt32((int)(cipher.ᵹ	>>> 32),	cipher.ᦝ, 8);
        writeUInt32((int)cipher.ᵹ,		cipher.ᦝ, 12);
        for (int i = 0; i < 16; i++)
        {
            cipher.ⴊ[i] = (byte)(cipher.ⴊ[i] ^ cipher.ᦝ[i]);
        }
        multiplyH(cipher, cipher.ⴊ);
        System.arraycopy(cipher.Ầ, 0, cipher.ᦝ, 0, 16);
        u526.ձ(
            cipher.ᦝ, cipher.ⷘ,
            cipher.ഉ);
        // A shorter output receives only its first output.length tag bytes.
        for (int i = 0; i < 16 && i < output.length; i++)
        {
            output[i] = (byte)(cipher.ᦝ[i] ^ cipher.ⴊ[i]);
        }
        cipher.ᗫ = 0;
    }

    /**
     * Bytes sign-extend in Java, so each is masked after shifting, and 0xFFFFFFFFL keeps the
     * result non-negative: ff 00 00 01 gives 4278190081.
     */
    public static long readUInt32(byte[] bs, int off)
    {
        int	val	= (bs[off] << 24)
                      & 0xff000000;
        val		|= (bs[off + 1] << 16)
                   & 0xff0000;
        val		|= (bs[off + 2] << 8)
                   & 0xff00;
        val		|= bs[off + 3]
                   & 0xff;
        return val & 0xFFFFFFFFL;
    }

    public static void writeUInt32(int i, byte[] bs, int off)
    {
        bs[off] = (byte)(i >>> 24);
        bs[off + 1] = (byte)(i >>> 16);
        bs[off + 2] = (byte)(i >>>	8);
        bs[off + 3] = (byte)i;
    }

    /**
     * Multiplies bZ by H in place using init's tables. Nibbles run from byte 15 down to byte 0,
     * low before high; each step shifts the 128-bit value right 4 bits and XORs in that nibble's
     * entry.
     */
    public static void multiplyH(
        u141b cache,
        byte[]				bZ)
    {
        // The low nibble of byte 15 seeds the value, so the i == 15 pass skips the first shift.
        byte	bPlus		= (byte)(bZ[15] & 0x0f);
        long	vPlus 		= cache.ᑠ[bPlus];
        long	vlow 		= cache.ṯ[bPlus];

        for (int i = 15; i >= 0; i--)
        {
            bPlus		= (byte)(bZ[i] & 0x0f);
            byte bHigh	= (byte)((bZ[i] & 0xff) >>> 4);
            if (i != 15)
            {
                // rem is the four bits being shifted out, and REDUCTION_TABLE[rem] << 48 folds
                // them into the top 16 bits. For rem 8, 0xe100 << 48 is 0xE100000000000000,
                // matching init's one-bit correction.
                int	rem	= (int)vPlus & 0x0f;
                vPlus = (vlow << 60) | (vPlus >>> 4);
                vlow = (vlow >>> 4) ^ (REDUCTION_TABLE[rem] << 48);
                vPlus ^= cache.ᑠ[bPlus];
                vlow ^= cache.ṯ[bPlus];
            }
            int	rem	= (int)vPlus & 0x0f;
            vPlus	= (vlow << 60) | (vPlus >>> 4);
            vlow	= (vlow >>> 4) ^
                      (REDUCTION_TABLE[rem] << 48);
            vPlus	^= cache.ᑠ[bHigh];
            vlow	^= cache.ṯ[bHigh];
        }
        // vlow goes to bytes 0–7 and vPlus to bytes 8–15, the table layout.
        writeUInt32((int)(vlow	>>> 32), bZ, 0);
        writeUInt32((int) vlow, bZ, 4);
        writeUInt32((int)(vPlus	>>> 32), bZ, 8);
        writeUInt32((int) vPlus, bZ, 12);
    }

    /**
     * Adds one to the last four bytes of ձ as a big-endian counter: ...00 00 00 ff becomes ...00
     * 00 01 00, and ff ff ff ff wraps to zero; bytes 0–11 never change.
     */
    public static void incrementCounter(u141b cipher) throws u1dbd
    {
        // Each call decrements ᾁ, and a call that finds it at 0 throws before changing ձ.
        if (cipher.ᾁ == 0)
        {
            throw new u1dbd(u2168.ձ(139, 16, 24));
        }
        cipher.ᾁ--;
        for (int i = 15; i >= 12; i--)
        {
            // A byte that wraps to 0 carries into the byte before it.
            if (++cipher.ձ[i] != 0)
            {
                break;
            }
        }
    }
}
