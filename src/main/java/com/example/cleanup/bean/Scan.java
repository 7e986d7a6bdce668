/*
 * Serializable, so a Scan can be put into a Bundle or an Intent extra. detected and result have no
 * setters, so only reflection can fill them.
 */
package com.example.cleanup.bean;

import java.io.Serializable;

/**
 * One engine's verdict in a report's "scans" object; key is the engine's name, set after parsing.
 */
public class Scan implements Serializable {
    private String key;
    private boolean detected;
    private String result;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isDetected() {
        return detected;
    }

    public String getResult() {
        return result;
    }
}
