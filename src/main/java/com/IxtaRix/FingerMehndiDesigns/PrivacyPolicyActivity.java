/*
 * Displays the privacy policy by inflating activity_privacy_policy in onCreate; the activity keeps
 * no state and has no other logic.
 */
package com.IxtaRix.FingerMehndiDesigns;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's privacy policy text.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
