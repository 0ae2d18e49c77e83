package nts;

public interface MessageReporter
{
	void report(int errorCode, String file);

	void report(String objectName, String msg, int msgType);

	void report(String objectName, String msg);
}
