// Stands in for the Adjust attribution SDK's com.adjust.sdk.AdjustSessionSuccess (type only).
package com.adjust.sdk;

public class AdjustSessionSuccess {
}
