// Stand-in for the Facebook SDK's LoginManager. The login answers at once as the user set by
// signedInUser (who then also appears in the stand-in Graph), or as a cancel when none is set
// (cancel(), the default).
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();
    /** Users the stand-in Graph knows: id to name. */
    public static final Map<String, String> USERS = new LinkedHashMap<String, String>();
    private static String userId;

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public static void signedInUser(String id, String name) {
        USERS.put(id, name);
        userId = id;
    }

    public static void cancel() {
        userId = null;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> cb = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    cb.onCancel();
                } else {
                    AccessToken.setCurrentAccessToken(new AccessToken("fb-" + userId, userId));
                    cb.onSuccess(new LoginResult());
                }
            }
        });
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logInWithReadPermissions(activity, permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
