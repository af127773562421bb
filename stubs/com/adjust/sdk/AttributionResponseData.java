// Stands in for the Adjust attribution SDK's com.adjust.sdk.AttributionResponseData (type only).
package com.adjust.sdk;

public class AttributionResponseData {
}
