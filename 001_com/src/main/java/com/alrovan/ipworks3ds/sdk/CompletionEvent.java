/*
 * Immutable holder: the constructor stores both strings unchecked and the getters return them as
 * they are, so a null passed in comes back as null.
 */
package com.alrovan.ipworks3ds.sdk;

/**
 * The end of a challenge that the ACS completed, as {@link ChallengeStatusReceiver#completed}
 * receives it: the SDK transaction ID and the transaction status of the last CRes.
 */
public class CompletionEvent {

    private final String sdkTransactionID;
    private final String transactionStatus;

    public CompletionEvent(String sdkTransactionID, String transactionStatus) {
        this.sdkTransactionID = sdkTransactionID;
        this.transactionStatus = transactionStatus;
    }

    /**
     * The getter spells SDK in capitals, although the field is sdkTransactionID.
     */
    public String getSDKTransactionID() {
        return sdkTransactionID;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }
}
