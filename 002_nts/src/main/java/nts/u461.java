/*
 * Computes a message authentication code with javax.crypto.Mac from one fixed provider. The
 * constructor derives the output size ⴊ from the algorithm name, then calls ᦝ, which reads that
 * name, to get a fresh Mac. The key must be set with Ầ(byte[]) before the first update. The first
 * update initializes the Mac with that key, and Ầ() finishes the value and clears the flag so the
 * next update starts over with the same key. ᦝ throws away any started computation and lets the
 * key be set again.
 */
package nts;

import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Wraps javax.crypto.Mac. ⴊ records the output size in bits, chosen from the algorithm-name
 * suffix, or -1 when no suffix matches.
 */
public class u461 extends u2dde {

    public Mac mac;
    public Key key;
    public String algorithm;
    public boolean initialized;

    public u461(String algorithmName) throws u1dbd {
        this.mac = null;
        this.key = null;
        this.algorithm = algorithmName;
        this.initialized = false;
        // A name for which u1764.ᑠ holds skips the suffix checks and gets -1, the same as an
        // unmatched suffix.
        if (!u1764.ᑠ(algorithmName)) {
            if (algorithmName.endsWith(uaa1.ᢜ(101, 4, 103))) {
                this.ⴊ = 160;
            } else if (algorithmName.endsWith(uaa1.ᢜ(105, 6, 37))) {
                this.ⴊ = 256;
            } else if (algorithmName.endsWith(uaa1.ᢜ(111, 6, 60))) {
                this.ⴊ = 224;
            } else if (algorithmName.endsWith(uaa1.ᢜ(117, 6, 76))) {
                this.ⴊ = 384;
            } else if (algorithmName.endsWith(uaa1.ᢜ(123, 6, 102))) {
                this.ⴊ = 512;
            } else if (algorithmName.endsWith(uaa1.ᢜ(129, 3, 26))) {
                this.ⴊ = 128;
            } else {
                this.ⴊ = -1;
            }
        } else {
            this.ⴊ = -1;
        }

        this.ᦝ();
    }

    @Override
    public void Ầ(byte[] keyBytes) throws u1dbd {
        if (!this.initialized) {
            this.key = new SecretKeySpec(keyBytes, this.algorithm);
        } else {
            // The key can't be replaced while a computation runs; ᦝ or a finished Ầ() clears
            // initialized and allows it again.
            throw new u1dbd(uaa1.ᢜ(57, 38, 122));
        }
    }

    @Override
    public void ᦝ() throws u1dbd {
        try {
            // Requests the algorithm from one named provider, and clears any started computation.
            this.mac = Mac.getInstance(this.algorithm, uaa1.ᢜ(95, 6, 4));
        } catch (Exception e) {
            // Any lookup failure, such as an unknown algorithm or provider, reaches the caller as
            // u1dbd carrying only the original message.
            throw new u1dbd(e.getMessage());
        }

        this.initialized = false;
    }

    @Override
    public void Ầ(byte[] data, int offset, int length) throws u1dbd {
        // The Mac is initialized lazily on the first update, so the key set before it takes
        // effect.
        if (!this.initialized) {
            this.initialized = true;

            try {
                this.mac.init(this.key);
            } catch (Exception e) {
                throw new u1dbd(e.getMessage());
            }
        }

        this.mac.update(data, offset, length);
    }

    @Override
    public byte[] Ầ() throws u1dbd {
        // The empty update forces the lazy initialization, so doFinal also works when no data was
        // given; a failing init throws u1dbd here just as it would in an ordinary update.
        this.Ầ(new byte[0], 0, 0);
        // doFinal ends the computation, so the next update initializes the Mac with the key again.
        this.initialized = false;
        return this.mac.doFinal();
    }
}
