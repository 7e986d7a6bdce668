/*
 * Two constants for ad downloads: a switch that stays false and a listener that overrides nothing.
 */
package com.example.cleanup;

import com.qq.e.comm.pi.DownloadConfirmListener;

/**
 * Whether ad downloads ask through the app's own confirm listener; they use the ad SDK's dialog.
 */
public class DownloadConfirmHelper {
    public static final boolean USE_CUSTOM_DIALOG = false;

    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
    };
}
