package nts;

public interface ErrorListener {
	  /**
	   * Receives a numeric code together with its message text.
	   */
	  void ⴊ(int p0, String p1);
}
