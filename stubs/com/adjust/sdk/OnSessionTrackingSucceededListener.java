// Stands in for the Adjust attribution SDK's com.adjust.sdk.OnSessionTrackingSucceededListener.
package com.adjust.sdk;

public interface OnSessionTrackingSucceededListener {
    void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccess);
}
