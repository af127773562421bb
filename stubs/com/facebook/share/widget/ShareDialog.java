// Stand-in for the Facebook SDK's ShareDialog: the signed-in user posts the link at once (the post
// id is the user id and a count); with nobody signed in the share fails.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    private static int posts;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareLinkContent content) {
        final FacebookCallback<Sharer.Result> cb = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AccessToken token = AccessToken.getCurrentAccessToken();
                if (token == null) {
                    cb.onError(new FacebookException("not logged in"));
                } else {
                    cb.onSuccess(new Sharer.Result(token.getUserId() + "_" + ++posts));
                }
            }
        });
    }
}
