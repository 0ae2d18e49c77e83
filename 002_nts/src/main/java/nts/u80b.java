/*
 * Carries a code and a message unchanged to the host through the SDK's error event interface.
 */
package nts;

import com.alrovan.ipworks3ds.sdk.RuntimeErrorEvent;

/** The runtime error that the host's ChallengeStatusReceiver receives: a code and a message. */
public class u80b implements RuntimeErrorEvent {
  public String ⴊ;
  public String ձ;

  public u80b(String code, String message) {
    this.ⴊ = code;
    this.ձ = message;
  }

  @Override
  public String getErrorCode() {
    return ⴊ;
  }

  @Override
  public String getErrorMessage() {
    return ձ;
  }
}
