/*
 * Watches page loads in the extra-authentication web screen. It ends that screen with RESULT_OK as
 * soon as a URL containing the completion path starts loading.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.callalin.android.ui.NXUserAuthWebActivity;

import kr.co.callalin.android.sns.ui.NXEmailWebActivity$NXToyBaseWebViewClient;

/**
 * Closes the extra-authentication screen with RESULT_OK when the page goes on to its completion
 * address.
 */
public class UserAuthWebViewClient extends NXEmailWebActivity$NXToyBaseWebViewClient {

    public UserAuthWebViewClient(NXUserAuthWebActivity activity) {
        super(activity);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // This is a substring test, so the path counts anywhere in the URL. For that page the base
        // client's handling is skipped.
        if (url.contains(NXUserAuthWebActivity.COMPLETE_PATH)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
        }
        super.onPageStarted(view, url, favicon);
    }
}
