package kr.co.callalin.npaccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.List;
import java.util.UUID;

import kr.co.callalin.android.daum.NPDaum;
import kr.co.callalin.android.sns.NPGoogleSignIn;
import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.android.sns.legoid.NPLegoId;
import kr.co.callalin.android.sns.naver.NPNaverChannel;
import kr.co.callalin.android.sns.twitter.NPTwitter;
import kr.co.callalin.mdev.locale.NXLocale;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.auth.NXToyAuthManager;
import kr.co.callalin.npaccount.gcm.NPGcmUtil;
import kr.co.callalin.npaccount.listener.NPGCMListener;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.promotion.NPPromotionManager;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;
import kr.co.callalin.toy.api.result.NXToyEnterResult;
import kr.co.callalin.toy.api.result.model.NXToyTerm;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.AppInviteListener;
import unnamed.AppLinkDataListener;
import unnamed.ConnectPlatformTask;
import unnamed.FriendsListener;
import unnamed.ShareFacebookListener;
import unnamed.DaumChannelCreator;
import unnamed.FacebookChannelCreator;
import unnamed.FacebookEnableTask;
import unnamed.NaverChannelCreator;
import unnamed.EnterResultListener;
import unnamed.GcmRegisterListener;
import unnamed.PlatformInfoProvider;
import unnamed.ResultDelegateListener;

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
        this.localeManager = NXToyLocaleManager.getInstance(this.context);
        NXToyPlatformInfo.setDefaultPlatformInfo(new PlatformInfoProvider(this));
        this.serviceID = preferences.getServiceID();
        // The SDK's action logging starts before its first request.
        NPMapWrapper.loggingStart(activity, serviceID);
        startChannels();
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
    }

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
        authManager.addAuthPlugin(new NPGoogleSignIn(context));
        try {
            authManager.addAuthPlugin(new NPTwitter(context));
            authManager.addAuthPlugin(new NPLegoId(context));
        } catch (Exception e) {
            NXLog.debug(e.toString());
        }
        Handler handler = new Handler(Looper.getMainLooper());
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

    public void getFriends(int type, boolean isForce, NPListener listener) {
        authManager.getFriends(type, isForce, listener);
    }

    public void getInviteFriends(int type, boolean isForce, NPListener listener) {
        authManager.getInviteFriends(type, isForce, listener);
    }
}
