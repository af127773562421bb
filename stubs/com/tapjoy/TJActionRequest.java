// Stand-in for Tapjoy's TJActionRequest: a purchase or reward request the app acknowledges.
package com.tapjoy;

public interface TJActionRequest {
    void completed();
}
