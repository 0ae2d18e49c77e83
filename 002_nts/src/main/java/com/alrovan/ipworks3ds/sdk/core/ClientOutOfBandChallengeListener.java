/*
 * Activity for an out-of-band challenge that records when it is stopped and, on return, checks the
 * session status. onStop sets the stopped flag. onResume clears the flag, reruns the inherited
 * three-argument ⴊ setup and reads a status from the session engine. It calls the two-argument ⴊ
 * with an empty string only when the status matches the second expected value. onClick makes that
 * same call directly, and onNewIntent reruns the setup for the new intent.
 */
package com.alrovan.ipworks3ds.sdk.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import nts.u13c6;
import nts.u18d7;
import nts.u198d;
import nts.u3028;
import nts.u571;

public class ClientOutOfBandChallengeListener extends u198d implements View.OnClickListener {

    public boolean stopped = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri data = this.getIntent().getData();

        // An incoming URI whose scheme matches the string from u571 closes the activity at once;
        // any other launch runs the setup.
        if (!stopped && data != null && data.getScheme().equals(u571.ⴊ("", 0, 10, 62))) {
            finish();
        } else if (!stopped) {
            this.ⴊ(
                    this,
                    this,
                    this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (stopped) {
            stopped = false;

            this.ⴊ(
                    this,
                    this,
                    this);

            u13c6 session = u3028.ᑠ.Ầ();
            session.ձ();

            String status = "";
            try {
                // If the engine query throws u18d7, the status stays empty, so neither comparison
                // below matches and state becomes -1.
                status = session.engine.ձ(u571.ձ(171, 15, 72));
            } catch (u18d7 ignored) {
                // status stays empty
            }

            int state;
            if (u571.ձ(186, 5, 116).equals(status)) {
                state = 0;
            } else if (u571.ձ(191, 5, 65).equals(status)) {
                state = 1;
            } else {
                state = -1;
            }

            // Only state 1 continues; states 0 and -1 both return without further action.
            if (state != 1) return;

            this.ⴊ("", ClientOutOfBandChallengeListener.this);
        }
    }

    @Override
    public void onClick(View v) {
        this.ⴊ("", this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replaces the stored intent so that later getIntent calls see the new data.
        this.setIntent(intent);

        this.ⴊ(
                this,
                this,
                this);
    }

    @Override
    public void onStop() {
        super.onStop();

        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }
}
