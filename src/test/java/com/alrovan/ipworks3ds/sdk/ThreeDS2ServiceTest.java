/*
 * Tests the service lifecycle on the shared ThreeDS2Service.INSTANCE: initialize with the SdkHost
 * config, the calls allowed only after it, and cleanup. Because every test uses the same instance,
 * each one ends in cleanup, and the catch there lets tests that never initialized pass. Security
 * events are recorded as "severity event" strings and compared with the warnings getWarnings
 * returns.
 */
package com.alrovan.ipworks3ds.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;

import com.alrovan.ipworks3ds.sdk.customization.UiCustomization;
import com.alrovan.ipworks3ds.sdk.exception.InvalidInputException;
import com.alrovan.ipworks3ds.sdk.exception.SDKAlreadyInitializedException;
import com.alrovan.ipworks3ds.sdk.exception.SDKNotInitializedException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import nts.SecurityChecker;
import nts.u571;

/**
 * initialize, cleanup, getSDKVersion and getWarnings, run from ThreeDS2Service.INSTANCE
 * as a host app calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreeDS2ServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Alarms in arrival order, one string per security event.
     */
    private final List<String> alarms = new ArrayList<>();

    private final SecurityEventListener securityListener =
            (severity, event) -> alarms.add(severity + " " + event);

    @After
    public void cleanup() {
        try {
            ThreeDS2Service.INSTANCE.cleanup(app);
        } catch (SDKNotInitializedException ignored) {
            // the test left it uninitialized
        }
    }

    private void initialize() throws Exception {
        ThreeDS2Service.INSTANCE.initialize(app, SdkHost.config(), "en-US", new UiCustomization(), null, securityListener);
    }

    @Test
    public void initializeRaisesEachWarningAsItsSecurityEvent() throws Exception {
        initialize();

        // Builds the expected alarms in warning order, mapping each known SecurityChecker code to
        // the severity and event it should raise; warnings with other codes add nothing.
        List<String> expected = new ArrayList<>();
        boolean tampered = false;
        for (Warning warning : ThreeDS2Service.INSTANCE.getWarnings()) {
            String id = warning.getID();
            if (SecurityChecker.ROOT_CODE.equals(id)) {
                expected.add("HIGH ROOT");
            } else if (SecurityChecker.SIGNATURE_CODE.equals(id)) {
                expected.add("HIGH TAMPERED");
                tampered = true;
                assertEquals(Warning.Severity.HIGH, warning.getSeverity());
            } else if (SecurityChecker.EMULATOR_CODE.equals(id)) {
                expected.add("HIGH EMULATOR");
            } else if (SecurityChecker.DEBUGGER_CODE.equals(id)) {
                expected.add("MEDIUM DEBUG_ENABLED");
            }
        }
        // The app was not installed from a trusted store here, so its signature counts as tampered.
        assertTrue(tampered);
        // Equal lists mean each known warning raised exactly one alarm, in the same order, and
        // nothing else did.
        assertEquals(expected, alarms);
    }

    @Test
    public void initializeRunsTheLicenceCheckWhichRefusesTheLicence() throws Exception {
        initialize();

        // The refused licence is shown in the SDK's dialog (its texts are hidden strings).
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        String message = shadowOf(dialog).getMessage().toString();
        // Only the start and the end of the message are compared, each built with u571.ṯ; the
        // middle is not checked.
        assertTrue(message.startsWith(u571.ṯ(0, 25, 65) + "\r\n" + u571.ṯ(54, 62, 91)));
        assertTrue(message.endsWith(u571.ṯ(253, 13, 119) + u571.ṯ(25, 17, 2) + "."));
    }

    @Test
    public void logEventsStopAtTheHiddenLogLevelName() throws Exception {
        List<String> lines = new ArrayList<>();
        ClientEventListener events = new ClientEventListener() {
            public void fireLog(int logLevel, String message, String logType) {
                lines.add(logLevel + " " + message + " " + logType);
            }

            public void fireDataPacketIn(byte[] dataPacket) {
            }

            public void fireDataPacketOut(byte[] dataPacket) {
            }

            public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
            }

            public void fireSSLStatus(String message) {
            }
        };
        ThreeDS2Service.INSTANCE.initialize(app, SdkHost.config(), "en-US", null, events, securityListener);

        // The security checks report their codes at level 2, but the log level is read from the
        // engine under a hidden name (u13c6:336); the stand-in names nothing, so it stays 0.
        assertFalse(ThreeDS2Service.INSTANCE.getWarnings().isEmpty());
        assertTrue(lines.isEmpty());
    }

    @Test
    public void secondInitializeIsRejected() throws Exception {
        initialize();

        // The second call fails even with the same arguments.
        assertThrows(SDKAlreadyInitializedException.class, this::initialize);
    }

    @Test
    public void callsBeforeInitializeAreRejected() {
        // Every call is rejected before initialize; cleanup throws too instead of doing nothing.
        assertThrows(SDKNotInitializedException.class,
                () -> ThreeDS2Service.INSTANCE.createTransaction(SdkHost.RID, "2.2.0"));
        assertThrows(SDKNotInitializedException.class, () -> ThreeDS2Service.INSTANCE.getSDKVersion());
        assertThrows(SDKNotInitializedException.class, () -> ThreeDS2Service.INSTANCE.getWarnings());
        assertThrows(SDKNotInitializedException.class, () -> ThreeDS2Service.INSTANCE.cleanup(app));
    }

    @Test
    public void initializeRejectsAMissingConfigOrContext() throws Exception {
        ConfigParameters config = SdkHost.config();
        // Both null inputs are rejected, and neither attempt leaves the service initialized, as
        // the last assert shows.
        assertThrows(InvalidInputException.class,
                () -> ThreeDS2Service.INSTANCE.initialize(app, null, "en-US", null, null, null));
        assertThrows(InvalidInputException.class,
                () -> ThreeDS2Service.INSTANCE.initialize(null, config, "en-US", null, null, null));
        assertThrows(SDKNotInitializedException.class, () -> ThreeDS2Service.INSTANCE.getWarnings());
    }

    @Test
    public void sdkVersionIsTheBuildVersion() throws Exception {
        initialize();

        assertEquals(BuildConfig.VERSION_NAME, ThreeDS2Service.INSTANCE.getSDKVersion());
    }

    @Test
    public void warningsAreHandedOutAsCopies() throws Exception {
        initialize();

        List<Warning> first = ThreeDS2Service.INSTANCE.getWarnings();
        List<Warning> second = ThreeDS2Service.INSTANCE.getWarnings();
        // Each call returns a new list with equal contents; clearing one list leaves the service's
        // warnings unchanged.
        assertNotSame(first, second);
        assertEquals(first, second);
        first.clear();
        assertEquals(second, ThreeDS2Service.INSTANCE.getWarnings());
    }

    @Test
    public void cleanupEndsTheSessionAndItsTransactions() throws Exception {
        initialize();
        Transaction transaction = ThreeDS2Service.INSTANCE.createTransaction(SdkHost.RID, "2.2.0");

        ThreeDS2Service.INSTANCE.cleanup(app);

        assertThrows(SDKNotInitializedException.class, () -> ThreeDS2Service.INSTANCE.getWarnings());
        // A transaction created before cleanup can no longer be used after it.
        assertThrows(SDKNotInitializedException.class, transaction::getAuthenticationRequestParameters);
        // A fresh initialize after cleanup succeeds and produces the warnings again.
        initialize();
        assertFalse(ThreeDS2Service.INSTANCE.getWarnings().isEmpty());
    }
}
