// Stands in for the Adjust attribution SDK's com.adjust.sdk.AdjustEvent (type only).
package com.adjust.sdk;

public class AdjustEvent {
}
