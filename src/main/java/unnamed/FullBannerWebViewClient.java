package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kr.co.callalin.toy.android.ui.banner.NXToyFullBannerActivity;
import kr.co.callalin.toy.api.result.model.NXToyBanner;

/**
 * Ties the banner WebView's loading to the progress dialog and catches image clicks.
 */
public class FullBannerWebViewClient extends WebViewClient
{
    final NXToyFullBannerActivity activity;

    public FullBannerWebViewClient(NXToyFullBannerActivity paramNPToyFullBannerActivity)
    {
        this.activity = paramNPToyFullBannerActivity;
    }

    public void onPageFinished(WebView paramWebView, String paramString)
    {
        // Dismisses only when the dialog exists and is showing, so repeated finish callbacks are
        // harmless.
        if ( ( this.activity.progressDialog != null ) && ( this.activity.progressDialog.isShowing() ) )
            this.activity.progressDialog.dismiss();
    }

    public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
    {
        this.activity.progressDialog.show();
    }

    public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
    {
        super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
        // Errors are only logged. The page keeps its default error handling.
        Log.e("BANNERERROR", "errorCode " + paramInt + " description " + paramString1 + " url " + paramString2);
    }

    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
    {
        // A click on the banner image arrives as a custom-scheme navigation
        if ( paramString.startsWith("npbanner://clickimg") )
        {
            // Guards the index so get() stays in range. The click is consumed either way.
            if ( NXToyFullBannerActivity.getBannerIndex(this.activity) < NXToyFullBannerActivity.getBanners(this.activity).size() )
            {
                NXToyBanner localNPToyBanner = (NXToyBanner)NXToyFullBannerActivity.getBanners(this.activity).get(NXToyFullBannerActivity.getBannerIndex(this.activity));
                NXToyFullBannerActivity.getBannerManager(this.activity).clickBanner(this.activity, localNPToyBanner, 0);
            }
            // Returning true keeps the WebView from trying to load the custom scheme.
            return true;
        }
        return super.shouldOverrideUrlLoading(paramWebView, paramString);
    }
}
