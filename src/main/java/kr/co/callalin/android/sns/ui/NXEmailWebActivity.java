/*
 * Shows a web page for a URL passed in the EXTRA_URL extra; the sign-up terms link opens it this
 * way. onCreate creates the progress dialog and string wrapper, reads the URL, inflates the
 * layout, and sets up the WebView with JavaScript and an
 * NXEmailWebActivity$NXToyBaseWebViewClient. It then loads the page with a locale header. The
 * client reads the package-visible fields and buttons and calls buildExtraHeaders and
 * getWebViewClientErrorText, so these members are shared state. Back steps through WebView history
 * before leaving the screen.
 */
package kr.co.callalin.android.sns.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.callalin.npaccount.R;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.android.sns.util.NXLocalizedStringWrapper;
import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;

public class NXEmailWebActivity extends NPActivity
{
	public final static String EXTRA_URL = "url";

	protected Button btnClose;
	protected WebView webView;
	protected Button btnBack;

	protected String url;

	protected NXProgressDialog progressDialog;
	protected WebViewClient webviewClient;
	/**
	 * Set true by the client's onReceivedError; no code here resets it.
	 */
	boolean hasLoadError;

	protected NXLocalizedStringWrapper stringWrapper;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		progressDialog = new NXProgressDialog(this);
		stringWrapper = new NXLocalizedStringWrapper(getApplication());

		// Read before the views exist. loadPage runs after initWebView so that the client is
		// installed before the first page starts.
		url = getURL();

		initContentView();
		initWebView();
		loadPage();
	}

	protected String getURL()
	{
		return getIntent().getStringExtra(EXTRA_URL);
	}

	protected void initContentView()
	{
		setContentView(R.layout.commonweb);
		btnBack = (Button) findViewById(R.id.btnBack);
		webView = (WebView) findViewById(R.id.npcommon_webview);
		btnClose = (Button) findViewById(R.id.btnClose);
	}

	protected void initWebView()
	{
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebViewClient(getWebViewClient());
		WebSettings webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
	}

	private void loadPage()
	{
		// Also shown by onPageStarted; onPageFinished dismisses it.
		progressDialog.show();
		webView.loadUrl(url, buildExtraHeaders());
	}

	final Map<String, String> buildExtraHeaders()
	{
		Map<String, String> extraHeaders = new HashMap<String, String>();
		// Sends the platform locale code with underscores turned into hyphens, so a code such as
		// ja_JP goes out as ja-JP.
		extraHeaders.put(
				"x-toy-locale",
				NXToyPlatformInfo.getDefaultPlatformInfo().getLocale().getLocaleCode()
						.replace("_", "-"));

		return extraHeaders;
	}

	public WebViewClient getWebViewClient()
	{
		// Replaces webviewClient on each call; initWebView calls it once.
		webviewClient = new NXEmailWebActivity$NXToyBaseWebViewClient(this);
		return webviewClient;
	}

	public void onCloseBtnClick(View view)
	{
		finish();
	}

	public void onBackBtnClick(View view)
	{
		if (webView.canGoBack())
			webView.goBack();
	}

	@Override
	public void onBackPressed()
	{
		// Back is ignored while the dialog shows, steps back in history when it can, and only then
		// leaves the activity.
		if (progressDialog != null && progressDialog.isShowing())
			return;

		if (webView.canGoBack())
			webView.goBack();
		else
			super.onBackPressed();

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}

	public String getWebViewClientErrorText(int errorCode)
	{
		String message = "";

		// Only connection, host lookup and unknown errors map to the network message; any other
		// code returns the initial empty message.
		switch (errorCode) {
		case WebViewClient.ERROR_CONNECT: // 서버로 연결 실패
		case WebViewClient.ERROR_HOST_LOOKUP: // 서버 또는 프록시 호스트 이름 조회 실패
		case WebViewClient.ERROR_UNKNOWN: // 일반 오류
			message = stringWrapper.getString(R.string.npres_check_network);
			break;
		default:
			break;
		}

		return message;
	}

}
