/*
 * Reports deferred app-link data fetched by the Facebook SDK. It sends code 90517 when there is no
 * data or no target URI, and otherwise code 0 with the target URI string under "KEY_URL" in a
 * Bundle.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.applinks.AppLinkData;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.mdev.log.NXLog;

public class DeferredAppLinkCallback implements AppLinkData.CompletionHandler {

    final NPFacebook facebook;
    final NXAuthListener listener;

    /**
     * Creates a new instance of {@link DeferredAppLinkCallback}.
     *
     * @param facebook The {@link NPFacebook} instance.
     * @param listener The {@link NXAuthListener} instance.
     */
    public DeferredAppLinkCallback(NPFacebook facebook, NXAuthListener listener) {
        this.facebook = facebook;
        this.listener = listener;
    }

    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        // Neither branch checks the listener for null, so callers must supply one.
        if (appLinkData == null || appLinkData.getTargetUri() == null) {
            listener.onResult(
                    90517,
                    "target uri is null",
                    null
            );
        } else {
            String url = appLinkData.getTargetUri().toString();
            NXLog.info("deferred applink data target uri:" + url);

            Bundle bundle = new Bundle();
            bundle.putString("KEY_URL", url);
            listener.onResult(0, "", bundle);
        }
    }
}
