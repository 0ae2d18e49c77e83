/*
 * Checks key and IV sizes against lists of allowed ranges, keeps copies of a key (ዎ) and an IV
 * (ᦝ), and passes them to subclass methods that build a u176f. Ầ(int) checks sizes against ᬤ and
 * ⴊ(int) checks them against ᗫ. ձ() first fills a missing key or IV through the abstract ᦝ() and
 * Ầ(). ⴊ() passes whatever is set, nulls included.
 */
package nts;

public abstract class u53d {
    public ub61[] ᬤ;
    public ub61[] ᗫ;
    public int ⴊ;
    public int ձ;
    public byte[] ዎ = null;
    public byte[] ᦝ = null;
    public int Ầ;

    public int ἔ;
    public int ᵹ;

    public void Ầ(int size) throws u1dbd {
        boolean found = false;

        search:
        for (int i = 0; i < ᬤ.length; i++) {
            ub61 usize = ᬤ[i];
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
            ⴊ = size;
        } else {
            throw new u1dbd(u1473.ձ(0, 41, 34));
        }
    }

    public void ⴊ(int size) throws u1dbd {
        boolean found = false;

        for (int i = 0; i < ᗫ.length; i++) {
            ub61 ubsize = ᗫ[i];
            // A positive step walks the whole range. Any other step accepts only the two end
            // values.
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
            ձ = size;
        } else {
            throw new u1dbd(u1473.ձ(41, 43, 116));
        }
    }

    public void ձ(int bitLength) {
        this.Ầ = bitLength;
    }

    public void ձ(byte[] key) throws u1dbd {
        // The bit size is checked before the copy, so a rejected key throws and leaves ዎ as it
        // was.
        Ầ(key.length * 8);
        this.ዎ = (byte[]) key.clone();
    }

    public void ⴊ(byte[] iv) {
        this.Ầ = iv.length * 8;
        // A clone is stored, so later changes the caller makes to its array do not reach the
        // stored IV.
        this.ᦝ = (byte[]) iv.clone();
    }

    public abstract void ᦝ() throws u1dbd;

    public abstract void Ầ() throws u1dbd;

    public abstract u176f ձ(byte[] key, byte[] iv) throws u1dbd;

    /** Generates a missing key or IV before building the result. */
    public u176f ձ() throws u1dbd {
        if (ዎ == null) {
            ᦝ();
        }
        if (ᦝ == null) {
            Ầ();
        }
        return ձ(ዎ, ᦝ);
    }

    public abstract u176f ⴊ(byte[] key, byte[] iv) throws u1dbd;

    public u176f ⴊ() throws u1dbd {
        return ⴊ(ዎ, ᦝ);
    }
}
