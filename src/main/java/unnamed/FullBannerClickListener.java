/*
 * Reports a click on the current full banner to the banner manager with click type 1. The banner
 * is looked up in the activity's list by its current index; the web view's image click passes 0
 * instead.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.banner.NXToyFullBannerActivity;
import kr.co.callalin.toy.api.result.model.NXToyBanner;

public class FullBannerClickListener implements View.OnClickListener
{
    final NXToyFullBannerActivity activity;

    public FullBannerClickListener(NXToyFullBannerActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        NXToyFullBannerActivity.getBannerManager(this.activity).clickBanner(this.activity, (NXToyBanner)NXToyFullBannerActivity.getBanners(this.activity).get(NXToyFullBannerActivity.getBannerIndex(this.activity)), 1);
    }
}
