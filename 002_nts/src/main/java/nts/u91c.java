/*
 * Performs CCM authenticated encryption in place. The static ⴊ checks the nonce, tag buffer and
 * message length held in the parameter object, then builds the first counter block and the MAC
 * object. On encrypt it computes the tag over the plaintext, then counter-encrypts the tag and the
 * message; on decrypt it counter-decrypts both, recomputes the tag and compares. computeMac serves
 * both directions and always feeds the MAC object in the same order: B0 block, associated data,
 * message. Bad input and tag mismatches are reported as u1dbd.
 */
package nts;

public class u91c extends u1903
{
    public u91c() throws u1dbd
    {
        super();
    }

    /**
     * Transforms msg from offset to offset+length in place. On encrypt, prms.ᦝ receives the first
     * prms.ዎ bytes of the encrypted MAC block; on decrypt, it must hold the tag to check.
     * Exceptions from the cipher are rethrown as u1dbd carrying their text.
     */
    public static void ⴊ(u1ea6 prms, byte[] msg, int offset, int length, boolean encrypt) throws u1dbd
    {
        byte[] N;
        // Nonce must be 7 to 13 bytes, since the counter block holds flag, nonce and a length
        // field of 15 minus nonce length bytes.
        if ((N = prms.ձ) == null || N.length < 7 || N.length > 13)
        {
            throw new u1dbd(u2168.ⴊ(0, 14, 23));
        }
        byte[] T;
        // Tag buffer must already exist with exactly the configured tag length; on encrypt it
        // receives the tag, on decrypt it supplies the one to check.
        if ((T = prms.ᦝ) == null || T.length != prms.ዎ)
        {
            throw new u1dbd(u2168.ⴊ(14, 23, 39));
        }
        int q;
        // With q length bytes the message must be under 2^(8q) bytes; for q of 4 or more the shift
        // would overflow an int, so no check is done there. Example: 13-byte nonce gives q=2,
        // limit 65536.
        if ((q = 15 - N.length) < 4 && (length >= (1 << (8 * q))))
        {
            throw new u1dbd(u2168.ⴊ(37, 22, 72));
        }

        byte[] CTR = new byte[16];
        // Flag byte holds q-1 in its low three bits, with the counter bytes after the nonce
        // starting at zero.
        CTR[0] = (byte) (q - 1 & 7);
        byte[] N0;
        System.arraycopy(N0 = prms.ձ, 0, CTR, 1, N0.length);

        // The counter-mode object is keyed with prms.ⴊ and given CTR as its starting block, while
        // the MAC object below gets its own u526 instance with the same key.
        u53d cipher = new u526();
        cipher.ձ(prms.ⴊ);
        cipher.ⴊ(CTR);
        cipher.ἔ = 6;
        cipher.ᵹ = 1;

        u2c99 cBCMac = new u2c99(new u526(), prms.ⴊ);
        cBCMac.ᦝ();

        // Block size in bytes, from a bit count divided by eight.
        int s = cipher.ձ / 8;
        if (encrypt)
        {
            u176f iCipher = cipher.ձ();

            // The tag is computed over the plaintext before it is encrypted in place, so this
            // order must not change.
            byte[] mac = computeMac(prms, cBCMac, msg, offset, length);
            try
            {
                // Encrypting the MAC block first uses counter block zero, so message blocks start
                // from the next counter.
                iCipher.ⴊ(mac, 0, mac.length, mac, 0);
            } catch (Exception e)
            {
                throw new u1dbd(e.toString());
            }
            // Only the first ዎ bytes of the encrypted block become the tag; for example, an 8-byte
            // tag keeps bytes 0 to 7 of the 16.
            System.arraycopy(mac, 0, prms.ᦝ, 0, prms.ዎ);

            int j = offset;
            int max = offset + length;
            // Stops before the last block, even when it is full, so the final call always gets at
            // least a partial block.
            for (; j < max - s; j += s)
            {
                try
                {
                    iCipher.ⴊ(msg, j, mac.length, msg, j);
                } catch (Exception e)
                {
                    throw new u1dbd(e.toString());
                }
            }

            byte[] tmp;
            // max becomes the count of bytes left. Example: length 20 with s 16 runs the loop
            // once, leaves 4 bytes and copies them into a zeroed 16-byte block; an empty message
            // passes a zero-length array instead.
            if ((max -= j) > 0)
            {
                System.arraycopy(msg, j, tmp = new byte[s], 0, max);
            } else
            {
                tmp = new byte[0];
            }
            try
            {
                tmp = iCipher.ⴊ(tmp, 0, tmp.length);
            } catch (Exception e)
            {
                throw new u1dbd(e.toString());
            }
            // Only the first max bytes of the result go back into msg, so the output for the zero
            // padding is dropped.
            System.arraycopy(tmp, 0, msg, j, max);
        } else
        {
            u176f iCipher = cipher.ⴊ();

            byte[] mac;
            try
            {
                // Received tag is padded to a full block and decrypted with counter zero before
                // the message, mirroring the encrypt order.
                System.arraycopy(prms.ᦝ, 0, mac = new byte[s], 0, prms.ዎ);
                iCipher.ⴊ(mac, 0, mac.length, mac, 0);

                // Bulk call returns how many bytes it handled; the rest is run through the
                // final-block call.
                int j = offset + iCipher.ⴊ(msg, offset, length, msg, offset);

                byte[] tmp = new byte[s];
                // max counts the bytes after the ones the bulk call handled; they are padded into
                // a zeroed block of s bytes, and only max result bytes are written back.
                int max = length - j + offset;
                System.arraycopy(msg, j, tmp, 0, max);
                System.arraycopy(iCipher.ⴊ(tmp, 0, s), 0, msg, j, max);
            } catch (Exception e)
            {
                throw new u1dbd(e.toString());
            }

            // MAC is recomputed over the decrypted plaintext and compared with the decrypted
            // received tag.
            byte[] extractedMac = computeMac(prms, cBCMac, msg, offset, length);

            int i = 1;
            // Every tag byte is compared without stopping early, and only the configured tag
            // length counts.
            for (int j = 0; j < prms.ዎ; j++)
            {
                if (extractedMac[j] != mac[j])
                {
                    i = 0;
                }
            }
            if (i == 0)
            {
                throw new u1dbd(u2168.ⴊ(59, 31, 61));
            }
        }
    }

    // Feeds the B0 block, the length-prefixed and zero-padded associated data
    // and the message into the CBC-MAC and returns the resulting tag block.
    public static byte[] computeMac(u1ea6 prms, u2c99 B0Mac, byte[] msg, int offset, int length) throws u1dbd
    {
        // Flags: bit 6 marks associated data, bits 3-5 hold (tagLen-2)/2, bits 0-2 hold q-1.
        // Example: 8-byte tag gives 3 in bits 3-5.
        byte[] B0 = new byte[16];

        boolean NA = prms.Ầ != null && prms.Ầ.length > 0;
        if (NA)
        {
            B0[0] |= 0x40;
        }
        B0[0] |= ((byte) ((((prms.ዎ - 2) / 2) & 7) << 3));
        // 15 minus the nonce length minus 1 equals q-1, which matches the counter block flag; for
        // example, a 13-byte nonce gives 1.
        B0[0] |= (byte) ((15 - prms.ձ.length - 1) & 7);
        System.arraycopy(prms.ձ, 0, B0, 1, prms.ձ.length);
        // q indexes bytes from the end of B0. Example: length 300 writes 0x2C into B0[15] and 0x01
        // into B0[14].
        int q = 1;
        int rem = length;
        // Message length is written big-endian into the last bytes of B0, zero length leaving them
        // zero.
        while (rem > 0)
        {
            B0[B0.length - q] = (byte) (rem & 0xff);
            rem >>>= 8;
            q++;
        }
        B0Mac.Ầ(B0, 0, B0.length);

        if (NA)
        {
            // i counts the length-prefix bytes, so the padding below covers the prefix plus the
            // data.
            int i = 2;
            // Short associated data gets a two-byte length; from 65280 bytes on, the marker 0xff
            // 0xfe is followed by a four-byte length.
            if (prms.Ầ.length < 65280)
            {
                B0Mac.ⴊ((byte) (prms.Ầ.length >> 8));
                B0Mac.ⴊ((byte) prms.Ầ.length);
            } else
            {
                i = 6;
                B0Mac.ⴊ((byte) 0xff);
                B0Mac.ⴊ((byte) 0xfe);
                B0Mac.ⴊ((byte) (prms.Ầ.length >> 24));
                B0Mac.ⴊ((byte) (prms.Ầ.length >> 16));
                B0Mac.ⴊ((byte) (prms.Ầ.length >> 8));
                B0Mac.ⴊ((byte) prms.Ầ.length);
            }
            // The associated data goes through the five-argument call with a null output array,
            // while the message uses the three-argument form.
            B0Mac.ⴊ(prms.Ầ, 0, prms.Ầ.length, null, 0);
            // Associated data plus its length prefix is zero-padded to a 16-byte boundary.
            // Example: 20 bytes plus 2 gives 22, padded with 10 zeros.
            if ((i = (i + prms.Ầ.length) % B0.length) != 0)
            {
                while (i != B0.length)
                {
                    B0Mac.ⴊ((byte) 0);
                    i++;
                }
            }
        }

        B0Mac.ⴊ(msg, offset, length);
        // The tag is read from the MAC object's ձ field once the message bytes have been fed.
        return B0Mac.ձ;
    }
}
