/*
 * Holds one VIRUS_ENTITY row as plain fields with get and set pairs, and fetches the app icon by
 * pkgName on demand. A new object starts with a null id, and VirusEntityDao writes the id back
 * once the object is stored.
 */
package com.example.cleanup.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.example.cleanup.util.AppUtil;

/**
 * Entity mapped to table "VIRUS_ENTITY": the cached verdict for one apk, keyed by its hash.
 */
public class VirusEntity {

    /**
     * Null until VirusEntityDao inserts the object and sets the id from the new rowid; hasKey
     * treats null as not yet stored.
     */
    private Long id;
    private String pkgName;
    private String appName;
    private String apkSource;
    private String apkShaHash;
    /**
     * Primitive, so it is never null; VirusEntityDao stores it as 1 or 0 in a NOT NULL column.
     */
    private boolean isVirus;
    private String result;

    public VirusEntity(Long id, String pkgName, String appName, String apkSource,
            String apkShaHash, boolean isVirus, String result) {
        this.id = id;
        this.pkgName = pkgName;
        this.appName = appName;
        this.apkSource = apkSource;
        this.apkShaHash = apkShaHash;
        this.isVirus = isVirus;
        this.result = result;
    }

    public VirusEntity() {
    }

    /**
     * The icon of the installed package, or the platform's default app icon once it is gone.
     */
    public Drawable getAppDrawable(Context context) {
        // Looked up on every call rather than stored on the entity.
        return AppUtil.getAppIcon(context, pkgName);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getApkSource() {
        return this.apkSource;
    }

    public void setApkSource(String apkSource) {
        this.apkSource = apkSource;
    }

    public String getApkShaHash() {
        return this.apkShaHash;
    }

    public void setApkShaHash(String apkShaHash) {
        this.apkShaHash = apkShaHash;
    }

    public boolean getIsVirus() {
        return this.isVirus;
    }

    public void setIsVirus(boolean isVirus) {
        this.isVirus = isVirus;
    }

    public String getResult() {
        return this.result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
