/*
 * Plain holder with public fields and no methods; the arrays stay null until the caller fills
 * them.
 */
package nts;

/**
 * Parameters of one CCM call (u91c): key, nonce, associated data, tag and tag length in bytes.
 */
public class u1ea6 {
    public byte[] ⴊ = null;
    public byte[] ձ = null;
    public byte[] Ầ = null;
    public byte[] ᦝ = null;
    /**
     * Default MAC length in bytes, replaced by the constructor.
     */
    public int ዎ = 12;
}
