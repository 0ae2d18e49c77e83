/*
 * Drives a challenge across a chain of Android screens that all share static state: the list of
 * open screens ᬤ, the timer handler ⴊ and its task ձ. ⴊ(Handler) runs the first exchange, and each
 * screen then calls ⴊ(Activity, ...) to lay itself out, which registers it through ᦝ and restarts
 * the timer through ձ. Submit, resend and cancel each set the engine's next request and run
 * exchange on a worker thread. They then either open the next screen or finish through next, fail
 * or end, while timedOut closes things when the timer fires; the outcome goes to the runtime.
 */
package nts;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.alrovan.ipworks3ds.sdk.CompletionEvent;
import com.alrovan.ipworks3ds.sdk.ErrorMessage;
import com.alrovan.ipworks3ds.sdk.ProtocolErrorEvent;
import com.alrovan.ipworks3ds.sdk.R;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The base of the five challenge screens. A screen shows the engine's last CRes; its submit sends
 * the data entry to the ACS in the next CReq, and the CRes that comes back opens the next screen
 * or ends the challenge. The end is handed to the host's ChallengeStatusReceiver through the
 * runtime's u12ce: completed, cancelled, timed out, protocol error or runtime error.
 */
public abstract class u198d extends AppCompatActivity {

    /** The handler the challenge timer runs on: the one doChallenge gave, else the main looper's. */
    public static Handler ⴊ;

    /** The timer's task: the challenge ran out of the time that doChallenge gave it. */
    public static final Runnable ձ = new Runnable() {
        @Override
        public void run() {
            timedOut();
        }
    };

    /** The id of the first radio button of the single-select screen; option i has the id ᗫ + i. */
    public static int ᗫ = 0x00F00000;

    /**
     * The open challenge screens. A screen that shows a CRes finishes the ones before it; the end
     * of the challenge finishes them all.
     */
    public static final Vector<Activity> ᬤ = new Vector<>();

    /**
     * The start of the challenge, which doChallenge waits on: the engine holds the challenge data
     * that doChallenge gave it; the first CReq goes to the ACS and its CRes comes back. True when a
     * screen must show that CRes; false when the challenge ended with it, its outcome then handed to
     * the receiver. The challenge timer runs on handler (null: on the main looper).
     */
    public static boolean ⴊ(Handler handler) {
        // A timer left from an earlier challenge is stopped before the handler is replaced, so its
        // task cannot fire into this one.
        if (ⴊ != null) {
            ⴊ.removeCallbacks(ձ);
        }
        ⴊ = handler != null ? handler : new Handler(Looper.getMainLooper());

        // Every entry point takes the session from u3028.ᑠ.Ầ() and calls its ձ() before reaching
        // the engine.
        u13c6 session = u3028.ᑠ.Ầ();
        session.ձ();
        try {
            // false sends the engine's pending CReq rather than the out-of-time error.
            exchange(session.engine, false);
        } catch (u18d7 e) {
            // fail has already closed the screens and reported to the receiver, so the caller only
            // gets false.
            fail(e);
            return false;
        }
        return next();
    }

    /**
     * Lays screen out for the engine's last CRes: header, info texts, the input of its UI type in
     * challengeDataLayout (a text field, one radio button or check box for each option, or none
     * for out-of-band), submit (with listener), resend, the whitelisting box and the why and
     * expand texts. Fields the CRes leaves empty hide their views.
     */
    public final void ⴊ(Activity activity, AppCompatActivity screen, View.OnClickListener listener) {
        // Registering first finishes the earlier screens before this one builds its views.
        ᦝ(activity);
        u571.ⴊ(screen.getWindow(), screen.getIntent());
        screen.setContentView(R.layout.activity_challenge);

        u13c6 session = u3028.ᑠ.Ầ();
        session.ձ();
        u172b engine = session.engine.connection;
        // The CRes UI type picks the data entry below: 01 a text field, 02 radio buttons, 03 check
        // boxes, 04 only a different submit label, anything else no input.
        String type = engine.ゥ.ⴊ();

        show((TextView) screen.findViewById(R.id.challengeInfoHeader), engine.ӽ.ⴊ());
        show((TextView) screen.findViewById(R.id.challengeInfoText), engine.Ⱏ.ⴊ());
        show((TextView) screen.findViewById(R.id.challengeAddInfo), session.getAddress());
        show((TextView) screen.findViewById(R.id.challengeInfoLabel), engine.Ἷ.ⴊ());

        LinearLayout data = screen.findViewById(R.id.challengeDataLayout);
        // Cleared first, so a screen laid out again keeps no inputs from an earlier CRes.
        data.removeAllViews();
        if ("01".equals(type)) {
            EditText input = new AppCompatEditText(activity);
            input.setSingleLine(true);
            data.addView(input);
        } else if ("02".equals(type) || "03".equals(type)) {
            // The subclass keeps the options read through a fresh reader and supplies their
            // labels; the base returns none, which gives an empty group.
            setChallenge(session.engine.createReader());
            String[] labels = getLabels();
            if ("02".equals(type)) {
                RadioGroup group = new RadioGroup(activity);
                for (int index = 0; index < labels.length; index++) {
                    RadioButton option = new AppCompatRadioButton(activity);
                    // The checked id minus ᗫ gives the option index; for example the third option
                    // gets ᗫ + 2.
                    option.setId(ᗫ + index);
                    option.setText(labels[index]);
                    group.addView(option);
                }
                data.addView(group);
            } else {
                for (int index = 0; index < labels.length; index++) {
                    // Check boxes get no ids; they sit in challengeDataLayout in option order.
                    CheckBox option = new AppCompatCheckBox(activity);
                    option.setText(labels[index]);
                    data.addView(option);
                }
            }
        }

        Button submit = screen.findViewById(R.id.submitButton);
        // Out-of-band screens label submit with ॺ, all others with ਦ.
        submit.setText("04".equals(type) ? engine.ॺ.ⴊ() : engine.ਦ.ⴊ());
        submit.setOnClickListener(listener);

        // Captured as final so the resend listener acts on this screen.
        final Activity current = screen;
        Button resend = screen.findViewById(R.id.resendButton);
        show(resend, engine.ᢏ.ⴊ());
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resend(current);
            }
        });

        // The whitelisting box shows only when session.getCity() gives a non-empty label.
        show((CheckBox) screen.findViewById(R.id.whitelistingCheckBox), session.getCity());

        TextView whyText = screen.findViewById(R.id.whyInfoText);
        whyText.setText(engine.ᦣ.ⴊ());
        unfold((TextView) screen.findViewById(R.id.whyInfoLabel), session.getCountry(), whyText);
        TextView expandText = screen.findViewById(R.id.expandInfoText);
        expandText.setText(session.getEmail());
        unfold((TextView) screen.findViewById(R.id.expandInfoLabel), session.getPhone(), expandText);

        ձ(activity, session);
    }

    /**
     * The submit: data is the challenge data entry (for out-of-band the continue, for HTML the
     * form's query). It goes to the ACS in a CReq; the CRes that comes back opens its screen from
     * activity, or ends the challenge.
     */
    public final void ⴊ(String data, Activity activity) {
        u13c6 session = u3028.ᑠ.Ầ();
        session.ձ();
        u1358 client = session.engine;
        // Null on a screen without the box, and then whitelisting goes out as false.
        CheckBox whitelisting = activity.findViewById(R.id.whitelistingCheckBox);
        try {
            // The data entry reaches the engine through setHostName, and setFlag records whether
            // this screen is out-of-band (04).
            client.setHostName(data);
            session.setFlag("04".equals(client.connection.ゥ.ⴊ()));
            client.setDebug(whitelisting != null && whitelisting.isChecked());
            // ᔣ is the field resend sets to Y; its ᬤ() runs before every submit.
            client.connection.ᔣ.ᬤ();
            exchange(client, false);
        } catch (u18d7 e) {
            fail(e);
            return;
        }
        // The next screen starts from the current one, which ᦝ finishes once the new screen
        // registers.
        if (next()) {
            activity.startActivity(u571.ⴊ(activity));
        }
    }

    /**
     * Before a screen shows a CRes (the HTML screen calls it before it loads the page): activity
     * becomes the screen of the challenge and the screens opened before it are finished.
     */
    public final void ᦝ(Activity activity) {
        // A copy is iterated because the loop removes from ᬤ, and a finished screen's onDestroy
        // removes from it too.
        for (Activity open : new ArrayList<>(ᬤ)) {
            if (open != activity) {
                ᬤ.remove(open);
                open.finish();
            }
        }
        // The contains check stops a screen laid out twice from being listed twice.
        if (!ᬤ.contains(activity)) {
            ᬤ.add(activity);
        }
    }

    /**
     * After a screen shows a CRes (the HTML screen calls it once the page is loading): the challenge
     * timer is set to the time the session has left for the challenge.
     */
    public final void ձ(Activity activity, u13c6 session) {
        // A handler is created on the activity's main looper when no challenge start has set one.
        if (ⴊ == null) {
            ⴊ = new Handler(activity.getMainLooper());
        }
        // Removing first keeps a single pending timeout; the 1000L widens the product to long, so
        // 300 seconds gives 300000 ms.
        ⴊ.removeCallbacks(ձ);
        ⴊ.postDelayed(ձ, session.getTimeoutSeconds() * 1000L);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.challengeCancel, Menu.NONE, R.string.challenge_cancel)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.challengeCancel) {
            cancel();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // A screen closed by the system leaves the list, so end and ᦝ do not finish it again.
        ᬤ.remove(this);
        super.onDestroy();
    }

    /** The options of a select screen; the select screens keep them, the others have none. */
    public void setChallenge(u1f39 challenge) {
    }

    /** The labels of the options that setChallenge gave. */
    public String[] getLabels() {
        return new String[0];
    }

    /**
     * The cardholder cancelled: the ACS gets a CReq with challengeCancel 01 and no data entry, the
     * receiver cancelled().
     */
    public final void cancel() {
        u13c6 session = u3028.ᑠ.Ầ();
        session.ձ();
        u1358 client = session.engine;
        try {
            // As with resend, the data entry is empty and the out-of-band flag false; প carries
            // the cancel indicator 01.
            client.setHostName("");
            session.setFlag(false);
            client.connection.প.ዎ("01");
            exchange(client, false);
        } catch (u18d7 e) {
            // whatever the ACS answers, the cardholder's cancel ends the challenge
        }
        // end and cancelled run whether or not the exchange failed, so a cancel always reaches the
        // receiver.
        end();
        u3028.ᑠ.getRuntime().cancelled();
    }

    /** The cardholder asked for the challenge again: a CReq with resendChallenge Y and no data entry. */
    public final void resend(Activity activity) {
        u13c6 session = u3028.ᑠ.Ầ();
        session.ձ();
        u1358 client = session.engine;
        try {
            client.setHostName("");
            session.setFlag(false);
            client.connection.ᔣ.ዎ("Y");
            exchange(client, false);
        } catch (u18d7 e) {
            fail(e);
            return;
        }
        if (next()) {
            activity.startActivity(u571.ⴊ(activity));
        }
    }

    /**
     * The challenge ran out of its time: the ACS gets the error message the engine sends for a
     * challenge out of time (402), the screens close and the receiver gets timedout().
     */
    public static void timedOut() {
        // Screens close and the timer is cleared before the blocking error exchange, so nothing
        // stays open if it fails.
        end();
        u13c6 session = u3028.ᑠ.Ầ();
        session.ձ();
        try {
            exchange(session.engine, true);
        } catch (u18d7 e) {
            // the engine ends its report with the error it reported
        }
        u3028.ᑠ.getRuntime().timedout();
    }

    /**
     * After a CRes: true when a screen must show it. A CRes with challengeCompletionInd Y ends the
     * challenge as completed, with the transaction status; a UI type that has no screen ends it with
     * a runtime error.
     */
    public static boolean next() {
        u172b engine = u3028.ᑠ.Ầ().engine.connection;
        // The completion flag ᚓ is checked before the UI type, so a final CRes ends as completed
        // even with a UI type that has no screen.
        if (engine.ᚓ) {
            end();
            u3028.ᑠ.getRuntime().completed(new CompletionEvent(engine.ⶺ.ⴊ(), engine.ѯ.ⴊ()));
            return false;
        }
        // The UI type is judged through ThreeDsTransaction; engine.ゥ only names it in the message.
        if (ThreeDsTransaction.getChallengeUiType() == u1bba.INVALID) {
            end();
            u3028.ᑠ.getRuntime().runtimeError(new u80b("", "acsUiType " + engine.ゥ.ⴊ()));
            return false;
        }
        return true;
    }

    /**
     * An engine error ended the challenge: a protocol error when the engine holds an error message
     * (one it sent to the ACS or one the ACS sent), else a runtime error with the error's code.
     */
    public static void fail(u18d7 error) {
        end();
        u172b engine = u3028.ᑠ.Ầ().engine.connection;
        // A non-empty ᣇ marks a held error message; four engine fields build the ErrorMessage, and
        // ⶺ gives the same first value that CompletionEvent receives.
        if (engine.ᣇ.ᗫ() > 0) {
            ErrorMessage message = new ErrorMessage(engine.ٲ.ⴊ(), engine.ᣇ.ⴊ(), engine.ܡ.ⴊ(), engine.ҧ.ⴊ());
            u3028.ᑠ.getRuntime().protocolError(new ProtocolErrorEvent(engine.ⶺ.ⴊ(), message));
        } else {
            // Without an error message, u3028.ᑠ.ⴊ reports the u18d7 itself.
            u3028.ᑠ.ⴊ(error);
        }
    }

    /** The end of the challenge: the timer stops and the open screens close. */
    public static void end() {
        // A second call does nothing more, since the task is already removed and the list empty.
        if (ⴊ != null) {
            ⴊ.removeCallbacks(ձ);
        }
        // Again a copy, since a finished screen's onDestroy removes from ᬤ.
        for (Activity open : new ArrayList<>(ᬤ)) {
            open.finish();
        }
        ᬤ.clear();
    }

    /**
     * One exchange with the ACS: the CReq the engine holds (or, when timedOut, the engine's error
     * message for a challenge out of time). It runs on a thread of its own, as Android lets no
     * network run on the main thread, and the caller waits for it.
     */
    public static void exchange(final u1358 client, final boolean timedOut) throws u18d7 {
        // A one-slot array lets the worker hand its failure back, since the anonymous Runnable
        // cannot assign a local variable.
        final Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (timedOut) {
                        client.connection.Ầ(402, u1f2e.Ⅸ, u1f2e.ડ);
                    } else {
                        client.end();
                    }
                } catch (Throwable e) {
                    failure[0] = e;
                }
            }
        });
        worker.start();
        try {
            // join blocks the caller until the exchange is over; on an interrupt the flag is
            // restored and any failure recorded so far is still handled.
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // u18d7 passes through, u2131 is wrapped with its code, and unchecked throwables are
        // rethrown; any other checked Throwable is dropped and counts as success.
        if (failure[0] instanceof u18d7) {
            throw (u18d7) failure[0];
        }
        if (failure[0] instanceof u2131) {
            throw new u18d7((u2131) failure[0]);
        }
        if (failure[0] instanceof RuntimeException) {
            throw (RuntimeException) failure[0];
        }
        if (failure[0] instanceof Error) {
            throw (Error) failure[0];
        }
    }

    /** view shows text; an empty text hides it. */
    public static void show(TextView view, String text) {
        view.setText(text);
        // text must not be null; an empty string sets GONE, so the view takes no layout space.
        view.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /** label shows text (an empty one hides it); a tap on it shows or hides folded. */
    public static void unfold(TextView label, String text, final TextView folded) {
        show(label, text);
        // The folded text always starts hidden, whatever its earlier state.
        folded.setVisibility(View.GONE);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folded.setVisibility(folded.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }
}
