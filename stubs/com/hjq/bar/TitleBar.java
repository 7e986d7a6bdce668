package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the TitleBar library, which the registries do not serve: a bar with a back arrow
 * on the left, the android:title in the middle and an empty right part, each reporting taps to
 * the OnTitleBarListener.
 */
public class TitleBar extends FrameLayout {
    private final TextView left;
    private final TextView title;
    private final TextView right;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:title is read; the library's own attributes for the side texts, icons and
        // colours are ignored, so the left part always shows the same back mark and the right
        // stays empty.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        CharSequence text = array.getText(0);
        array.recycle();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        left = part("\u2190", Gravity.START | Gravity.CENTER_VERTICAL, padding);
        title = part(text, Gravity.CENTER, 0);
        right = part("", Gravity.END | Gravity.CENTER_VERTICAL, padding);
    }

    private TextView part(CharSequence text, int gravity, int padding) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setOnTitleBarListener(final OnTitleBarListener listener) {
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClick(v);
            }
        });
        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTitleClick(v);
            }
        });
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick(v);
            }
        });
    }
}
