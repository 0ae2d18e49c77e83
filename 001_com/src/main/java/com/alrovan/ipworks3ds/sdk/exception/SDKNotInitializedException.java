/*
 * Unchecked exception that takes only a message; it has no constructor for a cause.
 */
package com.alrovan.ipworks3ds.sdk.exception;

/**
 * Thrown when a method is called before the SDK is initialized.
 */
public class SDKNotInitializedException extends RuntimeException {

    public SDKNotInitializedException(String message) {
        super(message);
    }
}
