package nts;

/**
 * Reports processing status.
 */
public interface Reporter
{
   /**
    * Called with event ID and message describing event.
    * @param id event ID
    * @param description description of event
    */
   void report(int id, String description);

   /**
    * Called with number of units already processed and total units to be processed.
    * @param workDone units already processed
    * @param max total units to be processed
    */
   void report(long workDone, int max);
}
