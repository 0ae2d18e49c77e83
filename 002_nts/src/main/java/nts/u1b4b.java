/*
 * Implements RSA encryption, decryption, signing and verification over key values held in public
 * BigInteger fields. setKey must run first: it parses a u1301 into the modulus, the exponents and
 * the CRT values, and it records the modulus bit length in the inherited field ⴊ, which publicOp
 * uses as its output width. encrypt, encodeSignature and pssEncode build a padded block of k =
 * ceil(bitLength / 8) bytes and pass it to publicOp or privateOp. decrypt, verify and pssVerify
 * run the opposite primitive and then check the recovered block byte by byte. The static
 * DigestInfo and label-hash tables are shared by all instances.
 */
package nts;

import java.math.BigInteger;

/**
 * RSA engine offering PKCS #1 v1.5 and RSAES-OAEP encryption as well as
 * PKCS #1 v1.5 and PSS signatures.
 * <p>
 * In addition to the raw RSA operation, the following logical steps are offered:
 * <ul>
 *   <li>padding the input according to either the <i>Encoded Message</i> (EM) format for signatures or the
 *   <i>Octet String</i> (OS) format for encryption.</li>
 *   <li>provide signing and verification of the encoded message (or digest).</li>
 * </ul>
 */
public class u1b4b
    extends u2c90
{
    /** EM-SIG header. */
    public static final byte[] DIGEST_INFO_1 =
        { 0x30, 0x20, 0x30, 0x0C, 0x06, 0x08, 0x2A, (byte) 0x86, 0x48,
          (byte) 0x86, (byte) 0xF7, 0x0D, 0x02, 0x05, 0x05, 0x00, 0x04, 0x10 };
    /**
     * verify and encodeSignature read the last byte of each DigestInfo array as the byte length
     * that the accompanying hash must have, so every table here has to end with that length byte.
     */
    public static final byte[] DIGEST_INFO_2 =
        { 0x30, 0x20, 0x30, 0x0C, 0x06, 0x08, 0x2A, (byte) 0x86, 0x48,
          (byte) 0x86, (byte) 0xF7, 0x0D, 0x02, 0x02, 0x05, 0x00, 0x04, 0x10 };
    /**
     * digestInfo returns this table both for its own name and for a null name.
     */
    public static final byte[] DIGEST_INFO_DEFAULT =
        { 0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2B, 0x0E, 0x03,
          0x02, 0x1A, 0x05, 0x00, 0x04, 0x14 };
    public static final byte[] DIGEST_INFO_3 =
        { 0x30, 0x31, 0x30, 0x0D, 0x06, 0x09, 0x60, (byte) 0x86, 0x48, 0x01,
          0x65, 0x03, 0x04, 0x02, 0x01, 0x05, 0x00, 0x04, 0x20 };
    public static final byte[] DIGEST_INFO_4 =
        { 0x30, 0x41, 0x30, 0x0D, 0x06, 0x09, 0x60, (byte) 0x86, 0x48, 0x01,
          0x65, 0x03, 0x04, 0x02, 0x02, 0x05, 0x00, 0x04, 0x30 };
    public static final byte[] DIGEST_INFO_5 =
        { 0x30, 0x51, 0x30, 0x0D, 0x06, 0x09, 0x60, (byte) 0x86, 0x48, 0x01,
          0x65, 0x03, 0x04, 0x02, 0x03, 0x05, 0x00, 0x04, 0x40 };
    public static final byte[] DIGEST_INFO_6 =
        { 0x30, 0x2D, 0x30, 0x0D, 0x06, 0x09, 0x60, (byte) 0x86, 0x48, 0x01,
          0x65, 0x03, 0x04, 0x02, 0x04, 0x05, 0x00, 0x04, 0x1C };
    /**
     * digestInfo maps two different names to this same table.
     */
    public static final byte[] DIGEST_INFO_7 =
        { 0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2B, 0x24, 0x03,
          0x02, 0x01, 0x05, 0x00, 0x04, 0x14 };
    /**
     * Callers test for this array with ==, so only this exact instance selects the layout without
     * a DigestInfo; a copy with the same content would not. Its single byte also serves as the
     * expected hash length.
     */
    public static final byte[] NO_DIGEST_INFO = { 0x24 };

    /**
     * One message is used for every PKCS #1 v1.5 unpadding failure in decrypt, so a caller gets
     * the same text whether the block type, the padding length or the separator was wrong.
     */
    public static final String ERROR_TEXT = u1473.ⴊ (0, 126, 25);

    /** The modulus. */
    public BigInteger modulus = null;

    /** The public exponent. */
    public BigInteger publicExponent = null;

    /** The private exponent. */
    public BigInteger privateExponent = null;

    /**
     * Optional CRT values. setKey resets all five to null for every new key and fills them only
     * from non-empty key bytes or by derivation; privateOp takes the CRT path only when all five
     * are set.
     */
    public BigInteger prime1 = null;
    public BigInteger prime2 = null;
    public BigInteger crtCoefficient = null;
    public BigInteger exponent1 = null;
    public BigInteger exponent2 = null;

    /**
     * When true, setKey checks the modulus bit length against the size range built in the
     * constructor before storing anything; the constructor sets it to false.
     */
    public boolean strictKeySizes = false;

    // RSAES-OAEP specific
    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Precomputed label hashes, chosen by hLen when encrypt or decrypt receive a null or empty
     * label. Each array is exactly as long as the hLen it is chosen for, so the hLen-byte copy and
     * comparison stay within bounds for these five lengths.
     */
    public static final byte[] LABEL_HASH_20 = {
        (byte) 0xda, 0x39, (byte) 0xa3, (byte) 0xee, 0x5e, 0x6b, 0x4b, 0x0d,
        0x32, 0x55, (byte) 0xbf, (byte) 0xef, (byte) 0x95, 0x60, 0x18, (byte) 0x90,
        (byte) 0xaf, (byte) 0xd8, 0x07, 0x09
    };

    public static final byte[] LABEL_HASH_28 = {
        (byte) 0xd1, 0x4a, 0x02, (byte) 0x8c, 0x2a, 0x3a, 0x2b, (byte) 0xc9, 
        0x47, 0x61, 0x02, (byte) 0xbb, 0x28, (byte) 0x82, 0x34, (byte) 0xc4, 
        0x15, (byte) 0xa2, (byte) 0xb0, 0x1f, (byte) 0x82, (byte) 0x8e, (byte) 0xa6, 0x2a,
        (byte) 0xc5, (byte) 0xb3, (byte) 0xe4, 0x2f
    };

    public static final byte[] LABEL_HASH_32 = {
        (byte) 0xe3, (byte) 0xb0, (byte) 0xc4, 0x42, (byte) 0x98, (byte) 0xfc, 0x1c, 0x14,
        (byte) 0x9a, (byte) 0xfb, (byte) 0xf4, (byte) 0xc8, (byte) 0x99, 0x6f, (byte) 0xb9, 0x24, 
        0x27, (byte) 0xae, 0x41, (byte) 0xe4, 0x64, (byte) 0x9b, (byte) 0x93, 0x4c,
        (byte) 0xa4, (byte) 0x95, (byte) 0x99, 0x1b, 0x78, 0x52, (byte) 0xb8, 0x55
    };

    public static final byte[] LABEL_HASH_48 = {
        0x38, (byte) 0xb0, 0x60, (byte) 0xa7, 0x51, (byte) 0xac, (byte) 0x96, 0x38, 0x4c, (byte) 0xd9,
        0x32, 0x7e, (byte) 0xb1, (byte) 0xb1, (byte) 0xe3, 0x6a, 0x21, (byte) 0xfd, (byte) 0xb7, 0x11,
        0x14, (byte) 0xbe, 0x07, 0x43, 0x4c, 0x0c, (byte) 0xc7, (byte) 0xbf, 0x63, (byte) 0xf6, (byte) 0xe1, (byte) 0xda,
        0x27, 0x4e, (byte) 0xde, (byte) 0xbf, (byte) 0xe7, 0x6f, 0x65, (byte) 0xfb, (byte) 0xd5, 0x1a, (byte) 0xd2,
        (byte) 0xf1, 0x48, (byte) 0x98, (byte) 0xb9, 0x5b
    };

    public static final byte[] LABEL_HASH_64 = {
        (byte) 0xcf, (byte) 0x83, (byte) 0xe1, 0x35, 0x7e, (byte) 0xef, (byte) 0xb8, (byte) 0xbd,
        (byte) 0xf1, 0x54, 0x28, 0x50, (byte) 0xd6, 0x6d, (byte) 0x80, 0x07, 
        (byte) 0xd6, 0x20, (byte) 0xe4, 0x05, 0x0b, 0x57, 0x15, (byte) 0xdc,
        (byte) 0x83, (byte) 0xf4, (byte) 0xa9, 0x21, (byte) 0xd3,  0x6c, (byte) 0xe9,  (byte) 0xce,
        0x47, (byte) 0xd0, (byte) 0xd1, 0x3c, 0x5d, (byte) 0x85, (byte) 0xf2, (byte) 0xb0,
        (byte) 0xff, (byte) 0x83, 0x18, (byte) 0xd2, (byte) 0x87, 0x7e,  (byte) 0xec, 0x2f,
        0x63, (byte) 0xb9, 0x31, (byte) 0xbd, 0x47,  0x41, 0x7a,  (byte) 0x81,
        (byte) 0xa5, 0x38, 0x32,  0x7a,  (byte) 0xf9,  0x27, (byte) 0xda, 0x3e
    };

    /**
     * Get an appropriate digest info for the given algorithm.  Digest info
     * allows the algorithms to be checked against the DER-encoded value.
     *
     * @param digest the name of the desired digest
     * @return a byte[] containing the appropriate DER-encoded digest value
     * @exception u1dbd if the digest is not supported
     */
    public static byte[] digestInfo (String digest)
        throws u1dbd
    {
        // Upper-casing makes the name lookup case-insensitive; a null name skips it and falls to
        // the default table below.
        if (digest != null) {
            digest = digest.toUpperCase ();
        }

        byte[] digestInfo = null;
        if (digest == null || digest.equals (u1473.ⴊ (143, 4, 91))) {
            digestInfo = DIGEST_INFO_DEFAULT;
        } else if (digest.equals (u1473.ⴊ (147, 3, 29))) {
            digestInfo = DIGEST_INFO_1;
        } else if (digest.equals (u1473.ⴊ (150, 3, 15))) {
            digestInfo = DIGEST_INFO_2;
        } else if (digest.equals (u1473.ⴊ (153, 6, 112))) {
            digestInfo = DIGEST_INFO_3;
        } else if (digest.equals (u1473.ⴊ (159, 6, 29))) {
            digestInfo = DIGEST_INFO_4;
        } else if (digest.equals (u1473.ⴊ (165, 6, 127))) {
            digestInfo = DIGEST_INFO_5;
        } else if (digest.equals (u1473.ⴊ (171, 6, 122))) {
            digestInfo = DIGEST_INFO_6;
        } else if (digest.equals (u1473.ⴊ (177, 9, 6))
                   || digest.equals (u1473.ⴊ (186, 10, 5))) {
            digestInfo = DIGEST_INFO_7;
        } else if (digest.equals (u1473.ⴊ (196, 7, 51))) {
            digestInfo = NO_DIGEST_INFO;
        } else {
            // Any name not listed ends here, so supporting another digest needs both a table above
            // and a branch here.
            throw new u1dbd (u1473.ⴊ (203, 17, 64));
        }

        // The shared static array itself is returned, not a copy, so a caller that writes into the
        // result changes the table for every later lookup and for verify.
        return (digestInfo);
    }

    /**
     * Create a digest from either a String naming a supported algorithm or an
     * already existing <code>u1791</code>.  If the value passed in is
     * <code>null</code>, then u1d35 is thrown.
     *
     * @param digestRef the name of an algorithm or a <code>u1791</code>
     * @return the digest requested
     * @exception u1dbd if the argument is not understood
     */
    public static u1791 toDigest (Object digestRef)
        throws u1dbd
    {
        // Resolves the digest reference used by OAEP, verify and PSS. The result is either a fresh
        // lookup by name or the caller's own object, which the PSS methods then feed data into.
        u1791 digest = null;

        if (digestRef != null) {
            if (digestRef instanceof String) {
                // A String is resolved by name through u2091.Ầ; which names it accepts is decided
                // there, not by the list in digestInfo.
                digest = u2091.Ầ ((String) digestRef);
            } else if (digestRef instanceof u1791) {
                digest = (u1791) digestRef;
            } else {
                // A reference that is neither a String nor a u1791 raises an unchecked
                // IllegalArgumentException rather than u1dbd, so callers catching only u1dbd will
                // not see it.
                throw new IllegalArgumentException (u1473.ⴊ (224, 20,
                                                                      120));
            }
        } else {
            throw new u1d35 (u1473.ⴊ (220, 4, 79));
        }

        return digest;
    }

    /**
     * Returns an instance of this class.
     */
    public u1b4b () {
        // The single size-range entry built next is what setKey checks against when strictKeySizes
        // is later turned on.
        strictKeySizes = false;

        // allocate our internal parameter space
        ձ = new ub61[] { new ub61 (384, 4096, 8) };

        // Until setKey replaces it with the real modulus bit length, publicOp pads its output to
        // 1024 / 8 = 128 bytes.
        ⴊ = 1024;
    }

    /**
     * With oaep set, runs RSAES-OAEP decoding; otherwise it removes PKCS #1 v1.5 type 2 padding.
     * Both paths check input and modulus, compute k, apply privateOp and return the recovered
     * message. A null input raises u1d35, while a missing modulus or any decoding failure raises
     * u1dbd. label, hash and mgf are used only on the OAEP path.
     */
    public byte[] decrypt (byte[] input, boolean oaep,
                           byte[] label, Object hash, String mgf)
        throws u1dbd
    {
        if (oaep) {
            // This is RSAES-OAEP decryption
            if (input != null) {
                if (modulus != null) {
                    int hLen = 0;
                    u1791 digest = null;

                    if (hash != null) {
                        digest = toDigest (hash);
                        // hLen is the digest output length in bytes: the value from u2091.ձ is
                        // divided by 8, so a result of 256 gives hLen 32.
                        hLen = u2091.ձ (digest) / 8;
                    } else {
                        // default is SHA-1
                        hLen = 20;
                    }

                    // k rounds the bit length up to whole bytes: a 1023-bit modulus gives (1023 +
                    // 7) / 8 = 128.
                    int k = (modulus.bitLength () + 7) / 8;

                    // Step 3.b
                    if (k < (2 * hLen) + 2) {
                        // The block needs room for Y, the hLen-byte maskedSeed, the hLen-byte
                        // lHash and the 0x01 byte; with hLen 20 the modulus must therefore be at
                        // least 42 bytes long.
                        throw new u1dbd (u1473.ⴊ (419, 18, 64));
                    }

                    // privateOp returns the value without leading zero bytes, so nput is usually
                    // shorter than k; it is right-aligned into EM below.
                    byte[] nput = privateOp (input);

                    // Step 3.b
                    if (nput.length > k) {
                        throw new u1dbd (u1473.ⴊ (437, 27, 48));
                    }

                    // Add leading zeros, if necessary
                    byte[] EM = new byte[k];
                    // Right-aligning restores the dropped leading zeros, so EM[0] is always Y and
                    // maskedSeed always starts at EM[1], however short nput was.
                    System.arraycopy (nput, 0, EM, k - nput.length, nput.length);

                    // Step 3c: Generate the MGF
                    u1782 mgenFunc = new u1782 ();

                    // The generator is configured by name only when u1764.ᑠ returns false for mgf;
                    // otherwise it is used as constructed. Any configuration failure is rethrown
                    // as u1dbd carrying only the original message.
                    if (!u1764.ᑠ (mgf)) {
                        try {
                            mgenFunc.ⴊ (mgf);
                        } catch (Exception e) {
                            throw new u1dbd (e.getMessage ());
                        }
                    }

                    // seedMask & seed will be used in steps 3g and 3h
                    byte[] seedMask = new byte[hLen];
                    byte[] seed = new byte[hLen];

                    // Step 3.d -- Parse EM into a single Octet Y,
                    // the Octet String maskedSeed, and the Octet
                    //  String "maskedDB"
                    byte[] maskedDB = new byte[k - hLen - 1];
                    // maskedDB is EM without Y and maskedSeed: for k 128 and hLen 20 it covers
                    // EM[21..127], which is 107 bytes.
                    System.arraycopy (EM, hLen + 1, maskedDB, 0,
                                      maskedDB.length);

                    // Steps 3.g -- Apply the mask generation function
                    seedMask = mgenFunc.ⴊ (maskedDB, hLen);

                    // Step 3.h -- Apply the seed mask to the masked seed
                    for (int i = 0; i < hLen; i++) {
                        // The + 1 skips Y, so seed byte i is unmasked from EM[1 + i].
                        seed[i] = (byte) (EM[i + 1] ^ seedMask[i]);
                    }

                    // Step 3.i -- Apply the mask generation function to
                    //  the seed
                    byte[] dataBlockMask = mgenFunc.ⴊ (seed, maskedDB.length);

                    // Step 3.j -- Apply the data block mask to maskedDB
                    for (int i = 0; i < maskedDB.length; i++) {
                        // The XOR works in place, so maskedDB now holds DB = lHash' || PS || 0x01
                        // || M and the masked form is gone.
                        maskedDB[i] ^= dataBlockMask[i];
                    }
                    // maskedDB is now DB in the above octet string

                    // Step 3.k -- Separate DB into lHash', PS, 0x01 and M

                    // Parameter: Y
                    byte r = EM[0];

                    byte[] lHash;

                    // A null label and an empty label are treated alike; both use a table value
                    // instead of hashing.
                    if (label == null || label.length <= 0) {
                        // no label; use the precomputed hash of the empty label
                        if (hLen == 20) {
                            lHash = LABEL_HASH_20;
                        } else if (hLen == 28) {
                            lHash = LABEL_HASH_28;
                        } else if (hLen == 32) {
                            lHash = LABEL_HASH_32;
                        } else if (hLen == 48) {
                            lHash = LABEL_HASH_48;
                        } else if (hLen == 64) {
                            lHash = LABEL_HASH_64;
                        } else {
                            lHash = LABEL_HASH_20;
                        }
                    } else {
                        // hash the given label
                        if (digest != null) {
                            // A non-empty label is hashed with the chosen digest, or with a fresh
                            // u20b5 when hash was null, which is the same rule encrypt uses to
                            // build lHash.
                            lHash = digest.ձ (label);
                        } else {
                            lHash = new u20b5 ().ձ (label);
                        }
                    }

                    // r starts as Y and ORs in every bit that differs between lHash' and lHash.
                    // Any nonzero bit keeps r nonzero through the separator check below, so all
                    // three tests feed one final decision.
                    for (int i = 0; i < hLen; i++) {
                        r |= maskedDB[i] ^ lHash[i];
                    }

                    // Skip the zero padding string PS
                    int index = hLen;

                    // maxIndex keeps the scan inside maskedDB: if everything after lHash is zero,
                    // index stops on the last byte, and the 0x01 test below fails there.
                    final int maxIndex = maskedDB.length - 1;
                    while (index < maxIndex && maskedDB[index] == 0) {
                        index++;
                    }

                    // the padding must end with 0x01
                    r |= maskedDB[index] ^ 1;

                    // The message is everything after the 0x01 byte: with a 107-byte DB and 0x01
                    // at index 96, M is the 10 bytes at 97..106.
                    if (r == 0) {
                        byte[] message = new byte[maskedDB.length - index - 1];
                        System.arraycopy (maskedDB, index + 1, message, 0,
                                          maskedDB.length - index - 1);
                        return message;
                    } else {
                        throw new u1dbd (u1473.ⴊ (464, 27, 28));
                    }
                } else {
                    // cannot operate without the modulus
                    throw new u1dbd (u1473.ⴊ (396, 23, 55));
                }
            } else {
                throw new u1d35 (u1473.ⴊ (393, 3, 40));
            }

        } else {
            if (input != null) {
                if (modulus != null) {
                    int k = (modulus.bitLength () + 7) / 8;

                    // Step 3.b
                    if (k < 11) {
                        // Eleven bytes is the smallest possible block: 0x00, 0x02, eight padding
                        // bytes and the zero separator.
                        throw new u1dbd (u1473.ⴊ (517, 37, 31));
                    }

                    // Because EM starts with 0x00 and then 0x02, the value has no zero top byte,
                    // and privateOp's result for a well-formed block is exactly k - 1 bytes long,
                    // as tested below.
                    byte[] nput = privateOp (input);

                    // Step 3.b
                    if (nput.length > k) {
                        throw new u1dbd (u1473.ⴊ (554, 27, 14));
                    }

                    // Step 3.c -- the leading zero has been stripped, so
                    // the first byte is the block type
                    if (nput.length == k - 1 && (nput[0] & 0xff) == 2) {

                        // find the zero byte that ends the padding string
                        int index = 1;
                        // This finds the first zero byte after the block type; if there is none,
                        // index ends at nput.length.
                        while (index < nput.length && nput[index] != 0) {
                            index++;
                        }

                        // The computed index must be at least 9 so
                        // there are at least 8 non-zero padding bytes, and
                        // a zero separator must have been found.
                        if (index < 9) {
                            // For example, a zero at index 5 leaves only four padding bytes
                            // (1..4), which is too few.
                            throw new u1dbd (ERROR_TEXT);
                        } else if (index == nput.length) {
                            throw new u1dbd (ERROR_TEXT);
                        }

                        // Example: with k 128, nput is 127 bytes; a separator at 110 gives a
                        // message of nput[111..126], which is 16 bytes.
                        byte[] message = new byte[nput.length - index - 1];
                        System.arraycopy (nput, index + 1, message, 0,
                                          message.length);

                        return message;
                    } else {
                        // A wrong length or a first byte other than 2 gives the same ERROR_TEXT as
                        // the padding failures above.
                        throw new u1dbd (ERROR_TEXT);
                    }
                } else {
                    // cannot operate without the modulus
                    throw new u1dbd (u1473.ⴊ (494, 23, 84));
                }
            } else {
                throw new u1d35 (u1473.ⴊ (491, 3, 32));
            }
        }
    }

    /**
     * The OAEP path builds EM = 0x00 || maskedSeed || maskedDB and the v1.5 path builds 0x00 ||
     * 0x02 || nonzero random bytes || 0x00 || M. Both then apply publicOp, so the output width
     * follows ⴊ. Fresh random bytes are used on every call, so encrypting the same input twice
     * gives different results.
     */
    public byte[] encrypt (byte[] input, boolean oaep,
                           byte[] label, Object hash, String mgf)
        throws u1dbd
    {
        if (oaep) {
            // this is RSAES-OAEP encryption
            if (input != null) {
                if (modulus != null) {

                    int hLen = 0;
                    u1791 digest = null;
                    if (hash != null) {
                        digest = toDigest (hash);
                        hLen = u2091.ձ (digest) / 8;
                    } else {
                        hLen = 20;
                    }

                    int k = (modulus.bitLength () + 7) / 8;

                    // Step 2.b
                    if (input.length > k - hLen - hLen - 2) {
                        // The largest message is k - 2 * hLen - 2 bytes: for k 128 and hLen 20
                        // that is 86 bytes.
                        throw new u1dbd (u1473.ⴊ (607, 17, 10));
                    }

                    // DB is the part of EM after Y and the seed. A new array is zero-filled, which
                    // already supplies the PS zero string without an explicit loop.
                    byte[] DB = new byte[k - hLen - 1];
                    byte[] lHash;

                    // Step 2.c (1)  Generate the label hash
                    if (label == null || label.length <= 0) {
                        // no label; use the precomputed hash of the empty label
                        if (hLen == 20) {
                            lHash = LABEL_HASH_20;
                        } else if (hLen == 28) {
                            lHash = LABEL_HASH_28;
                        } else if (hLen == 32) {
                            lHash = LABEL_HASH_32;
                        } else if (hLen == 48) {
                            lHash = LABEL_HASH_48;
                        } else if (hLen == 64) {
                            lHash = LABEL_HASH_64;
                        } else {
                            lHash = LABEL_HASH_20;
                        }
                    } else {
                        if (digest != null) {
                            lHash = digest.ձ (label);
                        } else {
                            lHash = new u20b5 ().ձ (label);
                        }
                    }

                    // Copy that label hash into DB
                    System.arraycopy (lHash, 0, DB, 0, lHash.length);

                    // Step 2.c (2)  padding string PS consists of
                    // k - mLen - 2 * hLen - 2 zero bytes

                    // Step 2.c (3)  concatenate lHash, PS, a single 0x01
                    // byte, and M

                    final int y = DB.length - input.length - 1;
                    // x is where PS begins, right after lHash, and z is the length of PS, so x + z
                    // equals y, the position of the 0x01 byte.
                    final int x = hLen;
                    final int z = y - x;
                    // Example: a 107-byte DB with a 10-byte message gives y = 96, so PS is 76 zero
                    // bytes at 20..95, 0x01 sits at 96 and M fills 97..106.
                    DB[x + z] = 0x01;
                    System.arraycopy (input, 0, DB, x + z + 1, input.length);
                    // fini:  DB == lHash || PS || 0x01 || M

                    u1782 mgenFunc = new u1782 ();

                    // Generate the MGF
                    if (!u1764.ᑠ (mgf)) {
                        try {
                            mgenFunc.ⴊ (mgf);
                        } catch (Exception e) {
                            throw new u1dbd (e.getMessage ());
                        }
                    }

                    // Step 2.d  Generate a random octet string seed
                    // of length hLen
                    byte[] seed = u2091.ձ (hLen);

                    // Step 2.e   Let dbMask = MGF(seed, k - hLen - 1)
                    byte[] dbMask = mgenFunc.ⴊ (seed, DB.length);

                    // Step 2.f    Apply the data block mask to DB
                    for (int i = 0; i < DB.length; i++) {
                        // The DB mask depends on the seed, and the seed mask then depends on the
                        // masked DB, so these two masking steps must run in this order.
                        DB[i] ^= dbMask[i];
                    }
                    // DB is now maskedDB in the above octet string

                    // Step 2.g  Apply the mask generation function to
                    // maskedDB
                    byte[] seedMask = mgenFunc.ⴊ (DB, hLen);

                    // Step 2.h  Applying seedMask to the
                    // seed creates maskedSeed
                    for (int i = 0; i < hLen; i++) {
                        // The XOR works in place, so the random seed becomes maskedSeed and the
                        // plain seed is no longer kept.
                        seed[i] ^= seedMask[i];
                    }
                    // seed is now maskedSeed in the above octet string

                    byte[] EM = new byte[k];
                    // A zero top byte keeps the encoded integer below 2^(8(k-1)), which is no
                    // larger than the modulus, so publicOp gets a value smaller than n.
                    EM[0] = 0x00;
                    // now copy maskedSeed
                    System.arraycopy (seed, 0, EM, 1, hLen);
                    // now copy maskedDB
                    System.arraycopy (DB, 0, EM, hLen + 1, DB.length);

                    // The result is padded only to ⴊ / 8 bytes, which for a bit length that is not
                    // a multiple of 8 is one byte less than k.
                    return publicOp (EM);
                } else {
                    throw new u1dbd (u1473.ⴊ (584, 23, 1));
                }
            } else {
                throw new u1d35 (u1473.ⴊ (581, 3, 99));
            }
        } else {
            if (input != null) {
                if (modulus != null) {
                    int k = (modulus.bitLength () + 7) / 8;

                    // The message must leave 11 bytes of framing: with k 128, up to 117 bytes are
                    // accepted.
                    if (input.length > k - 11) {
                        throw new u1dbd (u1473.ⴊ (650, 17, 89));
                    }

                    // The array starts zeroed, so em[0] and the separator at k - input.length - 1
                    // stay zero without explicit writes.
                    byte[] em = new byte[k];

                    // Step 2.b   first byte stays zero, then the block type
                    em[1] = 0x02;

                    // Step 2.b1  create random octets
                    u2091.ⴊ (em, 2, k - input.length - 3);

                    // The padding string must not contain zero bytes,
                    // so convert all 0 to 1
                    int trailerIndex = 2;
                    // leaderIndex is the separator position. Example: for k 128 and a 16-byte
                    // input, random bytes fill 2..110, the separator is at 111 and the message
                    // occupies 112..127.
                    int leaderIndex = k - input.length - 1;

                    // Replacing zeros with 0x01 makes the first zero after the block type the
                    // separator, which is exactly what decrypt scans for.
                    for (int i = trailerIndex; i < leaderIndex; i++) {
                        if (em[i] == 0) {
                            em[i] = 0x01;
                        }
                    }

                    // Step 2.b   Get the M octets into em
                    System.arraycopy (input, 0, em, k - input.length,
                                      input.length);

                    return publicOp (em);
                } else {
                    throw new u1dbd (u1473.ⴊ (627, 23, 11));
                }
            } else {
                throw new u1d35 (u1473.ⴊ (624, 3, 75));
            }
        }
    }

    /**
     * Validates the modulus and the exponents, optionally checks the key size, and then replaces
     * every key field. CRT values are taken from the key when present, or derived from d, p and q.
     * Public-only keys support encrypt and verify; keys with a private exponent or full CRT values
     * also support decrypt and signing.
     */
    public void setKey (final u1301 rsaKey)
        throws u1dbd
    {
        // Validate the modulus
        byte[] rawBytes = rsaKey.ձ;
        final BigInteger n;
        if (rawBytes != null) {
            // Signum 1 reads the bytes as unsigned, so a high first bit does not make the modulus
            // negative. An empty array reads as zero and is rejected next.
            n = new BigInteger (1, rawBytes);
            if (n.equals (BigInteger.ZERO)) {
                throw new u1dbd (u1473.ⴊ (698, 46, 70));
            }
        } else {
            throw new u1dbd (u1473.ⴊ (667, 31, 21));
        }

        // Validate the exponents.
        BigInteger e = null;
        BigInteger d = null;

        // At least one exponent is required; either one alone is accepted.
        if (rsaKey.ⴊ == null && rsaKey.ἔ == null) {
            // fail immediately
            throw new u1dbd (u1473.ⴊ (744, 67, 29));
        }

        rawBytes = rsaKey.ⴊ;
        if (rawBytes != null) {
            e = new BigInteger (1, rawBytes);
            if (e.equals (BigInteger.ZERO)) {
                throw new u1dbd (u1473.ⴊ (811, 47, 87));
            }
        }

        rawBytes = rsaKey.ἔ;
        if (rawBytes != null) {
            d = new BigInteger (1, rawBytes);
            if (d.equals (BigInteger.ZERO)) {
                throw new u1dbd (u1473.ⴊ (858, 39, 63));
            }
        }

        // Optionally enforce the supported key sizes
        if (strictKeySizes) {
            // With strict sizes on, the modulus bit length is tested against the range held in ձ.
            if (!u2091.ⴊ (ձ, n.bitLength ())) {
                u2091.ⴊ (ձ);
                throw null;
            }
        }
        // ⴊ takes the exact bit length, and publicOp pads to ⴊ / 8 bytes: a 2047-bit key gives 255
        // bytes against a k of 256. This is why the verify paths call leftPad.
        ⴊ = n.bitLength ();

        // If both validations pass, set the parameters
        modulus = n;
        // Nothing is stored until every check above has passed, so a rejected key leaves the
        // previous key in place.
        publicExponent = e;
        privateExponent = d;
        // Clearing all the CRT fields first keeps values from an earlier key from mixing with a
        // new key that omits them.
        prime1 = null;
        prime2 = null;
        exponent1 = null;
        exponent2 = null;
        crtCoefficient = null;

        // If we have optional CRT parameters, set them as well.
        rawBytes = rsaKey.Ầ;
        // Here an empty array counts as absent, unlike the modulus and exponents, where an empty
        // array reads as zero and is rejected.
        if (rawBytes != null && rawBytes.length > 0) {
            // p
            prime1 = new BigInteger (1, rawBytes);
        }

        rawBytes = rsaKey.ᦝ;
        if (rawBytes != null && rawBytes.length > 0) {
            // q
            prime2 = new BigInteger (1, rawBytes);
        }

        rawBytes = rsaKey.ዎ;
        if (rawBytes != null && rawBytes.length > 0) {
            // dmp1 exp1
            exponent1 = new BigInteger (1, rawBytes);
        } else {
            // Derivation needs d and p; prime1 must already be parsed above, so the order of these
            // blocks matters.
            if (privateExponent != null && prime1 != null) {
                // d mod (p - 1)
                exponent1 = privateExponent.mod (prime1.subtract (BigInteger.ONE));
            }
        }

        rawBytes = rsaKey.ᗫ;
        if (rawBytes != null && rawBytes.length > 0) {
            // dmq1 exp2
            exponent2 = new BigInteger (1, rawBytes);
        } else {
            if (privateExponent != null && prime2 != null) {
                // d mod (q - 1)
                exponent2 = privateExponent.mod (prime2.subtract (BigInteger.ONE));
            }
        }

        rawBytes = rsaKey.ᬤ;
        if (rawBytes != null && rawBytes.length > 0) {
            // iqmp coeff
            crtCoefficient = new BigInteger (1, rawBytes);
        } else {
            // BigInteger.modInverse throws ArithmeticException when q has no inverse mod p, and
            // that would happen after the fields above are already assigned.
            if (prime1 != null && prime2 != null) {
                // q^-1 mod p
                crtCoefficient = prime2.modInverse (prime1);
            }
        }
    }

    /**
     * This method applies the private key RSA primitive to the input, using
     * the CRT parameters when they are all available.
     *
     * @param input the input data to apply the function to
     * @return the results of (ciphertext ^ privateExponent) mod modulus
     * @exception u1dbd thrown if the parameters were not properly and
     * completely initialized
     */
    public final byte[] privateOp (byte[] input)
        throws u1dbd
    {
        // This rejects only when neither the plain pair (d, n) nor the CRT trio (p, q,
        // coefficient) is complete; the branch below then chooses which path to use.
        if ((privateExponent == null || modulus == null)
            && ((prime1 == null || prime2 == null) || crtCoefficient == null))
        {
            throw new u1dbd (u1473.ⴊ (293, 50, 49));
        }

        BigInteger x = new BigInteger (1, input);
        byte[] output = null;

        // The CRT path needs all five values, so a key with p, q and the coefficient but no d and
        // no exponents passes the check above and fails in the else branch.
        if (exponent1 != null && exponent2 != null && prime1 != null
            && prime2 != null && crtCoefficient != null)
        {
            // Chinese Remainder Theorem (CRT)
            BigInteger c1 = x.modPow (exponent1, prime1);
            BigInteger c2 = x.modPow (exponent2, prime2);

            // recombine the two partial results
            BigInteger u = c1.subtract (c2).multiply (crtCoefficient).mod (prime1);
            // Recombination uses h = (c1 - c2) * qInv mod p and m = c2 + q * h. With p 11, q 13,
            // c1 3 and c2 5: qInv is 6, h = -12 mod 11 = 10, and m = 5 + 130 = 135, which leaves 3
            // mod 11 and 5 mod 13. BigInteger.mod is never negative, so c1 < c2 needs no special
            // case.
            output = c2.add (prime2.multiply (u)).toByteArray ();
        } else {
            if (privateExponent != null && modulus != null) {
                output = x.modPow (privateExponent, modulus).toByteArray ();
            } else {
                throw new u1dbd (u1473.ⴊ (343, 50, 99));
            }
        }

        // Strip the leading sign byte from the output.
        if (output[0] == 0) {
            byte[] tmp = output;
            output = new byte[tmp.length - 1];
            System.arraycopy (tmp, 1, output, 0, output.length);
        }

        return output;
    }

    /**
     * This method applies the public key RSA primitive to the input.
     *
     * @param input the input data to apply the function to
     * @return the results of (input ^ publicExponent) mod modulus
     * @exception u1dbd thrown if the parameters were not properly and
     * completely initialized
     */
    public final byte[] publicOp (byte[] input)
        throws u1dbd
    {
        if (modulus == null || publicExponent == null) {
            throw new u1dbd (u1473.ⴊ (244, 49, 119));
        }

        // Signum 1 reads the input as unsigned, so a leading 0x00 byte in an encoded block does
        // not change its value.
        BigInteger x = new BigInteger (1, input);
        byte[] output = u2091.toUnsignedBytes (x.modPow (publicExponent, modulus));

        // Short results are right-aligned into ⴊ / 8 bytes with zeros in front; results already
        // that long are returned as they are.
        if (output.length < (ⴊ / 8)) {
            byte[] tmp = output;
            output = new byte[ⴊ / 8];
            System.arraycopy (tmp, 0, output, output.length - tmp.length,
                              tmp.length);
        }

        return output;
    }

    /**
     * pad the digest, then perform RSA signature verification.
     *
     * @return <code>true</code> if computed digest matches decrypted
     * @exception u1dbd thrown if a problem with the digest is detected
     */
    public boolean verify (byte[] hash, String hashAlgorithm, byte[] sig,
                           boolean rsa_pss, String mgf, int sLen, boolean check_oid)
        throws u1dbd
    {
        // With rsa_pss set, the PKCS #1 v1.5 checks are skipped: hashAlgorithm goes to pssVerify
        // as the digest reference and check_oid is not used. mgf and sLen matter only on that
        // path.
        if (rsa_pss) {
            // PSS signature verification
            return pssVerify (hash, hashAlgorithm, mgf, sig, sLen);
        }

        // PKCS #1 (deterministic) signature verification.
        byte[] digestInfo = digestInfo (hashAlgorithm);

        int digestInfoLen = digestInfo.length;

        if (hash != null) {
            if (sig == null) {
                throw new u1d35(u1473.ⴊ (1162, 12, 51));
            }
            // The last DigestInfo byte is the expected hash length, so a hash of the wrong size
            // raises u1dbd instead of returning false.
            if (hash.length != digestInfo[digestInfoLen - 1]) {
                // hash value doesn't match type specified
                throw new u1dbd(u1473.ⴊ (1174, 18, 66));
            }

            int index;
            boolean breakOut;
        
            if (modulus != null) {
                int k = (modulus.bitLength () + 7) / 8;

                // Note that there are at least 11 bytes of framing
                // and padding
                if (k >= (hash.length + digestInfoLen + 11)) {
                    // proceed
                    byte[] block = leftPad (publicOp (sig), k);

                    // publicOp may return fewer than k bytes, so leftPad first restores the
                    // leading zero that is checked here.
                    if (block[0] != 0 || block[1] != 1) {
                        return false;
                    }

                    // the padding string must consist of 0xff bytes
                    breakOut = false;
                    // Example: with k 256, a 19-byte DigestInfo and a 32-byte hash, 0xff is
                    // expected at 2..203 and index ends at 204, where the separator should be.
                    for (index = 2;
                         index < k - digestInfoLen - hash.length - 1;
                         index++)
                    {
                        if (block[index] != (byte) 0xff) {
                            breakOut = true;
                            break;
                        }
                    }

                    if (breakOut) {
                        return false;
                    }

                    // check the separator and the DigestInfo; unless
                    // check_oid is set, the DigestInfo of any supported
                    // digest with the same length is accepted
                    if (digestInfo == NO_DIGEST_INFO) {
                        // In the digest-only layout the encoder writes one more 0xff before the
                        // zero, so byte index must be 0xff and byte index + 1 must be zero.
                        if (block[index++] != (byte) 0xff || block[index] != 0) {
                            return false;
                        }
                    } else {
                        if (block[index++] != 0) {
                            return false;
                        }
                        // An exact DigestInfo match passes. When check_oid is false, any other
                        // supported DigestInfo of the same length also passes.
                        if (!digestInfoMatches (block, index, digestInfo)
                            && (check_oid || !anyDigestInfoMatches (block, index, digestInfoLen)))
                        {
                            return false;
                        }
                    }

                    // the hash follows the DigestInfo
                    for (int i = 0; i < hash.length; i++) {
                        // The hash starts right after the DigestInfo; in the digest-only case
                        // digestInfoLen is 1, which steps over the zero separator.
                        if (block[index + digestInfoLen + i] != hash[i]) {
                            return false;
                        }
                    }
                } else {
                    // the key is insufficient to the task
                    throw new u1dbd (u1473.ⴊ (1215, 37, 83));
                }
            } else {
                throw new u1dbd (u1473.ⴊ (1192, 23, 33));
            }

            return true;
        } else {
            throw new u1d35 (u1473.ⴊ (1155, 7, 60));
        }
    }

    /**
     * This method pads the digest and then applies the RSA algorithm to them.
     *
     * @return a byte[] containing the signature
     * @exception u1dbd if a problem with the digest is detected
     */
    public final byte[] encodeSignature (byte[] digest, byte[] digestInfo)
        throws u1dbd
    {
        if (digest == null) {
            throw new u1d35(u1473.ⴊ (897, 7, 75));
        }

        // An empty digestInfo skips this check. For NO_DIGEST_INFO the single byte is compared as
        // the required digest length.
        if (digestInfo.length > 0
            && digest.length != digestInfo[digestInfo.length - 1])
        {
            // digest value doesn't match type specified
            throw new u1dbd(u1473.ⴊ (904, 18, 47));
        }

        // PKCS #1 (deterministic) signature generation.

        // This padding scheme is EMSA-PKCS1-v1_5
        if (modulus != null) {
            int k = (modulus.bitLength() + 7) / 8;

            // Note that there are at least 11 bytes of framing
            // and padding
            if (k >= (digest.length + digestInfo.length + 11)) {
                // proceed

                byte[] block = new byte[k];

                // top byte zero, second byte of a block is one
                block[1] = 0x01;

                if (digestInfo != NO_DIGEST_INFO) {
                    // 0xff padding, zero separator, DigestInfo, digest
                    int padLen = k - digestInfo.length - digest.length;
                    int x = 2;
                    for (; x < padLen - 1; x++) {
                        block[x] = (byte) 0xff;
                    }

                    System.arraycopy(digestInfo, 0, block, padLen, digestInfo.length);
                    System.arraycopy(digest, 0, block, padLen + digestInfo.length, digest.length);                    
                } else {
                    // 0xff padding, zero separator, digest
                    int padLen = k - digest.length - 3;
                    int x = 2;
                    for (; x < padLen + 2; x++) {
                        block[x] = (byte) 0xff;
                    }
                    System.arraycopy(digest, 0, block, padLen + 3, digest.length);
                }

                // privateOp drops leading zero bytes, so the signature is left-padded back to the
                // full modulus length k.
                return leftPad (privateOp (block), k);
            } else {
                throw new u1dbd (u1473.ⴊ (945, 34, 123));
            }
        } else {
            throw new u1dbd (u1473.ⴊ (922, 23, 15));
        }
    }

    /**
     * Compares expected.length bytes starting at offset; callers rely on verify's size check to
     * keep offset plus that length inside block.
     */
    private static boolean digestInfoMatches (byte[] block, int offset, byte[] expected) {
        for (int i = 0; i < expected.length; i++) {
            if (block[offset + i] != expected[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only tables with the requested length are compared, and NO_DIGEST_INFO is not among them.
     */
    private static boolean anyDigestInfoMatches (byte[] block, int offset, int length) {
        byte[][] known = { DIGEST_INFO_DEFAULT, DIGEST_INFO_1, DIGEST_INFO_2, DIGEST_INFO_3,
                           DIGEST_INFO_4, DIGEST_INFO_5, DIGEST_INFO_6, DIGEST_INFO_7 };
        for (byte[] candidate : known) {
            if (candidate.length == length && digestInfoMatches (block, offset, candidate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the input array itself when it is already long enough and never truncates; otherwise
     * it returns a new zero-prefixed copy.
     */
    public final byte[] leftPad(byte[] input, int length) {
        byte[] out = input;
        if (input.length < length) {
            out = new byte[length];
            System.arraycopy(input, 0, out, out.length - input.length, input.length);
        }
        return out;
    }

    /**
     * Builds an EMSA-PSS block from a message hash and signs it. H is the digest of 8 zero bytes,
     * then the hash, then a salt; DB = PS || 0x01 || salt is masked with MGF(H), and maskedDB || H
     * || 0xbc goes through privateOp. A negative sLen selects the digest output length as the salt
     * length, and an empty mgf is refused.
     */
    public final byte[] pssEncode(byte[] hash,
                             Object digestFunc, String mgf, int sLen)
        throws u1dbd
    {
        
        if (mgf == null || mgf.length () == 0) {
            throw new u1d35 (u1473.ⴊ (979, 11, 26));
        }
        
        // PSS signature generation
        if (hash != null) {
            if (modulus != null) {
                // emBits is one less than the modulus bit length so that the encoded integer stays
                // below n.
                int emBits = modulus.bitLength () - 1;

                u1791 digest = toDigest (digestFunc);
                // For a 2048-bit modulus, emBits is 2047 and emLen is 256; for 2049 bits, emLen is
                // still 256 while k is 257.
                int emLen = (emBits + 7) / 8;

                if (sLen < 0) {
                    sLen = u2091.ձ (digest) / 8;
                }
                // The block needs the hash, the salt, the 0x01 byte and the 0xbc trailer: with
                // emLen 256 and 32-byte hash and salt, 66 bytes are needed.
                if (emLen < hash.length + sLen + 2) {
                    throw new u1dbd (u1473.ⴊ (1020, 34, 54));
                }

                // With sLen 0 the salt is empty and DB is only PS || 0x01.
                byte[] salt = EMPTY_BYTES;
                if (sLen > 0) {
                    salt = u2091.ձ (sLen);
                }

                // H = Hash(M'), M' = 8 zero bytes || mHash || salt
                byte[] MPlusHash = new byte[hash.length];
                byte[] prefix = new byte[8];
                digest.Ầ (prefix, 0, prefix.length);
                System.arraycopy(prefix, 0, MPlusHash, 0, prefix.length);
                digest.Ầ (hash, 0, hash.length);
                System.arraycopy(hash, 0, MPlusHash, 0, hash.length);
                digest.ⴊ (salt, 0, salt.length);
                byte[] digestMPlusHash = digest.ձ;

                // dbLen treats H as being as long as hash, so the hash passed in must match the
                // digest's output length.
                int dbLen = emLen - hash.length - 1;

                u1782 gen = new u1782 ();
                try {
                    gen.ⴊ (mgf);
                } catch (Exception e) {
                    // Bogus mgf name
                    throw new u1dbd (e.getMessage ());
                }

                byte[] diMask = gen.ⴊ (digestMPlusHash, dbLen);

                // DB = PS || 0x01 || salt
                byte[] maskedDB = new byte[dbLen];
                // Example: emLen 256, a 32-byte hash and sLen 32 give dbLen 223 and dbOffset 191.
                // 0x01 goes at 190, the salt at 191..222, and 0..189 stay zero before masking.
                int dbOffset = dbLen - sLen;
                maskedDB[dbOffset - 1] = (byte) 0x01;
                System.arraycopy(salt, 0, maskedDB, dbOffset, sLen);

                for (int x = 0; x < dbLen; x++) {
                    maskedDB[x] ^= diMask[x];
                }

                // now set leftmost 8*emLen - emBits bits of leftmost octet in maskedDB
                // to zero
                int zeros = (modulus.bitLength () - 1) & 0x7;
                if (zeros > 0) {
                    maskedDB[0] &= (byte) (0xff >> (8 - zeros));
                }

                // finally, EM = maskedDB || H || 0xbc
                final int hastaLaVista = 0xbc;

                // The length is dbLen + H + 1, which equals emLen when H is as long as hash, for
                // example 223 + 32 + 1 = 256.
                byte[] EM = new byte[dbLen + digestMPlusHash.length + 1];
                System.arraycopy(maskedDB, 0, EM, 0, dbLen);
                System.arraycopy(digestMPlusHash, 0, EM, dbLen, digestMPlusHash.length);
                EM[EM.length - 1] = (byte) hastaLaVista;

                // The result is padded to k rather than emLen, so the signature always has the
                // full byte length of the modulus.
                return leftPad(privateOp (EM), (modulus.bitLength () + 7) / 8);
            } else {
                throw new u1dbd (u1473.ⴊ (997, 23, 92));
            }
        } else {
            throw new u1d35 (u1473.ⴊ (990, 7, 78));
        }        
    }

    /**
     * Checks a PSS signature over a message hash. It opens sig with publicOp, checks the 0xbc
     * trailer and the clear top bits, unmasks DB with MGF(H), finds the 0x01 byte and the salt,
     * recomputes H' from 8 zero bytes, the hash and the salt, and compares it with H. Null
     * arguments raise u1d35 and a missing modulus raises u1dbd; an encoding mismatch returns
     * false.
     */
    public final boolean pssVerify(byte[] message,
                              Object digestFunc, String mgf, byte[] sig, int sLen)
        throws u1dbd
    {
        if (message == null) {
            throw new u1d35 (u1473.ⴊ (1084, 7, 7));
        }

        if (sig == null) {
            throw new u1d35 (u1473.ⴊ (1091, 12, 61));
        }
             
        if (mgf == null || mgf.length () == 0) {
            throw new u1d35 (u1473.ⴊ (1103, 11, 27));
        }

        byte[] EM;

        // PSS signature verification
        if (modulus != null) {
            int emLen = (modulus.bitLength () + 7) / 8;
            // The signature must be exactly k bytes long; any other length raises u1dbd before any
            // RSA work is done.
            if (sig.length != emLen) {
                throw new u1dbd(u1473.ⴊ (1137, 18, 76));
            }
            EM = leftPad(publicOp (sig), emLen);

            int emBits = modulus.bitLength () - 1;

            u1791 digest = toDigest (digestFunc);
            int mLen = message.length;
            emLen = (emBits + 7) / 8;

            if (sLen < 0) {
                sLen = u2091.ձ (digest) / 8;
            }
            // Unlike pssEncode, a key too small for this hash and salt size gives false rather
            // than an exception.
            if (emLen < (mLen + sLen + 2)) {
                return false;
            }

            // Step 4 -- the last octet must be 0xbc
            if (EM[EM.length - 1] != (byte) 0xbc) {
                return false;
            }

            // Step 5 -- check for zeroes
            int zeros = (modulus.bitLength () - 1) & 0x7;
            // Example for 2048 bits: zeros is 7, so the mask is 0xff << 7 = 0x7f80. Because EM[0]
            // is sign-extended, any first byte of 0x80 or above has a bit inside it and is
            // rejected.
            if ((((int) EM[0]) & (0xff << zeros)) != 0) {
                return false;
            }

            // maskedDB is EM[0..dbLen-1] and H is the next mLen bytes, so H is taken to be as long
            // as the message hash.
            int dbLen = emLen - mLen - 1;
            byte[] maskedDB = new byte[dbLen];
            byte[] digestMPlusHash = new byte[mLen];

            // Step 8 -- unpack our data
            System.arraycopy (EM, 0, maskedDB, 0, maskedDB.length);
            System.arraycopy (EM, maskedDB.length, digestMPlusHash, 0,
                              digestMPlusHash.length);

            u1782 gen = new u1782 ();
            try {
                gen.ⴊ (mgf);
            } catch (Exception e) {
                // Bogus mgf name
                throw new u1dbd (e.getMessage ());
            }

            byte[] diMask = gen.ⴊ (digestMPlusHash, dbLen);

            // Now we have to recover our data buffer
            byte[] diBuffer = new byte[dbLen];
            for (int x = 0; x < dbLen; x++) {
                diBuffer[x] = (byte) (maskedDB[x] ^ diMask[x]);
            }

            // clear the leftmost bits
            if (zeros > 0) {
                // The same top bits the encoder cleared are cleared again after unmasking, so the
                // leading padding reads as zeros.
                diBuffer[0] &= (byte) (0xff >> (8 - zeros));
            }

            // Step 9 -- skip the zero padding, then expect 0x01
            int index = 0;
            // index never passes dbLen - 1, so reading diBuffer[index] before the bound test stays
            // in range.
            while (diBuffer[index] == 0 && index < dbLen - 1) {
                index++;
            }
            // Example: dbLen 223 and sLen 32 need the 0x01 byte at 190, since 223 - 191 = 32. With
            // sLen 0 the salt-length test is skipped.
            if (diBuffer[index] != 1
                || (sLen > 0 && (dbLen - (index + 1)) != sLen))
            {
                return false;
            }

            // Step 11 -- extract salt "s"
            byte[] salt = new byte[sLen];

            // Just pull out the bytes expected
            System.arraycopy (diBuffer, dbLen - sLen, salt, 0, sLen);

            // Step 12/13 -- H' = Hash(8 zero bytes || mHash || salt)
            byte[] prefix = new byte[8];
            byte[] hashedData = new byte[mLen];

            digest.ᦝ ();
            digest.Ầ (prefix, 0, prefix.length);
            System.arraycopy(prefix, 0, hashedData, 0, prefix.length);
            digest.Ầ (message, 0, message.length);
            System.arraycopy(message, 0, hashedData, 0, message.length);
            digest.ⴊ (salt, 0, salt.length);
            byte[] computed = digest.ձ;

            // Step 14 -- compare H with H'
            for (int x = 0; x < digestMPlusHash.length; x++) {
                // H and H' are compared over the length of H, and the first differing byte returns
                // false.
                if (digestMPlusHash[x] != computed[x]) {
                    return false;
                }
            }
            return true;
        } else {
            throw new u1dbd (u1473.ⴊ (1114, 23, 38));
        }        
    }
}
