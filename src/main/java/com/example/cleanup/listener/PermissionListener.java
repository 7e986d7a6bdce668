/*
 * Callback with two outcomes; onDenied receives the names of the refused permissions.
 */
package com.example.cleanup.listener;

import java.util.List;

/**
 * Outcome of a runtime permission request.
 */
public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
