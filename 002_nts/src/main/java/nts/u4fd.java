/*
 * All three callbacks share the name ⴊ and differ only in their parameters.
 */
package nts;

/** Listener of u114f: log messages, each header parameter read, and the header summary. */
public interface u4fd
{
	void ⴊ(int code, String text);

	void ⴊ(String name, String value, int type);

	void ⴊ(String name, String value);
}
