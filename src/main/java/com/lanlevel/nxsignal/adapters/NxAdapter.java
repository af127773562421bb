package com.lanlevel.nxsignal.adapters;

import android.content.Context;
import android.content.Intent;

import com.lanlevel.nxsignal.event.NxEvent;

/**
 * A destination for events, registered with NxAdapterManager under its name.
 */
public interface NxAdapter {
    String getAdapterName();

    boolean isEnabled();

    void start();

    void event(NxEvent event);

    void onReceive(Context context, Intent intent);
}
