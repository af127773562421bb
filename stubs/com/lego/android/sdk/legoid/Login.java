// Stand-in for the LEGO ID SDK's Login: no LEGO ID account can be had here, so the login screen
// answers as cancelled.
package com.lego.android.sdk.legoid;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Login {

    private final Interfaces.ILogin listener;

    public Login(Activity activity, Interfaces.ILogin listener) {
        this.listener = listener;
    }

    public void presentLogin() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginRequestCancelled(true);
            }
        });
    }
}
