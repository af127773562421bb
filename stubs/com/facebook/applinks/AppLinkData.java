// Stand-in for the Facebook SDK's AppLinkData: a deferred app link and its completion handler.
// The link the install came through is set by setDeferredTargetUri (none by default).
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class AppLinkData {

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private static Uri deferredTargetUri;
    private final Uri targetUri;

    public AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public static void setDeferredTargetUri(Uri uri) {
        deferredTargetUri = uri;
    }

    public static void fetchDeferredAppLinkData(Context context, final CompletionHandler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onDeferredAppLinkDataFetched(deferredTargetUri == null ? null : new AppLinkData(deferredTargetUri));
            }
        });
    }

    public Uri getTargetUri() {
        return targetUri;
    }
}
