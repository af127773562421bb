/*
 * Authentication plugin whose settings come from two manifest meta-data values read in the
 * constructor. Login, logout and user-info calls do little more than check arguments before
 * handing the listener to a task object. Token and connection checks go through the
 * NPLegoIdAccessToken singleton, which the constructor first creates with this plugin's
 * preferences. Private state is exposed through static methods that take the instance, and
 * getActivity returns null until a login call with a non-null activity has run.
 */
package kr.co.callalin.android.sns.legoid;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.atomic.AtomicInteger;

import kr.co.callalin.android.sns.NXAuthFriendsListener;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXStringUtil;

import unnamed.ConnectCallback;
import unnamed.LogoutTask;
import unnamed.LoginTask;
import unnamed.TokenCallback;
import unnamed.UserInfoTask;

public class NPLegoId extends NXAuthPlugin {

    public static final String SERVICE_NAME = "legoid";

    /**
     * 10005 and 10008 are among the codes NXOneIdErrorText gives localized text for.
     */
    public static final int CODE_INVALID_ARGS = 10005;
    public static final int CODE_NETWORK_TIMEOUT = 10008;

    public static final int CODE_LEGOID_NOT_SUPPORT_ERROR = 90900;
    public static final int CODE_LEGOID_COMMON_RESPONSE_ERROR = 90901;
    public static final int CODE_LEGOID_CONFIGURATOR_FAILED = 90902;
    public static final int CODE_LEGOID_CONFIGURATOR_CANCELED = 90903;
    public static final int CODE_LEGOID_CONFIGURATOR_IN_PROGRESS = 90904;
    public static final int CODE_LEGOID_LOGIN_LOAD_URL_ERROR = 90905;
    public static final int CODE_LEGOID_USER_CANCELED = 90906;
    public static final int CODE_LEGOID_LOGOUT_CANCELED = 90907;
    public static final int CODE_LEGOID_GET_ACCESS_TOKEN_FAILED = 90908;
    public static final int CODE_LEGOID_GET_COOKIES_FAILED = 90909;
    public static final int CODE_LEGOID_GET_USERINFO_FAILED = 90910;

    private Activity activity;
    private String environment = null;
    private String experience = null;
    /**
     * Holds one of the three status constants declared below, starting at the failed value 2 in
     * the constructor; being public and atomic, it can be read or changed from any thread.
     */
    public AtomicInteger endpointConfigStatus = null;

    public static final int LEGO_CONFIG_STATUS_COMPLETED = 0;
    public static final int LEGO_CONFIG_STATUS_IN_PROGRESS = 1;
    public static final int LEGO_CONFIG_STATUS_FAILED = 2;

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    /**
     * Throws a plain Exception when the package lookup fails or when either meta-data value is
     * null or only whitespace, so no plugin object is returned without both settings. The token
     * singleton is created inside the try block, before the two checks, so it already exists even
     * when the constructor then throws.
     */
    public NPLegoId(Context context) throws Exception {
        super(context);

        // LEGO_ENVIRONMENT / LEGO_EXPERIENCE are read from the manifest meta-data
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            environment = ai.metaData.getString("LEGO_ENVIRONMENT");
            experience = ai.metaData.getString("LEGO_EXPERIENCE");
            endpointConfigStatus = new AtomicInteger();
            endpointConfigStatus.set(LEGO_CONFIG_STATUS_FAILED);

            // Must precede any NPLegoIdAccessToken.getInstance() call: only the first creation
            // binds the preferences, so this call is what lets a token stored there be loaded.
            NPLegoIdAccessToken.getOrCreateInstance(getPref());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            throw new Exception("Check LEGO_ENVIRONMENT, LEGO_EXPRIENCE meta-data in AndroidManifest.xml file!");
        }

        if (environment == null || environment.trim().isEmpty())
            throw new Exception("Check LEGO_ENVIRONMENT meta-data in AndroidManifest.xml file!");

        if (experience == null || experience.trim().isEmpty())
            throw new Exception("Check LEGO_EXPRIENCE meta-data in AndroidManifest.xml file!");

    }

    @Override
    public void login(Activity activity, NXAuthListener listener) {
        // A null activity is reported through the listener with CODE_INVALID_ARGS and no task is
        // started; if the listener is also null the call does nothing.
        if (activity == null) {
            if (listener != null) {
                listener.onResult(CODE_INVALID_ARGS, "activity param is null", null);
            }

            return;
        }
        // Kept in a field so that getActivity returns it after this call; it stays set until the
        // next login.
        this.activity = activity;

        new LoginTask(this,listener).execute();
    }

    @Override
    public void logout(Context context, NXAuthListener listener) {
        // Unlike login, nothing is checked here; context is not passed on, and the listener goes
        // to the task as given, even if null.
        new LogoutTask(this,listener).execute();
    }

    @Override
    public void getUserInfo(Context context, NXAuthListener listener) {
        new UserInfoTask(this,listener).execute();
    }

    @Override
    public void getFriends(Context context, boolean isNextPage, NXAuthFriendsListener listener) {
        if(listener!=null){
            // A non-null listener always receives code 90400, the text "not support", false and
            // null; nothing else happens.
            listener.onResult(90400, "not support", false, null);
        }
    }

    @Override
    public void getAccessToken(Context context, NXAuthListener listener) {
        // A null listener is only logged, since the token would have no way back to the caller.
        if (listener == null) {
            NXLog.info("getAccessToken, listener is null!");
            return;
        }
        // The experience value read from the manifest is used as the experience id, and
        // TokenCallback is the listener that requestAccessToken reports to.
        NPLegoIdAccessToken.getInstance().requestAccessToken(experience, new TokenCallback(this,listener));
    }

    @Override
    public boolean isConnected() {
        // Synchronous and local: true only when the util reports the cached token as present;
        // unlike isConnect, no request is made.
        NPLegoIdAccessToken token = NPLegoIdAccessToken.getInstance();
        boolean isConnected = NXStringUtil.isNotNull(token.getAccessToken());

        return isConnected;
    }

    @Override
    public void isConnect(Context context, NXAuthListener listener) {
        if (listener == null) {
            NXLog.info("isConnect, listener param is null");
            return;
        }
        // Same path as getAccessToken, but reported through ConnectCallback, so an uncached token
        // still triggers the cookie request.
        NPLegoIdAccessToken.getInstance().requestAccessToken(experience, new ConnectCallback(this,listener));
    }

    /**
     * All three context accessors return the same applicationContext field.
     */
    public static Context getAppContext(NPLegoId instance){
        return instance.applicationContext;
    }

    public static Context getServiceContext(NPLegoId instance){
        return instance.applicationContext;
    }

    public static Context getPluginContext(NPLegoId instance){
        return instance.applicationContext;
    }

    public static String getEnvironment(NPLegoId instance){
        return instance.environment;
    }

    public static String getExperience(NPLegoId instance){
        return instance.experience;
    }

    public static Activity getActivity(NPLegoId instance){
        return instance.activity;
    }
}
