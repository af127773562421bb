// Stand-in for Tapjoy's TJPlacement. Tapjoy's content server can't be had: a request succeeds with
// no content available, as Tapjoy answers for a placement without content, unless the console or a
// test supplied content for the placement's name through supplyContent(...).
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TJPlacement {

    private static final Set<String> supplied = ConcurrentHashMap.newKeySet();

    private final String name;
    private final TJPlacementListener listener;
    private boolean contentAvailable;

    public TJPlacement(Context context, String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public static void supplyContent(String placementName, boolean available) {
        if (available) {
            supplied.add(placementName);
        } else {
            supplied.remove(placementName);
        }
    }

    public String getName() {
        return name;
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    public void requestContent() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                contentAvailable = supplied.contains(name);
                listener.onRequestSuccess(TJPlacement.this);
                if (contentAvailable) {
                    listener.onContentReady(TJPlacement.this);
                }
            }
        });
    }
}
