package kr.co.callalin.npaccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.callalin.npaccount.R;
import com.google.gson.Gson;

import java.util.List;
import java.util.UUID;

import kr.co.callalin.android.sns.NPGoogleGame;
import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.mdev.locale.NXLocale;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.gcm.NPGcmUtil;
import kr.co.callalin.npaccount.listener.NPGCMListener;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.promotion.NPPromotionManager;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.android.ui.auth.NXToyLoginSelectActivity;
import kr.co.callalin.toy.android.ui.backup.NXToyDataRestoreActivity;
import kr.co.callalin.toy.api.request.NXToyMigrationRequest;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;
import kr.co.callalin.toy.api.result.NXToyEnterResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.model.NXToyTerm;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.BackupActivityLauncher;
import unnamed.ConnectPlatformTask;
import unnamed.EnterResultListener;
import unnamed.GcmRegisterListener;
import unnamed.MigrationResultListener;
import unnamed.MigrationStepListener;
import unnamed.PlatformInfoProvider;
import unnamed.ResultDelegateListener;
import unnamed.UnlockAchievementAuthListener;

/**
 * The SDK as the game sees it: one instance per process, built on first use from the game's
 * activity.
 */
public class NPAccount {

    /** The requestTag of a promotion click that carries a product id to buy. */
    public static final int PROMOTION_CLICK_TYPE_METANPID = 1;

    private static NPAccount instance;

    /** The game's service id, as the game stored it in the preferences. */
    public String serviceID;
    /** Told of a coupon registered from the plate's coupon screen. */
    public NPListener couponListener;
    /** Told of a push or SMS setting changed on the plate's settings screen. */
    public NPListener pushSettingListener;

    private final Context context;
    private final NPCommonPrefCtl preferences;
    private final NXToySessionManager sessionManager;
    private final NXToyAuthManager authManager;
    private final NXToyLocaleManager localeManager;
    private final NPPromotionManager promotionManager;
    private Activity activity;

    public static NPAccount getInstance(Context context) {
        if (instance == null) {
            synchronized (NPAccount.class) {
                if (instance == null) {
                    instance = new NPAccount(context);
                }
            }
        }
        return instance;
    }

    private NPAccount(Context context) {
        this.context = context.getApplicationContext();
        this.activity = (Activity) context;
        // The preferences come first: the session, dialogs and listeners reach them through
        // NPCommonPrefCtl.getInstance().
        this.preferences = NPCommonPrefCtl.getInstance(this.context, null);
        this.sessionManager = NXToySessionManager.getInstance(this.context);
        this.promotionManager = new NPPromotionManager(this.context, sessionManager);
        this.authManager = new NXToyAuthManager(this.context, sessionManager, promotionManager);
        authManager.addAuthPlugin(new NPGoogleGame(this.context));
        this.localeManager = NXToyLocaleManager.getInstance(this.context);
        NXToyPlatformInfo.setDefaultPlatformInfo(new PlatformInfoProvider(this));
        this.serviceID = preferences.getServiceID();
        // The SDK's action logging starts before its first request.
        NPMapWrapper.loggingStart(activity, serviceID);
    }

    public static Context getContext(NPAccount account) {
        return account.context;
    }

    public static NPCommonPrefCtl getPreferences(NPAccount account) {
        return account.preferences;
    }

    public static NXToySessionManager getSessionManager(NPAccount account) {
        return account.sessionManager;
    }

    public static NXToyLocaleManager getLocalizedStrings(NPAccount account) {
        return account.localeManager;
    }

    public static NXAuthPlugin getGamePlatform(NPAccount account) {
        return account.authManager.findAuthPlugin(NXToyAuthManager.LOGIN_TYPE_GAME_CENTER);
    }

    public static void setRegistrationId(NPAccount account, String registrationId) {
        account.authManager.setPushKey(registrationId);
    }

    /**
     * The service's settings from the enter: whether the game-platform account is used and which
     * login types are offered.
     */
    public static void saveEnterResult(NPAccount account, NXToyEnterResult result) {
        account.preferences.setUseGCID(result.result.useGCID == 1);
        account.preferences.setUseMemberships(new Gson().toJson(result.result.loginTypes));
    }

    /**
     * A stored login is checked with the server before the enter is reported.
     */
    public static void completeEnter(NPAccount account, NXToyEnterResult result, NPListener listener) {
        if (result.errorCode != 0 || account.getLoginType() == -1) {
            listener.onResult(result);
            return;
        }
        account.getUserInfo(new ResultDelegateListener(account, listener, result));
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isGlobal() {
        return sessionManager.getSession().isGlobal();
    }

    public String getUUID() {
        String uuid = preferences.getUUID();
        if (uuid == null || uuid.length() == 0) {
            uuid = UUID.randomUUID().toString();
            preferences.setUUID(uuid);
        }
        return uuid;
    }

    public NXLocale.LOCALE getLocale() {
        return localeManager.getLocale();
    }

    public NXLocale.COUNTRY getCountry() {
        return localeManager.getCountry();
    }

    public void getCountry(NPListener listener) {
        localeManager.getCountry(listener);
    }

    public void enterToy(Activity activity, NPListener listener) {
        this.activity = activity;
        NXToyRequest request = NXToyRequestUtil.create(NXToyRequestType.EnterToy, sessionManager);
        request.setListener(new EnterResultListener(this, listener));
        request.execAsync();
    }

    /**
     * Registers the device for push; the registration id goes to the account server with the push
     * agreement.
     */
    public void gcmInit(Activity activity, NPGCMListener listener) {
        NPGcmUtil.register(activity, new GcmRegisterListener(this, listener));
    }

    public void connectGamePlatform(Activity activity, NPListener listener) {
        activity.runOnUiThread(new ConnectPlatformTask(this, activity, listener));
    }

    public void login(Activity activity, int loginType, NPListener listener) {
        this.activity = activity;
        authManager.login(activity, loginType, listener);
    }

    public void agree(Activity activity, List<NXToyTerm> terms, NPListener listener) {
        authManager.agree(activity, terms, listener);
    }

    public void getUserInfo(NPListener listener) {
        authManager.getUserInfo(listener);
    }

    public void logout(NPListener listener) {
        authManager.logout(listener);
    }

    public void unregisterService(NPListener listener) {
        authManager.unregisterService(listener);
    }

    public void onPush(NPListener listener) {
        authManager.onPush(listener);
    }

    public void offPush(NPListener listener) {
        authManager.offPush(listener);
    }

    public void getPromotion(String name, NPListener listener) {
        promotionManager.getPromotion(name, listener);
    }

    public void showPromotion(Activity activity, String name, NPListener listener) {
        promotionManager.showPromotion(activity, name, listener);
    }

    public boolean isAuthCrashError(int errorCode) {
        return authManager.isAuthCrashError(errorCode);
    }

    public int getLoginType() {
        return authManager.getLoginType();
    }

    public void registerResultListener(NPListener listener) {
        authManager.registerResultListener(listener);
    }

    public void unregisterResultListener(NPListener listener) {
        authManager.unregisterResultListener(listener);
    }

    /**
     * The game's activity hands on the results of the screens the SDK started from it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        authManager.onActivityResult(requestCode, resultCode, data);
        onScreenResult(requestCode, resultCode, data);
    }

    public static final int REQUEST_CODE_LOGIN_SELECT = 38960;
    public static final int REQUEST_CODE_DATA_RESTORE = 38961;

    private NPListener loginSelectListener;
    private NPListener dataRestoreListener;

    /**
     * Login with no type: the select screen offers the service's login types.
     */
    public void login(Activity activity, NPListener listener) {
        this.activity = activity;
        this.loginSelectListener = listener;
        activity.startActivityForResult(new Intent(activity, NXToyLoginSelectActivity.class), REQUEST_CODE_LOGIN_SELECT);
    }

    public void recoverUser(Activity activity, NPListener listener) {
        authManager.recoverUser(activity, listener);
    }

    public void resolveAlreadyLoginedUser(Activity activity, NPListener listener) {
        resolveAlreadyLoginedUser(activity, getLoginType() != NXToyAuthManager.LOGIN_TYPE_GUEST, listener);
    }

    public void resolveAlreadyLoginedUser(Activity activity, boolean logoutCurrent, NPListener listener) {
        authManager.resolveAlreadyLoginedUser(activity, logoutCurrent, listener);
    }

    /**
     * Makes a backup code for the member and shows it on the backup screen; only a failure to
     * make one reaches the listener.
     */
    public void showDataBackup(Activity activity, String title, NPListener listener) {
        NXToyRequest request = NXToyRequestUtil.create(NXToyRequestType.CreateMGToken, sessionManager);
        request.setListener(new BackupActivityLauncher(this, activity, title, listener));
        authManager.sendRequest(request);
    }

    /**
     * The restore screen takes a backup code; the member it restores is reported as the
     * Migration result.
     */
    public void showDataRestore(Activity activity, String title, NPListener listener) {
        this.dataRestoreListener = listener;
        Intent intent = new Intent(activity, NXToyDataRestoreActivity.class);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, REQUEST_CODE_DATA_RESTORE);
    }

    /**
     * Takes over the member of a backup code on this device; social links of the current member
     * are dropped first.
     */
    public void migrate(String mgToken, NPListener listener) {
        NXToyMigrationRequest request = NXToyRequestUtil.create(NXToyRequestType.Migration, sessionManager);
        request.setListener(new MigrationResultListener(this, listener));
        authManager.snsDisconnectAll(new MigrationStepListener(this, listener, request, mgToken));
    }

    private void onScreenResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_LOGIN_SELECT && loginSelectListener != null) {
            NPListener listener = loginSelectListener;
            loginSelectListener = null;
            int tag = NXToyRequestType.getTypeFromLoginType(getLoginType()).getCode();
            if (resultCode == Activity.RESULT_OK) {
                listener.onResult(new NXToyResult(0, "", "", tag));
            } else if (data != null && data.hasExtra("errorCode")) {
                listener.onResult(new NXToyResult(data.getIntExtra("errorCode", 0), data.getStringExtra("errorText"), data.getStringExtra("errorDetail"), tag));
            } else {
                listener.onResult(new NXToyResult(10006, context.getString(R.string.npres_logincancel), "", tag));
            }
        } else if (requestCode == REQUEST_CODE_DATA_RESTORE && dataRestoreListener != null) {
            NPListener listener = dataRestoreListener;
            dataRestoreListener = null;
            int tag = NXToyRequestType.Migration.getCode();
            if (data == null) {
                listener.onResult(new NXToyResult(10006, context.getString(R.string.npres_logincancel), "", tag));
            } else {
                listener.onResult(new NXToyResult(data.getIntExtra("errorCode", 0), data.getStringExtra("errorText"), "", tag));
            }
        }
    }

    /**
     * Logs in with another type from the account menu.
     */
    public void changeAccount(Activity activity, int loginType, NPListener listener) {
        login(activity, loginType, listener);
    }

    public void showAccountMenu(Activity activity, NPListener listener) {
        authManager.showAccountMenu(activity, listener);
    }

    public void unlockAchievement(String achievementId, NPListener listener) {
        ((NPGoogleGame) getGamePlatform(this)).unlockAchievement(achievementId, new UnlockAchievementAuthListener(this, listener));
    }
}
