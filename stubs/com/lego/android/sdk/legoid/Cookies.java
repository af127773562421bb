// Stand-in for the LEGO ID SDK's Cookies: no LEGO ID login sets cookies here, so there are none.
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
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCookiesRequestComplete("");
            }
        });
    }

    public static void deleteAll(Context context) {
    }
}
