/*
 * One screen serves two texts, chosen by the "flag" extra on the launching intent, and both fill
 * the same title and body views.
 */
package com.example.cleanup;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the about text (flag "u") or the privacy policy (flag "p").
 */
public class ShowPrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_privacy);
        // Anything but exactly "u", a missing extra included, shows the privacy policy; the test
        // is case-sensitive.
        boolean about = "u".equals(getIntent().getStringExtra("flag"));
        ((TextView) findViewById(R.id.tv_title)).setText(about ? R.string.about : R.string.privacy);
        ((TextView) findViewById(R.id.tv_name)).setText(about ? R.string.about_text : R.string.privacy_text);
    }
}
