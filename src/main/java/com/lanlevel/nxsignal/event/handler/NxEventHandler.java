/*
 * Keeps events in an in-memory list guarded by lock and mirrors that list to a storage file. event
 * adds to it, trims it, saves it and calls scheduleSend, which puts one sendBatch task on the
 * dispatch queue. sendBatch posts up to maxEventsPerBatch of the oldest events, and only one batch
 * is in flight at a time. The HTTP callbacks end in finishBatch, which drops the sent events after
 * a 200 and schedules the next send. Saving takes two steps: saveToFile calls back into
 * handleSuccessfulSaveTaskCallback, which writes the whole current list.
 */
package com.lanlevel.nxsignal.event.handler;

import android.content.Context;
import android.content.Intent;

import com.lanlevel.nxsignal.adapters.NxAdapter;
import com.lanlevel.nxsignal.config.NxAdapterConfiguration;
import com.lanlevel.nxsignal.config.NxConfigurationManager;
import com.lanlevel.nxsignal.event.NxEvent;
import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.networking.NxHttpService;
import com.lanlevel.nxsignal.networking.NxHttpTask;
import com.lanlevel.nxsignal.networking.NxHttpTaskHandler;
import com.lanlevel.nxsignal.queue.DispatchQueue;
import com.lanlevel.nxsignal.storage.NxStorage;
import com.lanlevel.nxsignal.storage.NxStorageLoadTask;
import com.lanlevel.nxsignal.storage.NxStorageLoadTaskHandler;
import com.lanlevel.nxsignal.storage.NxStorageSaveTask;
import com.lanlevel.nxsignal.storage.NxStorageSaveTaskHandler;
import com.lanlevel.nxsignal.utils.NxAndroidHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "nxsignal" adapter: keeps the events it is given (also in storage, across restarts) and
 * posts them in batches to the api server. A batch is sent at once for a trigger event or when the
 * flush threshold is reached, otherwise every time_till_batch_sending_to_server seconds; events
 * stay until the server answers 200.
 */
public class NxEventHandler implements NxAdapter, NxHttpTaskHandler, NxStorageLoadTaskHandler, NxStorageSaveTaskHandler {
    private static final String TAG = "NxEventHandler";
    private static final String ADAPTER_NAME = "nxsignal";
    private static final String QUEUE_KEY = "io.Nx.EventHandler";
    private static final String STORAGE_FILE = "NxEventHandlerStorageFile";
    private static final String BATCH_PATH = "api/events";

    private final Object lock = new Object();
    private final List<NxEvent> events = new ArrayList<>();
    private List<NxEvent> sending = null;
    private boolean sendRequested = false;
    private final List<String> triggerEvents = new ArrayList<>();
    private final int flushThreshold;
    private final int maxQueueSize;
    private final int maxEventsPerBatch;
    private final DispatchQueue queue;

    public NxEventHandler() {
        // The configuration must hold an event_processing_triggers object and a numeric
        // max_events_per_batch_send; the casts fail otherwise.
        Map<String, Object> data = getConfiguration().getConfigurationData();
        JSONObject triggers = (JSONObject) data.get("event_processing_triggers");
        JSONArray triggerArray = triggers.optJSONArray("trigger_events");
        // The null test in the condition lets a missing trigger_events list leave triggerEvents
        // empty.
        for (int i = 0; triggerArray != null && i < triggerArray.length(); i++) {
            triggerEvents.add(triggerArray.optString(i));
        }
        // The default of 1 makes every event flush at once.
        flushThreshold = triggers.optInt("number_of_events_in_queue_flush_threshold", 1);
        maxQueueSize = triggers.optInt("max_acceptable_queue_size", Integer.MAX_VALUE);
        maxEventsPerBatch = ((Number) data.get("max_events_per_batch_send")).intValue();
        // Paused until start; drained every interval and on flush.
        queue = DispatchQueue.getQueueWithKey(QUEUE_KEY, DispatchQueue.DrainStrategy.SERIAL,
                triggers.optLong("time_till_batch_sending_to_server"));
    }

    private NxAdapterConfiguration getConfiguration() {
        return NxConfigurationManager.getInstance().getAnalyticsConfiguration().getAdapterConfig(ADAPTER_NAME);
    }

    public void loadEvents() {
        NxStorage.getInstance().loadFromFile(STORAGE_FILE, this, "UTF8");
    }

    @Override
    public String getAdapterName() {
        return ADAPTER_NAME;
    }

    @Override
    public boolean isEnabled() {
        NxAdapterConfiguration configuration = getConfiguration();
        return configuration != null && configuration.isEnabled();
    }

    @Override
    public void start() {
        queue.setPauseState(false);
    }

    @Override
    public void event(NxEvent event) {
        boolean flush;
        synchronized (lock) {
            events.add(event);
            // Drops from the front: with maxQueueSize 3 and three events held, a fourth removes
            // the oldest.
            while (events.size() > maxQueueSize) {
                NxLogger.warn(TAG, "[event] Queue full, dropping the oldest event.");
                events.remove(0);
            }
            // With threshold 5, the fifth held event flushes; a trigger type flushes whatever the
            // count.
            flush = triggerEvents.contains(event.getEventType()) || events.size() >= flushThreshold;
        }
        // Saved outside the lock; the save callback copies the list under the lock itself.
        NxStorage.getInstance().saveToFile(STORAGE_FILE, this);
        scheduleSend(flush);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NxLogger.verbose(TAG, "[onReceive] Broadcast not used by this adapter.");
    }

    private void scheduleSend(boolean now) {
        synchronized (lock) {
            // Adds a task only when the queue reports empty and events are waiting, so repeated
            // calls don't stack sendBatch tasks.
            if (queue.isEmpty() && !events.isEmpty()) {
                queue.add(this::sendBatch);
            }
        }
        if (now) {
            queue.flush();
        }
    }

    private void sendBatch() {
        String body;
        synchronized (lock) {
            // A call while a batch is out only marks sendRequested; finishBatch then sends again
            // right away if that batch succeeded.
            if (sending != null) {
                sendRequested = true;
                return;
            }
            if (events.isEmpty()) {
                return;
            }
            // Copies the oldest events: with maxEventsPerBatch 50 and 120 held, the first 50 go,
            // and the copy stays fixed while event adds more.
            sending = new ArrayList<>(events.subList(0, Math.min(maxEventsPerBatch, events.size())));
            JSONArray batch = new JSONArray();
            for (NxEvent event : sending) {
                batch.put(event.toEventJSON());
            }
            body = batch.toString();
        }
        String url = NxConfigurationManager.getInstance().getAnalyticsConfiguration().getClientConfig()
                .getApiUrl(NxAndroidHelper.getInstance().getOptions().getEnvironment()) + BATCH_PATH;
        NxLogger.verbose(TAG, "[sendBatch] Sending %d events to %s", sending.size(), url);
        // No companion data; the result arrives on the HTTP service's thread.
        NxHttpService.getInstance().sendPostJson(url, body, this, null);
    }

    private void finishBatch(boolean sent) {
        boolean again;
        synchronized (lock) {
            if (sent) {
                // Removes the batch by element, so events added or dropped while it was out don't
                // change what is removed.
                events.removeAll(sending);
            }
            sending = null;
            // After a failure again is false, so the retry waits for the next interval drain
            // instead of flushing.
            again = sent && (sendRequested || events.size() >= flushThreshold);
            sendRequested = false;
        }
        if (sent) {
            NxStorage.getInstance().saveToFile(STORAGE_FILE, this);
        }
        scheduleSend(again);
    }

    @Override
    public void handleSuccessfulHttpTaskCallback(NxHttpTask task) {
        // Only 200 counts as sent; any other status keeps the batch.
        if (task.getStatusCode() != 200) {
            NxLogger.error(TAG, "[handleSuccessfulHttpTaskCallback] Batch not accepted, status %d; kept for the next send.", task.getStatusCode());
        }
        finishBatch(task.getStatusCode() == 200);
    }

    @Override
    public void handleFailedHttpTaskCallback(NxHttpTask task) {
        NxLogger.error(TAG, "[handleFailedHttpTaskCallback] Batch not sent; kept for the next send.");
        finishBatch(false);
    }

    @Override
    public void handleSuccessfulLoadTaskCallback(NxStorageLoadTask task) {
        List<NxEvent> stored = new ArrayList<>();
        try {
            // Reads a JSON array of event strings, the form handleSuccessfulSaveTaskCallback
            // writes.
            JSONArray array = new JSONArray(task.getStringValue(task.getCompanionData().toString()));
            for (int i = 0; i < array.length(); i++) {
                stored.add(new NxEvent(new JSONObject(array.getString(i))));
            }
        } catch (JSONException e) {
            NxLogger.error(TAG, "[handleSuccessfulLoadTaskCallback] Stored events unreadable: %s", e.getMessage());
        }
        synchronized (lock) {
            // Inserted at the front, ahead of events logged since start; if parsing stops midway,
            // events read before the error are still kept.
            events.addAll(0, stored);
        }
        scheduleSend(false);
    }

    @Override
    public void handleFailedLoadTaskCallback(NxStorageLoadTask task) {
        NxLogger.verbose(TAG, "[handleFailedLoadTaskCallback] No stored events.");
    }

    @Override
    public void handleSuccessfulSaveTaskCallback(NxStorageSaveTask task) {
        JSONArray array = new JSONArray();
        synchronized (lock) {
            for (NxEvent event : events) {
                // Each event is stored as its toString, which the load path must be able to parse
                // as a JSON object.
                array.put(event.toString());
            }
        }
        task.saveString(array.toString());
    }

    @Override
    public void handleFailedSaveTaskCallback(NxStorageSaveTask task) {
        NxLogger.error(TAG, "[handleFailedSaveTaskCallback] Failed to save events to %s", task.getLocalPath());
    }
}
