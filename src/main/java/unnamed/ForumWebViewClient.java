package unnamed;

import android.view.View;
import android.webkit.WebView;

import kr.co.callalin.toy.android.ui.board.NXToyForumActivity;
import kr.co.callalin.toy.android.ui.board.NXToyWebActivity;

public class ForumWebViewClient extends NXToyWebActivity.NXToyBaseWebViewClient {

	final NXToyForumActivity activity;

	public ForumWebViewClient(NXToyForumActivity activity) {
		super(activity);
		this.activity = activity;
	}

	/**
	 * The forum the screen opened on is its first page: back there leaves the screen, not the
	 * login redirect before it.
	 */
	@Override
	public void checkCanGoBack(WebView view, String url) {
		if (url.equals(NXToyForumActivity.getForumUrl(activity))) {
			view.clearHistory();
			if (activity.btnBack != null) {
				activity.btnBack.setVisibility(View.GONE);
			}
		} else {
			super.checkCanGoBack(view, url);
		}
	}
}
