/*
 * ⴊ() is also false for a null list, so an unset cursor reads as exhausted.
 */
package nts;

import java.util.List;

/**
 * Cursor over the segments of a path: the segments ⴊ and the index ձ of the next one.
 */
public class u49a {
	public List<String> ⴊ = null;
	public int ձ = 0;

	/** Whether a segment is left. */
	public boolean ⴊ() {
		return ⴊ != null && ձ < ⴊ.size();
	}
}
