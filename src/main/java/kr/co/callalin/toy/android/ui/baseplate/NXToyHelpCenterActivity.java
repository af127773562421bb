/*
 * Loads the help page from the page server in a WebView with JavaScript on, using its own web and
 * chrome clients. Through setFilePathCallback, other classes can store a file callback here.
 * onActivityResult hands the picked Uri to that callback for request code 1 and then clears it.
 * The loading dialog is exposed through a static accessor.
 */
package kr.co.callalin.toy.android.ui.baseplate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.toy.api.request.NXToyRequestType;

import unnamed.HelpCenterChromeClient;
import unnamed.HelpCenterWebViewClient;

/**
 * The help center page; its file inputs pick an image (request code 1).
 */
public class NXToyHelpCenterActivity extends NPActivity {

	private NXProgressDialog loadingDialog;
	private ValueCallback filePathCallback;

	public static NXProgressDialog getLoadingDialog(NXToyHelpCenterActivity activity) {
		return activity.loadingDialog;
	}

	public static void setFilePathCallback(NXToyHelpCenterActivity activity, ValueCallback callback) {
		activity.filePathCallback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commonweb);
		loadingDialog = new NXProgressDialog(this);

		WebView webView = (WebView) findViewById(R.id.npcommon_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new HelpCenterWebViewClient(this));
		webView.setWebChromeClient(new HelpCenterChromeClient(this));
		webView.loadUrl(NXToyRequestType.getPageServerURL() + "/help");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The stored callback gets one answer and is then cleared, so a later result cannot reach
		// it again.
		if (requestCode == 1 && filePathCallback != null) {
			// A cancelled pick or a missing intent delivers null; otherwise the single picked Uri
			// is passed.
			filePathCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
			filePathCallback = null;
		}
	}

	public void onCloseBtnClick(View v) {
		finish();
	}

	public void onBackBtnClick(View v) {
		WebView webView = (WebView) findViewById(R.id.npcommon_webview);
		// On the first page back does nothing; only close leaves the screen.
		if (webView.canGoBack()) {
			webView.goBack();
		}
	}
}
