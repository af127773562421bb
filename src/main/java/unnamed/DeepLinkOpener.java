/*
 * Runnable that logs the deep link through the object returned by ActivityHandler.i, then starts
 * the stored intent through field a of the object returned by ActivityHandler.g, on whichever
 * thread runs it.
 */
package unnamed;

import android.content.Intent;

import com.adjust.sdk.ActivityHandler;

public class DeepLinkOpener implements Runnable {
    final ActivityHandler handler;
    final String deepLink;
    final Intent intent;

    public DeepLinkOpener(ActivityHandler handler, String deepLink, Intent intent) {
        this.handler = handler;
        this.deepLink = deepLink;
        this.intent = intent;
    }

    @Override
    public void run() {
        ActivityHandler.i(this.handler).info("Open deep link (%s)", this.deepLink);
        // The log call comes first, so the link is recorded even if startActivity throws.
        ActivityHandler.g(this.handler).a.startActivity(this.intent);
    }
}
