// Stands in for the Adjust attribution SDK's com.adjust.sdk.AdjustAttribution (type only).
package com.adjust.sdk;

public class AdjustAttribution {
}
