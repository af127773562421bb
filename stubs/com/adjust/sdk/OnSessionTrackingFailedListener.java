// Stands in for the Adjust attribution SDK's com.adjust.sdk.OnSessionTrackingFailedListener.
package com.adjust.sdk;

public interface OnSessionTrackingFailedListener {
    void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailure);
}
