package com.example.cleanup.listener;

/**
 * Set on FileLoadingUtil, which reports every load through OnFileLoadingListener2 instead.
 */
public interface OnFileLoadingListener {
}
