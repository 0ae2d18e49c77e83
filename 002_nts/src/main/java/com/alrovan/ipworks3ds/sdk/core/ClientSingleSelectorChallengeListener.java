/*
 * Activity for a single-choice challenge: the user picks one radio button, and the value at that
 * option's position is submitted. setChallenge wraps the data in u199d, whose ⴊ array gives the
 * values and whose ձ array gives the labels. onCreate passes a SubmitClickListener to the
 * inherited ⴊ setup, and the listener maps the checked button id back to a value index.
 */
package com.alrovan.ipworks3ds.sdk.core;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.alrovan.ipworks3ds.sdk.R;
import com.alrovan.ipworks3ds.sdk.exception.SDKRuntimeException;

import nts.u198d;
import nts.u199d;
import nts.u1f39;
import nts.u571;

public class ClientSingleSelectorChallengeListener extends u198d {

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

            LinearLayout content = (LinearLayout) ClientSingleSelectorChallengeListener.this.findViewById(
                R.id.challengeDataLayout);

            // Expects the radio group to be the first child of the challenge layout; any other
            // view there causes a ClassCastException.
            RadioGroup inputData = (RadioGroup) content.getChildAt(0);

            int id = inputData.getCheckedRadioButtonId();

            // Button ids are treated as u198d.ᗫ plus the option index, so subtracting recovers the
            // position: with ᗫ=1000, id 1002 gives index 2. With nothing checked the id is -1,
            // which for a non-negative ᗫ gives a negative index and an empty answer.
            int index = id - u198d.ᗫ;

            String el = "";

            if (index >= 0) {

                String[] values = ClientSingleSelectorChallengeListener.this.getValues();
                // An index past the end of the values throws rather than sending a wrong choice.
                if (index < values.length) el = values[index];
                else throw new SDKRuntimeException(u571.ⴊ("", 0, 23, 1));
            }

            ClientSingleSelectorChallengeListener.this.ⴊ(el, activity);
        }
    }

}
