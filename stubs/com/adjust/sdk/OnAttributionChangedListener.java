// Stands in for the Adjust attribution SDK's com.adjust.sdk.OnAttributionChangedListener.
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
