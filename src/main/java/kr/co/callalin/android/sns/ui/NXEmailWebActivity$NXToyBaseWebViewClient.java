/*
 * Controls the web screen's buttons and dialog while pages load. Each page start hides the close
 * and back buttons and shows the progress dialog. The finish that dismisses the dialog shows close
 * again, and shows back only when the WebView has history. Every link is reloaded through the
 * activity with its extra headers. Load errors are logged, mark the activity as failed, hide the
 * WebView and show either a toast or an alert dialog.
 */
package kr.co.callalin.android.sns.ui;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.util.NXStringUtil;

import unnamed.WebViewCloseListener;

public class NXEmailWebActivity$NXToyBaseWebViewClient extends WebViewClient
{
	public final NXEmailWebActivity activity;
	public NXEmailWebActivity$NXToyBaseWebViewClient(NXEmailWebActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		activity.btnClose.setVisibility(View.GONE);

		if (activity.btnBack != null)
			activity.btnBack.setVisibility(View.GONE);

		if (!activity.isFinishing())
			activity.progressDialog.show();
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		// Buttons come back only on the finish that actually dismisses the dialog; a later finish
		// event with the dialog already gone leaves them as they are.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
			activity.btnClose.setVisibility(View.VISIBLE);
			checkCanGoBack(view, url);
		}

		// No code here clears hasLoadError after onReceivedError sets it, so pages that finish
		// later keep the WebView hidden.
		if (!activity.hasLoadError)
			view.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Loads each link in the activity's WebView with buildExtraHeaders, so the locale header
		// goes with every navigation; returning true stops the WebView from loading the bare URL
		// itself.
		activity.webView.loadUrl(url, activity.buildExtraHeaders());
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
							    String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);

		String msg = "errorCode " + errorCode + " description " + description + " url "
				+ failingUrl;

		Log.e("WebViewERROR", msg);

		activity.hasLoadError = true;

		view.setVisibility(View.GONE);

		String message = activity.getWebViewClientErrorText(errorCode);

		// Codes that getWebViewClientErrorText maps to a message get a short toast; otherwise an
		// alert titled with the WebView's description is shown, with a confirm button.
		if (NXStringUtil.isNotNull(message)) {
			Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT)
					.show();
		} else {
			new AlertDialog.Builder(activity)
					.setTitle(description)
					.setPositiveButton(activity.stringWrapper.getString(R.string.confirm),
							new WebViewCloseListener(this)).create().show();
		}
	}

	public void checkCanGoBack(WebView view, String url)
	{
		if (view.canGoBack() && activity.btnBack != null)
			activity.btnBack.setVisibility(View.VISIBLE);
	}
}
