/*
 * Presents a Collection of IN_T values as a Collection<OUT_T>, converting elements with the
 * abstract convertTo and convertFrom that subclasses supply. Lookups and removals turn the
 * argument inward with toIn and hand it to the wrapped collection. Iteration turns elements
 * outward through a ue84 wrapper. When readOnly is true, add, clear, remove, removeAll and
 * retainAll throw UnsupportedOperationException. size, isEmpty and contains go straight to the
 * wrapped collection.
 */
package nts;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

/**
 * Collection 的包装基类
 * Wrapper for {@link java.util.Collection}
 */
public abstract class ConvertingCollection<OUT_T, IN_T> implements Collection<OUT_T> {
  /**
   * Holds the elements in their inner form. It is used directly by each method, so it must not be
   * null.
   */
  public Collection collection = null;
  /**
   * Checked on each mutating call rather than once at construction, so changing it later takes
   * effect at once.
   */
  public boolean readOnly = false;

  /**
   * 构造
   *
   * @param collection 要包装的Collection，不能为null
   * @param readOnly Collection是否只读
   */
  public ConvertingCollection(Collection collection, boolean readOnly) {
    this.collection = collection;
    this.readOnly = readOnly;
  }

  /**
   * 外部类型转换
   *
   * @param object 内部对象
   * @return 外部对象
   */
  public abstract OUT_T convertTo(IN_T object);

  /**
   * 内部类型转换
   *
   * @param object 外部对象
   * @return 内部对象
   */
  public abstract IN_T convertFrom(OUT_T object);

  /**
   * 对象类型转换
   *
   * @param object 内部对象
   * @return 外部对象
   */
  public final OUT_T toOut(IN_T object) {
    // Null maps to null without calling the converter. toIn below does the same in the other
    // direction.
    return object == null ? null : convertTo(object);
  }

  /**
   * 对象类型转换
   *
   * @param object 外部对象
   * @return 内部对象
   */
  public final IN_T toIn(OUT_T object) {
    return object == null ? null : convertFrom(object);
  }

  @Override
  public boolean add(OUT_T object) {
    if (!readOnly) {
      return collection.add(toIn(object));
    } else {
      throw new UnsupportedOperationException(u1473.ዎ(0, 40, 99));
    }
  }

  @Override
  public boolean addAll(Collection<? extends OUT_T> c) {
    throw new RuntimeException(u1473.ዎ(40, 30, 38));
  }

  @Override
  public void clear() {
    if (!readOnly) {
      collection.clear();
    } else {
      throw new UnsupportedOperationException(u1473.ዎ(70, 40, 1));
    }
  }

  @Override
  public boolean contains(Object o) {
    // The argument is converted inward, so equality is judged on inner values by the wrapped
    // collection.
    return collection.contains(toIn((OUT_T)o));
  }

  @Override
  public boolean containsAll(Collection c) {
    // Stops at the first element that is not contained. An empty c returns true.
    for (Object object : c) {
      if (!contains(object)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean isEmpty() {
    return collection.isEmpty();
  }

  @Override
  public Iterator<OUT_T> iterator() {
    // The wrapped iterator and readOnly are passed to ue84. Each element is converted with
    // convertTo directly, not with toOut.
    return new ue84<OUT_T, IN_T>(collection.iterator(), readOnly) {
      @Override
      public OUT_T ⴊ(IN_T object) {
        return convertTo(object);
      }
    };
  }

  @Override
  public boolean remove(Object o) {
    if (!readOnly) {
      return collection.remove(toIn((OUT_T)o));
    } else {
      throw new UnsupportedOperationException(u1473.ዎ(110, 40, 41));
    }
  }

  @Override
  public boolean removeAll(Collection c) {
    if (!readOnly) {
      // Becomes true once any single remove call changes the collection. Each element of c goes
      // through remove one time.
      boolean result = false;
      for (Object object : c)  {
        if (remove(object)) {
          result = true;
        }
      }
      return result;
    } else {
      throw new UnsupportedOperationException(u1473.ዎ(150, 40, 82));
    }
  }

  @Override
  public boolean retainAll(Collection c) {
    if (!readOnly) {
      boolean result = false;
      // Removes through the wrapped collection's own iterator, so removal during iteration is
      // permitted by the wrapped collection.
      Iterator it = collection.iterator();
      while (it.hasNext()) {
        // Each inner element is converted outward before asking c, so c is matched against OUT_T
        // values.
        if (!c.contains(toOut((IN_T)it.next()))) {
          it.remove();
          result = true;
        }
      }
      return result;
    } else {
      throw new UnsupportedOperationException(u1473.ዎ(190, 40, 114));
    }
  }

  @Override
  public int size() {
    return collection.size();
  }

  @Override
  public Object[] toArray() {
    // Delegates to the generic version with an exactly sized Object array, so no null marker is
    // written.
    return toArray(new Object[size()]);
  }

  @Override
  public <T> T[] toArray(T[] a) {
    // An array that is too short is replaced by a new one of the same component type with length
    // size().
    if (a.length < size()) {
      a = (T[])Array.newInstance(a.getClass().getComponentType(), size());
    }

    int i = 0;
    Iterator it = iterator();
    while (it.hasNext()) {
      a[i++] = (T)it.next();
    }
    // An array that is longer gets null just after the last element. For example, size 2 in a
    // length-4 array sets a[2] to null and leaves a[3] unchanged.
    if (a.length > size()) {
      a[size()] = null;
    }

    return a;
  }
}
