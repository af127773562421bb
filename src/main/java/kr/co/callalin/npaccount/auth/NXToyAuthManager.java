/*
 * Drives each sign-in. login copies the current session as a fallback and then takes one of three
 * paths: the game-platform path, a registered plugin's own screens, or a direct login request.
 * Requests either run at once or are queued through NPWork by sendRequest. The state of a login in
 * progress (pending type, credentials, plugin, listeners) lives in fields. The listener, dialog
 * and runnable classes reach those fields through the static methods, which take the manager as
 * their first argument. On success, the terms screen runs first when the server lists terms; then
 * completeLogin saves the session and hands the caller's listener on through phone-number
 * collection. The host must pass its activity results to onActivityResult, or the terms and plugin
 * screens never finish.
 */
package kr.co.callalin.npaccount.auth;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.callalin.npaccount.R;
import kr.co.callalin.android.sns.NPGoogleGame;
import kr.co.callalin.toy.api.request.NXToyIsNewGCIDRequest;
import kr.co.callalin.toy.api.request.NXToyLoginWithGCIDRequest;
import unnamed.AccountMenuRunnable;
import unnamed.GameCenterAuthListener;
import unnamed.GameCenterLoginCompleteListener;
import unnamed.GameCenterLoginListener;
import unnamed.GcIdCheckListener;
import unnamed.GcIdLoginListener;
import kr.co.callalin.android.sns.NPGoogleSignIn;
import kr.co.callalin.android.sns.NXAuthUser;
import kr.co.callalin.android.sns.twitter.NPTwitter;
import kr.co.callalin.npaccount.sns.result.NXAuthConnectionStatusListResult;
import kr.co.callalin.npaccount.sns.result.NXAuthResult;
import kr.co.callalin.npaccount.sns.result.NXAuthTokenResult;
import kr.co.callalin.toy.api.result.model.NXToyUserInfo;
import unnamed.AccessTokenCollector;
import unnamed.ConnectionStatusCollector;
import unnamed.FacebookLoginListener;
import unnamed.FriendsListener2;
import unnamed.FriendsWithNpsnListener;
import unnamed.InviteFriendsListener;
import unnamed.GooglePlusLoginListener;
import unnamed.PluginLoginRunnable;
import unnamed.SnsDisconnectHandler;
import unnamed.TwitterAuthCallback;
import java.util.Map;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import unnamed.RecoverUserCancelClickListener;
import unnamed.RecoverUserCancelListener;
import unnamed.RecoverUserConfirmListener;
import unnamed.PassThroughRequestListener;
import unnamed.ResultDelegateListener2;
import com.callalin.android.NXNexonCom;
import unnamed.LogoutOthersAndLogin;
import unnamed.LogoutRetryListener;
import unnamed.DelegatingRequestListener;
import unnamed.MultiAuthResultHandler;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.android.sns.NXEmail;
import kr.co.callalin.android.sns.NXOneId;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.npaccount.promotion.NPPromotionManager;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.npaccount.worker.NPWork;
import kr.co.callalin.toy.api.request.NXToyCollectPhoneNumberRequest;
import kr.co.callalin.toy.api.request.NXToyGetPolicyRequest;
import kr.co.callalin.toy.api.request.NXToyGetUserInfoRequest;
import kr.co.callalin.toy.api.request.NXToyLoginRequest;
import kr.co.callalin.toy.api.request.NXToyOffPushRequest;
import kr.co.callalin.toy.api.request.NXToyOnPushRequest;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;
import kr.co.callalin.toy.api.result.model.NXToyTerm;
import kr.co.callalin.toy.listener.NPListener;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.AuthErrorHandler;
import unnamed.EmailAuthResultHandler;
import unnamed.NpsnEmailResultHandler;
import unnamed.PluginLoginTask;
import unnamed.ForwardingResultListener;
import unnamed.GuestLoginCancelListener;
import unnamed.LoginCancelListener2;
import unnamed.LoginCompleteListener;
import unnamed.LoginFailDialogListener;
import unnamed.LoginResultListener;
import unnamed.LoginRetryWithTypeListener;
import unnamed.LoginTypeToast;
import unnamed.AccessTokenRefreshListener;
import unnamed.LogoutAuthListener;
import unnamed.LogoutRequestListener;
import unnamed.PhoneCollectionDialog;
import unnamed.PhoneNumberPermissionListener;
import unnamed.PhonePolicyResultListener;
import unnamed.PolicyResultListener2;
import unnamed.PushAgreeOffListener;
import unnamed.PushAgreeOnListener;
import unnamed.ShowDialogRunnable;
import unnamed.SnsDisconnectListener;
import unnamed.TermsActivityLauncher;
import unnamed.TermsAgreementListener;
import unnamed.UnregisterAuthListener;
import unnamed.UserInfoRequestListener;
import unnamed.UserInfoResultListener;

/**
 * Signs the member in and out with the account server and the sign-in plugins, and keeps the
 * state of a login in progress (its type, credentials, the session to fall back to).
 */
public class NXToyAuthManager {

    /**
     * Both pseudo types lie outside the plugin types 1 to 106 that getNameFromLoginType maps, so
     * they never collide with a plugin type.
     */
    public static final int LOGIN_TYPE_GUEST = 9999;
    public static final int LOGIN_TYPE_GAME_CENTER = 9998;
    /**
     * onActivityResult routes this request code, along with two others, to the pending terms
     * listener.
     */
    public static final int REQUEST_CODE_LOGIN = 38932;

    private final Context context;
    private final NXToySessionManager sessionManager;
    private final NPWork work;
    private final NPPromotionManager promotionManager;
    /**
     * Order matters: findAuthPlugin returns the first plugin whose service name matches.
     * getSnsConnectionStatus and getSnsAccessToken start from the plugin at index 0.
     */
    private final ArrayList<NXAuthPlugin> authPlugins = new ArrayList<NXAuthPlugin>();
    /**
     * getResultListeners returns this list itself, not a copy, so changes made through it show
     * here.
     */
    private final ArrayList<NPListener> resultListeners = new ArrayList<NPListener>();

    /**
     * Set by login and the other calls that take an activity. getSnsUserInfo and the plugin result
     * handlers in onActivityResult use it later.
     */
    private Activity activity;
    private NXAuthPlugin authPlugin;
    /**
     * Type of the login in progress. It can differ from getLoginType, which reads the saved
     * session.
     */
    private int loginType;
    private String loginId;
    private String loginPassword;
    /**
     * Has three states. login and emailLogin reset it to null; resolveAlreadyLoginedUser sets it
     * to the opposite of logoutCurrent.
     */
    private Boolean skipPluginLogout;
    /**
     * Cleared by completeLogin; set only through setLoggedOut.
     */
    private boolean loggedOut;
    /**
     * In-memory copy taken by backupCurrentSession before a login; clear drops it.
     */
    private NXToySession backupSession;
    /**
     * One-shot: onActivityResult takes it and nulls it before calling it.
     */
    private NPListener termsResultListener;
    /**
     * Sent with onPush and offPush; null until setPushKey is called.
     */
    private String pushKey;

    public NXToyAuthManager(Context context, NXToySessionManager sessionManager, NPPromotionManager promotionManager) {
        this.context = context;
        this.sessionManager = sessionManager;
        this.promotionManager = promotionManager;
        // Every request passed to sendRequest is queued on this worker.
        this.work = new NPWork(context);
    }

    /**
     * Static accessors like this one take a manager and expose its private state to code that
     * holds one, such as the listener classes built with this manager.
     */
    public static Context getContext(NXToyAuthManager manager) {
        return manager.context;
    }

    public static NXToySessionManager getSessionManager(NXToyAuthManager manager) {
        return manager.sessionManager;
    }

    public static Activity getActivity(NXToyAuthManager manager) {
        return manager.activity;
    }

    public static NXAuthPlugin getGameCenterPlugin(NXToyAuthManager manager) {
        // Returns null when no plugin is registered under the game-platform name.
        return manager.findAuthPlugin(LOGIN_TYPE_GAME_CENTER);
    }

    /**
     * This reads the type set by loginWithRequest, loginWithType, loginWithGcId or
     * setPendingLoginType, not the session's type.
     */
    public static int getPendingLoginType(NXToyAuthManager manager) {
        return manager.loginType;
    }

    public static Boolean getSkipPluginLogout(NXToyAuthManager manager) {
        return manager.skipPluginLogout;
    }

    public static void setSkipPluginLogout(NXToyAuthManager manager, Boolean skip) {
        manager.skipPluginLogout = skip;
    }

    public static void setLoggedOut(NXToyAuthManager manager, boolean loggedOut) {
        manager.loggedOut = loggedOut;
    }

    public static NXToySession getBackupSession(NXToyAuthManager manager) {
        return manager.backupSession;
    }

    public static ArrayList<NPListener> getResultListeners(NXToyAuthManager manager) {
        return manager.resultListeners;
    }

    /**
     * Types that sign in with the account server alone have no plugin to log out of.
     */
    public static boolean isServerOnlyLoginType(NXToyAuthManager manager, int type) {
        // Only the guest type and -1 qualify; every other value, unknown ones included, counts as
        // plugin-backed.
        return type == LOGIN_TYPE_GUEST || type == -1;
    }

    public static NPListener wrapLoginListener(NXToyAuthManager manager, NPListener listener) {
        // A new wrapper is made on each call; nothing is cached.
        return new AuthErrorHandler(manager, listener);
    }

    public static void retryLogin(NXToyAuthManager manager, Activity activity, NPListener listener, int type) {
        // Going through login again repeats its setup: the session is backed up anew and
        // skipPluginLogout is reset.
        manager.login(activity, type, listener);
    }

    public static void showLoginToast(NXToyAuthManager manager, Activity activity, int type) {
        NXToySession session = manager.sessionManager.getSession();
        // Only web-portal, email and OneId logins record the account id (NXToyLoginRequest); the
        // others name the provider's id, whatever account id an earlier login left in the session.
        manager.showUserInfoToast(activity, type, type == 1 || type == 4 || type == 6 ? session.getAccountId() : session.getExternalAuthId());
    }

    /**
     * Sends the login request of a type; the plugin, when there is one, signed the member in first.
     */
    public static void loginWithRequest(NXToyAuthManager manager, Activity activity, int type, NXAuthPlugin plugin, String id, String pw, NPListener listener) {
        // The pending type, plugin and credentials are stored before the request is sent, so the
        // listeners that read them back through the getters see this login's values.
        manager.loginType = type;
        manager.authPlugin = plugin;
        manager.loginId = id;
        manager.loginPassword = pw;
        // The request type is derived from the login type; the credentials and type are then set
        // on the request.
        NXToyLoginRequest request = NXToyRequestUtil.create(NXToyRequestType.getTypeFromLoginType(type), manager.sessionManager);
        request.set(id, pw, type);
        // The completion listener is stored on the manager rather than set on the request. The
        // listener actually set on the request gets the manager and can reach it through
        // getRequestListener.
        manager.requestListener = getLoginRequestListener(manager, activity, listener);
        // With a plugin, the type and plugin go to LogoutRetryListener; a login with no plugin
        // gets DelegatingRequestListener.
        request.setListener(plugin != null ? new LogoutRetryListener(manager, type, plugin) : new DelegatingRequestListener(manager));
        // Runs the request at once instead of queuing it through sendRequest and NPWork.
        request.execAsync();
    }

    /**
     * Terms the server asks for are agreed on the terms screen before the login completes.
     */
    public static void onLoginSuccess(NXToyAuthManager manager, Activity activity, NXToyLoginResult result, int requestCode, NPListener listener) {
        // The server's list of terms still to agree; null or an empty list means none.
        List<Integer> terms = result.result.termsAgree;
        if (terms != null && !terms.isEmpty()) {
            // Stored before the screen opens, because onActivityResult answers through this field
            // when the screen returns.
            manager.termsResultListener = new LoginResultListener(manager, activity, result, listener);
            // The launcher gets a copy of the list and the request code that onActivityResult
            // matches on.
            activity.runOnUiThread(new TermsActivityLauncher(manager, activity, new ArrayList<Integer>(terms), requestCode));
        } else {
            // With no terms to agree, the login finishes at once.
            completeLogin(manager, activity, result, listener);
        }
    }

    /**
     * A failed login asks whether to try again.
     */
    public static void onLoginFailure(NXToyAuthManager manager, Activity activity, NXToyLoginResult result, NPListener listener) {
        // A withdrawn (1301) or signed-in-elsewhere (1202) member is the caller's to recover or resolve.
        if (result.errorCode == 1301 || result.errorCode == 1202) {
            listener.onResult(result);
            return;
        }
        // The message joins the server text and code. For example, error text "timeout" with code
        // 2000 shows as "timeout (2000)".
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(String.format("%s (%d)", result.errorText, result.errorCode));
        // Retry is given the failed login's pending type, not the type of the saved session.
        builder.setPositiveButton(manager.context.getString(R.string.npres_retry), new LoginRetryWithTypeListener(manager, activity, listener, manager.loginType));
        // A failed guest login gets its own cancel handling; every other type shares the
        // fail-dialog listener.
        if (manager.loginType == LOGIN_TYPE_GUEST) {
            builder.setNegativeButton(manager.context.getString(R.string.npres_cancel), new GuestLoginCancelListener(manager, listener));
        } else {
            builder.setNegativeButton(manager.context.getString(R.string.npres_cancel), new LoginFailDialogListener(manager, activity, listener));
        }
        // Dismissing the dialog without a button, such as with back, goes to a separate listener.
        builder.setOnCancelListener(new LoginCancelListener2(manager, activity, listener));
        // The dialog is built here and shown by a runnable posted to the UI thread.
        activity.runOnUiThread(new ShowDialogRunnable(manager, builder));
    }

    public static void completeLogin(NXToyAuthManager manager, Activity activity, NXToyResult result, NPListener listener) {
        // Clears the login info that resolveAlreadyLoginedUser reads, so once a login completes,
        // that call answers with the cancel code 10006.
        manager.sessionManager.getSession().setTempUserLoginInfo(null);
        // Saves after the clear, so the stored session no longer carries the kept login info.
        manager.sessionManager.save();
        manager.loggedOut = false;
        // The result must be an NXToyLoginResult, or the cast throws ClassCastException. The
        // caller's listener is reached only through phone-number collection.
        manager.collectPhoneNumber(activity, new ForwardingResultListener(manager, listener, (NXToyLoginResult) result));
    }

    public void login(Activity activity, int type, NPListener listener) {
        // Later plugin callbacks in onActivityResult and getSnsUserInfo use the activity stored
        // here.
        this.activity = activity;
        // Reset so that a choice made by an earlier resolveAlreadyLoginedUser does not carry into
        // this login.
        this.skipPluginLogout = null;
        // The backup is taken before any path runs, so every failed path can fall back to it.
        backupCurrentSession(this);
        // The game-platform type is checked before plugins, so it never goes through
        // PluginLoginTask even when its plugin is registered.
        if (type == LOGIN_TYPE_GAME_CENTER) {
            loginWithGameCenter(activity, listener);
            return;
        }
        if (findAuthPlugin(type) != null) {
            // a login on the plugin's own screens ends as a login request does (LoginCompleteListener)
            pluginLoginListener = wrapLoginListener(this, listener);
            // The task gets the caller's listener as it is; the wrapped one is kept in
            // pluginLoginListener for the results that come through onActivityResult.
            activity.runOnUiThread(new PluginLoginTask(this, type, listener, activity));
            return;
        }
        // Types with no matching registered plugin send a login request with empty credentials and
        // no plugin.
        loginWithRequest(this, activity, type, null, "", "", listener);
    }

    /**
     * The host hands on its activity results; the terms screen answers the login that opened it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This check stands apart from the chain below, so the Google sign-in code is forwarded
        // whenever that plugin is registered. The same code can still match a branch of the chain.
        if (requestCode == NPGoogleSignIn.RC_SIGN_IN && findAuthPlugin(103) != null) {
            ((NPGoogleSignIn) findAuthPlugin(103)).onActivityResult(requestCode, resultCode, data);
        }
        // A terms answer is taken only while a terms listener is pending. Otherwise the code goes
        // to the email, OneId or member-site plugin, and those answer pluginLoginListener, or
        // nexonSNListener for the serial-number request.
        if (termsResultListener != null && (requestCode == REQUEST_CODE_LOGIN || requestCode == 38952 || requestCode == 38953)) {
            NPListener listener = termsResultListener;
            // Cleared before the call, so a second result with the same code cannot answer the
            // same login twice.
            termsResultListener = null;
            // Only RESULT_OK counts as agreement. Any other result code, such as RESULT_CANCELED
            // from back, gives 10006 with the login-cancel text.
            if (resultCode == Activity.RESULT_OK) {
                listener.onResult(new NXToyResult(0, ""));
            } else {
                listener.onResult(new NXToyResult(10006, context.getString(R.string.npres_logincancel)));
            }
        } else if (requestCode == NXEmail.REQ_EMAIL_LOGIN || requestCode == NXEmail.REQ_GET_NPSN_CODE) {
            ((NXEmail) findAuthPlugin(4)).onActivityResult(activity, requestCode, resultCode, data, new EmailAuthResultHandler(this, requestCode, data, activity, pluginLoginListener));
        } else if (requestCode == NXOneId.REQ_EMAIL_LOGIN || requestCode == NXOneId.REQ_GET_NPSN_CODE) {
            ((NXOneId) findAuthPlugin(6)).onActivityResult(activity, requestCode, resultCode, data, new NpsnEmailResultHandler(this, requestCode, data, activity, pluginLoginListener));
        } else if (requestCode == NXNexonCom.REQ_LOGIN || requestCode == NXNexonCom.REQ_GET_NEXONSN || requestCode == NXNexonCom.REQ_GET_NPSN) {
            ((NXNexonCom) findAuthPlugin(1)).onActivityResult(activity, requestCode, resultCode, data, new MultiAuthResultHandler(this, requestCode, data, activity, requestCode == NXNexonCom.REQ_GET_NEXONSN ? nexonSNListener : pluginLoginListener, resultCode));
        }
    }

    public void agree(Activity activity, List<NXToyTerm> terms, NPListener listener) {
        // The request is built from the session alone. The terms go to the listener, not onto the
        // request, and the request runs at once rather than through the queue.
        NXToyRequest request = NXToyRequestUtil.create(NXToyRequestType.AgreeTerm, sessionManager);
        request.setListener(new TermsAgreementListener(this, terms, listener));
        request.execAsync();
    }

    public void getUserInfo(NPListener listener) {
        NXToyGetUserInfoRequest request = NXToyRequestUtil.create(NXToyRequestType.GetUserInfo, sessionManager);
        request.setListener(new UserInfoRequestListener(this, listener));
        // For types 3 and 104, the plugin's access token is fetched first and the refresh listener
        // gets the request. The request is queued here only for other types.
        if (getLoginType() == 3 || getLoginType() == 104) {
            findAuthPlugin(getLoginType()).getAccessToken(context, new AccessTokenRefreshListener(this, request, listener));
            return;
        }
        sendRequest(request);
    }

    /**
     * The profile the social plugin of that type holds for the member.
     */
    public void getSnsUserInfo(int type, NPListener listener) {
        // The result starts with an empty user-info object, which the result listener receives
        // along with the type.
        NXToyUserInfoResult result = new NXToyUserInfoResult();
        result.result.npsnUserInfo = new NXToyUserInfo();
        // Uses the activity stored by the last call that took one, which is null before any such
        // call. A plugin must be registered for the type.
        findAuthPlugin(type).getUserInfo(activity, new UserInfoResultListener(this, result, type, listener));
    }

    public void logout(NPListener listener) {
        NXToyRequest request = NXToyRequestUtil.create(NXToyRequestType.Logout, sessionManager);
        // The request listener gets a second listener built on the same caller listener.
        request.setListener(new LogoutRequestListener(this, listener, new LogoutAuthListener(this, listener)));
        sendRequest(request);
    }

    public void unregisterService(NPListener listener) {
        NXToyRequest request = NXToyRequestUtil.create(NXToyRequestType.UnregisterSVC, sessionManager);
        // The unregister request pairs a disconnect listener with an unregister listener, both
        // built on the same caller listener.
        request.setListener(new SnsDisconnectListener(this, listener, new UnregisterAuthListener(this, listener)));
        sendRequest(request);
    }

    public void onPush(NPListener listener) {
        NXToyOnPushRequest request = NXToyRequestUtil.create(NXToyRequestType.OnPush, sessionManager);
        // A null push key is sent when setPushKey has not been called.
        request.setPushKey(pushKey);
        request.setListener(new PushAgreeOnListener(this, listener));
        sendRequest(request);
    }

    public void offPush(NPListener listener) {
        NXToyOffPushRequest request = NXToyRequestUtil.create(NXToyRequestType.OffPush, sessionManager);
        // Uses the same stored key as onPush.
        request.setPushKey(pushKey);
        request.setListener(new PushAgreeOffListener(this, listener));
        sendRequest(request);
    }

    public void setPushKey(String pushKey) {
        this.pushKey = pushKey;
    }

    public void sendRequest(NXToyRequest request) {
        // Queued on NPWork rather than run at once, unlike the login request in loginWithRequest.
        work.addJob(request);
    }

    public void registerResultListener(NPListener listener) {
        // Duplicates are not checked; the same listener added twice stays in the list twice.
        resultListeners.add(listener);
    }

    public void unregisterResultListener(NPListener listener) {
        // remove drops the first equal entry only.
        resultListeners.remove(listener);
    }

    public void addAuthPlugin(NXAuthPlugin plugin) {
        // No duplicate check. When two plugins share a service name, the one added first is the
        // one found.
        authPlugins.add(plugin);
    }

    public NXAuthPlugin findAuthPlugin(int type) {
        // A linear scan by service name, in registration order.
        for (NXAuthPlugin plugin : authPlugins) {
            if (plugin.getServiceName().equals(getNameFromLoginType(type))) {
                return plugin;
            }
        }
        // Returns null when no plugin matches; many callers here use the result without a null
        // check, so they need the plugin registered.
        return null;
    }

    public String getNameFromLoginType(int type) {
        switch (type) {
            case 1:
                return "nexoncom";
            case 4:
                return "email";
            case 6:
                return "nxoneid";
            case 8:
                return "nxnet";
            case 101:
                return "facebook";
            case 102:
                return "twitter";
            case 103:
                return "google";
            // Types 3 and 104 share one service name, so findAuthPlugin resolves both to the same
            // plugin.
            case 3:
            case 104:
                return "naverchannel";
            case 105:
                return "daumchannel";
            case 106:
                return "legoid";
            case LOGIN_TYPE_GAME_CENTER:
                return "gamecenter";
            case LOGIN_TYPE_GUEST:
                return "guest";
            default:
                return "";
        }
    }

    public int getLoginType() {
        // Reads the saved session's type, which can differ from the loginType of a login still in
        // progress.
        return sessionManager.getSession().getType();
    }

    /**
     * The session is gone on the server: the member has to sign in again.
     */
    public boolean isAuthCrashError(int errorCode) {
        // Only these two codes count; every other code returns false.
        return errorCode == 1203 || errorCode == 5001;
    }

    /**
     * Every social link is dropped; the plugins keep their own sign-in.
     */
    public void snsDisconnectAll(NPListener listener) {
        // Drops the links only in the local session and reports code 0 straight away, with no
        // server request.
        sessionManager.snsAllDisable();
        listener.onResult(new NXToyResult(0, ""));
    }

    public void clear() {
        // Also drops the stored credentials and the backup session. The pending type, listeners
        // and skipPluginLogout keep their values.
        sessionManager.remove();
        loginId = null;
        loginPassword = null;
        backupSession = null;
    }

    /**
     * Promotions loaded for the member who leaves are dropped.
     */
    public void clearPromotion() {
        NPPromotionManager.getPromotions(promotionManager).clear();
    }

    public void showUserInfoToast(Activity activity, int type, String accountName) {
        // The toast is shown by a runnable posted to the UI thread.
        activity.runOnUiThread(new LoginTypeToast(this, type, accountName, activity));
    }

    /**
     * Set by login for plugin types; onActivityResult hands it to the plugin result handlers.
     */
    private NPListener pluginLoginListener;
    /**
     * Set by queryNpsn and getNpsnWithSns; getNpsnListener hands it to the code that answers them.
     */
    private NPListener npsnListener;

    public static void setBackupSession(NXToyAuthManager manager, NXToySession session) {
        manager.backupSession = session;
    }

    public static NPListener getNpsnListener(NXToyAuthManager manager) {
        return manager.npsnListener;
    }

    /**
     * Signs in with an email account the member already has, without the email screens.
     */
    public void emailLogin(Activity activity, String email, String password, NPListener listener) {
        this.activity = activity;
        // Same setup as login: skipPluginLogout is reset and the session is backed up before the
        // request is sent.
        this.skipPluginLogout = null;
        backupCurrentSession(this);
        // Type 4 goes straight to the login request with the email plugin, so the plugin's screens
        // are never shown.
        loginWithRequest(this, activity, 4, findAuthPlugin(4), email, password, listener);
    }

    /**
     * Looks up the npsn of an email (4) or OneId (6) account on the plugin's screens; the answer
     * comes back through onActivityResult.
     */
    public void queryNpsn(Activity activity, int type, NPListener listener) {
        this.activity = activity;
        this.npsnListener = listener;
        NXAuthPlugin plugin = findAuthPlugin(type);
        // The plugin gets the current session as JSON before its screens open.
        plugin.setExtraData(NXJsonUtil.toJsonString(sessionManager.getSession()));
        // Type 1 is handled too, and any type other than 4 or 1 is cast to NXOneId.
        if (type == 4) {
            ((NXEmail) plugin).queryNpsn(activity);
        } else if (type == 1) {
            ((NXNexonCom) plugin).queryNpsn(activity);
        } else {
            ((NXOneId) plugin).queryNpsn(activity);
        }
    }

    /**
     * Where the phone-number policy (2505) applies, the member is asked whether the number may be
     * used; the listener hears once that is settled or found not to apply.
     */
    public void collectPhoneNumber(Activity activity, NPListener listener) {
        NXToyGetPolicyRequest request = NXToyRequestUtil.create(NXToyRequestType.GetPolicy, sessionManager);
        // The mobile country and network codes come from the activity's configuration.
        request.setMcc(activity.getResources().getConfiguration().mcc);
        request.setMnc(activity.getResources().getConfiguration().mnc);
        request.setType(NXToyGetPolicyRequest.TYPE_POLICY_TERMS);
        // The three listeners are nested, so the innermost one hears last, with the caller's
        // listener.
        request.setListener(new ResultDelegateListener2(this, new PhonePolicyResultListener(this, new PolicyResultListener2(this, activity, listener))));
        sendRequest(request);
    }

    public void getPhoneNumber(Activity activity, NPListener listener) {
        NXRuntimePermissionManager permissionManager = NXRuntimePermissionManager.getInstance();
        String message = String.format(context.getString(R.string.npres_runtime_permission_message_before), context.getString(R.string.npres_runtime_permission_group_phone));
        // The rationale text is formatted from the before-request message and the phone group
        // name, and 100001 is the request code for this permission request.
        permissionManager.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 100001, message, new PhoneNumberPermissionListener(this, activity, listener, permissionManager));
    }

    public static void handlePhoneNumber(NXToyAuthManager manager, Activity activity, String phoneNumber, NPListener listener) {
        // The dialog showing the number runs on the UI thread.
        activity.runOnUiThread(new PhoneCollectionDialog(manager, activity, phoneNumber, listener));
    }

    /**
     * method "put" lets the number be used, "delete" withdraws it.
     */
    public void savePhoneCollectionAgreementState(String method, String phoneNumber, NPListener listener) {
        NXToyCollectPhoneNumberRequest request = NXToyRequestUtil.create(NXToyRequestType.CollectPhoneNumber, sessionManager);
        // Passes the method and number on the request as given; no checks are made here.
        request.set(method, phoneNumber);
        request.setListener(new PassThroughRequestListener(this, listener));
        sendRequest(request);
    }

    /**
     * The game-platform player id of the login in progress, read and set through getGcId and
     * setGcId.
     */
    private String gcId;

    /** The session before a re-login, to fall back to. */
    public static void backupCurrentSession(NXToyAuthManager manager) {
        // The in-memory copy is taken first; the session manager then makes its own backup.
        manager.backupSession = manager.sessionManager.getSession().copy();
        manager.sessionManager.backupToLastSession();
    }

    public static void setPendingLoginType(NXToyAuthManager manager, int type) {
        manager.loginType = type;
    }

    public static String getGcId(NXToyAuthManager manager) {
        return manager.gcId;
    }

    public static void setGcId(NXToyAuthManager manager, String gcId) {
        manager.gcId = gcId;
    }

    public static String getLoginId(NXToyAuthManager manager) {
        return manager.loginId;
    }

    public static void setLoginId(NXToyAuthManager manager, String id) {
        manager.loginId = id;
    }

    public static String getLoginPassword(NXToyAuthManager manager) {
        return manager.loginPassword;
    }

    public static void setLoginPassword(NXToyAuthManager manager, String pw) {
        manager.loginPassword = pw;
    }

    /** Finishes a login-type request (login, recovery) as a login does. */
    public static NXToyRequestListener getLoginRequestListener(NXToyAuthManager manager, Activity activity, NPListener listener) {
        // A new completion listener is made on each call.
        return new LoginCompleteListener(manager, listener, activity);
    }

    /** Logs in with the type's credentials, or without any, as login does. */
    public static void loginWithAccount(NXToyAuthManager manager, Activity activity, int type, String id, String pw, NPListener listener) {
        // With no id, this is a full login (backup, then a plugin screen or request). With an id,
        // even an empty one, the request is sent directly, with no backup and no reset of
        // skipPluginLogout.
        if (id == null) {
            manager.login(activity, type, listener);
        } else {
            loginWithRequest(manager, activity, type, manager.findAuthPlugin(type), id, pw, listener);
        }
    }

    /**
     * Asks whether to recover the withdrawn member of the last login (its 1301 reply kept the
     * login in the session) and recovers it on confirm.
     */
    public void recoverUser(Activity activity, NPListener listener) {
        this.activity = activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The dialog has a confirm button, a cancel button and a dismiss path, each with its own
        // listener.
        builder.setMessage(context.getString(R.string.npres_withdrawal_recover_message));
        builder.setPositiveButton(context.getString(R.string.confirm), new RecoverUserConfirmListener(this, activity, listener));
        builder.setNegativeButton(context.getString(R.string.npres_cancel), new RecoverUserCancelClickListener(this, listener));
        builder.setOnCancelListener(new RecoverUserCancelListener(this, listener));
        // The dialog is shown through the same UI-thread runnable that onLoginFailure uses.
        activity.runOnUiThread(new ShowDialogRunnable(this, builder));
    }

    /**
     * 1202: the member of the last login is signed in elsewhere; logs in again with the login the
     * session kept, leaving the current plugin's sign-in alone unless logoutCurrent.
     */
    public void resolveAlreadyLoginedUser(Activity activity, boolean logoutCurrent, NPListener listener) {
        Map<String, Object> info = sessionManager.getSession().getTempUserLoginInfo();
        // The info is missing once completeLogin has cleared it, and the call then ends with 10006
        // and the login-cancel text.
        if (info == null) {
            listener.onResult(new NXToyResult(10006, context.getString(R.string.npres_logincancel)));
            return;
        }
        this.activity = activity;
        backupCurrentSession(this);
        // logoutCurrent false sets skipPluginLogout to true, which getSkipPluginLogout reports.
        skipPluginLogout = !logoutCurrent;
        // The kept info must hold a Number under loginType and strings under id and pw; otherwise
        // the casts throw.
        int type = ((Number) info.get("loginType")).intValue();
        loginWithRequest(this, activity, type, findAuthPlugin(type), (String) info.get("id"), (String) info.get("pw"), listener);
    }

    /**
     * Set by snsConnect; getSnsConnectListener hands it to the code that answers it.
     */
    private NPListener snsConnectListener;

    public static NPListener getSnsConnectListener(NXToyAuthManager manager) {
        return manager.snsConnectListener;
    }

    /**
     * A friend from a social plugin as the member the account server knows by that npsn.
     */
    public static NXToyUserInfo makeUserInfo(NXToyAuthManager manager, NXAuthUser user, long npsn, int type) {
        NXToyUserInfo info = new NXToyUserInfo();
        // The type becomes the member type and the npsn comes from the caller; every other field
        // is copied from the plugin user.
        info.memType = type;
        info.npsn = npsn;
        info.memID = user.memID;
        info.name = user.name;
        info.pictureUrl = user.pictureURL;
        info.gender = user.gender;
        info.birthDay = user.birthDay;
        info.firstName = user.firstName;
        info.lastName = user.lastName;
        return info;
    }

    /**
     * Signs in with the social plugin of that type and asks the account server for the npsn its
     * account is linked to.
     */
    public void getNpsnWithSns(Activity activity, int type, NPListener listener) {
        this.activity = activity;
        npsnListener = listener;
        // Only 101 and 102 have their own branch. Every other type, 103 or not, signs in with the
        // plugin registered as 103.
        switch (type) {
            case 101:
                findAuthPlugin(101).login(activity, new FacebookLoginListener(this, listener));
                break;
            case 102:
                NPTwitter twitter = (NPTwitter) findAuthPlugin(102);
                twitter.login(activity, new TwitterAuthCallback(this, twitter, listener));
                break;
            default:
                findAuthPlugin(103).login(activity, new GooglePlusLoginListener(this, listener));
                break;
        }
    }

    /**
     * Links the account of a social plugin to the member.
     */
    public void snsConnect(Activity activity, int type, NPListener listener) {
        this.activity = activity;
        snsConnectListener = listener;
        NXAuthResult result = new NXAuthResult();
        // The result is tagged with the connect code for this social type before the plugin's
        // login runs.
        result.requestTag = NXToyRequestType.getSnsConnectCodeFromSnsType(type);
        activity.runOnUiThread(new PluginLoginRunnable(this, findAuthPlugin(type), activity, result, type));
    }

    public void snsDisconnect(Activity activity, int type, NPListener listener) {
        NXAuthResult result = new NXAuthResult();
        // The plugin signs out first; the handler gets the result tagged as a disconnect, together
        // with the type.
        result.requestTag = NXToyRequestType.SNSDisconnect.getCode();
        findAuthPlugin(type).logout(activity, new SnsDisconnectHandler(this, listener, result, type));
    }

    public void getSnsConnectionStatus(Activity activity, NPListener listener) {
        NXAuthConnectionStatusListResult result = new NXAuthConnectionStatusListResult();
        // Needs at least one plugin, since get(0) throws on an empty list. The collector gets a
        // copy of the list, so plugins added later do not change the walk.
        authPlugins.get(0).isConnect(activity, new ConnectionStatusCollector(this, new ArrayList<NXAuthPlugin>(authPlugins), result, activity, listener));
    }

    public void getSnsAccessToken(Activity activity, NPListener listener) {
        NXAuthTokenResult result = new NXAuthTokenResult();
        // Collects tokens the same way as the connection status: starts at index 0 and needs a
        // non-empty list, with the collector working on a copy.
        authPlugins.get(0).getAccessToken(activity, new AccessTokenCollector(this, result, new ArrayList<NXAuthPlugin>(authPlugins), activity, listener));
    }

    /**
     * Every friend the social plugin lists, with the npsn each has on the account server.
     */
    public void getFriendsWithNpsn(int type, NPListener listener) {
        // Uses the application context rather than an activity; the listener gets the tag
        // "friends" and the type.
        findAuthPlugin(type).getFriendsAll(context, new FriendsWithNpsnListener(this, listener, "friends", type));
    }

    /** A page of the social plugin's friends who play, with the npsns linked to each. */
    public void getFriends(int type, boolean isForce, NPListener listener) {
        findAuthPlugin(type).getFriends(context, isForce, new FriendsListener2(this, listener, type));
    }

    /** A page of the social plugin's friends to invite. */
    public void getInviteFriends(int type, boolean isForce, NPListener listener) {
        // Makes the same plugin call as getFriends; only the listener differs.
        findAuthPlugin(type).getFriends(context, isForce, new InviteFriendsListener(this, listener, type));
    }

    /**
     * Set by loginWithGameCenter before the platform login starts; getGameCenterLoginListener
     * hands it out.
     */
    private NXToyRequestListener gameCenterLoginListener;

    public static NXToyRequestListener getGameCenterLoginListener(NXToyAuthManager manager) {
        return manager.gameCenterLoginListener;
    }

    /**
     * A gcId the server does not know yet makes a new member; a known one logs that member in.
     */
    public static void checkNewGcId(NXToyAuthManager manager, Activity activity, String gcId, NPListener listener) {
        NXToyIsNewGCIDRequest request = NXToyRequestUtil.create(NXToyRequestType.IsNewGCID, manager.sessionManager);
        request.setGcId(gcId);
        // The check's listener gets the activity, gcId and caller's listener.
        request.setListener(new GcIdCheckListener(manager, activity, gcId, listener));
        manager.sendRequest(request);
    }

    public static void loginWithType(NXToyAuthManager manager, Activity activity, int type, String gcId, NPListener listener) {
        // Sets the pending type only; the stored credentials and plugin are left from the last
        // login.
        manager.loginType = type;
        // The request type comes from the login type, and the gcId and type are set on the
        // request.
        NXToyLoginWithGCIDRequest request = NXToyRequestUtil.create(NXToyRequestType.getTypeFromLoginType(type), manager.sessionManager);
        request.setGcid(gcId);
        request.setLoginType(type);
        request.setListener(new GameCenterLoginListener(manager, gcId));
        manager.sendRequest(request);
    }

    public static void loginWithGcId(NXToyAuthManager manager, Activity activity, String gcId, int requestCode, NPListener listener) {
        // Always uses the game-platform type and request, whatever type came before.
        manager.loginType = LOGIN_TYPE_GAME_CENTER;
        NXToyLoginWithGCIDRequest request = NXToyRequestUtil.create(NXToyRequestType.LoginWithGameCenter, manager.sessionManager);
        request.setGcid(gcId);
        request.setLoginType(LOGIN_TYPE_GAME_CENTER);
        request.setListener(new GcIdLoginListener(manager, gcId, activity, listener));
        manager.sendRequest(request);
    }

    /**
     * The game platform signs the player in; its player id is the member's gcId.
     */
    private void loginWithGameCenter(Activity activity, NPListener listener) {
        // Stored before the platform login begins, because callbacks reach it through
        // getGameCenterLoginListener.
        gameCenterLoginListener = new GameCenterLoginCompleteListener(this, listener, activity);
        // The registered game-platform plugin must be an NPGoogleGame, or the cast throws; when
        // none is registered, the login call fails on null.
        NPGoogleGame gameCenter = (NPGoogleGame) findAuthPlugin(LOGIN_TYPE_GAME_CENTER);
        gameCenter.login(activity, new GameCenterAuthListener(this, listener, activity, gameCenter));
    }

    public void showAccountMenu(Activity activity, NPListener listener) {
        // The menu is built by a runnable posted to the UI thread.
        activity.runOnUiThread(new AccountMenuRunnable(this, activity, listener));
    }

    /**
     * Set by loginWithRequest to finish the login request in progress.
     */
    private NXToyRequestListener requestListener;
    /**
     * Set by getNexonSN; onActivityResult passes it only for the serial-number request code.
     */
    private NPListener nexonSNListener;

    /** Finishes the login request in progress. */
    public static NXToyRequestListener getRequestListener(NXToyAuthManager manager) {
        return manager.requestListener;
    }

    /** The member site's serial number of an id and password, asked for on its screen. */
    public void getNexonSN(Activity activity, NPListener listener) {
        this.activity = activity;
        // The answer comes back through onActivityResult, which looks this listener up.
        this.nexonSNListener = listener;
        ((NXNexonCom) findAuthPlugin(1)).getNexonSN(activity);
    }

    /**
     * Logs the member out, then out of the other sign-in plugins, and logs in with the type.
     */
    public void changeAccount(Activity activity, int type, NPListener listener) {
        this.activity = activity;
        NXToyRequest request = NXToyRequestUtil.create(NXToyRequestType.Logout, sessionManager);
        // The logout runs first on the queue. The type and activity go to LogoutOthersAndLogin,
        // which carries on after the logout.
        request.setListener(new LogoutOthersAndLogin(this, listener, type, activity, null, null));
        sendRequest(request);
    }
}
