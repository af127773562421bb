package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callalin.android.ui.NXNXComWebActivity;

/**
 * Takes the join page's progress away once the page has loaded.
 */
public class NXComWebPageClient extends WebViewClient {
    final NXNXComWebActivity activity;

    public NXComWebPageClient(NXNXComWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressDialog.dismiss();
    }
}
