// Stands in for the Adjust attribution SDK's com.adjust.sdk.ILogger.
package com.adjust.sdk;

public interface ILogger {
    void info(String message, Object... parameters);
}
