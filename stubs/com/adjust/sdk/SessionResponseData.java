// Stands in for the Adjust attribution SDK's com.adjust.sdk.SessionResponseData: the server's answer, as success or failure data.
package com.adjust.sdk;

public class SessionResponseData {
    private final AdjustSessionSuccess success = new AdjustSessionSuccess();
    private final AdjustSessionFailure failure = new AdjustSessionFailure();

    public AdjustSessionSuccess getSuccessResponseData() {
        return success;
    }

    public AdjustSessionFailure getFailureResponseData() {
        return failure;
    }
}
