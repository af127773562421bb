/*
 * Holds one process-wide access token, optionally loaded from and cleared in SharedPreferences.
 * requestAccessToken answers from the cached token when present; otherwise it asks the request
 * manager for a cookie. requestToken, reached through its static helper, sends a GET with that
 * cookie to the partner token URL on a new thread. Whichever caller creates the singleton first
 * decides whether it has preferences.
 */
package kr.co.callalin.android.sns.legoid;

import android.content.SharedPreferences;
import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;
import kr.co.callalin.mdev.network.NXHttpURLRequest;
import kr.co.callalin.mdev.util.NXStringUtil;

import unnamed.CookieCallback;
import unnamed.HttpRequestRunnable;
import unnamed.LogoutListener;
import unnamed.TokenResponseListener;

public class NPLegoIdAccessToken {
    private String accessToken;

    private final static String prefKey = "legoId_pref_key_accessToken";

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private static volatile NPLegoIdAccessToken instance = null;

    /**
     * Changeable through setPartnerTokenUrl; a change affects only requests built afterwards.
     */
    private static String partnerTokenUrl = "https://account2.lego.com/account/v1/partnertoken/";

    public static void setPartnerTokenUrl(String url) {
        partnerTokenUrl = url;
    }

    /**
     * Updates only the in-memory token and returns it; the preferences entry is not written.
     */
    public static String setAccessToken(NPLegoIdAccessToken instance, String token) {
        return instance.accessToken = token;
    }

    /**
     * Double-checked locking on the volatile field: the preferences argument is used only by the
     * call that creates the instance and is ignored afterwards.
     */
    static NPLegoIdAccessToken getOrCreateInstance(SharedPreferences preferences) {
        if (instance == null) {
            synchronized (NPLegoIdAccessToken.class) {
                if (instance == null)
                    instance = new NPLegoIdAccessToken(preferences);
            }
        }

        return instance;
    }

    public static NPLegoIdAccessToken getInstance() {
        // If this runs before getOrCreateInstance, the singleton is built without preferences,
        // starts with a null token, and clearing the token touches no storage.
        return NPLegoIdAccessToken.getOrCreateInstance(null);
    }

    public static void clearToken(NPLegoIdAccessToken instance) {
        instance.clearAccessToken();
    }

    public static void requestToken(NPLegoIdAccessToken instance, String cookie, String expId, NXAuthListener listener) {
        instance.requestTokenJson(cookie, expId, listener);
    }

    private NPLegoIdAccessToken(SharedPreferences preferences) {
        if (preferences != null) {
            this.preferences = preferences;
            this.editor = this.preferences.edit();

            accessToken = preferences.getString(prefKey, "");
        }

        // Registered once per construction, and double-checked locking allows only one
        // construction.
        NPLegoIdReqeustManager.getInstance().setLegoIdLogoutListener(new LogoutListener(this));
    }

    String getAccessToken() {
        return accessToken;
    }

    public void requestAccessToken(String experienceId, NXAuthListener listener) {
        NPLegoIdReqeustManager requestManager;

        if (listener == null) {
            return;
        }

        String token = getAccessToken();
        if (NXStringUtil.isNotNull(token)) {
            // A cached token is returned at once with code 0, "success" and a Bundle holding it
            // under "KEY_ACCESSTOKEN"; no request is made.
            Bundle data = new Bundle();
            data.putString("KEY_ACCESSTOKEN", token);
            listener.onResult(0, "success", data);
        } else {
            requestManager = NPLegoIdReqeustManager.getInstance();
            requestManager.requestCookie(new CookieCallback(this,listener,experienceId));
        }
    }

    private void requestTokenJson(String cookie, String expId, NXAuthListener listener) {
        NXHttpURLRequest request;

        // For an expId of "abc" the URL is the partner token URL followed by "abc.json".
        String url = partnerTokenUrl + expId + ".json";

        int tag = -10;

        request = new NXHttpURLRequest("GET", new TokenResponseListener(this,listener), url, tag);
        request.setHeader("Cookie", cookie);

        // The request runs on a newly started thread, so this method returns before any response
        // arrives.
        new Thread(new HttpRequestRunnable(this,request)).start();
    }

    private void clearAccessToken() {
        accessToken = null;
        if (editor != null) {
            // Stores the empty string rather than removing the key, so a later construction loads
            // ""; commit writes synchronously.
            editor.putString(prefKey, "").commit();
        }
    }
}
