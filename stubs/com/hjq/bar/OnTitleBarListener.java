package com.hjq.bar;

import android.view.View;

/**
 * Stand-in for the TitleBar library's listener (see TitleBar): taps on its three parts.
 */
public interface OnTitleBarListener {
    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
