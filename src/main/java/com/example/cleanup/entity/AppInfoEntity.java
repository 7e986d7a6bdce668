/*
 * Holds one installed app's details as plain fields with get and set pairs, and looks up its icon
 * on demand. One constructor fills every field at once, and the empty one leaves them at Java
 * defaults. DaoMaster registers AppInfoEntityDao for this type. Nothing is checked on the way in,
 * so a caller may store null strings or negative sizes, and the object keeps no state besides its
 * fields.
 */
package com.example.cleanup.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.example.cleanup.util.AppUtil;

/**
 * Entity mapped to table "APP_INFO_ENTITY": one installed app, its sizes and its lock flags.
 */
public class AppInfoEntity {

    /**
     * Boxed so it can be null, unlike the primitive sizes and flags, which read 0 or false when
     * unset.
     */
    private Long id;
    private String appName;
    private String packName;
    private String version;
    /**
     * Sizes are longs, so values past about 2 GiB do not overflow as they would in an int.
     */
    private long pkgSize;
    private int uid;
    private long cacheSize;
    private long codeSize;
    private long dataSize;
    private String dataDir;
    private boolean isInstall;
    private String fileName;
    private boolean inRom;
    private boolean userApp;
    private boolean isLocked;
    private boolean isSetLock;
    private long lockTime;

    /**
     * Arguments come in the same order as the fields. Many of them are adjacent longs or booleans,
     * so swapping two still compiles, and callers must keep the order.
     */
    public AppInfoEntity(Long id, String appName, String packName, String version, long pkgSize,
            int uid, long cacheSize, long codeSize, long dataSize, String dataDir,
            boolean isInstall, String fileName, boolean inRom, boolean userApp, boolean isLocked,
            boolean isSetLock, long lockTime) {
        this.id = id;
        this.appName = appName;
        this.packName = packName;
        this.version = version;
        this.pkgSize = pkgSize;
        this.uid = uid;
        this.cacheSize = cacheSize;
        this.codeSize = codeSize;
        this.dataSize = dataSize;
        this.dataDir = dataDir;
        this.isInstall = isInstall;
        this.fileName = fileName;
        this.inRom = inRom;
        this.userApp = userApp;
        this.isLocked = isLocked;
        this.isSetLock = isSetLock;
        this.lockTime = lockTime;
    }

    /**
     * Leaves id and the strings null, the numbers 0 and the flags false until setters fill them.
     */
    public AppInfoEntity() {
    }

    /**
     * The icon of the installed package, or the platform's default app icon once it is gone.
     */
    public Drawable getIconDrawable(Context context) {
        // Calls AppUtil on every call rather than holding the drawable, so the result follows the
        // package's current state.
        return AppUtil.getAppIcon(context, packName);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackName() {
        return this.packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getPkgSize() {
        return this.pkgSize;
    }

    public void setPkgSize(long pkgSize) {
        this.pkgSize = pkgSize;
    }

    public int getUid() {
        return this.uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public long getCacheSize() {
        return this.cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public long getCodeSize() {
        return this.codeSize;
    }

    public void setCodeSize(long codeSize) {
        this.codeSize = codeSize;
    }

    public long getDataSize() {
        return this.dataSize;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public String getDataDir() {
        return this.dataDir;
    }

    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    /**
     * Boolean accessors keep the field name after get and set, as in getIsInstall, rather than the
     * usual isX form.
     */
    public boolean getIsInstall() {
        return this.isInstall;
    }

    public void setIsInstall(boolean isInstall) {
        this.isInstall = isInstall;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean getInRom() {
        return this.inRom;
    }

    public void setInRom(boolean inRom) {
        this.inRom = inRom;
    }

    public boolean getUserApp() {
        return this.userApp;
    }

    public void setUserApp(boolean userApp) {
        this.userApp = userApp;
    }

    public boolean getIsLocked() {
        return this.isLocked;
    }

    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public boolean getIsSetLock() {
        return this.isSetLock;
    }

    public void setIsSetLock(boolean isSetLock) {
        this.isSetLock = isSetLock;
    }

    public long getLockTime() {
        return this.lockTime;
    }

    public void setLockTime(long lockTime) {
        this.lockTime = lockTime;
    }
}
