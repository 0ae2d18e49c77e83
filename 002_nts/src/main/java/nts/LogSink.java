/*
 * Declares logging callbacks as overloads taking one, two or three strings, an int with a string,
 * or a string with a string array.
 */
package nts;

public interface LogSink
{
	void Ầ(String logText);

	void ձ(String stamp);

	void ᦝ(String stamp);

	void ⴊ(String text);

	void ⴊ(int i, String long1);

	void ᗫ(String log);

	void ዎ(String log);

	void ⴊ(String log1, String log2);

	void ձ(String log1, String log2);

	void ⴊ(String log1, String log2, String log3, boolean outbound);

	void ձ(String log1, String log2, String log3, boolean outbound);

	void ⴊ(String client_call, String[] args);

}
