/*
 * Holds per-connection key state: a version number in Ầ, a direction flag ⴊ, public and private
 * key holders, and two uc87 objects that receive keys, IVs and byte arrays in an order the flag
 * swaps. Signing and verification pick a branch from the key holder's type code (1, 3, 4, or DSA
 * parameters otherwise). Before either, JDK RSA and DSA key objects are turned into byte-array
 * parameter holders with any leading zero byte removed. A selector ᑠ, set by ἔ(), picks the digest
 * for transcript hashing and the branch of the secret-expansion routine, so ἔ() must run before
 * those. One static u1301 with its size field set to 512 is built lazily under a lock and shared
 * by all instances.
 */
package nts;

import java.math.BigInteger;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

public class u2c60 {
    /**
     * Written only inside the locked block of ᵹ(), before the volatile initialized flag is set, so
     * any thread that sees initialized as true also sees this key.
     */
    public static u1301 cachedRsaKey = null;
    public static Object lock = new Object();
    public static volatile boolean initialized = false;
    /**
     * Direction flag, true by default: it swaps which uc87 gets which argument in the key-loading
     * methods and which label and constant the signature helpers pick.
     */
    public boolean ⴊ = true;
    public boolean ձ = false;
    public short Ầ;
    public short ᦝ;
    public byte[] ዎ;
    public byte[] ᗫ;
    public byte[] ᬤ;
    public byte[] ἔ;
    public u48c ᵹ = null;
    /**
     * Selector with values 0, 1 or 2 taken from ᾁ by ἔ(); ⴊ(byte[]) throws for any other value,
     * and the expansion routine sends other values to u1dab.transform.
     */
    public int ᑠ = 0;
    public u48c ṯ = null;
    public u1301 ᶴ = null;
    /**
     * Set with ᶴ by ⴊ(u1301) or copied from another context; while true, Ầ(u48c) returns ᶴ instead
     * of reading the holder's public key.
     */
    public boolean ⷘ = false;
    public u1f54 ഉ = null;
    public uc87 ᾁ = new uc87();
    public uc87 Ὢ = new uc87();
    public byte[] ң = null;
    public byte[] ر = null;
    public byte[] Ꮖ = null;
    public byte[] ᔻ = null;
    public byte[] ᢜ = null;
    public byte[] ࠋ = null;
    public int ᦍ = 0;
    public byte[] ᱚ = null;
    public int л = 0;
    public boolean Ϧ = false;
    public int 〨 = 0;
    public byte[] خ = null;

    public static boolean ձ(int version) {
        return version == 772;
    }

    /**
     * Double-checked locking: the outer test skips the lock once the key exists, and the inner
     * test stops a second thread that waited on the lock from building it again.
     */
    public static u1301 ᵹ() throws u1dbd {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    u1e08 keyGenParameterSpec = u2091.ⴊ(uec4.ዎ(43, 3, 22));

                    if (u2091.ⴊ(keyGenParameterSpec.ձ, 512)) {

                        keyGenParameterSpec.ⴊ = 512;
                        cachedRsaKey = (u1301)u2091.ⴊ(keyGenParameterSpec, true);
                        initialized = true;
                    } else {
                        u2091.ⴊ(keyGenParameterSpec.ձ);
                        // Reached only if the call above returns normally.
                        throw null;
                    }
                }
            }
        }
        return cachedRsaKey;
    }

    /**
     * Removes one leading zero byte. For example, 255 as BigInteger bytes is {0x00, 0xFF} and
     * becomes {0xFF}; an empty array throws ArrayIndexOutOfBoundsException at bytes[0].
     */
    public static byte[] Ầ(byte[] bytes) {
        if (bytes[0] == 0) {
            byte[] stripped = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, stripped, 0, stripped.length);
            return stripped;
        }
        return bytes;
    }

    /**
     * The version helpers compare Ầ: Ầ() and ዎ() need an exact value, while ᦝ() and ձ() are
     * thresholds. For example, 771 makes ᦝ, ձ and ዎ true and Ầ() false.
     */
    public boolean Ầ() {
        return this.Ầ == 768;
    }

    public boolean ᦝ() {
        return this.Ầ >= 769;
    }

    public boolean ձ() {
        return this.Ầ >= 770;
    }

    public boolean ዎ() {
        return this.Ầ == 771;
    }

    public boolean ᗫ() {
        return ձ(this.Ầ);
    }

    public void ⴊ(u1301 cachedKey) {
        this.ᶴ = cachedKey;
        this.ⷘ = true;
    }

    /**
     * Key size in bits: ഉ's value when ഉ is set, 512 when ᬤ() holds, else the modulus bit length
     * of the public holder (flag true) or private holder. For example, a 128-byte modulus starting
     * with 0x80 gives 1024. Any exception yields 0.
     */
    public int ⴊ() {
        if (this.ഉ != null) {
            return this.ഉ.ᬤ;
        }
        if (ᬤ()) {
            return 512;
        }
        try {
            u1301 rsaParams = this.ⴊ ? Ầ(this.ᵹ) : ձ(this.ṯ);
            return new BigInteger(1, rsaParams.ձ).bitLength();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Mirror of ᦝ(key, iv): with the flag true this loads Ὢ and ᦝ loads ᾁ, and the flag false
     * reverses both.
     */
    public void ձ(byte[] key, byte[] iv) throws u1dbd {
        if (this.ⴊ) {
            this.Ὢ.ⴊ.ⴊ(key, iv);
        } else {
            this.ᾁ.ⴊ.ⴊ(key, iv);
        }
    }

    public void ᦝ(byte[] key, byte[] iv) throws u1dbd {
        if (this.ⴊ) {
            this.ᾁ.ⴊ.ⴊ(key, iv);
        } else {
            this.Ὢ.ⴊ.ⴊ(key, iv);
        }
    }

    /**
     * The flag decides which uc87 takes the first array: with ⴊ true, ᾁ gets the second and Ὢ the
     * first.
     */
    public void Ầ(byte[] first, byte[] second) throws u1dbd {
        if (this.ⴊ) {
            this.ᾁ.ⴊ(second);
            this.Ὢ.ⴊ(first);
        } else {
            this.ᾁ.ⴊ(first);
            this.Ὢ.ⴊ(second);
        }
    }

    public void ⴊ(byte[] first, byte[] second) throws u1dbd {
        if (this.ⴊ) {
            this.ᾁ.ⴊ.ഉ = second;
            this.Ὢ.ⴊ.ഉ = first;
            return;
        }
        this.ᾁ.ⴊ.ഉ = first;
        this.Ὢ.ⴊ.ഉ = second;
    }

    public void ἔ() {
        this.ᑠ = this.ᾁ.ⴊ.ⴊ(this.Ầ);
    }

    /**
     * Hashes with the digest that ᑠ selects; ᑠ keeps its default of 0 until ἔ() runs.
     */
    public byte[] ⴊ(byte[] data) throws u1dbd {
        switch (this.ᑠ) {
            case 0:
                return u2091.ዎ(uec4.ዎ(12, 7, 62)).ձ(data);
            case 1:
                return u2091.Ầ(uec4.ዎ(6, 6, 38)).ձ(data);
            case 2:
                return u2091.Ầ(uec4.ዎ(0, 6, 104)).ձ(data);
            default:
                throw new u2131(276, uec4.ዎ(19, 24, 95));
        }
    }

    /**
     * Builds 64 bytes of 0x20, one label, a zero byte and the hash of data. The label comes from
     * the flag and the argument: ⴊ true with true gives ₢, ⴊ false with true gives Ⴁ. Schemes 2055
     * and 2056 get the unhashed content; any other scheme hashes it with u11a7.Ầ(n).
     */
    public byte[] ⴊ(byte[] data, boolean useServerAuthentication) throws u1dbd {
        byte[] transcriptHash = ⴊ(data);
        uf53 byteArrayOutputStream = new uf53();
        for (int i = 0; i < 64; i++) {
            byteArrayOutputStream.ⴊ((byte) 32);
        }
        if (!this.ⴊ) {
            if (useServerAuthentication) {
                byteArrayOutputStream.ⴊ(u11a7.Ⴁ);
            } else {
                byteArrayOutputStream.ⴊ(u11a7.₢);
            }
        } else if (useServerAuthentication) {
            byteArrayOutputStream.ⴊ(u11a7.₢);
        } else {
            byteArrayOutputStream.ⴊ(u11a7.Ⴁ);
        }
        byteArrayOutputStream.ⴊ((byte) 0);
        byteArrayOutputStream.ⴊ(transcriptHash);
        int n = useServerAuthentication ? this.л : this.ᦍ;
        if (n == 2055 || n == 2056) {
            return byteArrayOutputStream.ⴊ();
        }
        return u2091.Ầ(u11a7.Ầ(n)).ձ(byteArrayOutputStream.ⴊ());
    }

    /**
     * Returns one of four u11a7 constants: Ầ() chooses the pair, and selector and the flag choose
     * within it, so flipping either one swaps the result.
     */
    public byte[] ⴊ(boolean selector) {
        if (selector) {
            if (Ầ()) {
                return this.ⴊ ? u11a7.ṯ : u11a7.ᶴ;
            }
            return this.ⴊ ? u11a7.ዎ : u11a7.ᗫ;
        } else if (Ầ()) {
            return this.ⴊ ? u11a7.ᶴ : u11a7.ṯ;
        } else {
            return this.ⴊ ? u11a7.ᗫ : u11a7.ዎ;
        }
    }

    /**
     * Copies only key, version and selector fields; arrays and holders are shared by reference,
     * and the flag ⴊ and the two uc87 objects keep their own values.
     */
    public void ⴊ(u2c60 tlsKeyContext) {
        this.ᬤ = tlsKeyContext.ᬤ;
        this.ᦝ = tlsKeyContext.ᦝ;

        this.ձ = tlsKeyContext.ձ;
        this.ᗫ = tlsKeyContext.ᗫ;

        this.ᶴ = tlsKeyContext.ᶴ;
        this.ⷘ = tlsKeyContext.ⷘ;
        this.ṯ = tlsKeyContext.ṯ;

        this.ᵹ = tlsKeyContext.ᵹ;
        this.Ầ = tlsKeyContext.Ầ;

        this.ἔ = tlsKeyContext.ἔ;
        this.ዎ = tlsKeyContext.ዎ;

        this.ᑠ = tlsKeyContext.ᑠ;
    }

    /**
     * True when ᾁ reports Ὢ() and there is no private holder, its modulus is over 512 bits, or
     * reading it throws u1dbd; other exception types propagate.
     */
    public boolean ᬤ() {
        if (!this.ᾁ.ⴊ.Ὢ()) {
            return false;
        }
        if (this.ṯ == null) {
            return true;
        }
        try {
            return new BigInteger(1, ձ(this.ṯ).ձ).bitLength() > 512;
        } catch (u1dbd e) {
            return true;
        }
    }

    /**
     * An empty label leaves seed unchanged; otherwise seed becomes u11a7.ⴊ(label, seed) before
     * expansion.
     */
    public byte[] ⴊ(byte[] secret, byte[] label, byte[] seed, int length) throws Exception {
        if (label.length > 0) {
            seed = u11a7.ⴊ(label, seed);
        }
        return ⴊ(secret, seed, length);
    }

    /**
     * Apart from version 768, ᑠ values 1 and 2 use a MAC keyed with secret unless u1f76.ر is set,
     * in which case a reflective path takes the selector number; other values use u1dab.transform.
     */
    public byte[] ⴊ(byte[] secret, byte[] seed, int length) throws Exception {
        if (!Ầ()) {
            switch (this.ᑠ) {
                case 1:
                    if (!u1f76.ر) {
                        u2dde mac = u2091.ձ(u1473.ᦝ(0, 10, 50));
                        mac.Ầ(secret);
                        return u1dab.generate(mac, seed, length);
                    }
                    return u1dab.invokeReflective(secret, seed, length, 1);
                case 2:
                    if (!u1f76.ر) {
                        u2dde mac = u2091.ձ(u1473.ᦝ(10, 10, 82));
                        mac.Ầ(secret);
                        return u1dab.generate(mac, seed, length);
                    }
                    return u1dab.invokeReflective(secret, seed, length, 2);
                default:
                    return u1dab.transform(secret, seed, length);
            }
        } else if (!u1f76.ر) {
            // Version 768 path: each block is outer(secret, inner(prefix, secret, seed)), copied
            // to output at offset until length bytes are covered.
            u1791 outerDigest = u2091.ዎ(u1473.ᦝ(57, 3, 67));
            u1791 innerDigest = u2091.ዎ(u1473.ᦝ(60, 4, 74));
            byte fillByte = 65;
            byte[] output = new byte[length];
            byte[] prefix = new byte[100];
            int prefixLength = 1;
            int remaining = output.length;
            int offset = 0;
            while (remaining > 0) {
                // Prefix is "A", "BB", "CCC", ... growing by one byte per block.
                for (int i = 0; i < prefixLength; i++) {
                    prefix[i] = fillByte;
                }
                // ᦝ() is called on each digest at the start of every block; the ⴊ call gives its
                // last input before the result is read from its ձ field.
                innerDigest.ᦝ();
                innerDigest.Ầ(prefix, 0, prefixLength);
                System.arraycopy(prefix, 0, prefix, 0, prefixLength);
                innerDigest.Ầ(secret, 0, secret.length);
                System.arraycopy(secret, 0, secret, 0, secret.length);
                innerDigest.ⴊ(seed, 0, seed.length);
                byte[] innerHash = innerDigest.ձ;
                outerDigest.ᦝ();
                outerDigest.Ầ(secret, 0, secret.length);
                System.arraycopy(secret, 0, secret, 0, secret.length);
                outerDigest.ⴊ(innerHash, 0, innerHash.length);
                byte[] block = outerDigest.ձ;
                System.arraycopy(block, 0, output, offset, block.length);
                remaining -= block.length;
                offset += block.length;
                prefixLength++;
                fillByte++;
            }
            return output;
        } else {
            throw new u2131(u1473.ᦝ(20, 37, 14));
        }
    }

    /**
     * Signs with the private holder ṯ, which must be set. Type 1 uses RSA parameters and type 3 a
     * certificate key, each with an algorithm chosen by ᑠ, or by л when ᗫ() holds. Type 4 under
     * ᗫ() uses an empty algorithm name, and other types use DSA parameters.
     */
    public byte[] ձ(byte[] data) throws u1dbd {
       String algorithm = null;

        if (this.ṯ.ᶴ() == 1) {
            algorithm = uec4.ዎ(162, 7, 16);
            if (this.ᑠ == 1) {
                algorithm = uec4.ዎ(169, 6, 117);
            }
            if (this.ᑠ == 2) {
                algorithm = uec4.ዎ(175, 6, 104);
            }

            // The last argument is true only when ᗫ() holds and л is 2052, 2053 or 2054.
            return u2091.ⴊ(ձ(this.ṯ), data, ᗫ() ? u11a7.Ầ(this.л) : algorithm, ⴊ(this.л));

        } else if (this.ṯ.ᶴ() == 3) {
            algorithm = uec4.ዎ(181, 7, 108);
            if (this.ᑠ == 1) {
                algorithm = uec4.ዎ(188, 6, 96);
            }
            if (this.ᑠ == 2) {
                algorithm = uec4.ዎ(194, 6, 105);
            }
            if (ᗫ()) {
                algorithm = u11a7.Ầ(this.л);
            }
            return u2091.ⴊ(toCertificateKey(this.ṯ), data, algorithm, false, null, 0, true, true);

        } else {
            if (ᗫ() && this.ṯ.ᶴ() == 4) {
                return u2091.ⴊ(toCertificateKey(this.ṯ), data, "");
            }
            DSAPrivateKey privateKey = (DSAPrivateKey) this.ṯ.ᾁ();

            u57e keyParams = new u57e();
            DSAParams params = null;

            if (privateKey != null) {
                keyParams.ዎ = toUnsignedBytes(privateKey.getX());
                params = privateKey.getParams();
            }
            if (params != null) {
                keyParams.ⴊ = toUnsignedBytes(params.getP());
                keyParams.Ầ = toUnsignedBytes(params.getG());
                keyParams.ձ = toUnsignedBytes(params.getQ());
            }

            data = u2091.ⴊ(keyParams, data, uec4.ዎ(200, 4, 18), false);

            // The DSA result is split at 20 bytes before recombining: a 40-byte result becomes two
            // 20-byte parts, and one shorter than 20 bytes gives a negative array size.
            byte[] head = new byte[20];
            byte[] tail = new byte[data.length - head.length];

            System.arraycopy(data, 0, head, 0, head.length);
            System.arraycopy(data, head.length, tail, 0, tail.length);

            return u2091.ⴊ(head, tail);
        }
    }

    /**
     * Verifies against the holder's public key using the same type codes as signing. Type 2 with a
     * DSA public key uses DSA parameters, and any other case throws u2131 with code 278.
     */
    public final boolean ⴊ(u48c holder, byte[] signature, byte[] data, String algorithm, boolean flag) throws Exception {

        if (holder.ᶴ() == 1) {
            return u2091.ⴊ(Ầ(holder), data, signature, algorithm, flag, algorithm, -1, true);
        }
        if (holder.ᶴ() == 3) {
            return u2091.ⴊ(toCertificateKey(holder), data, signature, algorithm, false, algorithm, -1, true);
        }
        if (holder.ᶴ() == 4) {
            return u2091.ⴊ(toCertificateKey(holder), data, signature, "");
        }

        DSAPublicKey publicKey = holder.ᶴ() != 2 ? null : (DSAPublicKey) holder.ң();
        if (publicKey != null) {
            u57e keyParams = new u57e();
            keyParams.ᦝ = toUnsignedBytes(publicKey.getY());
            DSAParams params = publicKey.getParams();
            if (params != null) {
                keyParams.ⴊ = toUnsignedBytes(params.getP());
                keyParams.Ầ = toUnsignedBytes(params.getG());
                keyParams.ձ = toUnsignedBytes(params.getQ());
            }


            return u2091.ⴊ(keyParams, data, signature, algorithm, false, algorithm, -1, true);
        }
        throw new u2131(278, uec4.ዎ(319, 27, 75));
    }

    /**
     * The modulus and private exponent are always filled; CRT fields are filled only for an
     * RSAPrivateCrtKey. A null holder throws u2131 with code 278.
     */
    public final u1301 ձ(u48c holder) throws u2131, u1dbd {
        if (holder != null) {
            u1301 privateParams = new u1301();
            RSAPrivateKey privateKey = (RSAPrivateKey) holder.ᾁ();
            privateParams.ձ = toUnsignedBytes(privateKey.getModulus());
            privateParams.ἔ = toUnsignedBytes(privateKey.getPrivateExponent());
            if (privateKey instanceof RSAPrivateCrtKey) {
                RSAPrivateCrtKey crtKey = (RSAPrivateCrtKey) privateKey;
                privateParams.ⴊ = toUnsignedBytes(crtKey.getPublicExponent());
                privateParams.Ầ = toUnsignedBytes(crtKey.getPrimeP());
                privateParams.ᦝ = toUnsignedBytes(crtKey.getPrimeQ());
                privateParams.ዎ = toUnsignedBytes(crtKey.getPrimeExponentP());
                privateParams.ᗫ = toUnsignedBytes(crtKey.getPrimeExponentQ());
                privateParams.ᬤ = toUnsignedBytes(crtKey.getCrtCoefficient());
            }
            return privateParams;
        }
        throw new u2131(278, uec4.ዎ(204, 44, 81));
    }

    /**
     * Only type 1 holders are accepted. If the holder's public key is null, the result has no
     * modulus or exponent.
     */
    public final u1301 Ầ(u48c holder) throws u2131 {
        if (holder == null || holder.ᶴ() != 1) {
            throw new u2131(278, uec4.ዎ(248, 27, 6));
        }
        if (this.ⷘ) {
            return this.ᶴ;
        }
        RSAPublicKey publicKey = (RSAPublicKey) holder.ң();
        u1301 publicParams = new u1301();
        if (publicKey != null) {
            publicParams.ձ = toUnsignedBytes(publicKey.getModulus());
            publicParams.ⴊ = toUnsignedBytes(publicKey.getPublicExponent());
        }
        return publicParams;
    }

    public final u1c65 toCertificateKey(u48c holder) {
        if (holder.ᶴ() == 4) {
            return (u1c65) u1db5.Ầ(holder);
        }
        return (u1c65) u1db5.ձ(holder);
    }

    /**
     * The value is reread as unsigned magnitude before the sign byte is removed. For example, 128
     * gives {0x00, 0x80} and then {0x80}. A null value gives null.
     */
    public final byte[] toUnsignedBytes(BigInteger value) {
        if (value == null) {
            return null;
        }
        return Ầ(new BigInteger(1, value.toByteArray()).toByteArray());
    }

    public final boolean ⴊ(int suiteId) {
        return ᗫ() && (suiteId == 2052 || suiteId == 2053 || suiteId == 2054);
    }
}
