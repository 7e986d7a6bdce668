/*
 * Carries two byte counts of memory, available and total, as public fields set once by the
 * constructor.
 */
package com.example.cleanup.event;

/**
 * Memory after a boost, in bytes: what is available and the total.
 */
public class MemCleanEvent {
    public long avail;
    public long total;

    public MemCleanEvent(long avail, long total) {
        this.avail = avail;
        this.total = total;
    }
}
