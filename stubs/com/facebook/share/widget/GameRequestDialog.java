// Stand-in for the Facebook SDK's GameRequestDialog: the signed-in user sends the request at once
// to every friend the stand-in Graph knows; with nobody signed in the request fails.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity, callback manager and message are ignored and no screen is shown, while the SDK's
 * dialog lets the user pick recipients.
 */
public class GameRequestDialog {

    public static final class Result {
        private final List<String> requestRecipients;

        public Result(List<String> requestRecipients) {
            this.requestRecipients = requestRecipients;
        }

        public List<String> getRequestRecipients() {
            return requestRecipients;
        }
    }

    private FacebookCallback<Result> callback;

    public GameRequestDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        this.callback = callback;
    }

    public void show(GameRequestContent content) {
        final FacebookCallback<Result> cb = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AccessToken token = AccessToken.getCurrentAccessToken();
                if (token == null) {
                    cb.onError(new FacebookException("not logged in"));
                    return;
                }
                List<String> recipients = new ArrayList<String>(LoginManager.USERS.keySet());
                // With USERS a and b and a signed in, recipients are [b].
                recipients.remove(token.getUserId());
                cb.onSuccess(new Result(recipients));
            }
        });
    }
}
