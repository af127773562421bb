// Stand-in for the LEGO ID SDK's Login: the login screen answers at once as the user set by
// signedInUser (whose session cookie it then sets), or as the user's cancel when none is set
// (cancel(), the default).
package com.lego.android.sdk.legoid;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Login {

    private static String userId;
    private static String userName;
    /** The signed-in session: user id and name, or null. Cookies, CurrentUser and Logout use it. */
    static String[] session;

    private final Interfaces.ILogin listener;

    public Login(Activity activity, Interfaces.ILogin listener) {
        this.listener = listener;
    }

    public static void signedInUser(String id, String name) {
        userId = id;
        userName = name;
    }

    public static void cancel() {
        signedInUser(null, null);
    }

    public void presentLogin() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    listener.onLoginRequestCancelled(true);
                } else {
                    session = new String[]{userId, userName};
                    listener.onLoginRequestComplete("{\"Success\":true}");
                }
            }
        });
    }
}
