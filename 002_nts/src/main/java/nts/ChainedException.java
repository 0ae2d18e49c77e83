/*
 * Wraps a u2131 exception, keeping its message and its ⴊ value as code.
 */
package nts;

/**
 * 链接异常，用于包装u2131及继承类异常信息
 */
public class ChainedException extends Exception {
  public int code;

  public ChainedException(u2131 e) {
    super(e.getMessage(), innermost(e));
    this.code = e.ⴊ;
  }

  /**
   * Follows getCause until it reaches null or the first throwable that is not a u2131, and returns
   * that as the cause.
   */
  private static Throwable innermost(Throwable e) {
    Throwable ex = e;
    while (true) {
      if (ex == null) {
        break;
      }
      if (!(ex instanceof u2131)) {
        break;
      }
      ex = ex.getCause();
    }
    return ex;
  }
}
