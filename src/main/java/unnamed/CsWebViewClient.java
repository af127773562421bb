/*
 * Web view client for the customer-service screen that passes most events to the base client and
 * adds two things. After each page load it injects a JavaScript object that returns meta, locale
 * and e-mail data from the activity. On Android releases whose version string starts with 4., it
 * also injects a popImage bridge. Its history check clears history and hides the back button on
 * the cc page, and shows the button whenever the view can go back.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import kr.co.callalin.toy.android.ui.board.NXToyCSActivity;
import kr.co.callalin.toy.android.ui.board.NXToyWebActivity;
import kr.co.callalin.toy.api.request.NXToyRequestType;

public class CsWebViewClient extends NXToyWebActivity.NXToyBaseWebViewClient {
	    		    
	final NXToyCSActivity activity;
	
	public CsWebViewClient(NXToyCSActivity activity) {
		super(activity);
		this.activity = activity;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	    	super.onPageStarted(view, url, favicon); 	
	    }
	
	 @Override
	 public void onPageFinished(WebView view, String url) {
	    	// The three getters' results are spliced in unquoted as return expressions, so each
	    	// must already be valid JavaScript, such as a quoted string or an object literal.
	    	super.onPageFinished(view, url);
	    	
	    	// 웹 페이지에서 사용할 JS 변수 추가
	    	view.loadUrl("javascript:npaInfo = { getInfoData: function() { return " + NXToyCSActivity.getMetaInfo(activity) + "; },getAcceptLanguage: " +
	    			"function() { return " + NXToyCSActivity.getLocaleInfo(activity) +"; },getEmailAddr: " +
	    			"function() {return " + NXToyCSActivity.getEmailInfo(activity) +"; } }");
	    	
			// Only release strings beginning with 4. get toyClientJS, whose popImage forwards the
			// popup id to window.Android.open.
			if(Build.VERSION.RELEASE.startsWith("4.")) {	
				view.loadUrl("javascript:toyClientJS = { popImage: function(popupId) { return window.Android.open(popupId); } }");
			}
	    }
	    
	    /**
	     * <pre>
	     * shouldOverrideUrlLoading() 메서드는 이벤트를 가로채야 하는 경우 true를 return.
	     * 따라서 이벤트 처리에 대한 반환값에 따라서 return을 함.
	     * shouldOverrideUrlLoading() 메서드는 WebViewClient에 정의되어 있다.
	     * </pre>
	     */
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url){
	    	return super.shouldOverrideUrlLoading(view, url);

	    }
	    
	    @SuppressWarnings("deprecation")
	    @Override
	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	    	super.onReceivedError(view, errorCode, description, failingUrl);
	    }
	    
	    @Override
	    public void checkCanGoBack(WebView view, String url) {
	    	// cc 인 경우 back 버튼을 사용하지 않음, 불필요한 히스토리를 쌓지 않도록 처리.
	    	if( url.equals(NXToyRequestType.getPageServerURL() + "/cc") ) {
	    		// Clearing history while on the cc page means earlier pages cannot be returned to
	    		// from it.
	    		view.clearHistory();
	    		
	    		if( activity.btnBack != null) {
	        		activity.btnBack.setVisibility(View.GONE);
	        	}
	    	}
	    	else if( view.canGoBack() == true ){
	        	if( activity.btnBack != null) {
	        		activity.btnBack.setVisibility(View.VISIBLE);
	        	}
	        }
	    }
	  
}
