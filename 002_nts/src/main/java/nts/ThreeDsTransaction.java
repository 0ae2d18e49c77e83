/*
 * Implements the 3DS SDK Transaction interface for one server transaction ID and SDK reference,
 * working through the shared u3028.ᑠ instance. getAuthenticationRequestParameters builds its
 * result once and caches it in authRequestParams. doChallenge checks the timeout, registers the
 * receiver, shows the progress dialog on the UI thread, and hands the server auth response to the
 * session. It then waits on u198d.ⴊ and starts an activity when that returns true. getProgressView
 * and doChallenge lazily create the same dialog, and close dismisses it and clears both cached
 * objects.
 */
package nts;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;

import com.alrovan.ipworks3ds.sdk.AuthenticationRequestParameters;
import com.alrovan.ipworks3ds.sdk.ChallengeParameters;
import com.alrovan.ipworks3ds.sdk.ChallengeStatusReceiver;
import com.alrovan.ipworks3ds.sdk.Transaction;
import com.alrovan.ipworks3ds.sdk.exception.InvalidInputException;
import com.alrovan.ipworks3ds.sdk.exception.SDKRuntimeException;

import java.util.Objects;

public class ThreeDsTransaction implements Transaction {

    public final String serverTransactionId;
    public final String sdkReference;
    /**
     * Null until the first getAuthenticationRequestParameters call and reset by close, so a later
     * call rebuilds it.
     */
    public AuthRequestParams authRequestParams;
    /**
     * Created lazily by getProgressView or by the UI-thread runnable in doChallenge, with
     * identical settings on both paths; close sets it back to null.
     */
    public u153b progressDialog;

    public ThreeDsTransaction(String transactionId, String sdkReference) {
        serverTransactionId = transactionId;
        this.sdkReference = sdkReference;
    }

    /**
     * Without a session the code is empty and matches no case, so it ends as INVALID; for example
     * "03" yields MULTI_SELECT.
     */
    public static u1bba getChallengeUiType() {
        u1358 session = u3028.ᑠ.Ầ().engine;
        String uiType;
        if (session == null) {
            uiType = "";
        } else {
            uiType = session.connection.ゥ.ⴊ();
        }

        if ("01".equals(uiType)) {
            return u1bba.TEXT;
        }
        if ("02".equals(uiType)) {
            return u1bba.SINGLE_SELECT;
        }
        if ("03".equals(uiType)) {
            return u1bba.MULTI_SELECT;
        }
        if ("04".equals(uiType)) {
            return u1bba.OOB;
        }
        if ("05".equals(uiType)) {
            return u1bba.HTML;
        }

        // Any unrecognised code, including the empty one, is appended to the logged message before
        // falling back to INVALID.
        u3028.ᑠ.ⴊ(u571.ᗫ(306, 16, 92) + uiType);
        return u1bba.INVALID;
    }

    @Override
    public void doChallenge(final Activity activity, ChallengeParameters challengeParameters, final ChallengeStatusReceiver challengeStatusReceiver, int timeout) throws InvalidInputException, SDKRuntimeException {
        // Rejected before any state changes; a timeout of exactly 5 is accepted.
        if (timeout < 5) {
            throw new InvalidInputException(u571.ᗫ(90, 48, 107));
        } else {
            // The receiver is wrapped and stored on the shared instance before any dialog or
            // session work starts.
            u3028.ᑠ.runtime = new u12ce(challengeStatusReceiver);
            boolean completed;

            try {
                // Called off the UI thread, this only posts the dialog setup, so the session work
                // below does not wait for the dialog to appear.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog == null) {
                            u3028.ᑠ.ձ(u571.ᗫ(262, 26, 75));
                            u1b24 settings = u3028.ᑠ.options;
                            boolean firstFlag = settings.ⴊ;
                            boolean secondFlag = settings.ձ;
                            u153b dialog = new u153b(activity);
                            dialog.ⴊ(2);
                            dialog.ᬤ = secondFlag;
                            dialog.ᗫ = firstFlag;
                            dialog.ἔ = serverTransactionId;
                            dialog.ዎ = true;
                            progressDialog = dialog;
                        }

                        progressDialog.show();
                    }
                });

                try {
                    u13c6 logger = u3028.ᑠ.Ầ();
                    String threeDSServerAuthResponse = challengeParameters.getThreeDSServerAuthResponse();
                    logger.ⴊ(u571.ᗫ(138, 15, 39) + Objects.toString(challengeParameters.getThreeDSRequestorAppURL(), ""));
                    // A non-empty server auth response goes to the session. Otherwise the ACS
                    // transaction ID, server transaction ID and signed content are only logged,
                    // and the session gets null.
                    if (threeDSServerAuthResponse != null && !threeDSServerAuthResponse.isEmpty()) {
                        u1358 session = logger.engine;
                        if (session != null) {
                            session.ⴊ(threeDSServerAuthResponse);
                        }
                    } else {
                        logger.ⴊ(u571.ᗫ(153, 17, 49) + Objects.toString(challengeParameters.getAcsTransactionID(), ""));
                        logger.ⴊ(u571.ᗫ(170, 20, 54) + Objects.toString(challengeParameters.get3DSServerTransactionID(), ""));
                        logger.ⴊ(u571.ᗫ(190, 17, 3) + Objects.toString(challengeParameters.getAcsSignedContent(), ""));
                        u1358 session = logger.engine;
                        if (session != null) {
                            session.ⴊ((String) null);
                        }
                    }

                    logger.ⴊ(u571.ᗫ(207, 14, 111) + timeout);
                } catch (u18d7 e) {
                    u3028.ᑠ.Ầ(u571.ᗫ(221, 41, 49) + e.toString());
                    u3028.ᑠ.ⴊ(e);
                    return;
                }

                // Its result decides whether the intent from u571.ⴊ is started below.
                completed = u198d.ⴊ((Handler) null);
            } finally {
                // The progress dialog is dismissed on every exit path.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                    }
                });
            }

            // Reached only when u198d.ⴊ returned true, after the dismissal has been posted.
            if (completed) {
                activity.startActivity(u571.ⴊ(activity));
            }
        }
    }

    @Override
    public ProgressDialog getProgressView(Activity activity) throws InvalidInputException {
        // Same setup as in doChallenge, but it runs on the caller's thread and logs only when
        // u3028.ᑠ.core is non-null.
        if (progressDialog == null) {
            String message = u571.ᗫ(262, 26, 75);
            u13c6 sdkLogger = u3028.ᑠ.core;
            if (sdkLogger != null) {
                sdkLogger.ⴊ(2, message, u3028.TAG_A);
            }
            u1b24 settings = u3028.ᑠ.options;
            boolean firstFlag = settings.ⴊ;
            boolean secondFlag = settings.ձ;
            u153b dialog = new u153b(activity);
            dialog.ⴊ(2);
            dialog.ᬤ = secondFlag;
            dialog.ᗫ = firstFlag;
            dialog.ἔ = serverTransactionId;
            dialog.ዎ = true;
            progressDialog = dialog;
        }

        return progressDialog;
    }

    @Override
    public void close() {
        String message = u571.ᗫ(288, 18, 14);
        u13c6 sdkLogger = u3028.ᑠ.core;
        if (sdkLogger != null) {
            sdkLogger.ⴊ(2, message, u3028.TAG_A);
        }
        // Dropping the cached parameters and dialog lets a reused object rebuild both on the next
        // call.
        authRequestParams = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        progressDialog = null;
        u3028.ᑠ.Ầ().ⴊ();
    }

    @Override
    public AuthenticationRequestParameters getAuthenticationRequestParameters() throws SDKRuntimeException {
        // Built once; later calls return the cached object until close resets it.
        if (authRequestParams == null) {
            u13c6 logger = u3028.ᑠ.Ầ();
            logger.ձ();

            String sdkTransId;
            String encDeviceInfo;
            String signature;
            String sdkAppId;
            try {
                logger.ⴊ(u571.ᗫ(0, 16, 104) + sdkReference);
                logger.ձ(serverTransactionId);
                u1358 session = logger.engine;
                // Without a session the signature, and below the ephemeral key, fall back to empty
                // strings instead of failing.
                if (session == null) {
                    signature = "";
                } else {
                    signature = session.ᦝ();
                }
                encDeviceInfo = logger.ⴊ(u571.ᗫ(16, 10, 80));
                sdkTransId = logger.ⴊ(u571.ᗫ(26, 21, 63));
                sdkAppId = logger.ⴊ(u571.ᗫ(47, 18, 69));
            } catch (u18d7 e) {
                u3028.ᑠ.Ầ(u571.ᗫ(65, 25, 113) + e.toString());
                throw new u631(e);
            }

            String deviceInformation = logger.ἔ();
            u1358 session = logger.engine;
            String sdkEphemPubKey;
            if (session == null) {
                sdkEphemPubKey = "";
            } else {
                sdkEphemPubKey = session.connection.ᾍ();
            }

            // All arguments are strings passed by position, so their order must match the
            // AuthRequestParams constructor exactly.
            authRequestParams = new AuthRequestParams(deviceInformation, encDeviceInfo, sdkTransId, sdkEphemPubKey, sdkAppId, sdkReference, signature);
        }

        return authRequestParams;
    }
}
