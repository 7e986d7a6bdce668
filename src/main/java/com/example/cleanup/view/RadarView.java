/*
 * Adds no behavior to ConstraintLayout and is built from code with a Context only.
 */
package com.example.cleanup.view;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RadarView extends ConstraintLayout {

    public RadarView(Context context) {
        super(context);
    }
}
