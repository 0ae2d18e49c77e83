package com.alrovan.ipworks3ds.sdk;

/**
 * Represents the challenge parameters.
 */
public final class ChallengeParameters {
    /**
     * These fields are public and can also be set directly, bypassing the setters.
     */
    public String threeDSServerTransactionID;

    /**
     * These values are passed through to the challenge flow. No validation or null check is done
     * in this class.
     */
    public String acsTransactionID;

    public String acsRefNumber;

    public String acsSignedContent;

    public String threeDSRequestorAppURL;

    public String threeDSServerAuthResponse;

    /**
     * Retrieves challenge parameter {@link #acsTransactionID}
     */
    public String getAcsTransactionID() {
        return acsTransactionID;
    }

    /**
     * Updates challenge parameter {@link #acsTransactionID}
     */
    public void setAcsTransactionID(String acsTransactionID) {
        this.acsTransactionID = acsTransactionID;
    }

    /**
     * Retrieves challenge parameter {@link #acsRefNumber}
     */
    public String getAcsRefNumber() {
        return acsRefNumber;
    }

    /**
     * Updates challenge parameter {@link #acsRefNumber}
     */
    public void setAcsRefNumber(String acsRefNumber) {
        this.acsRefNumber = acsRefNumber;
    }

    /**
     * Retrieves challenge parameter {@link #acsSignedContent}
     */
    public String getAcsSignedContent() {
        return acsSignedContent;
    }

    /**
     * Updates challenge parameter {@link #threeDSRequestorAppURL}
     */
    public void setThreeDSRequestorAppURL(String threeDSRequestorAppURL) {
        this.threeDSRequestorAppURL = threeDSRequestorAppURL;
    }

    /**
     * Retrieves challenge parameter {@link #threeDSRequestorAppURL}
     */
    public String getThreeDSRequestorAppURL() {
        return threeDSRequestorAppURL;
    }

    /**
     * Updates challenge parameter {@link #acsSignedContent}
     */
    public void setAcsSignedContent(String acsSignedContent) {
        this.acsSignedContent = acsSignedContent;
    }

    /**
     * Updates challenge parameter {@link #threeDSServerTransactionID}
     */
    public void set3DSServerTransactionID(String threeDSServerTransactionID) {
        // The accessor names use a "3DS" prefix, while the field uses "threeDS". Both refer to the
        // same value.
        this.threeDSServerTransactionID = threeDSServerTransactionID;
    }

    /**
     * Retrieves challenge parameter {@link #threeDSServerTransactionID}
     */
    public String get3DSServerTransactionID() {
        return threeDSServerTransactionID;
    }

    /**
     * Updates challenge parameter {@link #threeDSServerAuthResponse}
     */
    public void setThreeDSServerAuthResponse(String authResponse) {
        // This stores the value unchanged. The parameter name differs from the field name, but the
        // assignment goes to threeDSServerAuthResponse.
        this.threeDSServerAuthResponse = authResponse;
    }

    /**
     * Retrieves challenge parameter {@link #threeDSServerAuthResponse}
     */
    public String getThreeDSServerAuthResponse() {
        return threeDSServerAuthResponse;
    }
}
