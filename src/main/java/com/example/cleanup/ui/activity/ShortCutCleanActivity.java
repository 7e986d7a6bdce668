/*
 * Shows the activity_short_cut_clean layout and nothing else; it extends AppCompatActivity
 * directly and has no bindings, data or listeners.
 */
package com.example.cleanup.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.cleanup.R;

public class ShortCutCleanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_cut_clean);
    }
}
