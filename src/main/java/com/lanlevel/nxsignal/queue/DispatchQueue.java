/*
 * Keeps a first-in, first-out list of Runnables under a key and leaves the actual draining to
 * DispatchQueueManager, which also resolves queues for getQueueWithKey. add appends an item and,
 * when no positive flush interval is set, asks the manager to drain this key right away. With an
 * interval set, items wait for flush or for another drain request. popQueue takes from the head,
 * so items come out in the order they were added. A new queue starts paused, and
 * setPauseState(false) also requests a drain.
 */
package com.lanlevel.nxsignal.queue;

import com.lanlevel.nxsignal.logging.NxLogger;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import unnamed.DispatchQueueManager;

public class DispatchQueue {
    public enum DrainStrategy {
        SERIAL
    }

    //region - Attributes and Creation
    private static String logTag = "DispatchQueue";
    /**
     * A synchronized list, so add is safe across threads. popQueue and clear also take lock, so
     * that the empty check and remove(0) cannot interleave with clear.
     */
    private final List<Runnable> items;
    private final DispatchQueue.DrainStrategy strategy;
    private final String queueKey;
    private Object lock = new Object();
    private boolean paused;
    /**
     * Null or a value of zero or less means no interval, so each add triggers a drain.
     */
    private Long flushInterval;

    public DispatchQueue(String key, DispatchQueue.DrainStrategy strategy, Long dispatchInterval) {
        this.strategy = strategy;
        this.queueKey = key;
        this.flushInterval = dispatchInterval;
        this.paused = true; // Only setPauseState(false) will start draining
        if (this.strategy == DispatchQueue.DrainStrategy.SERIAL) {
            this.items = Collections.synchronizedList(new LinkedList<Runnable>());
        } else {
            // only serial queues keep their own item list
            this.items = null;
        }
    }

    protected DispatchQueue(String key, DispatchQueue.DrainStrategy strategy) {
        this(key, strategy, null);
    }

    /**
     * Passes a null interval to the manager.
     */
    public static DispatchQueue getQueueWithKey(String key, DispatchQueue.DrainStrategy drainStrategy) {
        return DispatchQueueManager.getQueue(key, drainStrategy, null);
    }

    public static DispatchQueue getQueueWithKey(String key, DispatchQueue.DrainStrategy drainStrategy, Long dispatchInterval) {
        return DispatchQueueManager.getQueue(key, drainStrategy, dispatchInterval);
    }
    //endregion

    //region - Public Members
    public void add(Runnable e) {
        if (this.items != null) {
            this.items.add(e);
            // With no interval, each add drains immediately; with, for example, 5000, items stay
            // queued until a drain is requested.
            if (!hasFlushInterval()) {
                DispatchQueueManager.getInstance().drainQueue(this.queueKey);
            }
        } else {
            NxLogger.error(logTag, "[add] Queue %s was never created. Cannot add to.", this.queueKey);
        }
    }

    public void flush() {
        DispatchQueueManager.getInstance().drainQueue(queueKey);
    }

    public DispatchQueue.DrainStrategy getStrategy() {
        return this.strategy;
    }

    /**
     * Returns null, and logs an error, when the list is empty. Callers must handle null.
     */
    public Runnable popQueue() {
        synchronized (lock) {
            if (items != null && !items.isEmpty()) {
                return this.items.remove(0);
            } else if (items != null && items.isEmpty()) {
                NxLogger.error(logTag, "[popQueue] Tried to pop an empty queue.");
            }
            return null;
        }
    }

    public boolean isEmpty() {
        // A queue with no list counts as empty and reports a count of 0.
        return this.items != null ? this.items.isEmpty() : true;
    }

    public void setPauseState(boolean paused) {
        this.paused = paused;

        //when we are unpausing, drain the queue so that any tasks waiting in it get executed
        if (!this.paused) {
            DispatchQueueManager.getInstance().drainQueue(queueKey);
        }
    }

    public boolean isPaused() {
        return this.paused;
    }

    public int count() {
        return this.items != null ? this.items.size() : 0;
    }

    public boolean hasFlushInterval() {
        // For example, 5000 gives true, while 0 or null gives false.
        return this.flushInterval != null && this.flushInterval > 0;
    }

    public Long getFlushInterval() {
        return this.flushInterval;
    }

    public String getQueueKey() {
        return this.queueKey;
    }

    public void clear() {
        synchronized (lock) {
            if (this.items != null) {
                this.items.clear();
            }
        }
    }
    //endregion
}
