/*
 * Wraps an already built request so that exec runs on whatever thread executes this Runnable; the
 * token holder is kept but not used in run.
 */
package unnamed;

import kr.co.callalin.android.sns.legoid.NPLegoIdAccessToken;
import kr.co.callalin.mdev.network.NXHttpURLRequest;

/**
 * Runs the partner-token request off the calling thread.
 */
public class HttpRequestRunnable implements Runnable {
    final NPLegoIdAccessToken accessToken;
    final NXHttpURLRequest request;

    public HttpRequestRunnable(NPLegoIdAccessToken accessToken, NXHttpURLRequest request) {
        this.accessToken = accessToken;
        this.request = request;
    }

    @Override
    public void run() {
        request.exec();
    }
}
