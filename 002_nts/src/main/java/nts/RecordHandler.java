/*
 * Callback with two handle overloads, one taking a byte index and boolean flags, the other a
 * server name and arrays.
 */
package nts;

public interface RecordHandler
{
	void handle(String tableName, byte[] hIndex, String hSimple, String hValue, String extra, boolean[] flags);

	void handle(String tableName, String serverName, String hSimple, int needTCP[], String needSSL[], String extra[], String extra2[]);
}
