package nts;

public class u2c6e extends u1791 {
    public static final int[] ROUND_CONSTANTS = {1116352408, 1899447441, -1245643825, -373957723, 961987163, 1508970993, -1841331548, -1424204075, -670586216, 310598401, 607225278, 1426881987, 1925078388, -2132889090, -1680079193, -1046744716, -459576895, -272742522, 264347078, 604807628, 770255983, 1249150122, 1555081692, 1996064986, -1740746414, -1473132947, -1341970488, -1084653625, -958395405, -710438585, 113926993, 338241895, 666307205, 773529912, 1294757372, 1396182291, 1695183700, 1986661051, -2117940946, -1838011259, -1564481375, -1474664885, -1035236496, -949202525, -778901479, -694614492, -200395387, 275423344, 430227734, 506948616, 659060556, 883997877, 958139571, 1322822218, 1537002063, 1747873779, 1955562222, 2024104815, -2067236844, -1933114872, -1866530822, -1538233109, -1090935817, -965641998};
    public boolean countOverflow = false;
    public boolean finished = false;
    public byte[] buffer = new byte[64];
    public int bufferOffset = 0;
    public int[] ዎ = new int[8];
    public int bitCountHigh = 0;
    public int bitCountLow = 0;

    public u2c6e() {
        ⴊ = 256;
        ᦝ();
    }

    public void ⴊ(u2c6e sha256Digest) {
        int byteIndex = 0;
        int wordIndex = 0;
        while (true) {
            int[] words = this.ዎ;
            if (wordIndex >= words.length) {
                break;
            }
            sha256Digest.ዎ[wordIndex] = words[wordIndex];
            wordIndex++;
        }
        sha256Digest.bufferOffset = this.bufferOffset;
        while (true) {
            byte[] bytes = this.buffer;
            if (byteIndex >= bytes.length) {
                sha256Digest.bitCountHigh = this.bitCountHigh;
                sha256Digest.bitCountLow = this.bitCountLow;
                sha256Digest.finished = this.finished;
                sha256Digest.countOverflow = this.countOverflow;
                return;
            }
            sha256Digest.buffer[byteIndex] = bytes[byteIndex];
            byteIndex++;
        }
    }

    @Override // java.lang.Object
    public Object clone() throws CloneNotSupportedException {
        u2c6e sha256Digest = new u2c6e();
        ⴊ(sha256Digest);
        return sha256Digest;
    }

    @Override // nts.u1791
    public void ᦝ() {
        this.bitCountLow = 0;
        this.bitCountHigh = 0;
        this.bufferOffset = 0;
        int[] words = this.ዎ;
        words[0] = 1779033703;
        words[1] = -1150833019;
        words[2] = 1013904242;
        words[3] = -1521486534;
        words[4] = 1359893119;
        words[5] = -1694144372;
        words[6] = 528734635;
        words[7] = 1541459225;
        this.finished = false;
        this.countOverflow = false;
    }

    @Override // nts.u1791
    public byte[] Ầ() {
        if (!this.finished) {
            int offset = this.bufferOffset;
            if (offset > 55) {
                byte[] block = this.buffer;
                this.bufferOffset = offset + 1;
                block[offset] = Byte.MIN_VALUE;
                while (true) {
                    int position = this.bufferOffset;
                    if (position >= 64) {
                        break;
                    }
                    byte[] padding = this.buffer;
                    this.bufferOffset = position + 1;
                    padding[position] = 0;
                }
                processBlock();
                while (true) {
                    int position = this.bufferOffset;
                    if (position >= 56) {
                        break;
                    }
                    byte[] padding = this.buffer;
                    this.bufferOffset = position + 1;
                    padding[position] = 0;
                }
            } else {
                byte[] block = this.buffer;
                this.bufferOffset = offset + 1;
                block[offset] = Byte.MIN_VALUE;
                while (true) {
                    int position = this.bufferOffset;
                    if (position >= 56) {
                        break;
                    }
                    byte[] padding = this.buffer;
                    this.bufferOffset = position + 1;
                    padding[position] = 0;
                }
            }
            byte[] block = this.buffer;
            int high = this.bitCountHigh;
            block[56] = (byte) (high >>> 24);
            block[57] = (byte) (high >>> 16);
            block[58] = (byte) (high >>> 8);
            block[59] = (byte) high;
            int low = this.bitCountLow;
            block[60] = (byte) (low >>> 24);
            block[61] = (byte) (low >>> 16);
            block[62] = (byte) (low >>> 8);
            block[63] = (byte) low;
            processBlock();
            int index = 0;
            while (true) {
                byte[] cleared = this.buffer;
                if (index >= cleared.length) {
                    break;
                }
                cleared[index] = 0;
                index++;
            }
            this.bitCountLow = 0;
            this.bitCountHigh = 0;
            this.finished = true;
        }
        this.ձ = new byte[this.ⴊ / 8];
        for (int i = 0; i < this.ձ.length; i++) {
            byte[] digest = this.ձ;
            digest[i] = (byte) (this.ዎ[i >>> 2] >>> ((3 - (i & 3)) * 8));
        }
        return this.ձ;
    }

    @Override // nts.u1791
    public void Ầ(byte[] input, int offset, int length) {
        if (input != null) {
            while (length > 0 && !this.countOverflow) {
                length--;
                byte[] block = this.buffer;
                int position = this.bufferOffset;
                this.bufferOffset = position + 1;
                int nextOffset = offset + 1;
                block[position] = input[offset];
                this.bitCountLow += 8;
                if (this.bitCountLow == 0) {
                    this.bitCountHigh++;
                    if (this.bitCountHigh == 0) {
                        this.countOverflow = true;
                    }
                }
                if (this.bufferOffset == 64) {
                    processBlock();
                }
                offset = nextOffset;
            }
            return;
        }
        throw new u1d35(u571.ⴊ("\u0015\u0011\u0007\u0013", 0, 4, 117));
    }

    public final int rotateRight(int value, int distance) {
        return (value >>> distance) | (value << (32 - distance));
    }

    public final void processBlock() {
        int[] w = new int[64];
        for (int i = 0; i < 16; i++) {
            int base = i * 4;
            w[i] = (this.buffer[base] << 24) & (-16777216);
            w[i] = w[i] | ((this.buffer[base + 1] << 16) & 16711680);
            w[i] = w[i] | ((this.buffer[base + 2] << 8) & 65280);
            w[i] = w[i] | (this.buffer[base + 3] & 255);
        }
        for (int i = 16; i < 64; i++) {
            int sigma0 = rotateRight(w[i - 15], 7) ^ rotateRight(w[i - 15], 18) ^ (w[i - 15] >>> 3);
            int sigma1 = rotateRight(w[i - 2], 17) ^ rotateRight(w[i - 2], 19) ^ (w[i - 2] >>> 10);
            w[i] = w[i - 16] + sigma0 + w[i - 7] + sigma1;
        }
        int[] words = this.ዎ;
        int a = words[0];
        int b = words[1];
        int c = words[2];
        int d = words[3];
        int e = words[4];
        int f = words[5];
        int g = words[6];
        int h = words[7];
        int round = 0;
        while (round < 64) {
            int bigSigma1 = rotateRight(e, 6) ^ rotateRight(e, 11) ^ rotateRight(e, 25);
            int choose = (e & f) ^ ((~e) & g);
            int temp1 = h + bigSigma1 + choose + ROUND_CONSTANTS[round] + w[round];
            int bigSigma0 = rotateRight(a, 2) ^ rotateRight(a, 13) ^ rotateRight(a, 22);
            int majority = (a & b) ^ (a & c) ^ (b & c);
            int temp2 = bigSigma0 + majority;
            h = g;
            g = f;
            f = e;
            e = d + temp1;
            d = c;
            c = b;
            b = a;
            a = temp1 + temp2;
            round++;
        }
        int[] result = this.ዎ;
        result[0] = result[0] + a;
        result[1] = result[1] + b;
        result[2] = result[2] + c;
        result[3] = result[3] + d;
        result[4] = result[4] + e;
        result[5] = result[5] + f;
        result[6] = result[6] + g;
        result[7] = result[7] + h;
        this.bufferOffset = 0;
    }
}
