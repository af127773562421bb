// Stand-in for the LEGO ID SDK's EndpointConfigurator: the stand-in needs no endpoints, so the
// request completes.
package com.lego.android.sdk.legoid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class EndpointConfigurator {

    private final Interfaces.IEndpointConfigurator listener;

    public EndpointConfigurator(Interfaces.IEndpointConfigurator listener, Context context, String languageId) {
        this.listener = listener;
    }

    public void executeRequest() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onEndpointConfiguratorRequestComplete();
            }
        });
    }
}
