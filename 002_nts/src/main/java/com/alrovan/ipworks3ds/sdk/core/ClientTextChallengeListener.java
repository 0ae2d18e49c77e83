/*
 * Activity for a free-text challenge. onCreate passes a SubmitClickListener to the inherited ⴊ
 * setup. On click, the text in the layout's EditText is passed with the activity to the inherited
 * two-argument ⴊ call.
 */
package com.alrovan.ipworks3ds.sdk.core;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alrovan.ipworks3ds.sdk.R;

import nts.u198d;

public class ClientTextChallengeListener extends u198d {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.ⴊ(
            this,
            this,
            new SubmitClickListener(this));
    }

    public EditText getInput() {

        LinearLayout content = (LinearLayout) this.findViewById(R.id.challengeDataLayout);

        // Assumes the EditText is the first child of the challenge layout; any other view there
        // causes a ClassCastException.
        return (EditText) content.getChildAt(0);
    }

    public class SubmitClickListener implements View.OnClickListener {
        public AppCompatActivity activity;

        public SubmitClickListener(AppCompatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            EditText inputData = ClientTextChallengeListener.this.getInput();

            // The text is passed exactly as typed, without trimming, and empty input sends an
            // empty string.
            ClientTextChallengeListener.this.ⴊ(
                inputData.getText().toString(),
                activity);
        }
    }
}
