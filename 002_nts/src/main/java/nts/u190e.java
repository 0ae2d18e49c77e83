package nts;

/**
 * 状态持有类
 * State Holder
 */
public class StateHolder implements Cloneable {
  public u788 state = null;

  public StateHolder() {
    super();
    state = new u788();
  }

  public StateHolder(String develop, String product, int justification, int indent) {
    super();
    state = new u788(develop, product, justification, indent);
  }

  public StateHolder(u788 holder) {
    super();
    // Wraps the given state without copying it.
    state = holder;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Clones the state, so the copy does not share it with the original.
    return new StateHolder((u788)state.clone());
  }
}
