/*
 * Declares three logging callbacks, each keyed by an integer event code.
 */
package nts;

public interface Logger
{
    void logInfo(int event, String descr);
    void logWarn(int event, String descr);
    void fireLog(int event, String type, String descr);
}
