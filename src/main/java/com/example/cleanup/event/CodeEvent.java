/*
 * Public fields hold the constructor's values as given, with no check on tag or time.
 */
package com.example.cleanup.event;

/**
 * A tick of the countdown named tag: time is the seconds left, 0 at its end.
 */
public class CodeEvent {
    public String tag;
    public long time;

    public CodeEvent(String tag, long time) {
        this.tag = tag;
        this.time = time;
    }
}
