/*
 * Shows the FAQ page, with layout, view type and URL all chosen by npAccount.isGlobal(). Global
 * accounts get the commonweb layout with a back button and the page server's /faq?client_id= URL.
 * Other accounts get the notice layout, a title taken from the intent, and the board server's
 * noticeList page with boardID=2. Pages are handled by a FaqWebViewClient.
 */
package kr.co.callalin.toy.android.ui.board;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.request.NXToyRequestType;

import unnamed.FaqWebViewClient;

public class NXToyFAQActivity extends NXToyWebActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initContentView(){
		
		// Replaces the base layout setup without calling super, so viewType and every view field
		// the base class uses must be assigned here.
		viewType = getViewType();
		
		if(npAccount.isGlobal()){
			setContentView(R.layout.commonweb);
			currentWebView = (WebView) findViewById(R.id.npcommon_webview);
			webViewContainer = (LinearLayout) findViewById(R.id.webViewContainer);
			btnClose = (Button) findViewById(R.id.btnClose);
			btnBack = (Button) findViewById(R.id.btnBack);
		}else{

			setContentView(R.layout.notice);

			String title = getIntent().getStringExtra("title");

			currentWebView = (WebView) findViewById(R.id.npcommon_webview);
			webViewContainer = (LinearLayout) findViewById(R.id.webViewContainer);
			tvTitle = (TextView) findViewById(R.id.tvWebtitle);
			btnClose = (Button) findViewById(R.id.btnClose);

			// API levels 14 and 15 get a fixed semi-opaque colour; all other levels get a
			// transparent web view background.
			if ((Build.VERSION.SDK_INT == 14) || (Build.VERSION.SDK_INT == 15)) {
				currentWebView.setBackgroundColor(Color.argb(149, 29, 39, 54));
			} else {
				currentWebView.setBackgroundColor(Color.TRANSPARENT);
			}

			// The title is set only when it passes NXStringUtil.isNotNull; otherwise the layout's
			// own text stays.
			if (NXStringUtil.isNotNull(title)) {
				tvTitle.setText(title);
			}
		}
	}
	
	@Override
	protected int getViewType(){
		
		// Must match the isGlobal branch in initContentView: 1 pairs with commonweb, 0 with the
		// notice layout.
		if(npAccount.isGlobal()){
			return 1;
		}else{
			return 0;
		}
	}
	
	@Override
	public String getURL(){
		

		StringBuilder sb = new StringBuilder();
		
		if(npAccount.isGlobal()){
			
			sb.append(NXToyRequestType.getPageServerURL());
			sb.append("/faq?");
			sb.append("client_id=");
			sb.append(commonPrefCtl.getServiceClientId());
		}else{
			
			// Non-global example:
			// "<boardServer>/view/noticeList.nx?language=ko&svcID=<serviceID>&boardID=2". The
			// notice screen uses the same page with boardID=1.
			sb.append(NXToyRequestType.getBoardServerURL() + "/view/noticeList.nx?");
			sb.append("language=ko");
			sb.append("&svcID=");
			sb.append(npAccount.serviceID);
			sb.append("&boardID=2");
		}
		
		return sb.toString();
	}
	
	@Override
	public WebViewClient getWebViewClient(){
		
		return new FaqWebViewClient(this);
		
	}
}
