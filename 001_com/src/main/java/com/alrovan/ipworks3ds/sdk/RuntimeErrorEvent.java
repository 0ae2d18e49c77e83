/*
 * Exposes only an error code and a message, both as strings.
 */
package com.alrovan.ipworks3ds.sdk;

/**
 * An error inside the SDK that ended a challenge, as {@link ChallengeStatusReceiver#runtimeError}
 * receives it.
 */
public interface RuntimeErrorEvent {

    String getErrorCode();

    String getErrorMessage();
}
