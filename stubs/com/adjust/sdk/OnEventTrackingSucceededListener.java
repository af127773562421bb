// Stands in for the Adjust attribution SDK's com.adjust.sdk.OnEventTrackingSucceededListener.
package com.adjust.sdk;

public interface OnEventTrackingSucceededListener {
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccess);
}
