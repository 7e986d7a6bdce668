/*
 * Keeps at most one BannerView alive across the app in a static field. Showing a banner first
 * destroys the previous one, then adds the new view to the given container.
 */
package com.example.cleanup;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner.BannerView;

/**
 * The banner ad of the settings page: one at a time.
 */
public class AdsView {
    private static BannerView banner;

    public static void showBanner2(ViewGroup container, Activity activity) {
        destroyBanner2();
        banner = new BannerView(activity, "YOUR_BANNER_POS_ID");
        container.addView(banner);
    }

    public static void destroyBanner2() {
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
    }
}
