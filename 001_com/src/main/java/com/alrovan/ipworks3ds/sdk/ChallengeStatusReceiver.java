package com.alrovan.ipworks3ds.sdk;

/**
 * Implemented by the host app to receive the outcome of a challenge.
 */
public interface ChallengeStatusReceiver {
}
