/*
 * A bare holder with public fields and no accessors. Each field stays null or 0 until a caller
 * sets it.
 */
package com.example.cleanup.bean;

import android.graphics.drawable.Drawable;

/**
 * One running app process: its app's name, package and icon, and the memory it holds in bytes.
 */
public class AppProcessInfo {
    public String packageName;
    public String name;
    public long memory;
    public Drawable icon;
}
