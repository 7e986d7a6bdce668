/*
 * Holds one CACHE row as plain fields, read and written column by column through CacheDao. Every
 * field is boxed, so a column left NULL comes back as null, not 0.
 */
package com.example.cleanup.entity;

/**
 * Entity mapped to table "CACHE": one known cache or junk path of an app, as the trash database
 * lists it.
 */
public class Cache {

    private Long id;
    private String pkgname;
    private String apkname;
    private String type;
    private String path;
    /**
     * advice and reg are Integer rather than int, so a missing value stays distinct from 0;
     * CacheDao binds them as long.
     */
    private Integer advice;
    private Integer reg;

    /**
     * Arguments follow the column order that CacheDao.readEntity reads, from id to reg.
     */
    public Cache(Long id, String pkgname, String apkname, String type, String path,
            Integer advice, Integer reg) {
        this.id = id;
        this.pkgname = pkgname;
        this.apkname = apkname;
        this.type = type;
        this.path = path;
        this.advice = advice;
        this.reg = reg;
    }

    public Cache() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPkgname() {
        return this.pkgname;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public String getApkname() {
        return this.apkname;
    }

    public void setApkname(String apkname) {
        this.apkname = apkname;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Integer getAdvice() {
        return this.advice;
    }

    public void setAdvice(Integer advice) {
        this.advice = advice;
    }

    public Integer getReg() {
        return this.reg;
    }

    public void setReg(Integer reg) {
        this.reg = reg;
    }
}
