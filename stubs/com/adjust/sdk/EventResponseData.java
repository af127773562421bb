// Stands in for the Adjust attribution SDK's com.adjust.sdk.EventResponseData: the server's answer, as success or failure data.
package com.adjust.sdk;

public class EventResponseData {
    private final AdjustEventSuccess success = new AdjustEventSuccess();
    private final AdjustEventFailure failure = new AdjustEventFailure();

    public AdjustEventSuccess getSuccessResponseData() {
        return success;
    }

    public AdjustEventFailure getFailureResponseData() {
        return failure;
    }
}
