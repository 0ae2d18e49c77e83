package nts;

import java.util.Vector;

public class StateStack {
    public Vector entries = new Vector();
    public u3185 top = null;
    public int status = 0;

    /**
     * constructor
     */
    public StateStack() {}

    /**
     * push
     */
    public void push(int type) {
        // Only types 0 and 1 are pushed; any other type is ignored and top stays as it was.
        if (type == 0) {
            entries.add(new u3185(0));
        } else if (type == 1) {
            entries.add(new u3185(1));
        } else {
            return;
        }
        top = (u3185) entries.get(entries.size() - 1);
    }

    /**
     * pop
     */
    public void pop() {
        // Popping an empty stack does nothing and leaves status unchanged.
        if (entries.size() > 0) {
            entries.removeElementAt(entries.size() - 1);
            if (entries.size() > 0) {
                top = (u3185) entries.get(entries.size() - 1);
            } else {
                top = null;
            }

            // Set status if there is no opening bracket
            if (top == null) {
                status = 4;
            }
        }
    }

    /**
     * Throws NullPointerException when the stack is empty; check hasTop first.
     */
    public void increment() {
        top.ⴊ++;
    }

    /**
     * hasTop
     */
    public boolean hasTop() {
        if (top == null)
            return false;
        return true;
    }

    /**
     * getValue
     */
    public int getValue() {
        if (top == null) {
            return status;
        }
        return top.ձ;
    }

    /**
     * setValue
     */
    public void setValue(int v) {

        // Set value if there is an opening bracket yet.
        if (top != null) {
            top.ձ = v;
        } else {
            status = v;
        }
    }
}
