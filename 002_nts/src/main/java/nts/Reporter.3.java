package nts;

/**
 * Callback that receives a code together with either a message or a numeric value.
 */
public interface Reporter {

    public void report(int code, String message);

    public void report(long value, int code);
}
