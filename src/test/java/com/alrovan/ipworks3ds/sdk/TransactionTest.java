/*
 * Runs the SDK's public flow on a Robolectric application. Each test initializes the shared
 * ThreeDS2Service.INSTANCE through start, creates a transaction and drives one call until it
 * succeeds or stops at a known point in the engine. The assertions pin that point by exception
 * type, top stack frame, callback outcome or message. Device data and the stored app id are read
 * back from the engine through the nts classes. cleanup after each test returns the service to an
 * uninitialized state, so the next start can initialize it again.
 */
package com.alrovan.ipworks3ds.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.alrovan.ipworks3ds.sdk.exception.InvalidInputException;
import com.alrovan.ipworks3ds.sdk.exception.SDKNotInitializedException;
import com.alrovan.ipworks3ds.sdk.exception.SDKRuntimeException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nts.SecurityChecker;
import nts.u13c6;
import nts.u3028;
import nts.u571;

/**
 * createTransaction, getAuthenticationRequestParameters, doChallenge, getProgressView and close,
 * run from ThreeDS2Service.INSTANCE as a host app calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionTest {

    /**
     * The Robolectric application context, used for initialize, for cleanup and for the SDK's
     * shared preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void cleanup() {
        try {
            // A test that threw before start finished leaves nothing to clean; cleanup then throws
            // SDKNotInitializedException, which is swallowed so the test's own failure is the one
            // reported.
            ThreeDS2Service.INSTANCE.cleanup(app);
        } catch (SDKNotInitializedException ignored) {
            // the test left it uninitialized
        }
    }

    private Transaction start(List<String> blacklist) throws Exception {
        // The blacklist goes into the config, and null excludes nothing: the first test still
        // finds the C013 entry. The locale is fixed at en-US and the three trailing arguments are
        // null.
        ThreeDS2Service.INSTANCE.initialize(app, SdkHost.config(blacklist), "en-US", null, null, null);
        // Every transaction here asks for message version 2.2.0 under SdkHost.RID. An unknown id
        // is accepted at this step and refused only later, as anUnknownDirectoryServerIsRefused
        // shows.
        return ThreeDS2Service.INSTANCE.createTransaction(SdkHost.RID, "2.2.0");
    }

    private String sdkAppId() {
        // Null until the SDK has stored an app id in its private preferences file.
        return app.getSharedPreferences(u13c6.PREFS_FILE, Context.MODE_PRIVATE).getString(u13c6.KEY_ID, null);
    }

    @Test
    public void createTransactionHandsTheDeviceDataAndAppIdToTheEngine() throws Exception {
        start(null);

        // The engine's device data, as getAuthenticationRequestParameters reads it after the DS key.
        String deviceData = u3028.ᑠ.Ầ().ἔ();
        // With no blacklist the C013 entry is collected, and the package name and the signature
        // code appear in the same data.
        assertTrue(deviceData.contains("C013"));
        assertTrue(deviceData.contains(app.getPackageName()));
        assertTrue(deviceData.contains(SecurityChecker.SIGNATURE_CODE));
        assertNotNull(sdkAppId());
        // The id kept in preferences is the one the engine's connection holds, so both read the
        // same stored value.
        assertEquals(sdkAppId(), u3028.ᑠ.Ầ().engine.connection.і.ⴊ());
    }

    @Test
    public void blacklistedDeviceParametersAreNotCollected() throws Exception {
        // Blacklisting C013 alone is enough to drop the package name from the collected data.
        start(Collections.singletonList("C013"));

        String deviceData = u3028.ᑠ.Ầ().ἔ();
        // With the blacklist applied, the data contains RE01.
        assertTrue(deviceData.contains("RE01"));
        assertFalse(deviceData.contains(app.getPackageName()));
    }

    @Test
    public void authenticationRequestParametersStopAtTheHiddenPemLabel() throws Exception {
        Transaction transaction = start(null);

        // The DS key certificate is read as PEM text; its label is compared with a hidden name
        // (u127b.java:381), so the certificate takes the key path and stops at u127b.java:390.
        NullPointerException e = assertThrows(NullPointerException.class, transaction::getAuthenticationRequestParameters);
        // The top stack frame pins where the call stopped: the NullPointerException must come from
        // nts.u127b and not from the caller.
        assertEquals("nts.u127b", e.getStackTrace()[0].getClassName());
    }

    @Test
    public void doChallengeStopsAtTheCReqMessageVersion() throws Exception {
        Transaction transaction = start(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> outcomes = new ArrayList<>();
        ChallengeStatusReceiver receiver = new ChallengeStatusReceiver() {
            public void completed(CompletionEvent e) {
                outcomes.add("completed");
            }

            public void cancelled() {
                outcomes.add("cancelled");
            }

            public void timedout() {
                outcomes.add("timedout");
            }

            public void protocolError(ProtocolErrorEvent e) {
                outcomes.add("protocolError " + e.getErrorMessage().getErrorCode());
            }

            public void runtimeError(RuntimeErrorEvent e) {
                outcomes.add("runtimeError " + e.getErrorCode());
            }
        };

        // A timeout of 4 is refused before anything reaches the receiver. A timeout of 5 is
        // accepted and passes on to the engine.
        assertThrows(InvalidInputException.class, () -> transaction.doChallenge(activity, new ChallengeParameters(), receiver, 4));
        // The engine refuses to build the CReq: the message version must be one of the hidden
        // version names (u1f2e.java:926), so the receiver gets the protocol error and no request
        // is sent.
        transaction.doChallenge(activity, new ChallengeParameters(), receiver, 5);
        // The list is checked as soon as doChallenge returns, so the single callback has already
        // been delivered by then. Its error code is 102.
        assertEquals(Collections.singletonList("protocolError 102"), outcomes);
    }

    @Test
    public void anUnknownDirectoryServerIsRefused() throws Exception {
        start(null);
        // Creating a transaction with an unregistered RID does not fail; the refusal waits until
        // getAuthenticationRequestParameters is called.
        Transaction transaction = ThreeDS2Service.INSTANCE.createTransaction("A999999999", "2.2.0");

        SDKRuntimeException e = assertThrows(SDKRuntimeException.class, transaction::getAuthenticationRequestParameters);
        // The message is the text u571.ձ builds from these three numbers, followed by the refused
        // RID.
        assertEquals(u571.ձ(218, 24, 35) + "A999999999", e.getMessage());
    }

    @Test
    public void progressViewIsOneDialogPerTransaction() throws Exception {
        Transaction transaction = start(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ProgressDialog dialog = transaction.getProgressView(activity);
        // A second call returns the same dialog object rather than building a new one.
        assertSame(dialog, transaction.getProgressView(activity));
        dialog.show();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.isIndeterminate());
        // The dialog shows as an indeterminate spinner that the user cannot cancel.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void closeDropsTheDialogAndTheEngine() throws Exception {
        Transaction transaction = start(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialog dialog = transaction.getProgressView(activity);
        dialog.show();
        // The count is taken after the first dialog is shown, so the final check sees only dialogs
        // shown after close.
        int dialogs = ShadowDialog.getShownDialogs().size();

        transaction.close();

        // close dismissed the dialog that was showing.
        assertFalse(dialog.isShowing());
        // close also dropped the dialog, so the next getProgressView builds a fresh one.
        assertNotSame(dialog, transaction.getProgressView(activity));
        // The next use starts a new engine, whose licence check refuses again and shows its dialog
        // (before the DS key stops the job at the hidden PEM label).
        assertThrows(NullPointerException.class, transaction::getAuthenticationRequestParameters);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }
}
