/*
 * Uses the base web client unchanged and keeps a typed reference to the FAQ activity that created
 * it.
 */
package unnamed;

import kr.co.callalin.toy.android.ui.board.NXToyFAQActivity;
import kr.co.callalin.toy.android.ui.board.NXToyWebActivity;

public class FaqWebViewClient extends NXToyWebActivity.NXToyBaseWebViewClient {

	final NXToyFAQActivity activity;

	public FaqWebViewClient(NXToyFAQActivity activity) {
		super(activity);
		this.activity = activity;
	}
}
