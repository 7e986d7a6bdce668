/*
 * Pairs a float amount with a suffix string; nothing here links them.
 */
package com.example.cleanup.bean;

public class StorageSize {
    public float value;
    public String suffix;

    public StorageSize() {}
}
