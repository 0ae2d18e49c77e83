package nts;

/**
 * Listener of the engine (u1f2e.ఽ). It sees each record the engine reads and each message
 * extension, and can veto a record or mark an extension as recorded through the flag array.
 */
public interface u1359 {
  /** One record of nine values; clearing flags[0] vetoes it. */
  void ⴊ(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8,
      boolean[] flags);

  /** One message extension (id, name, data, criticality); setting recorded[0] accepts it. */
  void notifyListener(String id, String name, String data, boolean critical, boolean[] recorded);
}
