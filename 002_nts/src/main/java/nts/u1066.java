/*
 * Has no fields and an empty constructor, so every instance is alike.
 */
package nts;

/** Scratch object passed along while a request writes its fixed-width numeric fields. */
public class u1066 {
  public u1066() {
  }
}
