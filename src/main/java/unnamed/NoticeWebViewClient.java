/*
 * Web view client for the notice screen; it keeps the notice activity and adds no behaviour to the
 * base client.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.board.NXToyNoticeActivity;
import kr.co.callalin.toy.android.ui.board.NXToyWebActivity;

public class NoticeWebViewClient extends NXToyWebActivity.NXToyBaseWebViewClient {

	final NXToyNoticeActivity activity;

	public NoticeWebViewClient(NXToyNoticeActivity activity) {
		super(activity);
		this.activity = activity;
	}
}
