/*
 * Derives a key schedule once at construction and applies it to ᦝ on each Ầ call; ᗫ, set by the
 * superclass, chooses both which schedule is kept and which u159b routine runs.
 */
package nts;

public class TableCipher extends u843 {

    public int roundKeys[] = new int[120];
    public int blockSize = 16;
    public int rounds = 10;

    public TableCipher(byte[] key, byte[] iv, int direction, int crypto_id,
                          int bs, int pad) {
        /* initialize super class */
        super(iv, bs, bs, direction, crypto_id, pad);

        blockSize = bs;

        // modes 3 and 4 keep the other half of the key schedule
        if ((ᗫ == 4) || (ᗫ == 3)) {
            rounds = u159b.ⴊ(key, bs, roundKeys,
                    new int[120]);
        } else {
            rounds = u159b.ⴊ
                    (key, bs, new int[120],
                            roundKeys);
        }

        ⴊ = true;
    }

    public void Ầ() throws Exception {
        // Must match the constructor's mode test, so each routine gets the schedule half that was
        // stored for it.
        if ((ᗫ == 4) || (ᗫ == 3)) {
            u159b.ձ(ᦝ, roundKeys, rounds, blockSize);
        } else {
            u159b.ⴊ(ᦝ, roundKeys, rounds, blockSize);
        }
    }
}
