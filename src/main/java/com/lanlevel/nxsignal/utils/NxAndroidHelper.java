/*
 * Shares one lazily created instance whose key, activity and options stay null until their setters
 * run; the device getters read the Build constants on each call.
 */
package com.lanlevel.nxsignal.utils;

import android.app.Activity;
import android.os.Build;

import com.lanlevel.nxsignal.NxSignalOptions;

/**
 * Singleton holding what NxSignal.start was given (key, main activity, options) and the device
 * description sent with every event.
 */
public class NxAndroidHelper {

    private static NxAndroidHelper instance = null;

    private String apiKey;
    private Activity mainActivity;
    private NxSignalOptions options;

    /**
     * Synchronized so concurrent first calls create a single instance; the setters and getters are
     * not synchronized.
     */
    public static synchronized NxAndroidHelper getInstance() {
        if (instance == null) {
            instance = new NxAndroidHelper();
        }
        return instance;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public Activity getMainActivity() {
        return mainActivity;
    }

    /**
     * NxUtils reaches the application context through this activity, so it must be set before
     * those calls.
     */
    public void setMainActivity(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public NxSignalOptions getOptions() {
        return options;
    }

    public void setOptions(NxSignalOptions options) {
        this.options = options;
    }

    public String getDeviceMake() {
        return Build.MANUFACTURER;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceName() {
        return Build.DEVICE;
    }

    public String getOSPlatform() {
        return "android";
    }

    /**
     * With a release string of 13 this gives Android 13.
     */
    public String getOSName() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
