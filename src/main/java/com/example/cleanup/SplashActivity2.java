/*
 * A pass-through screen with no layout of its own.
 */
package com.example.cleanup;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.cleanup.ui.activity.MainActivity;

/**
 * Second step of the start: opens the main screen and goes.
 */
public class SplashActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        // finish() drops it from the back stack, so Back on the main screen leaves rather than
        // coming back here.
        finish();
    }
}
