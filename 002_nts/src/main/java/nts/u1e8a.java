/*
 * Callback for an error id with its description, and for progress given as an amount sent plus a
 * completion value.
 */
package nts;

public interface u1e8a
{
   public void ⴊ(int errorId, String description);
   public void ⴊ(long sent, int completed);
}
