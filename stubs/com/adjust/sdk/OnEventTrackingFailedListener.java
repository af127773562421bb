// Stands in for the Adjust attribution SDK's com.adjust.sdk.OnEventTrackingFailedListener.
package com.adjust.sdk;

public interface OnEventTrackingFailedListener {
    void onFinishedEventTrackingFailed(AdjustEventFailure eventFailure);
}
