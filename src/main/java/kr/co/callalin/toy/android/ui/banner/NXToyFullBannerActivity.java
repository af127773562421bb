/*
 * Shows a list of banners one at a time in a WebView. onCreate parses the banner list result and
 * sets up the web view with its client and the hide-today, detail and next buttons. It then shows
 * the banner at index 0. Other classes reach the state through the static accessors:
 * markBannerShown advances bannerIndex and showNextBanner draws the banner at the new index, so
 * they go in that order. The hide-today mark is reset to hidden each time a banner is shown.
 */
package kr.co.callalin.toy.android.ui.banner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import com.callalin.npaccount.R;
import com.google.gson.Gson;

import java.util.List;

import kr.co.callalin.npaccount.banner.NXBannerManager;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.toy.api.result.NXToyBannerListResult;
import kr.co.callalin.toy.api.result.model.NXToyBanner;

import unnamed.FullBannerClickListener;
import unnamed.FullBannerHideTodayClickListener;
import unnamed.FullBannerNextClickListener;
import unnamed.FullBannerWebViewClient;

/**
 * Pages through the banners of extra "NPGetBannerListResultSet" one at a time. The hide-today
 * mark is visible while the current banner is hidden for today.
 */
public class NXToyFullBannerActivity extends Activity {
    /**
     * Created in onCreate but never shown in this class; it is public so other classes can show
     * and dismiss it.
     */
    public ProgressDialog progressDialog;
    private NXBannerManager bannerManager;
    private List<NXToyBanner> banners;
    /**
     * Index into banners of the banner on screen; markBannerShown is the only thing that changes
     * it.
     */
    private int bannerIndex;
    private WebView webView;
    private View hideTodayView;
    private Button nextButton;

    public static NXBannerManager getBannerManager(NXToyFullBannerActivity activity) {
        return activity.bannerManager;
    }

    public static List getBanners(NXToyFullBannerActivity activity) {
        return activity.banners;
    }

    public static int getBannerIndex(NXToyFullBannerActivity activity) {
        return activity.bannerIndex;
    }

    public static View getHideTodayView(NXToyFullBannerActivity activity) {
        return activity.hideTodayView;
    }

    public static void setHideTodayChecked(NXToyFullBannerActivity activity) {
        activity.hideTodayView.setVisibility(View.VISIBLE);
    }

    public static void setHideTodayUnchecked(NXToyFullBannerActivity activity) {
        activity.hideTodayView.setVisibility(View.GONE);
    }

    public static NPCommonPrefCtl getBannerPreference(NXToyFullBannerActivity activity) {
        return NXBannerManager.getPreferences(activity.bannerManager);
    }

    public static void markBannerShown(NXToyFullBannerActivity activity) {
        // Only advances the index; nothing is redrawn until showNextBanner runs.
        activity.bannerIndex++;
    }

    public static void showNextBanner(NXToyFullBannerActivity activity) {
        activity.showBanner();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.npres_full_banner);
        bannerManager = NXBannerManager.getInstance();
        NXToyBannerListResult.ResultSet resultSet = new Gson().fromJson(getIntent().getStringExtra("NPGetBannerListResultSet"), NXToyBannerListResult.ResultSet.class);
        // The list must hold at least one banner, because showBanner reads index 0 at once.
        banners = resultSet.bannerList;
        progressDialog = new ProgressDialog(this);
        webView = (WebView) findViewById(R.id.bannerWebView);
        webView.setWebViewClient(new FullBannerWebViewClient(this));
        hideTodayView = findViewById(R.id.bannerHideTodayCheck);
        findViewById(R.id.bannerHideToday).setOnClickListener(new FullBannerHideTodayClickListener(this));
        findViewById(R.id.bannerDetail).setOnClickListener(new FullBannerClickListener(this));
        nextButton = (Button) findViewById(R.id.bannerNext);
        nextButton.setOnClickListener(new FullBannerNextClickListener(this));
        showBanner();
    }

    private void showBanner() {
        NXToyBanner banner = banners.get(bannerIndex);
        // Each banner starts unmarked, whatever was tapped on the one before.
        hideTodayView.setVisibility(View.GONE);
        // On the last banner the button reads close instead of next: with 3 banners, index 2
        // equals 3 - 1 and shows close.
        nextButton.setText(bannerIndex == banners.size() - 1 ? R.string.npres_banner_close : R.string.npres_banner_next);
        String page = "<html><body style=\"margin:0\"><a href=\"npbanner://clickimg\"><img src=\"" + banner.imageUrl + "\" width=\"100%\"></a></body></html>";
        // With a null base URL the page loads with about:blank as its base; the image URL is
        // fetched exactly as given.
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
