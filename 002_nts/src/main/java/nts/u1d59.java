package nts;

/**
 * Listener of u1245: progress and error reports.
 */
public interface u1d59
{
	/** Progress: bytes processed and the percentage, or -1 when the total is unknown. */
	public void ⴊ(long processed, int percent);

	/** An error or message with its code. */
	public void ⴊ(int code, String text);
}
