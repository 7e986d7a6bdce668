package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the GDT ad SDK's banner (see GDTAdSdk; the ad service is not rebuilt): a grey
 * strip, 50 dp high, that says "AD".
 */
public class BannerView extends TextView {

    /**
     * posId is ignored; the SDK's banner would request an ad for that slot.
     */
    public BannerView(Activity activity, String posId) {
        super(activity);
        setText("AD");
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * activity.getResources().getDisplayMetrics().density)));
    }

    public void destroy() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }
}
