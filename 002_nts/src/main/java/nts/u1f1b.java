package nts;

/** Listener of u2c2c: log messages and progress. */
public interface u1f1b
{
   public void ⴊ(int code, String text);
   public void ⴊ(long processed, int percent);
}
