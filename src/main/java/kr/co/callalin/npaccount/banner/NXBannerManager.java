/*
 * Keeps the application context, session and preferences for the banner flow, and records the most
 * recently built manager in a static field. showBanner sends a GetBannerList request
 * asynchronously and hands the reply to a listener built from this manager, the caller's listener
 * and the activity. showEndingBanner starts the ending banner activity with the banner as JSON
 * under "bannerInfo". Both methods store the listener that clickBanner, clickEndingBanner and
 * dismissBannerActivity later call, so one of them must run before any of those three.
 */
package kr.co.callalin.npaccount.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import kr.co.callalin.npaccount.listener.NPBannerListener;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.android.ui.banner.NXToyEndingBannerActivity;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.model.NXToyBanner;

import unnamed.BannerListListener;

/**
 * Shows the server's full-screen banners, skipping those hidden for today, and the ending
 * banner. The banner screens reach the last-made manager through getInstance(); clicks and the
 * end of the screen go to the listener of the last show call.
 */
public class NXBannerManager {
    /**
     * Replaced by every constructor call and null until the first manager is built, so getInstance
     * returns null before that.
     */
    private static NXBannerManager instance;
    private final Context context;
    private final NXToySessionManager sessionManager;
    private final NPCommonPrefCtl preferences;
    private NPBannerListener listener;

    public NXBannerManager(Context context, NXToySessionManager sessionManager, NPCommonPrefCtl preferences) {
        // The application context is kept rather than the one passed in, so a manager held in the
        // static field does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.sessionManager = sessionManager;
        this.preferences = preferences;
        instance = this;
        // The image loader is shared across the process, so it is set up here only if no other
        // code has done it yet.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this.context));
        }
    }

    public static NXBannerManager getInstance() {
        return instance;
    }

    public static Context getContext(NXBannerManager manager) {
        return manager.context;
    }

    public static NPCommonPrefCtl getPreferences(NXBannerManager manager) {
        return manager.preferences;
    }

    public void showBanner(Activity activity, NPBannerListener listener) {
        // Replaces any earlier listener; clicks and dismissal are reported only to the listener of
        // the latest show call.
        this.listener = listener;
        NXToyRequest request = NXToyRequestUtil.create(NXToyRequestType.GetBannerList, sessionManager);
        request.setListener(new BannerListListener(this, listener, activity));
        request.execAsync();
    }

    public void showEndingBanner(Activity activity, NXToyBanner banner, NPBannerListener listener) {
        this.listener = listener;
        Intent intent = new Intent(activity, NXToyEndingBannerActivity.class);
        // Gson turns the banner into a single string extra; the intent carries no other banner
        // data.
        intent.putExtra("bannerInfo", new Gson().toJson(banner));
        activity.startActivity(intent);
    }

    public void clickBanner(Activity activity, NXToyBanner banner, int type) {
        // Needs a prior show call to have set the listener.
        listener.onClick(banner, type);
    }

    public void clickEndingBanner(Activity activity, NXToyBanner banner, int button) {
        listener.onClick(banner, button);
    }

    public void dismissBannerActivity(Activity activity) {
        // The activity is finished before the listener hears onDismiss.
        activity.finish();
        listener.onDismiss();
    }
}
