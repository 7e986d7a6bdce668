/*
 * Mutable pair of total and free storage amounts, with no checks.
 */
package com.example.cleanup.bean;

public class SDCardInfo {
    public long total;
    public long free;

    public SDCardInfo() {
    }
}
