/*
 * Sets a u1002 up with 128 and 64 size values and builds a u112a or u855 from a key, an IV and the
 * same five settings.
 */
package nts;

public class uc3d extends u1002{
    public int ᑠ = 0;
    public int ṯ = 0;

    public uc3d() {
        ᬤ = new ub61[]{new ub61(128, 128, 0)};
        ᗫ = new ub61[]{new ub61(64, 64, 0)};
        this.ᑠ = 64;
        this.ձ = 64;
        this.Ầ = 64;
        this.ⴊ = 128;
        this.ἔ = 1;
        this.ᵹ = 1;
    }

    public void ᦝ() throws u1dbd {
        // ⴊ is 128, so 16 is passed here; Ầ passes ձ / 8, which is 8.
        this.ձ(u2091.ձ(this.ⴊ / 8));
    }

    public void Ầ() throws u1dbd {
        this.ⴊ(u2091.ձ(this.ձ / 8));
    }

    public u176f ⴊ(byte[] key, byte[] iv) throws u1dbd {
        return new u112a(key,iv,this.ἔ,this.ᵹ, this.ᑠ, this.ṯ, this.Ầ);
    }

    public u176f ձ(byte[] key, byte[] iv) throws u1dbd {
        return new u855(key,iv,this.ἔ,this.ᵹ,this.ᑠ,this.ṯ,this.Ầ);
    }
}
