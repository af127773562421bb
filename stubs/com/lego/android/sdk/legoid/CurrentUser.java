// Stand-in for the LEGO ID SDK's CurrentUser: nobody is signed in, so the user comes back
// unauthenticated.
package com.lego.android.sdk.legoid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CurrentUser {

    private final Interfaces.ICurrentUser listener;

    public CurrentUser(Interfaces.ICurrentUser listener, Context context) {
        this.listener = listener;
    }

    public void executeRequest() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCurrentUserRequestComplete("{\"Data\":{\"Authenticated\":false}}");
            }
        });
    }
}
