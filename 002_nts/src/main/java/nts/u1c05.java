/*
 * Adapts list elements in both directions: ⴊ unwraps a u2c31 to its inner field, and Ầ wraps a
 * u48c in a new u2c31.
 */
package nts;

import java.util.List;

/** The engine's trusted certificates (u48c) seen as the SDK's certificate objects (u2c31). */
public final class u1c05 extends u566 {

  public u1c05(List list, boolean readOnly) {
    super(list, readOnly);
  }

  @Override
  public Object ⴊ(Object object) {
    return ((u2c31) object).ⴊ;
  }

  @Override
  public Object Ầ(Object object) {
    return new u2c31((u48c) object);
  }
}
