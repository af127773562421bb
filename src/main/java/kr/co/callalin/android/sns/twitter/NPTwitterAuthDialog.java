/*
 * Shows the Twitter authorization page in a full-screen, translucent dialog whose only content is
 * a JavaScript-enabled web view. A web view client and a show listener are both built around this
 * dialog, and the static accessors hand its private fields to code that holds only the dialog.
 * parseQueryString turns a URL query into a decoded key-value map.
 */
package kr.co.callalin.android.sns.twitter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

import java.net.URLDecoder;
import java.util.HashMap;

import kr.co.callalin.android.sns.NXAuthListener;

import unnamed.TwitterAuthWebViewClient;
import unnamed.TwitterDialogShowListener;
import unnamed.TwitterStopLoadingRunnable;

/**
 * The Twitter authorization page in a web view. Its outcome is left in errorCode, errorDetail and
 * bundle for the dismiss listener; closing it without an answer is a cancel (90810).
 */
public class NPTwitterAuthDialog extends Dialog {
    public static final int CODE_TWITTER_USER_CANCEL = 90810;

    /**
     * These are public and mutable, so code outside the dialog can overwrite the outcome before
     * the dialog is dismissed; bundle stays null until something sets it.
     */
    public int errorCode = CODE_TWITTER_USER_CANCEL;
    public String errorDetail = "user cancel";
    public Bundle bundle;

    private final Activity activity;
    private final NPTwitter twitter;
    private final String callbackUrl;
    private final NXAuthListener listener;
    private final ProgressDialog progressDialog;
    private final WebView webView;

    public NPTwitterAuthDialog(Activity activity, NPTwitter twitter, String callbackUrl, NXAuthListener listener) {
        // This theme gives a see-through dialog that fills the window and has no title bar.
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
        this.twitter = twitter;
        this.callbackUrl = callbackUrl;
        this.listener = listener;
        this.progressDialog = new ProgressDialog(activity);
        this.webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new TwitterAuthWebViewClient(this));
        setContentView(webView);
        setOnShowListener(new TwitterDialogShowListener(this));
    }

    @Override
    public void cancel() {
        // runOnUiThread runs the task at once when cancel is called on the UI thread and queues it
        // otherwise, so from another thread super.cancel() may run before that task does.
        activity.runOnUiThread(new TwitterStopLoadingRunnable(this));
        super.cancel();
    }

    public static WebView getWebView(NPTwitterAuthDialog dialog) {
        return dialog.webView;
    }

    public static String getCallbackUrl(NPTwitterAuthDialog dialog) {
        return dialog.callbackUrl;
    }

    public static NPTwitter getTwitter(NPTwitterAuthDialog dialog) {
        return dialog.twitter;
    }

    /**
     * Returns the same object as getTwitter.
     */
    public static NPTwitter getTwitterManager(NPTwitterAuthDialog dialog) {
        return dialog.twitter;
    }

    public static NXAuthListener getListener(NPTwitterAuthDialog dialog) {
        return dialog.listener;
    }

    public static ProgressDialog getProgressDialog(NPTwitterAuthDialog dialog) {
        return dialog.progressDialog;
    }

    public static Activity getActivity(NPTwitterAuthDialog dialog) {
        return dialog.activity;
    }

    /** Closes the progress dialog before the auth dialog goes. */
    public static void prepareTwitter(NPTwitterAuthDialog dialog) {
        // The isShowing check makes this a no-op when the progress dialog is already closed.
        if (dialog.progressDialog.isShowing()) {
            dialog.progressDialog.dismiss();
        }
    }

    public static HashMap<String, String> parseQueryString(String query) {
        HashMap<String, String> values = new HashMap<String, String>();
        // Example: "oauth_token=a%20b&x=&flag" gives {oauth_token="a b", x=""}; "flag" has no '='
        // and is dropped, as is any pair that starts with '='. A repeated key keeps its last
        // value, '+' decodes to a space, an empty query gives an empty map, and a null query
        // throws.
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                if (eq > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            } catch (java.io.UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this line is not expected to run.
                throw new IllegalStateException(e);
            }
        }
        return values;
    }
}
