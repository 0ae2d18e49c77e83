package nts;

public class Digest512Engine extends uf45 {

    public Digest512Engine() {
        super();
        this.ⴊ = 512;
        this.ἔ = 136;
    }

    @Override
    public byte[] Ầ() {
        /* Padding: the message is extended to a multiple of the rate, 0x1F follows the data and 0x80 ends the last block */
        byte[] s = new byte[ᬤ+ἔ-ᬤ % ἔ];
        System.arraycopy(ᗫ, 0, s, 0, ᬤ);

        s[ᬤ] = 0x1F;
        s[s.length - 1] ^= 0x80;

        ձ = new byte[ⴊ/8];

        int byteIndex = 0;
        while(byteIndex < ⴊ/8){
            /* Absorb the data into the state, then squeeze lanes from the rate part */
            ⴊ(s, this.ἔ);
            for(int j=0; j<5; j++) {
                for(int i=0; i<5; i++) {
                    if(j * 5 + i < ἔ/8) {
                        long ac = ዎ[i][j];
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
            s = new byte[this.ἔ];
        }

        return ձ;
    }
}
