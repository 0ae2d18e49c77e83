package nts;

public class uc87 {
    public u31fc cipher;
    public int mode;
    public boolean dirty = false;
    public long counter = 0l;
    public boolean forEncryption = true;

    public void init(int mode) throws Exception {
        cipher = u31fc.ⴊ(mode, forEncryption);
    }

    public void reset() {
        // reset sets dirty rather than clearing it and restarts the counter at 0
        dirty = true;
        this.counter = 0L;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public long nextCounter() {
        // returns the value before the increment, so the first call gives 0
        return this.counter++;
    }

    public void setKey(byte[] key) throws u1dbd {
        u2091.ⴊ(cipher.ᵹ, key);
        // the key array itself is kept in cipher.ᑠ
        cipher.ᑠ = key;
    }

    public byte[] getOutput() {
        return cipher.ഉ;
    }
}
