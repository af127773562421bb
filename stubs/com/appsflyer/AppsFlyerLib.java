// Stands in for the AppsFlyer attribution SDK's com.appsflyer.AppsFlyerLib: keeps what it is set and takes
// the events it is sent.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private String devKey;
    private String customerUserId;
    private String currencyCode;
    private boolean deviceTrackingDisabled;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void startTracking(Application application, String devKey) {
        this.devKey = devKey;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDeviceTrackingDisabled(boolean disabled) {
        deviceTrackingDisabled = disabled;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
