/*
 * Unchecked exception; one constructor takes a message, and the other also keeps a cause for
 * getCause().
 */
package com.alrovan.ipworks3ds.sdk.exception;

/**
 * Thrown on an internal SDK error.
 */
public class SDKRuntimeException extends RuntimeException {

    public SDKRuntimeException(String message) {
        super(message);
    }

    public SDKRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
