/*
 * Immutable record of four strings, set once by the constructor and returned unchanged by the
 * getters.
 */
package com.alrovan.ipworks3ds.sdk;

/**
 * The error message of a protocol error: the one the SDK sent to the ACS, or the one the ACS sent.
 */
public class ErrorMessage {

    private final String transactionID;
    private final String errorCode;
    private final String errorDescription;
    private final String errorDetails;

    /**
     * All four parameters are String and none is checked, so arguments given out of the order
     * transactionID, errorCode, errorDescription, errorDetails still compile, and nulls pass
     * through.
     */
    public ErrorMessage(String transactionID, String errorCode, String errorDescription, String errorDetails) {
        this.transactionID = transactionID;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.errorDetails = errorDetails;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorDetails() {
        return errorDetails;
    }
}
