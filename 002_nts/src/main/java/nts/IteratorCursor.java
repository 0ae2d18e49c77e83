/*
 * Steps an iterator one element per advance call, exposing that element in current.
 */
package nts;

import java.util.Iterator;

public class IteratorCursor {
    public Iterator iterator = null;
    public Object current = null;

    public IteratorCursor(final java.util.Iterator iterator) {
        this.iterator = iterator;
    }

    public boolean advance() {
        // At the end, current keeps its last value.
        if (!iterator.hasNext())
            return false;
        current = iterator.next();
        return true;
    }

}
