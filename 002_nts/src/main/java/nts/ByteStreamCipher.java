/*
 * Generates a keystream with an RC4-style byte permutation. setKey mixes the key into a 256-entry
 * table, and each call to ⴊ resumes from the positions saved in state, so consecutive calls
 * produce one continuous stream.
 */
package nts;

public class ByteStreamCipher extends u1c13 {
    public int[] sbox;
    public int[] state;


    public ByteStreamCipher() {
        this.sbox = new int[256];
        this.state = new int[2];
        this.state[1] = 0;
        this.state[0] = 0;
    }

    public void setKey(byte[] key) {
        this.state[1] = 0;
        this.state[0] = 0;
        if (key == null || key.length == 0) {
            return;
        }

        for (int i = 0; i < 256; ++i) {
            this.sbox[i] = i;
        }

        int j = 0;
        for (int i = 0; i < 256; i++) {
            // Masking with 0xFF keeps j within 0..255 and folds negative signed key bytes, so a
            // byte of -1 acts as 255.
            j = (j + this.sbox[i] + key[(i % key.length)]) & 0xFF;
            int temp = this.sbox[i];
            this.sbox[i] = this.sbox[j];
            this.sbox[j] = temp;

        }
    }

    /** Fills the buffer with the next keystream bytes. */
    @Override
    public void ⴊ(byte[] buffer) {
        if ((buffer == null) || (buffer.length <= 0)) {
            return;
        }

        int i = this.state[0];
        int j = this.state[1];
        for (int c = 0; c < buffer.length; ) {
            i = (i + 1) & 0xFF;
            j = (j + this.sbox[i]) & 0xFF;

            //swap
            int temp = this.sbox[i];
            this.sbox[i] = this.sbox[j];
            this.sbox[j] = temp;

            // Each output byte is the table entry at the sum of the two swapped entries, modulo
            // 256.
            buffer[c] = (byte) (this.sbox[((this.sbox[i] + this.sbox[j]) & 0xFF)] & 0xFF);
            c++;
        }

        this.state[0] = i;
        this.state[1] = j;
    }
}
