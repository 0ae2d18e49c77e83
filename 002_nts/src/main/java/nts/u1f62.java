/*
 * Callback for an error code with a file, and for messages tied to an object name, with or without
 * a message type.
 */
package nts;

public interface u1f62
{
	void ⴊ(int errorCode, String file);

	void ⴊ(String objectName, String msg, int msgType);

	void ⴊ(String objectName, String msg);
}
