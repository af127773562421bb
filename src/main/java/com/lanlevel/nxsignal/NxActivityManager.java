/*
 * Turns event requests into queued dispatch tasks through a single shared instance. sendEvent
 * processes an event at once when NxSDKGeneratedValues reports ready. Otherwise it parks a
 * DeferredEventTask on the serial bootstrap queue. processEvent merges SDK-generated values,
 * automatic fields, the shared default values and the caller's non-null parameters, checks the
 * result against the analytics configuration and adds an EventDispatchTask to the serial activity
 * queue. The constructor reads the main activity from NxAndroidHelper, so that activity must be
 * set before the first getInstance call. adapterManager and eventHandler stay null until
 * setupAPIKey runs.
 */
package com.lanlevel.nxsignal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanlevel.nxsignal.adapters.NxAdapterManager;
import com.lanlevel.nxsignal.config.NxAnalyticsConfiguration;
import com.lanlevel.nxsignal.config.NxConfigurationManager;
import com.lanlevel.nxsignal.event.NxEvent;
import com.lanlevel.nxsignal.event.NxSDKGeneratedValues;
import com.lanlevel.nxsignal.event.handler.NxEventHandler;
import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.queue.DispatchQueue;
import com.lanlevel.nxsignal.utils.NxAndroidHelper;
import com.lanlevel.nxsignal.utils.NxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityLifecycleTracker;
import unnamed.DeferredEventTask;
import unnamed.EventDispatchTask;

public class NxActivityManager {

    /**
     * Keys under which the constructor obtains the two serial queues from DispatchQueue;
     * notifySignatureReady unpauses both.
     */
    private static final String bootstrapQueueKey = "io.Nexon.ActivityManager.Bootstrap";
    private static final String activityQueueKey = "io.Nexon.ActivityManager.ActivityQueue";

    private static final String logTag = "NxActivityManager";
    private static final String bootstrapStorageFileName = "NxActivityManagerBootstrapStorageFile";

    private static final String sdkVersion = "1.2.3";

    /**
     * A gap between events longer than this many seconds makes processEvent start a new session
     * id.
     */
    private static final long sessionTimeoutSeconds = 300; // 5 minute session timeout

    private String apiKey = null;
    private NxSignalOptions options;
    /**
     * Stays true until the first onResumeUpdate call, and selects APP_OPEN over RESUME for the
     * first automatic launch event.
     */
    private boolean firstLaunch = true;

    private NxAdapterManager adapterManager;
    private NxEventHandler eventHandler;

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static NxActivityManager instance = null;

    public String getSDKVersion() {
        return sdkVersion;
    }

    private DispatchQueue activityQueue;
    private DispatchQueue bootstrapQueue;

    /**
     * Merged into every event in processEvent; entries are added or overwritten but never removed.
     */
    private Map<String, Object> defaultValues;

    private NxActivityManager() {
        activityQueue = DispatchQueue.getQueueWithKey(activityQueueKey, DispatchQueue.DrainStrategy.SERIAL);
        bootstrapQueue = DispatchQueue.getQueueWithKey(bootstrapQueueKey, DispatchQueue.DrainStrategy.SERIAL);
        options = new NxSignalOptions();

        defaultValues = Collections.synchronizedMap(new HashMap<String, Object>()); // need to synchronize for thread safety

        // Registers the lifecycle tracker on the main activity's Application; NxSignal.start
        // stores that activity before it calls getInstance.
        NxAndroidHelper.getInstance().getMainActivity().getApplication()
                .registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this, null));
    }

    public static void onReceive(Context context, Intent intent) {
        NxAdapterManager.onReceive(context, intent);
    }

    /**
     * Drops null values through clearNulls and logs each dropped key, then merges the rest over
     * the existing defaults. A developer_player_id value must be a String, or the cast throws
     * ClassCastException.
     */
    void setDefaultValues(Map<String, Object> defaultValues) {
        List log = new ArrayList<>();
        Map validValue = NxUtils.clearNulls(defaultValues, log);
        if (!log.isEmpty()) {
            for (int i = 0; i < log.size(); i++) {
                NxLogger.warn(logTag, "[setFieldDefaultValues] the value for key %s is null and will be ignored", log.get(i).toString());
            }
        }

        this.defaultValues.putAll(validValue);

        // This checks the merged map, so a stored id is stored again on every later call, even
        // when the new map lacks the key.
        if (this.defaultValues.containsKey("developer_player_id")) {
            NxSDKGeneratedValues.getInstance().storeDeveloperPlayerId((
                    String) this.defaultValues.get("developer_player_id"));
        }
    }

    /**
     * Creates a new event handler, loads its events, registers it with the adapter manager and
     * starts the adapters; once the key is non-null, isSetup returns true.
     */
    public void setupAPIKey(String apiKey, NxSignalOptions options) {
        this.apiKey = apiKey;
        this.options = options;

        adapterManager = NxAdapterManager.getInstance();

        eventHandler = new NxEventHandler();
        eventHandler.loadEvents();

        adapterManager.addAdapter(eventHandler);
        startAdapters();
    }

    public String getApiKey() {
        return apiKey;
    }

    public NxSignalOptions getNxSignalOptions() {
        return this.options;
    }

    private void startAdapters() {
        adapterManager.startAdapters();
    }

    /**
     * Callers can use this before the SDK values are ready; such events wait on the bootstrap
     * queue with the same maps they were given.
     */
    public void sendEvent(final String eventType, final Map<String, Object> eventParameters,
                          final Map<String, Object> extras) {

        if (NxSDKGeneratedValues.getInstance().isReady()) {
            processEvent(eventType, eventParameters, extras);
        } else {
            // need to schedule event for later execution
            bootstrapQueue.add(new DeferredEventTask(this, eventType, eventParameters, extras, null));
            NxLogger.verbose(logTag, "[sendEvent] Number of tasks in bootstrap queue: %d", bootstrapQueue.count());
        }
    }

    public void notifySignatureReady() {
        // need to notify that signature is ready
        bootstrapQueue.setPauseState(false);
        activityQueue.setPauseState(false);
    }

    /**
     * Later putAll calls override earlier ones, in the order generated values, then auto fields,
     * then defaults, then caller parameters. A default or caller key named event_type or
     * session_id therefore replaces the automatic value.
     */
    private void processEvent(final String eventType, final Map<String, Object> inputParameters,
                              final Map<String, Object> extras) {
        NxLogger.verbose(logTag, "[eventInternal] eventInternal event_type=%s", eventType);

        NxAnalyticsConfiguration analyticsConfiguration = NxConfigurationManager.getInstance().getAnalyticsConfiguration();

        // first do we need to update session id
        long sessionId = NxSDKGeneratedValues.getInstance().getSessionId();
        long lastSentTime = NxSDKGeneratedValues.getInstance().getLastEventSentTimestamp();

        // Seconds since the epoch, the same unit as the stored last-sent timestamp and the session
        // timeout.
        final long timeRelativeToGmtNow = System.currentTimeMillis() / 1000;

        // Example: last sent 1000 and now 1400 gives 400 > 300, so the session id becomes 1400; at
        // now 1300 the gap is exactly 300 and the old session is kept.
        if ((timeRelativeToGmtNow - lastSentTime) > sessionTimeoutSeconds) {
            NxLogger.verbose(logTag, "[eventInternal] 5 minutes have passed, updating session id.");
            sessionId = timeRelativeToGmtNow;
            NxSDKGeneratedValues.getInstance().storeSessionId(sessionId);
        }

        final Map<String, Object> eventParameters = new HashMap<>();

        // add in all SDK generated parameters
        eventParameters.putAll(NxSDKGeneratedValues.getInstance().getGeneratedValues());

        // add auto fields
        eventParameters.put("event_type", eventType);
        eventParameters.put("session_id", sessionId);
        eventParameters.put("app_ts", timeRelativeToGmtNow);
        eventParameters.put("batch_offline", (!NxUtils.isOnline()));

        // add in default values
        synchronized (this.defaultValues) {
            // Copying iterates the map, so the lock on the synchronized map is held to block
            // concurrent setDefaultValues writes.
            eventParameters.putAll(this.defaultValues);
        }

        List log = new ArrayList<>();
        Map validValue = NxUtils.clearNulls(inputParameters, log);
        if (!log.isEmpty()) {
            for (int i = 0; i < log.size(); i++) {
                NxLogger.warn(logTag, "[eventInternal] the value for key %s is null and will be ignored", log.get(i).toString());
            }
        }

        // add in event parameters - will override any duplicates
        eventParameters.putAll(validValue);

        // perform validity checks
        if (analyticsConfiguration.validateEventData(eventParameters)) {
            NxLogger.verbose(logTag, "[eventInternal] Event %s passed validation.", eventType);

            // add event to submit queue
            int priority = analyticsConfiguration.getPriorityForEvent(eventType);
            NxEvent event = new NxEvent(eventType, priority, eventParameters, extras);
            activityQueue.add(new EventDispatchTask(this, event));
            // Only valid events update the timestamp, so dropped events do not keep a session
            // alive.
            NxSDKGeneratedValues.getInstance().storeLastEventSentTimestamp(timeRelativeToGmtNow);
        } else {
            NxLogger.warn(logTag, "[eventInternal] Invalid parameters in event " + eventType +
                    ". Dropping event");
        }
    }

    public boolean isSetup() {
        return (apiKey != null);
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized NxActivityManager getInstance() {
        if (instance == null) {
            instance = new NxActivityManager();
        }
        return instance;
    }

    public static NxAdapterManager getAdapterManager(NxActivityManager instance) {
        return instance.adapterManager;
    }

    /**
     * Runs processEvent directly and skips the readiness check that sendEvent makes.
     */
    public static void dispatchEvent(NxActivityManager instance, String eventName, Map eventParameters,
                                     Map extras) {
        instance.processEvent(eventName, eventParameters, extras);
    }

    /**
     * Only the main activity, and only with auto-tracking on, produces launch_f. The configuration
     * and generated-value resume hooks run on every call. firstLaunch is cleared even for other
     * activities, so if one of them resumes first, the main activity's first launch is reported as
     * RESUME.
     */
    public void onResumeUpdate(Activity activityToAnalyze) {
        boolean autoTrackLifecycleEvents = NxAndroidHelper.getInstance().getOptions().isAutoTrackLaunchEvents();
        Activity mainActivity = NxAndroidHelper.getInstance().getMainActivity();

        if (autoTrackLifecycleEvents) {
            if (activityToAnalyze == mainActivity) {
                Map<String, Object> eventData = new HashMap<>();

                if (!firstLaunch) {
                    eventData.put("launch_type", NxLaunchType.RESUME.toString());
                } else {
                    eventData.put("launch_type", NxLaunchType.APP_OPEN.toString());
                }

                sendEvent("launch_f", eventData, null);
            }
        }

        NxConfigurationManager.getInstance().onResume();
        NxSDKGeneratedValues.getInstance().onResume();

        firstLaunch = false;
    }
}
