// Stand-in for the LEGO ID SDK's ConnectionErrors.
package com.lego.android.sdk.core;

public enum ConnectionErrors {
    HttpConnectionTimeout,
    SocketTimeout,
    ResponseError
}
