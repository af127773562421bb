// Stands in for the Adjust attribution SDK's com.adjust.sdk.AdjustConfig: the context and the app's listeners, under
// the short field names the SDK's internals read.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public Context a;
    public OnAttributionChangedListener i;
    public OnEventTrackingSucceededListener n;
    public OnEventTrackingFailedListener o;
    public OnSessionTrackingSucceededListener p;
    public OnSessionTrackingFailedListener q;
}
