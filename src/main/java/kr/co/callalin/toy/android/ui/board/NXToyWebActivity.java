/*
 * Hosts a WebView screen that subclasses shape through hooks. onCreate calls initContentView,
 * which reads getViewType, and then getWebViewClient and getURL. webViewList is a stack of windows
 * that starts with the layout's WebView. Back navigation walks the page history first, then pops
 * stacked windows, then leaves the screen. The activity is exposed to page scripts as "Android";
 * open() and onActivityResult copy a picked image into the cache dir before handing it to
 * EncodeImageTask. NXToyBaseWebViewClient hides the buttons and shows a progress dialog while a
 * page loads, and restores them when it ends.
 */
package kr.co.callalin.toy.android.ui.board;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.session.NXToySessionManager;

import unnamed.EncodeImageTask;
import unnamed.WebViewFinishListener;

/**
 * A web page screen: shows extra "url" unless a subclass builds its own address. Pages may call
 * window.Android.open(elementId) to pick an image, which is put into that element.
 */
public class NXToyWebActivity extends NPActivity {

	/**
	 * onActivityResult matches this request code to recognise the image chooser's answer.
	 */
	private static final int REQUEST_IMAGE = 1;

	protected int viewType;
	public WebView currentWebView;
	protected LinearLayout webViewContainer;
	public Button btnClose;
	public Button btnBack;
	protected TextView tvTitle;
	public NXProgressDialog progressDialog;
	/**
	 * onCreate and closeWindow both keep currentWebView as the last entry of this stack.
	 */
	protected List<WebView> webViewList = new ArrayList<WebView>();
	protected NPAccount npAccount;
	protected NPCommonPrefCtl commonPrefCtl;
	protected NXToySessionManager sessionManager;
	/**
	 * When false, open() ignores page requests to pick an image.
	 */
	public boolean isPermission = true;
	private String imageElementId;

	public static String getImageElementId(NXToyWebActivity activity) {
		return activity.imageElementId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		npAccount = NPAccount.getInstance(getApplicationContext());
		commonPrefCtl = NPCommonPrefCtl.getInstance();
		sessionManager = NXToySessionManager.getInstance(getApplicationContext());
		progressDialog = new NXProgressDialog(this);

		// initContentView must set currentWebView, and btnClose for the client, before the lines
		// below use them; a subclass that overrides it takes on that duty.
		initContentView();
		webViewList.add(currentWebView);
		currentWebView.getSettings().setJavaScriptEnabled(true);
		// Exposes every @JavascriptInterface method of this object, such as open(), to pages as
		// window.Android.
		currentWebView.addJavascriptInterface(this, "Android");
		currentWebView.setWebViewClient(getWebViewClient());
		currentWebView.loadUrl(getURL());
	}

	protected void initContentView() {
		viewType = getViewType();
		setContentView(R.layout.commonweb);
		currentWebView = (WebView) findViewById(R.id.npcommon_webview);
		webViewContainer = (LinearLayout) findViewById(R.id.webViewContainer);
		btnClose = (Button) findViewById(R.id.btnClose);
		// btnBack is null in a layout without that view; the web view client checks for null
		// before using it.
		btnBack = (Button) findViewById(R.id.btnBack);
	}

	/**
	 * 0 shows a title and no back button, 1 the common frame with a back button.
	 */
	protected int getViewType() {
		// The base screen always returns 1; a subclass overrides this to choose 0.
		return 1;
	}

	public String getURL() {
		return getIntent().getStringExtra("url");
	}

	public WebViewClient getWebViewClient() {
		return new NXToyBaseWebViewClient(this);
	}

	public void onCloseBtnClick(View v) {
		finish();
	}

	public void onBackBtnClick(View v) {
		// Does nothing when the page has no history.
		if (currentWebView.canGoBack()) {
			currentWebView.goBack();
		}
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while a page load keeps the progress dialog up.
		if (progressDialog != null && progressDialog.isShowing()) {
			return;
		}
		// Order: history of the current window, then a stacked window, then the activity's own
		// back action. For example, with two windows and no history, the first press closes the
		// top window and the second leaves the screen.
		if (currentWebView.canGoBack()) {
			currentWebView.goBack();
		} else if (webViewList.size() > 1) {
			closeWindow();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Closes the top window and shows the one below it.
	 */
	public void closeWindow() {
		// Needs at least two windows; with only one, the get below would ask for index -1.
		// onBackPressed checks this before calling.
		WebView top = webViewList.remove(webViewList.size() - 1);
		webViewContainer.removeView(top);
		// The window is removed from its container before it is destroyed, and then the window
		// below becomes current and is made visible again.
		top.destroy();
		currentWebView = webViewList.get(webViewList.size() - 1);
		currentWebView.setVisibility(View.VISIBLE);
	}

	/**
	 * WebView calls JavaScript interface methods on a background thread, not the UI thread; this
	 * one only stores the element id and starts the system chooser.
	 */
	@JavascriptInterface
	public void open(String popupId) {
		if (!isPermission) {
			return;
		}
		// Kept for the answer in onActivityResult; a second call before that answer overwrites it.
		imageElementId = popupId;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(Intent.createChooser(intent, "Select Image"), REQUEST_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores other request codes, cancelled picks and empty answers.
		if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		// The copy is named only from the last segment of the content URI's path, and new
		// File(name).getName() drops any directory part. With no segment the file is called
		// "image", and a later pick with the same name overwrites the cached copy.
		String name = data.getData().getLastPathSegment();
		File file = new File(getCacheDir(), name == null ? "image" : new File(name).getName());
		try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			// Copies in 8192-byte chunks until read returns 0 or -1.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
		} catch (Exception e) {
			// On any failure to open, read or write, the error is logged and the pick is dropped.
			Log.e("NXToyWebActivity", "image not read", e);
			return;
		}
		// The copied file is then handed, with this activity, to a separate EncodeImageTask.
		new EncodeImageTask(this, file).execute();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		NXRuntimePermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * WebViewClient used by the base screen; it switches the activity's buttons and progress
	 * dialog on and off around page loads.
	 */
	public static class NXToyBaseWebViewClient extends WebViewClient {
		public final NXToyWebActivity activity;

		public NXToyBaseWebViewClient(NXToyWebActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// The buttons hide while a page loads.
			activity.btnClose.setVisibility(View.GONE);
			if (activity.btnBack != null) {
				activity.btnBack.setVisibility(View.GONE);
			}
			// A dialog is not shown on an activity that is finishing.
			if (!activity.isFinishing()) {
				activity.progressDialog.show();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// The dialog is dismissed only if it is showing, since onReceivedError may already
			// have closed it.
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			activity.btnClose.setVisibility(View.VISIBLE);
			// Close always comes back after a load, back only when there is history to return to.
			checkCanGoBack(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load every link itself instead of handing it to
			// another app.
			return false;
		}

		/**
		 * This deprecated overload is called for errors on the main page. It logs the error and
		 * shows an alert titled with the description, whose confirm button gets a
		 * WebViewFinishListener.
		 */
		@SuppressWarnings("deprecation")
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Log.e("WebViewERROR", "errorCode " + errorCode + " description " + description + " url " + failingUrl);
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			new AlertDialog.Builder(activity).setTitle(description)
					.setPositiveButton(activity.getString(R.string.confirm), new WebViewFinishListener(this))
					.create().show();
		}

		public void checkCanGoBack(WebView view, String url) {
			if (view.canGoBack() && activity.btnBack != null) {
				activity.btnBack.setVisibility(View.VISIBLE);
			}
		}
	}
}
