// Stands in for the Adjust attribution SDK's com.adjust.sdk.AdjustEventFailure (type only).
package com.adjust.sdk;

public class AdjustEventFailure {
}
