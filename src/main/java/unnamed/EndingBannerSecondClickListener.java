/*
 * Reports a click on the second ending-banner control to the activity's banner manager, passing
 * the current banner info and position 1.
 */
package unnamed;

import android.view.View;

import kr.co.callalin.toy.android.ui.banner.NXToyEndingBannerActivity;

public class EndingBannerSecondClickListener implements View.OnClickListener
{
    final NXToyEndingBannerActivity activity;

    public EndingBannerSecondClickListener(NXToyEndingBannerActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        NXToyEndingBannerActivity.getBannerManager(this.activity).clickEndingBanner(this.activity, NXToyEndingBannerActivity.getBannerInfo(this.activity), 1);
    }
}
