/*
 * Gives components a log sink that does nothing until a subclass overrides it. Owner and element
 * are kept for subclasses to use in their output.
 */
package nts;

/**
 * Base of a component's log output: the owner and the element it works for, and the two log hooks
 * (a line of a level and tag, and a note about a caller) that subclasses route somewhere; the base
 * drops them.
 */
public class u681 {
  public Object ⴊ;
  public Object ձ;

  public u681(Object owner, Object element) {
    this.ⴊ = owner;
    this.ձ = element;
  }

  public void ⴊ(int level, String text, String tag) {
  }

  public void ᦝ(int caller, String text) {
  }
}
