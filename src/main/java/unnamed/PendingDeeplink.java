/*
 * Holds a deeplink Uri with its timestamp and the Adjust ActivityHandler it belongs to; only the
 * handler is final.
 */
package unnamed;

import android.net.Uri;

import com.adjust.sdk.ActivityHandler;

public class PendingDeeplink
{
    final ActivityHandler handler;
    Uri uri;
    long timestamp;

    public PendingDeeplink(ActivityHandler activityHandler, Uri uri, long timestamp)
    {
        this.handler = activityHandler;
        this.uri = uri;
        this.timestamp = timestamp;
    }
}
