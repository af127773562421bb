/*
 * Drains an NPWork's request queue on the thread that runs it, executing one request per pass
 * until poll returns null, then clears the work's polling flag and stops. A request that has a
 * listener first gets that listener wrapped in a TokenExpiryRetryListener, so a 5002 result leads
 * to a token request before the caller is told.
 */
package unnamed;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.worker.NPWork;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestListener;

public class JobQueuePoller implements Runnable {
    final NPWork work;

    public JobQueuePoller(NPWork work) {
        this.work = work;
    }

    public void run() {
        while (true) {
            NXLog.debug("polloingJobs Start");
            NXToyRequest poll = this.work.jobs.poll();
            if (poll == null) {
                // This is the only exit from the loop, so work.polling is cleared exactly once per run.
                this.work.polling.set(false);
                NXLog.debug("polling Stop (no jobs)");
                return;
            }
            NXToyRequestListener listener = poll.getListener();
            if (listener != null) {
                // The wrap must happen before exec, because the request reports to the listener
                // set at that point; requests with no listener run unwrapped.
                poll.setListener(new TokenExpiryRetryListener(this, poll, listener));
            }
            poll.exec();
            NXLog.debug("pollingJobs Rewind");
        }
    }
}
