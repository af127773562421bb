// Stands in for the Adjust attribution SDK's com.adjust.sdk.AdjustSessionFailure (type only).
package com.adjust.sdk;

public class AdjustSessionFailure {
}
