/*
 * Wraps one u788 state so it can be cloned deeply: clone copies the state through u788.clone,
 * whereas the constructor taking a u788 shares it.
 */
package nts;

/**
 * 状态持有类
 * State Holder
 */
public class u190e implements Cloneable {
  public u788 ⴊ = null;

  public u190e() {
    super();
    // The default constructor holds a fresh u788 rather than null.
    ⴊ = new u788();
  }

  public u190e(String develop, String product, int justification, int indent) {
    super();
    ⴊ = new u788(develop, product, justification, indent);
  }

  public u190e(u788 holder) {
    super();
    // Wraps the given state without copying it.
    ⴊ = holder;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Clones the state, so the copy does not share it with the original.
    return new u190e((u788)ⴊ.clone());
  }
}
