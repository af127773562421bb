// Stands in for the Adjust attribution SDK's com.adjust.sdk.AdjustEventSuccess (type only).
package com.adjust.sdk;

public class AdjustEventSuccess {
}
