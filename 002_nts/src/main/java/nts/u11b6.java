/*
 * Sponge digest on uf45 with a 136-byte rate and a 512-bit output. Ầ pads the buffered tail,
 * absorbs it, and reads the output bytes from the state lanes.
 */
package nts;

public class u11b6 extends uf45 {

    public u11b6() {
        super();
        this.ⴊ = 512;
        this.rateBytes = 136;
    }

    @Override
    public byte[] Ầ() {
        /* Padding: the message is extended to a multiple of the rate, 0x1F follows the data and 0x80 ends the last block */
        byte[] s = new byte[bufferLen+rateBytes-bufferLen % rateBytes];
        System.arraycopy(buffer, 0, s, 0, bufferLen);

        // s has the next multiple of the rate strictly above bufferLen: 10 bytes give 136, and 135
        // bytes also give 136, where 0x1F and 0x80 share the last byte as 0x9F.
        s[bufferLen] = 0x1F;
        s[s.length - 1] ^= 0x80;

        ձ = new byte[ⴊ/8];

        int byteIndex = 0;
        while(byteIndex < ⴊ/8){
            /* Absorb the data into the state, then squeeze lanes from the rate part */
            absorb(s, this.rateBytes);
            for(int j=0; j<5; j++) {
                for(int i=0; i<5; i++) {
                    // Only the first rateBytes/8 = 17 lanes are read, as state[i][j] with i as the
                    // inner index; 64 output bytes need just 8 of them, so one pass is enough.
                    if(j * 5 + i < rateBytes/8) {
                        long ac = state[i][j];
                        int k = 0;
                        while(k<8 && byteIndex < ⴊ/8) {
                            ձ[byteIndex] = (byte) ac;
                            byteIndex++;
                            k++;

                            ac >>= 8;
                        }
                    }
                }
            }
            /* if more output is needed, the state is permuted again with an all-zero block */
            s = new byte[this.rateBytes];
        }

        return ձ;
    }
}
