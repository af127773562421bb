package com.callalin.platform.store;

/**
 * Thrown when the store is used wrongly: not initialized, a missing permission or a bad setting.
 */
public class NexonStoreException extends RuntimeException {

    public NexonStoreException(String message) {
        super(message);
    }
}
