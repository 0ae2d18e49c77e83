/*
 * Declares the calls made on one transaction: the request parameters, the challenge with its
 * receiver and timeout, a progress dialog, and close. Every exception named here is a
 * RuntimeException subclass, so callers are not forced to catch them.
 */
package com.alrovan.ipworks3ds.sdk;

import android.app.Activity;
import android.app.ProgressDialog;

import com.alrovan.ipworks3ds.sdk.exception.InvalidInputException;
import com.alrovan.ipworks3ds.sdk.exception.SDKRuntimeException;

/**
 * A 3-D Secure transaction, made by {@link ThreeDS2Service#createTransaction(String, String)}.
 */
public interface Transaction {

    AuthenticationRequestParameters getAuthenticationRequestParameters() throws SDKRuntimeException;

    void doChallenge(Activity activity, ChallengeParameters challengeParameters,
                     ChallengeStatusReceiver challengeStatusReceiver, int timeOut)
            throws InvalidInputException, SDKRuntimeException;

    ProgressDialog getProgressView(Activity activity) throws InvalidInputException;

    void close();
}
