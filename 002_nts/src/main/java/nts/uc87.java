/*
 * Wraps a u31fc made by ⴊ(int), which must run before ⴊ(byte[]) or ձ() because ⴊ starts null.
 */
package nts;

public class uc87 {
    public u31fc ⴊ;
    public int ձ;
    public boolean Ầ = false;
    public long ᦝ = 0l;
    public boolean ዎ = true;

    public void ⴊ(int ձ) throws Exception {
        ⴊ = u31fc.ⴊ(ձ, ዎ);
    }

    public void ⴊ() {
        Ầ = true;
        this.ᦝ = 0L;
    }

    public boolean Ầ() {
        return this.Ầ;
    }

    public long ᦝ() {
        // Post-increment, so the first call after ⴊ() returns 0, the next returns 1.
        return this.ᦝ++;
    }

    public void ⴊ(byte[] key) throws u1dbd {
        u2091.ⴊ(ⴊ.ᵹ, key);
        ⴊ.ᑠ = key;
    }

    public byte[] ձ() {
        return ⴊ.ഉ;
    }
}
