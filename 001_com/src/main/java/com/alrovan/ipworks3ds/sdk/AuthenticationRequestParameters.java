package com.alrovan.ipworks3ds.sdk;

/**
 * The values that the host app sends to its 3-D Secure server in the authentication request.
 */
public interface AuthenticationRequestParameters {
}
