// Stand-in for the LEGO ID SDK's Logout: ends the stand-in login's session.
package com.lego.android.sdk.legoid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Logout {

    private final Interfaces.ILogOut listener;

    public Logout(Context context, Interfaces.ILogOut listener) {
        this.listener = listener;
    }

    public void executeRequest() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Login.session = null;
                listener.onLEGOIdLogOutRequestComplete();
            }
        });
    }
}
