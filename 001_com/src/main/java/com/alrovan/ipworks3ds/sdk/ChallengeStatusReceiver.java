package com.alrovan.ipworks3ds.sdk;

/**
 * Implemented by the host app to receive the outcome of a challenge.
 */
public interface ChallengeStatusReceiver {

    /** The challenge could not go on because of an error inside the SDK. */
    void runtimeError(RuntimeErrorEvent runtimeErrorEvent);

    /** The ACS ended the challenge; the event holds the transaction status. */
    void completed(CompletionEvent completionEvent);

    /** The cardholder cancelled the challenge. */
    void cancelled();

    /** The challenge ran out of the time that doChallenge gave it. */
    void timedout();

    /** A protocol error (an error message sent to or received from the ACS) ended the challenge. */
    void protocolError(ProtocolErrorEvent protocolErrorEvent);
}
