/*
 * Immutable event pairing a position in the virus list with the VirusEntity shown there, so a
 * receiver can act on that row.
 */
package com.example.cleanup.event;

import com.example.cleanup.entity.VirusEntity;

/**
 * A tap on the infected app at pos of the virus list.
 */
public class VirusInfoEvent {
    /**
     * Not checked against the list's size; the receiver must do that before indexing.
     */
    private final int pos;
    private final VirusEntity entity;

    public VirusInfoEvent(int pos, VirusEntity entity) {
        this.pos = pos;
        this.entity = entity;
    }

    public int getPos() {
        return pos;
    }

    public VirusEntity getEntity() {
        return entity;
    }
}
