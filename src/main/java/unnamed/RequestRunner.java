package unnamed;

import kr.co.callalin.android.sns.api.request.NXOneIdRequest;

/**
 * Adapts an NXOneIdRequest to Runnable. exec() runs on whichever thread calls run().
 */
public class RequestRunner implements Runnable {

    final NXOneIdRequest request;

    /**
     * Creates a new instance of {@link RequestRunner}
     *
     * @param request The {@link NXOneIdRequest} instance.
     */
    public RequestRunner(NXOneIdRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.exec();
    }
}
