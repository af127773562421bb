// Stand-in for Google Play services' AdvertisingIdClient: answers with the id and the
// limit-tracking flag the console or a test gave it through set(...).
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

/**
 * Answers at once and never throws, even on the main thread, where the Play services call throws
 * IllegalStateException; until set, the id is a random UUID.
 */
public class AdvertisingIdClient {

    private static volatile Info current = new Info(UUID.randomUUID().toString(), false);

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }

    public static void set(String id, boolean limitAdTrackingEnabled) {
        current = new Info(id, limitAdTrackingEnabled);
    }

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        return current;
    }
}
