// Stand-in for the LEGO ID SDK's Cookies: the session cookie the stand-in login set, if any.
package com.lego.android.sdk.legoid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Cookies {

    private final Interfaces.ICookies listener;

    public Cookies(Interfaces.ICookies listener) {
        this.listener = listener;
    }

    public void getAll() {
        final String[] s = Login.session;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCookiesRequestComplete(s == null ? "" : "LEGOID_SESSION=" + s[0]);
            }
        });
    }

    public static void deleteAll(Context context) {
        Login.session = null;
    }
}
