// Stand-in for the Facebook SDK's AppLinkData: a deferred app link and its completion handler.
package com.facebook.applinks;

import android.net.Uri;

public class AppLinkData {

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private final Uri targetUri;

    public AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public Uri getTargetUri() {
        return targetUri;
    }
}
