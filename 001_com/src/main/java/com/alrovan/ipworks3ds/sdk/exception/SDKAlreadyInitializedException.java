/*
 * Unchecked exception with neither a message nor a cause, so getMessage() returns null.
 */
package com.alrovan.ipworks3ds.sdk.exception;

/**
 * Thrown when the SDK is initialized a second time.
 */
public class SDKAlreadyInitializedException extends RuntimeException {

    public SDKAlreadyInitializedException() {
        super();
    }
}
