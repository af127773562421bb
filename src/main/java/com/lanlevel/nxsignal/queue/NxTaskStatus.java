package com.lanlevel.nxsignal.queue;

/**
 * Progress of a queued task.
 */
public interface NxTaskStatus {
    float getPercentStatus();

    boolean isValid();
}
