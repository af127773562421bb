/*
 * Calls exec on the wrapped request, so the request runs on whatever thread or handler this
 * Runnable is posted to.
 */
package unnamed;

import kr.co.callalin.toy.api.request.NXToyRequest;

public class RequestExecRunnable implements Runnable {

    final NXToyRequest request;

    public RequestExecRunnable(NXToyRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        this.request.exec();
    }
}
