package nts;

public interface StatusReporter
{
   public void report(int errorId, String description);
   public void report(long sent, int completed);
}
