/*
 * Callbacks that a u162b component makes: one for log messages with a level, and three for the
 * tokens its parser emits.
 */
package nts;

/**
 * Listener of a JSON component (u162b): its log messages and, while its parser runs with events
 * on (u30d6.ᴵ false), the tokens the parser reads, in document order.
 */
public interface u121d {
  void ⴊ(int level, String message);

  /** An opening bracket, "{" or "[", or a member name, after the path (u162b.ر/ᬤ) took it in. */
  void あ(String token);

  /** A closing bracket, "}" or "]", after the path dropped its level. */
  void ग़(String token);

  /** A scalar value (strings unescaped); u162b.Ϧ() gives its type meanwhile. */
  void ᨀ(String value);
}
