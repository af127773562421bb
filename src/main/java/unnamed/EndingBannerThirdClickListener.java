/*
 * Reports a click on the third ending-banner control to the banner manager with position 2 and
 * then finishes the activity, which the first and second listeners don't do.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.banner.NXToyEndingBannerActivity;

public class EndingBannerThirdClickListener implements View.OnClickListener
{
    final NXToyEndingBannerActivity activity;

    public EndingBannerThirdClickListener(NXToyEndingBannerActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        NXToyEndingBannerActivity.getBannerManager(this.activity).clickEndingBanner(this.activity, NXToyEndingBannerActivity.getBannerInfo(this.activity), 2);
        this.activity.finish();
    }
}
