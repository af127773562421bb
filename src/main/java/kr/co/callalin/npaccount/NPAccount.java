/*
 * Sits between the game and the SDK's managers. One process-wide instance, made by getInstance
 * from the first caller's Activity, builds the preferences, session, promotion, banner, auth and
 * locale managers and registers the sign-in plugins; most public calls then go straight to one of
 * them. Screens started with startActivityForResult (login select, data restore, settlement fund)
 * keep one pending listener each, so the game's activity must pass every result into
 * onActivityResult. Store calls first initialize the store and go on in callbacks. Game-platform
 * calls look up the plugin registered for the game-center login type, and the social channel
 * fields are filled only through their static setters.
 */
package kr.co.callalin.npaccount;

import android.app.Activity;
import com.callalin.android.NXNexonCom;
import android.app.AlertDialog;
import kr.co.callalin.toy.api.request.NXToyLinkPaidGoogleAccount;
import unnamed.LinkPaidGoogleAccountCancelListener;
import unnamed.LinkPaidGoogleAccountConfirmListener;
import unnamed.LinkPaidGoogleAccountListener;
import kr.co.callalin.android.sns.NPGoogleGame;
import unnamed.AuthResultWrapper;
import unnamed.ScreenCaptureListener;
import unnamed.UnlockAchievementAuthListener;
import kr.co.callalin.toy.api.request.NXToyLinkGCIDToNPSNRequest;
import unnamed.DisconnectPlatformAuthListener;
import unnamed.GameServiceScreenAuthListener;
import unnamed.GameServiceScreenResultListener;
import unnamed.IncrementAchievementAuthListener;
import unnamed.LeaderboardScoreListener;
import unnamed.LoadAchievementsAuthListener;
import unnamed.LogoutPlatformAuthListener;
import unnamed.PlayerStatsListener;
import unnamed.ServiceScreenAuthListener;
import unnamed.SetStepsAchievementAuthListener;
import unnamed.SubmitScoreAuthListener;
import kr.co.callalin.android.daum.NPDaum;
import kr.co.callalin.android.sns.NPGoogleSignIn;
import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.android.sns.legoid.NPLegoId;
import kr.co.callalin.android.sns.naver.NPNaverChannel;
import kr.co.callalin.android.sns.twitter.NPTwitter;
import unnamed.AppInviteListener;
import unnamed.AppLinkDataListener;
import unnamed.FriendsListener;
import unnamed.ShareFacebookListener;
import unnamed.DaumChannelCreator;
import unnamed.FacebookChannelCreator;
import unnamed.FacebookEnableTask;
import unnamed.NaverChannelCreator;
import com.callalin.npaccount.R;
import kr.co.callalin.toy.android.ui.auth.NXToyLoginATypeSelectActivity;
import kr.co.callalin.toy.android.ui.auth.NXToyLoginSelectActivity;
import kr.co.callalin.toy.android.ui.backup.NXToyDataRestoreActivity;
import kr.co.callalin.toy.api.request.NXToyMigrationRequest;
import unnamed.BackupActivityLauncher;
import unnamed.MigrationResultListener;
import unnamed.MigrationStepListener;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.callalin.platform.store.NexonStore;
import com.callalin.platform.store.billing.Billing;
import com.callalin.platform.store.billing.Transaction;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import kr.co.callalin.npaccount.listener.NPPlateListener;
import kr.co.callalin.npaccount.plate.NXPlateManager;
import java.util.UUID;

import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.android.sns.NXEmail;
import kr.co.callalin.android.sns.NXOneId;
import kr.co.callalin.android.sns.nxnet.NXNexonNet;
import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.mdev.locale.NXLocale;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.banner.NXBannerManager;
import kr.co.callalin.npaccount.gcm.NPGcmUtil;
import kr.co.callalin.npaccount.listener.NPBannerListener;
import kr.co.callalin.npaccount.listener.NPGCMListener;
import kr.co.callalin.npaccount.listener.NPRuntimePermissionListener;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.promotion.NPPromotionManager;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.npaccount.stats.NPAStats;
import kr.co.callalin.npaccount.stats.NPAStatsAppsFlyer;
import kr.co.callalin.npaccount.stats.NPAStatsGoogle;
import kr.co.callalin.npaccount.stats.NPAStatsManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.android.ui.etc.NXToySettlementFundActivity;
import kr.co.callalin.toy.api.request.NXToyGetPolicyRequest;
import kr.co.callalin.toy.api.request.NXToyEmailAccountSignUpRequest;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;
import kr.co.callalin.toy.api.result.NXToyBillingResult;
import kr.co.callalin.toy.api.result.NXToyEnterResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.model.NXToyBanner;
import kr.co.callalin.toy.api.result.model.NXToyTerm;
import kr.co.callalin.toy.listener.NPListener;

import org.json.JSONObject;

import unnamed.AdIdFetchTask;
import unnamed.AdIdHandlerCallback;
import unnamed.AdvertisingIdTask;
import unnamed.ConnectPlatformTask;
import unnamed.EmailLoginListener2;
import unnamed.ForwardingRequestListener2;
import unnamed.EnterResultListener;
import unnamed.FinishTransactionCallback;
import unnamed.PaymentCompletionListener;
import unnamed.PaymentInitCallback;
import unnamed.PolicyResultListener;
import unnamed.GcmRegisterListener;
import unnamed.InitStatsTask;
import unnamed.PlatformInfoProvider;
import unnamed.ResultDelegateListener;
import unnamed.ResultRelayListener;
import unnamed.RestoreCompletionListener;
import unnamed.RestoreInitCallback;
import unnamed.StoreInitializeListener;
import unnamed.RuntimePermissionResultListener;
import unnamed.ResultForwarder;

/**
 * The SDK as the game sees it: one instance per process, built on first use from the game's
 * activity.
 */
public class NPAccount {

    /** The requestTag of a promotion click that carries a product id to buy. */
    public static final int PROMOTION_CLICK_TYPE_METANPID = 1;

    /**
     * Written once under the class lock and read without it; volatile makes sure a thread that
     * sees it non-null in getInstance's first check also sees a fully built object.
     */
    private static volatile NPAccount instance;

    /** The game's service id, client id and global mode: meta-data of its manifest. */
    public static final String SERVICE_ID_META_KEY = "NP_SERVICE_ID";
    public static final String SERVICE_CLIENT_ID_META_KEY = "NP_SERVICE_CLIENT_ID";
    /**
     * Read with Bundle.getBoolean, so a manifest without this key gives false, the non-global
     * mode.
     */
    public static final String SERVICE_GLOBAL_META_KEY = "NP_SERVICE_GLOBAL";

    /** The game's service id, as the game stored it in the preferences. */
    public String serviceID;
    /** Told of a coupon registered from the plate's coupon screen. */
    public NPListener couponListener;
    /** Told of a push or SMS setting changed on the plate's settings screen. */
    public NPListener pushSettingListener;

    /**
     * The application context taken from the constructor's argument; every manager and plugin is
     * built with it rather than with an activity.
     */
    private final Context context;
    private final NPCommonPrefCtl preferences;
    private final NXToySessionManager sessionManager;
    private final NXToyAuthManager authManager;
    private final NXToyLocaleManager localeManager;
    private final NPPromotionManager promotionManager;
    /**
     * The most recent activity given to the constructor, enterToy, either login, emailLogin,
     * queryNpsn or changeAccount; getActivity returns it, and the other calls that take an
     * activity leave it as it is.
     */
    private Activity activity;

    /**
     * Only the first call's context is used; later calls return the same instance and ignore their
     * argument. The first caller must pass an Activity, because the constructor casts the context
     * to one.
     */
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
        // Taken before anything else so that no manager keeps the caller's activity through its
        // context.
        this.context = context.getApplicationContext();
        // Throws ClassCastException when the first context given to getInstance is not an
        // Activity.
        this.activity = (Activity) context;
        // The preferences come first: the session, dialogs and listeners reach them through
        // NPCommonPrefCtl.getInstance().
        this.preferences = NPCommonPrefCtl.getInstance(this.context, null);
        // The session manager comes before the promotion, banner and auth managers, which are all
        // given it; the promotion manager must exist before the auth manager, which takes it too.
        this.sessionManager = NXToySessionManager.getInstance(this.context);
        this.promotionManager = new NPPromotionManager(this.context, sessionManager);
        this.bannerManager = new NXBannerManager(this.context, sessionManager, preferences);
        this.authManager = new NXToyAuthManager(this.context, sessionManager, promotionManager);
        // Plugins can only be added once the auth manager exists; the game-platform plugin
        // registered here is the one gameCenter() later casts back to NPGoogleGame.
        authManager.addAuthPlugin(new NPGoogleGame(this.context));
        this.localeManager = NXToyLocaleManager.getInstance(this.context);
        authManager.addAuthPlugin(new NXEmail(this.context));
        authManager.addAuthPlugin(new NXOneId(this.context));
        authManager.addAuthPlugin(new NXNexonCom(this.context));
        authManager.addAuthPlugin(new NXNexonNet(this.context));
        NXToyPlatformInfo.setDefaultPlatformInfo(new PlatformInfoProvider(this));
        // Runs before serviceID is read, so the field is read after the manifest's service id has
        // been written to the preferences.
        loadServiceSettings();
        this.serviceID = preferences.getServiceID();
        // The SDK's action logging starts before its first request.
        NPMapWrapper.loggingStart(activity, serviceID);
        // Adds further sign-in plugins after the five added above and posts four channel tasks to
        // the main looper.
        startChannels();
        // Posted to the main looper, so these run after the constructor returns, and after the
        // current message when it runs on the main thread; the four tasks startChannels posted are
        // queued ahead of them.
        new Handler(Looper.getMainLooper()).post(new InitStatsTask(this));
        new Handler(Looper.getMainLooper()).post(new AdvertisingIdTask(this));
    }

    /** The game states its service in its manifest's meta-data, as it does its sign-in clients. */
    private void loadServiceSettings() {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing key gives null here and false for the global flag; the same service id
            // goes to both the preferences and the session manager so the two agree. Only a
            // missing package is caught, and it leaves every setting unset.
            String serviceId = meta.getString(SERVICE_ID_META_KEY);
            preferences.setServiceID(serviceId);
            preferences.setServiceClientId(meta.getString(SERVICE_CLIENT_ID_META_KEY));
            sessionManager.setServiceId(serviceId);
            sessionManager.setGlobal(meta.getBoolean(SERVICE_GLOBAL_META_KEY));
        } catch (PackageManager.NameNotFoundException e) {
            NXLog.debug("no service settings: " + e.getMessage());
        }
    }

    /**
     * Static accessors that take the instance let code outside this class reach its private
     * managers and fields; each returns the object the instance itself uses.
     */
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
        // Looked up by login type on each call, not cached; gameCenter() casts this plugin to
        // NPGoogleGame.
        return account.authManager.findAuthPlugin(NXToyAuthManager.LOGIN_TYPE_GAME_CENTER);
    }

    public static void setRegistrationId(NPAccount account, String registrationId) {
        // The push registration id becomes the auth manager's push key.
        account.authManager.setPushKey(registrationId);
    }

    /**
     * The service's settings from the enter: whether the game-platform account is used and which
     * login types are offered.
     */
    public static void saveEnterResult(NPAccount account, NXToyEnterResult result) {
        // Only a useGCID of exactly 1 stores true; 0, 2 or any other value stores false.
        account.preferences.setUseGCID(result.result.useGCID == 1);
        // The login types are stored as their Gson JSON text, so whoever reads them back has to
        // parse that text.
        account.preferences.setUseMemberships(new Gson().toJson(result.result.loginTypes));
        // This is the value login(Activity, NPListener) compares with "A" to pick its select
        // screen.
        account.preferences.setLoginUIType(result.result.loginUIType);
    }

    /**
     * A stored login is checked with the server before the enter is reported.
     */
    public static void completeEnter(NPAccount account, NXToyEnterResult result, NPListener listener) {
        // Example: an errorCode of 0 with login type -1 is reported at once, as is any nonzero
        // errorCode; an errorCode of 0 with any other type goes through getUserInfo first.
        if (result.errorCode != 0 || account.getLoginType() == -1) {
            listener.onResult(result);
            return;
        }
        // The wrapper holds this instance, the game's listener and the enter result, so it can
        // still report the enter result once the user info comes back.
        account.getUserInfo(new ResultDelegateListener(account, listener, result));
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isGlobal() {
        return sessionManager.getSession().isGlobal();
    }

    public String getUUID() {
        // Created once and kept: a null or empty stored value is replaced with a random UUID that
        // is saved, and later calls return the saved one for as long as the preferences keep it.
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

    /**
     * The listener form gets the country through the locale manager's callback, where getCountry()
     * returns it directly.
     */
    public void getCountry(NPListener listener) {
        localeManager.getCountry(listener);
    }

    public void enterToy(Activity activity, NPListener listener) {
        // The activity is stored before the store is initialized with it; the enter request itself
        // is sent from onStoreInitialized.
        this.activity = activity;
        NexonStore.initialize(activity, new StoreInitializeListener(this, listener));
    }

    /**
     * Registers the device for push; the registration id goes to the account server with the push
     * agreement.
     */
    public void gcmInit(Activity activity, NPGCMListener listener) {
        NPGcmUtil.register(activity, new GcmRegisterListener(this, listener));
    }

    public void connectGamePlatform(Activity activity, NPListener listener) {
        // runOnUiThread lets callers on any thread start the connection; the task runs on the
        // activity's UI thread.
        activity.runOnUiThread(new ConnectPlatformTask(this, activity, listener));
    }

    public void login(Activity activity, int loginType, NPListener listener) {
        // Stored before the auth manager starts, so getActivity returns the login's activity while
        // it runs.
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
        // Every result goes to all three handlers in this order, and the auth manager sees it
        // first whatever its request code. onStoreActivityResult hands any result that is not a
        // waiting settlement result to the store, including the login-select and data-restore
        // codes that onScreenResult then handles.
        authManager.onActivityResult(requestCode, resultCode, data);
        onStoreActivityResult(requestCode, resultCode, data);
        onScreenResult(requestCode, resultCode, data);
    }

    /** Told of the settlement-fund screens' outcome when the game's activity hands it back. */
    private NPListener settlementListener;

    /**
     * The enter request goes out once the store is set up, whether or not that worked.
     */
    public static void onStoreInitialized(NPAccount account, NPListener listener) {
        // Sent asynchronously through a request built from the session manager;
        // EnterResultListener gets both this instance and the game's listener for the enter
        // result.
        NXToyRequest request = NXToyRequestUtil.create(NXToyRequestType.EnterToy, account.sessionManager);
        request.setListener(new EnterResultListener(account, listener));
        request.execAsync();
    }

    public static NXToyBillingResult toBillingResult(NPAccount account, List<Transaction> transactions) {
        // Only the transaction list is set; every other field stays as the new result has it.
        NXToyBillingResult result = new NXToyBillingResult();
        result.result.billingTransactions = transactions;
        return result;
    }

    public void requestPayment(Activity activity, String productId, String payload, JSONObject extras, NPListener listener) {
        // Nothing is bought here: the store is initialized with the paying activity, and
        // PaymentInitCallback gets the product id, payload, extras, activity, the completion
        // listener built first and the game's listener.
        PaymentCompletionListener callback = new PaymentCompletionListener(this, listener);
        NexonStore.initialize(activity, new PaymentInitCallback(this, productId, payload, extras, activity, callback, listener));
    }

    public void restore(String storeId, NPListener listener) {
        RestoreCompletionListener callback = new RestoreCompletionListener(this, listener);
        // Unlike requestPayment, the store is initialized with the application context; the store
        // id and both listeners go to RestoreInitCallback.
        NexonStore.initialize(context, new RestoreInitCallback(this, storeId, callback, listener));
    }

    public void finishTransaction(Transaction transaction, NPListener listener) {
        // The transaction is finished by its stamp token alone, and the result reaches the game's
        // listener through the callback.
        Billing.finish(transaction.getStampToken(), new FinishTransactionCallback(this, listener));
    }

    /**
     * The purchase policy check before an item is bought; a settlement-fund policy opens its screen
     * from the activity, whose result the game's activity hands back through onActivityResult.
     */
    public void checkSettlementFund(Activity activity, String itemName, String itemPrice, NPListener listener) {
        // Stored before the request goes out. A second call before the settlement screen returns
        // replaces it, so only the latest caller hears that screen's result, while each call's own
        // listener also goes to its PolicyResultListener.
        settlementListener = listener;
        NXToyGetPolicyRequest request = NXToyRequestUtil.create(NXToyRequestType.GetPolicy, sessionManager);
        request.setType(NXToyGetPolicyRequest.TYPE_POLICY_PURCHASE);
        request.setListener(new ResultRelayListener(this, new PolicyResultListener(this, activity, itemName, itemPrice, listener)));
        request.execAsync();
    }

    private void onStoreActivityResult(int requestCode, int resultCode, Intent data) {
        // A settlement result is taken here only while a listener waits; the listener is cleared
        // before it is called, so a repeated result with the same code goes to the store instead.
        if (requestCode == NXToySettlementFundActivity.REQUEST_CODE && settlementListener != null) {
            NPListener listener = settlementListener;
            settlementListener = null;
            // RESULT_OK becomes 0; any other result code, such as RESULT_CANCELED from a back
            // press, becomes CODE_USER_CANCEL, and the tag marks it as a GetPolicy result.
            NXToyResult result = new NXToyResult(resultCode == Activity.RESULT_OK ? 0 : NXAuthPlugin.CODE_USER_CANCEL, "");
            result.requestTag = NXToyRequestType.GetPolicy.getCode();
            listener.onResult(result);
        } else {
            // Every other result, including codes onScreenResult handles next, goes to the store.
            NexonStore.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Registers the third-party stats whose keys the app's meta-data carries, with the device's
     * UUID as their user id.
     */
    public void initStats(String uid) {
        // Each provider is added only when its default-stats factory returns non-null, so a
        // missing one is skipped silently; the uid reaches only the second provider.
        NPAStats google = NPAStatsGoogle.getDefaultStats(context);
        if (google != null) {
            NPAStatsManager.getInstance().addStats(google);
        }
        NPAStats appsFlyer = NPAStatsAppsFlyer.getDefaultStats(context, uid);
        if (appsFlyer != null) {
            NPAStatsManager.getInstance().addStats(appsFlyer);
        }
    }

    public void emailLogin(Activity activity, String email, String password, NPListener listener) {
        // Stored as in the other login calls, so getActivity returns the login's activity.
        this.activity = activity;
        authManager.emailLogin(activity, email, password, listener);
    }

    /**
     * Makes an email account and signs in with it.
     */
    public void emailSignUp(Activity activity, String email, String password, NPListener listener) {
        // Unlike emailLogin, this leaves the stored activity as it is. The sign-up result goes
        // through the forwarding wrapper to a listener that holds the activity, email and password
        // for the sign-in.
        NXToyEmailAccountSignUpRequest request = NXToyRequestUtil.create(NXToyRequestType.EmailAccountSignUp, sessionManager);
        request.set(email, password);
        request.setListener(new ForwardingRequestListener2(this, new EmailLoginListener2(this, activity, email, password, listener)));
        request.execAsync();
    }

    /**
     * The npsn of an email (4) or OneId (6) account, asked for on the sign-in screens.
     */
    public void queryNpsn(Activity activity, int loginType, NPListener listener) {
        this.activity = activity;
        // Stored before the query starts, as in the login calls.
        authManager.queryNpsn(activity, loginType, listener);
    }

    /**
     * Asks for the permissions, after the message when one is given; the listener hears of a full
     * grant, and of a denial once the alert telling of it is answered.
     */
    public void requestPermissions(Activity activity, String[] permissions, int requestCode, String message, NPRuntimePermissionListener listener) {
        // The same manager singleton is handed to the result listener along with the activity and
        // the game's listener.
        NXRuntimePermissionManager manager = NXRuntimePermissionManager.getInstance();
        manager.requestPermissions(activity, permissions, requestCode, message, new RuntimePermissionResultListener(this, manager, listener, activity));
    }

    /**
     * The advertising id, fetched off the main thread and reported on it [GetAdId].
     */
    public void getAdvertisingId(NPListener listener) {
        // The callback runs on the main thread because the handler is bound to the main looper;
        // the fetch task is given only this instance and that handler.
        Handler handler = new Handler(Looper.getMainLooper(), new AdIdHandlerCallback(this, listener));
        new AdIdFetchTask(this, handler).execute();
    }

    /** The notice screen closed. */
    public void closeNotice() {
        NXLog.debug("closeNotice");
    }

    /**
     * method "put" lets the member's phone number be used, "delete" withdraws it.
     */
    public void savePhoneCollectionAgreementState(String method, String phoneNumber, NPListener listener) {
        authManager.savePhoneCollectionAgreementState(method, phoneNumber, listener);
    }

    /** agree 1 turns push on, else off. */
    public void setPushAgreement(int agree, NPListener listener) {
        // Example: agree 1 calls onPush; 0, 2 or -1 all call offPush.
        if (agree == 1) {
            onPush(listener);
        } else {
            offPush(listener);
        }
    }

    /**
     * onScreenResult matches results by these codes, so the game's own startActivityForResult
     * calls must use other codes.
     */
    public static final int REQUEST_CODE_LOGIN_SELECT = 38960;
    public static final int REQUEST_CODE_DATA_RESTORE = 38961;

    /**
     * One pending listener per screen, cleared when its result is delivered; starting the same
     * screen again before its result replaces the earlier listener.
     */
    private NPListener loginSelectListener;
    private NPListener dataRestoreListener;

    /**
     * Login with no type: the select screen offers the service's login types.
     */
    public void login(Activity activity, NPListener listener) {
        this.activity = activity;
        this.loginSelectListener = listener;
        // "A".equals is null-safe: a null or any other stored UI type opens the default select
        // screen.
        Class<?> screen = "A".equals(preferences.getLoginUIType()) ? NXToyLoginATypeSelectActivity.class : NXToyLoginSelectActivity.class;
        // The outcome returns through the game's onActivityResult under REQUEST_CODE_LOGIN_SELECT,
        // where onScreenResult reports it to the listener stored above.
        activity.startActivityForResult(new Intent(activity, screen), REQUEST_CODE_LOGIN_SELECT);
    }

    public void recoverUser(Activity activity, NPListener listener) {
        authManager.recoverUser(activity, listener);
    }

    public void resolveAlreadyLoginedUser(Activity activity, NPListener listener) {
        // logoutCurrent is false only when the current login type is guest; every other type, -1
        // included, passes true.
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
        // Sent through the auth manager's sendRequest rather than execAsync; the launcher gets the
        // activity, title and listener.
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
        // The title travels as the "title" extra; the screen's result comes back through
        // onActivityResult under REQUEST_CODE_DATA_RESTORE.
        Intent intent = new Intent(activity, NXToyDataRestoreActivity.class);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, REQUEST_CODE_DATA_RESTORE);
    }

    /**
     * Takes over the member of a backup code on this device; social links of the current member
     * are dropped first.
     */
    public void migrate(String mgToken, NPListener listener) {
        // The request is built and given its result listener first but is not sent here;
        // MigrationStepListener gets it with the backup code as snsDisconnectAll's listener, and
        // the code is not set on the request at this point.
        NXToyMigrationRequest request = NXToyRequestUtil.create(NXToyRequestType.Migration, sessionManager);
        request.setListener(new MigrationResultListener(this, listener));
        authManager.snsDisconnectAll(new MigrationStepListener(this, listener, request, mgToken));
    }

    private void onScreenResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_LOGIN_SELECT && loginSelectListener != null) {
            NPListener listener = loginSelectListener;
            loginSelectListener = null;
            // Read when the result arrives, after the screen has run, so the tag follows the login
            // type as it stands then.
            int tag = NXToyRequestType.getTypeFromLoginType(getLoginType()).getCode();
            // Three outcomes: RESULT_OK is success with code 0; otherwise an errorCode extra
            // supplies code, text and detail, so RESULT_CANCELED with errorCode 5 reports 5; with
            // neither, 10006 and the login-cancel string.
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
            // Only the Intent decides here, not resultCode: no Intent means 10006 with the
            // login-cancel string, and an Intent without errorCode counts as 0.
            if (data == null) {
                listener.onResult(new NXToyResult(10006, context.getString(R.string.npres_logincancel), "", tag));
            } else {
                // The detail is always empty for restore results, unlike the login-select path.
                listener.onResult(new NXToyResult(data.getIntExtra("errorCode", 0), data.getStringExtra("errorText"), "", tag));
            }
        }
    }

    /**
     * Null until their static setters are called; shareFacebook, appInviteFacebook,
     * fetchDeferredAppLink, getFriends(boolean, NPListener), gameRequestFacebook and screenCapture
     * all call through facebook, so it must be set before them.
     */
    private NPFacebook facebook;
    private NPNaverChannel naverChannel;
    private NPDaum daum;

    public static NXToyAuthManager getAuthManager(NPAccount account) {
        return account.authManager;
    }

    public static NPFacebook getFacebook(NPAccount account) {
        return account.facebook;
    }

    public static void setFacebook(NPAccount account, NPFacebook facebook) {
        account.facebook = facebook;
    }

    public static NPNaverChannel getNaverChannel(NPAccount account) {
        return account.naverChannel;
    }

    public static void setNaverChannel(NPAccount account, NPNaverChannel naverChannel) {
        account.naverChannel = naverChannel;
    }

    public static NPDaum getDaum(NPAccount account) {
        return account.daum;
    }

    public static void setDaum(NPAccount account, NPDaum daum) {
        account.daum = daum;
    }

    /**
     * The sign-in plugins are registered with the auth manager; the channels whose SDK may be
     * missing are built on the main thread once the start is done.
     */
    private void startChannels() {
        // Added outside the try, so an exception here leaves the constructor; the next two share
        // one try, so an exception from the first skips the second and is only logged.
        authManager.addAuthPlugin(new NPGoogleSignIn(context));
        try {
            authManager.addAuthPlugin(new NPTwitter(context));
            authManager.addAuthPlugin(new NPLegoId(context));
        } catch (Exception e) {
            NXLog.debug(e.toString());
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // The main looper runs posts in order, so the enable task runs before the Facebook channel
        // is built, and all four run before the constructor's stats and advertising-id tasks.
        handler.post(new FacebookEnableTask(this));
        handler.post(new FacebookChannelCreator(this));
        handler.post(new NaverChannelCreator(this));
        handler.post(new DaumChannelCreator(this));
    }

    /** Signs in with the social plugin of that type and asks the account server for its npsn. */
    public void getNpsnWithSns(Activity activity, int type, NPListener listener) {
        authManager.getNpsnWithSns(activity, type, listener);
    }

    public void snsConnect(Activity activity, int type, NPListener listener) {
        authManager.snsConnect(activity, type, listener);
    }

    public void snsDisconnect(Activity activity, int type, NPListener listener) {
        authManager.snsDisconnect(activity, type, listener);
    }

    public void getSnsConnectionStatus(Activity activity, NPListener listener) {
        authManager.getSnsConnectionStatus(activity, listener);
    }

    public void getSnsAccessToken(Activity activity, NPListener listener) {
        authManager.getSnsAccessToken(activity, listener);
    }

    public void getFriendsWithNpsn(int type, NPListener listener) {
        authManager.getFriendsWithNpsn(type, listener);
    }

    public void shareFacebook(Activity activity, String url, NPListener listener) {
        facebook.share(activity, url, new ShareFacebookListener(this, listener));
    }

    public void appInviteFacebook(Activity activity, String appLinkUrl, NPListener listener) {
        facebook.appInvite(activity, appLinkUrl, new AppInviteListener(this, listener));
    }

    public void fetchDeferredAppLink(NPListener listener) {
        facebook.fetchDeferredAppLink(context, new AppLinkDataListener(this, listener));
    }

    /** One page of the member's Facebook friends; isForce starts from the first page. */
    public void getFriends(boolean isForce, NPListener listener) {
        facebook.getFriends(context, isForce, new FriendsListener(this, listener));
    }

    /**
     * The typed overload goes through the auth manager instead of the facebook field.
     */
    public void getFriends(int type, boolean isForce, NPListener listener) {
        authManager.getFriends(type, isForce, listener);
    }

    public void getInviteFriends(int type, boolean isForce, NPListener listener) {
        authManager.getInviteFriends(type, isForce, listener);
    }

    /**
     * Logs in with another type from the account menu.
     */
    public void changeAccount(Activity activity, int loginType, NPListener listener) {
        this.activity = activity;
        // Stored as in the login calls before the auth manager switches accounts.
        authManager.changeAccount(activity, loginType, listener);
    }

    public void showAccountMenu(Activity activity, NPListener listener) {
        authManager.showAccountMenu(activity, listener);
    }

    public void unlockAchievement(String achievementId, NPListener listener) {
        // Each game-platform call resolves the plugin afresh through gameCenter() and wraps the
        // game's listener in a listener class of its own.
        gameCenter().unlockAchievement(achievementId, new UnlockAchievementAuthListener(this, listener));
    }

    /**
     * Final but declared here; the constructor assigns it right after the promotion manager, since
     * it takes the session manager and preferences.
     */
    private final NXBannerManager bannerManager;

    public void showBanner(Activity activity, NPBannerListener listener) {
        bannerManager.showBanner(activity, listener);
    }

    public void showEndingBanner(Activity activity, NXToyBanner banner, NPBannerListener listener) {
        bannerManager.showEndingBanner(activity, banner, listener);
    }

    /** The member site's serial number of the id and password the member enters [GetNexonSN]. */
    public void getNexonSN(Activity activity, NPListener listener) {
        authManager.getNexonSN(activity, listener);
    }

    /**
     * Links the paid Google account to the member; when the server asks first (40001), the member
     * confirms its message before the link is sent again.
     */
    public void linkPaidGoogleAccount(Activity activity, String googleAccount, NPListener listener) {
        // Cast from the generic create; the listener gets the activity and account, which the
        // dialog overload takes along with the server's message.
        NXToyLinkPaidGoogleAccount request = (NXToyLinkPaidGoogleAccount) NXToyRequestUtil.create(NXToyRequestType.LinkPaidGoogleAccount, sessionManager);
        request.setListener(new LinkPaidGoogleAccountListener(this, listener, activity, googleAccount));
        // The account is set after the listener and before execAsync, so it is in place when the
        // request goes out.
        request.setGoogleAccount(googleAccount);
        request.execAsync();
    }

    public void linkPaidGoogleAccount(Activity activity, String message, String googleAccount, String accountId, NPListener listener) {
        // Only shows the server's message: confirm hands the account to the confirm listener,
        // cancel reports through the cancel listener, and nothing is sent until one is chosen.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(localeManager.getString(R.string.confirm), new LinkPaidGoogleAccountConfirmListener(this, listener, googleAccount))
                .setNegativeButton(localeManager.getString(R.string.npres_cancel), new LinkPaidGoogleAccountCancelListener(this, listener))
                .show();
    }

    /** Sends a Facebook game request; the result carries no recipients. */
    public void gameRequestFacebook(Activity activity, String message, NPListener listener) {
        facebook.gameRequest(activity, message, new AuthResultWrapper(this, listener));
    }

    /** Captures the screen and opens the share screen with it; only a failure is reported. */
    public void screenCapture(Activity activity, NPListener listener) {
        facebook.screenCapture(activity, new ScreenCaptureListener(this, listener));
    }

    private NPGoogleGame gameCenter() {
        // The cast holds for the NPGoogleGame the constructor registered under the game-center
        // login type.
        return (NPGoogleGame) getGamePlatform(this);
    }

    /** Ends the connection to the game platform; the player stays signed in on the device. */
    public void disconnectGamePlatform(NPListener listener) {
        gameCenter().disconnect(new DisconnectPlatformAuthListener(this, listener));
    }

    /** Signs the player out of the game platform; the member's login stays. */
    public void logoutGamePlatform(NPListener listener) {
        // Takes the application context, unlike disconnect.
        gameCenter().logout(context, new LogoutPlatformAuthListener(this, listener));
    }

    public void incrementAchievement(String achievementId, int steps, NPListener listener) {
        gameCenter().incrementAchievement(achievementId, steps, new IncrementAchievementAuthListener(this, listener));
    }

    public void setStepsAchievement(String achievementId, int steps, NPListener listener) {
        gameCenter().setStepsAchievement(achievementId, steps, new SetStepsAchievementAuthListener(this, listener));
    }

    public void submitScore(String leaderboardId, long score, NPListener listener) {
        gameCenter().submitScore(leaderboardId, score, new SubmitScoreAuthListener(this, listener));
    }

    public void loadAchievements(NPListener listener) {
        gameCenter().loadAchievements(new LoadAchievementsAuthListener(this, listener));
    }

    public void loadCurrentPlayerScore(String leaderboardId, NPListener listener) {
        gameCenter().loadCurrentPlayerScore(leaderboardId, new LeaderboardScoreListener(this, listener));
    }

    public void getPlayerStats(NPListener listener) {
        gameCenter().getPlayerStats(new PlayerStatsListener(this, listener));
    }

    public void showAchievements(Activity activity, NPListener listener) {
        gameCenter().showAchievements(activity, new GameServiceScreenAuthListener(this, listener));
    }

    public void showLeaderboard(Activity activity, String leaderboardId, NPListener listener) {
        gameCenter().showLeaderboard(activity, leaderboardId, new GameServiceScreenResultListener(this, listener));
    }

    public void showAllLeaderboards(Activity activity, NPListener listener) {
        // Passes a null leaderboard id to the same showLeaderboard that takes one board, with a
        // different listener class.
        gameCenter().showLeaderboard(activity, null, new ServiceScreenAuthListener(this, listener));
    }

    /**
     * Links the player signed in to the game platform to the member, whom a game-platform login
     * (9998) then finds.
     */
    public void linkGcIdToNpsn(Activity activity, NPListener listener) {
        // The player must sign in to the platform first: any nonzero login code is reported as
        // 90611 with the not-connected message, tagged LinkGCIDToNPSN, and no request is sent.
        NPGoogleGame gameCenter = gameCenter();
        gameCenter.login(activity, (code, message, bundle) -> {
            if (code != 0) {
                listener.onResult(new NXToyResult(90611, context.getString(R.string.npres_gamecenter_not_connected_how_to_login), "", NXToyRequestType.LinkGCIDToNPSN.getCode()));
                return;
            }
            NXToyLinkGCIDToNPSNRequest request = NXToyRequestUtil.create(NXToyRequestType.LinkGCIDToNPSN, sessionManager);
            // The gcId is read only inside the callback, after the login has succeeded.
            request.setGcId(gameCenter.getGcId());
            request.setListener(new ResultForwarder(this, listener));
            // Sent through the auth manager's sendRequest, as the backup request is, with
            // ResultForwarder holding the game's listener.
            authManager.sendRequest(request);
        });
    }

    public void showPlate(Activity activity, Map<String, Object> params, NPPlateListener listener) {
        // Group 0 is used when the game gives none.
        showPlate(activity, 0, params, listener);
    }

    public void showPlate(Activity activity, int group, Map<String, Object> params, NPPlateListener listener) {
        // The plate manager is looked up by the application context on each call.
        NXPlateManager.getInstance(context).showPlate(activity, group, params, listener);
    }

    public void showCustomerService(Activity activity) {
        NXPlateManager.getInstance(context).showCustomerService(activity);
    }
}
