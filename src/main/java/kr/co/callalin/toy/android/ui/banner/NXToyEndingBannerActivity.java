/*
 * Shows a single banner passed as JSON and loads its image through the shared image loader. The
 * banner manager and the parsed banner are kept in fields. Three click listeners get this
 * activity, and the two static accessors expose both fields.
 */
package kr.co.callalin.toy.android.ui.banner;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.callalin.npaccount.R;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import kr.co.callalin.npaccount.banner.NXBannerManager;
import kr.co.callalin.toy.api.result.model.NXToyBanner;

import unnamed.EndingBannerFirstClickListener;
import unnamed.EndingBannerSecondClickListener;
import unnamed.EndingBannerThirdClickListener;

/**
 * The banner of extra "bannerInfo" with three buttons: the image, details and close; only close ends the screen.
 */
public class NXToyEndingBannerActivity extends Activity {
    private NXBannerManager bannerManager;
    private NXToyBanner bannerInfo;

    public static NXBannerManager getBannerManager(NXToyEndingBannerActivity activity) {
        return activity.bannerManager;
    }

    public static NXToyBanner getBannerInfo(NXToyEndingBannerActivity activity) {
        return activity.bannerInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.npres_ending_banner);
        bannerManager = NXBannerManager.getInstance();
        // The extra must hold a banner JSON object, because Gson returns null for a null or empty
        // string and the image URL is read on the next lines.
        bannerInfo = new Gson().fromJson(getIntent().getStringExtra("bannerInfo"), NXToyBanner.class);
        ImageView image = (ImageView) findViewById(R.id.endingBannerImage);
        // Loading is asynchronous; the image view fills in when the download finishes.
        ImageLoader.getInstance().displayImage(bannerInfo.imageUrl, image);
        image.setOnClickListener(new EndingBannerFirstClickListener(this));
        findViewById(R.id.endingBannerDetail).setOnClickListener(new EndingBannerSecondClickListener(this));
        findViewById(R.id.endingBannerQuit).setOnClickListener(new EndingBannerThirdClickListener(this));
    }
}
