// Stands in for the Adjust attribution SDK's com.adjust.sdk.ActivityHandler (its internal, short-named static
// hooks that the SDK's own handler messages and runnables call): it takes what it is sent.
package com.adjust.sdk;

import android.net.Uri;

public class ActivityHandler {
    private final AdjustConfig config;
    private final AdjustAttribution attribution = new AdjustAttribution();
    /**
     * Messages given to this logger are dropped, unlike the SDK's own logger, which writes them to
     * the Android log according to its log level.
     */
    private final ILogger logger = (message, parameters) -> { };

    public ActivityHandler(AdjustConfig config) {
        this.config = config;
    }

    public static void a(ActivityHandler handler) {
    }

    public static void b(ActivityHandler handler) {
    }

    public static void c(ActivityHandler handler) {
    }

    public static void d(ActivityHandler handler) {
    }

    public static void e(ActivityHandler handler) {
    }

    public static void f(ActivityHandler handler) {
    }

    public static void a(ActivityHandler handler, AdjustEvent event) {
    }

    public static void a(ActivityHandler handler, EventResponseData data) {
    }

    public static void a(ActivityHandler handler, SessionResponseData data) {
    }

    public static void a(ActivityHandler handler, AttributionResponseData data) {
    }

    public static void a(ActivityHandler handler, Uri deepLink, long clickTime) {
    }

    public static void a(ActivityHandler handler, String referrer, long clickTime) {
    }

    public static AdjustConfig g(ActivityHandler handler) {
        return handler.config;
    }

    public static AdjustAttribution h(ActivityHandler handler) {
        return handler.attribution;
    }

    public static ILogger i(ActivityHandler handler) {
        return handler.logger;
    }
}
