/*
 * Activity for a multi-choice challenge: the user ticks checkboxes and the values for the ticked
 * ones are joined into one string. setChallenge wraps the challenge in a u199d, whose ⴊ array
 * gives the values and whose ձ array gives the labels. onCreate passes a SubmitClickListener to
 * the inherited three-argument ⴊ call. On click, the listener walks the layout's checkboxes and
 * passes the joined string, with the activity, to the inherited two-argument ⴊ.
 */
package com.alrovan.ipworks3ds.sdk.core;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alrovan.ipworks3ds.sdk.R;
import com.alrovan.ipworks3ds.sdk.exception.SDKRuntimeException;

import nts.u198d;
import nts.u199d;
import nts.u1f39;
import nts.u571;

public class ClientMultiSelectChallengeListener extends u198d {

    public u199d challenge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.ⴊ(
            this,
            this,
            new SubmitClickListener(this));
    }

    public void setChallenge(u1f39 challenge) {

        this.challenge = new u199d(challenge);
    }

    /**
     * Returns an empty array before setChallenge is called, so callers get no values rather than
     * null.
     */
    public String[] getValues() {

        return challenge == null ? new String[0] : challenge.ⴊ;
    }

    public String[] getLabels() {

        return challenge == null ? new String[0] : challenge.ձ;
    }

    public class SubmitClickListener implements View.OnClickListener {
        public AppCompatActivity activity;

        public SubmitClickListener(AppCompatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            LinearLayout content = (LinearLayout) ClientMultiSelectChallengeListener.this.findViewById(
                R.id.challengeDataLayout);

            int count = content.getChildCount();

            String el = "";
            String[] values = ClientMultiSelectChallengeListener.this.getValues();

            // i walks every child of the layout, while ii advances only on checkboxes, ticked or
            // not, so each value is matched to a checkbox by its position among checkboxes. For
            // example, with children [text, box, box] and only the last box ticked, i=2 and ii=1,
            // so values[1] is used.
            for (int i = 0, ii = 0; i < count; i++) {
                View view = content.getChildAt(i);

                if (!(view instanceof CheckBox)) continue;

                if (((CheckBox) view).isChecked()) {
                    // Only from the second ticked value onward is el first passed through u2d0a.ձ,
                    // so the first value is never preceded by it.
                    if (el.length() > 0) el = nts.u2d0a.ձ(el, "");

                    // A ticked box with no value at its position throws rather than submitting a
                    // partial answer.
                    if (values.length > ii) el = nts.u2d0a.ⴊ(el).append(values[ii]).toString();
                    else throw new SDKRuntimeException(u571.ⴊ("", 0, 23, 125));
                }

                ii++;
            }

            // With nothing ticked, el stays empty and that empty string is passed on.
            ClientMultiSelectChallengeListener.this.ⴊ(el, activity);
        }
    }
}
