// Stands in for the Adjust attribution SDK's com.adjust.sdk.AttributionHandler (its internal static hook).
package com.adjust.sdk;

public class AttributionHandler {
    public static void a(AttributionHandler handler) {
    }
}
