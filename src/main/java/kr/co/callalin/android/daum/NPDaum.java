/*
 * Signs users in to the Daum channel by delegating to the Daum OAuth library object held in oAuth.
 * Connection state is judged only by whether the library currently returns an access token. Logout
 * expires that authorization, and friend listing is reported as unsupported.
 */
package kr.co.callalin.android.daum;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import net.daum.mf.oauth.MobileOAuthLibrary;

import kr.co.callalin.android.sns.NXAuthFriendsListener;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;

import unnamed.DaumLoginListener;
import unnamed.DaumUserInfoListener;

/**
 * Daum channel sign-in through the Daum OAuth library. The app's client id comes from the
 * meta-data DAUM_CLIENT_ID.
 */
public class NPDaum extends NXAuthPlugin {
    public static final String SERVICE_NAME = "daumchannel";
    /**
     * Result codes given to listeners; the not-logged-in code is sent by getAccessToken and
     * isConnect.
     */
    public static final int CODE_DAUM_LOGIN_FAILED = 92003;
    public static final int CODE_DAUM_NOT_LOGGED_IN = 92004;
    public static final int CODE_DAUM_GET_USERINFO_FAILED = 92005;

    private static final String USER_INFO_PATH = "/user/v1/show.json";

    private final MobileOAuthLibrary oAuth;

    /**
     * Throws NameNotFoundException if the package's own info cannot be read; the client id from
     * meta-data is passed to initialize before any login or resource call.
     */
    public NPDaum(Context context) throws PackageManager.NameNotFoundException {
        super(context);
        ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        oAuth = MobileOAuthLibrary.getInstance();
        oAuth.initialize(context, ai.metaData.getString("DAUM_CLIENT_ID"));
    }

    /**
     * Static accessor giving other code the library object of a given NPDaum.
     */
    public static MobileOAuthLibrary getOAuth(NPDaum daum) {
        return daum.oAuth;
    }

    @Override
    public void login(Activity activity, NXAuthListener listener) {
        // The outcome arrives later through DaumLoginListener, which is given this plugin and the
        // caller's listener.
        oAuth.authorize(activity, new DaumLoginListener(this, listener));
    }

    @Override
    public void logout(Context context, NXAuthListener listener) {
        // Success is reported without checking any result of expiring; a null listener is allowed.
        oAuth.expireAuthorization();
        if (listener != null) {
            listener.onResult(0, "", null);
        }
    }

    @Override
    public void getUserInfo(Context context, NXAuthListener listener) {
        // Requests USER_INFO_PATH from the library; DaumUserInfoListener receives the answer
        // together with the caller's listener.
        oAuth.requestResourceWithPath(context, new DaumUserInfoListener(this, listener), USER_INFO_PATH);
    }

    @Override
    public void getFriends(Context context, boolean isForce, NXAuthFriendsListener listener) {
        listener.onResult(CODE_NOT_SUPPORT, "not support", false, null);
    }

    @Override
    public void getAccessToken(Context context, NXAuthListener listener) {
        if (!isConnected()) {
            listener.onResult(CODE_DAUM_NOT_LOGGED_IN, "not logged in", null);
            return;
        }
        // The bundle carries the service name and the token but no user id.
        Bundle b = new Bundle();
        b.putString(KEY_SNS_NAME, SERVICE_NAME);
        b.putString(KEY_ACCESSTOKEN, oAuth.getAccessToken());
        listener.onResult(0, "", b);
    }

    @Override
    public void isConnect(Context context, NXAuthListener listener) {
        if (isConnected()) {
            listener.onResult(0, "", null);
        } else {
            listener.onResult(CODE_DAUM_NOT_LOGGED_IN, "not logged in", null);
        }
    }

    @Override
    public boolean isConnected() {
        return oAuth.getAccessToken() != null;
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }
}
