/*
 * Keeps one registry of adapters keyed by the name each adapter reports, forwards events to every
 * enabled adapter, and starts the adapters that the analytics configuration enables. A broadcast
 * that arrives before startup is held in two static fields under the lock. startAdapters marks the
 * manager started and then hands that held broadcast to the enabled adapters. A broadcast that
 * arrives after startup goes out at once. Adapters must be added before startAdapters runs,
 * because only registered names that also appear in the configuration get started.
 */
package com.lanlevel.nxsignal.adapters;

import android.content.Context;
import android.content.Intent;

import com.lanlevel.nxsignal.config.NxAdapterConfiguration;
import com.lanlevel.nxsignal.config.NxAnalyticsConfiguration;
import com.lanlevel.nxsignal.config.NxConfigurationManager;
import com.lanlevel.nxsignal.event.NxEvent;
import com.lanlevel.nxsignal.logging.NxLogger;

import java.util.HashMap;
import java.util.Map;

public class NxAdapterManager {
    private static final String TAG = "NxAdapterManager";

    /**
     * Guards the started flag and the two cached broadcast fields; reached through the singleton,
     * so every caller shares the same lock.
     */
    private Object lock = new Object();

    /**
     * Read by onReceive to decide whether a broadcast can be delivered now or must wait for
     * startAdapters.
     */
    private boolean started = false;

    /**
     * A second adapter reporting the same name replaces the first, as addAdapter warns.
     */
    private Map<String, NxAdapter> adapters;
    private static NxAdapterManager instance = null;

    //these 2 static fields, context and intent, are used to track if broadcast receiving happen before the adapters start
    //so that when the adapters start they can consume the broadcast at that time.
    private static Context context = null;
    private static Intent intent = null;

    private NxAdapterManager() {
        adapters = new HashMap<String, NxAdapter>();
    }

    /**
     * Stores the broadcast before checking the flag, so it is never lost. Before startup it waits
     * for startAdapters. A later broadcast arriving before startup replaces the earlier one, so
     * only the last is delivered.
     */
    public static void onReceive(Context context, Intent intent) {
        synchronized (getInstance().lock) {
            NxAdapterManager.context = context;
            NxAdapterManager.intent = intent;
        }

        if (getInstance().isStarted()) {
            getInstance().sendInstallBroadcastToAdapters();
        }
    }

    /**
     * Reads and clears the cached pair inside the lock, so each cached broadcast is handed out by
     * one caller only; delivery runs outside the lock. Nothing is sent unless both context and
     * intent were cached.
     */
    private void sendInstallBroadcastToAdapters() {
        Context cachedContext;
        Intent cachedIntent;
        synchronized (lock) {
            cachedContext = NxAdapterManager.context;
            cachedIntent = NxAdapterManager.intent;
            NxAdapterManager.context = null;
            NxAdapterManager.intent = null;
        }
        if (cachedContext != null && cachedIntent != null) {
            NxLogger.verbose(TAG, "[sendInstallBroadcastToAdapters] A broadcast install was received before SDK was started. Sending the install broadcast to all adapters.");

            for (Object adapterName : adapters.keySet()) {
                NxAdapter adapter = adapters.get(adapterName.toString());
                if (adapter != null && adapter.isEnabled()) {
                    adapter.onReceive(cachedContext, cachedIntent);
                }
            }
        }
    }

    /**
     * Synchronized on the class so that concurrent first calls still create a single manager.
     */
    public synchronized static NxAdapterManager getInstance() {
        if (instance == null) {
            instance = new NxAdapterManager();
        }
        return instance;
    }

    /**
     * Every enabled adapter receives the same event object, in the map's iteration order.
     */
    public void sendEvent(NxEvent event) {
        NxLogger.verbose(TAG, "%s (adapterArray.count=%d)", "sendEvent", adapters.size());
        for(Object adapterName : adapters.keySet()) {
            NxAdapter adapter = adapters.get(adapterName.toString());
            if (adapter != null && adapter.isEnabled()) {
                NxLogger.info(TAG, "Event %s forwarded to adapter: %s", event.getEventType(), adapter.getAdapterName());
                adapter.event(event);
            }
        }
    }

    public void addAdapter(NxAdapter adapter) {
        NxLogger.info(TAG, "Adapter added: %s", adapter.getAdapterName());
        NxAdapter oldAdapter = adapters.put(adapter.getAdapterName(), adapter);
        if (oldAdapter != null) {
            NxLogger.warn(TAG, "Overwrote existing adapter: %s", adapter.getAdapterName());
        }
    }

    /**
     * Iterates over configured names, not registered adapters, so a registered adapter without a
     * configuration entry is never started. Example: registered {A, B} and configured {A enabled,
     * C enabled} starts only A and logs that C was never registered. Returning early on a missing
     * configuration leaves started false, so a cached broadcast keeps waiting.
     */
    public void startAdapters() {
        NxAnalyticsConfiguration analyticsConfiguration = NxConfigurationManager.getInstance().getAnalyticsConfiguration();
        if(analyticsConfiguration == null) {
            NxLogger.error(TAG, "%s No configuration given.", "startAdapters");
            return;
        } else {
            Map<String, NxAdapterConfiguration> adapterConfigurations = analyticsConfiguration.getAllAdapterConfigurations();
            if(adapterConfigurations == null) {
                NxLogger.error(TAG, "%s No adapter configurations found.", "startAdapters");
                return;
            }
            NxLogger.verbose(TAG, "%s (adapter count:%d)", "startAdapters",adapters.size());
            for(String adapterName : adapterConfigurations.keySet()) {
                NxAdapter adapter = adapters.get(adapterName);
                NxAdapterConfiguration adapterConfig = adapterConfigurations.get(adapterName);

                if(adapter == null) {
                    NxLogger.error(TAG, "%s Adapter %s never registered with NxAdapterManager.", "startAdapters", adapterName);
                }

                if(adapterConfig == null) {
                    NxLogger.error(TAG, "%s Adapter %s does not have an adapter configuration.", "startAdapters", adapterName);
                }

                if(adapter != null && adapterConfig != null && adapterConfig.isEnabled()) {
                    adapter.start();
                } else if(adapter != null && adapterConfig !=null) {
                    NxLogger.info(TAG, "%s Adapter %s is not enabled.", "startAdapters", adapterName);
                }
            }

            //set the adapter manager is started, send the cached broadcasted intent to the started adapters
            setStarted(true);
            // Because the cache is cleared atomically, a broadcast that arrives during this step
            // is delivered by only one of this call and onReceive.
            sendInstallBroadcastToAdapters();
        }
    }

    private boolean isStarted() {
        synchronized (lock) {
            return this.started;
        }
    }

    private void setStarted(boolean started) {
        synchronized (lock) {
            this.started = started;
        }
    }
}
