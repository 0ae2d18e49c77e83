/*
 * Holds a private key as raw key bytes, optional extra bytes and algorithm parameters. It
 * re-encodes them on request by filling a u119e structure with the parameters converted through
 * u184f.ⴊ, the key bytes and the extras, and then encoding that structure.
 */
package nts;

import java.security.PrivateKey;

/**
 * An implementation of java.security.PrivateKey.<br>
 *
 */
public class u17ac implements PrivateKey {

    /**
     * Both arrays are stored as given, not copied, so later changes by the caller show through
     * getEncoded.
     */
    public byte[] keyBytes;
    public byte[] extraBytes;
    //algorithm parameters
    public u1b9a parameters;


    /**
     * Construct a PrivateKey by offered parameters.
     *
     * @param keyBytes   private key's content.
     * @param extra      extra information of the private key.
     * @param algOid     private key's algorithm oid.
     * @param parameters private key's algorithm parameters
     */
    public u17ac(byte[] keyBytes, byte[] extra, String algOid,
                          u1b9a parameters) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.extraBytes = extra;
    }

    /**
     * Get private key's algorithm.
     *
     * @return the algorithm name as a string.
     */
    public String getAlgorithm() {
        // The algorithm name is a fixed constant and does not depend on the algOid passed to the
        // constructor.
        return u48c.ᱚ;
    }

    /**
     * Get private key's encoding format.
     *
     * @return "".
     */
    public String getFormat() {
        return "";
    }

    /**
     * Get private key's encoded form.
     *
     * @return private key's encoded form.
     */
    public byte[] getEncoded() {
        // A new structure is built on every call, so each encoding reflects the current values of
        // the three fields.
        u119e info = new u119e();
        // Requires parameters to be non-null; the constructor does not check it and this line
        // dereferences it.
        info.ṯ = u184f.ⴊ(parameters.ⴊ);
        info.ᶴ = keyBytes;
        info.ⷘ = extraBytes;

        return info.ᦝ();
    }
}
