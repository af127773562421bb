/*
 * Drives the full banner WebView. A progress dialog on the activity is shown when a page starts
 * and dismissed when it finishes, load errors are logged, and a click on the banner image is
 * caught as a custom-scheme URL and reported to the banner manager.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kr.co.callalin.toy.android.ui.banner.NXToyFullBannerActivity;
import kr.co.callalin.toy.api.result.model.NXToyBanner;

public class FullBannerWebViewClient extends WebViewClient
{
    final NXToyFullBannerActivity activity;

    public FullBannerWebViewClient(NXToyFullBannerActivity activity)
    {
        this.activity = activity;
    }

    public void onPageFinished(WebView view, String url)
    {
        // Dismiss runs only if the dialog exists and is still showing, so a second finish event
        // changes nothing.
        if ( ( this.activity.progressDialog != null ) && ( this.activity.progressDialog.isShowing() ) )
            this.activity.progressDialog.dismiss();
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        this.activity.progressDialog.show();
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.e("BANNERERROR", "errorCode " + errorCode + " description " + description + " url " + failingUrl);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // A click on the banner image arrives as a custom-scheme navigation
        if ( url.startsWith("npbanner://clickimg") )
        {
            if ( NXToyFullBannerActivity.getBannerIndex(this.activity) < NXToyFullBannerActivity.getBanners(this.activity).size() )
            {
                NXToyBanner banner = (NXToyBanner)NXToyFullBannerActivity.getBanners(this.activity).get(NXToyFullBannerActivity.getBannerIndex(this.activity));
                // Click type 0 stands for an image click here; FullBannerClickListener reports the
                // same banner with 1.
                NXToyFullBannerActivity.getBannerManager(this.activity).clickBanner(this.activity, banner, 0);
            }
            // Returning true keeps the WebView from loading the npbanner URL, even when no banner
            // is current.
            return true;
        }
        // Any other URL gets the default WebViewClient handling.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
