/*
 * Tracks the table size in ձ alongside the entries, so eviction never re-measures them. Every add
 * and removal adjusts ձ by the same per-field size from ᦝ, and lookups count from the newest
 * entry.
 */
package nts;

import java.util.Vector;

/**
 * The dynamic table of an HPACK header compression context (RFC 7541, 2.3.2): the newest field
 * first, evicted from the end when the size (name and value octets plus 32 per entry) would pass
 * the maximum.
 */
public class u794
{
	public Vector ⴊ;
	public int ձ;
	public int Ầ;

	public u794()
	{ ⴊ= new Vector();
		ⴊ();
	}

	/** Empties the table and sets the default maximum size. */
	public void ⴊ()
	{ ⴊ.removeAllElements();
		ձ= 0;
		Ầ= 4096;
	}

	/**
	 * The size counts the bytes u1764.ᬤ returns for name and value, plus 32. For example, a 4-byte
	 * name and a 6-byte value give 42.
	 */
	public static int ᦝ(u690 field)
	{ return u1764.ᬤ(field.ⴊ).length + u1764.ᬤ(field.ձ).length + 32;
	}

	/** Adds a field as the newest entry. */
	public void ⴊ(u690 field)
	{ int size= ᦝ(field);
		// Eviction runs before the size check, so a field larger than the maximum empties the
		// table and is then not added.
		ձ(Ầ - size);
		if (size <= Ầ)
		{ ⴊ.insertElementAt(field, 0);
			ձ+= size;
		}
	}

	/** Sets the maximum size, evicting entries as needed. */
	public void ⴊ(int max)
	{ Ầ= max;
		// Lowering the maximum evicts entries at once; raising it evicts nothing.
		ձ(max);
	}

	/** Evicts the oldest entries until the table size is at most limit. */
	public final void ձ(int limit)
	{ while (ձ > limit && ⴊ.size() > 0)
		{ u690 f= (u690) ⴊ.lastElement();
			// Removes from the end, where the oldest entries sit, since adds insert at index 0.
			ⴊ.removeElementAt(ⴊ.size() - 1);
			ձ-= ᦝ(f);
		}
	}

	/** The entry at a 1-based index of the dynamic table, or null. */
	public u690 Ầ(int index)
	{ return index >= 1 && index <= ⴊ.size()? (u690) ⴊ.elementAt(index - 1): null;
	}
}
