/*
 * Holds an optional ChallengeStatusReceiver and forwards each of the five challenge outcomes to it
 * unchanged. Every method checks for null first, so a wrapper built with null acts as a silent
 * sink.
 */
package nts;

import com.alrovan.ipworks3ds.sdk.ChallengeStatusReceiver;
import com.alrovan.ipworks3ds.sdk.CompletionEvent;
import com.alrovan.ipworks3ds.sdk.ProtocolErrorEvent;

/** Hands the outcome of a challenge on to the host's receiver; without one, it is dropped. */
public class u12ce {
  public ChallengeStatusReceiver ⴊ;

  public u12ce(ChallengeStatusReceiver receiver) {
    this.ⴊ = receiver;
  }

  /**
   * The u80b event is handed directly to the receiver's runtimeError.
   */
  public void runtimeError(u80b event) {
    if (ⴊ != null) {
      ⴊ.runtimeError(event);
    }
  }

  public void completed(CompletionEvent event) {
    if (ⴊ != null) {
      ⴊ.completed(event);
    }
  }

  public void cancelled() {
    if (ⴊ != null) {
      ⴊ.cancelled();
    }
  }

  public void timedout() {
    if (ⴊ != null) {
      ⴊ.timedout();
    }
  }

  public void protocolError(ProtocolErrorEvent event) {
    if (ⴊ != null) {
      ⴊ.protocolError(event);
    }
  }
}
