/*
 * Adapts a stored List so callers read and write converted elements. Lookups and writes convert
 * their argument to stored form through ᦝ, reads convert back through ዎ, and every change first
 * calls ᗫ. Iterators, list iterators and sub-lists are new views over the same wrapped list, so
 * changes made through them reach the original.
 */
package nts;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * List view of a wrapped list: the wrapped list holds the stored records, the view shows them
 * converted (Ầ), and everything put into the view is converted back (ⴊ) before it is stored.
 * Null passes both ways unconverted. A read-only view (ձ) refuses every change.
 */
public abstract class u566 implements List {
  /**
   * The wrapped list; the view keeps no elements of its own, so its size and order follow this
   * list.
   */
  public List ⴊ;
  public boolean ձ;

  public u566(List list, boolean readOnly) {
    ⴊ = list;
    ձ = readOnly;
  }

  /** View element to stored record. */
  public abstract Object ⴊ(Object object);

  /** Stored record to view element. */
  public abstract Object Ầ(Object object);

  /**
   * contains, indexOf and remove(Object) compare stored records, so an argument is found only if
   * it converts to a record equal to the stored one.
   */
  public Object ᦝ(Object object) {
    return object == null ? null : ⴊ(object);
  }

  public Object ዎ(Object object) {
    return object == null ? null : Ầ(object);
  }

  /**
   * Called before every change; in a read-only view it throws before the wrapped list is touched.
   */
  public void ᗫ() {
    if (ձ) {
      throw new UnsupportedOperationException();
    }
  }

  @Override
  public int size() {
    return ⴊ.size();
  }

  @Override
  public boolean isEmpty() {
    return ⴊ.isEmpty();
  }

  @Override
  public boolean contains(Object o) {
    return ⴊ.contains(ᦝ(o));
  }

  @Override
  public boolean containsAll(Collection c) {
    for (Object o : c) {
      if (!contains(o)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public Iterator iterator() {
    // The wrapped list's iterator is passed to ue84 with the read-only flag, and its ⴊ hook
    // converts each stored record with Ầ.
    return new ue84(ⴊ.iterator(), ձ) {
      @Override
      public Object ⴊ(Object object) {
        return Ầ(object);
      }
    };
  }

  @Override
  public Object[] toArray() {
    return toArray(new Object[size()]);
  }

  @Override
  public Object[] toArray(Object[] a) {
    // A too-short array is replaced by a new one of the same component type; a longer one gets
    // null right after the last element.
    if (a.length < size()) {
      a = (Object[]) java.lang.reflect.Array.newInstance(a.getClass().getComponentType(), size());
    }
    for (int i = 0; i < size(); i++) {
      a[i] = get(i);
    }
    if (a.length > size()) {
      a[size()] = null;
    }
    return a;
  }

  @Override
  public boolean add(Object o) {
    ᗫ();
    return ⴊ.add(ᦝ(o));
  }

  @Override
  public void add(int index, Object o) {
    ᗫ();
    ⴊ.add(index, ᦝ(o));
  }

  @Override
  public boolean addAll(Collection c) {
    // Appends by inserting at the current end, one element at a time.
    return addAll(size(), c);
  }

  @Override
  public boolean addAll(int index, Collection c) {
    ᗫ();
    for (Object o : c) {
      // index grows with each element so the collection's order is kept; the result is true for
      // any non-empty collection.
      add(index++, o);
    }
    return !c.isEmpty();
  }

  @Override
  public boolean remove(Object o) {
    ᗫ();
    return ⴊ.remove(ᦝ(o));
  }

  @Override
  public Object remove(int index) {
    ᗫ();
    return ዎ(ⴊ.remove(index));
  }

  @Override
  public boolean removeAll(Collection c) {
    ᗫ();
    boolean changed = false;
    for (Object o : c) {
      // Removes every occurrence, not just the first, by repeating remove(Object) until it finds
      // no match.
      while (remove(o)) {
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public boolean retainAll(Collection c) {
    ᗫ();
    boolean changed = false;
    // Walks backwards so a removal at i does not shift indexes still to be visited; c is tested
    // against converted view elements, while the removal goes straight to the wrapped list.
    for (int i = size() - 1; i >= 0; i--) {
      if (!c.contains(get(i))) {
        ⴊ.remove(i);
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public void clear() {
    ᗫ();
    ⴊ.clear();
  }

  @Override
  public Object get(int index) {
    return ዎ(ⴊ.get(index));
  }

  @Override
  public Object set(int index, Object o) {
    ᗫ();
    return ዎ(ⴊ.set(index, ᦝ(o)));
  }

  @Override
  public int indexOf(Object o) {
    return ⴊ.indexOf(ᦝ(o));
  }

  @Override
  public int lastIndexOf(Object o) {
    return ⴊ.lastIndexOf(ᦝ(o));
  }

  @Override
  public ListIterator listIterator() {
    return listIterator(0);
  }

  @Override
  public ListIterator listIterator(final int index) {
    final ListIterator inner = ⴊ.listIterator(index);
    return new ListIterator() {
      public boolean hasNext() {
        return inner.hasNext();
      }

      public Object next() {
        return ዎ(inner.next());
      }

      public boolean hasPrevious() {
        return inner.hasPrevious();
      }

      public Object previous() {
        return ዎ(inner.previous());
      }

      public int nextIndex() {
        return inner.nextIndex();
      }

      public int previousIndex() {
        return inner.previousIndex();
      }

      public void remove() {
        ᗫ();
        inner.remove();
      }

      public void set(Object o) {
        ᗫ();
        inner.set(ᦝ(o));
      }

      public void add(Object o) {
        ᗫ();
        inner.add(ᦝ(o));
      }
    };
  }

  @Override
  public List subList(int from, int to) {
    // The sub-list reuses this view's converters and read-only flag over the wrapped list's own
    // sub-list.
    final u566 outer = this;
    return new u566(ⴊ.subList(from, to), ձ) {
      @Override
      public Object ⴊ(Object object) {
        return outer.ⴊ(object);
      }

      @Override
      public Object Ầ(Object object) {
        return outer.Ầ(object);
      }
    };
  }
}
