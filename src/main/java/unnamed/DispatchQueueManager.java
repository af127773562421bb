/*
 * Lazily creates one process-wide manager. For each key it creates a queue and a single-thread
 * scheduled executor, and both maps are written together under the manager's lock. Callers get or
 * create a queue through getQueue, then call drainQueue to run its pending items on that key's
 * thread.
 */
package unnamed;

import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.queue.DispatchQueue;
import com.lanlevel.nxsignal.utils.NxUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Keeps one DispatchQueue per key, each with its own worker thread. A drain runs the queue's items
 * in order on that thread until it is empty or paused; a queue with a flush interval is also
 * drained every interval (seconds).
 */
public class DispatchQueueManager {
    private static final String TAG = "DispatchQueueManager";
    private static DispatchQueueManager instance = null;

    private final Map<String, DispatchQueue> queues = new HashMap<>();
    private final Map<String, ScheduledExecutorService> workers = new HashMap<>();

    public static synchronized DispatchQueueManager getInstance() {
        if (instance == null) {
            instance = new DispatchQueueManager();
        }
        return instance;
    }

    public static DispatchQueue getQueue(String key, DispatchQueue.DrainStrategy strategy, Long interval) {
        return getInstance().queueFor(key, strategy, interval);
    }

    /**
     * A later call with the same key returns the existing queue and ignores its strategy and
     * interval arguments.
     */
    private synchronized DispatchQueue queueFor(String key, DispatchQueue.DrainStrategy strategy, Long interval) {
        DispatchQueue queue = queues.get(key);
        if (queue == null) {
            queue = new DispatchQueue(key, strategy, interval);
            // One thread per key keeps a queue's tasks in order and never overlapping. The thread
            // is a daemon so it does not keep the JVM alive, and it is named after the key.
            ScheduledExecutorService worker = new ScheduledThreadPoolExecutor(1, runnable -> {
                Thread thread = new Thread(runnable, key);
                thread.setDaemon(true);
                return thread;
            });
            queues.put(key, queue);
            workers.put(key, worker);
            if (queue.hasFlushInterval()) {
                // The delay counts from the end of each drain: with interval 30, the first drain
                // starts 30 s after creation and each next one 30 s after the previous ends.
                worker.scheduleWithFixedDelay(() -> drain(key), interval, interval, TimeUnit.SECONDS);
            }
        }
        return queue;
    }

    public void drainQueue(String key) {
        ScheduledExecutorService worker;
        // Only the lookup is locked, so a slow task never blocks other callers. An unknown key is
        // silently ignored.
        synchronized (this) {
            worker = workers.get(key);
        }
        if (worker != null) {
            worker.execute(() -> drain(key));
        }
    }

    private void drain(String key) {
        DispatchQueue queue;
        synchronized (this) {
            queue = queues.get(key);
        }
        // Pause and emptiness are rechecked before every item, so a pause set mid-drain stops it
        // after the current task.
        while (!queue.isPaused() && !queue.isEmpty()) {
            Runnable task = queue.popQueue();
            try {
                task.run();
            } catch (Exception e) {
                NxLogger.error(TAG, "[drain] Task in queue %s failed: %s", key, NxUtils.getStackTraceAsString(e));
            }
        }
    }
}
