/*
 * Fails every licence check: ⴊ always throws a RuntimeException naming the product number and the
 * owner's class name, so it never returns normally.
 */
package nts;

/**
 * The runtime licence check. No licence key or licence data is part of the SDK, so no licence can
 * be verified: every licence is refused.
 */
public final class u1bcf {
  public static void ⴊ(int product, Class<?> owner, String licence) {
    throw new RuntimeException("The runtime licence of product " + product + " (" + owner.getName()
        + ") cannot be verified: no licence key is available, so the licence is refused.");
  }
}
