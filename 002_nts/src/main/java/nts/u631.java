/*
 * Wraps engine errors for the host; the one-argument form reuses the engine error's own message.
 */
package nts;

import com.alrovan.ipworks3ds.sdk.exception.SDKRuntimeException;

/** An engine error (u18d7) handed to the host as an SDKRuntimeException. */
public class u631 extends SDKRuntimeException {
  public u631(u18d7 e) {
    super(e.getMessage(), e);
  }

  public u631(String message, u18d7 e) {
    super(message, e);
  }
}
