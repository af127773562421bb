/*
 * Signs in to Naver through the library's OAuthLogin, which the constructor sets up once with the
 * app's client id, secret and label. login keeps the caller's listener and starts the library's
 * sign-in screen with a handler bound to this channel. Logout, user info and token refresh are
 * handed to helper objects, and the last two run on new threads. The static accessors let those
 * helpers reach the private login object, the listener and the application context. Being
 * connected means only that the library holds an access token for the application context.
 */
package kr.co.callalin.android.sns.naver;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.nhn.android.naverlogin.OAuthLogin;

import kr.co.callalin.android.sns.NXAuthFriendsListener;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;

import unnamed.NaverAccessTokenRefresher;
import unnamed.NaverLoginHandler;
import unnamed.NaverLogoutTask;
import unnamed.NaverUserInfoRunnable;

/**
 * Naver channel sign-in through the Naver login library. The app's client id and secret come from
 * the meta-data NAVER_CLIENT_ID and NAVER_CLIENT_SECRET.
 */
public class NPNaverChannel extends NXAuthPlugin {
    public static final String SERVICE_NAME = "naverchannel";
    public static final int CODE_NAVER_LOGIN_FAILED = 32003;
    /**
     * The one code among these that this class reports itself, from isConnect when the library
     * holds no access token.
     */
    public static final int CODE_NAVER_NOT_LOGGED_IN = 32004;
    public static final int CODE_NAVER_USER_CANCEL = 32005;
    public static final int CODE_NAVER_REFRESH_TOKEN_FAILED = 32006;
    public static final int CODE_NAVER_GET_USERINFO_FAILED = 32007;

    private final OAuthLogin oAuthLogin;
    private final NaverLoginHandler loginHandler;
    private NXAuthListener listener;

    /**
     * Throws when the package manager cannot find this app's own package. The login object is set
     * up before the handler is made.
     */
    public NPNaverChannel(Context context) throws PackageManager.NameNotFoundException {
        super(context);
        ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        oAuthLogin = OAuthLogin.getInstance();
        // The last argument is the app's label, read through the package manager and turned into a
        // String.
        oAuthLogin.init(context, ai.metaData.getString("NAVER_CLIENT_ID"), ai.metaData.getString("NAVER_CLIENT_SECRET"), String.valueOf(ai.loadLabel(context.getPackageManager())));
        loginHandler = new NaverLoginHandler(this);
    }

    /**
     * These static accessors open the private fields to helper objects built around a channel.
     * Each of the Context accessors below returns the same application context.
     */
    public static OAuthLogin getOAuthLogin(NPNaverChannel channel) {
        return channel.oAuthLogin;
    }

    public static NXAuthListener getListener(NPNaverChannel channel) {
        return channel.listener;
    }

    public static Context getContext(NPNaverChannel channel) {
        return channel.applicationContext;
    }

    public static Context getRefreshContext(NPNaverChannel channel) {
        return channel.applicationContext;
    }

    public static Context getExpiresContext(NPNaverChannel channel) {
        return channel.applicationContext;
    }

    public static Context getTokenTypeContext(NPNaverChannel channel) {
        return channel.applicationContext;
    }

    public static Context getLastErrorCodeContext(NPNaverChannel channel) {
        return channel.applicationContext;
    }

    public static Context getLastErrorDescContext(NPNaverChannel channel) {
        return channel.applicationContext;
    }

    public static Context getLogoutContext(NPNaverChannel channel) {
        return channel.applicationContext;
    }

    public static Context getErrorCodeContext(NPNaverChannel channel) {
        return channel.applicationContext;
    }

    public static Context getErrorDescContext(NPNaverChannel channel) {
        return channel.applicationContext;
    }

    @Override
    public void login(Activity activity, NXAuthListener listener) {
        // Set before the screen starts, so getListener already returns this call's listener. Each
        // login overwrites the one before.
        this.listener = listener;
        oAuthLogin.startOauthLoginActivity(activity, loginHandler);
    }

    @Override
    public void logout(Context context, NXAuthListener listener) {
        // The task gets this channel and the login handler. The listener is answered with 0 right
        // after the task starts, without waiting for its outcome.
        new NaverLogoutTask(this, loginHandler).execute();
        if (listener != null) {
            listener.onResult(0, "", null);
        }
    }

    @Override
    public void getUserInfo(Context context, NXAuthListener listener) {
        // Each call starts its own thread and returns at once. The runnable gets this channel, the
        // context and the listener.
        new Thread(new NaverUserInfoRunnable(this, context, listener)).start();
    }

    @Override
    public void getFriends(Context context, boolean isForce, NXAuthFriendsListener listener) {
        // Friends are never offered here, and the listener must not be null.
        listener.onResult(CODE_NOT_SUPPORT, "not support", false, null);
    }

    @Override
    public void getAccessToken(Context context, NXAuthListener listener) {
        // Works as getUserInfo does: a new thread per call, and the method returns at once.
        new Thread(new NaverAccessTokenRefresher(this, context, listener)).start();
    }

    @Override
    public void isConnect(Context context, NXAuthListener listener) {
        // A local check only; no request is made here.
        if (isConnected()) {
            listener.onResult(0, "", null);
        } else {
            listener.onResult(CODE_NAVER_NOT_LOGGED_IN, "not logged in", null);
        }
    }

    @Override
    public boolean isConnected() {
        // Asks the library for the token it holds for the application context, not for the context
        // passed to isConnect.
        return oAuthLogin.getAccessToken(applicationContext) != null;
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }
}
