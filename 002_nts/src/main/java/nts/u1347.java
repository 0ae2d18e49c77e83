/*
 * Stack of u3185 frames, with ձ caching the top frame or null when the stack is empty. Reading and
 * writing the value go to the top frame, or to the fallback Ầ when the stack is empty, and popping
 * the last frame sets that fallback to 4.
 */
package nts;

import java.util.Vector;

public class u1347 {
    /**
     * Frames in push order; the last element is always the one cached in ձ.
     */
    public Vector ⴊ = new Vector();
    public u3185 ձ = null;
    /**
     * Value used when the stack is empty; it is read and written by the value accessors.
     */
    public int Ầ = 0;

    /**
     * constructor
     */
    public u1347() {}

    /**
     * push
     */
    public void ⴊ(int type) {
        // Only types 0 and 1 are pushed; any other type is ignored and top stays as it was.
        if (type == 0) {
            ⴊ.add(new u3185(0));
        } else if (type == 1) {
            ⴊ.add(new u3185(1));
        } else {
            return;
        }
        ձ = (u3185) ⴊ.get(ⴊ.size() - 1);
    }

    /**
     * pop
     */
    public void ᦝ() {
        // Popping an empty stack does nothing and leaves status unchanged.
        if (ⴊ.size() > 0) {
            ⴊ.removeElementAt(ⴊ.size() - 1);
            if (ⴊ.size() > 0) {
                ձ = (u3185) ⴊ.get(ⴊ.size() - 1);
            } else {
                ձ = null;
            }

            // Set status if there is no opening bracket
            if (ձ == null) {
                // For example, after push(0), setValue(7) and one pop, the stack is empty, so
                // getValue returns 4 instead of 7.
                Ầ = 4;
            }
        }
    }

    /**
     * Throws NullPointerException when the stack is empty; check hasTop first.
     */
    public void ⴊ() {
        // Increments the counter field of the top frame only.
        ձ.ⴊ++;
    }

    /**
     * hasTop
     */
    public boolean Ầ() {
        if (ձ == null)
            return false;
        return true;
    }

    /**
     * getValue
     */
    public int ձ() {
        if (ձ == null) {
            return Ầ;
        }
        return ձ.ձ;
    }

    /**
     * setValue
     */
    public void ձ(int v) {

        // Set value if there is an opening bracket yet.
        if (ձ != null) {
            ձ.ձ = v;
        } else {
            Ầ = v;
        }
    }
}
