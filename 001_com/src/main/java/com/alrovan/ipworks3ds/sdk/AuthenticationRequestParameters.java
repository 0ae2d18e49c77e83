/*
 * Declares seven String getters, one per value of the request; AuthRequestParams implements them
 * by returning final fields that its constructor sets.
 */
package com.alrovan.ipworks3ds.sdk;

/**
 * The values that the host app sends to its 3-D Secure server in the authentication request.
 * They are built once per transaction by {@link Transaction#getAuthenticationRequestParameters()}.
 */
public interface AuthenticationRequestParameters {

    String getDeviceInformation();

    String getEncDeviceInfo();

    String getSdkTransId();

    String getSdkEphemPubKey();

    String getSdkAppId();

    String getSdkReference();

    String getSignature();
}
