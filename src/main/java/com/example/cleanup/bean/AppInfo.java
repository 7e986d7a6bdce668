/*
 * A mutable holder that scans fill through setters. It checks nothing, so unset strings stay null
 * and unset sizes stay 0. Only getPkgSizeStr computes anything: it formats pkgSize through
 * StorageUtil.convertStorage.
 */
package com.example.cleanup.bean;

import android.graphics.drawable.Drawable;

import com.example.cleanup.util.StorageUtil;

/**
 * One installed app or apk file as the scans see it: names, sizes, where it lives and its icon.
 * fileName and isInstall are set directly by the junk scans.
 */
public class AppInfo {
    /**
     * The icon is kept as a loaded Drawable, so every AppInfo that is held keeps its icon in
     * memory too.
     */
    private Drawable appIcon;
    private String appName;
    private String packName;
    private String version;
    /**
     * pkgSize, cacheSize, codeSize and dataSize are separate fields. Nothing here sums them, and
     * only pkgSize feeds getPkgSizeStr.
     */
    private long pkgSize;
    private int uid;
    private long cacheSize;
    private long codeSize;
    private long dataSize;
    private String dataDir;
    /**
     * inRom and userApp are independent flags; nothing here keeps them consistent with each other
     * or with dataDir.
     */
    private boolean inRom;
    private boolean userApp;
    /**
     * Unlike the other fields, these two are public and have no accessors. fileName stays null and
     * isInstall stays false unless a scan sets them.
     */
    public String fileName;
    public boolean isInstall;

    /**
     * The size is formatted on every call, so a later setPkgSize shows at once. With pkgSize unset
     * it formats 0.
     */
    public String getPkgSizeStr() {
        return StorageUtil.convertStorage(pkgSize);
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getPkgSize() {
        return pkgSize;
    }

    public void setPkgSize(long pkgSize) {
        this.pkgSize = pkgSize;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public long getCodeSize() {
        return codeSize;
    }

    public void setCodeSize(long codeSize) {
        this.codeSize = codeSize;
    }

    public long getDataSize() {
        return dataSize;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public String getDataDir() {
        return dataDir;
    }

    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    public boolean isInRom() {
        return inRom;
    }

    public void setInRom(boolean inRom) {
        this.inRom = inRom;
    }

    public boolean isUserApp() {
        return userApp;
    }

    public void setUserApp(boolean userApp) {
        this.userApp = userApp;
    }
}
