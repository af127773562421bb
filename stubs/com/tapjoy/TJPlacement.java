// Stand-in for Tapjoy's TJPlacement. Tapjoy's content server can't be had, so a request succeeds
// with no content available, as Tapjoy answers for a placement without content.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TJPlacement {

    private final String name;
    private final TJPlacementListener listener;

    public TJPlacement(Context context, String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public boolean isContentAvailable() {
        return false;
    }

    public void requestContent() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestSuccess(TJPlacement.this);
            }
        });
    }
}
