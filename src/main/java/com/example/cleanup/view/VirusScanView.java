/*
 * Gives the scan screen shorter names over CleanProgressView: setText sets the title, start runs
 * the arc with a repeat count of -1, which loops without end, and stop cancels it.
 */
package com.example.cleanup.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scan's ring: the progress text in its middle and, while the scan runs, an arc turning round
 * it.
 */
public class VirusScanView extends CleanProgressView {

    public VirusScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        setTitle(text);
    }

    public void start() {
        startAnimation(-1);
    }

    public void stop() {
        stopAnimation();
    }
}
