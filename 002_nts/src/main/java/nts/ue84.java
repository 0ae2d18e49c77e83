/*
 * Wraps an iterator and runs the abstract ⴊ on each element that next() returns; hasNext and
 * remove go to the wrapped iterator, and remove is refused in read-only mode.
 */
package nts;

import java.util.Iterator;

/**
 * Iterator over a wrapped iterator that converts each element on the way out.
 */
public abstract class ue84<OUT_T, IN_T> implements Iterator<OUT_T> {
  public Iterator ⴊ;
  /**
   * When true, remove() throws UnsupportedOperationException and never reaches the wrapped
   * iterator.
   */
  public boolean ձ;

  public ue84(Iterator iterator, boolean readOnly) {
    ⴊ = iterator;
    ձ = readOnly;
  }

  public abstract OUT_T ⴊ(IN_T object);

  @Override
  public boolean hasNext() {
    return ⴊ.hasNext();
  }

  @Override
  public OUT_T next() {
    IN_T object = (IN_T) ⴊ.next();
    // A null element is passed on as null without calling the converter, so ⴊ never sees null.
    return object == null ? null : ⴊ(object);
  }

  @Override
  public void remove() {
    if (ձ) {
      throw new UnsupportedOperationException();
    }
    ⴊ.remove();
  }
}
