/*
 * Screen that inflates the privacy policy layout, sets its toolbar as the action bar and titles it
 * from a string resource; it reads no extras and keeps no state.
 */
package com.pelvolor.kishorekumarsuperhitsongs;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Shows the app's privacy policy, a plain text resource.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.privacy_policy_title);
    }
}
