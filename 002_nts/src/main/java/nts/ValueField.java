/*
 * Subclass of u1852 that sets ⴊ to 12 and passes ձ and ⴊ to the encoder.
 */
package nts;

public class ValueField extends u1852 {

    public ValueField() {
        ⴊ = 12;
    }

    @Override
    public void ⴊ(u1e54 encoder) throws u2131 {
        encoder.ᦝ(ձ, ⴊ);
    }

}
