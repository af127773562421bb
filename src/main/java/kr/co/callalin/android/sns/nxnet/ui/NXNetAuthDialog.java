/*
 * Shows a full-screen WebView that loads a login URL built from the NXNetInfo product id and
 * redirect URI, after clearing all WebView cookies. Page navigation is handed to
 * NXNetAuthRedirectClient, which gets this dialog and can reach its netInfo, progress dialog and
 * WebView through the public static getters. A progress dialog is shown as the dialog is created.
 * parseQueryString is a static helper that turns a query string into a decoded key/value map. The
 * public bundle, errorCode and errorDetail fields carry the outcome; a back press sets the cancel
 * values and dismisses.
 */
package kr.co.callalin.android.sns.nxnet.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import kr.co.callalin.android.sns.nxnet.NXNetInfo;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRequestType;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.log.NXLog;

import unnamed.NXNetAuthRedirectClient;
import unnamed.StopLoadingRunnable;

public class NXNetAuthDialog extends Dialog
{
    public static final String NX_NET_LOGIN_URL = "https://accounts.login.example/auth/login";
    public static final String NX_NET_LOGIN_PARAM_PROD_ID = "prod_id";
    public static final String NX_NET_LOGIN_PARAM_REDIRECT_URI = "redirect_uri";

    public static final String CODE_TICKET = "ticket";

    /**
     * Outcome fields read by whoever holds the dialog; a back press resets bundle to null and sets
     * errorCode and errorDetail.
     */
    public Bundle bundle;
    public int errorCode;
    public String errorDetail;
    private Activity activity;
    private NXNetInfo netInfo;
    private NXProgressDialog progressDialog;
    private FrameLayout contentLayout;
    private WebView webView;
    /**
     * Built at field initialisation with this dialog, so the client exists before onCreate
     * attaches it to the WebView.
     */
    private WebViewClient webViewClient = new NXNetAuthRedirectClient(this);

    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        NXLog.debug("onDetachedFromWindow");
    }

    /**
     * Leaves activity and netInfo null; onCreate and buildLoginUrl read both, and only the
     * two-argument constructor sets them.
     */
    public NXNetAuthDialog(Context context)
    {
        super(context);
    }

    public NXNetAuthDialog(Activity activity, NXNetInfo netInfo)
    {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
        this.netInfo = netInfo;
    }
    private void postToUiThread()
    {
        this.activity.runOnUiThread(new StopLoadingRunnable(this));
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Cancel outcome: the error fields are set before dismiss so they already hold these
        // values when the dialog goes away.
        this.errorCode = 94022;
        this.errorDetail = "cancel";
        this.bundle = null;
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Created first because addWebView adds its container into this layout.
        this.contentLayout = new FrameLayout(getContext());

        // Cookies are cleared before the WebView loads, so the login page starts with no cookies
        // from an earlier session.
        clearCookies();

        this.progressDialog = new NXProgressDialog(activity);
        progressDialog.show();

        addWebView(20);

        // -1, -1 are MATCH_PARENT for both width and height.
        addContentView(this.contentLayout, new ViewGroup.LayoutParams(-1, -1));
    }

    private void addWebView(int margin)
    {
        LinearLayout webViewContainer = new LinearLayout(getContext());
        this.webView = new WebView(getContext());
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setWebViewClient(this.webViewClient);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.loadUrl(buildLoginUrl());
        this.webView.setLayoutParams(
                new FrameLayout.LayoutParams(-1, -1));
        // The margin (20 from onCreate) pads the WebView inside its container on all four sides.
        webViewContainer.setPadding(margin, margin, margin, margin);
        webViewContainer.addView(this.webView);
        this.contentLayout.addView(webViewContainer);
    }

    private String buildLoginUrl()
    {
        // The base comes from NXNetRequestType.getLoginURL(), not NX_NET_LOGIN_URL, and both
        // values are inserted without URL encoding.
        return String.format(
                NXNetRequestType.getLoginURL() + "?" + NX_NET_LOGIN_PARAM_PROD_ID + "=%s" + "&" + NX_NET_LOGIN_PARAM_REDIRECT_URI + "=%s",
                this.netInfo.getProductId(), this.netInfo.getRedirectUri());
    }

    private void clearCookies()
    {
        CookieManager cookieManager = CookieManager.getInstance();
        // API 21 and later use the removeAllCookies call with no callback; older levels fall back
        // to removeAllCookie.
        if(Build.VERSION.SDK_INT > 20){
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }
    }

    /**
     * Splits on '&' and then '='; only pieces with exactly two parts are kept. For "a=1&b&c=x=y"
     * only a -> "1" is stored. "k=" splits to one part and is dropped, an empty string gives an
     * empty map, and a repeated key keeps its last value.
     */
    public static HashMap<String, String> parseQueryString(String queryString)
    {
        HashMap queryPairs = new HashMap();
        String[] pairs = queryString.split("&");
        for (int i = 0; i < pairs.length; i++) {
            String[] keyValue = pairs[i].split("=");
            if (keyValue.length == 2)
                try {
                    queryPairs.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF8"));
                } catch (UnsupportedEncodingException e) {
                    // A decoding failure only prints the stack trace and skips that pair.
                    e.printStackTrace();
                }
        }
        return queryPairs;
    }

    public static NXNetInfo getNetInfo(NXNetAuthDialog dialog)
    {
        return dialog.netInfo;
    }

    public static NXProgressDialog getProgressDialog(NXNetAuthDialog dialog)
    {
        return dialog.progressDialog;
    }

    public static WebView getWebView(NXNetAuthDialog dialog)
    {
        return dialog.webView;
    }
}
