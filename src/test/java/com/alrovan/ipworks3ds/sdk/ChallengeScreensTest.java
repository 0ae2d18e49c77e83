/*
 * Drives each challenge screen under Robolectric in the same order as a challenge run. Setup
 * initializes the singleton service, creates a transaction, takes the engine object from it and
 * installs the receiver wrapper. Each test then writes a response's fields into that engine
 * through cres, starts the screen through open from the intent u571 builds, acts on its views,
 * menu or lifecycle, and checks the engine fields and the outcomes list. The order cres, then
 * open, then interaction is required, because setup in open makes the screen read the engine
 * fields once. Teardown clears the static state, so every test begins uninitialized.
 */
package com.alrovan.ipworks3ds.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrovan.ipworks3ds.sdk.core.ClientMultiSelectChallengeListener;
import com.alrovan.ipworks3ds.sdk.core.ClientOutOfBandChallengeListener;
import com.alrovan.ipworks3ds.sdk.core.ClientSingleSelectorChallengeListener;
import com.alrovan.ipworks3ds.sdk.core.ClientTextChallengeListener;
import com.alrovan.ipworks3ds.sdk.core.ClientWebChallengeListener;
import com.alrovan.ipworks3ds.sdk.core.MyWebView;
import com.alrovan.ipworks3ds.sdk.exception.SDKNotInitializedException;
import com.alrovan.ipworks3ds.sdk.exception.SDKRuntimeException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import nts.u12ce;
import nts.u1220;
import nts.u172b;
import nts.u18d7;
import nts.u198d;
import nts.u2131;
import nts.u2d0a;
import nts.u3028;
import nts.u43b;
import nts.u571;

/**
 * The challenge screens, opened as doChallenge opens them, with the engine's fields set
 * as a CRes of the screen's UI type sets them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeScreensTest {

    /**
     * Both IDs are written into the engine by cres and expected back word for word in the
     * completed and protocolError outcome strings.
     */
    private static final String SDK_TRANS_ID = "8a880dc0-d2d2-4067-bcb1-b08d1690b26e";
    private static final String ACS_TRANS_ID = "d7c1ee99-9478-44a6-b1f2-391e29c6b340";

    /**
     * The Robolectric application context used for initialize and cleanup.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * One string per receiver callback, in call order; tests compare whole lists, so a missing,
     * extra or reordered callback fails them.
     */
    private final List<String> outcomes = new ArrayList<>();

    /**
     * Each callback is flattened to one line that starts with its name, so a single list equality
     * checks both which callback ran and its data.
     */
    private final ChallengeStatusReceiver receiver = new ChallengeStatusReceiver() {
        @Override
        public void completed(CompletionEvent event) {
            outcomes.add("completed " + event.getSDKTransactionID() + " " + event.getTransactionStatus());
        }

        @Override
        public void cancelled() {
            outcomes.add("cancelled");
        }

        @Override
        public void timedout() {
            outcomes.add("timedout");
        }

        @Override
        public void protocolError(ProtocolErrorEvent event) {
            ErrorMessage message = event.getErrorMessage();
            // Joins the SDK transaction ID, the message's transaction ID, code, description and
            // details with single spaces, the exact shape
            // engineErrorsEndTheChallengeAsProtocolOrRuntimeErrors expects.
            outcomes.add("protocolError " + event.getSDKTransactionID() + " " + message.getTransactionID()
                    + " " + message.getErrorCode() + " " + message.getErrorDescription() + " " + message.getErrorDetails());
        }

        @Override
        public void runtimeError(RuntimeErrorEvent event) {
            outcomes.add("runtimeError " + event.getErrorCode());
        }
    };

    /**
     * The activity every screen is started from; shadowOf(host) captures the started intents.
     */
    private Activity host;
    /**
     * The single object cres writes and the assertions read; it is taken once per test, after
     * createTransaction.
     */
    private u172b engine;

    @Before
    public void start() throws Exception {
        // Null UI customization, event listener and security listener: these tests only need the
        // service to be initialized.
        ThreeDS2Service.INSTANCE.initialize(app, SdkHost.config(), "en-US", null, null, null);
        ThreeDS2Service.INSTANCE.createTransaction(SdkHost.RID, "2.2.0");
        // The field chain is read only after createTransaction has run, so this is the engine of
        // the transaction just created.
        engine = u3028.ᑠ.Ầ().engine.connection;
        // doChallenge registers the receiver before the challenge starts
        u3028.ᑠ.runtime = new u12ce(receiver);
        // A plain Activity plays the host app; setup brings it to the resumed state so it can
        // start screens.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void cleanup() {
        // These u198d calls and the service cleanup run after every test, because the service is
        // the shared INSTANCE and u198d is reached statically; without them the next test's
        // initialize would be rejected, as secondInitializeIsRejected shows.
        u198d.end();
        u198d.ⴊ = null;
        try {
            ThreeDS2Service.INSTANCE.cleanup(app);
        } catch (SDKNotInitializedException ignored) {
            // the test left it uninitialized
        }
    }

    /** The engine's fields as a CRes of uiType (01 to 05) sets them. */
    private void cres(String uiType) {
        // The flag set false here is the one finalCResCompletesTheChallenge sets true, together
        // with a status, to make u198d.next() return false.
        engine.ゥ.ዎ(uiType);
        engine.ᚓ = false;
        engine.ⶺ.ዎ(SDK_TRANS_ID);
        engine.ٲ.ዎ(ACS_TRANS_ID);
        // Cleared first, so a second cres call, as in
        // nextCResOpensItsScreenAndClosesThePreviousOne, does not append to the options of the
        // earlier response.
        engine.ⵜ.clear();
        // Every type except 05 gets a header and an info text; type 05 carries its whole content
        // as the HTML page set below.
        if (!"05".equals(uiType)) {
            engine.ӽ.ዎ("Payment authentication");
            engine.Ⱏ.ዎ("Confirm the payment of EUR 12.00 to Example Shop.");
        }
        // Types 01 to 03 share labels for the entry, submit, resend and whitelisting controls and
        // the expandable info texts; the text and resend tests read some of them back from the
        // screen.
        if ("01".equals(uiType) || "02".equals(uiType) || "03".equals(uiType)) {
            engine.Ἷ.ዎ("Your answer");
            engine.ਦ.ዎ("Submit");
            engine.ᢏ.ዎ("Send a new code");
            engine.ᡉ.ዎ("Trust Example Shop");
            engine.ᴸ.ዎ("Why am I asked?");
            engine.ᦣ.ዎ("Your bank checks that it is you.");
            engine.ፙ.ዎ("More information");
            engine.ᾧ.ዎ("The code is valid for ten minutes.");
        }
        // Types 02 and 03 get three options as key and label pairs; selecting the label at index 1
        // must send its key "email", not the label.
        if ("02".equals(uiType) || "03".equals(uiType)) {
            engine.ⵜ.add(new u1220("mobile", "Mobile **** 1234"));
            engine.ⵜ.add(new u1220("email", "Mail j***@example.com"));
            engine.ⵜ.add(new u1220("post", "Letter"));
        }
        // Type 04 gets the continue label and an info text, which
        // outOfBandReturnLinkRebuildsTheScreen later replaces.
        if ("04".equals(uiType)) {
            engine.ॺ.ዎ("Continue");
            engine.ᄀ.ዎ("Approve the payment in your bank app, then come back.");
        }
        // Type 05 gets a page with a form posting to acs.example; the HTML test's target check
        // matches that host.
        if ("05".equals(uiType)) {
            engine.ም.ዎ("<html><body><form action=\"https://acs.example/submit\"><input name=\"otp\"></form></body></html>");
        }
    }

    /** Opens the screen as doChallenge does once a CRes asks for one: the intent u571 makes. */
    private <T extends Activity> ActivityController<T> open(Class<T> screen) {
        // u198d.next() must return true here; finalCResCompletesTheChallenge shows it returns
        // false once the response is final.
        assertTrue(u198d.next());
        // The intent comes from u571.ⴊ(host), so the screen class is the SDK's own choice for the
        // current UI type; the next line checks it against the expected screen.
        host.startActivity(u571.ⴊ(host));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the screen has already read the fields cres
        // wrote when the test looks at it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Running with -Dchallenge.dump set prints the visible view tree of each opened screen.
        if (System.getProperty("challenge.dump") != null) {
            StringBuilder tree = new StringBuilder(screen.getSimpleName()).append('\n');
            dump(controller.get().getWindow().getDecorView(), "", tree);
            System.out.println(tree);
        }
        return controller;
    }

    /**
     * Walks the tree depth first, indenting two spaces per level. An invisible view is skipped
     * together with its whole subtree. Only IDs above 0x7f000000, the app's resource range, are
     * printed by name, so framework and generated IDs are left out.
     */
    private static void dump(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    /**
     * The options live in challengeDataLayout: single select holds one RadioGroup there, multi
     * select one CheckBox per option.
     */
    private static LinearLayout data(Activity screen) {
        return screen.findViewById(R.id.challengeDataLayout);
    }

    @Test
    public void textScreenShowsTheCResAndSendsTheEnteredText() {
        cres("01");
        ClientTextChallengeListener screen = open(ClientTextChallengeListener.class).get();

        assertEquals("Payment authentication", ((TextView) screen.findViewById(R.id.challengeInfoHeader)).getText().toString());
        assertEquals("Submit", ((TextView) screen.findViewById(R.id.submitButton)).getText().toString());
        // getInput is the screen's text field; the text typed here is what the submit must send.
        screen.getInput().setText("123456");
        ((CheckBox) screen.findViewById(R.id.whitelistingCheckBox)).setChecked(true);
        // performClick runs the submit handler synchronously, so the engine can be read on the
        // next line.
        screen.findViewById(R.id.submitButton).performClick();

        assertEquals("123456", engine.ὢ.ⴊ());
        // the whitelisting box is the CReq's whitelisting data entry; no out-of-band continue
        assertTrue(engine.ᙰ);
        assertFalse(engine.ᰔ);
    }

    @Test
    public void singleSelectSendsTheChosenOption() {
        cres("02");
        ClientSingleSelectorChallengeListener screen = open(ClientSingleSelectorChallengeListener.class).get();

        // Child 0 is the RadioGroup, holding one RadioButton per option, in option order.
        RadioGroup group = (RadioGroup) data(screen).getChildAt(0);
        assertEquals(3, group.getChildCount());
        assertEquals("Mail j***@example.com", ((RadioButton) group.getChildAt(1)).getText().toString());
        // Checking u198d.ᗫ + 1 must select the second option, as the expected key "email" proves.
        group.check(u198d.ᗫ + 1);
        screen.findViewById(R.id.submitButton).performClick();

        assertEquals("email", engine.ὢ.ⴊ());
    }

    @Test
    public void singleSelectChoiceBeyondTheOptionsRaises() {
        cres("02");
        ClientSingleSelectorChallengeListener screen = open(ClientSingleSelectorChallengeListener.class).get();

        RadioGroup group = (RadioGroup) data(screen).getChildAt(0);
        RadioButton extra = new RadioButton(screen);
        // u198d.ᗫ + 3 is one past the three options, so no option matches and submit must throw
        // SDKRuntimeException; its message is compared with the text u571.ⴊ builds.
        extra.setId(u198d.ᗫ + 3);
        group.addView(extra);
        group.check(u198d.ᗫ + 3);
        SDKRuntimeException e = assertThrows(SDKRuntimeException.class,
                () -> screen.findViewById(R.id.submitButton).performClick());
        assertEquals(u571.ⴊ("", 0, 23, 1), e.getMessage());
    }

    @Test
    public void multiSelectSendsTheTickedOptionsJoined() {
        cres("03");
        ClientMultiSelectChallengeListener screen = open(ClientMultiSelectChallengeListener.class).get();

        // One CheckBox per option; ticking indexes 0 and 2 selects mobile and post.
        LinearLayout options = data(screen);
        assertEquals(3, options.getChildCount());
        ((CheckBox) options.getChildAt(0)).setChecked(true);
        ((CheckBox) options.getChildAt(2)).setChecked(true);
        screen.findViewById(R.id.submitButton).performClick();

        // The expected value joins the two ticked keys, mobile before post in option order, with
        // whatever separator u2d0a puts between them.
        assertEquals(u2d0a.ⴊ(u2d0a.ձ("mobile", "")).append("post").toString(), engine.ὢ.ⴊ());
    }

    @Test
    public void multiSelectTickBeyondTheOptionsRaises() {
        cres("03");
        ClientMultiSelectChallengeListener screen = open(ClientMultiSelectChallengeListener.class).get();

        // A fourth CheckBox, ticked, has no option behind it, so submit must throw.
        CheckBox extra = new CheckBox(screen);
        data(screen).addView(extra);
        extra.setChecked(true);
        SDKRuntimeException e = assertThrows(SDKRuntimeException.class,
                () -> screen.findViewById(R.id.submitButton).performClick());
        assertEquals(u571.ⴊ("", 0, 23, 125), e.getMessage());
    }

    @Test
    public void outOfBandContinueSendsTheContinue() {
        cres("04");
        ClientOutOfBandChallengeListener screen = open(ClientOutOfBandChallengeListener.class).get();

        assertEquals("Continue", ((TextView) screen.findViewById(R.id.submitButton)).getText().toString());
        // The continue click must set the flag that the text test left false, and must send an
        // empty data value.
        screen.findViewById(R.id.submitButton).performClick();

        assertTrue(engine.ᰔ);
        assertEquals("", engine.ὢ.ⴊ());
    }

    @Test
    public void outOfBandReturnLinkRebuildsTheScreen() {
        cres("04");
        ActivityController<ClientOutOfBandChallengeListener> controller = open(ClientOutOfBandChallengeListener.class);
        ClientOutOfBandChallengeListener screen = controller.get();

        // the cardholder goes to the bank app, which changes what the ACS shows
        controller.pause().stop();
        assertTrue(screen.isStopped());
        // The info text changes while the screen is stopped; the later assert proves the screen
        // rereads the engine on return instead of keeping the first text.
        engine.ᄀ.ዎ("Approved in the bank app.");
        // The return URI's scheme is taken from u571.ⴊ rather than written out.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(u571.ⴊ("", 0, 10, 62) + "://return"));
        // newIntent hands the link to the existing instance, then restart, start and resume bring
        // it back to the front.
        controller.newIntent(back).restart().start().resume();

        // Getting back the same Intent object shows the screen stored the new intent in place of
        // the first one.
        assertSame(back, screen.getIntent());
        assertFalse(screen.isStopped());
        assertFalse(screen.isFinishing());
        assertEquals("Approved in the bank app.", ((TextView) screen.findViewById(R.id.challengeAddInfo)).getText().toString());

        // opened by the return link as a new instance, the screen only brings the open one back
        ClientOutOfBandChallengeListener trampoline =
                Robolectric.buildActivity(ClientOutOfBandChallengeListener.class, back).setup().get();
        // The second instance built from the link finishes at once, while the first stays open.
        assertTrue(trampoline.isFinishing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void htmlScreenLoadsThePageAndItsFormSubmitIsSent() {
        cres("05");
        ClientWebChallengeListener screen = open(ClientWebChallengeListener.class).get();

        MyWebView web = screen.findViewById(R.id.htmlWebView);
        // The WebView must have loaded exactly the page cres set.
        assertEquals(engine.ም.ⴊ(), shadowOf(web).getLastLoadDataWithBaseURL().data);
        // Only the type of the installed client is checked; the navigation checks below call new
        // u43b instances directly.
        assertTrue(shadowOf(web).getWebViewClient() instanceof u43b);

        // a navigation that is not the challenge's target is swallowed
        assertTrue(new u43b(screen).shouldOverrideUrlLoading(web, "https://elsewhere.example/?otp=1"));
        // The swallowed navigation sends no data and fires no receiver callback.
        assertEquals("", engine.ὢ.ⴊ());
        assertTrue(outcomes.isEmpty());

        // the target's host, scheme and path are hidden strings: a target test that takes the form's
        // URL stands in for them, the rest is u43b's own path to the screen's submit
        u43b client = new u43b(screen) {
            @Override
            public boolean isTargetUri(Uri uri) {
                // Any URL on host acs.example counts as the target here.
                return "acs.example".equals(uri.getHost());
            }
        };
        assertTrue(client.shouldOverrideUrlLoading(web, "https://acs.example/submit?otp=654321"));
        // The form URL's query string, otp=654321, is sent as it stands.
        assertEquals("otp=654321", engine.ὢ.ⴊ());
    }

    @Test
    public void htmlScreenShowsTheRefreshPageAfterItWasLeft() {
        cres("05");
        ActivityController<ClientWebChallengeListener> controller = open(ClientWebChallengeListener.class);
        // The refresh page is set after the screen is open, so only a reload on coming back can
        // show it.
        engine.ん.ዎ("<html><body>Refreshed</body></html>");

        // The full lifecycle of leaving and returning.
        controller.pause().stop().restart().start().resume();

        MyWebView web = controller.get().findViewById(R.id.htmlWebView);
        // The last data loaded must be the refresh page, not the first page.
        assertEquals("<html><body>Refreshed</body></html>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void cancelSendsChallengeCancelAndReachesTheReceiver() {
        cres("01");
        ClientTextChallengeListener screen = open(ClientTextChallengeListener.class).get();

        // clickMenuItem runs the screen's options-menu handler for the cancel item.
        shadowOf(screen).clickMenuItem(R.id.challengeCancel);

        // The engine must hold the value "01", the receiver must see only cancelled, and the
        // screen must finish.
        assertEquals("01", engine.প.ⴊ());
        assertEquals(List.of("cancelled"), outcomes);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resendAsksTheAcsForTheChallengeAgain() {
        cres("02");
        ClientSingleSelectorChallengeListener screen = open(ClientSingleSelectorChallengeListener.class).get();

        assertEquals("Send a new code", ((TextView) screen.findViewById(R.id.resendButton)).getText().toString());
        // A resend must set "Y" and leave the data value empty, so it carries no answer.
        screen.findViewById(R.id.resendButton).performClick();

        assertEquals("Y", engine.ᔣ.ⴊ());
        assertEquals("", engine.ὢ.ⴊ());
    }

    @Test
    public void timeoutReachesTheAcsAndTheReceiver() {
        cres("01");
        ClientTextChallengeListener screen = open(ClientTextChallengeListener.class).get();
        // The clock is moved to one second before the value from getTimeoutSeconds and then past
        // it, which pins the deadline to within one second.
        int seconds = u3028.ᑠ.Ầ().getTimeoutSeconds();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds - 1));
        assertTrue(outcomes.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(List.of("timedout"), outcomes);
        // the engine's error message for a challenge out of time
        assertEquals("402", engine.ᣇ.ⴊ());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void finalCResCompletesTheChallenge() {
        cres("01");
        ClientTextChallengeListener screen = open(ClientTextChallengeListener.class).get();

        // With the flag cres cleared now set and a status of "Y", next must return false and
        // report completed with the SDK transaction ID and that status.
        engine.ᚓ = true;
        engine.ѯ.ዎ("Y");
        assertFalse(u198d.next());

        assertEquals(List.of("completed " + SDK_TRANS_ID + " Y"), outcomes);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nextCResOpensItsScreenAndClosesThePreviousOne() {
        cres("01");
        ClientTextChallengeListener text = open(ClientTextChallengeListener.class).get();

        // A second response of another type arrives while the first screen is up; the first screen
        // must finish without any receiver callback, because the challenge goes on.
        cres("03");
        open(ClientMultiSelectChallengeListener.class);

        assertTrue(text.isFinishing());
        assertTrue(outcomes.isEmpty());
    }

    @Test
    public void engineErrorsEndTheChallengeAsProtocolOrRuntimeErrors() {
        cres("01");
        ClientTextChallengeListener screen = open(ClientTextChallengeListener.class).get();

        // The code 605 failure must reach runtimeError. The code 1203 failure, raised after the
        // engine's error code, description and details are set, must reach protocolError with
        // those values. The list equality also requires exactly one callback per failure, in that
        // order.
        u198d.fail(new u18d7(new u2131(605, "no answer")));
        engine.ᣇ.ዎ("203");
        engine.ܡ.ዎ("Invalid data");
        engine.ҧ.ዎ("acsUiType");
        u198d.fail(new u18d7(new u2131(1203, "invalid")));

        assertEquals(List.of("runtimeError 605",
                "protocolError " + SDK_TRANS_ID + " " + ACS_TRANS_ID + " 203 Invalid data acsUiType"), outcomes);
        assertTrue(screen.isFinishing());
    }
}
