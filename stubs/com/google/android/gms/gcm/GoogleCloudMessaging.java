// Stand-in for Google Cloud Messaging's client: registering returns a token made from the sender
// ids and the app's package; incoming message intents are typed as GCM types them.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

public class GoogleCloudMessaging {

    private static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private final String packageName;

    private GoogleCloudMessaging(String packageName) {
        this.packageName = packageName;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getPackageName());
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0 || senderIds[0] == null) {
            throw new IOException("INVALID_SENDER");
        }
        return "gcm-" + String.join(",", senderIds) + "-" + packageName;
    }

    public String getMessageType(Intent intent) {
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            return null;
        }
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
