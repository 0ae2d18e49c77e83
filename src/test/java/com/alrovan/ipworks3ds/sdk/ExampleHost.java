/*
 * Runs the whole host-side sequence once and prints each result. It builds the test config and
 * initializes the service with listeners that print every event. It then reads the version and
 * warnings, creates a transaction and reads its request parameters and progress view, starts a
 * challenge, and closes and cleans up. Each step goes through run or act, which print either the
 * step's value or the exception that stopped it and then carry on, so one failing step never stops
 * the rest.
 */
package com.alrovan.ipworks3ds.sdk;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example host app: it does the host's part of every job, from ThreeDS2Service.INSTANCE, and
 * prints what comes back. Robolectric plays the device. Start it with
 * {@code mvn -B -q test -Dtest=ExampleHost}.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ThreeDS2Service sdk = ThreeDS2Service.INSTANCE;

        // A directory server whose key certificate and CA the JDK makes at run time.
        ConfigParameters config = SdkHost.config();
        // Prints the names in the key group, which are the directory server RIDs.
        print("ConfigParameters", config.getParamNamesInGroup(ConfigParameters.Builder.GROUP_DIRECTORY_SERVER_KEY));

        ClientEventListener events = new ClientEventListener() {
            public void fireLog(int level, String message, String type) {
                print("ClientEventListener.fireLog", level + " " + message + " " + type);
            }

            public void fireDataPacketIn(byte[] packet) {
                print("ClientEventListener.fireDataPacketIn", packet.length + " bytes");
            }

            public void fireDataPacketOut(byte[] packet) {
                print("ClientEventListener.fireDataPacketOut", packet.length + " bytes");
            }

            public void fireSSLServerAuthentication(byte[] cert, String subject, String issuer, String status, boolean[] accept) {
                print("ClientEventListener.fireSSLServerAuthentication", subject + " / " + status);
            }

            public void fireSSLStatus(String message) {
                print("ClientEventListener.fireSSLStatus", message);
            }
        };
        // Every security event is printed as its severity followed by the event.
        SecurityEventListener security = (severity, event) -> print("SecurityEventListener.alarm", severity + " " + event);

        act("initialize", () -> sdk.initialize(app, config, "en-US", null, events, security));
        run("getSDKVersion", sdk::getSDKVersion);
        run("getWarnings", () -> {
            StringBuilder text = new StringBuilder();
            // Each warning is printed as its ID and severity, followed by a semicolon.
            for (Warning warning : sdk.getWarnings()) {
                text.append(warning.getID()).append(' ').append(warning.getSeverity()).append("; ");
            }
            return text;
        });

        // A one-element array, because the lambdas may only capture effectively final locals. If
        // createTransaction fails, the later steps hit a NullPointerException, which run prints as
        // "stopped".
        Transaction[] transaction = new Transaction[1];
        run("createTransaction", () -> transaction[0] = sdk.createTransaction(SdkHost.RID, "2.2.0"));
        run("getAuthenticationRequestParameters", () -> {
            AuthenticationRequestParameters p = transaction[0].getAuthenticationRequestParameters();
            return "sdkTransId=" + p.getSdkTransId() + " sdkAppId=" + p.getSdkAppId()
                    + " ephemeralKey=" + p.getSdkEphemPubKey() + " deviceData=" + p.getEncDeviceInfo();
        });

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        run("getProgressView", () -> transaction[0].getProgressView(activity).getClass().getSimpleName());

        ChallengeParameters challenge = new ChallengeParameters();
        challenge.set3DSServerTransactionID("8a880dc0-d2d2-4067-bcb1-b08d1690b26e");
        challenge.setAcsTransactionID("d7c1ee99-9478-44a6-b1f2-391e29c6b340");
        challenge.setAcsRefNumber("ACS-REF-1");
        challenge.setAcsSignedContent("");
        ChallengeStatusReceiver receiver = new ChallengeStatusReceiver() {
            public void completed(CompletionEvent e) {
                print("ChallengeStatusReceiver.completed", e.getTransactionStatus());
            }

            public void cancelled() {
                print("ChallengeStatusReceiver.cancelled", "");
            }

            public void timedout() {
                print("ChallengeStatusReceiver.timedout", "");
            }

            public void protocolError(ProtocolErrorEvent e) {
                print("ChallengeStatusReceiver.protocolError", e.getErrorMessage().getErrorCode() + " "
                        + e.getErrorMessage().getErrorDescription());
            }

            public void runtimeError(RuntimeErrorEvent e) {
                print("ChallengeStatusReceiver.runtimeError", e.getErrorCode() + " " + e.getErrorMessage());
            }
        };
        // The last argument, 5, is the timeout passed to doChallenge.
        act("doChallenge", () -> transaction[0].doChallenge(activity, challenge, receiver, 5));

        // close and cleanup still run after a failed doChallenge, because each step catches its
        // own exception.
        act("close", () -> transaction[0].close());
        act("cleanup", () -> sdk.cleanup(app));
    }

    private interface Step {
        Object call() throws Exception;
    }

    private interface VoidStep {
        void call() throws Exception;
    }

    /**
     * Wraps a void step so that success prints "done".
     */
    private static void act(String job, VoidStep step) {
        run(job, () -> {
            step.call();
            return "done";
        });
    }

    /**
     * Only Exception is caught; an Error thrown by a step ends the whole test.
     */
    private static void run(String job, Step step) {
        try {
            print(job, step.call());
        } catch (Exception e) {
            print(job, "stopped: " + e);
        }
    }

    private static void print(String what, Object value) {
        System.out.println(what + ": " + value);
    }
}
