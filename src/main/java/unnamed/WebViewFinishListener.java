/*
 * Dialog click listener that finishes the activity held by the given web view client. Whichever
 * dialog button is pressed, the web screen closes.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.board.NXToyWebActivity;

public class WebViewFinishListener implements DialogInterface.OnClickListener {

    final NXToyWebActivity.NXToyBaseWebViewClient webViewClient;

    public WebViewFinishListener(NXToyWebActivity.NXToyBaseWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        this.webViewClient.activity.finish();
    }
}
