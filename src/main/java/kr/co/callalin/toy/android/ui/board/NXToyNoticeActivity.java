/*
 * Shows the notice page with the same global/non-global split as the FAQ screen, but uses /notice
 * and boardID=1. It also reports leaving the screen to npAccount.closeNotice, both from the close
 * button and when back exits the activity. Pages are handled by a NoticeWebViewClient.
 */
package kr.co.callalin.toy.android.ui.board;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.request.NXToyRequestType;

import unnamed.NoticeWebViewClient;

public class NXToyNoticeActivity extends NXToyWebActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initContentView() {

		// Replaces the base layout setup without calling super, so viewType and the view fields
		// are all assigned here.
		viewType = getViewType();

		if (npAccount.isGlobal()) {
			setContentView(R.layout.commonweb);
			currentWebView = (WebView) findViewById(R.id.npcommon_webview);
			webViewContainer = (LinearLayout) findViewById(R.id.webViewContainer);
			btnClose = (Button) findViewById(R.id.btnClose);
			btnBack = (Button) findViewById(R.id.btnBack);
		} else {

			setContentView(R.layout.notice);

			String title = getIntent().getStringExtra("title");

			currentWebView = (WebView) findViewById(R.id.npcommon_webview);
			webViewContainer = (LinearLayout) findViewById(R.id.webViewContainer);
			tvTitle = (TextView) findViewById(R.id.tvWebtitle);
			btnClose = (Button) findViewById(R.id.btnClose);

			if ((Build.VERSION.SDK_INT == 14) || (Build.VERSION.SDK_INT == 15)) {
				currentWebView.setBackgroundColor(Color.argb(149, 29, 39, 54));
			} else {
				currentWebView.setBackgroundColor(Color.TRANSPARENT);
			}

			if (NXStringUtil.isNotNull(title)) {
				tvTitle.setText(title);
			}
		}
	}

	@Override
	protected int getViewType() {

		if (npAccount.isGlobal()) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public String getURL() {

		StringBuilder sb = new StringBuilder();

		// Global example: "<pageServer>/notice?client_id=<id>". Non-global example:
		// "<boardServer>/view/noticeList.nx?language=ko&svcID=<serviceID>&boardID=1".
		if (npAccount.isGlobal()) {
			sb.append(NXToyRequestType.getPageServerURL());
			sb.append("/notice?");
			sb.append("client_id=");
			sb.append(commonPrefCtl.getServiceClientId());
		} else {

			sb.append(NXToyRequestType.getBoardServerURL() + "/view/noticeList.nx?");
			sb.append("language=ko");
			sb.append("&svcID=");
			sb.append(npAccount.serviceID);
			sb.append("&boardID=1");
		}

		return sb.toString();
	}

	@Override
	public WebViewClient getWebViewClient() {

		return new NoticeWebViewClient(this);

	}

	@Override
	public void onBackPressed() {
		// Back is ignored while the progress dialog is showing.
		if (progressDialog != null && progressDialog.isShowing()) {
			return;
		} else {
			// Order matters: first step back in the current page's history, then close an extra
			// window if more than one is open, and only then leave the activity. closeNotice is
			// called only on that last path.
			if (currentWebView.canGoBack()) {
				currentWebView.goBack();
			} else {
				if (webViewList.size() > 1) {
					closeWindow();
				} else {
					super.onBackPressed();
					npAccount.closeNotice();
				}
			}
		}

	}

	@Override
	public void onCloseBtnClick(View v) {
		// The close button also reports closing, after the base class handles the click.
		super.onCloseBtnClick(v);
		npAccount.closeNotice();
	}
}
