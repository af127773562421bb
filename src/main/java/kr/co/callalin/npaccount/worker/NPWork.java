package kr.co.callalin.npaccount.worker;

import android.content.Context;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import kr.co.callalin.toy.api.request.NXToyRequest;

import unnamed.JobQueuePoller;

/**
 * The queue of account requests. Requests run one at a time, in order, on a poller thread that
 * starts with the first job and ends when the queue is empty; an expired token (5002) is renewed
 * and the request sent again before its listener hears of it.
 */
public class NPWork {
    /** The waiting requests. */
    public final Queue<NXToyRequest> jobs = new ConcurrentLinkedQueue<NXToyRequest>();
    /** Whether a poller is running. */
    public final AtomicBoolean polling = new AtomicBoolean(false);

    private final Context context;

    public NPWork(Context context) {
        this.context = context;
    }

    public static Context getContext(NPWork work) {
        return work.context;
    }

    public void addJob(NXToyRequest request) {
        jobs.add(request);
        if (polling.compareAndSet(false, true)) {
            new Thread(new JobQueuePoller(this)).start();
        }
    }
}
