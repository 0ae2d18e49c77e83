package nts;

public abstract class CipherSetup {
    public ub61[] keySizes;
    public ub61[] blockSizes;
    public int keySize;
    public int blockSize;
    public byte[] key = null;
    public byte[] iv = null;
    public int bitLength;

    public int reserved1;
    public int reserved2;

    public void setKeySize(int size) throws u1dbd {
        boolean found = false;

        search:
        for (int i = 0; i < keySizes.length; i++) {
            ub61 usize = keySizes[i];
            int value = usize.ⴊ;

            while (true) {
                if (value == size) {
                    found = true;
                    break search;
                }
                if (value == usize.ձ) {
                    break;
                }
                value += usize.Ầ;
            }
        }

        if (found) {
            keySize = size;
        } else {
            throw new u1dbd(u1473.ձ(0, 41, 34));
        }
    }

    public void setBlockSize(int size) throws u1dbd {
        boolean found = false;

        for (int i = 0; i < keySizes.length; i++) {
            ub61 ubsize = blockSizes[i];
            if (ubsize.Ầ > 0) {
                int value = ubsize.ⴊ;

                while (value <= ubsize.ձ) {
                    if (value == size) {
                        found = true;
                        break;
                    }
                    value += ubsize.Ầ;
                }
            } else if (size == ubsize.ⴊ || size == ubsize.ձ) {
                found = true;
            }
            if (found) {
                break;
            }
        }

        if (found) {
            blockSize = size;
        } else {
            throw new u1dbd(u1473.ձ(41, 43, 116));
        }
    }

    public void setBitLength(int bitLength) {
        this.bitLength = bitLength;
    }

    public void setKey(byte[] key) throws u1dbd {
        setKeySize(key.length * 8);
        this.key = (byte[]) key.clone();
    }

    public void setIv(byte[] iv) {
        this.bitLength = iv.length * 8;
        this.iv = (byte[]) iv.clone();
    }

    public abstract void generateKey() throws u1dbd;

    public abstract void generateIv() throws u1dbd;

    public abstract u176f encryptor(byte[] key, byte[] iv) throws u1dbd;

    /** Generates a missing key or IV before building the result. */
    public u176f encryptor() throws u1dbd {
        if (key == null) {
            generateKey();
        }
        if (iv == null) {
            generateIv();
        }
        return encryptor(key, iv);
    }

    public abstract u176f decryptor(byte[] key, byte[] iv) throws u1dbd;

    public u176f decryptor() throws u1dbd {
        return decryptor(key, iv);
    }
}
