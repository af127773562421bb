/*
 * Ties the help center activity's loading dialog to page loads. Each page start shows the dialog,
 * and each page finish dismisses it if it is showing. Navigation is left to the default client,
 * and load errors are only logged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kr.co.callalin.toy.android.ui.baseplate.NXToyHelpCenterActivity;

public class HelpCenterWebViewClient extends WebViewClient {
	 
	final NXToyHelpCenterActivity activity;
	
	public HelpCenterWebViewClient(NXToyHelpCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
		NXToyHelpCenterActivity.getLoadingDialog(activity).show();
	}
 
	@Override
	public void onPageFinished(WebView view, String url)
	{
		// The null and isShowing checks let a page finish pass quietly when no dialog is visible.
		if(NXToyHelpCenterActivity.getLoadingDialog(activity) != null && NXToyHelpCenterActivity.getLoadingDialog(activity).isShowing())
		{
			NXToyHelpCenterActivity.getLoadingDialog(activity).dismiss();
		}
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url){
		
    	return super.shouldOverrideUrlLoading(view, url);

	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		
		// Logged under the HELPCENTER tag with code, description and failing url; the dialog is
		// not touched here.
		Log.e("HELPCENTER", "errorCode " + errorCode + " description " + description + " url " + failingUrl );
	}
	
}
