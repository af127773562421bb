/*
 * Dialog click listener that finishes the activity held by the given web view client, whichever
 * button was pressed, because which is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import kr.co.callalin.android.sns.ui.NXEmailWebActivity$NXToyBaseWebViewClient;

public class WebViewCloseListener implements DialogInterface.OnClickListener {

    final NXEmailWebActivity$NXToyBaseWebViewClient    client;

    public WebViewCloseListener(NXEmailWebActivity$NXToyBaseWebViewClient client){
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        client.activity.finish();
    }
}
