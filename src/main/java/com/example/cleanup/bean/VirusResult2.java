/*
 * Serializable record of a scan report on one resource: three hashes, a scan id and date, a
 * response code and verbose message, the counts positives and total, and a map of entries of type
 * Scan. It only carries data; every getter and setter passes values straight through with no
 * checks. No naming annotations are present, so any key-based mapping must use the field names as
 * written, underscores included.
 */
package com.example.cleanup.bean;

import java.io.Serializable;
import java.util.HashMap;

public class VirusResult2 implements Serializable {

    private String md5;
    /**
     * positives and total are independent ints; nothing here keeps positives at or below total.
     */
    private int positives;
    private String resource;
    private int response_code;
    private String scan_date;
    private String scan_id;
    /**
     * Declared as HashMap rather than Map; Java serialization of this class succeeds only if every
     * Scan value is itself serializable.
     */
    private HashMap<String, Scan> scans;
    private String sha1;
    private String sha256;
    private int total;
    private String verbose_msg;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getPositives() {
        return positives;
    }

    public void setPositives(int positives) {
        this.positives = positives;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public String getScan_date() {
        return scan_date;
    }

    public void setScan_date(String scan_date) {
        this.scan_date = scan_date;
    }

    public String getScan_id() {
        return scan_id;
    }

    public void setScan_id(String scan_id) {
        this.scan_id = scan_id;
    }

    public HashMap<String, Scan> getScans() {
        return scans;
    }

    public void setScans(HashMap<String, Scan> scans) {
        this.scans = scans;
    }

    public String getSha1() {
        return sha1;
    }

    public void setSha1(String sha1) {
        this.sha1 = sha1;
    }

    public String getSha256() {
        return sha256;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getVerbose_msg() {
        return verbose_msg;
    }

    public void setVerbose_msg(String verbose_msg) {
        this.verbose_msg = verbose_msg;
    }

    /**
     * Prints every field, including the whole scans map through its own toString.
     */
    @Override
    public String toString() {
        return "VirusResult{" +
                "md5='" + md5 + '\'' +
                ", positives=" + positives +
                ", resource='" + resource + '\'' +
                ", response_code=" + response_code +
                ", scan_date='" + scan_date + '\'' +
                ", scan_id='" + scan_id + '\'' +
                ", scans=" + scans +
                ", sha1='" + sha1 + '\'' +
                ", sha256='" + sha256 + '\'' +
                ", total=" + total +
                ", verbose_msg='" + verbose_msg + '\'' +
                '}';
    }
}
