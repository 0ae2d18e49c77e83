/*
 * Immutable pair of the SDK transaction ID and an ErrorMessage, both set once by the constructor;
 * neither is checked, so a null passed in is returned as null.
 */
package com.alrovan.ipworks3ds.sdk;

/**
 * A protocol error that ended a challenge, as {@link ChallengeStatusReceiver#protocolError}
 * receives it.
 */
public class ProtocolErrorEvent {

    private final String sdkTransactionID;
    private final ErrorMessage errorMessage;

    public ProtocolErrorEvent(String sdkTransactionID, ErrorMessage errorMessage) {
        this.sdkTransactionID = sdkTransactionID;
        this.errorMessage = errorMessage;
    }

    public String getSDKTransactionID() {
        return sdkTransactionID;
    }

    public ErrorMessage getErrorMessage() {
        return errorMessage;
    }
}
