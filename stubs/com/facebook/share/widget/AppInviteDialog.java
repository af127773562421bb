// Stand-in for the Facebook SDK's AppInviteDialog: the signed-in user sends the invite at once
// (the result data says it completed); with nobody signed in the invite fails.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;

/**
 * No screen is shown and the activity and callback manager are ignored; the result is posted to
 * the main looper, where the SDK delivers it through the callback manager.
 */
public class AppInviteDialog {

    public static final class Result {
        private final Bundle data;

        public Result(Bundle data) {
            this.data = data;
        }

        public Bundle getData() {
            return data;
        }
    }

    private FacebookCallback<Result> callback;

    public AppInviteDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        this.callback = callback;
    }

    public void show(final AppInviteContent content) {
        final FacebookCallback<Result> cb = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (AccessToken.getCurrentAccessToken() == null) {
                    cb.onError(new FacebookException("not logged in"));
                    return;
                }
                Bundle data = new Bundle();
                data.putBoolean("didComplete", true);
                data.putString("applinkUrl", content.getApplinkUrl());
                cb.onSuccess(new Result(data));
            }
        });
    }
}
