// Stand-in for the LEGO ID SDK's CurrentUser: the user of the stand-in login's session, or an
// unauthenticated user when nobody is signed in.
package com.lego.android.sdk.legoid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CurrentUser {

    private final Interfaces.ICurrentUser listener;

    public CurrentUser(Interfaces.ICurrentUser listener, Context context) {
        this.listener = listener;
    }

    public void executeRequest() {
        final String[] s = Login.session;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCurrentUserRequestComplete(s == null ? "{\"Data\":{\"Authenticated\":false}}"
                        : "{\"Data\":{\"Authenticated\":true,\"PublicUserId\":\"" + s[0] + "\",\"UserName\":\"" + s[1]
                        + "\",\"Email\":\"" + s[0] + "@lego.example\",\"Gender\":\"\",\"Avatar\":\"\",\"Age\":0,\"DateOfBirth\":\"\"}}");
            }
        });
    }
}
