/*
 * Keeps a list of u788 values wrapped in u190e entries on top of u566. ⴊ unwraps an entry and Ầ
 * wraps a value. addAll and clone copy the elements rather than share them, and clone carries over
 * the read-only flag ձ.
 */
package nts;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class u1e6d extends u566 implements Cloneable {

	/**
	 * List of u788 values held in u190e wrappers; addAll and clone store
	 * copies of the elements instead of the originals.
	 */

	public u1e6d(List list, boolean readOnly) {
		super(list, readOnly);
	}

	public u788 elementOf(u190e entry) {
		return entry.ⴊ;
	}

	@Override
	public boolean addAll(Collection collection) {
		return addAll(size(), collection);
	}

	@Override
	public boolean addAll(int index, Collection collection) {
		// When ձ is set, the list refuses bulk inserts.
		if (ձ)
			throw new UnsupportedOperationException(u571.ⴊ("", 0, 40, 64));
		boolean changed=false;
		// Elements go in at consecutive positions from index and keep their order; the result is
		// true when the collection is not empty.
		int p=index;
		Iterator it=collection.iterator();
		while (it.hasNext()) {
			changed=true;
			u190e c;
			try {
				c = (u190e) ((u190e) it.next()).clone();
				add(p++, c);
			} catch (CloneNotSupportedException e) {
				add(p++, it.next());
			}
		}
		return changed;
	}

	@Override
	public int size() {
		return super.size();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		Vector res=new Vector<>();
		for (int p=0; p<(super.size()); p++)
			res.add(elementOf((u190e) get(p)).clone());
		return new u1e6d(res, ձ);
	}

	@Override
	public Object ⴊ(Object p1) {
		return elementOf((u190e) p1);
	}

	@Override
	public Object Ầ(Object p1) {
		u788 value=(u788) p1;
		return new u190e(value);
	}
}
