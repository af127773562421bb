package com.callalin.platform.store.billing.api;

import com.callalin.platform.store.billing.Error;

/**
 * An error answered by the stamp server, or met while calling it.
 */
public class StampApiError extends Error {

    public StampApiError(int code, String message, String description) {
        super(code, message, description);
    }
}
