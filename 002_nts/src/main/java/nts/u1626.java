/*
 * Holds one parsed XML element in public fields and looks children up either by index or by local
 * name. The name lookup is built on the index accessor and the name test.
 */
package nts;

import java.util.Vector;

/**
 * Element of a parsed XML document: its local name, its text and its child elements (Ὢ of them).
 */
public class u1626 {
	public String ⴊ = "";
	public String ձ = "";
	public Vector Ầ = new Vector();
	public int Ὢ = 0;

	/** Whether the element has the given local name. */
	public boolean ձ(String name) {
		return ⴊ.equals(name);
	}

	/** The text content of the element. */
	public String Ầ() {
		return ձ;
	}

	/** Child element i. */
	public u1626 ⴊ(int i) {
		return (u1626) Ầ.get(i);
	}

	/** The first child element with the given local name, or null. */
	public u1626 ⴊ(String name) {
		// Scans up to the vector's actual size rather than Ὢ and returns the earliest match. If
		// two children share a name, the later one is never returned.
		for (int i = 0; i < Ầ.size(); i++)
			if (ⴊ(i).ձ(name))
				return ⴊ(i);
		return null;
	}
}
